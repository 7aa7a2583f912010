/*
 * Shows a paged list of LiveBean records in a RecyclerView, with pull-to-refresh and a load-more
 * footer. initView attaches an adapter over the shared beans list and registers the two pull
 * listeners. initLoad asks for page 1, and getListData fetches one page, then either replaces
 * beans (page 1) or extends it (later pages). pageIndex holds the last page requested: refresh
 * resets it to 1, load-more increments it, and a failed request for the newest later page steps it
 * back. A non-empty first page also goes through mHandler, which closes the dialog and installs a
 * new LiveAdapter over the same list.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.newmain.adapter.LiveAdapter;
import com.milelix.junbanpt.module.newmain.bean.LiveBean;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class LiveListActivity extends BaseActivity {
    private static final String TAG = "LiveListActivity" ;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The one list the adapter shows: page 1 replaces its content with the records the server
     * returned, and later pages are appended to it.
     */
    private List<LiveBean.Records> beans = new ArrayList<>();
    /**
     * Last page requested. It starts at 1 to match the page initLoad asks for. For example, two
     * load-mores after a refresh give 2 and then 3, and a failed request for page 3 puts it back
     * to 2.
     */
    private int pageIndex = 1;
    /**
     * Assigned in initView and again by mHandler. Every instance wraps beans, so notifying
     * whichever one is current shows the shared list.
     */
    private LiveAdapter liveAdapter;

    /**
     * Bound to the looper of the thread that constructs the activity. It acts only on what == 1,
     * which getListData posts after a non-empty page 1.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                dissDialog();
                // A new adapter over the same beans replaces the one onResult just notified, and
                // setAdapter makes the RecyclerView rebind every row from it.
                liveAdapter = new LiveAdapter(LiveListActivity.this, beans);
                rvList.setAdapter(liveAdapter);

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(LiveListActivity.this));
        // Attached while beans is still empty, so the list exists before any response arrives.
        liveAdapter = new LiveAdapter(LiveListActivity.this, beans);
        rvList.setAdapter(liveAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        // With auto load-more off, reaching the end of the list does not by itself start a load;
        // the user has to pull up past the footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 sends getListData down the replace branch, which clears beans
                // before adding the fresh records.
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    // The header is closed right after getListData returns, not from onResult.
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so getListData asks for the next page.
                // onAfterFailure undoes this if that request fails.
                pageIndex++;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    public void initLoad() {
        // Uses a literal 1, which matches pageIndex's starting value.
        getListData(1);
    }

    /**
     * The page goes in the query string, so page 2 requests LIVELIST + "?current=2". The dialog
     * opened here is closed as soon as the request ends, whatever its outcome.
     */
    private void getListData(final int page){
        showDialog();
        RetrofitManager.sendGetNoTokenRequest(Constant.LIVELIST + "?current=" + page ,
                LiveBean.class,
                new RetrofitManager.AbstractResultHandler<LiveBean>(this) {

                    @Override
                    public void onBeforeResult() {
                        dissDialog();
                    }
                    @Override
                    public void onResult(LiveBean result) {
                        Log.e(TAG, "code is "+result.getCode()+"msg is" +result.getMsg());
                        // Only code 1 touches the list. Any other code leaves beans, the adapter
                        // and pageIndex as they were.
                        if(1 == result.getCode()){
                            if(page == 1){
                                // Clearing first makes a refresh replace page 1 instead of
                                // appending a second copy of it.
                                beans.clear();
                                // The list the adapter shows now holds the response's records.
                                beans.addAll(result.getData().getRecords());
                                liveAdapter.notifyDataSetChanged();
                                // After a refresh the view goes back to the first record.
                                rvList.scrollToPosition(0);
                                // An empty first page sends no message; the adapter shows the
                                // emptied list.
                                if(beans.size()!=0){
                                    // beans.get(0) is only reached after the size check, so an
                                    // empty page cannot make it throw here.
                                    Log.e(TAG, "rvList.size is"+beans.size()+"\n"+
                                            beans.get(0).getAddress()+
                                            "thumbnail is" +beans.get(0).getThumbnail());
                                    // what = 1 is the only value mHandler acts on.
                                    Message msg = new Message();
                                    msg.what = 1;
                                    mHandler.sendMessage(msg);
                                }
                            }
                            else{
                                // liveAdapter is set in initView, so this works after an empty or
                                // failed page 1 too.
                                beans.addAll(result.getData().getRecords());
                                liveAdapter.notifyDataSetChanged();
                                // Later pages do not go through mHandler, so the dialog is
                                // dismissed here as well.
                                dissDialog();
                            }

                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // Rolls back only when the failed page is still the newest one asked for.
                        // If page 3 fails while pageIndex is 3, pageIndex drops to 2 and the next
                        // load-more asks for 3 again. If another load-more has already moved it to
                        // 4, it is left alone. Page 1 is never rolled back.
                        if (page > 1 && pageIndex == page) {
                            pageIndex--;
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // The view binding requires rv_list, refreshLayout, iv_live_back and tv_live_title_name in
        // this layout.
        return R.layout.activity_live_list;
    }

    @OnClick({R.id.iv_live_back, R.id.tv_live_title_name})
    public void onViewClicked(View view) {
        // The back icon and the title text both close the screen.
        switch (view.getId()) {
            case R.id.iv_live_back:
            case R.id.tv_live_title_name:
                finish();
                break;
        }
    }
}
