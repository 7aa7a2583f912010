/*
 * Shows a privacy consent screen whose notice text contains two tappable ranges, each opening
 * HelpDetailsActivity with a title and a page address. initLoad styles the text with spans and
 * lets the TextView dispatch taps to them. The back key is swallowed, so the user has to answer
 * with tvYes or tvNo. Accepting stores two preference entries, starts the push service and moves
 * on to GuideActivity. Declining finishes the screen, and it goes to the guide first only on API
 * 23 or later when checkPhoneFirm does not return the value checked there.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.activity.HelpDetailsActivity;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.permissions.OpenPermissions;

public class PrivacyActivity extends BaseActivity {
    /**
     * The span offsets in initLoad are fixed character indexes into this text, so editing it means
     * recomputing them.
     */
    private String str = "本应用尊重并保护所有用户的个人隐私权，为了给您提供更完整的服务，本应用会按照隐私政策的规定使用和披露您的个人信息，同时，我们会在静默状态下或在后台运行时收集个人信息，具体内容可阅读用户协议和隐私政策";
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvProtocal)
    TextView tvProtocal;
    @BindView(R.id.tvYes)
    TextView tvYes;
    @BindView(R.id.tvNo)
    TextView tvNo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {

        //实例化SpannableStringBuilder
        SpannableStringBuilder mSpannableString =new SpannableStringBuilder(str);

        //创建点击事件
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
               startActivity(new Intent(PrivacyActivity.this,HelpDetailsActivity.class).putExtra("title","用户协议").putExtra("url","https://share.example:31587/user-agreement.html"));
            }

         };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(PrivacyActivity.this,HelpDetailsActivity.class).putExtra("title","隐私政策").putExtra("url","https://share.example:31587/privacy-policy.html"));
            }

        };
        // Each range gets three spans: a ClickableSpan for the tap, a NoUnderlineSpan and a
        // ForegroundColorSpan. Both ranges start at fixed offsets; span1 ends five characters
        // before the end of str and span2 runs to its last character.
        mSpannableString.setSpan(span1, 90, str.length()-5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(span2, 95, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(new NoUnderlineSpan(), 90, str.length()-5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(new NoUnderlineSpan(), 95, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#777CE3")), 90, str.length()-5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#777CE3")), 95, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置TextView可点击
        tvProtocal.setMovementMethod(LinkMovementMethod.getInstance());
        //将SpannableStringBuilder设置到TextView
        tvProtocal.setText(mSpannableString);

    }
    /**
     * Replaces the underline a ClickableSpan would otherwise draw by painting the range in the
     * paint's link color and turning underlining off.
     */
    class NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }


    }
    @OnClick({R.id.tvYes, R.id.tvNo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvYes:

                // Both entries use the same text as key and value, and the guide is started before
                // finish so that it replaces this screen.
                SpUtils.put(context, "首次进入APP", "首次进入APP");
                SpUtils.put(context, "SDk初始化", "SDk初始化");
                MyApplication.initPushService(context);
                startActivity(new Intent(this, GuideActivity.class));
                finish();
                break;
            case R.id.tvNo:

                // Below API 23 tapping tvNo closes the screen without showing the guide.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Declining stores no preference entries and does not start the push service,
                    // unlike tvYes.
                    if(OpenPermissions.checkPhoneFirm().equals("isVivo")){
                        finish();
                    }else{
                        startActivity(new Intent(this,GuideActivity.class));
                        finish();
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true for both the down and up events of the back key consumes them, so the
        // activity's own key handling never sees back and the screen cannot be left this way.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            return true;
        return super.dispatchKeyEvent(event);
    }
}
