/*
 * Tests the "save" item of a chat message's long-press menu for a picture, a video, a file and a
 * picture whose name has no extension. Each test registers a peer, starts its own session, uploads
 * a local file to the backend and stores a message from the peer pointing at the returned URL,
 * then opens the chat with that peer. The phone's shared storage and the app's all-files-access
 * mode are set through Robolectric shadows before saving, where the test needs them. Each save is
 * judged by the success toast and a byte-for-byte comparison of the saved file with the uploaded
 * one.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.Config;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.mine.bean.FlieUploadBean;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Save media from a chat (SaveImageOrFileUtils through the long-press menu, LongMessagewindow): saving a
 * picture first asks for all-files access (Android 11 and later) and opens its settings page; with access and
 * storage granted, the picture is downloaded into the phone's Pictures folder. A video is saved straight away,
 * named after its message; a file under its name. Copying and the large text are ChatMessageTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveMediaTest {

    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void aPictureIsSavedOnceFileAccessIsGranted() throws Exception {
        // The local copy is kept so the saved picture can be compared byte for byte with it.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notice.png");
        ConversationActivity chat = chatWithPicture("13504155301", "13504155300", png, 0xff3366cc);
        // a phone with shared storage, on which the app has not been allowed to manage all files yet
        sharedStorage(AppOpsManager.MODE_DEFAULT);

        // Without all-files access the first save asks for it instead of downloading.
        save(chat);
        View ask = ImSession.dialog(chat);
        assertEquals("此功能需要允许访问以管理所有文件，需要开启吗？", ((TextView) ask.findViewById(R.id.tvMsg)).getText().toString());
        AppRun.tap(ask.findViewById(R.id.btnOk));
        // Consumes the started settings intent, so it is gone from the shadow's queue afterwards.
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The settings page is opened for this app's package only.
        assertEquals("package:" + chat.getPackageName(), settings.getDataString());

        // the user allows it there, and storage too
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Storage permissions are granted in the shadow application, as the user would in the
        // system dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The folder's pictures before saving are noted, so removing them leaves only the new one,
        // whatever name the app chose.
        List<String> before = pictures();
        save(chat);
        AppRun.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        List<String> kept = pictures();
        kept.removeAll(before);
        assertEquals(1, kept.size());
        // Equal bytes show the download is the uploaded file unchanged.
        assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(new File(Config.PHOTO_SAVE_VISIABLEDIC, kept.get(0)).toPath()));
    }

    @Test
    public void aVideoIsSavedUnderItsMessage() throws Exception {
        String peer = ImSession.register("13504155303");
        MainNowActivity main = ImSession.start("13504155302");
        File mp4 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // The bytes only need to come back unchanged; they are not parsed as a real video.
        Files.write(mp4.toPath(), "ftypisom 业主大会录像".getBytes(StandardCharsets.UTF_8));
        VideoMessageContent video = new VideoMessageContent();
        // The message points at the backend's copy, so saving downloads it from there.
        video.remoteUrl = upload(mp4);
        ConversationActivity chat = chat(main, peer, video);

        save(chat);
        AppRun.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The video is named after the message's messageUid with ".mp4"; the chat's first message
        // is the one inserted.
        assertArrayEquals(Files.readAllBytes(mp4.toPath()),
                Files.readAllBytes(new File(Config.VIDEO_SAVE_DIR, chat.getConversationFragment().getMessages().get(0).message.messageUid + ".mp4").toPath()));
    }

    @Test
    public void aFileIsSavedUnderItsName() throws Exception {
        String peer = ImSession.register("13504122003");
        MainNowActivity main = ImSession.start("13504122002");
        File txt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minutes.txt");
        Files.write(txt.toPath(), "业主大会纪要：停车位按月收费".getBytes(StandardCharsets.UTF_8));
        FileMessageContent file = new FileMessageContent();
        file.setName("业主大会纪要.txt");
        file.setSize(txt.length());
        file.remoteUrl = upload(txt);
        ConversationActivity chat = chat(main, peer, file);

        // A file message has no picture view, so save() would not find it; the menu is opened from
        // the row showing its name instead.
        ImSession.menu(chat, "业主大会纪要.txt", "保存");
        AppRun.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Files land in the same folder as videos, under the name set on the message.
        assertArrayEquals(Files.readAllBytes(txt.toPath()),
                Files.readAllBytes(new File(Config.VIDEO_SAVE_DIR, "业主大会纪要.txt").toPath()));
    }

    @Test
    public void aPictureWhoseAddressHasNoExtensionIsSaved() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster");
        ConversationActivity chat = chatWithPicture("13504155305", "13504155304", png, 0xff66cc33);
        sharedStorage(AppOpsManager.MODE_ALLOWED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // May be null when the folder does not exist yet; handled below. Every name is listed
        // here, not through pictures(), which counts only names ending in ".png".
        String[] before = new File(Config.PHOTO_SAVE_VISIABLEDIC).list();
        List<String> kept = new ArrayList<>();

        save(chat);
        AppRun.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        kept.addAll(Arrays.asList(new File(Config.PHOTO_SAVE_VISIABLEDIC).list()));
        kept.removeAll(before == null ? Collections.emptyList() : Arrays.asList(before));
        assertEquals(1, kept.size());
        assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(new File(Config.PHOTO_SAVE_VISIABLEDIC, kept.get(0)).toPath()));
    }

    /** Where the backend serves file once uploaded. */
    private static String upload(File file) throws InterruptedException {
        return AppRun.<FlieUploadBean>call(h -> RetrofitManager.postStream(Constant.FILEUPLOAD,
                Collections.singletonList(file), FlieUploadBean.class, h)).getData().getUrl();
    }

    /** The chat with peer, opened from main after peer sent content. */
    private static ConversationActivity chat(MainNowActivity main, String peer, MessageContent content) throws InterruptedException {
        ChatManager.Instance().insertMessage(new Conversation(Conversation.ConversationType.Single, peer), peer,
                content, null, true, 0);
        StartConversationUtils.openActivity("0", peer, main);
        return ImSession.next(main, ConversationActivity.class);
    }

    /** The chat with a new contact who sent a picture of one colour, kept as the PNG file png. */
    private static ConversationActivity chatWithPicture(String peerPhone, String myPhone, File png, int color) throws Exception {
        String peer = ImSession.register(peerPhone);
        MainNowActivity main = ImSession.start(myPhone);
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageMessageContent image = new ImageMessageContent();
        image.remoteUrl = upload(png);
        image.setThumbnail(picture);
        return chat(main, peer, image);
    }

    /** The pictures in the phone's Pictures folder. */
    private static List<String> pictures() {
        String[] names = new File(Config.PHOTO_SAVE_VISIABLEDIC).list((dir, name) -> name.endsWith(".png"));
        return names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
    }

    /** A phone with shared storage, on which the app's "all files access" is in the mode. */
    private static void sharedStorage(int allFilesMode) {
        ShadowEnvironment.addExternalDir("emulated");
        allFilesAccess(allFilesMode);
    }

    /** The state of the app's "all files access" (Settings > Special app access). */
    private static void allFilesAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** Long-presses the picture or video of the chat and taps "保存" in the menu that pops up. */
    private static void save(ConversationActivity chat) {
        RecyclerView messages = chat.findViewById(R.id.msgRecyclerView);
        ImSession.layout(messages);
        View media = null;
        for (int i = 0; i < messages.getChildCount() && media == null; i++) {
            if (messages.getChildAt(i).findViewById(R.id.imageView) != null) {
                media = messages.getChildAt(i).findViewById(R.id.contentFrameLayout);
            }
        }
        assertNotNull("no picture or video in the chat", media);
        media.performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View entry = ImSession.withText(popup.getContentView(), "保存");
        // The assertion's message is the whole menu text, so a failure shows which items were
        // offered.
        assertNotNull(ImSession.textOf(popup.getContentView()), entry);
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
    }
}
