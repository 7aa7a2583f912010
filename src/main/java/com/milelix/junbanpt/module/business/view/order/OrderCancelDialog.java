/*
 * Bottom dialog that asks the user why an order is being cancelled and reports the choice through
 * CancelReasonListener. The constructor picks which of three radio groups to show, based on the
 * order type. initView wires each group to copy the checked button's text into reasonContent. The
 * confirm button checks reasonContent before calling the listener, while the close and decline
 * buttons only dismiss the dialog.
 */
package com.milelix.junbanpt.module.business.view.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseDialog;
import com.milelix.junbanpt.utils.ToastUtils;

public class OrderCancelDialog extends BaseDialog {

    private ImageView close;
    private TextView desc2;
    private ImageView donow;
    private ImageView dont;
    private String type;
    private RadioGroup radioGroup;
    private RadioGroup rg_take;
    private RadioGroup rgGroup;
    private CancelReasonListener cancelReasonListener;
    /**
     * Text of the last button checked in any of the groups. It stays null until a choice is made,
     * and while it is empty the confirm button will not go on.
     */
    private String reasonContent;


    /**
     * orderType must be non-null because equals is called on it. desc2 and the groups must already
     * be bound by initView when the base constructor returns.
     */
    public OrderCancelDialog(Context context, String orderType, CancelReasonListener cancelReasonListener) {
        super(context, R.layout.dialog_cancelorder, true, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        this.cancelReasonListener = cancelReasonListener;
        this.type = orderType;

        // "takeout" shows rg_take, "market" shows rgGroup, and any other type falls back to
        // radioGroup, so this code makes one group visible.
        if (type.equals("takeout")) {
            desc2.setText("请选择取消外卖的原因");
            rg_take.setVisibility(View.VISIBLE);
        } else if (type.equals("market")) {
            desc2.setText("请选择取消原因");
            rgGroup.setVisibility(View.VISIBLE);
        } else {
            desc2.setText("请选择取消原因");
            radioGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        close = findViewById(R.id.close);
        desc2 = findViewById(R.id.desc2);
        dont = findViewById(R.id.dont);
        donow = findViewById(R.id.donow);
        radioGroup = findViewById(R.id.rg);
        rg_take = findViewById(R.id.rg_take);
        rgGroup = findViewById(R.id.rgGroup);


        close.setOnClickListener(v -> {
            dismiss();
        });
        dont.setOnClickListener(v -> {
            dismiss();
        });
        // All three listeners share one body. After clearCheck, checkedId is -1, findViewById
        // returns null, and the previous reasonContent is kept.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = findViewById(checkedId);
                if (radioButton != null) {
                    reasonContent = radioButton.getText().toString();
                }
            }
        });
        rg_take.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = findViewById(checkedId);
                if (radioButton != null) {
                    reasonContent = radioButton.getText().toString();
                }
            }
        });
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = findViewById(checkedId);
                if (radioButton != null) {
                    reasonContent = radioButton.getText().toString();
                }
            }
        });

        // With no reason chosen, a tap shows a toast and the dialog stays open. With a reason and
        // a listener, radioGroup is cleared first; because clearing keeps reasonContent, the
        // chosen text is still the one passed on.
        donow.setOnClickListener(v -> {
            if (TextUtils.isEmpty(reasonContent)){
                ToastUtils.show(context, "请选择取消原因");
                return;
            }
            if (cancelReasonListener != null) {
                radioGroup.clearCheck();
                cancelReasonListener.onCancelReason(reasonContent);
            }
        });

    }

    /**
     * Receives the text of the chosen reason button. Only the confirm button calls it.
     */
    public interface CancelReasonListener {
        void onCancelReason(String reason);
    }
}
