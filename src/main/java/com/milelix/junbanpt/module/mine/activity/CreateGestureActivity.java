package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.utils.ACache;
import com.milelix.junbanpt.module.mine.utils.LockPatternIndicator;
import com.milelix.junbanpt.module.mine.utils.LockPatternUtil;
import com.milelix.junbanpt.module.mine.utils.LockPatternView;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the gesture lock of the current user: the pattern is drawn twice, and only when both match
 * is its hash stored (ACache, under the userId, where GestureLoginActivity reads it) and the
 * gesture switch turned on. Type "xinjian" creates the first gesture (from the unlock settings);
 * "xiugai" replaces it, after GestureLoginActivity has checked the old one. Leaving before the
 * second drawing changes nothing.
 */
public class CreateGestureActivity extends BaseActivity {

    @BindView(R.id.lockPatterIndicator)
    LockPatternIndicator lockPatterIndicator;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @BindView(R.id.resetBtn)
    Button resetBtn;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;

    /**
     * The fewest dots a gesture may have.
     */
    private static final int MIN_CELLS = 4;
    /**
     * How long, in ms, a rejected pattern stays shown in error mode.
     */
    private static final long DELAYTIME = 600L;

    private String type = "";
    /**
     * The first drawing, null until one of at least MIN_CELLS dots is drawn.
     */
    private List<LockPatternView.Cell> mChosenPattern = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_gesture;
    }

    @Override
    public void initView() {
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        title.setText(type.equals("xiugai") ? "修改手势密码" : "设置手势密码");
        rightBtn.setText("重设");
    }

    @Override
    public void initLoad() {
        lockPatternView.setOnPatternListener(patternListener);
        updateStatus(Status.DEFAULT, null);
    }

    private final LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            if (mChosenPattern == null && pattern.size() >= MIN_CELLS) {
                mChosenPattern = new ArrayList<>(pattern);
                updateStatus(Status.CORRECT, pattern);
            } else if (mChosenPattern == null) {
                updateStatus(Status.LESSERROR, pattern);
            } else if (mChosenPattern.equals(pattern)) {
                updateStatus(Status.CONFIRMCORRECT, pattern);
            } else {
                updateStatus(Status.CONFIRMERROR, pattern);
            }
        }
    };

    private void updateStatus(Status status, List<LockPatternView.Cell> pattern) {
        messageTv.setTextColor(ContextCompat.getColor(context, status.colorId));
        messageTv.setText(status.strId);
        switch (status) {
            case DEFAULT:
                lockPatterIndicator.setDefaultIndicator();
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                resetBtn.setVisibility(View.GONE);
                rightBtn.setVisibility(View.GONE);
                break;
            case CORRECT:
                lockPatterIndicator.setIndicator(pattern);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                resetBtn.setVisibility(View.VISIBLE);
                rightBtn.setVisibility(View.VISIBLE);
                break;
            case LESSERROR:
            case CONFIRMERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CONFIRMCORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                saveChosenPattern(pattern);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the gesture, then turns the switch on, so the lock is never on without a gesture.
     */
    private void saveChosenPattern(List<LockPatternView.Cell> pattern) {
        String userId = SpUtils.get(context, "userId", "") + "";
        ACache.get(this).put(userId, LockPatternUtil.patternToHash(pattern));
        Model.getInstance().getDbManager().getUnlockingTableDao().updateShoushiKaiguan(userId, "1");
        ToastUtils.show(context, type.equals("xiugai") ? "手势密码修改成功" : "手势密码设置成功");
        finish();
    }

    @OnClick({R.id.resetBtn, R.id.rlBack, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.resetBtn:
            case R.id.right_btn:
                // Drops the first drawing and starts over.
                mChosenPattern = null;
                lockPatternView.clearPattern();
                updateStatus(Status.DEFAULT, null);
                break;
        }
    }

    /**
     * Message and its colour for each step.
     */
    private enum Status {
        DEFAULT(R.string.create_gesture_default, R.color.grey_a5a5a5),
        CORRECT(R.string.create_gesture_correct, R.color.grey_a5a5a5),
        LESSERROR(R.string.create_gesture_less_error, R.color.red_f4333c),
        CONFIRMERROR(R.string.create_gesture_confirm_error, R.color.red_f4333c),
        CONFIRMCORRECT(R.string.create_gesture_confirm_correct, R.color.grey_a5a5a5);

        Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private final int strId;
        private final int colorId;
    }
}
