package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.group.GroupQRCodeeActivity;
import com.milelix.junbanpt.module.mine.activity.ZxingActivity;
import com.milelix.junbanpt.module.mine.utils.RGBLuminanceSource;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Showing a group QR code (GroupQRCodeeActivity, from the group's info): it names the group and its size, and
 * its code, scanned from a photo by a member, opens the group's chat. 保存图片 saves the picture of the code with
 * the group's name under it (the backend splices it); 分享 → 君办好友 sends that picture into a chat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")   // a phone's density: at the default mdpi the code is 100 px, and its scaled photo failed to read now and then
public class GroupQrCodeTest {

    @After
    public void settle() {
        ChatManager.Instance().disconnect(true, false);
    }

    @Test
    public void theGroupCodeNamesTheGroupAndOpensItsChat() throws Exception {
        // zxing's finder search misses about one code in twenty-five, whoever reads it (each code holds its own group
        // and time): one it cannot find in the photo is made again, as a new group's
        GroupQRCodeeActivity code;
        Bitmap framed;
        int tries = 0;
        do {
            code = open("13504142200", "摄影小组");
            assertEquals("摄影小组(2)", ((TextView) code.findViewById(R.id.tv_ewm_name)).getText().toString());
            ImageView shown = code.findViewById(R.id.iv_ewm_icon);
            AppRun.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
            framed = framed(((BitmapDrawable) shown.getDrawable()).getBitmap());
        } while (!zxingFinds(framed) && ++tries < 5);
        String groupId = groupOf(code);
        File photo = new File(code.getCacheDir(), "group-code.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            framed.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ZxingActivity scanner = Robolectric.buildActivity(ZxingActivity.class).setup().get();
        Thread.sleep(600);   // the photo picker's own tap guard reads the wall clock
        AppRun.tap(scanner.findViewById(R.id.ib_choose_picture));
        Intent picker = shadowOf(scanner).getNextStartedActivityForResult().intent;
        LocalMedia picked = new LocalMedia();
        picked.setCompressed(true);
        picked.setCompressPath(photo.getPath());
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));

        Intent chat = AppRun.started(ConversationActivity.class);
        Conversation conversation = chat.getParcelableExtra("conversation");
        assertEquals(Conversation.ConversationType.Group, conversation.type);
        assertEquals(groupId, conversation.target);
    }

    @Test
    public void savingWritesThePictureOfTheCodeAndTheGroupsName() throws Exception {
        GroupQRCodeeActivity code = open("13504142210", "登山小组");
        File root = Environment.getExternalStorageDirectory();

        AppRun.tap(code.findViewById(R.id.ll_layout_1));   // 保存图片
        AppRun.waitFor(() -> pictures(root).length == 1);
        Bitmap picture = BitmapFactory.decodeFile(new File(root, pictures(root)[0]).getPath());
        assertEquals(groupOf(code), groupIn(picture));
        assertEquals(3, inkBands(picture));   // the code, the group's name and its validity under it
    }

    @Test
    public void savingWithoutSharedStorageSaysItFailed() throws Exception {
        GroupQRCodeeActivity code = open("13504142230", "合唱小组");
        assertTrue(Environment.getExternalStorageDirectory().delete());   // the shared storage went away (unmounted)

        AppRun.tap(code.findViewById(R.id.ll_layout_1));   // 保存图片
        AppRun.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存"));
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingToAJunbanFriendSendsThePictureIntoAChat() throws Exception {
        GroupQRCodeeActivity code = open("13504142220", "读书小组");

        AppRun.tap(code.findViewById(R.id.ll_layout_2));   // 分享
        AppRun.tap(ImSession.dialog(code).findViewById(R.id.tvShareJun));   // 君办好友
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, AppRun.started(ForwardActivity.class)).setup().get();
        AppRun.tap(AppRun.row(forward.findViewById(R.id.rv), "读书小组"));
        AppRun.tap(forward.findViewById(R.id.tv_more_title));
        AppRun.tap(ImSession.dialog(forward).findViewById(R.id.btnOk));

        AppRun.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Message> chat = ChatManager.Instance().getMessages(new Conversation(Conversation.ConversationType.Group, groupOf(code)), 0, true, 10, null);
        Message sent = chat.get(chat.size() - 1);
        assertEquals(MessageDirection.Send, sent.direction);
        assertEquals(groupOf(code), groupIn(BitmapFactory.decodeFile(((ImageMessageContent) sent.content).localPath)));
    }

    /** The QR screen of a new group of the signed-in user (phone) and another, storage and all-files access allowed. */
    private static GroupQRCodeeActivity open(String phone, String name) throws Exception {
        // signed in, the IM client connected as the user (without the main screen: its call core's native
        // library is loaded by the tests of the other graphics mode already, and may load in one class loader only)
        AppRun.signIn(phone);
        ChatManager.Instance().connect(SpUtils.getString(RuntimeEnvironment.getApplication(), "imUserId", ""), "token");
        String groupId = GroupListTest.group(name, phone + "-friend");
        ShadowEnvironment.addExternalDir("emulated");   // a phone with shared storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(GroupQRCodeeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupQRCodeeActivity.class).putExtra("groupInfo", ChatManager.Instance().getGroupInfo(groupId, false))).setup().get();
    }

    private static String groupOf(GroupQRCodeeActivity code) {
        return ((GroupInfo) code.getIntent().getParcelableExtra("groupInfo")).target;
    }

    /**
     * The group whose code the picture shows. The code is read alone, cut off halfway to the writing under it: over
     * the whole picture zxing's search for the finder patterns missed some codes now and then.
     */
    private static String groupIn(Bitmap picture) throws Exception {
        int y = 0;
        while (!inkRow(picture, y)) y++;
        while (inkRow(picture, y)) y++;
        int codeEnd = y;
        while (!inkRow(picture, y)) y++;
        Bitmap code = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), (codeEnd + y) / 2);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        return new JSONObject(AESUtils.decrypt(text.substring("tsqkj:".length()))).getString("groupId");
    }

    /** The bands of rows with ink in them, top to bottom: a code, a line of writing. */
    private static int inkBands(Bitmap picture) {
        int bands = 0;
        boolean inBand = false;
        for (int y = 0; y < picture.getHeight(); y++) {
            boolean ink = inkRow(picture, y);
            if (ink && !inBand) bands++;
            inBand = ink;
        }
        return bands;
    }

    private static boolean zxingFinds(Bitmap photo) {
        try {
            new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(photo))));
            return true;
        } catch (ReaderException e) {
            return false;
        }
    }

    private static boolean inkRow(Bitmap picture, int y) {
        for (int x = 0; x < picture.getWidth(); x++) if (Color.red(picture.getPixel(x, y)) < 128) return true;
        return false;
    }

    /** The pictures in the folder. */
    private static String[] pictures(File folder) {
        return folder.list((dir, name) -> name.endsWith(".png"));
    }

    /** The code as a photo of the screen shows it: on the white page around it. */
    private static Bitmap framed(Bitmap code) {
        int w = code.getWidth();
        int h = code.getHeight();
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        Bitmap page = Bitmap.createBitmap(w + 80, h + 80, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        page.setPixels(pixels, 0, w, 40, 40, w, h);
        return page;
    }
}
