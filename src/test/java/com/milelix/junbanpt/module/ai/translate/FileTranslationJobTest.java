/*
 * Drives the document translation screen under Robolectric. A text file is written to the app's
 * cache and handed to the screen as a picker result, and then submitted. The test then reads the
 * key the screen returns, looks up the history row stored under that key on the device, and asks
 * the backend for the job's state. The backend is started first because both the submit and the
 * final state query send requests to it.
 */
package com.milelix.junbanpt.module.ai.translate;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.FileResultBean;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.TranslateHistoryBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * Document translation (FileTranslateActivity): the picked document is sent as a translation job,
 * whose key comes back to the caller and names the history row ("翻译中"). With no translation
 * service on this machine the job then reports "fail".
 */
@RunWith(RobolectricTestRunner.class)
public class FileTranslationJobTest {

    @Test
    public void documentBecomesAJobThatReportsItsState() throws Exception {
        BackendServer.start();
        // The Chinese file name matters: the history row is later expected to carry exactly this
        // name as its source title.
        File doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "通知.txt");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("明天上午九点开会".getBytes(StandardCharsets.UTF_8));
        }

        FileTranslateActivity screen = Robolectric.buildActivity(FileTranslateActivity.class).setup().get();
        screen.findViewById(R.id.tv_other).performClick();
        // The tv_other tap starts a picker for a result. Replaying that same intent with RESULT_OK
        // and the file's Uri is how the screen receives the document.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        screen.findViewById(R.id.tv_translate).performClick();
        // Submitting finishes the screen. Waiting for that makes the result code and extras
        // readable through the shadow.
        waitFor(screen::isFinishing);

        // The caller receives code 2, not RESULT_OK (-1), together with the job key under the
        // fileKey extra.
        assertEquals(2, shadowOf(screen).getResultCode());
        String key = shadowOf(screen).getResultIntent().getStringExtra("fileKey");
        assertNotNull(key);
        // The key returned to the caller is the same key the history row is found by. Type "3"
        // marks this document entry, where the picture rows in TranslateTest use "2".
        TranslateHistoryBean row = DbController.getInstance(screen).searchTranslateBanFile(key);
        assertEquals("3", row.getType());
        assertEquals("通知.txt", row.getSourceFileTitle());
        assertEquals("翻译中", row.getFileStatus());

        // call turns the callback-style request into a blocking one and returns the parsed
        // FileResultBean for this key.
        FileResultBean state = call(h -> RetrofitManager.sendGetRequest(CommonService.getTranslationFile + "?key=" + key,
                FileResultBean.class, h));
        assertEquals(1, state.getCode());
        assertEquals("fail", state.getData().getStatus());
    }
}
