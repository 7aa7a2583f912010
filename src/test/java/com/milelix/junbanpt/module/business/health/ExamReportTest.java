/*
 * Tests uploading and reading exam reports by walking the real screens in order:
 * UpdateMedicalActivity, MedicalReportActivity, MedicalReportDetailActivity, then the reader
 * intent for UpdatePdfActivity. Each screen is built from the intent its predecessor started. The
 * helper upload posts bytes to the app's upload endpoint and returns the served URL. The helper
 * archive saves a report record with a fixed reading through saveExamArchives, which stands in for
 * the app's own save. Other tests check that a failed download can be retried, that a sticky
 * reading event from an earlier detail screen does not reach a later one, and that picking a file
 * needs both the notice tick and a PDF.
 */
package com.milelix.junbanpt.module.business.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.bean.SuccessBean;
import com.milelix.junbanpt.module.business.bean.FileUpdateBean;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Uploading an exam report and reading it: my archived report is listed, read as its summary
 * and its table, and its original is fetched for the file reader; a report is picked for upload only
 * once the notice is agreed to, and only as a PDF. The X5 file reader can't be had here: the X5 SDK
 * refuses TbsReaderView, so the reader screen fails to open.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamReportTest {

    @Test
    public void myArchivedReportIsReadAndItsOriginalFetched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912601261");
        // Clearing the application's recorded intents means the later getNextStartedActivity calls
        // see only what this test starts.
        shadowOf(app).clearNextStartedActivities();
        // The bytes begin with a PDF header. The same array is compared later with the file the
        // reader is given.
        byte[] pdf = "%PDF-1.4 体检报告".getBytes(StandardCharsets.UTF_8);
        // The served URL of the upload becomes the archive's examUrl, which is what 查看原报告 later
        // downloads.
        archive(upload(app, "tijian2024.pdf", pdf));

        UpdateMedicalActivity start = Robolectric.buildActivity(UpdateMedicalActivity.class).setup().visible().get();
        AppRun.tap(start.findViewById(R.id.right_btn));   // 查看档案
        // The list is built from the intent that 查看档案 started.
        MedicalReportActivity list = Robolectric.buildActivity(MedicalReportActivity.class, shadowOf(start).getNextStartedActivity())
                .setup().visible().get();
        RecyclerView archives = list.findViewById(R.id.rv);
        AppRun.waitFor(() -> archives.getAdapter().getItemCount() == 1);
        View row = AppRun.row(archives, 0);
        assertEquals("王芳", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The row shows the archive's examName and examOrg.
        assertEquals("市体检中心", ((TextView) row.findViewById(R.id.tv_sate)).getText().toString());
        AppRun.tap(row);

        MedicalReportDetailActivity report = Robolectric.buildActivity(MedicalReportDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().visible().get();
        TextView summary = report.findViewById(R.id.tv_des);
        // The summary arrives asynchronously and comes from the archived reading's summary.
        AppRun.waitFor(() -> "血脂偏高，建议低脂饮食".equals(summary.getText().toString()));
        // tv_detail shows the table, whose first row carries the section title from the reading.
        AppRun.tap(report.findViewById(R.id.tv_detail));
        RecyclerView table = report.findViewById(R.id.rv);
        assertEquals(View.VISIBLE, table.getVisibility());
        assertNotNull(AppRun.textView(AppRun.row(table, 0), "血常规"));

        AppRun.tap(report.findViewById(R.id.right_btn));   // 查看原报告
        // The original is downloaded before the reader is started, so the test waits until an
        // intent is recorded.
        AppRun.waitFor(() -> shadowOf(report).peekNextStartedActivity() != null);
        Intent reader = shadowOf(report).getNextStartedActivity();
        assertEquals(UpdatePdfActivity.class.getName(), reader.getComponent().getClassName());
        // The reader's "url" extra is a local file path. Its bytes match the uploaded array
        // exactly, so the download kept the original unchanged.
        assertArrayEquals(pdf, Files.readAllBytes(new File(reader.getStringExtra("url")).toPath()));
        assertThrows(IllegalAccessError.class, () -> Robolectric.buildActivity(UpdatePdfActivity.class, reader).setup());
    }

    @Test
    public void aFailedDownloadOfTheOriginalIsToldAndCanBeTriedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912601263");
        shadowOf(app).clearNextStartedActivities();
        // Resetting the toasts lets the counts below start from zero.
        ShadowToast.reset();
        // Opened as an "update" with a URL that the backend does not serve.
        Intent open = new Intent(app, MedicalReportDetailActivity.class)
                .putExtra("type", "update").putExtra("url", BaseUtil.BASE_URL + "files/missing/tijian.pdf");
        MedicalReportDetailActivity report = Robolectric.buildActivity(MedicalReportDetailActivity.class, open).setup().visible().get();

        AppRun.tap(report.findViewById(R.id.right_btn));   // 查看原报告: the file is not there
        // One tap gives exactly one failure toast.
        AppRun.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("报告下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        AppRun.tap(report.findViewById(R.id.right_btn));   // tried again
        // The second tap gives a second toast, so a failure leaves the button usable. No reader is
        // ever started.
        AppRun.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void aReportOpenedAfterAnUploadShowsOnlyItsOwnTable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912601264");
        shadowOf(app).clearNextStartedActivities();
        // One older report is archived before the sticky reading is posted.
        archive(upload(app, "tijian2023.pdf", "%PDF-1.4".getBytes(StandardCharsets.UTF_8)));
        // a new report read and saved: UpdatePdfActivity opens its detail and hands it the reading
        EventBus.getDefault().postSticky(new MsgEvent("ExamArchives", "{\"code\":1,\"data\":{\"summary\":\"肝功能正常\","
                + "\"table\":[{\"title\":\"肝功能\",\"table\":[{\"project\":\"谷丙转氨酶\",\"result\":\"20\",\"unit\":\"U/L\"}]}]}}"));
        // This detail screen takes the sticky reading and is then taken through to destroy. The
        // steps below check what a later detail screen shows.
        Robolectric.buildActivity(MedicalReportDetailActivity.class, new Intent(app, MedicalReportDetailActivity.class)
                .putExtra("type", "update").putExtra("url", "")).setup().visible().pause().stop().destroy();   // read, then left

        MedicalReportActivity list = Robolectric.buildActivity(MedicalReportActivity.class).setup().visible().get();
        RecyclerView archives = list.findViewById(R.id.rv);
        // Only the archived report is listed, so the sticky reading was not saved as a second
        // archive.
        AppRun.waitFor(() -> archives.getAdapter().getItemCount() == 1);
        AppRun.tap(AppRun.row(archives, 0));
        MedicalReportDetailActivity older = Robolectric.buildActivity(MedicalReportDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().visible().get();
        TextView summary = older.findViewById(R.id.tv_des);
        AppRun.waitFor(() -> "血脂偏高，建议低脂饮食".equals(summary.getText().toString()));
        RecyclerView table = older.findViewById(R.id.rv);
        // A second row here, 肝功能 from the sticky event, would mean the earlier reading leaked into
        // this screen.
        assertEquals(1, table.getAdapter().getItemCount());   // 血常规 alone
    }

    @Test
    public void aReportIsPickedOnlyAgreedToAndAsAPdf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912601262");
        shadowOf(app).clearNextStartedActivities();
        // the phone has shared storage the app may manage, and storage is allowed
        ShadowEnvironment.addExternalDir("sdcard");
        // Allowing MANAGE_EXTERNAL_STORAGE through AppOps and granting read and write lets the PDF
        // tap go past any storage request to the picker.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        UpdateMedicalActivity upload = Robolectric.buildActivity(UpdateMedicalActivity.class).setup().visible().get();
        AppRun.tap(upload.findViewById(R.id.ivClick));   // the notice unticked
        AppRun.tap(upload.findViewById(R.id.pdf));
        // The picker is not started while the notice is unticked.
        assertEquals("请阅读并勾选服务须知", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(upload).getNextStartedActivityForResult());
        // Ticks the notice again, so the picks below are agreed to.
        AppRun.tap(upload.findViewById(R.id.ivClick));

        pick(upload, file(app, "report2024.docx"));
        // The file's bytes begin with a PDF header, so the rejection goes by the .docx name, not
        // the content.
        assertEquals("请选择pdf文件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(upload).getNextStartedActivity());

        File chosen = file(app, "report2024.pdf");
        pick(upload, chosen);
        // An accepted pick starts the reader at once.
        Intent reader = shadowOf(upload).getNextStartedActivity();
        assertEquals(UpdatePdfActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("local", reader.getStringExtra("type"));   // to be uploaded and read
        assertEquals(chosen.getPath(), reader.getStringExtra("url"));
    }

    /** Taps "PDF" and hands back the file as the system's file picker would. */
    private static void pick(UpdateMedicalActivity upload, File file) {
        AppRun.tap(upload.findViewById(R.id.pdf));
        ShadowActivity.IntentForResult asked = shadowOf(upload).getNextStartedActivityForResult();
        // A start for result is recorded in the plain started-intent queue too. Reading it here
        // keeps that queue holding only what follows the pick, such as the reader.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(upload).getNextStartedActivity().getAction());   // that request
        shadowOf(upload).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File file(Application app, String name) throws Exception {
        // Every file made here holds the same PDF header bytes, whatever its name.
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** The file uploaded as the app uploads a report; returns where it is served. */
    private static String upload(Application app, String name, byte[] bytes) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        // postStreamSingle posts the file to the upload endpoint. AppRun.call waits for the reply
        // and returns it parsed as FileUpdateBean.
        FileUpdateBean up = AppRun.call(h -> RetrofitManager.postStreamSingle(Constant.FILEUPLOAD, f, FileUpdateBean.class, h));
        return up.getData().getUrl();
    }

    /**
     * The report as UpdatePdfActivity.save archives it, with its reading (neither the reading service nor
     * the file reader can be had here, so the app's own upload stops before this step).
     */
    private static void archive(String url) throws InterruptedException {
        // The reading is parsed into a Map, so it is posted as a nested JSON object rather than a
        // string.
        Map<?, ?> reading = new Gson().fromJson("{\"code\":1,\"data\":{\"apartment\":\"市体检中心\",\"date\":\"2024-05-06\","
                + "\"name\":\"王芳\",\"reportType\":\"体检报告\",\"summary\":\"血脂偏高，建议低脂饮食\","
                + "\"table\":[{\"title\":\"血常规\",\"table\":[{\"project\":\"白细胞\",\"result\":\"6.1\",\"unit\":\"10^9/L\"}]}]}}", Map.class);
        Map<String, Object> a = new HashMap<>();
        a.put("createTime", "2024-05-06 10:00:00");
        a.put("examDate", "2024-05-06");
        a.put("examDetail", reading);
        a.put("examName", "王芳");
        a.put("examOrg", "市体检中心");
        a.put("examResult", "血脂偏高，建议低脂饮食");
        a.put("examUrl", url);
        // userId is read from SpUtils, where signing in stores it, and ties the archive to the
        // signed-in user. If none is stored, the default is an empty string.
        a.put("userId", SpUtils.get(RuntimeEnvironment.getApplication(), "userId", ""));
        SuccessBean saved = AppRun.call(h -> RetrofitManager.sendPostRequestJson(CommonService.saveExamArchives, a, SuccessBean.class, h));
        // A code of 1 means the archive was saved.
        assertEquals(1, saved.getCode());
    }
}
