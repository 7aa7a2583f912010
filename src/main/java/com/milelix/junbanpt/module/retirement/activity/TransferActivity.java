/*
 * showSearch switches the screen between two states: the tab pager holding the recent and contact
 * fragments, and the search result list with its empty-result text. The search button checks the
 * typed number, hides the keyboard, shows the dialog and calls search. The reply refills
 * searchList and switches to the result state; clearing the box switches back. searchList is the
 * one list instance that the adapter, the row click and showSearch all read, so it is cleared and
 * refilled in place rather than replaced.
 */
package com.milelix.junbanpt.module.retirement.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.retirement.adapter.TransferZuijinAdapter;
import com.milelix.junbanpt.module.retirement.bean.TransferSearchBean;
import com.milelix.junbanpt.module.retirement.bean.TransferzuijinBean;
import com.milelix.junbanpt.module.retirement.fragment.TransferLianxifragment;
import com.milelix.junbanpt.module.retirement.fragment.TransferZuijinFragment;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转赠养老币: pick whom to give pension coins to, from the recent partners (最近), the contacts
 * (联系人) or by searching a pension account number. Every choice opens RetirementDetailsActivity
 * with the partner's user id.
 */
public class TransferActivity extends BaseActivity implements View.OnClickListener {

    private EditText etSearch;
    private ListView lvSearch;
    private TextView tvResult;
    private View llTabs;
    private TransferZuijinAdapter searchAdapter;
    /**
     * This same instance is handed to the adapter, and positions reported by the adapter index
     * into it.
     */
    private List<TransferzuijinBean.DataBean> searchList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("转赠养老币");
        etSearch = findViewById(R.id.etSearch);
        lvSearch = findViewById(R.id.lvSearch);
        tvResult = findViewById(R.id.tvResult);
        llTabs = findViewById(R.id.llTabs);
        findViewById(R.id.rlBack).setOnClickListener(this);
        findViewById(R.id.tvSearch).setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        ViewPager vp = findViewById(R.id.vp);
        SmartTabLayout stl = findViewById(R.id.stl);
        // The order of add calls is the tab order: 最近 is the first page and 联系人 the second.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("最近", TransferZuijinFragment.class)
                .add("联系人", TransferLianxifragment.class)
                .create());
        vp.setAdapter(adapter);
        stl.setViewPager(vp);

        searchAdapter = new TransferZuijinAdapter(searchList, context);
        lvSearch.setAdapter(searchAdapter);
        searchAdapter.setOnItemOtherClick(new TransferZuijinAdapter.OnItemOtherClick() {
            @Override
            public void setOnItemOtherClick(int position) {
                // The position indexes searchList directly, which stays valid because the adapter
                // was refreshed with this same list.
                startActivity(new Intent(context, RetirementDetailsActivity.class).putExtra("id", searchList.get(position).getUserId()));
            }
        });
        // Clearing the search box brings the tabs back.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text that is empty after trimming hides the results. Typing a different
                // non-empty number keeps the old results showing until search is pressed again.
                if (s.toString().trim().isEmpty()) {
                    showSearch(false);
                }
            }
        });
    }

    /**
     * With show true, the tabs hide, the list shows, and tvResult shows only when searchList is
     * empty; with false, both the list and tvResult hide. For example, a search that returns 0
     * records leaves the tabs gone, the list empty and tvResult visible.
     */
    private void showSearch(boolean show) {
        llTabs.setVisibility(show ? View.GONE : View.VISIBLE);
        lvSearch.setVisibility(show ? View.VISIBLE : View.GONE);
        tvResult.setVisibility(show && searchList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks the typed pension account number up (first page of matching accounts).
     */
    private void search(String pensionNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("pensionNo", pensionNo);
        // Only page 1 of at most 20 accounts is requested; further matches are never fetched.
        map.put("current", 1);
        map.put("size", 20);
        RetrofitManager.sendPostRequestJson(Constant.SEARCHACCOUNTPAGE, map, TransferSearchBean.class, new RetrofitManager.AbstractResultHandler<TransferSearchBean>(context) {
            @Override
            public void onBeforeResult() {
                // Dismisses the dialog that onClick showed before calling search.
                dissDialog();
            }

            @Override
            public void onResult(TransferSearchBean bean) {
                // A reply with any code other than 1 leaves the previous list and the current view
                // as they were. Code 1 with null data or records clears the list, which leads to
                // the no-result text.
                if (bean.getCode() == 1) {
                    searchList.clear();
                    if (bean.getData() != null && bean.getData().getRecords() != null) {
                        searchList.addAll(bean.getData().getRecords());
                    }
                    // Refresh is given the same list instance together with the number that was
                    // searched.
                    searchAdapter.Refresh(searchList, pensionNo);
                    showSearch(true);
                }
            }

            @Override
            public void onAfterFailure() {
                disCollentToa();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvSearch:
                String pensionNo = etSearch.getText().toString().trim();
                if (pensionNo.isEmpty()) {
                    ToastUtils.show(context, "请输入对方的养老账号");
                    return;
                }
                hideKeyboard();
                showDialog();
                search(pensionNo);
                break;
        }
    }
}
