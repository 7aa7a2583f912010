/*
 * Shows news search results for a keyword and category taken from NewsSearchDetailsActivity, and
 * runs the search again when a keyword event arrives over EventBus. loadData sets up the list,
 * sends the first keyword request and attaches listeners that release or auto-play videos as rows
 * scroll. getData replaces the whole result list on each successful response and switches between
 * the list and the no-results panel ll2. It then posts an event, carrying the keyword, that says
 * whether anything was found. The fragment stays registered with EventBus from onCreateView until
 * onDestroyView, and onEvent relies on newsMainActivity, which loadData assigns.
 */
package com.milelix.junbanpt.module.news.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.mine.activity.HelpDetailsActivity;
import com.milelix.junbanpt.module.news.activity.NewsSearchDetailsActivity;
import com.milelix.junbanpt.module.news.adapter.NewsSearchDetailsAdapter;
import com.milelix.junbanpt.module.news.bean.NewsSearchDetailsBean;
import com.milelix.junbanpt.module.news.utils.AutoPlayUtils;
import com.milelix.junbanpt.module.news.utils.XLinearLayoutManager;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻关键词搜索结果页面
 */
public class NewsSearchDetailsFragment extends BaseFragment {

    private RecyclerView rv;
    private LinearLayoutManager linearLayoutManager;
    private NewsSearchDetailsAdapter adapter;
    /**
     * Backing list shared with the adapter; each successful response clears and refills it.
     */
    private List<NewsSearchDetailsBean.Data.NewsList> typeList = new ArrayList<>();
    /**
     * Host activity, assigned in loadData, that supplies search and getClassificationCode.
     */
    NewsSearchDetailsActivity newsMainActivity;

    /**
     * NewsSearchDetailsFragment_ViewBinding assigns these fields, so they are not private.
     * tvSearch receives the keyword of a search that returned nothing.
     */
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ll2)
    LinearLayout ll2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newssearch;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView ties the subscription to the view's
        // lifetime, since onEvent changes views.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    @Override
    protected void init(View view) {
        rv = view.findViewById(R.id.rv);
        linearLayoutManager = new XLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens HelpDetailsActivity on a web search for the text in tvSearch. Uri.encode
                // keeps spaces and non-ASCII characters intact in the query.
                startActivity(new Intent(getContext(), HelpDetailsActivity.class)
                        .putExtra("title", "详情")
                        .putExtra("url", "http://www.baidu.com/s?wd=" + Uri.encode(tvSearch.getText().toString())));
            }
        });
    }

    @Override
    protected void loadData() {
        newsMainActivity = (NewsSearchDetailsActivity) getActivity();
        adapter = new NewsSearchDetailsAdapter(getContext(), typeList);
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        typeList.clear();
        Log.e("NewsSearchDetailsFragment", newsMainActivity.search);

        // The first search uses the keyword the activity already holds; later searches come from
        // onEvent.
        getData(newsMainActivity.search, newsMainActivity.getClassificationCode);

        rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            //正在播放的视频划出屏幕时释放视频（全屏时除外）
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The row is matched to the playing video by checking whether its data source
                // contains the current player's URL. Fullscreen playback is left running.
                Jzvd jzvd = view.findViewById(R.id.jz);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, AutoPlayUtils receives the visible adapter range and
                    // the player view id, and picks a row to play.
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz, linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0) {//竖直滚动时释放移出播放区域的视频
                    AutoPlayUtils.onScrollReleaseAllVideos(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition(), 0.2f);
                }
            }
        });
    }

    private void getData(String search, String typeCode) {
        RetrofitManager.sendGetRequest(Constant.QUERYNEWSLISTBYKEYWORD + "?keyword=" + Uri.encode(search) + "&type=" + typeCode,
                NewsSearchDetailsBean.class,
                new RetrofitManager.AbstractResultHandler<NewsSearchDetailsBean>(getContext()) {
                    @Override
                    public void onResult(NewsSearchDetailsBean bean) {
                        // Only code 1 updates the list. Other codes and failures leave the current
                        // results and panels as they are.
                        if (bean.getCode() == 1) {
                            typeList.clear();
                            typeList.addAll(bean.getData().getNewsList());
                            if (typeList.size() == 0) {
                                // This fragment also receives its own no-results event, which puts
                                // the keyword into tvSearch.
                                EventBus.getDefault().post(new MessageEvent("新闻搜索没有结果", search));
                                rv.setVisibility(View.GONE);
                                ll2.setVisibility(View.VISIBLE);
                            } else {
                                EventBus.getDefault().post(new MessageEvent("新闻搜索有结果", search));
                                rv.setVisibility(View.VISIBLE);
                                ll2.setVisibility(View.GONE);
                            }
                            // Runs after the visibility switch, for empty and non-empty results
                            // alike, passing the list, the keyword and a color string to the
                            // adapter.
                            adapter.Refresh(typeList, search, "#7880E6");
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }
    /**
     * Runs on the main thread. A "关键词检索新闻" event starts a new search with its keyword in the same
     * category. A "新闻搜索没有结果" event copies its keyword into tvSearch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("关键词检索新闻")) {
            getData(event.getContect(), newsMainActivity.getClassificationCode);
        }
        if (event.getType().equals("新闻搜索没有结果")) {
            tvSearch.setText(event.getContect());
        }
    }
}
