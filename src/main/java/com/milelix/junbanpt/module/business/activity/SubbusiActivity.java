/*
 * Lists the sub-stores of the company whose id arrives in the launching intent, with per-row
 * actions to open, call or message a store. initView builds the adapter and its listeners;
 * initLoad fetches the sub-store list, and its callback relies on the adapter initView created. A
 * row tap opens BusinessDetailActivity. The call and chat buttons both go through getCompany,
 * which fetches that store's service staff and then either places a call through HeartService or
 * opens a single chat with the first staff member. An empty staff list only shows a toast.
 */
package com.milelix.junbanpt.module.business.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.wildfirechat.model.Conversation;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.business.adapter.SubbusiAdapter;
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class SubbusiActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tvResult)
    TextView tvResult;
    private SubbusiAdapter adapter;
    /**
     * Backing list for the adapter; each successful load appends to it rather than replacing it.
     */
    List<StoreDetailBean> beans = new ArrayList<>();
    private String id;
    /**
     * Holds the last successful staff response from getCompany.
     */
    private CompanyBean companyBean;

    /**
     * Static launcher; the id extra it sets is what initView reads back as the parent company id.
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, SubbusiActivity.class)
                .putExtra("id", id));
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_subbusi;
    }

    @Override
    public void initView() {

        id = getIntent().getStringExtra("id");

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The lambdas read the adapter field when clicked, not when created, so it is already
        // assigned by the time any row is tapped.
        adapter = new SubbusiAdapter(context, (view, position) ->
                BusinessDetailActivity.start(context, adapter.getItem(position).getCompanyId()),
                new SubbusiAdapter.ContactStoreListener() {
            @Override
            public void onCall(int p) {
                // Both buttons share getCompany, and the flag picks the action: true places a
                // call, false opens a chat.
                getCompany(true, adapter.getItem(p).getCompanyId());
            }

            @Override
            public void onIm(int p) {
                getCompany(false, adapter.getItem(p).getCompanyId());


            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The id parameter is the tapped sub-store's company id and hides the field holding the parent
     * company's id.
     */
    private void getCompany(boolean iscall, String id) {
        RetrofitManager.sendGetRequest
                (CommonService.pageService + "?companyId=" + id, CompanyBean.class, new RetrofitManager.AbstractResultHandler<CompanyBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(CompanyBean result) {

                        if (1 == result.code) {
                            companyBean = result;
                            // A null or empty staff list shows a toast saying the store has no
                            // service staff set up, so the get(0) calls below never run on an
                            // empty list.
                            if (companyBean.data == null || companyBean.data.isEmpty()) {

                                ToastUtils.show(context,"该商家没有设置客服人员");
                            } else {
                                if (companyBean.data.size() > 0) {
                                    if (iscall) {
                                        // Only the first staff entry is used; its IM user id,
                                        // phone and number are passed to the call.
                                        HeartService.callPhone(context,
                                                "call",
                                                companyBean.data.get(0).imUserId,
                                                companyBean.data.get(0).empPhone,
                                                companyBean.data.get(0).junbanNumber,
                                                String.valueOf(1));
                                    } else {
                                        // A one-to-one conversation keyed by the first staff
                                        // member's IM user id.
                                        Conversation conversation = new Conversation(Conversation.ConversationType.Single, companyBean.data.get(0).imUserId, 0);
                                        StartConversationUtils.sendMessage(companyBean.data.get(0).junbanNumber,
                                                companyBean.data.get(0).empName,
                                                companyBean.data.get(0).empPhone,
                                                "",
                                                "5",
                                                conversation,
                                                (Activity) context);


                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    @Override
    public void initLoad() {

        RetrofitManager.sendGetRequest
                (CommonService.getSubStoreByStore + "?companyId=" + id, new TypeToken<BaseRequestResult<List<StoreDetailBean>>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<StoreDetailBean>>>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<List<StoreDetailBean>> result) {

                        if (result.code == 1) {
                            // An empty or missing list shows the result text in place of the list;
                            // any data swaps them back.
                            if (result.data==null||result.data.isEmpty()){
                                tvResult.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }else {
                                tvResult.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            // Guards addAll, which would throw on null.
                            if (result.data != null) {
                                beans.addAll(result.data);
                            }
                            // Runs even when nothing was added, so the adapter is always handed
                            // the current list.
                            adapter.setDatas(beans);
                        }

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

}
