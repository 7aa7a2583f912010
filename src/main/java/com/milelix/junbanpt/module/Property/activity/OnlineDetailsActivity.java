/*
 * Shows a detail screen whose RecyclerView lists records through DoorServiceDetailsAdapter, and
 * handles taps through one onClick that switches on the view id. initLoad gives the shared list
 * field to the adapter, then fills it and tells the adapter to redraw. Depending on the tapped
 * view, a tap closes the screen, opens a bottom dialog, a popup below tv1 or another activity,
 * swaps which of rl1 and ll1 is visible, or restyles tv3, tv4 and tv5 so only the tapped one looks
 * selected. Fields and click routing are set up by OnlineDetailsActivity_ViewBinding, so every
 * annotated id must exist in the layout.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.adapter.DoorServiceDetailsAdapter;
import com.milelix.junbanpt.module.mine.bean.EvaluateMineBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：线上报修详情
 */

public class OnlineDetailsActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right1)
    ImageView right1;
    @BindView(R.id.right2)
    ImageView right2;
    @BindView(R.id.include_title)
    RelativeLayout includeTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ivQuxiadan)
    ImageView ivQuxiadan;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.rv)
    RecyclerView rv;
    private DoorServiceDetailsAdapter adapter;
    /**
     * Backing rows for the adapter; the adapter is built around this one list object, and initLoad
     * refills it in place instead of replacing it.
     */
    private List<EvaluateMineBean.DataBean.RecordsBean> list = new ArrayList<>();
    /**
     * Kept as a field so the dialog's own button listener can reach the dialog to dismiss it; each
     * tap on ivQuxiadan replaces it with a new dialog.
     */
    TDialog tDialog;

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound in OnlineDetailsActivity_ViewBinding, since a
        // missing id makes binding throw.
        return R.layout.activity_online_details;
    }

    @Override
    public void initView() {
        title.setText("详情");
    }

    @Override
    public void initLoad() {
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));//垂直，不倒置
        // The list is passed before it has any items, so the adapter starts out empty.
        adapter = new DoorServiceDetailsAdapter(R.layout.doorservicedetails_item, list);
        rv.setAdapter(adapter);
        // Clearing first keeps a repeated initLoad from stacking extra rows on top of earlier
        // ones.
        list.clear();
        // One bean, with only its avatar path set, is added three times, so all three rows share a
        // single object and a change to it shows in each row.
        EvaluateMineBean.DataBean.RecordsBean bean = new EvaluateMineBean.DataBean.RecordsBean();
        bean.setAvatarPath("111");
        list.add(bean);
        list.add(bean);
        list.add(bean);
        // Needed because the list changed after setAdapter; without it the RecyclerView can keep
        // showing the earlier empty state.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rlBack, R.id.right1, R.id.right2, R.id.tv1, R.id.ivQuxiadan, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv11, R.id.tv12, R.id.rl1, R.id.ll1})
    public void onClick(View view) {
        // Every click listener installed by the binding class lands here, so each case must use an
        // id listed in the annotation above.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv2:
                // GONE removes rl1 from layout entirely, so ll1 takes its space; nothing in this
                // method switches the two back.
                rl1.setVisibility(View.GONE);
                ll1.setVisibility(View.VISIBLE);
                break;
            case R.id.right1:
                break;
            case R.id.right2:
                break;
            case R.id.tv1:
                //服务范围
                showPopupWindow();
                break;
            case R.id.ivQuxiadan:
                // Dialog sits at the bottom, spans the full screen width (aspect 1.0), dims the
                // content behind it by 0.6 and ignores taps outside, so the only dismissal wired
                // here is the tvPay button.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.onlinedetails_dialog)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 1.0f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                View tv = viewHolder.getView(R.id.tvPay);
                                tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Reads the field when tapped, so it dismisses whichever
                                        // dialog the field holds at that moment.
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
                break;
            case R.id.tv11:
                break;
            case R.id.tv12:
                //在线确认
                startActivity(new Intent(context, OnlineSureActivity.class));
                break;
            case R.id.tv3:
                // tv3, tv4 and tv5 act as a single-choice group: the tapped one gets the filled
                // bg_color drawable with color_FFF text, the other two get the bg_shape drawable
                // with a777CE3 text, so after any tap exactly one looks selected.
                tv3.setBackgroundResource(R.drawable.bg_color_777ce3_20dp);
                tv4.setBackgroundResource(R.drawable.bg_shape_777ce3_13dp);
                tv5.setBackgroundResource(R.drawable.bg_shape_777ce3_13dp);
                tv3.setTextColor(getResources().getColor(R.color.color_FFF));
                tv4.setTextColor(getResources().getColor(R.color.a777CE3));
                tv5.setTextColor(getResources().getColor(R.color.a777CE3));
                break;
            case R.id.tv4:
                tv4.setBackgroundResource(R.drawable.bg_color_777ce3_20dp);
                tv3.setBackgroundResource(R.drawable.bg_shape_777ce3_13dp);
                tv5.setBackgroundResource(R.drawable.bg_shape_777ce3_13dp);
                tv4.setTextColor(getResources().getColor(R.color.color_FFF));
                tv3.setTextColor(getResources().getColor(R.color.a777CE3));
                tv5.setTextColor(getResources().getColor(R.color.a777CE3));
                break;
            case R.id.tv5:
                tv5.setBackgroundResource(R.drawable.bg_color_777ce3_20dp);
                tv3.setBackgroundResource(R.drawable.bg_shape_777ce3_13dp);
                tv4.setBackgroundResource(R.drawable.bg_shape_777ce3_13dp);
                tv5.setTextColor(getResources().getColor(R.color.color_FFF));
                tv3.setTextColor(getResources().getColor(R.color.a777CE3));
                tv4.setTextColor(getResources().getColor(R.color.a777CE3));
                break;
        }
    }

    /**
     * Holds the most recently created popup; each showPopupWindow call builds a fresh window and
     * overwrites this reference.
     */
    PopupWindow mPopWindow;

    //服务范围弹框
    private void showPopupWindow() {
        // No parent is given, so the inflated root's layout params are not applied and its size
        // comes from the PopupWindow constructor instead.
        View popupView = LayoutInflater.from(context).inflate(R.layout.pop_fuwu_fanwei, null);
        // Both dimensions wrap the content; focusable together with outside-touchable lets the
        // popup take input and close when the user touches outside it.
        mPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(popupView);
        //显示位置
        mPopWindow.showAsDropDown(tv1);
        //消失监听
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }
}
