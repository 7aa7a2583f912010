/*
 * Checks a drawn lock pattern against the bytes cached for the current user and, on a match, acts
 * on the "type" extra read in initLoad. The cached bytes and a database flag are both looked up
 * under the userId from SpUtils; the flag decides whether the drawn path stays visible. Each
 * completed pattern goes through patternListener into updateStatus, which shows the matching
 * message and either clears a wrong pattern after a delay or calls loginGestureSuccess. That
 * method opens CreateGestureActivity, flips the gesture switch in the database, or posts an
 * EventBus event, and in each case finishes the screen.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.utils.ACache;
import com.milelix.junbanpt.module.mine.utils.LockPatternUtil;
import com.milelix.junbanpt.module.mine.utils.LockPatternView;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GestureLoginActivity extends BaseActivity{
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @BindView(R.id.forgetGestureBtn)
    Button forgetGestureBtn;
    private ACache aCache;
    /**
     * Pattern bytes read from ACache under the userId key in initView; each completed pattern is
     * compared with them by LockPatternUtil.checkPattern.
     */
    private byte[] gesturePassword;
    /**
     * Starts empty, so when no "type" extra is sent every equals check on it fails and
     * loginGestureSuccess reaches its final branch, which only finishes.
     */
    private String type="";
    /**
     * Milliseconds a wrong pattern stays on screen before the view clears it.
     */
    private static final long DELAYTIME=600l;
    TDialog tDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_login;
    }

    @Override
    public void initView() {
        title.setText("验证手势");
        aCache = ACache.get(this);
        // The userId from SpUtils becomes a String through concatenation, and the same string is
        // the key for the database lookups below.
        gesturePassword = aCache.getAsBinary(SpUtils.get(context,"userId","")+"");

        String state=Model.getInstance().getDbManager().getUnlockingTableDao().getShowGuiji(SpUtils.get(context,"userId","")+"");
        // Only "1" keeps the drawn path visible. Any other stored value turns on stealth mode.
        if(state.equals("1")){
            lockPatternView.setInStealthMode(false);
        }else {
            lockPatternView.setInStealthMode(true);
        }

        lockPatternView.setOnPatternListener(patternListener);
        // Starts with the default prompt and display mode before any stroke is drawn.
        updateStatus(Status.DEFAULT);

    }

    @Override
    public void initLoad() {
        if (getIntent().getStringExtra("type")!=null){
            type =getIntent().getStringExtra("type");
        }

    }
    private LockPatternView.OnPatternListener patternListener=new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
            // A new stroke cancels the clear that was posted after an error, so the 600 ms timer
            // cannot wipe the pattern being drawn.
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            // A null pattern leaves the status and display as they were.
            if (pattern != null) {
                if (LockPatternUtil.checkPattern(pattern, gesturePassword)) {
                    updateStatus(Status.CORRECT);
                } else {
                    updateStatus(Status.ERROR);
                }
            }
        }
    };

    private void updateStatus(Status status) {
        // Each Status holds the string resource shown here. The display mode is set after the
        // text.
        messageTv.setText(status.strId);
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // Only the error case schedules a clear. onPatternStart removes it if the user
                // starts drawing again within DELAYTIME.
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                // The display is reset first, then the screen is left through loginGestureSuccess.
                loginGestureSuccess();
                break;
            default:
                break;
        }
    }

    /**
     * Acts on the verified pattern according to type. Every branch ends with finish().
     */
    private void loginGestureSuccess() {
        if (type.equals("xiugai")){
            startActivity(new Intent(context, CreateGestureActivity.class).putExtra("type","xiugai"));
            finish();
        }else if (type.equals("guanbi")){
            // Reads the gesture switch for this user and stores the opposite. "1" becomes "0", and
            // any other value, empty included, becomes "1".
            String kaiguan = Model.getInstance().getDbManager().getUnlockingTableDao().getShoushiKaiguan(SpUtils.get(context, "userId", "") + "");
            if (kaiguan.equals("1")){
                Model.getInstance().getDbManager().getUnlockingTableDao().updateShoushiKaiguan(SpUtils.get(context,"userId","")+"","0");
            }else {
                Model.getInstance().getDbManager().getUnlockingTableDao().updateShoushiKaiguan(SpUtils.get(context,"userId","")+"","1");
            }
            finish();
        }else if (type.equals("fingerGuanbi")){
            // The event text must match GestureSettingActivity.onEvent exactly. That handler goes
            // on to enable fingerprint, which turns the gesture switch off once it succeeds.
            EventBus.getDefault().post(new MessageEvent("解锁设置关闭手势开启指纹",""));
            finish();
        }else if (type.equals("jiaoyan")){
            // Posts the check-passed event for a "jiaoyan" caller before closing.
            EventBus.getDefault().post(new MessageEvent("校验过解锁设置手势指纹了",""));
            finish();
        }else {
            finish();
        }
    }

    @OnClick({R.id.rlBack,R.id.forgetGestureBtn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rlBack:
                // With "jiaoyan", going back first restores the main tab from the saved
                // "onCheckedChanged" value and then finishes.
                if (type.equals("jiaoyan")){
                    onCheckedChanged();
                }
                finish();
                break;
            case R.id.forgetGestureBtn:
                // A new dialog is built on each press. tDialog is stored so the button listeners
                // inside it can dismiss it.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder holder) {
                                holder.setText(R.id.tvMsg,"忘记手势密码后，可验证手机验证码后重新设置");
                                holder.setText(R.id.btnOk,"手机验证码");
                                //找到mDialogView的id，不需要自己findViewById
                                holder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                holder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Passes the current type on unchanged to
                                        // ForgetGestureActivity, then closes both this screen and
                                        // the dialog.
                                        startActivity(new Intent(context,ForgetGestureActivity.class).putExtra("type",type));
                                        finish();
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for any key, not only back, before the default handling. With "jiaoyan" it restores
        // the saved tab.
        if (type.equals("jiaoyan")){
            onCheckedChanged();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks the RadioButton in MainNowActivity.rgTab that matches the saved value: "1" is
     * main_rb, "3" is message_rb, "4" is mine_rb. Any other value, empty included, changes
     * nothing.
     */
    private void onCheckedChanged() {
        if (SpUtils.get(context, "onCheckedChanged", "").equals("1")) {
            ((RadioButton) MainNowActivity.rgTab.findViewById(R.id.main_rb)).setChecked(true);
        } else if (SpUtils.get(context, "onCheckedChanged", "").equals("3")) {
            ((RadioButton) MainNowActivity.rgTab.findViewById(R.id.message_rb)).setChecked(true);
        } else if (SpUtils.get(context, "onCheckedChanged", "").equals("4")) {
            ((RadioButton) MainNowActivity.rgTab.findViewById(R.id.mine_rb)).setChecked(true);
        }
    }


    /**
     * Pairs each verification state with the string shown in messageTv and a colour resource.
     */
    private enum Status {
        DEFAULT(R.string.gesture_default,R.color.grey_a5a5a5),
        ERROR(R.string.gesture_error,R.color.red_f4333c),
        CORRECT(R.string.gesture_correct,R.color.grey_a5a5a5);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }
        private int strId;
        private int colorId;
    }
}
