/*
 * Help and feedback screen: it shows a list of help topics fetched from the server and offers
 * feedback and customer-service actions. initView wires a vertical list to an adapter over the
 * shared list field. initLoad then requests topics of type code "1" and refills that same list in
 * place. Tapping a topic opens HelpDetailsActivity with the topic's title and url.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.module.login.fragment.NetPhoneFragment;
import com.milelix.junbanpt.module.mine.adapter.HelpAdapter;
import com.milelix.junbanpt.module.mine.bean.AboutUsBean;
import com.milelix.junbanpt.utils.Collection;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvKefu)
    TextView tvKefu;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tvFankui)
    TextView tvFankui;
    @BindView(R.id.rv)
    RecyclerView rv;
    private HelpAdapter adapter;
    /**
     * Backs the adapter; it is refilled in place by getUrl, and item positions in the click
     * handler index into it.
     */
    private List<AboutUsBean.DataBean> list = new ArrayList<>();
    TDialog tDialog;
    /**
     * Stays an empty string if reading the version name throws.
     */
    private String version = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {
        title.setText("帮助&反馈");
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new HelpAdapter(R.layout.help_item, list);
        rv.setAdapter(adapter);
        // The position is looked up in list, so list must match what the adapter shows; getUrl
        // keeps them in sync by notifying after each refill.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(context, HelpDetailsActivity.class)
                .putExtra("title", list.get(position).getTitle())
                .putExtra("url", list.get(position).getUrl()));
            }
        });

    }

    @Override
    public void initLoad() {
        try {
            version = AboutUsActivity.getVersionName(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Typecode "1" selects the help topics; the result arrives asynchronously and fills the
        // list later.
        getUrl("1");
        disCollent(icon);
    }

    @OnClick({R.id.rlBack, R.id.tvFankui,R.id.tvKefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFankui:
                // The feedback event is recorded on every tap, before the double-click check, so
                // rapid taps are all counted even though only one opens the screen.
                Collection.getCollection(this, "sum_feedback");
                if (!isDoubleClick()){
                    startActivity(new Intent(context, OpinionUpdataActivity.class));
                }
                break;
            case R.id.tvKefu:
                // Login state is stored as the string "true"; the "" default means a missing flag
                // counts as logged out and leads to the login flow.
                if (!SpUtils.get(context, "isLogin", "").equals("true")) {
                    NetPhoneFragment.login(this);
                }else {
                    MineFragment1.showMsgDialogs(this, "示例客服", "13800000000", "");
                }
                break;
        }
    }

    private void callPhoneXiTong(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    private void getUrl(String s) {
        // The request URL is the topic-list endpoint with typeCode appended as a query parameter,
        // for example typeCode=1.
        RetrofitManager.sendGetRequest(Constant.LISTTITLEBYTYPECODE + "?typeCode=" + s, AboutUsBean.class, new RetrofitManager.AbstractResultHandler<AboutUsBean>(context) {
            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(AboutUsBean bean) {
                // Only code 1 updates the list; any other code leaves the earlier contents in
                // place.
                if (bean.getCode() == 1) {
                    // The adapter was built from this list object, so the list is cleared and
                    // refilled rather than replaced.
                    list.clear();
                    list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }
}
