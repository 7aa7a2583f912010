/*
 * Quantity stepper that inflates a count label with minus and plus buttons and keeps the current
 * count in amount, rewriting the label on each change. Clicks go through onClick, which keeps the
 * count between 1 and the stock limit and swaps the minus button background to show whether it can
 * still go down. It then reports the count to the optional listener. The setters only store values
 * that later clicks read, so they can be called in any order.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.utils.ToastUtils;

/**
 * 数字加减
 */
public class AdderView extends LinearLayout implements View.OnClickListener {
    /**
     * Starts at 0. setTextCount stores any number, so the 1..goods_storage bounds only apply
     * through clicks.
     */
    private int amount = 0;
    /**
     * Upper bound for the plus button. Integer.MAX_VALUE means there is no stock limit until
     * setGoods_storage is called.
     */
    private int goods_storage = Integer.MAX_VALUE;
    /**
     * Toast text shown when plus is pressed at the stock limit; it is empty unless setContent is
     * called.
     */
    private String content = "";
    private OnAmountChangeListener mListener;
    private TextView etAmount;
    private TextView btnDecrease;
    private TextView btnIncrease;

    public AdderView(Context context) {
        this(context, null);
    }

    public AdderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.number_adder, this);
        etAmount = (TextView) findViewById(R.id.count);
        btnDecrease = (TextView) findViewById(R.id.reduce);
        btnIncrease = (TextView) findViewById(R.id.plus);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
    }

    /**
     * 监听
     */
    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    /**
     * 设置库存
     *
     * @param storage 库存
     */
    public void setGoods_storage(int storage) {
        goods_storage = storage;
    }

    /**
     * 设置提示信息
     *
     * @param hint 提示信息
     */
    public void setContent(String hint) {
        content = hint;
    }

    /**
     * 设置值
     *
     * @param num 数量
     */
    public void setTextCount(int num) {
        // Only the label changes here: the listener is not notified and the minus background is
        // left as it was.
        amount = num;
        etAmount.setText("" + amount);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.milelix.junbanpt.R.id.reduce) {
            // Minus only works above 1, so clicking never takes the count below 1; from 0 or 1 the
            // count stays the same.
            if (amount > 1) {
                amount--;
                etAmount.setText("" + amount);
                btnDecrease.setBackgroundResource(R.drawable.bg_shopcar_reduce);
            }
            if (amount == 1) {
                btnDecrease.setBackgroundResource(R.drawable.bg_color_eee_4dp);
            }
        } else if (id == com.milelix.junbanpt.R.id.plus) {
            if (amount < goods_storage) {
                amount++;
                etAmount.setText("" + amount);
                btnDecrease.setBackgroundResource(R.drawable.bg_shopcar_reduce);
            } else {
                ToastUtils.show(getContext(), content);
            }
        }
        // Runs after every click, even when the count did not change. For example, with amount 3
        // and storage 3, plus shows the toast and the listener still receives 3.
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int num);
    }
}
