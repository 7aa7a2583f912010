/*
 * Supplies the page shown under every order tab of ForHereFragment and ReserverFragment, with one
 * instance per tab. onCreateView inflates fragment_pay, binds the RecyclerView, and fills it with
 * a vertical list of ten default-constructed BaiduSearchBean items. A TestAdapter draws these rows
 * using the rv_item_delicacy_order layout. No request is made, so each tab shows the same ten
 * placeholder rows.
 */
package com.milelix.junbanpt.module.delicacyorder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.BaiduSearchBean;
import com.milelix.junbanpt.module.arround.bean.EvaluateBean;
import com.milelix.junbanpt.module.delicacy.adapter.TestAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayFragment extends Fragment {


    View mView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    List<EvaluateBean.DataBean.RecordsBean> mList = new ArrayList<>();
    private static float mPosX;
    private static float mPosY;
    private static float mCurPosX;
    private static float mCurPosY;
    /**
     * Backing list for the adapter; it is refilled on each view creation as described inside
     * onCreateView.
     */
    private List<BaiduSearchBean> beans = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_pay, container, false);

        // Binding has to happen after inflation so recyclerview is non-null on the next line.
        ButterKnife.bind(this, mView);

        // A RecyclerView lays out nothing without a layout manager; LinearLayoutManager gives a
        // vertical single-column list.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // beans is a field, so it is cleared before each onCreateView on the same instance adds
        // ten items. For example, a second view creation still shows 10 rows.
        beans.clear();
        for (int i = 0; i < 10; i++) {
            BaiduSearchBean bean = new BaiduSearchBean();
            beans.add(bean);
        }

        // The adapter is built with the row layout and the ten-item list, so it renders ten rows.
        TestAdapter testAdapter = new TestAdapter(R.layout.rv_item_delicacy_order,beans);


        recyclerview.setAdapter(testAdapter);

        return mView;
    }

    private void getListData() {
    }

}
