/*
 * Shows a detail screen with a horizontal list and a vertical list, both driven by String quick
 * adapters over one shared list. getLayoutId supplies the layout, initView looks up the views and
 * wires the back button, and initLoad attaches a layout manager and adapter to each list. initLoad
 * uses rv and recycler1, which initView assigns, so it must run after initView. A click on the
 * back button finishes the activity.
 */
package com.milelix.junbanpt.module.deliciousfood.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.deliciousfood.adapter.JianKangMainAdapter;
import com.milelix.junbanpt.module.deliciousfood.adapter.JianKangMainDetailAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class JianKangMainDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvName;
    private ImageView search;
    private TextView tvOk;
    private CircleImageView pic;
    private TextView name;
    private TextView desc;
    private RecyclerView rv;
    private JianKangMainAdapter adapter;
    /**
     * Both adapters receive this same instance. It starts empty, so neither list shows rows until
     * strings are added and the adapters are notified.
     */
    private List<String> list = new ArrayList<>();
    private LinearLayout llIsShow;
    private RecyclerView rv1;
    private RecyclerView recycler1;
    private LinearLayout ll1;
    /**
     * Drives recycler1, rendering each string with the item_biaoti row layout.
     */
    JianKangMainDetailAdapter biaotiAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jian_kang_main_detail;
    }

    @Override
    public void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvName = (TextView) findViewById(R.id.tv_name);
        search = (ImageView) findViewById(R.id.search);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        pic = (CircleImageView) findViewById(R.id.pic);
        name = (TextView) findViewById(R.id.name);
        desc = (TextView) findViewById(R.id.desc);
        rv = (RecyclerView) findViewById(R.id.rv);
        recycler1 = (RecyclerView) findViewById(R.id.recycler1);
        llIsShow = (LinearLayout) findViewById(R.id.llIsShow);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        rv1 = (RecyclerView) findViewById(R.id.rv1);
        // The back button is the only view given this listener, so onClick only has to handle
        // iv_back.
        ivBack.setOnClickListener(this);

    }

    @Override
    public void initLoad() {
        //横向
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rv.setLayoutManager(manager);
        //调用adapter适配器
        adapter = new JianKangMainAdapter(R.layout.rv_item_jkmain, list);
        rv.setAdapter(adapter);

        //文字
        LinearLayoutManager manager1 = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        recycler1.setLayoutManager(manager1);
        // This adapter is built over the same list object as the horizontal adapter, so a string
        // added to list appears in both lists once each adapter is notified.
        biaotiAdapter = new JianKangMainDetailAdapter(R.layout.item_biaoti, list);
        recycler1.setAdapter(biaotiAdapter);


    }


    @Override
    public void onClick(View v) {
        // Any id other than iv_back falls through with no effect.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
