/*
 * Runs a paged video feed inside an AUIVideoEpisodeListView and turns its callbacks into
 * RetrofitManager requests for liking, following, watch history and comments. The feed pages with
 * pageIndex and canLoadMore. The comment bottom sheet pages with commentPageIndex and
 * canLoadMoreComment, and fills the comments list that it shares with videoPinglunAdapter. A
 * comment or detail click resets paging and sets shouldShow, so the first successful comment
 * response opens the sheet. Later reloads (paging, posting, deleting) only refresh the adapter
 * data. Lifecycle and visibility callbacks switch the player view between foreground and
 * background.
 */
package com.milelix.junbanpt.module.video.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.aliplayer.listener.OnLoadDataListener;
import com.milelix.junbanpt.module.aliplayer.view.AUIVideoEpisodeListView;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.video.activity.VideoPersonActivity;
import com.milelix.junbanpt.module.video.adapter.VideoPinglunAdapter;
import com.milelix.junbanpt.module.video.bean.OperationSuccessBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoCommentListBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoTuijianFragment extends BaseFragment {
    /**
     * Assigned by VideoTuijianFragment_ViewBinding from the inflated layout and set back to null
     * on unbind, so it is only usable between those two points.
     */
    @BindView(R.id.aui_episode_view)
    AUIVideoEpisodeListView mVideoEpisodeView;

    private VideoPinglunAdapter videoPinglunAdapter;

    private EditText edt_input;
    /**
     * One-based feed page: reset to 1 on refresh, incremented before a load-more request, and
     * moved back by one if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Recomputed from each successful response as pageIndex < pages. While false, load-more does
     * nothing.
     */
    private boolean canLoadMore = false;
    private int commentPageIndex = 1;
    /**
     * The same list instance is held by videoPinglunAdapter, so it is changed in place and never
     * reassigned. Page 1 clears it; later pages append to it.
     */
    private List<TsqVideoCommentListBean.RecordBean> comments = new ArrayList<>();
    private boolean canLoadMoreComment = false;
    /**
     * Holds whichever dialog was built last, share or comments. The close buttons dismiss whatever
     * this field refers to when they are clicked.
     */
    private TDialog tDialog;
    /**
     * True only between a comment/detail click and the first successful comment response. This
     * stops paging, posting or deleting from stacking a second comment sheet on top of the open
     * one.
     */
    private boolean shouldShow = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_tuijian;
    }

    @Override
    protected void init(View view) {
        // The adapter must exist before the feed can raise comment clicks, because
        // getVideoCommentList and showPinglun use it directly.
        videoPinglunAdapter = new VideoPinglunAdapter(R.layout.item_video_pinglun,comments);
        initVideoList();
    }

    /**
     * Id of the video last sent to the history endpoint. It lets addVideoHistory skip repeat
     * reports while the same video stays selected.
     */
    String lookVideoId = "";

    /**
     * 初始化列表
     */
    private void initVideoList() {
        mVideoEpisodeView.showPlayTitleContent(false);
        mVideoEpisodeView.autoPlayNext(false);
        mVideoEpisodeView.setRefreshLayoutEnable(true);
        // The refresh/load-more listener is registered before the first page is requested.
        initObserver();

        mVideoEpisodeView.setAuiVideoInterface(new AUIVideoEpisodeListView.AuiVideoInterface() {
            @Override
            public void onClickHeader(TsqVideoListBean.VideoInfoBean videoInfo) {
                startActivity(new Intent(getActivity(), VideoPersonActivity.class).putExtra("userId",videoInfo.userId));
            }

            @Override
            public void onClickGuanzhu(TsqVideoListBean.VideoInfoBean videoInfo) {
                followUser(videoInfo.userId);
            }

            @Override
            public void onClickLike(TsqVideoListBean.VideoInfoBean videoInfo, boolean isLike) {
                if (isLike) {
                    likeVideo(videoInfo);
                } else {
                    unLikeVideo(videoInfo);
                }
            }

            @Override
            public void onClickComment(TsqVideoListBean.VideoInfoBean videoInfo) {
                // Starts comment paging over at page 1 and allows the sheet to open once. Type "0"
                // makes showPinglun hide the author header.
                commentPageIndex = 1;
                shouldShow = true;
                getVideoCommentList("0", videoInfo);
            }

            @Override
            public void onClickShare(TsqVideoListBean.VideoInfoBean videoInfo) {
                showShare();
            }

            @Override
            public void onClickDetail(TsqVideoListBean.VideoInfoBean videoInfo) {
                // Same as a comment click, but type "1" makes the sheet show the author's avatar,
                // name, text and time above the comments.
                commentPageIndex = 1;
                shouldShow = true;
                getVideoCommentList("1", videoInfo);
            }
        });

        mVideoEpisodeView.setSelectPosition(new AUIVideoEpisodeListView.SelectPosition() {
            @Override
            public void getSelectPosition(TsqVideoListBean.VideoInfoBean videoInfo) {
                addVideoHistory(videoInfo.id);
            }
        });
        // The first request uses page 1, so its records are passed with the first-page flag.
        pageIndex = 1;
        getVideoList();
    }

    private void initObserver() {
        mVideoEpisodeView.setOnRefreshListener(new OnLoadDataListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getVideoList();
            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request. onAfterFailure undoes the
                // increment if the request fails.
                if (canLoadMore) {
                    pageIndex++;
                    getVideoList();
                }
            }
        });
    }

    /**
     * Called when a pager hides this fragment, which pushes the player into background mode. The
     * null check is needed because this hint can arrive before the view is bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){
            if(mVideoEpisodeView != null){
                mVideoEpisodeView.setOnBackground(true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onResume. The player view is marked as in background whenever the fragment
        // stops, and back in foreground on resume.
        mVideoEpisodeView.setOnBackground(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoEpisodeView.setOnBackground(false);
    }

    private void getVideoList() {
        RetrofitManager.sendGetRequest(CommonService.getVideoList+"?current="+pageIndex, TsqVideoListBean.class, new RetrofitManager.AbstractResultHandler<TsqVideoListBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(TsqVideoListBean data) {
                if (data.code == 1) {
                    // Example: with pages = 3, a response for page 3 sets this to false, so
                    // further load-more events are ignored until a refresh resets pageIndex.
                    canLoadMore = pageIndex < data.data.pages;
                    // Page 1 is passed with true and any later page with false. A pull-to-refresh
                    // (page 1) is therefore told apart from an appended page.
                    if (pageIndex == 1) {
                        mVideoEpisodeView.updateEpisodeData(data.data.records, true);
                    } else {
                        mVideoEpisodeView.updateEpisodeData(data.data.records, false);
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                // Example: a load-more to page 2 fails, so pageIndex goes back to 1 and the next
                // load-more asks for page 2 again. A failed page-1 request stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });

    }

    /**
     * Sends the video id and its author's id as JSON. The response is not inspected, so the like
     * state shown by the view is not changed here.
     */
    private void likeVideo(TsqVideoListBean.VideoInfoBean videoInfo) {
        Map<String,Object> params = new HashMap<>();
        params.put("videoId",videoInfo.id);
        params.put("authorId",videoInfo.userId);
        RetrofitManager.sendPostRequestJson(CommonService.likeVideo, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean data) {
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Unliking uses a GET with only the video id in the query. As with liking, the result is
     * ignored.
     */
    private void unLikeVideo(TsqVideoListBean.VideoInfoBean videoInfo) {
        RetrofitManager.sendGetRequest(CommonService.unLikeVideo + "?videoId=" + videoInfo.id, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean data) {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * The type is only forwarded to showPinglun. Every request asks for commentStatus=0 at the
     * current commentPageIndex.
     */
    private void getVideoCommentList(String type, TsqVideoListBean.VideoInfoBean videoInfo) {
        RetrofitManager.sendGetRequest(CommonService.getVideoCommentList + "?current=" + commentPageIndex + "&videoId=" + videoInfo.id+"&commentStatus=0", TsqVideoCommentListBean.class, new RetrofitManager.AbstractResultHandler<TsqVideoCommentListBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(TsqVideoCommentListBean data) {
                if (data.code == 1) {
                    // Example: total pages 2 after loading page 2 gives false, so the sheet's
                    // load-more does nothing further.
                    canLoadMoreComment = commentPageIndex < data.data.pages;
                    if (commentPageIndex == 1) {
                        // Page 1 replaces the list. This is why refresh, posting and deleting,
                        // which all reset to page 1, do not duplicate comments.
                        comments.clear();
                    }
                    comments.addAll(data.data.records);
                    videoPinglunAdapter.notifyDataSetChanged();
                    // shouldShow is cleared after every successful response, so only the first
                    // response after a click opens a sheet. Later ones just update the adapter.
                    if (shouldShow) {
                        showPinglun(type, videoInfo, data.data.total);
                    }
                    shouldShow = false;
                } else {
                    ToastUtils.show(getContext(), data.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                // Undoes the increment made by the sheet's load-more, using the same floor of 1 as
                // the feed.
                if (commentPageIndex > 1) {
                    commentPageIndex--;
                }
            }
        });
    }

    /**
     * Posts the text and video id as JSON. On success it clears the input and reloads page 1 so
     * the new comment appears; shouldShow is already false, so no new sheet opens.
     */
    private void commentVideo(String type, TsqVideoListBean.VideoInfoBean videoInfo, String description) {
        Map<String, Object> param = new HashMap<>();
        param.put("commentContext", description);
        param.put("videoId", videoInfo.id);
        RetrofitManager.sendPostRequestJson(CommonService.commentVideo, param, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean data) {
                if (data.code == 1) {
                    edt_input.setText("");
                    commentPageIndex = 1;
                    getVideoCommentList(type, videoInfo);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Sends status=2 with the comment id, then reloads page 1 into the open sheet on success.
     */
    private void operateComment(String type, TsqVideoListBean.VideoInfoBean videoInfo, String commentId) {
        RetrofitManager.sendGetRequest(CommonService.operateComment + "?status=2&id=" + commentId, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean data) {
                if (data.code == 1) {
                    commentPageIndex = 1;
                    getVideoCommentList(type, videoInfo);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void followUser(String followUserId) {
        Map<String,Object> params = new HashMap<>();
        params.put("followUserId",followUserId);
        RetrofitManager.sendPostRequestJson(CommonService.followUser, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean data) {
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Consecutive selections of the same video send only one history request.
     */
    private void addVideoHistory(String videoId) {
        if (lookVideoId.equals(videoId)) {
            return;
        }
        // The id is recorded before the request, so a failed report is not retried while the same
        // video stays selected.
        lookVideoId = videoId;
        Map<String,Object> params = new HashMap<>();
        params.put("videoId",videoId);
        RetrofitManager.sendPostRequestJson(CommonService.addVideoHistory, params, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean data) {
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void showShare() {
        // Full-width bottom sheet with a 0.6 dim that closes when tapped outside. Of the views
        // looked up in the layout, only the close button gets a handler.
        tDialog = new TListDialog.Builder(getChildFragmentManager()).setLayoutRes(R.layout.dialog_video_tuijian_share)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        ImageView iv_close = bindViewHolder.getView(R.id.iv_close);
                        RecyclerView rv_list = bindViewHolder.getView(R.id.rv_list);
                        LinearLayout ll_operation = bindViewHolder.getView(R.id.ll_operation);
                        TextView tv_unlike = bindViewHolder.getView(R.id.tv_unlike);
                        TextView tv_delete = bindViewHolder.getView(R.id.tv_delete);
                        TextView tv_permission_set = bindViewHolder.getView(R.id.tv_permission_set);
                        TextView tv_save_local = bindViewHolder.getView(R.id.tv_save_local);
                        TextView tv_re_edit = bindViewHolder.getView(R.id.tv_re_edit);
                        TextView tv_send = bindViewHolder.getView(R.id.tv_send);

                        // The share list is laid out horizontally, but no adapter is attached
                        // here.
                        rv_list.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));


                        iv_close.setOnClickListener(view -> {
                            tDialog.dismiss();
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Builds the comment sheet for videoInfo. total is the comment count from the response, not
     * the number of loaded comments.
     */
    private void showPinglun(String type, TsqVideoListBean.VideoInfoBean videoInfo, int total) {
        tDialog = new TListDialog.Builder(getChildFragmentManager()).setLayoutRes(R.layout.dialog_video_tuijian_pinglun)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(getActivity(), 1.0f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        LinearLayout ll_top = bindViewHolder.getView(R.id.ll_top);
                        CircleImageView iv_heard_view = bindViewHolder.getView(R.id.iv_heard_view);
                        TextView tv_author = bindViewHolder.getView(R.id.tv_author);
                        TextView tv_author_label = bindViewHolder.getView(R.id.tv_author_label);
                        ImageView iv_close = bindViewHolder.getView(R.id.iv_close);
                        ImageView iv_close_two = bindViewHolder.getView(R.id.iv_close_two);
                        TextView tv_description = bindViewHolder.getView(R.id.tv_description);
                        TextView tv_time = bindViewHolder.getView(R.id.tv_time);
                        TextView tv_pinglun_num = bindViewHolder.getView(R.id.tv_pinglun_num);
                        // Shows the server's total, so it stays the same while more pages are
                        // loaded into the list.
                        tv_pinglun_num.setText(total + "条评论");
                        // The shared adapter gets the current video's author id and delete
                        // callback each time a sheet binds. A delete therefore reloads comments
                        // for the video whose sheet is open.
                        videoPinglunAdapter.setAuthorId(videoInfo.userId);
                        videoPinglunAdapter.setDeleteListener(new VideoPinglunAdapter.DeleteListener() {
                            @Override
                            public void onDelete(String commentid) {
                                operateComment(type, videoInfo, commentid);
                            }
                        });
                        SmartRefreshLayout refreshLayout = bindViewHolder.getView(R.id.refreshLayout);
                        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
                        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
                        // Loading more happens only when the user drags past the footer, never
                        // automatically on reaching the end.
                        refreshLayout.setEnableAutoLoadMore(false);
                        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                            @Override
                            public void onLoadMore(RefreshLayout refreshLayout) {
                                // The footer is finished at once, without waiting for the request.
                                // New comments show up later through notifyDataSetChanged.
                                if (canLoadMoreComment) {
                                    commentPageIndex++;
                                    getVideoCommentList(type, videoInfo);
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();

                                }
                            }

                            @Override
                            public void onRefresh(RefreshLayout refreshLayout) {
                                // Pull-to-refresh restarts at page 1, which clears the shared list
                                // when the response arrives. The header is also finished at once.
                                commentPageIndex = 1;
                                getVideoCommentList(type, videoInfo);
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }

                            }
                        });
                        RecyclerView rv_list = bindViewHolder.getView(R.id.rv_list);

                        // Stored in a field so that commentVideo can clear it after a successful
                        // post.
                        edt_input = bindViewHolder.getView(R.id.edt_input);
                        TextView tv_send = bindViewHolder.getView(R.id.tv_send);
                        // Type "0" (from the feed's comment button) hides the author header and
                        // shows the second close button. Any other type shows the header instead.
                        if ("0".equals(type)) {//视频列表-评
                            ll_top.setVisibility(View.GONE);
                            iv_close_two.setVisibility(View.VISIBLE);
                        } else {//点击视频-评
                            ll_top.setVisibility(View.VISIBLE);
                            iv_close_two.setVisibility(View.GONE);
                            Glide.with(getContext()).load(videoInfo.avatarPath).into(iv_heard_view);
                            tv_author.setText(videoInfo.nickName);
                            tv_description.setText(videoInfo.context);
                            // A missing creation time is shown as an empty string rather than
                            // "null".
                            tv_time.setText(videoInfo.createTime == null ? "" : videoInfo.createTime);
                        }

                        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
                        // The same adapter instance is attached to each new sheet, so it keeps the
                        // comments already loaded into the shared list.
                        rv_list.setAdapter(videoPinglunAdapter);

                        iv_close.setOnClickListener(view -> {
                            tDialog.dismiss();
                        });

                        iv_close_two.setOnClickListener(view -> {
                            tDialog.dismiss();
                        });
                        tv_send.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only an empty field is rejected. Text made only of spaces is
                                // still posted.
                                if (edt_input.getText().toString().isEmpty()) {
                                    ToastUtils.show(getContext(), "请输入要评论的内容");
                                } else {
                                    commentVideo(type, videoInfo, edt_input.getText().toString());
                                }

                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Intentionally empty: the first feed request is made from init through initVideoList.
     */
    @Override
    protected void loadData() {

    }

}
