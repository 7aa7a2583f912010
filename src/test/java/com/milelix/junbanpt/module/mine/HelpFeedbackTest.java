/*
 * Drives the help and feedback screens against the server, using the same request helpers as the
 * app. The first test saves a help topic, opens the help list, taps the last row and checks the
 * detail intent. It then submits feedback once with no text and once with a picked photo, and
 * reads the stored feedback back by its content. The second test checks that a video over 10 MB is
 * refused with a toast. Both tests attach media through pick(), which lays out the picture grid,
 * taps its first cell and answers the picker with the chosen media.
 */
package com.milelix.junbanpt.module.mine;

import static com.milelix.junbanpt.module.mine.Screens.allowFiles;
import static com.milelix.junbanpt.module.mine.Screens.open;
import static com.milelix.junbanpt.module.mine.Screens.photo;
import static com.milelix.junbanpt.module.mine.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.mine.activity.HelpActivity;
import com.milelix.junbanpt.module.mine.activity.HelpDetailsActivity;
import com.milelix.junbanpt.module.mine.activity.OpinionUpdataActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Help and feedback: a published help topic opens; feedback with a photo is uploaded and sent. */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackTest {

    @Test
    public void helpTopicOpensAndFeedbackWithAPhotoIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912341630");
        Map<String, Object> topic = new HashMap<>();
        topic.put("typeCode", "1");
        topic.put("title", "如何修改登录密码");
        topic.put("url", "help/password.html");
        // The save endpoint is derived from the listing URL by replacing "listTitleByTypeCode"
        // with "save", so it keeps whatever base Constant holds.
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(Constant.LISTTITLEBYTYPECODE.replace("listTitleByTypeCode", "save"),
                topic, ExampleResult.class, h));

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView topics = help.findViewById(R.id.rv);
        // The list loads asynchronously, and waiting for at least one item keeps the test from
        // reading an empty adapter.
        AppRun.waitFor(() -> topics.getAdapter().getItemCount() > 0);
        // Without an explicit measure and layout the RecyclerView has no bound rows, and
        // findViewHolderForAdapterPosition would return null.
        topics.measure(0, 0);
        topics.layout(0, 0, 1080, 1920);
        // The test expects the topic it just saved to be the last row.
        AppRun.tap(topics.findViewHolderForAdapterPosition(topics.getAdapter().getItemCount() - 1).itemView);
        Intent detail = shadowOf(help).getNextStartedActivity();
        assertEquals(HelpDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("如何修改登录密码", detail.getStringExtra("title"));

        // tap returns the intent the button started, and open builds that activity from it.
        OpinionUpdataActivity feedback = open(tap(help, R.id.tvFankui));
        AppRun.tap(feedback.findViewById(R.id.tvFinish));
        // Submitting with no description must be refused with the length toast before anything is
        // sent.
        assertEquals("问题描述要多于1个字", ShadowToast.getTextOfLatestToast());

        LocalMedia shot = new LocalMedia();
        shot.setPath(photo(app, "shot.png").getPath());
        shot.setMimeType("image/png");
        pick(feedback, shot);

        ((EditText) feedback.findViewById(R.id.etText)).setText("扫码页面打开有点慢");
        tap(feedback, R.id.tvFinish);
        AppRun.waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The stored feedback is read back through a URL made by replacing "insert" with "list" in
        // INSERT and filtered by the exact content. The anonymous TypeToken keeps the generic list
        // type so Gson can parse it.
        List<Map<String, Object>> sent = AppRun.<BaseRequestResult<List<Map<String, Object>>>>call(h -> RetrofitManager.sendGetRequest(
                Constant.INSERT.replace("insert", "list") + "?content=扫码页面打开有点慢",
                new TypeToken<BaseRequestResult<List<Map<String, Object>>>>() { }.getType(), h)).data;
        assertEquals(1, sent.size());
        // No type was chosen on the form, so "优化建议" is expected as the default feedback type.
        assertEquals("优化建议", sent.get(0).get("feedbackType"));
        // Only the file name is checked, not the whole stored URL.
        assertTrue(String.valueOf(sent.get(0).get("urls")).contains("shot.png"));
    }

    @Test
    public void aVideoOverTenMegabytesIsNotSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912341631");
        OpinionUpdataActivity feedback = Robolectric.buildActivity(OpinionUpdataActivity.class).setup().get();
        File film = new File(app.getCacheDir(), "film.mp4");
        try (RandomAccessFile out = new RandomAccessFile(film, "rw")) {
            // 11L << 20 is 11 × 1,048,576 = 11,534,336 bytes, just over 10 MB; setLength sizes the
            // file without writing content.
            out.setLength(11L << 20);
        }
        LocalMedia video = new LocalMedia();
        video.setPath(film.getPath());
        video.setCompressPath("");   // the picker compresses pictures only
        video.setMimeType("video/mp4");
        pick(feedback, video);

        ((EditText) feedback.findViewById(R.id.etText)).setText("视频里是卡住的地方");
        tap(feedback, R.id.tvFinish);
        // There is no wait here: the size check is expected to happen before any request, so the
        // toast is already present right after the tap.
        assertEquals("上传文件不能超过10MB", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the media in the form's gallery, files and camera allowed. */
    private static void pick(OpinionUpdataActivity feedback, LocalMedia media) {
        // File access is granted first so the picker can open from the form.
        allowFiles(feedback.getApplication());
        RecyclerView pictures = feedback.findViewById(R.id.rvPic);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 1920);
        // The grid is laid out so that cell 0 exists; its fiv view opens the picker.
        AppRun.tap(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv));
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // The recorded picker intent is answered with RESULT_OK and a one-item list packed by
        // PictureSelector.putIntentResult, the form the form's result handler reads.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }
}
