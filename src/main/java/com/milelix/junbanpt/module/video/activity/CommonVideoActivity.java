/*
 * Shows a vertical pager of short videos handed over from another screen, then pages further
 * videos from the server according to a type passed in the Intent. The first page comes from JSON
 * in the Intent. Refresh and load-more requests then replace or extend the episode view's data,
 * with each video given a running position number. Callbacks from the episode view trigger like,
 * follow, comment and history requests. Comments appear in a bottom dialog that shares one
 * adapter, one comment list and one page counter with the request methods, so every reload lands
 * in whichever dialog is open.
 */
package com.milelix.junbanpt.module.video.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.aliplayer.listener.OnLoadDataListener;
import com.milelix.junbanpt.module.aliplayer.view.AUIVideoEpisodeListView;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.video.adapter.VideoPinglunAdapter;
import com.milelix.junbanpt.module.video.bean.LocalLoadVideoBean;
import com.milelix.junbanpt.module.video.bean.OperationSuccessBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoCommentListBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoHistoryListBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoLikeListBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonVideoActivity extends BaseActivity {

    @BindView(R.id.aui_episode_view)
    AUIVideoEpisodeListView mVideoEpisodeView;
    /**
     * One-based page number of the video list. It is seeded from the Intent, set to 1 on refresh,
     * raised on load-more, and lowered again when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Set from each successful response as pageIndex < pages. While it is false, load-more
     * requests nothing.
     */
    private boolean canLoadMore = false;
    /**
     * Number of videos numbered so far, and therefore the position given to the first video of the
     * next page.
     */
    private int total = 0;
    private Gson gson = new Gson();
    private int position = 0;//第一个点击视频的下标
    private String type = "";//类型(history-浏览记录、like-video、look_other)
    private String userId = "";//用户id 如果需要的话
    /**
     * Reused buffer for the history and like-video branches and for the Intent list. It is cleared
     * before each response is copied in, so it only ever holds one page.
     */
    List<TsqVideoListBean.VideoInfoBean> videoInfoBeans = new ArrayList<>();
    /**
     * Holds the last dialog shown, whether comments or share. The close buttons dismiss whatever
     * this holds at click time.
     */
    private TDialog tDialog;//当前弹出的dialog
    /**
     * One-based page number of the comment list, kept separately from pageIndex and rolled back on
     * failure in the same way.
     */
    private int commentPageIndex = 1;
    /**
     * Reassigned each time the comment dialog binds its views, so it points at the input of the
     * newest dialog.
     */
    private EditText edt_input;
    private VideoPinglunAdapter videoPinglunAdapter;
    /**
     * Backs videoPinglunAdapter for the life of the activity. Every comment dialog therefore shows
     * this same list, whatever video it was opened for.
     */
    private List<TsqVideoCommentListBean.RecordBean> comments = new ArrayList<>();
    private boolean canLoadMoreComment = false;
    private boolean shouldShow = true;//首次加载评论
    /**
     * Id of the last video reported to the history endpoint. It starts empty, so the first
     * selected video is always reported.
     */
    String lookVideoId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_video;
    }

    @Override
    public void initView() {
        // The adapter is built once around the comments field. Later clear/addAll calls plus
        // notifyDataSetChanged refresh any open dialog without creating a new adapter.
        videoPinglunAdapter = new VideoPinglunAdapter(R.layout.item_video_pinglun, comments);
        mVideoEpisodeView.showPlayTitleContent(false);
        mVideoEpisodeView.autoPlayNext(false);
        mVideoEpisodeView.setRefreshLayoutEnable(true);
        initObserver();


        mVideoEpisodeView.setAuiVideoInterface(new AUIVideoEpisodeListView.AuiVideoInterface() {
            @Override
            public void onClickHeader(TsqVideoListBean.VideoInfoBean episodeVideoInfo) {
                startActivity(new Intent(context, VideoPersonActivity.class).putExtra("userId", episodeVideoInfo.userId));
            }

            @Override
            public void onClickGuanzhu(TsqVideoListBean.VideoInfoBean episodeVideoInfo) {
                followUser(episodeVideoInfo.userId);
            }

            @Override
            public void onClickLike(TsqVideoListBean.VideoInfoBean episodeVideoInfo, boolean like) {
                if (like) {
                    likeVideo(episodeVideoInfo);
                } else {
                    unLikeVideo(episodeVideoInfo);
                }
            }

            @Override
            public void onClickComment(TsqVideoListBean.VideoInfoBean episodeVideoInfo) {
                // Start again from page 1 and allow the response to open a new dialog. Without
                // resetting shouldShow, a second tap would only refresh the comment list and no
                // dialog would appear.
                commentPageIndex = 1;
                shouldShow = true;
                getVideoCommentList("0", episodeVideoInfo);
            }

            @Override
            public void onClickShare(TsqVideoListBean.VideoInfoBean episodeVideoInfo) {
                showShare();
            }

            @Override
            public void onClickDetail(TsqVideoListBean.VideoInfoBean episodeVideoInfo) {
                // Same as the comment tap, but style "1" makes the dialog also show the author
                // block with avatar, name, description and time.
                commentPageIndex = 1;
                shouldShow = true;
                getVideoCommentList("1", episodeVideoInfo);
            }
        });
        // Each position the view reports as selected goes to addVideoHistory, which drops repeats
        // of the same id in a row.
        mVideoEpisodeView.setSelectPosition(new AUIVideoEpisodeListView.SelectPosition() {
            @Override
            public void getSelectPosition(TsqVideoListBean.VideoInfoBean videoInfoBean) {
                addVideoHistory(videoInfoBean.id);
            }
        });
    }

    @Override
    public void initLoad() {
        // The caller's index is handed to the view before getLocalList supplies the data, so the
        // view can open on the tapped video.
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getStringExtra("type");
        // Only these two types read a userId extra. For any other type userId stays "", and the
        // general list request sends an empty userId.
        if ("look_other".equals(type) || "like-video".equals(type)) {
            userId = getIntent().getStringExtra("userId");
        }
        mVideoEpisodeView.setInitialEpisodeIndex(position);
        // These two extras continue paging where the caller left off. With pageIndex 2 and
        // canLoadMore true, the first load-more asks for page 3.
        pageIndex = getIntent().getIntExtra("pageIndex", 1);
        canLoadMore = getIntent().getBooleanExtra("canLoadMore", false);
        getLocalList();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void initObserver() {
        // Refresh resets to page 1. Load-more raises the page only while canLoadMore is true, so
        // the failure handlers only ever undo one step.
        mVideoEpisodeView.setOnRefreshListener(new OnLoadDataListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getVideoList();
            }

            @Override
            public void onLoadMore() {
                if (canLoadMore) {
                    pageIndex += 1;
                    getVideoList();
                }
            }
        });
    }

    //从Intent中读取传入的视频列表并显示
    private void getLocalList() {
        // The extra is parsed as a LocalLoadVideoBean, and its videoInfoBeanList is numbered
        // 0..n-1. With three videos the positions are 0, 1, 2, total becomes 3, and a following
        // server page starts numbering at 3.
        String videoList = getIntent().getStringExtra("videoList");
        LocalLoadVideoBean localLoadVideoBean = gson.fromJson(videoList, LocalLoadVideoBean.class);
        videoInfoBeans.clear();
        int position = 0;
        for (TsqVideoListBean.VideoInfoBean videoInfoBean : localLoadVideoBean.videoInfoBeanList) {
            videoInfoBean.position = position;
            videoInfoBeans.add(videoInfoBean);
            position++;
        }
        total = videoInfoBeans.size();
        // Passed with true, the flag this class uses whenever a list starts over from its first
        // entry.
        mVideoEpisodeView.updateEpisodeData(videoInfoBeans, true);
    }


    /**
     * Picks the endpoint by type. All three branches share the same paging, numbering and rollback
     * rules and differ only in URL, response class and how records are unwrapped.
     */
    private void getVideoList() {
        if ("history".equals(type)) {
            // History is queried for the userId stored in SpUtils rather than the Intent one, with
            // videoFlag=0 added to the query.
            RetrofitManager.sendGetRequest(CommonService.getVideoHistoryList + "?current=" + pageIndex + "&userId=" + SpUtils.getString(context, "userId", "") + "&videoFlag=0", TsqVideoHistoryListBean.class, new RetrofitManager.AbstractResultHandler<TsqVideoHistoryListBean>(context) {
                @Override
                public void onBeforeResult() {

                }

                @Override
                public void onResult(TsqVideoHistoryListBean result) {
                    if (result.code == 1) {
                        // For example, page 2 of 3 leaves load-more on, and page 3 of 3 turns it
                        // off.
                        canLoadMore = pageIndex < result.data.pages;
                        // The buffer is emptied for every page, so later pages pass the view only
                        // the newly fetched records.
                        videoInfoBeans.clear();
                        if (pageIndex == 1) {
                            int position = 0;
                            for (TsqVideoHistoryListBean.RecordBean recordBean : result.data.records) {
                                // Each history record wraps the video in shortViedoListOutputDTO,
                                // and that inner object is what is numbered and shown.
                                recordBean.shortViedoListOutputDTO.position = position;
                                videoInfoBeans.add(recordBean.shortViedoListOutputDTO);
                                position++;
                            }
                            total = videoInfoBeans.size();
                            mVideoEpisodeView.updateEpisodeData(videoInfoBeans, true);
                        } else {
                            // Later pages continue numbering from total. With total 10 and five
                            // records, the positions are 10 to 14 and total ends at 15. The list
                            // is passed with false, the flag used for every page after the first.
                            for (TsqVideoHistoryListBean.RecordBean recordBean : result.data.records) {
                                recordBean.shortViedoListOutputDTO.position = total;
                                videoInfoBeans.add(recordBean.shortViedoListOutputDTO);
                                total += 1;
                            }
                            mVideoEpisodeView.updateEpisodeData(videoInfoBeans, false);
                        }
                    }
                }

                @Override
                public void onAfterFailure() {
                    // Undoes the increment made in onLoadMore so a retry asks for the same page.
                    // Page 1 is never lowered to 0.
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }

                }
            });
        } else if ("like-video".equals(type)) {
            // Liked videos are fetched for the userId read from the Intent, not for the stored
            // login id.
            RetrofitManager.sendGetRequest(CommonService.getLikeVideoList + "?current=" + pageIndex + "&userId=" + userId, TsqVideoLikeListBean.class, new RetrofitManager.AbstractResultHandler<TsqVideoLikeListBean>(context) {
                @Override
                public void onBeforeResult() {

                }

                @Override
                public void onResult(TsqVideoLikeListBean result) {
                    // Same handling as the history branch, with the video unwrapped from each
                    // record's shortViedoListOutputDTO.
                    if (result.code == 1) {
                        canLoadMore = pageIndex < result.data.pages;
                        videoInfoBeans.clear();
                        if (pageIndex == 1) {
                            int position = 0;
                            for (TsqVideoLikeListBean.RecordBean recordBean : result.data.records) {
                                recordBean.shortViedoListOutputDTO.position = position;
                                videoInfoBeans.add(recordBean.shortViedoListOutputDTO);
                                position++;
                            }
                            total = videoInfoBeans.size();
                            mVideoEpisodeView.updateEpisodeData(videoInfoBeans, true);
                        } else {
                            for (TsqVideoLikeListBean.RecordBean recordBean : result.data.records) {
                                recordBean.shortViedoListOutputDTO.position = total;
                                videoInfoBeans.add(recordBean.shortViedoListOutputDTO);
                                total += 1;
                            }
                            mVideoEpisodeView.updateEpisodeData(videoInfoBeans, false);
                        }
                    }
                }

                @Override
                public void onAfterFailure() {
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }

                }
            });
        } else {
            // All remaining types use the general list filtered by userId, which is empty unless
            // the type is "look_other". The server records are passed straight through, numbered
            // as in history: page 1 from 0, later pages continuing from total.
            RetrofitManager.sendGetRequest(CommonService.getVideoList + "?current=" + pageIndex + "&userId=" + userId, TsqVideoListBean.class, new RetrofitManager.AbstractResultHandler<TsqVideoListBean>(context) {
                @Override
                public void onBeforeResult() {

                }

                @Override
                public void onResult(TsqVideoListBean result) {
                    if (result.code == 1) {
                        canLoadMore = pageIndex < result.data.pages;
                        // Unlike the other branches, total is reset only for page 1. Records are
                        // numbered in place, and the server's own list goes to the view without
                        // passing through videoInfoBeans.
                        if (pageIndex == 1) {
                            total = 0;
                        }
                        for (TsqVideoListBean.VideoInfoBean videoInfoBean : result.data.records) {
                            videoInfoBean.position = total;
                            total += 1;
                        }
                        if (pageIndex == 1) {
                            mVideoEpisodeView.updateEpisodeData(result.data.records, true);
                        } else {
                            mVideoEpisodeView.updateEpisodeData(result.data.records, false);
                        }

                    }
                }

                @Override
                public void onAfterFailure() {
                    // Same rollback as the other branches: only a failed load-more page is undone.
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }

                }
            });
        }

    }

    /**
     * 点赞视频
     */
    private void likeVideo(TsqVideoListBean.VideoInfoBean episodeVideoInfo) {
        // Sends the video id and its author id. The response handler is empty, so the result is
        // not checked here.
        Map<String, Object> data = new HashMap<>();
        data.put("videoId", episodeVideoInfo.id);
        data.put("authorId", episodeVideoInfo.userId);
        RetrofitManager.sendPostRequestJson(CommonService.likeVideo, data, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean result) {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 取消视频点赞
     */
    private void unLikeVideo(TsqVideoListBean.VideoInfoBean episodeVideoInfo) {
        // Un-liking sends only the video id as a query parameter. As with liking, the response is
        // not inspected.
        RetrofitManager.sendGetRequest(CommonService.unLikeVideo + "?videoId=" + episodeVideoInfo.id, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean result) {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 查询视频的评论列表
     *
     * @param type             评论弹出样式 0-评论  1-详情
     */
    private void getVideoCommentList(String type, TsqVideoListBean.VideoInfoBean episodeVideoInfo) {
        // Inside this method type is the dialog-style parameter, not the list-type field. Only
        // comments with commentStatus=0 are requested, for the page in commentPageIndex.
        RetrofitManager.sendGetRequest(CommonService.getVideoCommentList + "?current=" + commentPageIndex + "&videoId=" + episodeVideoInfo.id + "&commentStatus=0", TsqVideoCommentListBean.class, new RetrofitManager.AbstractResultHandler<TsqVideoCommentListBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(TsqVideoCommentListBean result) {
                if (result.code == 1) {
                    // Like canLoadMore for videos: the dialog's load-more requests nothing once
                    // the last comment page has arrived.
                    canLoadMoreComment = commentPageIndex < result.data.pages;
                    // Page 1 replaces the shared list and later pages append to it. Refresh,
                    // posting and deleting all reset to page 1 and so rebuild the list from
                    // scratch.
                    if (commentPageIndex == 1) {
                        comments.clear();
                    }
                    comments.addAll(result.data.records);
                    videoPinglunAdapter.notifyDataSetChanged();
                    // Only the first successful response after a comment or detail tap opens a
                    // dialog. Later reloads just refresh the adapter. The count label takes
                    // result.data.total at that moment and is not updated by later reloads.
                    if (shouldShow) {
                        showPinglun(type, episodeVideoInfo, result.data.total);
                        shouldShow = false;
                    }
                } else {
                    // A non-success code shows the server message and undoes a load-more step, the
                    // same as a transport failure.
                    ToastUtils.show(context, result.msg);
                    if (commentPageIndex > 1) {
                        commentPageIndex -= 1;
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                if (commentPageIndex > 1) {
                    commentPageIndex -= 1;
                }
            }
        });
    }

    /**
     * 评论视频
     *
     * @param type             评论弹出样式 0-评论  1-详情
     * @param commentContent   评论的内容
     */
    private void commentVideo(String type, TsqVideoListBean.VideoInfoBean episodeVideoInfo, String commentContent) {
        // Posts the text under the key commentContext with the video id. On success the open
        // dialog's input is cleared and page 1 is reloaded into the same dialog, because
        // shouldShow is already false.
        Map<String, Object> data = new HashMap<>();
        data.put("commentContext", commentContent);
        data.put("videoId", episodeVideoInfo.id);
        RetrofitManager.sendPostRequestJson(CommonService.commentVideo, data, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean result) {
                if (result.code == 1) {
                    edt_input.setText("");
                    commentPageIndex = 1;
                    getVideoCommentList(type, episodeVideoInfo);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 删除视频评论
     */
    private void operateComment(String type, TsqVideoListBean.VideoInfoBean episodeVideoInfo, String commentId) {
        // Sends status=2 with the comment id to the operate endpoint. On success page 1 is
        // reloaded, so the removed comment disappears from the open list.
        RetrofitManager.sendGetRequest(CommonService.operateComment + "?status=2&id=" + commentId, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean result) {
                if (result.code == 1) {
                    commentPageIndex = 1;
                    getVideoCommentList(type, episodeVideoInfo);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    private void followUser(String userId) {
        // Sends the id of the user to follow. The response is not checked here.
        Map<String, Object> data = new HashMap<>();
        data.put("followUserId", userId);
        RetrofitManager.sendPostRequestJson(CommonService.followUser, data, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean result) {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    /**
     * 添加播放历史记录
     *
     * @param id 视频id
     */
    private void addVideoHistory(String id) {
        // Skips a repeat of the id reported just before it. For example, selections A, A, B, A
        // report A, B, A, because only the most recent id is remembered.
        if (lookVideoId.equals(id)) {
            return;
        }
        lookVideoId = id;
        Map<String, Object> data = new HashMap<>();
        data.put("videoId", id);
        RetrofitManager.sendPostRequestJson(CommonService.addVideoHistory, data, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(OperationSuccessBean result) {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    /**
     * Builds a full-width bottom dialog that is dimmed and closes when tapped outside. The total
     * parameter is the comment count from the response and hides the field of the same name.
     */
    private void showPinglun(final String type, final TsqVideoListBean.VideoInfoBean episodeVideoInfo, final int total) {
        TListDialog dialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_video_tuijian_pinglun)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        LinearLayout ll_top = viewHolder.getView(R.id.ll_top);
                        CircleImageView iv_heard_view = viewHolder.getView(R.id.iv_heard_view);
                        TextView tv_author = viewHolder.getView(R.id.tv_author);
                        TextView tv_author_label = viewHolder.getView(R.id.tv_author_label);
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        ImageView iv_close_two = viewHolder.getView(R.id.iv_close_two);
                        TextView tv_description = viewHolder.getView(R.id.tv_description);
                        TextView tv_time = viewHolder.getView(R.id.tv_time);
                        TextView tv_pinglun_num = viewHolder.getView(R.id.tv_pinglun_num);
                        tv_pinglun_num.setText(total + "条评论");

                        // The adapter is reconfigured on every bind, so its author id and delete
                        // callback follow the video this dialog was opened for.
                        videoPinglunAdapter.setAuthorId(episodeVideoInfo.userId);
                        videoPinglunAdapter.setDeleteListener(new VideoPinglunAdapter.DeleteListener() {
                            @Override
                            public void onDelete(String commentId) {
                                operateComment(type, episodeVideoInfo, commentId);
                            }
                        });

                        SmartRefreshLayout refreshLayout = viewHolder.getView(R.id.refreshLayout);
                        refreshLayout.setRefreshHeader(new MyHeaderView(context));
                        refreshLayout.setRefreshFooter(new MyFooterView(context));
                        // Automatic load-more on scroll is off, so further comment pages load only
                        // when the user pulls up.
                        refreshLayout.setEnableAutoLoadMore(false);
                        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                            @Override
                            public void onLoadMore(RefreshLayout refreshLayout) {
                                // The loading indicator is finished at once, without waiting for
                                // the request. New comments arrive later through
                                // notifyDataSetChanged.
                                if (canLoadMoreComment) {
                                    commentPageIndex += 1;
                                    getVideoCommentList(type, episodeVideoInfo);
                                }
                                if (refreshLayout != null) {
                                    //结束加载更多
                                    refreshLayout.finishLoadMore();
                                }
                            }

                            @Override
                            public void onRefresh(RefreshLayout refreshLayout) {
                                // Pull-to-refresh reloads page 1 into the shared list and, as with
                                // load-more, ends the indicator immediately.
                                commentPageIndex = 1;
                                getVideoCommentList(type, episodeVideoInfo);
                                if (refreshLayout != null) {
                                    //结束刷新
                                    refreshLayout.finishRefresh();
                                }
                            }
                        });
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        // Stored in the field so commentVideo can clear this dialog's input once
                        // posting succeeds.
                        edt_input = viewHolder.getView(R.id.edt_input);
                        TextView tv_send = viewHolder.getView(R.id.tv_send);
                        // Style "0" hides the author block and shows the second close button. Any
                        // other style shows the author details and hides that button.
                        if ("0".equals(type)) {
                            ll_top.setVisibility(View.GONE);
                            iv_close_two.setVisibility(View.VISIBLE);
                        } else {
                            ll_top.setVisibility(View.VISIBLE);
                            iv_close_two.setVisibility(View.GONE);
                            Glide.with(context).load(episodeVideoInfo.avatarPath).into(iv_heard_view);
                            tv_author.setText(episodeVideoInfo.nickName);
                            tv_description.setText(episodeVideoInfo.context);
                            // A missing createTime is shown as empty text rather than passed to
                            // setText as null.
                            tv_time.setText(episodeVideoInfo.createTime == null ? "" : episodeVideoInfo.createTime);
                        }
                        rv_list.setLayoutManager(new LinearLayoutManager(context));
                        rv_list.setAdapter(videoPinglunAdapter);
                        iv_close.setOnClickListener(v -> tDialog.dismiss());
                        iv_close_two.setOnClickListener(v -> tDialog.dismiss());
                        tv_send.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empty input is refused with a prompt. Only an exactly empty
                                // string is checked, so whitespace-only text is still posted.
                                if (edt_input.getText().toString().isEmpty()) {
                                    ToastUtils.show(context, "请输入要评论的内容");
                                    return;
                                }
                                commentVideo(type, episodeVideoInfo, edt_input.getText().toString());
                            }
                        });
                    }
                })
                .create();
        // Stored before show so that the close listeners bound above dismiss this dialog.
        tDialog = dialog;
        dialog.show();
    }

    private void showShare() {
        // Same bottom-dialog setup as the comment dialog. Only the close button gets a listener,
        // and the list gets a horizontal layout manager with no adapter set here.
        TListDialog dialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_video_tuijian_share)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_close = viewHolder.getView(R.id.iv_close);
                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        LinearLayout ll_operation = viewHolder.getView(R.id.ll_operation);
                        TextView tv_unlike = viewHolder.getView(R.id.tv_unlike);
                        TextView tv_delete = viewHolder.getView(R.id.tv_delete);
                        TextView tv_permission_set = viewHolder.getView(R.id.tv_permission_set);
                        TextView tv_save_local = viewHolder.getView(R.id.tv_save_local);
                        TextView tv_re_edit = viewHolder.getView(R.id.tv_re_edit);
                        TextView tv_send = viewHolder.getView(R.id.tv_send);
                        rv_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        // Closes through tDialog, which is assigned this share dialog before it is
                        // shown.
                        iv_close.setOnClickListener(v -> tDialog.dismiss());
                    }
                })
                .create();
        tDialog = dialog;
        dialog.show();
    }
}
