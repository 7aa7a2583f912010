/*
 * Tests the user's QR card, scanning one from a gallery image, and the scan history. The card
 * image is read from its view once loaded (shown), padded with a white border (framed) and decoded
 * with ZXing (decode). Its text is a prefix followed by AES-encrypted JSON holding the nickname
 * and username. One test saves a user's card as a PNG, signs in as another user and feeds the
 * image to the scanner, expecting the first user's contact page. The history tests enter through
 * the recognition screen's save button via saved(). NATIVE graphics mode gives real bitmap pixels
 * for drawing and decoding.
 */
package com.milelix.junbanpt.module.mine;

import static com.milelix.junbanpt.module.mine.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.activity.ImageRecognitionActivity;
import com.milelix.junbanpt.module.mine.activity.MyQRCodeActivity;
import com.milelix.junbanpt.module.mine.activity.ScanHistoryActivity;
import com.milelix.junbanpt.module.mine.activity.ZxingActivity;
import com.milelix.junbanpt.module.mine.utils.RGBLuminanceSource;
import com.milelix.junbanpt.module.netphone.activity.ContanctSearchDetailsActivity;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** My QR code, scanning one from the gallery and keeping scan history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {

    @Test
    public void myQrCodeCarriesMyNameAndNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912341530");
        // The nickname is stored before the screen is built so it goes into the code.
        SpUtils.put(app, "nickName", "小李");

        MyQRCodeActivity mine = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        assertEquals("小李", ((TextView) mine.findViewById(R.id.tv_nick_name)).getText().toString());
        String text = decode(framed(shown(mine.findViewById(R.id.ivIcon))));

        assertTrue(text.startsWith("tsqkj:"));
        // substring(6) skips the six-character "tsqkj:" prefix before decrypting.
        JSONObject card = new JSONObject(AESUtils.decrypt(text.substring(6)));
        assertEquals("小李", card.getString("nickName"));
        assertEquals("13912341530", card.getString("username"));
    }

    @Test
    public void scannedCardFromTheGalleryOpensThatUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912341650");
        MyQRCodeActivity card = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        Bitmap code = shown(card.findViewById(R.id.ivIcon));
        File photo = new File(app.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // For PNG the quality value has no effect, because the format is lossless.
            framed(code).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Clears the intents recorded so far, so the next started activity comes from the scanner.
        shadowOf(app).clearNextStartedActivities();
        // A second user does the scanning, so the card belongs to someone else.
        AppRun.signIn("13912341651");
        ZxingActivity scanner = Robolectric.buildActivity(ZxingActivity.class).setup().get();
        tap(scanner, R.id.ib_choose_picture);
        Intent picker = shadowOf(scanner).getNextStartedActivityForResult().intent;
        LocalMedia picked = new LocalMedia();
        picked.setCompressed(true);
        picked.setCompressPath(photo.getPath());
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        // The decode finishes later. peek polls without removing the intent, so
        // getNextStartedActivity below still returns it.
        AppRun.waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);

        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ContanctSearchDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13912341650", next.getStringExtra("phone"));
        // The scanner is expected to close itself after opening the contact.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aSavedScanIsListedInTheHistory() throws Exception {
        ScanHistoryActivity history = saved("人民大街1号\n");
        RecyclerView list = history.findViewById(R.id.rv);
        // The row must match the exact text, including its trailing newline.
        assertTrue(list.isShown() && AppRun.row(list, "人民大街1号\n") != null);
        assertTrue(!history.findViewById(R.id.tvResult).isShown());
    }

    @Test
    public void deletingTheLastScanSaysThereAreNone() throws Exception {
        ScanHistoryActivity history = saved("人民大街2号\n");
        RecyclerView list = history.findViewById(R.id.rv);
        // Deletes the first row repeatedly until the adapter is empty, whatever number of rows the
        // history holds.
        while (list.getAdapter().getItemCount() > 0) {
            AppRun.tap(AppRun.row(list, 0).findViewById(R.id.iv_del));
        }
        assertTrue(history.findViewById(R.id.tvResult).isShown());
        assertTrue(!history.findViewById(R.id.tv_right).isShown());   // 清空: nothing left to clear
    }

    /** The scan history as saving the recognised text opens it. */
    private static ScanHistoryActivity saved(String text) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The recognition screen is given a real image file through the file extra.
        File page = Screens.photo(app, "page.png");
        Intent recognised = new Intent(app, ImageRecognitionActivity.class).putExtra("data", text)
                .putExtra("file", page.getPath()).putExtra("type", "goList");   // as the scanner opens it
        ImageRecognitionActivity result = Robolectric.buildActivity(ImageRecognitionActivity.class, recognised).setup().get();
        return Screens.open(tap(result, R.id.tv_Save));   // 保存
    }

    /** The bitmap the view shows once it is loaded. */
    private static Bitmap shown(ImageView view) throws InterruptedException {
        // The image loads asynchronously; until the drawable is a BitmapDrawable, the cast below
        // would fail.
        AppRun.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The code as a photo of the screen shows it: on the white page around it. */
    private static Bitmap framed(Bitmap code) {
        int w = code.getWidth();
        int h = code.getHeight();
        int[] pixels = new int[w * h];
        // getPixels copies w×h ARGB values row by row with a stride of w.
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        // Adds 40 px on every side: a 400×400 code becomes a 480×480 white page with the code
        // drawn at (40, 40), giving the reader a blank margin around it.
        Bitmap page = Bitmap.createBitmap(w + 80, h + 80, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        page.setPixels(pixels, 0, w, 40, 40, w, h);
        return page;
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // RGBLuminanceSource turns the bitmap into luminance and HybridBinarizer into black and
        // white; QRCodeReader throws NotFoundException if it finds no code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap)))).getText();
    }
}
