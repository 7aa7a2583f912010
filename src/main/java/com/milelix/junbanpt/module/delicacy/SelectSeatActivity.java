/*
 * Builds a seat-booking screen with four horizontal lists for seat, party size, date and time
 * slot, each filled with ten placeholder beans through TestAdapter. initView handles the lists in
 * turn: it sets a horizontal LinearLayoutManager, builds a bean list and attaches a new adapter
 * with that list's item layout. When initView returns, the beans field holds the time-slot list.
 */
package com.milelix.junbanpt.module.delicacy;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.BaiduSearchBean;
import com.milelix.junbanpt.module.delicacy.adapter.TestAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectSeatActivity extends BaseActivity {


    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rb_private)
    RadioButton rbPrivate;
    @BindView(R.id.rb_hall)
    RadioButton rbHall;
    @BindView(R.id.rv_seat)
    RecyclerView rvSeat;
    @BindView(R.id.rv_num)
    RecyclerView rvNum;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_order_seat_menu)
    RadioButton rbOrderSeatMenu;
    @BindView(R.id.rb_order_seat)
    RadioButton rbOrderSeat;

    /**
     * Beans for the list being filled. Each of the four lists below gets its own list of 10 beans.
     */
    private List<BaiduSearchBean> beans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_seat;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        // Orientation is set on this manager after construction; the other three lists pass it to
        // the constructor instead, with reverseLayout false.
        LinearLayoutManager manager = new LinearLayoutManager(this);
// 设置主轴排列方式
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvSeat.setLayoutManager(manager);

        // Ten beans with no fields set; the count fixes how many seat items appear.
        for (int i = 0; i < 10; i++) {
            BaiduSearchBean entity = new BaiduSearchBean();

            beans.add(entity);

        }

        // Reassigning beans below creates new list objects, so the list handed to this adapter is
        // never cleared or changed.
        TestAdapter adapter = new TestAdapter(R.layout.rv_item_seat, beans);
        rvSeat.setAdapter(adapter);



        // -----------------人数
        rvNum.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts a new list of 10 entries for this list.
        beans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            BaiduSearchBean entity = new BaiduSearchBean();

            beans.add(entity);

        }

        TestAdapter adapter2 = new TestAdapter(R.layout.rv_item_select_peson_num, beans);
        rvNum.setAdapter(adapter2);

        // -----------------日期
        rvDate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts a new list of 10 entries for this list.
        beans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            BaiduSearchBean entity = new BaiduSearchBean();

            beans.add(entity);

        }

        // The date list reuses the party-size item layout.
        TestAdapter adapter3 = new TestAdapter(R.layout.rv_item_select_peson_num, beans);
        rvDate.setAdapter(adapter3);


        // -----------------时段时间
        rvTime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts a new list of 10 entries, so each of the four adapters has its own list.
        beans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            BaiduSearchBean entity = new BaiduSearchBean();

            beans.add(entity);

        }

        // The time-slot list uses the rv_item_select_date item layout.
        TestAdapter adapter4 = new TestAdapter(R.layout.rv_item_select_date, beans);
        rvTime.setAdapter(adapter4);
    }

    @OnClick({R.id.ll_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        view.getId();
    }
}
