/*
 * Hosts a video screen with two modes chosen once in init by haveGuanzhu: a paged, refreshable
 * episode player wired to comment and share bottom sheets, or a scroll view with a fixed six-row
 * list. In player mode, initObserver hooks the episode view's refresh and load-more to
 * getVideoList. There, pageIndex, canLoadMore and the requestPage captured for each request keep
 * paging consistent when responses arrive late or fail. The tv_send button opens the recorder
 * activity in either mode, and both dialog methods share the tDialog field and the falaseData
 * list.
 */
package com.milelix.junbanpt.module.video.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.aliplayer.AUIVideoRecorderActivity;
import com.milelix.junbanpt.module.aliplayer.listener.OnLoadDataListener;
import com.milelix.junbanpt.module.aliplayer.view.AUIVideoEpisodeListView;
import com.milelix.junbanpt.module.video.adapter.GuanzhuAdapter;
import com.milelix.junbanpt.module.video.adapter.VideoPinglunAdapter;
import com.milelix.junbanpt.module.video.adapter.VideoShareAdapter;
import com.milelix.junbanpt.module.video.bean.TsqVideoCommentListBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VideoGuanzhuFragment extends BaseFragment {
    @BindView(R.id.aui_episode_view)
    AUIVideoEpisodeListView mVideoEpisodeView;
    @BindView(R.id.nestScroll)
    NestedScrollView nestScroll;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Holds whichever dialog was shown last; each dialog's close icon dismisses through this
     * field, so the parenthesised assignment sets it before show runs.
     */
    private TDialog tDialog;

    /**
     * Picks the mode in init: true selects the episode player, false the static list.
     */
    private boolean haveGuanzhu = false;
    /**
     * 1-based page sent as the current query parameter; reset to 1 on refresh, advanced by
     * load-more and stepped back when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * False until a response reports that more pages remain; cleared as each load-more starts so
     * only one next-page request is out at a time.
     */
    private boolean canLoadMore = false;
    private GuanzhuAdapter guanzhuAdapter;
    private VideoPinglunAdapter videoPinglunAdapter;
    private List<TsqVideoCommentListBean.RecordBean> comments = new ArrayList<>();
    /**
     * Shared by both dialogs and refilled with six entries each time one opens.
     */
    private List<String> falaseData = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_guanzhu;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init(View view) {
        // Player mode shows the episode view, wires refresh, load-more and the comment and share
        // callbacks, then requests page 1.
        if (haveGuanzhu) {
            mVideoEpisodeView.setVisibility(View.VISIBLE);
            nestScroll.setVisibility(View.GONE);
            videoPinglunAdapter = new VideoPinglunAdapter(R.layout.item_video_pinglun, comments);
            mVideoEpisodeView.showPlayTitleContent(false);
            mVideoEpisodeView.autoPlayNext(false);
            mVideoEpisodeView.setRefreshLayoutEnable(true);
            initObserver();
            // Only comment and share taps act here; the other callbacks do nothing.
            mVideoEpisodeView.setAuiVideoInterface(new AUIVideoEpisodeListView.AuiVideoInterface() {
                @Override
                public void onClickHeader(TsqVideoListBean.VideoInfoBean videoInfo) {

                }

                @Override
                public void onClickLike(TsqVideoListBean.VideoInfoBean videoInfo, boolean isLike) {

                }

                @Override
                public void onClickGuanzhu(TsqVideoListBean.VideoInfoBean videoInfo) {

                }

                @Override
                public void onClickComment(TsqVideoListBean.VideoInfoBean videoInfo) {
                    showPinglun();
                }

                @Override
                public void onClickShare(TsqVideoListBean.VideoInfoBean videoInfo) {
                    showShare();
                }

                @Override
                public void onClickDetail(TsqVideoListBean.VideoInfoBean videoInfo) {

                }
            });
            // Starting from page 1 makes the response take the requestPage == 1 path in
            // getVideoList.
            pageIndex = 1;
            getVideoList();
        } else {
            // List mode fills the adapter with six rows built from their index and makes no
            // network request.
            mVideoEpisodeView.setVisibility(View.GONE);
            nestScroll.setVisibility(View.VISIBLE);
            rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
            List<String> list = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                list.add("i=====" + i);
            }
            guanzhuAdapter = new GuanzhuAdapter(R.layout.item_video_guanzhu, list);
            rv_list.setAdapter(guanzhuAdapter);
        }

    }

    @OnClick({R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                startActivity(new Intent(getContext(), AUIVideoRecorderActivity.class));
                break;

        }
    }

    private void initObserver() {

        mVideoEpisodeView.setOnRefreshListener(new OnLoadDataListener() {

            // Resets to page 1 without touching canLoadMore; the page-1 response sets it again,
            // and the requestPage check drops any later page still in flight.
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getVideoList();
            }

            @Override
            public void onLoadMore() {
                // Ignored once the last page has loaded, so pageIndex never goes past
                // result.data.pages, and while the next page is out (a failure allows it again).
                if (canLoadMore) {
                    canLoadMore = false;
                    pageIndex += 1;
                    getVideoList();
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only hiding is forwarded; becoming visible does not clear the background flag here. The
        // null check covers calls made before the views are bound.
        if (!isVisibleToUser) {
            if (mVideoEpisodeView != null) {
                mVideoEpisodeView.setOnBackground(true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sends the player to the background on every stop, in either mode.
        mVideoEpisodeView.setOnBackground(true);
    }


    private void getVideoList() {
        // Snapshot of the page this call asks for; the callbacks compare it with pageIndex, which
        // a refresh or load-more may have changed by the time the response arrives.
        final int requestPage = pageIndex;
        RetrofitManager.sendGetRequest(
                CommonService.getVideoList + "?current=" + pageIndex,
                TsqVideoListBean.class,
                new RetrofitManager.AbstractResultHandler<TsqVideoListBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(TsqVideoListBean result) {
                        // Drops a response for a page beyond the current one, e.g. page 3 arriving
                        // after a refresh reset pageIndex to 1, so stale rows are not added to the
                        // fresh list.
                        if (requestPage > pageIndex) return;
                        // Any other code steps the page back as a failure does.
                        if (result.code == 1) {
                            // More pages remain only while this page is below the total: with
                            // pages = 3, page 2 leaves load-more on and page 3 turns it off.
                            canLoadMore = requestPage < result.data.pages;
                            // The second argument is true only for the first page, so a refresh
                            // and later pages reach the episode view differently.
                            if (requestPage == 1) {
                                mVideoEpisodeView.updateEpisodeData(result.data.records, true);
                            } else {
                                mVideoEpisodeView.updateEpisodeData(result.data.records, false);
                            }

                        } else {
                            onAfterFailure();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // Steps back only for a later page that is still current: if page 3 fails
                        // while pageIndex is 3, pageIndex returns to 2 and the next load-more asks
                        // for page 3 again. A failed page 1 leaves canLoadMore as it was.
                        if (requestPage > 1 && pageIndex == requestPage) {
                            pageIndex--;
                            canLoadMore = true;
                        }
                    }
                }
        );
    }


    /**
     * Opens a full-width bottom sheet dimmed at 0.6 that closes on an outside tap or the close
     * icon; getActivity must be non-null, or requireNonNull throws before anything is shown.
     */
    private void showPinglun() {
        // Cleared before refilling so repeated openings keep six entries instead of growing.
        falaseData.clear();
        for (int i = 0; i < 6; i++) {
            falaseData.add("i===" + i);
        }
        (tDialog = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.dialog_video_tuijian_pinglun)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Of the views looked up, only the list's layout manager and the close
                        // icon's listener are set.
                        CircleImageView iv_heard_view = viewHolder.getView(R.id.iv_heard_view);
                        TextView tv_author = viewHolder.getView(R.id.tv_author);
                        TextView tv_author_label = viewHolder.getView(R.id.tv_author_label);
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        TextView tv_description = viewHolder.getView(R.id.tv_description);
                        TextView tv_time = viewHolder.getView(R.id.tv_time);
                        TextView tv_pinglun_num = viewHolder.getView(R.id.tv_pinglun_num);
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        EditText edt_input = viewHolder.getView(R.id.edt_input);
                        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
                        iv_close.setOnClickListener(v -> tDialog.dismiss());
                    }
                })
                .create())
                .show();
    }

    /**
     * Same bottom-sheet setup as showPinglun but with the share layout; its list scrolls
     * horizontally over the refilled falaseData.
     */
    private void showShare() {
        falaseData.clear();
        for (int i = 0; i < 6; i++) {
            falaseData.add("i===" + i);
        }
        (tDialog = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.dialog_video_tuijian_share)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        //下边talk布局
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
//                        底部操作按钮
                        LinearLayout ll_operation = viewHolder.getView(R.id.ll_operation);
                        TextView tv_unlike = viewHolder.getView(R.id.tv_unlike);
                        TextView tv_delete = viewHolder.getView(R.id.tv_delete);
                        TextView tv_permission_set = viewHolder.getView(R.id.tv_permission_set);
                        TextView tv_save_local = viewHolder.getView(R.id.tv_save_local);
                        TextView tv_re_edit = viewHolder.getView(R.id.tv_re_edit);
                        TextView tv_send = viewHolder.getView(R.id.tv_send);


                        rv_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        rv_list.setAdapter(new VideoShareAdapter(R.layout.item_video_share, falaseData));
                        // Dismisses through the field, which refers to this dialog as long as no
                        // other dialog has been opened since.
                        iv_close.setOnClickListener(v -> tDialog.dismiss());
                    }
                })
                .create())
                .show();

    }

}
