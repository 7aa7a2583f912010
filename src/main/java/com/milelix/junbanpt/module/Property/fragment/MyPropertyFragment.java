/*
 * Shows the property home screen: a list of three rows backed by one placeholder record, plus a
 * set of entries that each open a feature screen. Views are bound through ButterKnife, so they
 * must be bound before loadData sets up the RecyclerView, whose adapter shares the fragment's
 * list. A single onClick handles every annotated view, switching on its id to start an activity.
 * For ivClick, it instead builds a bottom dialog whose pay entry opens another screen.
 */
package com.milelix.junbanpt.module.Property.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.Property.activity.ChooseCommunityActivity;
import com.milelix.junbanpt.module.Property.activity.DoorServiceActivity;
import com.milelix.junbanpt.module.Property.activity.HouseRentalActivity;
import com.milelix.junbanpt.module.Property.activity.OnePaymentActivity;
import com.milelix.junbanpt.module.Property.activity.OnlineReportActivity;
import com.milelix.junbanpt.module.Property.activity.ProReturnActivity;
import com.milelix.junbanpt.module.Property.activity.PropertyActivity1;
import com.milelix.junbanpt.module.Property.activity.PropertyAnnouncementDetailsActivity;
import com.milelix.junbanpt.module.Property.activity.SecondHandActivity;
import com.milelix.junbanpt.module.Property.activity.SwitchHousesActivity;
import com.milelix.junbanpt.module.Property.activity.VisitorApplyActivity;
import com.milelix.junbanpt.module.Property.adapter.MyPropertyAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyPropertyFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Handed to the adapter in loadData and then filled in place by getData, which calls
     * notifyDataSetChanged afterwards.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();
    private MyPropertyAdapter adapter;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;

    @BindView(R.id.ivClick)
    ImageView ivClick;
    /**
     * Kept in a field so the listeners built inside the dialog can dismiss it; each tap on ivClick
     * replaces it with a new dialog.
     */
    TDialog tDialog;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myproperty;
    }

    @Override
    protected void init(View v) {

    }

    @Override
    protected void loadData() {
        // The layout manager is set here because init is empty, and the RecyclerView lays out no
        // rows without one.
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter is created before getData because getData ends with
        // adapter.notifyDataSetChanged and would throw if the adapter were still null.
        adapter = new MyPropertyAdapter(R.layout.myproperty_item, list);
        rv.setAdapter(adapter);
        // Clearing before the fill means a repeated loadData still leaves exactly three rows
        // rather than six.
        list.clear();
        getData(1);
    }

    /**
     * Adds one record object three times, so all three rows share one instance; the page argument
     * is not read.
     */
    private void getData(int pageIndex) {
        TobeusedBean.DataBean.RecordsBean bean = new TobeusedBean.DataBean.RecordsBean();
        bean.setCouponCode("00");
        list.add(bean);
        list.add(bean);
        list.add(bean);
        adapter.notifyDataSetChanged();

    }

    /**
     * Every id listed here reaches the switch below; tvBack, iv_voice, tv8, tv10, iv1 and iv2 have
     * no case, so taps on them do nothing.
     */
    @OnClick({R.id.tvBack, R.id.ivClick, R.id.tv_location, R.id.iv_voice, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4,
            R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10, R.id.tv11, R.id.iv1, R.id.iv2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                // Each case starts a screen with a bare Intent, so no data about the current
                // selection is passed along.
                startActivity(new Intent(getContext(), ChooseCommunityActivity.class));
                break;
            case R.id.tv1:
                startActivity(new Intent(getContext(), SwitchHousesActivity.class));
                break;
            case R.id.tv5:
                startActivity(new Intent(getContext(), DoorServiceActivity.class));
                break;
            case R.id.tv6:
                startActivity(new Intent(getContext(), SecondHandActivity.class));
                break;
            case R.id.tv7:
                startActivity(new Intent(getContext(), HouseRentalActivity.class));
                break;
            case R.id.tv3://访客申请
                startActivity(new Intent(getContext(), VisitorApplyActivity.class));
                break;
            case R.id.tv9://地产业务
                startActivity(new Intent(getContext(), ProReturnActivity.class));
                break;
            case R.id.tv2://缴费
                startActivity(new Intent(getContext(), OnePaymentActivity.class));
                break;
            case R.id.tv11:
                startActivity(new Intent(getContext(), PropertyAnnouncementDetailsActivity.class));
                break;
            case R.id.tv4://在线报修
                startActivity(new Intent(getContext(), OnlineReportActivity.class));
                break;
            // Bottom dialog at full screen width over a dimmed background; tapping outside does
            // not close it. iv4 dismisses it, and tvPay dismisses it after opening another screen.
            case R.id.ivClick:
                //对话框如下
                tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                        .setLayoutRes(R.layout.myproperty_dialog)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect((Activity) Objects.requireNonNull(getActivity()), 1f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.getView(R.id.iv4).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tvPay).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The new screen is started before the dismiss, using the
                                        // fragment's context rather than the dialog's.
                                        startActivity(new Intent(getContext(), PropertyActivity1.class));
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
                break;
        }
    }
}
