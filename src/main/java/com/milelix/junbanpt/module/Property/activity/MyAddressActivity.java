/*
 * Manages the user's saved addresses: loads them from the server into a RecyclerView and lets each
 * row toggle its default flag, open an edit screen or delete the address. The list field is shared
 * with the adapter, and getData refills it in place and also toggles the empty-state view. A
 * successful delete posts a refresh event that onEvent turns into a reload, while a default toggle
 * reloads directly and scrolls to the top. Adding opens the add screen only while fewer than ten
 * addresses are loaded.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.adapter.MyAddressAdapter;
import com.milelix.junbanpt.module.Property.bean.MyAddressBean;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressActivity extends BaseActivity {


    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.ivNo)
    TextView ivNo;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvFinish)
    TextView tvFinish;


    private MyAddressAdapter adapter;
    /**
     * The adapter holds this list, so getData clears and refills this same object rather than
     * replacing it.
     */
    private List<MyAddressBean.Data> list = new ArrayList<>();
    private int pageIndex = 1;

    @OnClick({R.id.rlBack,R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                // The cap counts the addresses loaded now: with 9 loaded the add screen opens, and
                // with 10 the toast is shown instead.
                if (list.size() < 10) {
                    // The "no" type extra marks a new address; the row edit path passes "yes" plus
                    // the address id.
                    startActivity(new Intent(context, MyAddressAddActivity.class).putExtra("type", "no"));
                }else{
                    ToastUtils.show(context,"最多录入10条地址");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    public void initView() {
        title.setText("我的地址");
    }

    @Override
    public void initLoad() {
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new MyAddressAdapter(R.layout.myaddress_item, list);
        rv.setAdapter(adapter);


        // The first load starts after the adapter is attached, so its result fills a list that is
        // already on screen.
        getData("");
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        // Sends the opposite of the current flag: 0 becomes 1, and any other value
                        // becomes 0.
                        if (list.get(position).getDefaultAddress() == 0) {
                            moren(list.get(position).getId(), 1);
                        } else {
                            moren(list.get(position).getId(), 0);
                        }
                        break;
                    case R.id.iv1:
                        startActivity(new Intent(context, MyAddressAddActivity.class).putExtra("type", "yes").putExtra("id",list.get(position).getId()));
                        break;
                    case R.id.tvDelete:
                        delete(list.get(position).getId());
                        break;
                }
            }
        });

        disCollent(icon);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent event) {
        // Only the refresh event type is handled; it reloads without moving the scroll position.
        switch (event.getType()) {
            case "更新我的地址列表":
                getData("");
                break;
        }
    }

    /**
     * A type of "1" scrolls back to the first row after the reload; any other value, such as the
     * empty string, keeps the current position. It must not be null.
     */
    private void getData(String type) {
        RetrofitManager.sendGetRequest(Constant.QUERYALLADDRESS, MyAddressBean.class,
                new RetrofitManager.AbstractResultHandler<MyAddressBean>(context) {
                    @Override
                    public void onResult(MyAddressBean bean) {
                        // Only code 1 counts as success; any other code leaves the current rows
                        // and the empty-state view unchanged.
                        if (bean.getCode() == 1) {
                            list.clear();
                            list.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                            // ivNo is the empty-state view: visible with zero addresses, hidden
                            // otherwise.
                            if (list.size() == 0) {
                                ivNo.setVisibility(View.VISIBLE);
                            } else {
                                ivNo.setVisibility(View.GONE);
                            }
                            if (type.equals("1")) {
                                rv.scrollToPosition(0);
                            }
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }


    /**
     * Deletes by id; the server message is toasted whatever the result code.
     */
    private void delete(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        RetrofitManager.sendPostRequestJson(Constant.DELADDRESS, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult bean) {
                ToastUtils.show(context,bean.getMsg());
                if (bean.getCode() == 1) {
                    // The reload goes through the default EventBus and reaches this screen through
                    // onEvent, so any other subscriber that handles this event type reacts as
                    // well.
                    EventBus.getDefault().post(new MessageEvent("更新我的地址列表",""));
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    /**
     * Sets the address's defaultAddress field to type, which the checkbox handler passes as 1 or
     * 0, and on success reloads with scroll-to-top.
     */
    private void moren(String id, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("defaultAddress", type);

        RetrofitManager.sendPostRequestJson(Constant.UPDATESTATEADDRESS, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult bean) {
                ToastUtils.show(context,bean.getMsg());
                if (bean.getCode() == 1) {
                    getData("1");
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


}
