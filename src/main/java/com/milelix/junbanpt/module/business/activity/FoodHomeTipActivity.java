/*
 * Opens a screen from the food list's tip action that shows a vertical list. The list uses a
 * TempRecordAdapter and starts with no data, and initLoad requests nothing. The name, time and
 * status views are bound here, but nothing in this class writes to them.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.business.adapter.TempRecordAdapter;

public class FoodHomeTipActivity extends BaseActivity {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private TempRecordAdapter adapter;
    public static void start(Context c){
        Intent it=new Intent(c,FoodHomeTipActivity.class);
        c.startActivity(it);
    }

    @Override
    public void initLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_food_home_tip;
    }

    @Override
    public void initView() {

        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter is built with null as its second argument, so whatever fills the list must
        // come from the adapter itself or from code outside this class.
        adapter=new TempRecordAdapter(context,null);
        recycler.setAdapter(adapter);
    }
}
