/*
 * Shows the user's coupon list (disType=1) page by page in a pull-to-refresh list, and lets each
 * row either start a QR scan to use the coupon or return it. getData fills the shared list that
 * CouponAdapter2 draws. Pull-down refresh, onResume and a successful return all reset pageIndex
 * and reload page 1, while pull-up load-more appends the next page. The QR button checks
 * permissions, stores the row in scannedItem and opens ZxingActivity. A MessageEvent with the
 * matching tag then opens setDialog, whose OK calls getCoupon on that stored row. EventBus is
 * registered in onCreateView and unregistered in onDestroyView.
 */
package com.milelix.junbanpt.module.delicacy.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.delicacy.MainUsedCardActivity;
import com.milelix.junbanpt.module.delicacy.adapter.CouponAdapter2;
import com.milelix.junbanpt.module.delicacy.bean.FoodEvent;
import com.milelix.junbanpt.module.delicacy.bean.GetCouponBean;
import com.milelix.junbanpt.module.delicacy.bean.MainCardBean;
import com.milelix.junbanpt.module.mine.activity.ZxingActivity;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponFragment2 extends BaseFragment {
    /**
     * Bound by the generated CouponFragment2_ViewBinding and passed to disCollent in loadData; the
     * other views are looked up in init with findViewById.
     */
    @BindView(R.id.icon)
    ImageView icon;
    private RecyclerView rv;
    private CouponAdapter2 adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Handed to the adapter once in init and afterwards only changed in place (clear, addAll)
     * followed by notifyDataSetChanged, so this field is never reassigned.
     */
    private List<MainCardBean.DataBean.RecordsBean> list = new ArrayList<>();
    /**
     * One-based number of the page last requested; each page holds 10 rows, as set in getData's
     * query.
     */
    private int pageIndex = 1;
    private TextView tvResult;
    /**
     * Kept in fields so the dialogs' own button listeners can dismiss them.
     */
    TDialog tDialog1, tDialog2;
    /**
     * Row index of the last QR press; it is passed to setDialog, which does not read it and acts
     * on scannedItem instead.
     */
    private int positions;
    /**
     * Coupon whose QR button was pressed last, kept so the use dialog acts on it even after the
     * list is rebuilt.
     */
    private MainCardBean.DataBean.RecordsBean scannedItem;

    /**
     * Sets up the refresh header and footer and turns off auto load-more, so the next page loads
     * only on an explicit pull-up. It then attaches the adapter to the shared list.
     */
    @Override
    protected void init(View v) {
        rv = v.findViewById(R.id.rv);
        refreshLayout = v.findViewById(R.id.refreshLayout);
        tvResult = v.findViewById(R.id.tvResult);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        refreshLayout.setEnableAutoLoadMore(false);

        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new CouponAdapter2(R.layout.rv_main_coupon_item, list);
        rv.setAdapter(adapter);

        // Child clicks on a row: ivErweima starts the scan-to-use flow and ivErweima1 opens the
        // return dialog.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.ivErweima) {
                // On API 30 and above without all-files access, only the access request is made
                // and no scan starts, so the user has to press again after granting it.
                if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                    RequestPermission.request(getActivity());
                } else {
            // permissionBefore is given the tag "4". Its apply callback runs a runtime check for
            // storage and camera before scanning, while ok scans straight away with the same
            // steps.
            CommonUtil.permissionBefore(getActivity(),"4",new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            CommonUtil.dissmissDialog();
                            // The row is stored before launching because the later EventBus reply
                            // carries no row of its own.
                            positions = position;
                            scannedItem = list.get(position);
                            Intent intent = new Intent(getContext(), ZxingActivity.class);
                            // The row's shop id goes to ZxingActivity under the key "type".
                            intent.putExtra("type", list.get(position).getShopId());
                            startActivity(intent);
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                            // Denied permissions are passed back to CommonUtil with the same tag,
                            // "4".
                            CommonUtil.refusePermission(getActivity(),refusedPermissions,"4");
                        }
                    });
                }
                @Override
                public void ok() {
                    positions = position;
                    scannedItem = list.get(position);
                    Intent intent = new Intent(getContext(), ZxingActivity.class);
                    intent.putExtra("type", list.get(position).getShopId());
                    startActivity(intent);
                }
            });
                }
        } else if (view.getId() == R.id.ivErweima1) {
        setDialog1(position);
        }
        });

        }

        /**
         * Confirmation dialog for returning a coupon. Only btnOk calls getCoupon1, and btnCancel
         * just dismisses. Taps outside do not close it, and it takes 0.8 of the screen width.
         */
        private void setDialog1(int position){
        tDialog1 = new TListDialog.Builder(getChildFragmentManager())
        .setLayoutRes(R.layout.card_dialog_more1)//弹窗布局

        .setGravity(Gravity.CENTER)//居中

        .setDimAmount(0.6f)

        .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 0.8f)

        .setCancelOutside(false)

        .setOnBindViewListener(new OnBindViewListener() {

        @Override

        public void bindView(BindViewHolder viewHolder) {
        viewHolder.setText(R.id.tvContact,"是否退回优惠券，退回后其他用户可以再次抢券");
            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {

@Override

public void onClick(View v) {
        tDialog1.dismiss();
        }

        });

            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {

@Override

public void onClick(View v) {
        tDialog1.dismiss();
            // position is looked up in list only now, when OK is pressed, not when the dialog was
            // opened.
            getCoupon1(position);
        }

        });

        }

        })

        .create()
        .show();
        }

        /**
         * Posts the row's id as disId to RETDISCOUNT. A false data flag or a failure leaves the
         * list as it is.
         */
        private void getCoupon1(int position){
        Map<String, Object> map = new HashMap<>();
        map.put("disId",list.get(position).getId());
        RetrofitManager.sendPostRequestFrom(Constant.RETDISCOUNT, map, GetCouponBean.class, new RetrofitManager.AbstractResultHandler<GetCouponBean>(getActivity()) {
@Override
public void onBeforeResult() {

        }

@Override
public void onResult(GetCouponBean bean) {
        if (bean.isData()){
        ToastUtils.show(getActivity(),"退回优惠券成功");
            // Posted with a null payload, so other screens get only the tag string.
            EventBus.getDefault().post(new FoodEvent("MainShopDetailActivity抢券刷新",null));
            // Clears, then reloads the list from page 1.
            list.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            getData(pageIndex);
        }
        }

@Override
public void onAfterFailure() {

        }
        });
        }


/**
 * Use-confirmation dialog opened from onEvent. btnOk acts on scannedItem, the row stored at the
 * last QR press, and the position argument is not read.
 */
private void setDialog(int position){
        tDialog2 = new TListDialog.Builder(getChildFragmentManager())
        .setLayoutRes(R.layout.card_dialog_more)//弹窗布局

        .setGravity(Gravity.CENTER)//居中

        .setDimAmount(0.6f)

        .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 0.8f)

        .setCancelOutside(false)

        .setOnBindViewListener(new OnBindViewListener() {

        @Override

        public void bindView(BindViewHolder viewHolder) {

        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {

@Override

public void onClick(View v) {
        tDialog2.dismiss();
        }

        });

            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {

@Override

public void onClick(View v) {
        tDialog2.dismiss();
            getCoupon(scannedItem);
        }

        });

        }

        })

        .create()
        .show();
        }

        @Override
public void onResume() {
        super.onResume();
        // Each return to this screen rebuilds the list from page 1.
        list.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        getData(pageIndex);
        }

/**
 * Posts item's id as disId to useDiscount. On a true data flag it shows a toast, posts the refresh
 * FoodEvent and opens MainUsedCardActivity with the shop name and coupon content as extras.
 */
private void getCoupon(MainCardBean.DataBean.RecordsBean item){
        Map<String, Object> map = new HashMap<>();
        map.put("disId",item.getId());
        RetrofitManager.sendPostRequestFrom(CommonService.useDiscount, map, GetCouponBean.class, new RetrofitManager.AbstractResultHandler<GetCouponBean>(getActivity()) {
@Override
public void onBeforeResult() {

        }

@Override
public void onResult(GetCouponBean bean) {
        if (bean.isData()){
        ToastUtils.show(getActivity(),"已使用");
            EventBus.getDefault().post(new FoodEvent("MainShopDetailActivity抢券刷新",null));
            // The coupon is taken when the request is sent, so later list changes do not affect it.
            startActivity(new Intent(getActivity(), MainUsedCardActivity.class)
                    .putExtra("name",item.getShopName())
                    .putExtra("discount",item.getContent()));
        }
        }

@Override
public void onAfterFailure() {

        }
        });
        }

/**
 * Installs the refresh and load-more listeners. finishRefresh and finishLoadMore run right after
 * the request is sent, so the header and footer close without waiting for the reply.
 */
@Override
protected void loadData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
@Override
public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        list.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        getData(pageIndex);
        if (refreshLayout != null) {
        refreshLayout.finishRefresh();
        }
        }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
@Override
public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page and appends it. pageIndex steps back if that page fails, not if it
        // comes back empty.
        pageIndex += 1;
        getData(pageIndex);
        if (refreshLayout != null) {
        refreshLayout.finishLoadMore();
        }
        }
        });
        disCollent(icon);
        }

/**
 * Requests page i: 10 rows, disType=1, newest first. On code 1, page 1 replaces the list and later
 * pages are appended. On any other code or a failure for page 2 or later, pageIndex drops back by
 * one, but only if no later pull-up has moved it on. For example, page 3 fails while pageIndex is
 * 3, so pageIndex becomes 2 and the next pull-up asks for page 3 again.
 */
private void getData(int i){
        RetrofitManager.sendGetRequest(CommonService.getMeDiscountList + "?current=" + i + "&size=10&disType=1&order=desc", MainCardBean.class, new RetrofitManager.AbstractResultHandler<MainCardBean>(getContext()) {

@Override
public void onBeforeResult() {

        }

@Override
public void onResult(MainCardBean bean) {
        if (bean.getCode() == 1){
        // If two page-1 requests overlap, such as onResume and a refresh, the second reply clears
        // the first reply's rows so they do not appear twice.
        if (i == 1){
        list.clear();
        }
        list.addAll(bean.getData().getRecords());
            // The empty-result text depends on the whole list, not on this page, so an empty later
            // page keeps the rows already loaded.
            if (list.size() > 0){
                tvResult.setVisibility(View.GONE);
            }else{
                tvResult.setVisibility(View.VISIBLE);
            }
        adapter.notifyDataSetChanged();
        } else if (i > 1 && pageIndex == i) {
        pageIndex = i - 1;
        }
        }

@Override
public void onAfterFailure() {
        if (i > 1 && pageIndex == i) {
        pageIndex = i - 1;
        }
        }
        });
        }

@Override
protected int getLayoutId() {
        return R.layout.fragment_coupon;
        }

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 注册EventBus服务

        EventBus.getDefault().register(this);

        return super.onCreateView(inflater, container, savedInstanceState);

        }

@Override
public void onDestroyView() {//fragment销毁时 关闭EventBus服务
        EventBus.getDefault().unregister(this);

        super.onDestroyView();

        }


/**
 * ThreadMode.MAIN delivers the event on the main thread, where the dialog has to be shown.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void onEvent(MessageEvent tag) {

        // Only this tag is handled. It opens the use dialog for the item stored in scannedItem.
        if (tag.getType().equals("CouponFragment2对比商户id")) {
            setDialog(positions);
        }

        }
        }
