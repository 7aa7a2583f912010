/*
 * Sets up a food-menu search screen whose current-search list shows ten placeholder entries laid
 * out as wrapping chips. initView gives rvNow a flexbox layout that places items left to right and
 * wraps them onto new rows, then binds ten empty BaiduSearchBean objects through TestAdapter. The
 * back view is the only one handling clicks; it closes the screen.
 */
package com.milelix.junbanpt.module.delicacy;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.BaiduSearchBean;
import com.milelix.junbanpt.module.delicacy.adapter.TestAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchFoodMenuActivity extends BaseActivity {


    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.rv_now)
    RecyclerView rvNow;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Backing list for rvNow, filled once in initView.
     */
    private List<BaiduSearchBean> beans=new ArrayList<>();

    @Override
    public void initView() {

        // 当前搜索
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
// 设置主轴排列方式
        manager.setFlexDirection(FlexDirection.ROW);
// 设置是否换行
        manager.setFlexWrap(FlexWrap.WRAP);
// 设置子 item 的摆放
        manager.setJustifyContent(JustifyContent.FLEX_START);
        rvNow.setLayoutManager(manager);

        // Ten beans with no fields set; this count fixes how many chips rvNow shows.
        for (int i = 0; i < 10; i++) {
            BaiduSearchBean entity = new BaiduSearchBean();

beans.add(entity);

        }

        // The list is filled before the adapter is attached, so the first layout pass already has
        // all ten items.
        TestAdapter adapter=new TestAdapter(R.layout.rv_item_delicacy_search,beans);
        rvNow.setAdapter(adapter);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_food_menu;
    }

    @Override
    public void initLoad() {

    }

    /**
     * Bound to iv_back only; finishing returns to the previous screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {

        finish();
    }
}
