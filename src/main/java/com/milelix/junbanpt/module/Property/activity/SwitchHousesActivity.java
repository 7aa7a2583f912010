/*
 * Shows a vertical list of house entries and opens a centered confirmation dialog from the finish
 * control. initLoad attaches a LinearLayoutManager and a SwitchHouseAdapter built over the list
 * field, then calls getUrl, which refills that same list and notifies the adapter. onViewClicked
 * receives the bound clicks and switches on the view id. The back control finishes the screen, and
 * tvFinish builds and shows the dialog, whose buttons close it through the shared tDialog field.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.adapter.SwitchHouseAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;

import java.util.ArrayList;
import java.util.List;

public class SwitchHousesActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Holds the dialog most recently built by a tvFinish click, so that its button listeners can
     * dismiss that exact instance; each click replaces it.
     */
    TDialog tDialog;
    private SwitchHouseAdapter adapter;
    /**
     * Row data for the adapter: getUrl clears and refills this same list object in place, then
     * notifies the adapter that was built from it.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list= new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_houses;
    }

    @Override
    public void initView() {
        title.setText("切换房屋");

    }

    @Override
    public void initLoad() {

        rv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // Each row is inflated from the item layout and bound from the matching element of list.
        adapter = new SwitchHouseAdapter(R.layout.switchhouses_item,list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Must come after the adapter is created, because getUrl calls
        // adapter.notifyDataSetChanged.
        getUrl("1");
    }

    @OnClick({R.id.rlBack, R.id.tvFinish,R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:

                // The dialog is 80% of the screen width with a 0.6 dim, and it is not closed by
                // touches outside, so the buttons wired below are the way to dismiss it.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.switchhouses_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                            // Fills the message and title text views of the dialog layout each
                            // time the dialog binds its views.
                            viewHolder.setText(R.id.tvMsg,"解绑后不能物业缴费等功能，确定解绑房屋？");
                            viewHolder.setText(R.id.tvTitle,"示例小区1栋1单元101室解绑房源");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                // Like the cancel button, the OK button only dismisses the dialog.
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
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


    /**
     * Clears the list so that repeated calls do not grow it, then adds three entries that are all
     * one RecordsBean instance with coupon code "00". Every row therefore shows the same object,
     * and the adapter then redraws all rows.
     */
    private void getUrl(String s) {
        list.clear();
        TobeusedBean.DataBean.RecordsBean beans = new TobeusedBean.DataBean.RecordsBean();
        beans.setCouponCode("00");
        list.add(beans);
        list.add(beans);
        list.add(beans);
        adapter.notifyDataSetChanged();
    }


}
