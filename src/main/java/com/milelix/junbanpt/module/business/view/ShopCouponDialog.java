/*
 * A bottom dialog that lists the user's usable and unusable coupons for one store and order price,
 * fetched from the server when the dialog is built. The two lists are owned here and shared with
 * their adapters, so they are changed in place and then the adapters are notified. Tapping a
 * usable coupon keeps at most one coupon checked and reports the tapped coupon to
 * SelectDishCountListener. The coupon whose id equals couponId starts out checked.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseDialog;
import com.milelix.junbanpt.module.business.adapter.ShopCouponAdapter;
import com.milelix.junbanpt.module.business.adapter.ShopUnusedCouponAdapter;
import com.milelix.junbanpt.module.business.bean.UseCouponBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class ShopCouponDialog extends BaseDialog {

    private RecyclerView recyclerView,unuseRecyclerView;
    private ImageView closeIcon;
    ShopCouponAdapter receiveCouponAdapter;
    ShopUnusedCouponAdapter shopUnusedCouponAdapter;
    private TextView tv_use_number, tv_unuse_number,submit;
    private SelectDishCountListener selectListener;
    /**
     * The adapters hold these same instances, so they must be changed in place, never reassigned.
     */
    private List<UseCouponBean.DataDTO.AvailableListDTO> availableList=new ArrayList<>();
    private List<UseCouponBean.DataDTO.UnavailableListDTO> unavailableList=new ArrayList<>();
    private String price,id,useScope,name,couponId;



    /**
     * recyclerView and unuseRecyclerView are assigned only in initView, so the setAdapter calls
     * below need the base constructor to have run initView already.
     */
    public ShopCouponDialog(Context context, String couponId, String price, String id, String useScope, String name, SelectDishCountListener selectListener) {
        super(context, R.layout.dialog_use_coupon_item, false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        this.selectListener = selectListener;
        this.price=price;
        this.id=id;
        this.useScope=useScope;
        this.name=name;
        this.couponId=couponId;

        receiveCouponAdapter = new ShopCouponAdapter(R.layout.rv_item_shop_coupon,availableList,name);
        recyclerView.setAdapter(receiveCouponAdapter);
        receiveCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A single-choice toggle. Tapping the checked coupon clears every check. Tapping
                // another one clears all, then checks it: with A checked, tapping B leaves only B
                // checked.
                if (availableList.get(position).isCheck()){
                    availableList.get(position).setCheck(false);
                    for (UseCouponBean.DataDTO.AvailableListDTO availableListDTO : availableList) {
                        availableListDTO.setCheck(false);
                    }
                }else {
                    for (UseCouponBean.DataDTO.AvailableListDTO availableListDTO : availableList) {
                        availableListDTO.setCheck(false);
                    }
                    availableList.get(position).setCheck(true);
                }

                receiveCouponAdapter.notifyDataSetChanged();
                // Called for both select and deselect, so the receiver must read isCheck to tell
                // which; selectListener must not be null.
                selectListener.onSelectDishCount(availableList.get(position));
            }
        });

        shopUnusedCouponAdapter = new ShopUnusedCouponAdapter(R.layout.rv_item_shop_unused_coupon,unavailableList,name);
        unuseRecyclerView.setAdapter(shopUnusedCouponAdapter);

        // Runs last so both adapters exist before onResult notifies them.
        getCoupon();

    }


    @Override
    public void initView() {

        recyclerView = findViewById(R.id.rv);
        unuseRecyclerView = findViewById(R.id.rv_unuse);
        closeIcon = findViewById(R.id.iv_close);
        tv_use_number = findViewById(R.id.tv_use_number);
        tv_unuse_number  = findViewById(R.id.tv_unuse_number);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        unuseRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        closeIcon.setOnClickListener(v -> ShopCouponDialog.this.dismiss());


    }

    public interface SelectDishCountListener {
        void onSelectDishCount(UseCouponBean.DataDTO.AvailableListDTO availableCoupon );
    }

    /**
     * The URL is built by plain string joining: the store id goes straight after the base path,
     * then the userId from preferences (default empty), useScope and the due price. No value is
     * URL-encoded.
     */
    private void getCoupon() {

        RetrofitManager.sendGetRequest(CommonService.getUserCouponList+id+"&userId="+SpUtils.get(context,"userId","")+
                        "&useScope="+useScope+"&dueChargePrice="+price
                , UseCouponBean.class,
                new RetrofitManager.AbstractResultHandler<UseCouponBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(UseCouponBean result) {
                        // Any other response, or a failure, leaves both lists and the count
                        // headers unchanged.
                        if (1 == result.getCode() && result.getData()!=null && result.getData().getAvailableList()!=null) {
                            availableList.clear();
                            availableList.addAll(result.getData().getAvailableList());
                            for (UseCouponBean.DataDTO.AvailableListDTO availableListDTO : availableList) {
                                // Restores the earlier choice; if couponId is null or matches
                                // nothing, no coupon starts checked.
                                if (availableListDTO.getId().equals(couponId)){
                                    availableListDTO.setCheck(true);
                                }else {
                                    availableListDTO.setCheck(false);
                                }
                            }
                            List<UseCouponBean.DataDTO.UnavailableListDTO> unavailable = result.getData().getUnavailableList();
                            // A null unavailable list is skipped here and counted as 0 in the
                            // header.
                            if (unavailable != null) {
                                unavailableList.addAll(unavailable);
                            }
                            // The headers show the counts, for example "可用代金券(3)" when three
                            // coupons are usable.
                            tv_use_number.setText("可用代金券("+result.getData().getAvailableList().size()+")");
                            tv_unuse_number.setText("不可用代金券("+(unavailable == null ? 0 : unavailable.size())+")");
                            receiveCouponAdapter.notifyDataSetChanged();
                            shopUnusedCouponAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onAfterFailure() {


                    }
                });

    }

}
