/*
 * Tests the health screens HealthHistoryActivity and UpdatePicMainActivity against the backend
 * started by BackendServer. The first test saves two report interpretations directly through
 * saveExamReport. It checks the list labels, then that tapping a row opens ReportDetailActivity
 * for a recognised reading or ReportFailActivity with the photo's URL for an unsupported one. The
 * second test hands UpdatePicMainActivity a picked photo as the gallery would. Since no reading
 * comes back, it checks that the screen returns to its main view. Each wait pumps the main looper
 * between real sleeps.
 */
package com.milelix.junbanpt.module.business.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.backend.BackendServer;

/**
 * Health: the saved report interpretations are listed, and a recognised one opens on its detail; a
 * photo that cannot be read leaves the scan for another try.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthHistoryActivityTest {

    @Test
    public void savedReportsAreListedAndOpen() throws Exception {
        // start returns the backend's base URL, which the saved report URLs are built on.
        String backend = BackendServer.start();
        save("2", backend + "files/ct.jpg",
                "{\"code\":1,\"data\":{\"type\":\"ct\",\"hospital\":\"市第一医院\",\"department\":\"放射科\","
                        + "\"name\":\"王芳\",\"sex\":\"女\",\"age\":\"62\",\"date\":\"2024-03-01 10:00:00\","
                        + "\"description\":\"双肺纹理清晰\"}}");
        // Saved second with a reading of type notSupport, so it should take the failure path.
        save("3", backend + "files/other.jpg", "{\"code\":1,\"data\":{\"type\":\"notSupport\"}}");

        ActivityController<HealthHistoryActivity> controller = Robolectric.buildActivity(HealthHistoryActivity.class).setup().visible();
        HealthHistoryActivity activity = controller.get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Both saved reports must be listed before the rows are read.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Lays the list out so the rows exist as child views.
        layout(rv);
        // The labels follow save order: the ct reading shows 检查报告 and the unsupported one 其他报告.
        assertEquals("检查报告", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("其他报告", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        rv.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ReportDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is built from the intent the row started, and it shows the reading's
        // description and hospital.
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, next).setup().get();
        assertEquals("双肺纹理清晰", ((TextView) detail.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("市第一医院", ((TextView) detail.findViewById(R.id.tv_hosptal)).getText().toString());

        rv.getChildAt(1).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        // The unsupported reading opens the failure screen. It carries the photo's URL so the
        // photo can be tried again.
        assertEquals(ReportFailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(backend + "files/other.jpg", next.getStringExtra("url"));
    }

    @Test
    public void aPhotoThatCannotBeReadLeavesTheScanForAnotherTry() throws Exception {
        BackendServer.start();
        UpdatePicMainActivity scan = Robolectric.buildActivity(UpdatePicMainActivity.class).setup().visible().get();
        File photo = new File(scan.getCacheDir(), "assay.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 64×40 PNG is written, so the upload has a decodable image file.
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        // the gallery hands the photo back; it is uploaded and its reading asked for (none can be had here)
        scan.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        // Straight after the result, rlPic shows the photo while the upload and the reading run.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.rlPic).getVisibility());
        // Once the reading fails, the screen returns to rlMain, rlPic is hidden, and right_btn is
        // shown again for another try.
        waitFor(() -> scan.findViewById(R.id.rlMain).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, scan.findViewById(R.id.rlPic).getVisibility());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.right_btn).getVisibility());
    }

    /**
     * Saves one interpretation as UpdatePicMainActivity.save sends it, the reading as an object (the
     * reading service itself can't be had here, so the app's own upload stops before this step).
     */
    private static void save(String type, String url, String detailJson) throws InterruptedException {
        Map<String, Object> report = new HashMap<>();
        report.put("createTime", "2024-03-01 10:05:00");
        report.put("reportType", type);
        report.put("reportUrl", url);
        // The reading is parsed into a Map, so it is sent as a nested JSON object.
        report.put("reportDetail", new com.google.gson.Gson().fromJson(detailJson, Map.class));
        // done is set on either a result or a failure, so the wait ends either way. The save's
        // outcome itself is not asserted.
        AtomicBoolean done = new AtomicBoolean();
        RetrofitManager.sendPostRequestJson(CommonService.saveExamReport, report, Map.class,
                new RetrofitManager.AbstractResultHandler<Map>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(Map bean) {
                        done.set(true);
                    }

                    @Override
                    public void onAfterFailure() {
                        done.set(true);
                    }
                });
        waitFor(done::get);
    }

    /**
     * Tries up to 500 times, 20 ms apart, about ten seconds, running due main-looper tasks after
     * each sleep. It then fails with an AssertionError if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("no reply from the backend stand-in");
    }

    /**
     * Measures and lays out the list at an exact 720×1280, because Robolectric creates a
     * RecyclerView's child views only during layout.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
    }
}
