/*
 * Lets the user pick a party size, a reservation time and, when the store uses seats, a table,
 * then moves on to the next booking step. initView reads the store id and edit flag from the
 * intent, wires the views, and starts a chain of requests: store detail, then table types, then
 * the maximum table count, which finally hands its data to the picker view. Every change in the
 * picker calls getTableList, which refills the table adapter. Submit checks the choices and stores
 * them in the shared menu helper. It then either returns result 202 in edit mode or opens the next
 * screen for the chosen booking type.
 */
package com.milelix.junbanpt.module.business.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.adapter.SitListAdapter;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.bean.TableCountBean;
import com.milelix.junbanpt.module.business.bean.TableListBean;
import com.milelix.junbanpt.module.business.bean.TableTypeListBean;
import com.milelix.junbanpt.module.business.view.BusiSelectTimeView;
import com.milelix.junbanpt.module.business.vm.ReserveShopCarHelper;
import com.milelix.junbanpt.module.business.vm.ReserveShopMenuContentHelper;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 预约时间选择界面
 */
public class BusiReserveSelectTimeActivity extends BaseActivity {


    /**
     * The "bean" extra carries the company id, which initView reads back into companyId; "foredit"
     * switches the screen into edit mode.
     */
    public static void start(Context context, String bean, boolean forEdit) {
        context.startActivity(new Intent(context, BusiReserveSelectTimeActivity.class).putExtra("bean", bean).putExtra("foredit", forEdit));
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The caller gets
     * request code 1001 back, and submit sets result 202 in edit mode.
     */
    public static void startForEdit(Context context, String bean, boolean forEdit) {
        ((Activity) context).startActivityForResult(new Intent(context, BusiReserveSelectTimeActivity.class).putExtra("bean", bean).putExtra("foredit", forEdit), 1001);
    }

    @BindView(R.id.selectTimeView)
    BusiSelectTimeView selectTimeView;
    @BindView(R.id.sitRecycler)
    RecyclerView sitRecycler;
    @BindView(R.id.onlySit)
    TextView onlySit;
    @BindView(R.id.eatlater)
    TextView eatlater;
    @BindView(R.id.eatnowend)
    TextView eatnowend;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.eatnow)
    TextView eatnow;
    @BindView(R.id.eatnowfront)
    TextView eatnowfront;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.typeTitle)
    TextView typeTitle;
    private View selectView;
    private SitListAdapter flowAdapter;
    private StoreDetailBean storeBean;
    /**
     * Static, so it outlives this instance. It holds the seat setting of the store loaded most
     * recently, and stays -1 until a detail request succeeds.
     */
    public static int storeBeanBus = -1;
    private ReserveShopCarHelper shopCarHelper;
    private boolean forEdit;
    /**
     * Kept in a field so the dialog's close button can dismiss the dialog that contains it.
     */
    TDialog tDialog;
    /**
     * Stays true until the first table list loads. Only the first table load in edit mode
     * restores the earlier table choice.
     */
    private boolean isFirst = true;

    /**
     * Filled from the "bean" extra and placed in the store detail request URL.
     */
    private String companyId = "";

    /**
     * getTableTypeList appends the types that can be booked to this list, and getTableMaxNum then
     * passes it to the picker.
     */
    private List<TableTypeListBean> tableTypeListBean = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_busi_reserve_select_time;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        companyId = getIntent().getStringExtra("bean");
        forEdit = getIntent().getBooleanExtra("foredit", false);
        selectTimeView.forEdit(forEdit);
        if (forEdit) {
            shopCarHelper = ReserveShopCarHelper.getInstance();
            // timeString must contain a space, because the parts before and after it are taken as
            // date and time; without one, index 1 throws.
            selectTimeView.getEditTime(shopCarHelper.timeString.split(" ")[0], shopCarHelper.timeString.split(" ")[1], shopCarHelper.tableBean.getId(), shopCarHelper.peopleCount, shopCarHelper.areaBean.getValue());
        }
        // A tap marks the row and writes the chosen table into the shared cart helper at once, so
        // the helper holds the table before submit runs.
        flowAdapter = new SitListAdapter(context, (view, selectPosition) -> {
            flowAdapter.selectPosition = selectPosition;
            ReserveShopCarHelper.getInstance().tableBean = flowAdapter.getItem(selectPosition);
            flowAdapter.notifyDataSetChanged();
        });
        // With HORIZONTAL orientation the span count is the number of rows, so the tables lie in 2
        // rows and scroll sideways.
        sitRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        sitRecycler.setAdapter(flowAdapter);
        // One listener serves all three booking-type buttons, so they act as a radio group:
        // refreshButton selects only the last button clicked.
        View.OnClickListener listener = v -> {
            selectView = v;
            refreshButton();
        };
        onlySit.setOnClickListener(listener);
        eatlater.setOnClickListener(listener);
        eatnow.setOnClickListener(listener);


        // The checks run in order and stop at the first failure: party size, time, then table, and
        // only after that the booking type.
        submit.setOnClickListener(v -> {
            if (selectTimeView.peopleCount == -1) {
                ToastUtils.show(context, "请选择人数");
            } else if (TextUtils.isEmpty(selectTimeView.selectDate) || selectTimeView.selectDate.length() < 16) {
                ToastUtils.show(context, "请选择预定时间");
            } else if (storeBean.getSeatSetting() == 0 && flowAdapter.selectPosition == -1) {
                ToastUtils.show(context, "请选择桌位");
            } else if (storeBean.getSeatSetting() == 0 && flowAdapter.selectPosition == -1) {
                ToastUtils.show(context, "请选择桌位");
            } else {
                // The picker's values go into the menu helper before the branch, so the edit path
                // and the new-booking path both see them.
                ReserveShopMenuContentHelper.getInstance().init(storeBean.getCompanyId(), null, storeBean.getStoreName(), storeBean,
                        selectTimeView.peopleCount, selectTimeView.selectDate, selectTimeView.tableTypeId);
                if (forEdit) {
                    // In edit mode the booking-type buttons are hidden, so the screen just reports
                    // 202 to the caller that used startForEdit and closes.
                    setResult(202);
                    finish();
                } else {
                    if (onlySit.isSelected()) {
                        // A seat-only booking clears this company's cart and goes straight to the
                        // confirm screen with no dishes.
                        ReserveShopCarHelper.getInstance().clear(storeBean.getCompanyId());
                        ReserveMakesureActivity.start(context, 0, "", false);
                    } else if (eatlater.isSelected() || eatnow.isSelected()) {
                        // The menu screen gets the type as 1 for eat-later and 2 for eat-now.
                        ShopMenuActivity.start(context, storeBean.getCompanyId(), storeBean.getStoreName(), true, eatlater.isSelected() ? 1 : 2);
                    } else {
                        // Reached when none of the visible booking-type buttons is selected;
                        // nothing is saved beyond the helper init above.
                        ToastUtils.show(context, "请选择预定类型");
                    }
                }
            }
        });

        // Any change in the picker reloads the tables.
        selectTimeView.setSelectTimeListener((peopleCount, reserveTime, deskTypeId) -> {
            // The people count, time and desk type from the picker go straight into the table
            // request.
            getTableList(peopleCount, reserveTime, deskTypeId);
        });

        // Shows a full-width bottom dialog. Its text puts the store's deposit percentage into the
        // message, so a deposit of 30 reads "...30%". This needs storeBean to be loaded already.
        tv_fee.setOnClickListener(v -> (tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_fee_notice)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_detail = viewHolder.getView(R.id.tv_detail);
                        tv_detail.setText("商家要求预约每单需预付总额的" + storeBean.getDeposit() + "%");
                        viewHolder.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create()).show());

        requestDetailInfo();
    }

    /**
     * Buttons are compared by identity with the clicked view; while selectView is null, all three
     * are unselected.
     */
    private void refreshButton() {
        onlySit.setSelected(onlySit == selectView);
        eatlater.setSelected(eatlater == selectView);
        eatnow.setSelected(eatnow == selectView);
    }

    /**
     * The progress dialog shown here stays up while the detail, type and max-count requests run
     * one after another. It closes on any failure or non-1 code, or when getTableMaxNum answers.
     */
    private void requestDetailInfo() {
        showDialog();
        // Latitude and longitude come from preferences, and an empty string is sent when none is
        // stored.
        String url = CommonService.getBusiDetailInfo + "?companyId=" + companyId + "&userLatitude=" + SpUtils.getString(context, "latitude", "") + "&userLongitude=" + SpUtils.getString(context, "longitude", "");
        RetrofitManager.sendGetRequest(url,
                new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(BaseRequestResult<StoreDetailBean> result) {
                        if (1 == result.code) {
                            storeBean = result.data;
                            storeBeanBus = result.data.getSeatSetting();
                            title.setText(storeBean.getStoreName());
                            if (!forEdit) {
                                // Each digit found in the mode string turns on one booking option,
                                // so a mode containing "0" and "2" shows seat-only and eat-now,
                                // together with eat-now's two extra views.
                                if (storeBean.getPredeterminedMode().contains("0")) {
                                    onlySit.setVisibility(View.VISIBLE);
                                }
                                if (storeBean.getPredeterminedMode().contains("1")) {
                                    eatlater.setVisibility(View.VISIBLE);
                                }
                                if (storeBean.getPredeterminedMode().contains("2")) {
                                    eatnow.setVisibility(View.VISIBLE);
                                    eatnowend.setVisibility(View.VISIBLE);
                                    eatnowfront.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Edit mode only changes the time and table, so the whole
                                // booking-type section is hidden.
                                onlySit.setVisibility(View.GONE);
                                eatlater.setVisibility(View.GONE);
                                eatnow.setVisibility(View.GONE);
                                eatnowend.setVisibility(View.GONE);
                                eatnowfront.setVisibility(View.GONE);
                                typeTitle.setVisibility(View.GONE);
                            }

                            if (storeBean.getSeatSetting() == 0) {
                                //显示餐位
                                sitRecycler.setVisibility(View.VISIBLE);
                            } else {
                                //隐藏餐位
                                sitRecycler.setVisibility(View.GONE);

                            }
                            // The chain goes on to the next request without closing the progress
                            // dialog.
                            getTableTypeList();
                        } else {
                            dissDialog();
                        }
                    }


                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Posts a JSON body with the party size, time, desk type and the store's company id, and fills
     * the adapter with the tables that can be booked.
     */
    private void getTableList(int num, String reserveTime, String deskTypeId) {
        //请求数据
        Map<String, Object> param = new HashMap<>();
        param.put("num", num);
        param.put("reserveTime", reserveTime);
        param.put("deskTypeId", deskTypeId);
        param.put("companyId", storeBean.getCompanyId());
        RetrofitManager.sendPostRequestJson(CommonService.getTableList, param,
                new TypeToken<BaseRequestResult<List<TableListBean>>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<TableListBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<List<TableListBean>> result) {
                        if (result.code == 1) {
                            // The visibility is set again from the seat setting, since this
                            // response can arrive after the detail request has set it.
                            sitRecycler.setVisibility(storeBean.getSeatSetting() == 0 ? View.VISIBLE : View.GONE);
                            List<TableListBean> newList = new ArrayList<>();
                            for (TableListBean tableListBean : result.data) {
                                // Only tables with whetherUse "0", state "1" and status "0" are
                                // offered.
                                if (tableListBean.getWhetherUse().equals("0") && tableListBean.getState().equals("1") && tableListBean.getStatus().equals("0")) {
                                    newList.add(tableListBean);
                                }
                            }
                            flowAdapter.setDatas(newList);
                            // Restores the earlier table only on the first successful load in edit
                            // mode. If several ids match, the last match wins, and the matched
                            // table is written back into the helper.
                            if (forEdit && isFirst) {
                                for (int i = 0; i < newList.size(); i++) {
                                    if (shopCarHelper.tableBean.getId().equals(newList.get(i).getId())) {
                                        flowAdapter.selectPosition = i;
                                    }
                                }
                                ReserveShopCarHelper.getInstance().tableBean = flowAdapter.getItem(flowAdapter.selectPosition);
                                flowAdapter.notifyDataSetChanged();
                            }
                            // Cleared after any successful load, so later reloads from the picker
                            // keep the user's new choice.
                            isFirst = false;
                        }
                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Keeps only the types whose whetherAppointment is "1", then moves on to the max-count
     * request.
     */
    private void getTableTypeList() {//获取桌位类型列表
        //请求数据
        Map<String, Object> param = new HashMap<>();
        param.put("companyId", storeBean.getCompanyId());
        RetrofitManager.sendPostRequestJson(CommonService.getTableTypeList, param,
                new TypeToken<BaseRequestResult<List<TableTypeListBean>>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<TableTypeListBean>>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<List<TableTypeListBean>> result) {
                        if (result.code == 1) {
                            for (int i = 0; i < result.data.size(); i++) {
                                if (result.data.get(i).getWhetherAppointment().equals("1")) {
                                    tableTypeListBean.add(result.data.get(i));
                                }
                            }
                            getTableMaxNum();
                        } else {
                            dissDialog();
                        }
                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                });
    }

    /**
     * Last step of the load chain. It always closes the progress dialog first, and on success
     * gives the picker the store, the filtered types and the returned num.
     */
    private void getTableMaxNum() {
        //请求数据
        Map<String, Object> param = new HashMap<>();
        param.put("companyId", storeBean.getCompanyId());
        RetrofitManager.sendPostRequestJson(CommonService.getTableMaxNum, param,
                new TypeToken<BaseRequestResult<TableCountBean>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<TableCountBean>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<TableCountBean> result) {
                        // The dialog closes before the code check, so a non-1 response also ends
                        // the loading state.
                        dissDialog();
                        if (result.code == 1) {
                            TableCountBean data = result.data;
                            selectTimeView.setData(storeBean, tableTypeListBean, data.getNum());
                        }
                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }

                });
    }

    /**
     * Sticky delivery means a "BusinessFinish" event posted before this screen subscribed still
     * reaches it, on the main thread, and closes the screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        switch (event.getType()) {
            case "BusinessFinish":
                finish();
                break;
        }
    }


}
