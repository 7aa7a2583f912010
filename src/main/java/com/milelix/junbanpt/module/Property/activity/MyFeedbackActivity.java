/*
 * Shows a pull-to-refresh list of records and a popup tip anchored to the title-bar icon. initView
 * sets up the header, the footer and the vertical layout. initLoad wires the refresh and load-more
 * listeners, creates the adapter over the shared list and fills the first entry. Every list change
 * goes through getData, which appends one record and notifies the adapter; the list field and
 * pageIndex are the state the listeners share.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.adapter.MyFeedbackAdapter;
import com.milelix.junbanpt.module.mine.bean.EvaluateMineBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业 我的反馈
 */
public class MyFeedbackActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;

    /**
     * The adapter is handed this same list instance, so clearing or appending here and then
     * notifying is how the screen updates; replacing the reference would leave the adapter on the
     * old list.
     */
    private List<EvaluateMineBean.DataBean.RecordsBean> list = new ArrayList<>();
    private MyFeedbackAdapter adapter;
    /**
     * Example: it starts at 1 with one row, two load-mores make it 3 with three rows, and a
     * refresh brings it back to 1 with one row.
     */
    private int pageIndex = 1;
    private TransformersTip transformersTip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_feedback;
    }

    @Override
    public void initView() {
        title.setText("我的反馈");
        rightBtnImage.setImageResource(R.mipmap.pro_yj_quanbu);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Load-more runs only when the user pulls the footer up, not when scrolling reaches the
        // end of the list.
        refreshLayout.setEnableAutoLoadMore(false);

        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    @Override
    public void initLoad() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();
                pageIndex = 1;
                getData(pageIndex);
                // getData returns synchronously, so the header is closed right after the list is
                // rebuilt.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // The adapter must exist before the first getData call, since getData notifies it; the
        // listeners above do not run until a refresh or load-more is triggered.
        adapter = new MyFeedbackAdapter(R.layout.myfeedback_item, list);
        rv.setAdapter(adapter);

        list.clear();
        getData(pageIndex);
    }

    /**
     * The page argument is not read: each call appends one new record with a fixed avatar path and
     * redraws the whole list, so the list grows by one row per call.
     */
    private void getData(int page) {
        EvaluateMineBean.DataBean.RecordsBean evaluateMineBean = new EvaluateMineBean.DataBean.RecordsBean();
        evaluateMineBean.setAvatarPath("111");
        list.add(evaluateMineBean);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rlBack, R.id.right_btn_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn_image:
                (transformersTip = new TransformersTip(rightBtnImage, R.layout.myfeedback_trans) {
                    @Override
                    protected void initView(View rootView) {
                        final TextView tvYi, tvWei;
                        tvYi = (TextView) rootView.findViewById(R.id.tvYi);
                        tvWei = (TextView) rootView.findViewById(R.id.tvWei);
                        // Both options only close the tip; neither changes the list.
                        tvYi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                transformersTip.dismissTip();
                            }
                        });
                        tvWei.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                transformersTip.dismissTip();
                            }
                        });
                    }
                }).setShadowColor(Color.parseColor("#ADADAD"));  // 设置阴影颜色
                transformersTip.setArrowHeightDp(8);                   // 设置箭头高度
                transformersTip.setTipGravity(144);                    // 设置 tip 相对于 target 的位置以及tip内容的对齐方式
                transformersTip.setArrowGravity(257);                  // 设置箭头相对于 tip 的位置
                transformersTip.setTipOffsetXDp(-25);                 // 设置 tip 相对于 target 的水平方向的偏移量
                transformersTip.setBackgroundDimEnabled(true);       // 设置是否有背景变暗效果
                transformersTip.setDismissOnTouchOutside(true);      // 设置点击外部 tip 周围时是否消失
                transformersTip.show();
                break;
        }
    }

}
