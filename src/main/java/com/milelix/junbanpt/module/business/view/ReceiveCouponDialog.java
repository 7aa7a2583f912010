/*
 * Bottom-anchored dialog that lists a shop's vouchers fetched from the server. The constructor
 * builds the adapter over voucherList and starts the first fetch. Each reply with code 1 replaces
 * the list contents and redraws the rows. Tapping a row's submit button on an unclaimed voucher
 * passes its id to SelectDishCountListener. The dialog does not claim the voucher itself, and the
 * caller can call refresh to fetch again.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseDialog;
import com.milelix.junbanpt.module.business.adapter.ReceiveCouponAdapter;
import com.milelix.junbanpt.module.business.bean.ShopCouponBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class ReceiveCouponDialog extends BaseDialog {

    private SelectDishCountListener selectListener;

    private RecyclerView recyclerView;

    private ImageView closeIcon;

    private TextView submit;

    /**
     * The adapter and the fetch share this one list. getCoupon clears and refills this same
     * instance rather than replacing it, so the adapter always sees the current entries.
     */
    private List<ShopCouponBean.DataDTO.VoucherListDTO> voucherList = new ArrayList<>();

    ReceiveCouponAdapter receiveCouponAdapter;

    private String name;

    private String id;

    private String useScope;


    public ReceiveCouponDialog(Context context,String name,String id,String useScope,SelectDishCountListener selectListener) {
        super(context, R.layout.dialog_receive_coupon_item, false, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        this.selectListener = selectListener;
        this.name = name;
        this.id = id;
        this.useScope = useScope;
        receiveCouponAdapter = new ReceiveCouponAdapter(R.layout.rv_item_receive_coupon,voucherList,name);
        // recyclerView is assigned only in initView, so initView must already have run by this
        // point.
        recyclerView.setAdapter(receiveCouponAdapter);
        receiveCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Clicks on any other child view in the row are ignored.
                if (view.getId() == R.id.submit){
                    // only coupons not yet received can be claimed
                    if (voucherList.get(position).getReceiveFlag() == 0)
                        selectListener.onSelectDishCount(voucherList.get(position).getId());
                }
            }
        });
        // The first fetch starts at construction, so the list may already be filled by the time
        // the dialog is shown.
        getCoupon();
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv);
        closeIcon = findViewById(R.id.iv_close);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        closeIcon.setOnClickListener(view -> {
            dismiss();
        });
    }
    
    private void getCoupon() {
        // The URL is built by appending id directly after CommonService.getCoupon, then the stored
        // userId (empty if none is saved) and useScope.
        RetrofitManager.sendGetRequest(CommonService.getCoupon + id + "&userId=" + SpUtils.get(context,"userId", "")+ "&useScope=" + useScope, ShopCouponBean.class, new RetrofitManager.AbstractResultHandler<ShopCouponBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ShopCouponBean bean) {
                // For any code other than 1, the list keeps its previous entries and the rows are
                // not redrawn.
                if (bean.getCode().intValue() == 1){
                    voucherList.clear();
                    voucherList.addAll(bean.getData().getVoucherList());
                    receiveCouponAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    public interface SelectDishCountListener {
        void onSelectDishCount(String id);
    }

    /**
     * Reruns the same request with the id and useScope given at construction.
     */
    public void refresh(){
        getCoupon();
    }
}
