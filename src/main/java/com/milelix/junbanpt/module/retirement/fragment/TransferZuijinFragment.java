/*
 * Fetches a list from Constant.RECENTTRANSFEROR into a ListView, and a tap opens
 * RetirementDetailsActivity with the entry's userId under the "id" extra. The adapter is bound
 * once to the dataBeans list made in the constructor. getData later refills that same list in
 * place and calls notifyDataSetChanged, so the list instance must never be replaced.
 */
package com.milelix.junbanpt.module.retirement.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.netphone.utils.SideBar;
import com.milelix.junbanpt.module.retirement.activity.RetirementDetailsActivity;
import com.milelix.junbanpt.module.retirement.adapter.TransferZuijinAdapter;
import com.milelix.junbanpt.module.retirement.bean.TransferzuijinBean;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferZuijinFragment extends BaseFragment {
    TransferZuijinAdapter adapter;
    private ListView rv;
    private TextView tvResult;
    private SideBar quickIndexBar;
    private List<TransferzuijinBean.DataBean> dataBeans;
    public TransferZuijinFragment() {
        // Created here so the adapter built in loadData and the response handler share one
        // instance.
        dataBeans=new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.transfer_zuijin_fragment;
    }

    @Override
    protected void init(View itemView) {
        rv= (ListView)itemView.findViewById(R.id.rv);
        tvResult=(TextView)itemView.findViewById(R.id.tvResult);
        quickIndexBar=(SideBar)itemView.findViewById(R.id.quickIndexBar);
    }

    @Override
    protected void loadData() {
        adapter = new TransferZuijinAdapter(dataBeans, getActivity());
        rv.setAdapter(adapter);
        adapter.setOnItemOtherClick(new TransferZuijinAdapter.OnItemOtherClick() {
            @Override
            public void setOnItemOtherClick(int position) {
                String id=dataBeans.get(position).getUserId();
                startActivity(new Intent(getActivity(), RetirementDetailsActivity.class).putExtra("id",id));
            }
        });
        getData();
    }

    private void getData() {
        Map<String,Object>map=new HashMap<>();
        // The request body carries the id stored in SpUtils under "yanglaoId", or an empty string
        // if none is saved.
        map.put("id", SpUtils.get(getContext(), "yanglaoId", ""));
        RetrofitManager.sendPostRequestJson(Constant.RECENTTRANSFEROR, map, TransferzuijinBean.class, new RetrofitManager.AbstractResultHandler<TransferzuijinBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(TransferzuijinBean transferzuijinBean) {
                // Only code 1 updates the list; any other code leaves the previous entries and the
                // empty-text visibility untouched.
                if (transferzuijinBean.getCode()==1){
                    // Clearing before adding makes each load replace the entries rather than
                    // append to them.
                    dataBeans.clear();
                    dataBeans.addAll(transferzuijinBean.getData());
                    if (dataBeans.size()!=0){
                        tvResult.setVisibility(View.GONE);
                    }else {
                        tvResult.setVisibility(View.VISIBLE);

                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
                // On failure the dialog is dismissed and the list keeps its earlier contents.
                dissDialog();
            }
        });
    }
}
