/*
 * Bottom-aligned, full-width dialog for cancelling an errand order. The user checks a reason in
 * the radio group and may type a note, and submit passes both to the CancelReasonListener given to
 * the constructor. setPrice and setReturnPrice fill the deduction and refund texts, so they need
 * initView to have found those views first. Two links open RunAgreeActivity, one with a custom
 * title.
 */
package com.milelix.junbanpt.module.runerrands;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseDialog;
import com.milelix.junbanpt.utils.ToastUtils;

public class RunOrderCancleDialog extends BaseDialog {

    private ImageView close;
    private TextView tv_cancle;
    private TextView tv_submit;
    private EditText edt_content;
    private TextView tv_content_num;
    private TextView tv_price;
    private TextView tv_deduction;
    private RadioGroup radioGroup;

    /**
     * Text of the most recently checked radio button; null until the first check.
     */
    private String reasonContent;
    private String type;
    private ImageView donow;
    private ImageView dont;
    private RadioGroup rg_take;
    private TextView tv_rule;

    /**
     * Passes the layout, full width, content height and bottom gravity to BaseDialog, then keeps
     * the listener and type string.
     */
    public RunOrderCancleDialog(Context context, String type, CancelReasonListener cancelReasonListener) {
        super(context, R.layout.dialog_run_cancle, true, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        this.cancelReasonListener = cancelReasonListener;
        this.type = type;
    }

    @Override
    public void initView() {
        close = findViewById(R.id.iv_close);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_submit = findViewById(R.id.tv_submit);
        edt_content = findViewById(R.id.edt_content);
        tv_content_num = findViewById(R.id.tv_content_num);
        tv_price = findViewById(R.id.tv_price);
        tv_deduction = findViewById(R.id.tv_deduction);
        radioGroup = findViewById(R.id.rg);
        tv_rule = findViewById(R.id.tv_rule);
        // This link passes its own title; the deduction link below passes none, so
        // RunAgreeActivity shows its default title there.
        tv_rule.setOnClickListener(view -> {
            context.startActivity(new Intent(context,RunAgreeActivity.class).putExtra("title","费用规则"));
        });
        tv_deduction.setOnClickListener(view -> {
            context.startActivity(new Intent(context,RunAgreeActivity.class));

        });

        close.setOnClickListener(view -> dismiss());
        tv_cancle.setOnClickListener(view -> dismiss());
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Counts the current characters, e.g. 12 typed gives "12/50"; the text only
                // reports the length and does nothing to limit it.
                tv_content_num.setText(edt_content.getText().toString().length() + "/50");
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // After clearCheck the id is -1, View.findViewById returns null for it, and
                // reasonContent keeps its previous value.
                RadioButton rb = (RadioButton) findViewById(checkedId);
                if (rb != null) {
                    reasonContent = rb.getText().toString();
                }
            }
        });
        tv_submit.setOnClickListener(view -> {
            // isEmpty covers both null (nothing checked yet) and an empty label.
            if (TextUtils.isEmpty(reasonContent)) {
                ToastUtils.show(context, "请选择取消原因");
            } else {
                if (cancelReasonListener != null) {
                    // The selection is cleared before the callback, and the dialog stays open;
                    // dismissing is left to the listener or the close buttons.
                    radioGroup.clearCheck();
                    cancelReasonListener.onCancelReason(reasonContent, edt_content.getText().toString());

                }
            }
        });
    }

    public interface CancelReasonListener {
        void onCancelReason(String reason, String content);

    }

    //设置扣款金额
    public void setPrice(String value) {
        // The value is inserted as given, e.g. "3.00" gives the prefix followed by 3.00.
        tv_deduction.setText("( 扣款: ￥" + value);

    }

    public void setReturnPrice(String value) {
        // An empty string shows ￥0.00; otherwise the value is prefixed as is, e.g. "12.5" gives
        // ￥12.5.
        if(value.isEmpty()){
            tv_price.setText("￥0.00");

        }else{
            tv_price.setText("￥" + value);
        }
    }
    /**
     * Set only by the constructor; the submit handler checks it for null before use.
     */
    private CancelReasonListener cancelReasonListener;

}
