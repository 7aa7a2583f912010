/*
 * A quantity stepper for one dish. It shows either plus and minus buttons with a count, or a
 * single select-type button with a red dot count, depending on the bean and the forCar flag. Each
 * button click is passed to EditShopCarListener with the row's listPosition, but only while
 * clickable is true and a listener is set. setData stores the bean and count and redraws, so
 * forCar must be set before setData for it to apply.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.view.DotNumView;

/**
 * 编辑购物车
 */
public class ShopCarAddView extends ConstraintLayout {

    /**
     * Shadows View's own clickable state; the overrides below read and write only this flag, and
     * it gates only the three button handlers.
     */
    private boolean clickable = true;
    /**
     * Passed back on every callback so one listener shared by a list can tell which row was
     * clicked.
     */
    private int listPosition;
    private EditShopCarListener listener;
    private int count;

    public TextView plus;
    public TextView reduce;
    public TextView countText;
    public TextView selectType;
    DotNumView redCount;

    /**
     * When true, the view always uses plus/minus mode, whatever the bean says.
     */
    private boolean forCar = false;

    public StoreFoodListBean bean;
    private boolean showSelectType;

    public ShopCarAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ShopCarAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public void setListener(EditShopCarListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        View v = inflate(context, R.layout.view_shopcar_add, this);
        plus = v.findViewById(R.id.plus);
        reduce = v.findViewById(R.id.reduce);
        countText = v.findViewById(R.id.count);
        selectType = v.findViewById(R.id.selectType);
        redCount = v.findViewById(R.id.redCount);

        // Each of the three handlers does nothing while clickable is false or before setListener
        // has been called.
        plus.setOnClickListener(v1 -> {
            if (clickable && listener != null) {
                listener.onPlus(listPosition);
            }
        });
        reduce.setOnClickListener(v12 -> {
            if (clickable && listener != null) {
                listener.onReduce(listPosition);
            }
        });
        selectType.setOnClickListener(v13 -> {
            if (clickable && listener != null) {
                listener.onSelectType(listPosition);
            }
        });
    }

    /**
     * When forCar is false, bean must be non-null, because refreshStatus calls needToShowType on
     * it.
     */
    public void setData(StoreFoodListBean bean, int value) {
        this.bean = bean;
        this.count = value;
        refreshStatus();
    }

    private void refreshStatus() {
        // For example, with forCar false and needToShowType true, only selectType and redCount are
        // shown, and redCount shows the count.
        showSelectType = forCar ? false : bean.needToShowType();
        plus.setVisibility(showSelectType ? View.GONE : View.VISIBLE);
        reduce.setVisibility(showSelectType ? View.GONE : View.VISIBLE);
        countText.setVisibility(showSelectType ? View.GONE : View.VISIBLE);
        selectType.setVisibility(showSelectType ? View.VISIBLE : View.GONE);
        redCount.setVisibility(showSelectType ? View.VISIBLE : View.GONE);
        if (showSelectType) {
            redCount.setDotNumber(count);
        } else {
            // A count of 0 or below leaves only the plus button, so nothing can be reduced past
            // zero from the view.
            if (count < 1) {
                countText.setText("0");
                countText.setVisibility(View.GONE);
                reduce.setVisibility(View.GONE);
            } else {
                countText.setText(String.valueOf(count));
                countText.setVisibility(View.VISIBLE);
                reduce.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    /**
     * 用于购物车中的内容
     */
    public void forCar(boolean forCar) {
        // Only stores the flag; nothing is redrawn until the next setData.
        this.forCar = forCar;
    }

    /**
     * onDelete is never called from this view; ShopCarView calls it from its clear-cart button.
     */
    public interface EditShopCarListener {
        void onPlus(int listPosition);

        void onReduce(int listPosition);

        void onDelete(int listPosition);

        void onSelectType(int listPosition);
    }


}
