/*
 * Runs the video search screen: a typed or picked query is saved into a history shown newest
 * first, then videos and users matching it are fetched into two result lists, with tabs for both,
 * only videos or only users. History is kept as JSON through SpUtils under "local_history", read
 * in initLoad and written back in onDestroy. A text watcher keeps search_content in step with the
 * input. Every fetch reads search_content and pageIndex, so search and tab changes reset pageIndex
 * to 1 first. Pull-to-refresh and load-more page only the video list.
 */
package com.milelix.junbanpt.module.video.activity;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.video.adapter.VideoImageAdapter;
import com.milelix.junbanpt.module.video.adapter.VideoSearchAdapter;
import com.milelix.junbanpt.module.video.adapter.VideoUserAdapter;
import com.milelix.junbanpt.module.video.bean.LocalSearchHistoryBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoListBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoUserListBean;
import com.milelix.junbanpt.module.video.bean.VideoOtherUserInfoBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchVideoActivity extends BaseActivity {
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.rl_one)
    RelativeLayout rl_one;
    @BindView(R.id.rl_two)
    RelativeLayout rl_two;
    @BindView(R.id.rl_three)
    RelativeLayout rl_three;
    @BindView(R.id.rl_user)
    RelativeLayout rl_user;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.ll_search_result)
    LinearLayout ll_search_result;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.rv_user)
    RecyclerView rv_user;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.edt_text)
    EditText edt_text;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.view_line)
    View view_line;
    private VideoSearchAdapter videoSearchAdapter;
    private VideoUserAdapter videoUserAdapter;
    private VideoImageAdapter videoImageAdapter;
    /**
     * Oldest query first, newest last; search caps it at local_history_max.
     */
    private List<String> history_list = new ArrayList<>();
    /**
     * history_list reversed for display, newest first; the history adapter holds this same list,
     * so it is refilled in place rather than replaced.
     */
    private List<String> showLocalHistory = new ArrayList<>();
    private LocalSearchHistoryBean localSearchHistoryBean;
    private Gson gson = new Gson();
    private int local_history_max = 15;//最多显示历史记录的数量
    private List<VideoOtherUserInfoBean.DataBean> userData = new ArrayList<>();
    private List<TsqVideoListBean.VideoInfoBean> videoData = new ArrayList<>();

    /**
     * Shared by both fetches; getVideoList also checks it against the page it requested.
     */
    private int pageIndex = 1;
    /**
     * Mirrors the edit text through the watcher; this, not the argument passed to search, is the
     * text the fetches send.
     */
    private String search_content = "";


    private boolean canLoadMoreVideo = false;
    private boolean canLoadMoreUser = false;
    private int select_type = 0;//0综合 1视频 2用户

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_video;
    }

    @Override
    public void initView() {
        videoSearchAdapter = new VideoSearchAdapter(R.layout.item_video_search, showLocalHistory);
        rv_history.setLayoutManager(new LinearLayoutManager(context));
        rv_history.setAdapter(videoSearchAdapter);
        videoSearchAdapter.setClickItemContent(new VideoSearchAdapter.ClickItemContent() {
            @Override
            public void getContent(String content) {
                edt_text.setText(content);
                // setText has already run the text watcher, so search_content holds this content
                // before search fetches with it.
                edt_text.setSelection(content.length()); // 将光标移动到文本末尾
                search(edt_text.getText().toString());
            }
        });
        videoUserAdapter = new VideoUserAdapter(R.layout.item_video_user, userData);
        rv_user.setLayoutManager(new LinearLayoutManager(context));
        rv_user.setAdapter(videoUserAdapter);
        videoImageAdapter = new VideoImageAdapter(R.layout.item_search_video, videoData);
        // Videos are laid out in two vertical staggered columns.
        rv_video.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv_video.setAdapter(videoImageAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging follows the video list only; the user list is not paged from here.
                if (canLoadMoreVideo) {
                    pageIndex++;
                    getVideoList();
                }
                if (refreshLayout != null) refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getVideoList();
                if (refreshLayout != null) refreshLayout.finishRefresh();
            }
        });
        edt_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after each edit, so search_content matches the input when a fetch builds
                // its URL. Clearing the box switches back to the history panel without fetching.
                search_content = edt_text.getText().toString();
                videoUserAdapter.setSearchText(search_content);
                if (search_content.isEmpty()) {
                    ll_history.setVisibility(View.VISIBLE);
                    ll_search_result.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initLoad() {
        // Missing or empty stored data starts a fresh history bean, which onDestroy fills and
        // saves.
        String localData = SpUtils.getString(context, "local_history", "");
        if (localData != null && !localData.isEmpty()) {
            localSearchHistoryBean = gson.fromJson(localData, LocalSearchHistoryBean.class);
            if (localSearchHistoryBean != null) {
                history_list.clear();
                history_list.addAll(localSearchHistoryBean.history);

                // A copy is reversed so history_list keeps its oldest-first order while the
                // display gets newest first.
                ArrayList<String> shows = new ArrayList<>(history_list);
                Collections.reverse(shows);
                showLocalHistory.clear();
                showLocalHistory.addAll(shows);
                videoSearchAdapter.notifyDataSetChanged();
            }
        } else {
            localSearchHistoryBean = new LocalSearchHistoryBean();
        }
        ll_history.setVisibility(View.VISIBLE);
        ll_search_result.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.iv_delete, R.id.rl_video, R.id.rl_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // An empty box only shows a toast; no search runs and nothing is added to history.
                if ((edt_text.getText().toString() != null) && (!edt_text.getText().toString().isEmpty())){
                    search(edt_text.getText().toString());
                } else {
                    ToastUtils.show(context, "请输入要搜索的内容");
                }
                break;
            case R.id.rl_one:
                selectSearchType(0);
                break;
            case R.id.rl_two:
            // Each tab row and its matching result header select the same type: 1 for videos, 2
            // for users.
            case R.id.rl_video:
                selectSearchType(1);
                break;
            case R.id.rl_three:
            case R.id.rl_user:
                selectSearchType(2);
                break;
            case R.id.iv_delete:
                // Clears the history in memory; onDestroy saves history_list, so the cleared state
                // is what gets stored.
                history_list.clear();
                showLocalHistory.clear();
                videoSearchAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Switches the tab indicator and result panels, then restarts paging and refetches what the
     * tab shows: users for 2, videos for 1, both for 0.
     */
    private void selectSearchType(int type) {
        select_type = type;
        if (type == 0) {
            iv_one.setVisibility(View.VISIBLE);
            iv_two.setVisibility(View.INVISIBLE);
            iv_three.setVisibility(View.INVISIBLE);
            ll_user.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            ll_video.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            iv_one.setVisibility(View.INVISIBLE);
            iv_two.setVisibility(View.VISIBLE);
            iv_three.setVisibility(View.INVISIBLE);
            ll_user.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            ll_video.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            iv_one.setVisibility(View.INVISIBLE);
            iv_two.setVisibility(View.INVISIBLE);
            iv_three.setVisibility(View.VISIBLE);
            ll_user.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.GONE);
            ll_video.setVisibility(View.GONE);
        }
        pageIndex = 1;
        if (select_type == 2) {
            getVideoUserInfo();
        } else if (select_type == 1) {
            getVideoList();
        } else {
            getVideoList();
            getVideoUserInfo();
        }
    }

    private void getVideoList() {
        final int requestPage = pageIndex;
        // Uri.encode percent-escapes the query so spaces or an & in it cannot break the query
        // string.
        RetrofitManager.sendGetRequest(CommonService.getVideoList + "?current=" + pageIndex + "&context=" + Uri.encode(search_content), TsqVideoListBean.class, new RetrofitManager.AbstractResultHandler<TsqVideoListBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(TsqVideoListBean tsqVideoListBean) {
                // Drops a load-more response that arrives after paging was reset. Example: a
                // page-3 request is pending when a new search sets pageIndex to 1; 3 > 1, so the
                // old page is not appended to the new results.
                if (requestPage > pageIndex) return;
                if (tsqVideoListBean.code == 1) {
                    // Example: page 1 of 4 pages allows load-more; page 4 of 4 stops it.
                    canLoadMoreVideo = requestPage < tsqVideoListBean.data.pages;
                    if (requestPage == 1) videoData.clear();
                    videoData.addAll(tsqVideoListBean.data.records);
                    videoImageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
                // A failed later page lowers pageIndex only if no newer reset or load-more has
                // changed it, so the next pull retries that page.
                if (requestPage > 1 && pageIndex == requestPage) pageIndex--;
            }
        });
    }

    private void getVideoUserInfo() {
        // Unlike getVideoList, this reads pageIndex again when the response arrives instead of
        // keeping the page it requested.
        RetrofitManager.sendGetRequest(CommonService.getVideoUserInfo + "?current=" + pageIndex + "&name=" + Uri.encode(search_content), TsqVideoUserListBean.class, new RetrofitManager.AbstractResultHandler<TsqVideoUserListBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(TsqVideoUserListBean tsqVideoUserListBean) {
                if (tsqVideoUserListBean.code == 1) {
                    canLoadMoreUser = pageIndex < tsqVideoUserListBean.data.pages;
                    if (pageIndex == 1) userData.clear();
                    // The combined tab shows at most two users. Example: 5 records gives the first
                    // two; 2 records gives both through addAll.
                    if (select_type == 0) {
                        if (tsqVideoUserListBean.data.records.size() > 2) {
                            userData.add(tsqVideoUserListBean.data.records.get(0));
                            userData.add(tsqVideoUserListBean.data.records.get(1));
                        } else {
                            userData.addAll(tsqVideoUserListBean.data.records);
                        }
                    } else {
                        userData.addAll(tsqVideoUserListBean.data.records);
                    }
                    videoUserAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    private void search(String content) {
        // An existing query moves to the newest slot instead of being stored twice, and a full
        // list drops its oldest entry. Example: [a,b,c] searching b becomes [a,c,b], shown as
        // b,c,a; with 15 entries, a new query removes index 0 and the count stays at 15.
        if (history_list.contains(content)) {
            int temp_index = 0;
            // The loop keeps the last match; search never adds a second copy, so there is a single
            // match.
            for (int i = 0; i < history_list.size(); i++) {
                if (history_list.get(i).equals(content)) {
                    temp_index = i;
                }
            }
            history_list.remove(temp_index);
        } else if (history_list.size() >= local_history_max) {
            history_list.remove(0);
        }
        history_list.add(content);
        ArrayList<String> mList = new ArrayList<>(history_list);
        Collections.reverse(mList);
        showLocalHistory.clear();
        showLocalHistory.addAll(mList);
        videoSearchAdapter.notifyDataSetChanged();
        ll_history.setVisibility(View.GONE);
        ll_search_result.setVisibility(View.VISIBLE);
        // Paging restarts at the first page before both fetches, which read pageIndex and
        // search_content.
        pageIndex = 1;
        getVideoList();
        getVideoUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The live history_list is handed to the bean and saved as JSON, so this session's
        // searches and deletions are kept.
        localSearchHistoryBean.history = history_list;
        SpUtils.put(context, "local_history", gson.toJson(localSearchHistoryBean));
    }
}
