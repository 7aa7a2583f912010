package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;

/**
 * Delivery block at the top of a takeout or market order's detail: when it is to be delivered,
 * where, and to whom. Inflated from the order info layouts.
 */
public class TakeoutOrderinfoTopView extends ConstraintLayout {

    private TextView sendTimeText;
    private TextView addrText;
    private TextView manText;

    public TakeoutOrderinfoTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TakeoutOrderinfoTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context c) {
        View view = inflate(c, R.layout.view_takeoutorderinfo_top, this);
        sendTimeText = view.findViewById(R.id.sendTime);
        addrText = view.findViewById(R.id.addr);
        manText = view.findViewById(R.id.manname);
    }

    /**
     * An order without takeoutInfo hides the block. An empty delivery time is the "as soon as
     * possible" choice of the order screens.
     */
    public void setData(CreateOrderResultBean order) {
        CreateOrderResultBean.TakeoutInfo info = order.takeoutInfo;
        if (info == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        sendTimeText.setText(TextUtils.isEmpty(info.deliveryTime) ? "尽快送达" : "预计" + info.deliveryTime + "送达");
        addrText.setText(info.deliveryAddress);
        manText.setText((info.deliveryName == null ? "" : info.deliveryName) + " "
                + (info.deliveryPhone == null ? "" : info.deliveryPhone));
    }
}
