/*
 * Body of a reservation order screen. It inflates view_reserveorderinfo, which hosts a
 * ReserveOrderinfoTopView for the shop and reservation details and an OrderFoodInfoView for the
 * dishes. setData passes the order to both children, then shows or hides the dish list and remark
 * group depending on whether the order is table-only.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.view.order.OrderFoodInfoView;

public class ReserveOrderInfoView extends ConstraintLayout {

    private ReserveOrderinfoTopView topInfoView;
    private OrderFoodInfoView foodInfoView;


    private TextView toolCountText;
    private Group toolCountGroup;
    private TextView bottomDescText;

    private TextView orderNumText, orderTimeText;
    private TextView payTimeText, payTypeText, lastPayTimeText, lastPayTypeText, closeTimeText;
    private Group payTimeGroup, payTypeGroup, orderCloseGroup,  remark;

    public ReserveOrderInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public ReserveOrderInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both constructors run this. It inflates the layout into this view and looks up every child
     * it holds a reference to.
     */
    private void init(Context ctx) {
        View view = inflate(ctx, R.layout.view_reserveorderinfo, this);
        topInfoView = view.findViewById(R.id.infoView);
        foodInfoView = view.findViewById(R.id.foodInfoView);

        toolCountText = view.findViewById(R.id.toolCount);
        toolCountGroup = view.findViewById(R.id.toolCountGroup);
        bottomDescText = view.findViewById(R.id.bottomDesc);

        orderNumText = view.findViewById(R.id.orderNum);
        orderTimeText = view.findViewById(R.id.orderTime);
        payTimeText = view.findViewById(R.id.orderPayTime);
        payTypeText = view.findViewById(R.id.orderPayType);
        closeTimeText = view.findViewById(R.id.orderCloseTime);
        payTimeGroup = view.findViewById(R.id.payTimeGroup);
        payTypeGroup = view.findViewById(R.id.payTypeGroup);
        remark = view.findViewById(R.id.remark);
        orderCloseGroup = view.findViewById(R.id.orderCloseGroup);
        lastPayTimeText = view.findViewById(R.id.orderLastPayTime);
        lastPayTypeText = view.findViewById(R.id.orderLastPayType);
    }


    public void setData(CreateOrderResultBean bean, int type) {
        // The children receive the order before visibility is set, so a hidden food list still
        // holds this order's data. type is passed to OrderFoodInfoView unchanged.
        topInfoView.setData(bean);
        foodInfoView.setData(bean, type);
        // initType must not be null, or equals throws. Visibility here is the reverse of
        // ReserveOrderinfoTopView's remarkGroup: that group shows only for ONLY_TABLE, while this
        // remark shows for every other type.
        if (bean.initType.equals("ONLY_TABLE")) {//只点桌位  没有点菜
            foodInfoView.setVisibility(GONE);
            remark.setVisibility(GONE);
        } else {
            foodInfoView.setVisibility(VISIBLE);
            remark.setVisibility(VISIBLE);
        }
    }

}
