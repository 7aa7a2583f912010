/*
 * Shows a paged, searchable list of the users the current account follows, with a follow or
 * unfollow button on each row. init wires up the search box, pull-to-refresh, the manual load-more
 * footer and row clicks, then asks for page 1. Every path ends in getFollowUser, which reads
 * pageIndex and content and replaces or extends guanzhu, the list the adapter displays.
 * listGeneration and the captured requestPage let late replies be dropped, and let a failed
 * load-more roll pageIndex back. followUser posts a follow or unfollow and writes the returned
 * type into the tapped row.
 */
package com.milelix.junbanpt.module.video.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.video.activity.VideoPersonActivity;
import com.milelix.junbanpt.module.video.adapter.UserGuanzhuAdapter;
import com.milelix.junbanpt.module.video.bean.OperationSuccessBean;
import com.milelix.junbanpt.module.video.bean.TsqFollowUserBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserGuanzhuFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.edt_search)
    EditText edt_search;
    private UserGuanzhuAdapter userGuanzhuAdapter;
    /**
     * Same list instance passed to the adapter; it is only cleared and appended to, never
     * reassigned, and every change is followed by notifyDataSetChanged.
     */
    private List<TsqFollowUserBean.UserBean> guanzhu = new ArrayList<>();
    /**
     * 1-based page that getFollowUser asks for next. A new search, refresh or clear resets it to
     * 1, only onLoadMore raises it, and a failed later page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * True only after a successful reply shows more pages beyond the one received. onLoadMore
     * clears it before asking, so a second pull while a page is still out does nothing.
     */
    private boolean canLoadMore = false;
    /**
     * Trimmed search text sent as the content parameter on every list request, including refresh
     * and load-more, so paging stays within the current search.
     */
    private String content = "";
    /** Goes up each time page 1 is requested, so replies that belong to an older list are dropped. */
    private int listGeneration = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_guanzhu;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init(View view) {

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // content follows each keystroke, so a refresh or load-more after typing, even
                // without pressing search, already uses the new text.
                content = edt_search.getText().toString().trim();
                // Checks the untrimmed text, so the cancel button also shows when the box holds
                // only spaces.
                if (edt_search.getText().toString().isEmpty()){
                    tv_cancel.setVisibility(View.GONE);
                }else{
                    tv_cancel.setVisibility(View.VISIBLE);
                }
            }
        });
        // Shows a search key on the soft keyboard, which arrives below as IME_ACTION_SEARCH.
        edt_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, search, done, or a hardware Enter key-down all start a new search. Other
                // events fall through to the return below without searching.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        ||actionId == EditorInfo.IME_ACTION_DONE
                        || (event!=null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())){
                    // A search always starts from page 1, which also bumps listGeneration so
                    // replies for the previous query are ignored.
                    pageIndex=1;
                    content = edt_search.getText().toString().trim();
                    if(getActivity() instanceof BaseActivity){
                        BaseActivity mActivity = (BaseActivity)getActivity();
                        mActivity.hideKeyboard();
                    }
                    getFollowUser();
                }
                // Returns true for every action, so the event is consumed even when no search was
                // started.
                return true;
            }
        });
        userGuanzhuAdapter= new UserGuanzhuAdapter(R.layout.item_user_guanzhu,guanzhu);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(userGuanzhuAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        // Load-more runs only when the user pulls the footer, never on its own at the end of the
        // list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no further pages, or the next page still out, only the footer is closed
                // and pageIndex is left unchanged.
                if(canLoadMore){
                    canLoadMore=false;
                    pageIndex++;
                    getFollowUser();
                }
                if(refreshLayout!=null){
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex=1;
                getFollowUser();
                if(refreshLayout!=null){
                    // The header closes right after the request is sent, not when the reply
                    // arrives.
                    refreshLayout.finishRefresh();
                }
            }
        });
        userGuanzhuAdapter.setClickOperationListener(new UserGuanzhuAdapter.ClickOperationListener() {
            @Override
            public void clickItem(TsqFollowUserBean.UserBean userInfoBean) {
                // The profile opened is the followed user's, taken from followUserId.
                startActivity(new Intent(getContext(), VideoPersonActivity.class).putExtra("userId",userInfoBean.followUserId));
            }

            @Override
            public void clickButton(TsqFollowUserBean.UserBean userInfoBean, int position) {
                // A row whose type is "3" or "2" gets an unfollow request. Any other type,
                // including null, gets a follow request.
                if("3".equals(userInfoBean.type)||"2".equals(userInfoBean.type))
                    followUser(false,userInfoBean.followUserId,position);
                else followUser(true,userInfoBean.followUserId,position);
            }
        });
        pageIndex=1;
        // Initial load of page 1 with an empty search.
        getFollowUser();
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view){
        if(view.getId()==R.id.tv_cancel){
            // Clearing the text fires afterTextChanged first, which empties content and hides this
            // button before the page-1 request below is built.
            edt_search.setText("");
            pageIndex=1;
            getFollowUser();
        }
    }

    /**

     * 描述：获取关注用户列表接口

     */
    private void getFollowUser(){
        // Only page-1 requests start a new generation. A load-more keeps the current one, so its
        // reply still counts unless a search or refresh starts in the meantime.
        if(pageIndex==1) listGeneration++;
        final int generation = listGeneration;
        // Example: a page-2 request is tagged generation n. A refresh then sets pageIndex to 1 and
        // the generation to n+1, so the page-2 reply is dropped in onResult.
        final int requestPage = pageIndex;
        // pageIndex and content are read here, when the request is sent; the search text is
        // URL-encoded.
        RetrofitManager.sendGetRequest(CommonService.getFollowUser+"?current="+pageIndex+"&content="+Uri.encode(content), TsqFollowUserBean.class,
                new RetrofitManager.AbstractResultHandler<TsqFollowUserBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {}
                    @Override
                    public void onAfterFailure() {
                        // Rolls back only a failed load-more of the current list that is still the
                        // latest page asked for. Example: page 3 fails while pageIndex is 3, so
                        // pageIndex goes back to 2 and the next pull asks for page 3 again. A
                        // failed page 1 changes nothing.
                        if(generation==listGeneration && requestPage>1 && pageIndex==requestPage){
                            pageIndex--;
                            canLoadMore=true;
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResult(TsqFollowUserBean TsqFollowUserBean) {
                        // Replies from an older generation are ignored entirely, so they neither
                        // change the count nor touch the rows.
                        if(generation!=listGeneration) return;
                        if(TsqFollowUserBean.code==1){
                            tv_num.setText("我的关注（"+TsqFollowUserBean.data.total+"）");
                            // Example: requestPage 2 with pages 3 sets canLoadMore to true.
                            // requestPage 3 sets it to false, so later pulls only close the
                            // footer.
                            canLoadMore=requestPage<TsqFollowUserBean.data.pages;
                            // Page 1 replaces the rows, and later pages are appended in the order
                            // their replies arrive.
                            if(requestPage==1) guanzhu.clear();
                            guanzhu.addAll(TsqFollowUserBean.data.records);
                            userGuanzhuAdapter.notifyDataSetChanged();
                        } else {
                            // A code other than 1 is treated like a network failure, so a failed
                            // load-more is rolled back the same way.
                            onAfterFailure();
                        }
                    }

                });
    }
    /**

     * 描述：关注接口 以及取消关注

     */
    private void followUser(boolean isFollow, String followUserId, int position){
        Map<String,Object> map = new HashMap<>();
        // isFollow picks the endpoint. Both requests send the same JSON body, which holds only
        // followUserId.
        String url = isFollow ? CommonService.followUser : CommonService.unfollowUser;
        map.put("followUserId",followUserId);
        // Looked up by position before sending; ArrayList.get throws if position is outside the
        // current list.
        final TsqFollowUserBean.UserBean row = guanzhu.get(position);
        RetrofitManager.sendPostRequestJson(url, map, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {}
                    @Override
                    public void onAfterFailure() {}

                    @Override
                    public void onResult(OperationSuccessBean otherUserBean) {
                        // Any code other than 1 leaves the row unchanged.
                        if(otherUserBean.code==1){
                            // The type returned by the server replaces the row's type, which
                            // drives how the button looks. row is the item captured when the
                            // button was clicked.
                            row.type=otherUserBean.data;
                            userGuanzhuAdapter.notifyDataSetChanged();
                        }
                    }

                });
    }
}
