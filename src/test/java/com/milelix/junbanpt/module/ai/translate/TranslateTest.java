/*
 * Exercises the text, picture and collection screens of translation under Robolectric, each test
 * signing in first. Text goes in through the EditText and an IME search action. Results are
 * checked in the screen's RecyclerView and in the history rows DbController keeps, which the
 * history helper finds by content. Swapping the language pair with iv_change makes Chinese the
 * target, which lets a Chinese text come back. collected builds a screen with one starred entry,
 * and pictureResult opens PicResultActivity with the extras the picture tests rely on. Those tests
 * insert their history rows straight into the database.
 */
package com.milelix.junbanpt.module.ai.translate;

import static com.milelix.junbanpt.testsupport.AppRun.row;
import static com.milelix.junbanpt.testsupport.AppRun.tapInFrame;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.TranslateHistoryBean;
import com.milelix.junbanpt.testsupport.AppRun;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Translation. There is no translation service here: only a text already in
 * the language asked for comes back; the rest is refused, as the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

    @Before
    public void signIn() throws InterruptedException {
        // Every test starts as this signed-in user; aSecondUsersCollectionListsOnlyTheirOwn
        // switches to a second one midway.
        AppRun.signIn("13800001480");
    }

    @Test
    public void textIsRefusedWithoutTheServiceUnlessAlreadyInTheTargetLanguage() throws InterruptedException {
        TranslateMainActivity translate = Robolectric.buildActivity(TranslateMainActivity.class).setup().get();
        EditText text = translate.findViewById(R.id.et);
        text.setText("今天下午三点见");   // Chinese to English, the languages it opens with
        // The editor action is what submits the text, as the keyboard's search key would.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "暂无翻译服务，无法翻译".equals(ShadowToast.getTextOfLatestToast()));
        // A refused text leaves no history row behind.
        assertNull(history("今天下午三点见"));

        // After the swap, tv_word names the target language, so the same Chinese text is submitted
        // again with Chinese as its target.
        tapInFrame(translate.findViewById(R.id.iv_change));   // English to Chinese
        assertEquals("中文", ((TextView) translate.findViewById(R.id.tv_word)).getText().toString());
        text.setText("今天下午三点见");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = translate.findViewById(R.id.rv);
        waitFor(() -> row(list, "今天下午三点见") != null);
        // A translated text clears the input box. Its row keeps the text itself as the result,
        // with zh-CHS as the target code.
        assertEquals("", text.getText().toString());
        TranslateHistoryBean kept = history("今天下午三点见");
        assertEquals("今天下午三点见", kept.getResult());
        assertEquals("zh-CHS", kept.getToLanguageCode());
    }

    @Test
    public void aTranslationIsCollectedListedUncollectedAndDeleted() throws InterruptedException {
        // collected has already starred the text, so the row's state flag is true from the start.
        TranslateMainActivity translate = collected("请把窗户关上");
        RecyclerView list = translate.findViewById(R.id.rv);
        assertTrue(history("请把窗户关上").getState());
        // iv_goole starts the collection screen. Robolectric only records the intent, so it is
        // replayed into a new CollectTranslateActivity.
        tapInFrame(translate.findViewById(R.id.iv_goole));
        Intent toCollection = shadowOf(translate).getNextStartedActivity();
        CollectTranslateActivity collection = Robolectric.buildActivity(CollectTranslateActivity.class, toCollection).setup().get();
        RecyclerView collected = collection.findViewById(R.id.rv_item);
        waitFor(() -> row(collected, "请把窗户关上") != null);

        // Back on the main list, tapping the same row's star a second time uncollects it and turns
        // the state flag off.
        waitFor(() -> row(list, "请把窗户关上") != null);
        tapInFrame(row(list, "请把窗户关上").findViewById(R.id.iv_collect));
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!history("请把窗户关上").getState());

        // Delete asks for confirmation in a fragment. The last fragment in the manager is taken as
        // that dialog, and its btnOk removes both the history row and the list row.
        tapInFrame(row(list, "请把窗户关上").findViewById(R.id.iv_delete));
        List<Fragment> shown = translate.getSupportFragmentManager().getFragments();
        tapInFrame(shown.get(shown.size() - 1).getView().findViewById(R.id.btnOk));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(history("请把窗户关上"));
        waitFor(() -> row(list, "请把窗户关上") == null);
    }

    @Test
    public void aSecondUsersCollectionListsOnlyTheirOwn() throws InterruptedException {
        collected("请把门锁上");   // the first user's
        // Draining the application's queue of started intents keeps the first user's screens from
        // being read later as the next started activity.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget the screens the first sign-in opened
        }
        AppRun.signIn("13800001483");
        TranslateMainActivity translate = collected("请把伞带上");
        tapInFrame(translate.findViewById(R.id.iv_goole));
        CollectTranslateActivity collection = Robolectric.buildActivity(CollectTranslateActivity.class,
                shadowOf(translate).getNextStartedActivity()).setup().get();
        RecyclerView collected = collection.findViewById(R.id.rv_item);
        waitFor(() -> row(collected, "请把伞带上") != null);
        // The first user's starred text must be absent from the second user's collection, even
        // though both rows sit in the same device database.
        assertNull(row(collected, "请把门锁上"));
    }

    @Test
    public void eachNewTranslationIsTheTopRowAndItsStarSavesIt() throws InterruptedException {
        TranslateMainActivity translate = Robolectric.buildActivity(TranslateMainActivity.class).setup().get();
        tapInFrame(translate.findViewById(R.id.iv_change));
        EditText text = translate.findViewById(R.id.et);
        RecyclerView list = translate.findViewById(R.id.rv);
        // Each pass checks that the new text landed in row 0. The last text, 请把灯关上, therefore ends
        // as the top row whose star is tapped below.
        for (String said : new String[] {"明天上午九点开会", "下周一交报告", "请把灯关上"}) {
            text.setText(said);
            text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor(() -> row(list, said) != null);
            assertTrue(AppRun.textView(row(list, 0), said) != null);
        }
        tapInFrame(row(list, 0).findViewById(R.id.iv_collect));
        waitFor(() -> "收藏成功，在收藏夹中查看".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(history("请把灯关上").getState());
    }

    @Test
    public void aPhotoIsRefusedWithoutTheService() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "menu.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40x30 ARGB bitmap is compressed to PNG at full quality and serves as the
            // album pick.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TranslatePicActivity pic = Robolectric.buildActivity(TranslatePicActivity.class).setup().get();
        // The album button must fire ACTION_GET_CONTENT. Replaying that intent with the file's Uri
        // is how the pick comes back.
        tapInFrame(pic.findViewById(R.id.tv_album));
        Intent album = shadowOf(pic).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(pic).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> "暂无翻译服务，无法翻译图片".equals(ShadowToast.getTextOfLatestToast()));
        // Once the picture is refused, the screen stays open. The loop drains every started intent
        // and checks that none of them is PicResultActivity.
        assertTrue(!pic.isFinishing());
        for (Intent next; (next = shadowOf(pic).getNextStartedActivity()) != null; ) {   // no translated picture to show
            assertTrue(!PicResultActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void starringAPictureTheServerCannotReadClosesTheLoadingDialog() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "menu.webp");
        try (FileOutputStream out = new FileOutputStream(photo)) {   // a 1x1 WebP picture, which the server does not read
            out.write(Base64.getDecoder().decode("UklGRiQAAABXRUJQVlA4IBgAAAAwAQCdASoBAAEAAwA0JaQAA3AA/vuUAAA="));
        }
        // A type "2" row with state false and the file path in picContent. Its fileResult text is
        // what the list row is later found by.
        TranslateHistoryBean picture = new TranslateHistoryBean();   // a picture translation kept in the history
        picture.setType("2");
        picture.setState(false);
        picture.setPicContent(photo.getAbsolutePath());
        picture.setFileResult("2024-05-06 :14:05:09");
        DbController.getInstance(RuntimeEnvironment.getApplication()).insertTranslateHistory(picture);
        TranslateMainActivity translate = Robolectric.buildActivity(TranslateMainActivity.class).setup().get();
        RecyclerView list = translate.findViewById(R.id.rv);
        // isShow is true right after the tap, so the loading dialog is open before the server
        // answers. waitFor then needs the dialog closed once the picture is turned down.
        AppRun.tap(row(list, "2024-05-06 :14:05:09").findViewById(R.id.iv_collect));
        assertTrue(translate.isShow());
        waitFor(() -> !translate.isShow());
    }

    @Test
    public void starringOnThePictureResultAPictureTheServerCannotReadClosesTheLoadingDialog() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign.webp");
        try (FileOutputStream out = new FileOutputStream(photo)) {   // a 1x1 WebP picture, which the server does not read
            out.write(Base64.getDecoder().decode("UklGRiQAAABXRUJQVlA4IBgAAAAwAQCdASoBAAEAAwA0JaQAA3AA/vuUAAA="));
        }
        TranslateHistoryBean picture = new TranslateHistoryBean();   // as TranslatePicActivity keeps a translated picture
        picture.setType("2");
        picture.setState(false);
        // A clock-based key keeps this row apart from other picture rows. pictureResult opens the
        // result screen under the same key.
        picture.setFileKey("pic" + System.currentTimeMillis());
        picture.setPicContent(photo.getAbsolutePath());
        DbController.getInstance(RuntimeEnvironment.getApplication()).insertTranslateHistory(picture);
        PicResultActivity result = pictureResult(photo, picture.getFileKey());
        AppRun.tap(result.findViewById(R.id.iv_collect));
        assertTrue(result.isShow());
        waitFor(() -> !result.isShow());
    }

    @Test
    public void starringOnThePictureResultAPictureNoLongerInTheHistoryClosesTheLoadingDialog() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png");
        // No row is inserted and the file is never written, so the key matches nothing. The dialog
        // is not showing right after the tap.
        PicResultActivity result = pictureResult(photo, "pic" + System.currentTimeMillis());   // its history row was cleared
        AppRun.tap(result.findViewById(R.id.iv_collect));
        assertTrue(!result.isShow());
    }

    @Test
    public void aSavedPictureIsAnnouncedAndItsDownloadThreadEnds() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        PicResultActivity result = pictureResult(photo, "pic" + System.currentTimeMillis());
        Thread download = new Thread(() -> result.saveBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888),
                System.currentTimeMillis() + ".png"));   // as the save dialog's download thread saves what it fetched
        // As a daemon, a thread that never returned would not keep the test JVM alive. The join
        // then caps the wait at 5000 ms before checking that saveBitmap returned.
        download.setDaemon(true);
        download.start();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        download.join(5000);
        assertTrue(!download.isAlive());
    }

    /** The picture translation result for the photo, as TranslatePicActivity opens it, under the history key. */
    private static PicResultActivity pictureResult(File photo, String fileKey) {
        // tarfile, localPath and file all name the same photo. type false and internet_collect
        // "false" complete the extras the screen reads.
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), PicResultActivity.class)
                .putExtra("tarfile", photo.getAbsolutePath()).putExtra("localPath", photo.getAbsolutePath())
                .putExtra("file", photo.getAbsolutePath()).putExtra("fileKey", fileKey)
                .putExtra("type", false).putExtra("internet_collect", "false");
        return Robolectric.buildActivity(PicResultActivity.class, shown).setup().get();
    }

    /** A new translation screen where the text, translated from English to Chinese, is starred. */
    private static TranslateMainActivity collected(String said) throws InterruptedException {
        TranslateMainActivity translate = Robolectric.buildActivity(TranslateMainActivity.class).setup().get();
        // Swapping first makes Chinese the target, so the Chinese text is translated and listed
        // rather than refused.
        tapInFrame(translate.findViewById(R.id.iv_change));
        EditText text = translate.findViewById(R.id.et);
        text.setText(said);
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = translate.findViewById(R.id.rv);
        waitFor(() -> row(list, said) != null);
        // The star is tapped on the row holding the text. The success toast confirms the row was
        // collected before the screen is returned.
        tapInFrame(row(list, said).findViewById(R.id.iv_collect));
        waitFor(() -> "收藏成功，在收藏夹中查看".equals(ShadowToast.getTextOfLatestToast()));
        return translate;
    }

    /** The translation history row (kept on the device) of the text, or null. */
    private static TranslateHistoryBean history(String content) {
        // A linear scan over every stored history row. If the same text had been stored twice, the
        // first match in the list is returned.
        for (TranslateHistoryBean b : DbController.getInstance(RuntimeEnvironment.getApplication()).searchTranslateHistoryList()) {
            if (content.equals(b.getContent())) return b;
        }
        return null;
    }
}
