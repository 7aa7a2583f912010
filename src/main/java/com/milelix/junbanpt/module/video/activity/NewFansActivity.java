/*
 * Shows a paged list of the current user's fans fetched from the server with request type 2, with
 * pull-to-refresh and manual load-more, and lets each row be opened, followed or unfollowed.
 * Refresh and load-more both set pageIndex and then call getFans. getFans copies the page and a
 * refresh generation into its callback, so a late response from an older refresh is dropped and a
 * failed later page rolls pageIndex back. Row button taps go to followUser, which posts to the
 * follow or unfollow endpoint and stores the returned type on that row.
 */
package com.milelix.junbanpt.module.video.activity;

import android.content.Intent;
import android.view.View;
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
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.video.adapter.NewFansAdapter;
import com.milelix.junbanpt.module.video.bean.OperationSuccessBean;
import com.milelix.junbanpt.module.video.bean.TsqFollowUserBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//新增粉丝
public class NewFansActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private NewFansAdapter newFansAdapter;
    /**
     * Shared by reference with newFansAdapter; getFans changes it in place and then notifies the
     * adapter, so giving the field a new list would leave the adapter showing the old one.
     */
    private List<TsqFollowUserBean.UserBean> fans = new ArrayList<>();
    /**
     * The 1-based page last requested; load-more raises it before fetching, and a failed fetch may
     * lower it again.
     */
    private int pageIndex = 1;
    /**
     * Set from the last successful page: true while that page is below the server's page count.
     */
    private boolean canLoadMore = false;
    /**
     * Generation counter raised on every page-1 fetch; each request remembers the value it started
     * with, and a response carrying an outdated value is ignored.
     */
    private int refreshCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_fans;
    }

    @Override
    public void initView() {
        newFansAdapter = new NewFansAdapter(R.layout.item_new_fans, fans);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(newFansAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Load-more fires only when the user pulls up at the bottom, not automatically while
        // scrolling.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no more pages the pull does nothing except close the footer.
                if (canLoadMore) {
                    pageIndex++;
                    getFans();
                }
                // The footer closes at once, not when the response arrives; the list itself
                // changes later, in getFans's callback.
                if (refreshLayout != null) refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getFans();
                if (refreshLayout != null) refreshLayout.finishRefresh();
            }
        });
        newFansAdapter.setClickOperationListener(new NewFansAdapter.ClickOperationListener() {
            @Override
            public void clickItem(TsqFollowUserBean.UserBean user) {
                // Opens the tapped user's profile, passing followUserId under the "userId" extra.
                startActivity(new Intent(context, VideoPersonActivity.class).putExtra("userId", user.followUserId));
            }

            @Override
            public void clickButton(TsqFollowUserBean.UserBean user, int pos) {
                // The row's type picks the action: "3" only shows a toast, "2" unfollows, and any
                // other value, null included, follows.
                if ("3".equals(user.type)) {
                    ToastUtils.show(context, "发私信");
                } else if ("2".equals(user.type)) {
                    followUser(false, user.followUserId, pos);
                } else {
                    followUser(true, user.followUserId, pos);
                }
            }
        });
    }

    @Override
    public void initLoad() {
        pageIndex = 1;
        getFans();
    }

    @OnClick(R.id.rlBack)
    public void onClick(View view) {
        if (view.getId() == R.id.rlBack) {
            finish();
        }
    }

    private void getFans() {
        // Page and generation are copied into finals because the callback runs later, when
        // pageIndex and refreshCount may have moved on.
        final int page = pageIndex;
        // A page-1 fetch starts a new generation. Example: two quick refreshes set refreshCount to
        // 1 and then 2; if the first response arrives last, its count of 1 no longer matches and
        // it is discarded. A load-more reuses the current value, so a refresh started while it is
        // pending discards it too.
        if (page == 1) refreshCount++;
        final int count = refreshCount;
        RetrofitManager.sendGetRequest(CommonService.getFans + "?type=2&current=" + page, TsqFollowUserBean.class, new RetrofitManager.AbstractResultHandler<TsqFollowUserBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(TsqFollowUserBean tsqFollowUserBean) {
                if (count != refreshCount) return;
                if (tsqFollowUserBean.code == 1) {
                    // Example: page 2 of 3 pages keeps load-more on; page 3 of 3 turns it off.
                    canLoadMore = page < tsqFollowUserBean.data.pages;
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) fans.clear();
                    fans.addAll(tsqFollowUserBean.data.records);
                    newFansAdapter.notifyDataSetChanged();
                } else if (page > 1 && page == pageIndex) {
                    pageIndex--;
                }
            }

            @Override
            public void onAfterFailure() {
                // The same rollback applies on a transport failure, skipped if a newer refresh has
                // started. Example: loading page 3 fails, pageIndex goes back to 2, and the next
                // pull requests page 3 again.
                if (count == refreshCount && page > 1 && page == pageIndex) pageIndex--;
            }
        });
    }

    private void followUser(boolean isFollow, String followUserId, int pos) {
        // The row object is taken at tap time, so the response updates the object that was at pos
        // then, not whatever sits at pos when the reply comes.
        final TsqFollowUserBean.UserBean item = fans.get(pos);
        Map<String, Object> map = new HashMap<>();
        String url = isFollow ? CommonService.followUser : CommonService.unfollowUser;
        map.put("followUserId", followUserId);
        RetrofitManager.sendPostRequestJson(url, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(OperationSuccessBean successBean) {
                if (successBean.code == 1) {
                    // The server's data string becomes the row's new type, which then decides the
                    // next action in clickButton.
                    item.type = successBean.data;
                    newFansAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }
}
