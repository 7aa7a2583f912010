/*
 * Opens a small PDF in the app as another app would, through an ACTION_VIEW intent to the splash
 * screen, and checks that it reaches the file viewer, is listed by the file manager and can be
 * deleted from it. The file manager's list and DbController.searchFileAll() are read side by side
 * and must agree on count and order. deleteButton searches a row's view tree depth-first for the
 * swipe menu and returns that menu's first child.
 */
package com.milelix.junbanpt.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.file.FileWebViewActivity;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.mine.activity.FileManagerActivity;
import com.milelix.junbanpt.module.netphone.activity.SplashActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Received files: a file opened from another app is kept, listed and can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedFilesTest {

    @Test
    public void sharedFileIsListedAndDeleted() throws Exception {
        AppRun.signIn("13912341680");
        SpUtils.put(RuntimeEnvironment.getApplication(), "首次进入APP", "首次进入APP");   // not the first start
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "租房合同.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            // Only a PDF header is written, because the checks look at the path that is passed
            // along, never at the content.
            out.write("%PDF-1.4".getBytes("UTF-8"));
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf))).setup().get();
        // Runs the tasks queued on the main looper so that activities the splash starts from
        // posted work are recorded before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = null;
        // Drains every intent the splash started and keeps the last one aimed at
        // FileWebViewActivity, so other screens started along the way are skipped; if none
        // matches, shown stays null and the next assertion fails with a NullPointerException.
        for (Intent next = shadowOf(splash).getNextStartedActivity(); next != null; next = shadowOf(splash).getNextStartedActivity()) {
            if (FileWebViewActivity.class.getName().equals(next.getComponent().getClassName())) shown = next;
        }
        assertEquals(pdf.getPath(), shown.getStringExtra("file"));

        FileManagerActivity files = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        RecyclerView rows = files.findViewById(R.id.rv);
        int before = rows.getAdapter().getItemCount();
        // Expects the newest file as the last database row, at the same index as the last adapter
        // row; with an empty list, get(-1) throws.
        assertEquals(pdf.getPath(), DbController.getInstance(files).searchFileAll().get(before - 1).getName());

        // RecyclerView creates view holders only after measure and layout, here in a 1080x1920
        // frame; without them findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = rows.findViewHolderForAdapterPosition(before - 1).itemView;
        AppRun.tap(deleteButton(row));
        shadowOf(Looper.getMainLooper()).idle();
        // The delete must shrink both the stored files and the shown rows by exactly one.
        assertEquals(before - 1, DbController.getInstance(files).searchFileAll().size());
        assertEquals(before - 1, rows.getAdapter().getItemCount());
    }

    /** The "删除" item of the row's right swipe menu. */
    private static View deleteButton(View view) {
        // The swipe menu's first child is taken as the delete item; the search returns the first
        // match in depth-first order, or null.
        if (view instanceof SwipeMenuView) return ((ViewGroup) view).getChildAt(0);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = deleteButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
