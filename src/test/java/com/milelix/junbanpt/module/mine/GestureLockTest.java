/*
 * Robolectric tests of the gesture lock and the fingerprint switch, driven through LockPatternView
 * with synthetic touch events from draw(). Each test sets a userId in SpUtils, initialises Model
 * and seeds a row with UnlockingTableDao.saveInfo. It then checks two stores: the pattern hash
 * that ACache keeps under the userId, and the flags the DAO returns. Creation needs the same
 * pattern of four or more cells twice. The lock screen and the fingerprint flow accept only the
 * stored pattern. After every drawing the main looper is idled, so results can be asserted at
 * once.
 */
package com.milelix.junbanpt.module.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.activity.CreateGestureActivity;
import com.milelix.junbanpt.module.mine.activity.GestureLoginActivity;
import com.milelix.junbanpt.module.mine.activity.GestureSettingActivity;
import com.milelix.junbanpt.module.mine.utils.ACache;
import com.milelix.junbanpt.module.mine.utils.LockPatternUtil;
import com.milelix.junbanpt.module.mine.utils.LockPatternView;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.db.UnlockingTableDao;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.Arrays;
import java.util.List;

/**
 * App lock: a gesture drawn twice on CreateGestureActivity is stored for the user and turns
 * the gesture switch on; the lock screen (GestureLoginActivity) then lets only that gesture through.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    @Test
    public void gestureDrawnTwiceLocksTheAppWithThatGesture() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, "userId", "7");
        // Model is initialised before the DAO is used; its database is reached through
        // getDbManager.
        Model.getInstance().init(app, 4);
        Model.getInstance().getDbManager().getUnlockingTableDao().saveInfo("7", "1", "0", "1", "0");

        CreateGestureActivity activity = Robolectric.buildActivity(CreateGestureActivity.class,
                new Intent().putExtra("type", "xinjian")).setup().get();
        LockPatternView pad = activity.findViewById(R.id.lockPatternView);
        // A 900 by 900 frame gives the pad a known size, which draw() splits into a 3 by 3 grid of
        // cells.
        pad.layout(0, 0, 900, 900);
        // Cells are (row, column): the whole top row, then down to the middle of the right column,
        // four cells in all.
        int[][] gesture = {{0, 0}, {0, 1}, {0, 2}, {1, 2}};

        draw(pad, gesture);
        // One drawing only asks for confirmation, so the screen stays open until the second
        // matching drawing.
        assertFalse(activity.isFinishing());
        draw(pad, gesture);

        assertTrue(activity.isFinishing());
        assertEquals("1", Model.getInstance().getDbManager().getUnlockingTableDao().getShoushiKaiguan("7"));
        byte[] stored = ACache.get(app).getAsBinary("7");
        List<LockPatternView.Cell> cells = Arrays.asList(LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(0, 1),
                LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2));
        // The stored bytes must equal patternToHash of the same four cells, in the same order they
        // were drawn.
        assertArrayEquals(LockPatternUtil.patternToHash(cells), stored);

        // The lock screen lets only that gesture through.
        GestureLoginActivity login = Robolectric.buildActivity(GestureLoginActivity.class,
                new Intent().putExtra("type", "jiaoyan")).setup().get();
        LockPatternView loginPad = login.findViewById(R.id.lockPatternView);
        loginPad.layout(0, 0, 900, 900);
        // A different four-cell pattern, the diagonal and then one step left, must not close the
        // lock screen.
        draw(loginPad, new int[][]{{0, 0}, {1, 1}, {2, 2}, {2, 1}});
        assertFalse(login.isFinishing());
        draw(loginPad, gesture);
        assertTrue(login.isFinishing());
    }

    /** A gesture of under four points, or a second drawing unlike the first, is refused and nothing is stored. */
    @Test
    public void shortOrUnconfirmedGestureIsNotStored() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, "userId", "8");
        Model.getInstance().init(app, 4);
        Model.getInstance().getDbManager().getUnlockingTableDao().saveInfo("8", "1", "0", "1", "0");

        CreateGestureActivity activity = Robolectric.buildActivity(CreateGestureActivity.class,
                new Intent().putExtra("type", "xinjian")).setup().get();
        LockPatternView pad = activity.findViewById(R.id.lockPatternView);
        pad.layout(0, 0, 900, 900);
        TextView message = activity.findViewById(R.id.messageTv);

        // Three cells are one short of the minimum, so the first drawing is refused and the screen
        // asks again.
        draw(pad, new int[][]{{0, 0}, {0, 1}, {0, 2}});
        assertEquals("至少连接4个点，请重新绘制", message.getText().toString());
        draw(pad, new int[][]{{0, 0}, {0, 1}, {0, 2}, {1, 2}});
        assertEquals("请再次绘制解锁图案", message.getText().toString());
        // The confirmation uses the bottom row instead of the top, so it does not match the first
        // drawing.
        draw(pad, new int[][]{{2, 0}, {2, 1}, {2, 2}, {1, 2}});
        assertEquals("与上次绘制不一致，请重新绘制", message.getText().toString());

        assertFalse(activity.isFinishing());
        // Nothing is stored under the user's key, and the DAO value stays "0".
        assertNull(ACache.get(app).getAsBinary("8"));
        assertEquals("0", Model.getInstance().getDbManager().getUnlockingTableDao().getShoushiKaiguan("8"));
    }

    /** Fingerprint turned on over a gesture: the gesture goes off only once a fingerprint is confirmed. */
    @Test
    public void gestureStaysOnUntilTheFingerprintIsConfirmed() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, "userId", "9");
        Model.getInstance().init(app, 4);
        UnlockingTableDao dao = Model.getInstance().getDbManager().getUnlockingTableDao();
        // The row is seeded with different values than in the other tests. The pattern hash is
        // stored directly, so the gesture check below has a pattern to accept.
        dao.saveInfo("9", "1", "1", "1", "0");
        int[][] gesture = {{0, 0}, {0, 1}, {0, 2}, {1, 2}};
        ACache.get(app).put("9", LockPatternUtil.patternToHash(Arrays.asList(LockPatternView.Cell.of(0, 0),
                LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2))));
        ShadowFingerprintManager fingers = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingers.setIsHardwareDetected(true);
        // The shadow reports fingerprint hardware with one enrolled fingerprint, so the setting
        // goes on to ask for one.
        fingers.setDefaultFingerprints(1);
        GestureSettingActivity setting = Robolectric.buildActivity(GestureSettingActivity.class).setup().get();

        checkGestureForFingerprint(setting, gesture);
        // Cancelling the dialog after the gesture check leaves both DAO values unchanged.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", dao.getShoushiKaiguan("9"));
        assertEquals("0", dao.getFingerUn("9"));

        checkGestureForFingerprint(setting, gesture);
        // The shadow reports a successful fingerprint; once the looper runs, the two DAO values
        // swap.
        fingers.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", dao.getShoushiKaiguan("9"));
        assertEquals("1", dao.getFingerUn("9"));
    }

    /** Taps the fingerprint switch and passes the gesture check it opens. */
    private static void checkGestureForFingerprint(GestureSettingActivity setting, int[][] gesture) {
        // The tap on ivFinger starts the gesture check; the check screen is built from the intent
        // it started and must finish once the gesture is drawn.
        AppRun.tap(setting.findViewById(R.id.ivFinger));
        GestureLoginActivity check = Robolectric.buildActivity(GestureLoginActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        LockPatternView pad = check.findViewById(R.id.lockPatternView);
        pad.layout(0, 0, 900, 900);
        draw(pad, gesture);
        assertTrue(check.isFinishing());
    }

    /** Drags a finger over the given cells (row, column) of the pad, then lifts it. */
    private static void draw(LockPatternView pad, int[][] cells) {
        // Each cell is a third of the padded area; at 900 pixels with no padding that is 300.
        float cellW = (pad.getWidth() - pad.getPaddingLeft() - pad.getPaddingRight()) / 3f;
        float cellH = (pad.getHeight() - pad.getPaddingTop() - pad.getPaddingBottom()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Touches land on cell centres: with zero padding and 300-pixel cells, cell (1, 2) is
            // at x = 2 × 300 + 150 = 750 and y = 1 × 300 + 150 = 450.
            float x = pad.getPaddingLeft() + cells[i][1] * cellW + cellW / 2;
            float y = pad.getPaddingTop() + cells[i][0] * cellH + cellH / 2;
            // The first point is a DOWN and the rest are MOVEs, with event times one millisecond
            // apart counted from the same down time.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) {
                // The finger lifts at the last point, one millisecond later. A single cell gives
                // just DOWN then UP, and an empty array sends no events.
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // The pad's results are handled on the main looper, so it is idled before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
