/*
 * Loads contact records from the local database, keeps those that pass the id and app filters,
 * sorts them with PinyinComparator and shows them in a ListView beside a SideBar letter index. A
 * tap sends a GET with the contact's userId, and on code 1 it POSTs the returned clientId to
 * Constant.OPENORNOT. Only when that reply's result is true does it open
 * RetirementDetailsActivity; otherwise it shows a toast. init must run before loadData, because
 * getData writes to the views that init looks up.
 */
package com.milelix.junbanpt.module.retirement.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.EnterpriseDetailsImBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.utils.PinyinComparator;
import com.milelix.junbanpt.module.netphone.utils.SideBar;
import com.milelix.junbanpt.module.retirement.activity.RetirementDetailsActivity;
import com.milelix.junbanpt.module.retirement.adapter.TransferLianxiAdapter;
import com.milelix.junbanpt.module.retirement.bean.RetirementIsChooseBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferLianxifragment extends BaseFragment implements SideBar.OnTouchingLetterChangedListener{
    /**
     * Created only in getData, and only when at least one contact passes the filters; otherwise it
     * stays null and letter touches fall back to position 0.
     */
    TransferLianxiAdapter adapter;
    private ListView rv;
    private TextView tvResult;
    private SideBar quickIndexBar;
    @Override
    protected int getLayoutId() {
        return R.layout.transfer_lianxi_fragment;
    }

    @Override
    protected void init(View itemView) {
        rv= (ListView) itemView.findViewById(R.id.rv);
        tvResult=(TextView)itemView.findViewById(R.id.tvResult);
        quickIndexBar = (SideBar)itemView.findViewById(R.id.quickIndexBar);
        /**
         * 设置右侧触摸监听
         */
        quickIndexBar.setOnTouchingLetterChangedListener(this);
    }



    @Override
    protected void loadData() {
        getData();
    }

    private void getData() {
        // Final so the click callback can read it. Adapter positions index into this list after
        // sorting, so it must not be reordered or rebuilt while the adapter is shown.
        final List<ContactBean> listUserInfo=new ArrayList<>();
        List<ContactBean> allLianxiList = Model.getInstance().getDbManager().getContactTableListDao().getAllContact();
        for(ContactBean contactBean:allLianxiList){
            // A contact is kept only when its id does not start with "t", its id is non-empty, its
            // app name code is not "shop_app" and its userId is not empty.
            if(!contactBean.getId().startsWith("t")){
                if(contactBean.getId().length()>0){
                    if(!contactBean.getAppNameCode().equals("shop_app")){
                        if(!contactBean.getUserId().equals("")){
                            listUserInfo.add(contactBean);
                        }
                    }
                }
            }
        }
        if(listUserInfo.size()!=0){
            // Sorting happens before the adapter is built, so a tapped position maps to the sorted
            // order the user sees.
            Collections.sort(listUserInfo, new PinyinComparator());
            adapter = new TransferLianxiAdapter(listUserInfo, getActivity());
            rv.setAdapter(adapter);
            adapter.setOnItemOtherClick(new TransferLianxiAdapter.OnItemOtherClick() {
                @Override
                public void setOnItemOtherClick(int position) {
                    // The URL is the CommonService.IsInMyCIontact prefix with the userId appended;
                    // this handler's onResult sends the second request.
                    RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + listUserInfo.get(position).getUserId(), EnterpriseDetailsImBean.class, new RetrofitManager.AbstractResultHandler<EnterpriseDetailsImBean>(getContext()) {
                        @Override
                        public void onBeforeResult() {

                        }

                        @Override
                        public void onResult(EnterpriseDetailsImBean enterpriseDetailsImBean) {
                            // Any other code ends the flow with no feedback, and both failure
                            // handlers are empty as well.
                            if (enterpriseDetailsImBean.getCode()==1){
                                Map<String,Object>map=new HashMap<>();
                                // The second request identifies the user by the clientId from the
                                // first response, not by the local userId.
                                map.put("userId",enterpriseDetailsImBean.getData().getClientId());
                                RetrofitManager.sendPostRequestJson(Constant.OPENORNOT, map, RetirementIsChooseBean.class, new RetrofitManager.AbstractResultHandler<RetirementIsChooseBean>(getContext()) {
                                    @Override
                                    public void onBeforeResult() {

                                    }

                                    @Override
                                    public void onResult(RetirementIsChooseBean retirementIsChooseBean) {
                                        if (retirementIsChooseBean.getCode()==1){
                                            if (retirementIsChooseBean.getData().isResult()){
                                            // The details screen receives the local userId under
                                            // "imUserId", not the clientId.
                                            String id=listUserInfo.get(position).getUserId();
                                            startActivity(new Intent(getActivity(), RetirementDetailsActivity.class).putExtra("imUserId",id));
                                                }else {
                                                ToastUtils.show(getContext(),"此用户未开通养老账户，无法接受转赠。");
                                            }
                                        }

                                    }

                                    @Override
                                    public void onAfterFailure() {

                                    }
                                });
                            }
                        }

                        @Override
                        public void onAfterFailure() {

                        }
                    });

                }
            });
        }else {
            // With no contacts the list gets no adapter, and the empty-state text is shown
            // instead.
            tvResult.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        /**
         * 该字母首次出现的位置
         */
        int position = 0;
        // Starts at 0, so before any adapter exists a touch scrolls to the top; otherwise the
        // adapter gives the first position of the touched letter, or -1 when there is none.
        if (adapter != null) {
            position = adapter.getPositionForSection(s.charAt(0));
        }

        if (position != -1) {
            rv.setSelection(position);
        }else {
            // For a letter with no entries only "#" jumps to the top; any other missing letter
            // leaves the list where it is.
            if (s.contains("#")){
                rv.setSelection(0);
            }
        }
    }
}
