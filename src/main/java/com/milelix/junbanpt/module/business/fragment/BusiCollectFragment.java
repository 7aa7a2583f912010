/*
 * Lists the user's collected stores from getCollectStores, and opens a store's detail screen when
 * its row is tapped. The right button toggles a manage mode: it flips showCheck on both the
 * fragment and the adapter, shows the delete button and posts a MessageEvent. This fragment
 * receives that event itself and enables delete only if some row is selected. Delete sends the
 * selected company ids to uncollectStores, then on success posts a sticky refresh notice and
 * fetches the list again. The list is fetched when loadData runs and each time the fragment is
 * shown again.
 */
package com.milelix.junbanpt.module.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragmentNow;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.activity.BusinessDetailActivity;
import com.milelix.junbanpt.module.business.adapter.BusiCollectAdapter;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusiCollectFragment extends BaseFragmentNow {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvResult)
    TextView tvResult;

    private BusiCollectAdapter adapter;
    /**
     * Kept in step with adapter.showCheck; the adapter draws the check boxes and the fragment
     * drives the button label and delete visibility.
     */
    private boolean showCheck;//是否显示选择按钮

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches each time the fragment becomes visible, so stores collected or removed
        // elsewhere show up.
        if (!hidden) getData();
    }

    @Override
    public void init(View view) {
        tv_title.setText("收藏");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Uses the company id of the item at the tapped position to open the detail screen.
        adapter = new BusiCollectAdapter(getContext(), (v, position) -> {
            BusinessDetailActivity.start(getContext(), adapter.getItem(position).getCompanyId());
        });
        recyclerView.setAdapter(adapter);

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent("changeSelect0", ""));
            }
        });

        right_btn.setText("管理");
        right_btn.setOnClickListener(v -> {
            // The flipped value is copied to the adapter and the whole list is redrawn so every
            // row shows or hides its check box at once.
            boolean b = !showCheck;
            showCheck = b;
            adapter.showCheck = b;
            adapter.notifyDataSetChanged();

            updateCheckText();
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelect();
            }
        });
    }

    private void updateCheckText() {
        if (showCheck) {
            right_btn.setText("完成");
            delete.setVisibility(View.VISIBLE);

            // Round trip through EventBus to this fragment's own onEvent, which works out whether
            // delete should start out enabled.
            EventBus.getDefault().post(new MessageEvent("BusiCollectFragment是否选中", ""));//刷新删除按钮状态
        } else {
            right_btn.setText("管理");
            delete.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_busicollect;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String type = messageEvent.getType();
        switch (type) {
            case "BusiCollectFragment是否选中":
                // Example: three stores with one selected gives one id, so delete is enabled with
                // the active background; none selected disables it with the other background.
                List<String> ids = new ArrayList<>();
                for (StoreDetailBean bean : adapter.getList()) {
                    if (bean.isSelected()) ids.add(bean.getCompanyId());
                }

                if (ids.size() != 0) {
                    delete.setEnabled(true);
                    delete.setBackgroundResource(R.drawable.bg_cardialog_add);
                } else {
                    delete.setEnabled(false);
                    delete.setBackgroundResource(R.drawable.bg_cardialog_add1);
                }
                break;
        }
    }

    /**
     * The dialog opened here is closed in onBeforeResult. Ids are gathered from the adapter's
     * current selection at tap time.
     */
    private void deleteSelect() {
        showDialog();
        List<String> ids = new ArrayList<>();
        for (StoreDetailBean bean : adapter.getList()) {
            if (bean.isSelected()) ids.add(bean.getCompanyId());
        }

        Map<String, Object> map = new HashMap<>();
        map.put("companyIdList", ids);
        RetrofitManager.sendPostRequestJson(CommonService.uncollectStores, map, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(getContext()) {
            @Override
            public void onBeforeResult() {
                dissDialog();
            }

            @Override
            public void onResult(BaseRequestResult result) {
                // Code 1 means success, the same check getData uses; on any other code the server
                // message is shown and the list is left as it was.
                if (result.code == 1) {
                    ToastUtils.show(getContext(), "删除成功");
                    // Posted as sticky so a subscriber that registers later still receives the
                    // refresh notice.
                    EventBus.getDefault().postSticky(new MsgEvent("美容美发刷新收藏状态", ""));//美容美发刷新收藏状态
                    // Manage mode is not reset after a delete. The refetch calls updateCheckText
                    // again, which re-checks the selection against the new list.
                    loadData();
                } else {
                    ToastUtils.show(getContext(), result.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    public void loadData() {
        getData();
    }

    private void getData() {
        RetrofitManager.sendGetRequest(CommonService.getCollectStores, new TypeToken<BaseRequestResult<List<StoreDetailBean>>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<StoreDetailBean>>>(getContext()) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(BaseRequestResult<List<StoreDetailBean>> result) {
                if (result.code == 1) {
                    // The label and delete state are refreshed after the new list is set, so in
                    // manage mode the enable check runs on the fresh items.
                    adapter.setDatas(result.data);
                    updateCheckText();

                    // A null or empty list shows the tvResult placeholder in place of the list.
                    // Non-success codes change neither view.
                    if (result.data == null || result.data.isEmpty()) {
                        tvResult.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        tvResult.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }
}
