/*
 * Lists the current user's fans, with name search, pull-to-refresh, manual load-more, and a follow
 * or unfollow button per row. Typing updates the search term. The keyboard search action, the
 * cancel button, both pull gestures and init all fetch through getFans. getFans sends pageIndex
 * and the term, and on reply updates the count label, list, canLoadMore and pageIndex. A row tap
 * opens that user's page. The row button posts a follow or unfollow request through followUser,
 * which writes the returned state back into the matching rows.
 */
package com.milelix.junbanpt.module.video.fragment;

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
import com.milelix.junbanpt.module.video.adapter.UserFansAdapter;
import com.milelix.junbanpt.module.video.bean.OperationSuccessBean;
import com.milelix.junbanpt.module.video.bean.TsqFollowUserBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFansFragment extends BaseFragment {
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
    /**
     * Rows shown by the adapter. The list is cleared and appended in place because the adapter
     * holds this same instance.
     */
    private List<TsqFollowUserBean.UserBean> guanzhu = new ArrayList<>();
    private UserFansAdapter userFansAdapter;
    /**
     * Page the latest request asked for, starting at 1. It moves forward on load-more and steps
     * back when that page fails.
     */
    private int pageIndex = 1;
    /**
     * False until a successful reply reports more pages, so load-more pulls before that do
     * nothing.
     */
    private boolean canLoadMore = false;
    /**
     * Current trimmed search text. It follows every edit, so any later fetch, including refresh
     * and load-more, filters by it even if search was never pressed.
     */
    private String content = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_fans;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init(View view) {
        //编辑监听
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                content = edt_search.getText().toString().trim();
                // Visibility checks the untrimmed text. Typing only spaces therefore shows the
                // cancel button while content is empty.
                if (edt_search.getText().toString().isEmpty()) {
                    tv_cancel.setVisibility(View.GONE);
                } else {
                    tv_cancel.setVisibility(View.VISIBLE);
                }
            }
        });
        //监听软键盘的搜索按钮
        //第一步让键盘的回车键变成搜索
        edt_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //第二步监听
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // && binds tighter than ||, so a hardware Enter counts only on its key-down event
                // and only when keyEvent isn't null. The three IME actions match without a key
                // event.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                        && KeyEvent.ACTION_DOWN == keyEvent.getAction()) {
                    pageIndex = 1;
                    content = edt_search.getText().toString().trim();
                    //隐藏键盘
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).hideKeyboard();
                    }

                    // A new search always starts from page 1, so the reply clears the old rows.
                    getFans();
                }
                // Returns true for every action, so the editor event is consumed even when no
                // search ran.
                return true;
            }
        });
        // A single-column list, unlike the grids in the video fragments.
        userFansAdapter = new UserFansAdapter(R.layout.item_user_fans, guanzhu);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(userFansAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (canLoadMore) {
                    canLoadMore = false;
                    pageIndex = pageIndex + 1;
                    getFans();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getFans();
                if (refreshLayout != null) {
                    // The header closes right after the request is sent, not when the reply
                    // arrives.
                    refreshLayout.finishRefresh();
                }
            }
        });
        userFansAdapter.setClickOperationListener(new UserFansAdapter.ClickOperationListener() {
            @Override
            public void clickItem(TsqFollowUserBean.UserBean user) {
                // Opens the tapped user's page, keyed by followUserId.
                startActivity(new Intent(getContext(), VideoPersonActivity.class)
                        .putExtra("userId", user.followUserId));
            }

            @Override
            public void clickButton(TsqFollowUserBean.UserBean user, int position) {
                // type "3" or "2" sends unfollow and any other value, including null, sends
                // follow. After a successful call the row's type is replaced, so the next tap
                // takes the branch that the new value selects.
                if ("3".equals(user.type) || "2".equals(user.type)) {
                    followUser(false, user.followUserId, position);
                } else {
                    followUser(true, user.followUserId, position);
                }

            }
        });
        pageIndex = 1;
        getFans();
    }

    @OnClick({R.id.tv_cancel,})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            // setText fires afterTextChanged synchronously, which empties content and hides this
            // button before getFans runs. The reload therefore fetches unfiltered page 1.
            edt_search.setText("");
            pageIndex = 1;
            getFans();
        }
    }

    private void getFans() {
        // type=1 is fixed. With an empty search this is "?type=1&current=1&name=".
        final int requestPage = pageIndex;
        // Uri.encode percent-escapes the name, so spaces or non-ASCII characters in the search
        // stay inside one query value.
        RetrofitManager.sendGetRequest(CommonService.getFans + "?type=1&current=" + pageIndex + "&name=" + Uri.encode(content),
                TsqFollowUserBean.class, new RetrofitManager.AbstractResultHandler<TsqFollowUserBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(TsqFollowUserBean data) {
                        // Drops a reply for a page beyond the current one. For example, a search
                        // resets pageIndex to 1 while page 3 is still out; page 3 then arrives
                        // with 3 > 1 and is ignored.
                        if (requestPage > pageIndex) return;
                        // Only code 1 updates the count, the paging flag and the list. Any other
                        // code steps the page back as a failure does.
                        if (data.code == 1) {
                            // The label shows the server's total for the current search, not the
                            // number of rows loaded so far.
                            tv_num.setText("我的粉丝（" + data.data.total + "）");
                            // A reply for page 3 of 4 keeps load-more on; page 4 of 4 turns it
                            // off.
                            canLoadMore = requestPage < data.data.pages;
                            // Page 1 replaces the rows, which is how a new search or refresh drops
                            // the previous results.
                            if (requestPage == 1) {
                                guanzhu.clear();
                            }
                            guanzhu.addAll(data.data.records);
                            userFansAdapter.notifyDataSetChanged();
                        } else {
                            onAfterFailure();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // Steps back only a later page that is still current. A failed page 2
                        // returns pageIndex to 1 and reopens load-more so the next pull retries
                        // it. A failed page 1, or a page overtaken by a new search, changes
                        // nothing.
                        if (requestPage > 1 && pageIndex == requestPage) {
                            pageIndex = pageIndex - 1;
                            canLoadMore = true;
                        }
                    }
                });
    }

    /*
     * 关注
     * */
    private void followUser(boolean follow, String followUserId, int position) {
        Map<String, Object> mapNews = new HashMap<>();
        String url;
        // follow picks between the two endpoints; both take the same body.
        if (follow) {
            url = CommonService.followUser;
        } else {
            url = CommonService.unfollowUser;
        }
        // JSON body with followUserId as its only key.
        mapNews.put("followUserId", followUserId);

        RetrofitManager.sendPostRequestJson(url,
                mapNews, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(OperationSuccessBean data) {
                        // On success, every row with the same followUserId gets the type the
                        // server returned. Rows are matched by id, so duplicates of that user
                        // update together. A non-1 code or a failure leaves the rows as they were.
                        if (data.code == 1) {
                            for (TsqFollowUserBean.UserBean u : guanzhu) {
                                if (followUserId != null && followUserId.equals(u.followUserId)) {
                                    u.type = data.data;
                                }
                            }
                            userFansAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }
}
