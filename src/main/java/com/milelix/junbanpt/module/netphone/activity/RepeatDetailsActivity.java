/*
 * Lists duplicate contact entries that were saved as a JSON array string under the preference key
 * "RepeatDetailsActivity", shows how many there are, and opens RepeatEditeActivity for the tapped
 * entry. initLoad fills list, builds the adapter over that same list and registers the item
 * listener, so positions reported by the adapter index list directly.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.netphone.adapter.RepeatDetailsAdapter;
import com.milelix.junbanpt.module.netphone.bean.ContactsUserIdExistBean;
import com.milelix.junbanpt.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class RepeatDetailsActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    private RepeatDetailsAdapter adapter;
    /**
     * Passed to the adapter and read by position in the item click listener.
     */
    private List<ContactsUserIdExistBean.Data.UserIdExistList> list = new ArrayList<>();

    @Override
    public void initLoad() {
        // A stored value of exactly "[]" counts as no data and skips parsing, which leaves list
        // empty so the count reads 0.
        if (!SpUtils.getString(context, "RepeatDetailsActivity", "").equals("[]")) {
            list.clear();
            list.addAll(JSON.parseArray(SpUtils.getString(context, "RepeatDetailsActivity", ""), ContactsUserIdExistBean.Data.UserIdExistList.class));
        }

        // For example, three parsed entries give "3个重复数据".
        tvNum.setText(list.size() + "个重复数据");

        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new RepeatDetailsAdapter(R.layout.repeat_item, list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped entry's id, name and phone number are passed as extras named "id",
                // "name" and "phone".
                startActivity(new Intent(context, RepeatEditeActivity.class).putExtra("id", list.get(position).getId()).putExtra("name", list.get(position).getName()).putExtra("phone", list.get(position).getPhoneNumber()));

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repeat_details;
    }

    @Override
    public void initView() {

        title.setText("详情");

    }


    @OnClick(R.id.rlBack)
    public void onClick() {
        finish();
    }
}
