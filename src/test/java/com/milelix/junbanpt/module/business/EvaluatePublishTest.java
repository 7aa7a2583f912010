/*
 * Robolectric tests that drive the order-review flow against the backend reached through
 * RetrofitManager. The first test seeds a signed-in user, a store with two dishes and a seated
 * order, then settles the order. It moves from the order page to the review form and hits the
 * required-field checks one at a time, attaching a generated PNG through a hand-built picker
 * result. It then follows the success screen into both review lists and reads the stored review
 * back from the store-reviews endpoint. The second test checks that the user's own review list
 * survives a pull that returns an empty page. The helpers share no state; each tap on a throttled
 * control is preceded by a 900 ms sleep.
 */
package com.milelix.junbanpt.module.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.activity.EvaluateAllActivity;
import com.milelix.junbanpt.module.business.activity.EvaluateMyselfActivity;
import com.milelix.junbanpt.module.business.activity.EvaluatePublishActivity;
import com.milelix.junbanpt.module.business.activity.EvaluatePublishSuccessActivity;
import com.milelix.junbanpt.module.business.activity.ReserveOrderActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Review an order: a finished meal's order offers a review; stars, a quick phrase and own
 * words, a recommended dish and a photo (uploaded first, C.FILEUPLOAD_FORWEB) are published
 * anonymously (S.saveEvaluate), the review, its photo shown, joins the store's reviews and the
 * user's own, and the order leaves the "to review" tab.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluatePublishTest {

    @Test
    public void aFinishedMealIsReviewedWithStarsWordsAndAPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each test signs in with its own phone number and uses its own store id, so lookups keyed
        // by serial or store id only match that test's data.
        AppRun.signIn("13911401140");
        ShopRun.store("S1140", "川湘小厨");
        String fish = ShopRun.dish("S1140", "剁椒鱼头", 58, 0);
        String pork = ShopRun.dish("S1140", "小炒肉", 32, 0);
        // seated returns the order serial. The test uses it as the "orderid" extra and as the key
        // for every order-list check.
        String serial = ShopRun.seated("S1140", fish, pork);
        ShopRun.storeDoes("shopSettle", ShopRun.map("orderId", serial));   // the bill settled at the counter
        // After settling, the order must appear in list "3". The check at the end shows it has
        // left that list once the review is published.
        assertTrue(ShopRun.orders("3").stream().anyMatch(o -> serial.equals(o.get("serial"))));

        ReserveOrderActivity order = Robolectric.buildActivity(ReserveOrderActivity.class,
                new Intent(app, ReserveOrderActivity.class).putExtra("orderid", serial)).setup().visible().get();
        // The order page loads asynchronously, so the test waits for its header to show the
        // completed state before tapping the review entry.
        AppRun.waitFor(() -> "订单已完成".equals(((TextView) order.findViewById(R.id.tv_name)).getText().toString()));
        AppRun.tap(order.findViewById(R.id.tv_evlate));
        // The intent that the tap launched is taken and checked, then used to build the form, so
        // the form gets exactly the extras the order page passed.
        Intent open = ShopRun.started(order);
        assertEquals(EvaluatePublishActivity.class.getName(), open.getComponent().getClassName());
        EvaluatePublishActivity form = Robolectric.buildActivity(EvaluatePublishActivity.class, open).setup().visible().get();
        TextView title = form.findViewById(R.id.title);
        // The title turns into the store name once the form's data has arrived. Waiting on it
        // ensures the dish chips exist before they are counted.
        AppRun.waitFor(() -> "川湘小厨".equals(title.getText().toString()));
        FlexboxLayout dishes = form.findViewById(R.id.flexbox_layout);
        // The form shows one chip per ordered dish, so two dishes give two children.
        assertEquals(2, dishes.getChildCount());

        // The first publish runs with nothing filled in. The checks fire in order: rating first,
        // then content.
        publish(form);
        assertEquals("请选择推荐指数", ShadowToast.getTextOfLatestToast());
        ((RatingBar) form.findViewById(R.id.ratingBar)).setRating(4);
        // Four stars maps to this recommendation label, which updates as soon as the rating is
        // set.
        assertEquals("比较推荐", ((TextView) form.findViewById(R.id.tv_recommend)).getText().toString());
        publish(form);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        // Tapping the quick phrase fills the content box. The appended words follow it, so the
        // final text is the phrase plus the user's words. The server copy is checked for the same
        // text below.
        AppRun.tap(form.findViewById(R.id.tv_one));
        EditText words = form.findViewById(R.id.edt_content);
        words.append("，鱼头很鲜");
        assertEquals("商品完好，鱼头很鲜", words.getText().toString());
        // The first chip is the first dish passed to seated, which is why the stored review's
        // "recommend" equals that dish's name.
        AppRun.tap(dishes.getChildAt(0));   // recommends 剁椒鱼头
        AppRun.tap(form.findViewById(R.id.iv_false_name));   // anonymous

        allowFiles(app);
        RecyclerView photos = form.findViewById(R.id.rv_image);
        Thread.sleep(900);   // the picker, like the publish button, drops taps closer than 0.8 s apart
        AppRun.tap(AppRun.row(photos, 0).findViewById(R.id.fiv));
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        while (picker.requestCode != 188) picker = shadowOf(form).getNextStartedActivityForResult();   // earlier starts pass by
        // The picker's answer is built by hand. A LocalMedia points at a real PNG file,
        // PictureSelector.putIntentResult wraps it, and receiveResult delivers it against the
        // intercepted request as if a photo had been chosen.
        LocalMedia shot = new LocalMedia();
        shot.setPath(photo(app, "fishhead.png").getPath());
        shot.setMimeType("image/png");
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(shot))));
        AppRun.waitFor(() -> photos.getAdapter().getItemCount() == 2);   // the photo, then the add tile

        publish(form);
        // The test waits for the form to close, which is where the flow goes after a successful
        // publish; only then does it look for the success screen it started.
        AppRun.waitFor(form::isFinishing);
        Intent done = ShopRun.started(form);
        assertEquals(EvaluatePublishSuccessActivity.class.getName(), done.getComponent().getClassName());
        EvaluatePublishSuccessActivity success = Robolectric.buildActivity(EvaluatePublishSuccessActivity.class, done).setup().get();
        assertEquals("评价成功", ((TextView) success.findViewById(R.id.title)).getText().toString());
        // Confirming on the success screen leads to the user's own reviews, which are checked
        // first; the store's list is opened separately after that.
        AppRun.tap(success.findViewById(R.id.tv_confirm));
        Intent mine = ShopRun.started(success);
        assertEquals(EvaluateMyselfActivity.class.getName(), mine.getComponent().getClassName());
        // the review shows with its photo in my reviews and in the store's
        shownWithPhoto(Robolectric.buildActivity(EvaluateMyselfActivity.class, mine).setup().visible().get());
        // The store's review page is opened directly with the same "id" and "storeName" extras it
        // reads.
        shownWithPhoto(Robolectric.buildActivity(EvaluateAllActivity.class, new Intent(app, EvaluateAllActivity.class)
                .putExtra("id", "S1140").putExtra("storeName", "川湘小厨")).setup().visible().get());

        // The first page of the store's reviews is read straight from the server. Exactly one
        // record proves the review was saved once.
        List<Map<String, Object>> reviews = storeReviews("S1140");
        assertEquals(1, reviews.size());
        Map<String, Object> review = reviews.get(0);
        // Values from the generic Map arrive as untyped numbers, so they are compared as doubles
        // with zero tolerance.
        assertEquals(4.0, ((Number) review.get("grade")).doubleValue(), 0);
        assertEquals("商品完好，鱼头很鲜", review.get("content"));
        assertEquals("剁椒鱼头", review.get("recommend"));
        // Tapping the anonymous toggle is stored as 1.
        assertEquals(1.0, ((Number) review.get("whetherAnonymous")).doubleValue(), 0);
        // The stored picture URL keeps the uploaded file name, which shows the upload result was
        // passed on to the save.
        assertTrue(String.valueOf(review.get("pictureUrl")).contains("fishhead.png"));
        assertTrue(ShopRun.orders("3").stream().noneMatch(o -> serial.equals(o.get("serial"))));
    }

    @Test
    public void myReviewsStayListedWhenAPullFindsNoMore() throws Exception {
        AppRun.signIn("13911411141");
        ShopRun.store("S1141", "湘味小馆");
        String serial = ShopRun.seated("S1141", ShopRun.dish("S1141", "农家小炒肉", 32, 0));
        ShopRun.storeDoes("shopSettle", ShopRun.map("orderId", serial));
        // The review is saved directly through saveEvaluate, bypassing the form: five stars, not
        // anonymous and no picture.
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(CommonService.saveEvaluate, ShopRun.map("orderNo", serial,
                "grade", 5, "content", "米饭很香", "whetherAnonymous", "0", "pictureUrl", ""), Map.class, h));

        EvaluateMyselfActivity mine = Robolectric.buildActivity(EvaluateMyselfActivity.class).setup().visible().get();
        RecyclerView list = mine.findViewById(R.id.rv_evaluation);
        // Page one holds the single review saved above.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View more = mine.findViewById(R.id.refreshLayout);
        // the user pulls up past the footer: page 2 is empty
        AppRun.pullUp(more);
        // Waiting here lets the empty page-two request finish. The assertions then show that an
        // empty page neither hides the refresh layout nor clears the row already listed.
        ShopRun.idle(40);
        assertEquals(View.VISIBLE, more.getVisibility());
        ShopRun.row(list, "米饭很香");
    }

    /**
     * The helper waits until the list has rows, then finds the row by its review text. It checks
     * that the row's photo grid is visible and holds exactly one image.
     */
    private static void shownWithPhoto(Activity reviews) throws InterruptedException {
        RecyclerView list = reviews.findViewById(R.id.rv_evaluation);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() > 0);
        RecyclerView photos = ShopRun.row(list, "商品完好，鱼头很鲜").findViewById(R.id.rv_image);
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    /** Taps the publish button (it drops taps closer than 0.8 s apart). */
    private static void publish(EvaluatePublishActivity form) throws InterruptedException {
        // 900 ms clears the 0.8 s tap throttle. A shorter pause would silently drop the tap and
        // the expected toast would not change.
        Thread.sleep(900);
        AppRun.tap(form.findViewById(R.id.right_btn_image));
    }

    /** The store's reviews, as its page lists them. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> storeReviews(String companyId) throws InterruptedException {
        // This is a GET with type=0, the company id and page 1 of size 10. The records list is
        // unwrapped from "data" by unchecked casts.
        Map<String, Object> reply = AppRun.call(h -> RetrofitManager.sendGetRequest(
                CommonService.getEvaluateByStore + "?type=0&companyId=" + companyId + "&current=1&size=10", Map.class, h));
        return (List<Map<String, Object>>) ((Map<String, Object>) reply.get("data")).get("records");
    }

    /** Storage and camera allowed, with all-files access, as the photo picker needs. */
    private static void allowFiles(Application app) {
        // Runtime permissions are granted on the application shadow, so the form's permission
        // checks pass without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // A shadowed external directory gives the picker a storage root to work with.
        ShadowEnvironment.addExternalDir("sdcard");
        // The all-files-access app-op is set to allowed for this app's uid and package. Newer
        // Android levels check this op alongside the storage permissions.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** A small photo in the app's cache, as the gallery would hand it over. */
    private static File photo(Application app, String name) throws Exception {
        // A 64×40 bitmap is filled grey. PNG is lossless, so the quality value of 100 has no
        // effect. Try-with-resources closes the stream before the file path is used.
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
