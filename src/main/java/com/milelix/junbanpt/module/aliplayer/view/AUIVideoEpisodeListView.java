/*
 * Hosts a vertical RecyclerView inside a SmartRefreshLayout, with a PagerSnapHelper so each swipe
 * settles on one full-size page. When scrolling goes idle the snapped page is selected; select
 * reports it and playSelected starts its player, and because Jiaozi keeps one static current
 * player, every start, stop and check goes through Jzvd.CURRENT_JZVD together with the
 * currentPlayer field. Pages not yet laid out start later from onViewAttachedToWindow. Clicks act
 * on the holder's current adapter item, change like and follow state in place, then notify the
 * callback. Binding, recycling, detaching and list replacement release the player when it is the
 * one playing.
 */
package com.milelix.junbanpt.module.aliplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.aliplayer.listener.OnLoadDataListener;
import com.milelix.junbanpt.module.video.bean.TsqVideoListBean;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Short-video feed: one video a page, filling the view, paged by swiping up and down. The page
 * that comes to rest plays (Jiaozi player) and is reported through SelectPosition; the author's
 * avatar, follow, like, comment, share and detail buttons over the video are reported through
 * AuiVideoInterface. Pulling down asks OnLoadDataListener for a refresh, pulling up or swiping past
 * the last video for the next page; the caller answers with updateEpisodeData.
 * <p>
 * likeStatus 1 means the user likes the video; followStatus follows the app's relation codes
 * (1 not followed, 2 followed, 3 mutual, 4 follows me but I don't).
 */
public class AUIVideoEpisodeListView extends FrameLayout {

    public interface AuiVideoInterface {

        void onClickHeader(TsqVideoListBean.VideoInfoBean videoInfo);

        void onClickGuanzhu(TsqVideoListBean.VideoInfoBean videoInfo);

        /**
         * @param like the state after the click: true when the video has just been liked
         */
        void onClickLike(TsqVideoListBean.VideoInfoBean videoInfo, boolean like);

        void onClickComment(TsqVideoListBean.VideoInfoBean videoInfo);

        void onClickShare(TsqVideoListBean.VideoInfoBean videoInfo);

        void onClickDetail(TsqVideoListBean.VideoInfoBean videoInfo);
    }

    /**
     * Told of every video that becomes the current page.
     */
    public abstract static class SelectPosition {

        public abstract void getSelectPosition(TsqVideoListBean.VideoInfoBean videoInfo);
    }

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    private EpisodeAdapter adapter;
    private final List<TsqVideoListBean.VideoInfoBean> episodes = new ArrayList<>();

    private AuiVideoInterface auiVideoInterface;
    private SelectPosition selectPosition;
    private OnLoadDataListener onLoadDataListener;
    private boolean showTitleContent = true;
    private boolean autoPlayNext = true;
    private boolean onBackground = false;
    /**
     * Page to open when the next full list arrives; -1 once used.
     */
    private int initialIndex = -1;
    /**
     * Adapter position of the current page, NO_POSITION when none; reset on replace so the same
     * position can be selected again.
     */
    private int selected = RecyclerView.NO_POSITION;
    /**
     * The player this view started last.
     */
    private EpisodePlayer currentPlayer;

    public AUIVideoEpisodeListView(Context context) {
        this(context, null);
    }

    public AUIVideoEpisodeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AUIVideoEpisodeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        refreshLayout = new SmartRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new EpisodeAdapter();
        recyclerView.setAdapter(adapter);
        // Selection happens only once a scroll comes to rest, so a video starts after its page has
        // snapped, not during the swipe.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        select(layoutManager.getPosition(snapView));
                    }
                }
            }
        });
        refreshLayout.addView(recyclerView, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                if (onLoadDataListener != null) {
                    onLoadDataListener.onRefresh();
                }
                // The indicator is closed at once; the new data arrives separately through
                // updateEpisodeData.
                layout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                if (onLoadDataListener != null) {
                    onLoadDataListener.onLoadMore();
                }
                layout.finishLoadMore();
            }
        });
        setRefreshLayoutEnable(false);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The feed takes all the height it is offered, also when laid out as wrap_content.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height becomes EXACTLY the same size, e.g. wrap_content offered 1,920 px
        // measures 1,920 px, giving the match_parent pages a fixed height to fill.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases playback only when the static current player is this view's, leaving another
        // screen's video alone.
        if (currentPlayer != null && Jzvd.CURRENT_JZVD == currentPlayer) {
            Jzvd.releaseAllVideos();
        }
        currentPlayer = null;
    }

    public void setAuiVideoInterface(AuiVideoInterface auiVideoInterface) {
        this.auiVideoInterface = auiVideoInterface;
    }

    public void setSelectPosition(SelectPosition selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setOnRefreshListener(OnLoadDataListener onLoadDataListener) {
        this.onLoadDataListener = onLoadDataListener;
    }

    /**
     * Pull-down refresh and pull-up load-more on or off (off until turned on).
     */
    public void setRefreshLayoutEnable(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
        refreshLayout.setEnableLoadMore(enable);
    }

    /**
     * Shows or hides the author's name and the video's text over each video.
     */
    public void showPlayTitleContent(boolean show) {
        showTitleContent = show;
        // Rebinding every page applies the flag to pages already on screen too.
        adapter.notifyDataSetChanged();
    }

    /**
     * true: a finished video moves on to the next one; false: it plays again.
     */
    public void autoPlayNext(boolean autoPlayNext) {
        this.autoPlayNext = autoPlayNext;
    }

    /**
     * The page the next full list (updateEpisodeData with true) opens at.
     */
    public void setInitialEpisodeIndex(int index) {
        initialIndex = index;
    }

    /**
     * true pauses the playing video (the screen went out of sight), false plays the current one
     * again.
     */
    public void setOnBackground(boolean onBackground) {
        this.onBackground = onBackground;
        // mine: the current Jiaozi player is this view's. In front again, a paused own player
        // resumes, a foreign or missing one gives way to a fresh start of the selected page, and
        // an own player that is not paused is left as it is.
        boolean mine = currentPlayer != null && Jzvd.CURRENT_JZVD == currentPlayer;
        if (onBackground) {
            if (mine) {
                Jzvd.goOnPlayOnPause();
            }
        } else if (mine && currentPlayer.state == Jzvd.STATE_PAUSE) {
            Jzvd.goOnPlayOnResume();
        } else if (!mine) {
            playSelected();
        }
    }

    /**
     * true: the list is replaced by data and opens at the initial index (or the first video);
     * false: data is added after the videos shown. The list is copied.
     */
    public void updateEpisodeData(List<TsqVideoListBean.VideoInfoBean> data, boolean replace) {
        // A null list counts as empty; the copy keeps later changes to the caller's list out of
        // the adapter.
        List<TsqVideoListBean.VideoInfoBean> copy = data == null ? new ArrayList<>() : new ArrayList<>(data);
        if (replace) {
            if (currentPlayer != null && Jzvd.CURRENT_JZVD == currentPlayer) {
                Jzvd.releaseAllVideos();
            }
            currentPlayer = null;
            episodes.clear();
            episodes.addAll(copy);
            adapter.notifyDataSetChanged();
            // Cleared first so select(start) is not skipped as a repeat of the old position.
            selected = RecyclerView.NO_POSITION;
            // initialIndex is used only when in range and only once, e.g. 5 with three videos
            // opens at 0.
            int start = initialIndex >= 0 && initialIndex < episodes.size() ? initialIndex : 0;
            initialIndex = -1;
            if (!episodes.isEmpty()) {
                // The page may not be laid out yet; then playSelected finds no holder and playback
                // starts from onViewAttachedToWindow.
                layoutManager.scrollToPositionWithOffset(start, 0);
                select(start);
            }
        } else if (!copy.isEmpty()) {
            int from = episodes.size();
            episodes.addAll(copy);
            adapter.notifyItemRangeInserted(from, copy.size());
            // Appending 5 videos to 10 inserts positions 10 to 14. Only when no page is selected
            // yet, e.g. after an empty first list, does the first new video become current.
            if (selected == RecyclerView.NO_POSITION) {
                select(from);
            }
        }
    }

    private void select(int position) {
        // Out-of-range and repeated positions are ignored, so repeated idle scroll events do not
        // report or restart the same page.
        if (position < 0 || position >= episodes.size() || position == selected) {
            return;
        }
        selected = position;
        if (selectPosition != null) {
            selectPosition.getSelectPosition(episodes.get(position));
        }
        playSelected();
    }

    /**
     * Starts the current page's video, unless the view is in the background or the page is not
     * laid out yet (it starts when it is attached).
     */
    private void playSelected() {
        if (onBackground || selected == RecyclerView.NO_POSITION) {
            return;
        }
        // Only a laid-out page has a holder at this position; others give null here and are
        // started on attach.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(selected);
        if (!(holder instanceof EpisodeHolder)) {
            return;
        }
        EpisodePlayer player = ((EpisodeHolder) holder).player;
        // Already playing this page: nothing to do. A page without a video URL is left unplayed
        // and is not made current.
        if (player == currentPlayer && Jzvd.CURRENT_JZVD == player) {
            return;
        }
        if (TextUtils.isEmpty(episodes.get(selected).newVideoUrl)) {
            return;
        }
        // Recorded before startVideo so onVideoComplete and the release checks recognise this
        // player.
        currentPlayer = player;
        player.startVideo();
    }

    private void onVideoComplete(EpisodePlayer player) {
        // Completions from players that are no longer current, e.g. a page scrolled away, are
        // ignored.
        if (player != currentPlayer) {
            return;
        }
        // Smooth scrolling to the next page lets the idle listener select it; at the last page or
        // with auto-next off the video restarts, e.g. with 3 videos the one at position 2 replays.
        if (autoPlayNext && selected + 1 < episodes.size()) {
            recyclerView.smoothScrollToPosition(selected + 1);
        } else {
            // Posted so the restart runs after the completion callback returns, and rechecked then
            // because the page or background state may have changed.
            post(new Runnable() {
                @Override
                public void run() {
                    if (player == currentPlayer && !onBackground) {
                        player.startVideo();
                    }
                }
            });
        }
    }

    private static boolean isLiked(TsqVideoListBean.VideoInfoBean info) {
        return info.likeStatus == 1;
    }

    private static boolean isFollowed(TsqVideoListBean.VideoInfoBean info) {
        // Followed means relation 2 or 3; 1, 4 and any other value show the follow button.
        return info.followStatus == 2 || info.followStatus == 3;
    }

    /**
     * The Jiaozi player of one page; it tells the view when its video has played to the end.
     */
    private class EpisodePlayer extends JzvdStd {

        EpisodePlayer(Context context) {
            super(context);
        }

        @Override
        public void onStateAutoComplete() {
            super.onStateAutoComplete();
            onVideoComplete(this);
        }
    }

    private class EpisodeHolder extends RecyclerView.ViewHolder {
        final EpisodePlayer player;
        final CircleImageView ivAvatar;
        final TextView tvFollow;
        final TextView tvLike;
        final TextView tvComment;
        final TextView tvShare;
        final TextView tvDetail;
        final LinearLayout llTitleContent;
        final TextView tvNickName;
        final TextView tvContent;

        EpisodeHolder(View itemView) {
            super(itemView);
            // Each holder owns one player, created in code and placed in the layout's fl_player
            // container, so players are reused with their holders.
            player = new EpisodePlayer(itemView.getContext());
            ((ViewGroup) itemView.findViewById(R.id.fl_player)).addView(player,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvFollow = itemView.findViewById(R.id.tv_follow);
            tvLike = itemView.findViewById(R.id.tv_like);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvShare = itemView.findViewById(R.id.tv_share);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            llTitleContent = itemView.findViewById(R.id.ll_title_content);
            tvNickName = itemView.findViewById(R.id.tv_nick_name);
            tvContent = itemView.findViewById(R.id.tv_content);

            ivAvatar.setOnClickListener(v -> {
                TsqVideoListBean.VideoInfoBean info = current();
                if (info != null && auiVideoInterface != null) {
                    auiVideoInterface.onClickHeader(info);
                }
            });
            tvFollow.setOnClickListener(v -> {
                TsqVideoListBean.VideoInfoBean info = current();
                if (info == null) {
                    return;
                }
                // Following someone who already follows me makes the relation mutual (4 to 3); any
                // other value becomes 2. The button is hidden and the state changed locally before
                // the callback runs.
                info.followStatus = info.followStatus == 4 ? 3 : 2;
                tvFollow.setVisibility(View.GONE);
                if (auiVideoInterface != null) {
                    auiVideoInterface.onClickGuanzhu(info);
                }
            });
            tvLike.setOnClickListener(v -> {
                TsqVideoListBean.VideoInfoBean info = current();
                if (info == null) {
                    return;
                }
                // Toggles locally and redraws only the like button; the count never goes below
                // zero, e.g. unliking at 0 keeps 0, liking at 12 gives 13.
                boolean like = !isLiked(info);
                info.likeStatus = like ? 1 : 0;
                info.likeCount = Math.max(0, info.likeCount + (like ? 1 : -1));
                bindLike(info);
                if (auiVideoInterface != null) {
                    auiVideoInterface.onClickLike(info, like);
                }
            });
            tvComment.setOnClickListener(v -> {
                TsqVideoListBean.VideoInfoBean info = current();
                if (info != null && auiVideoInterface != null) {
                    auiVideoInterface.onClickComment(info);
                }
            });
            tvShare.setOnClickListener(v -> {
                TsqVideoListBean.VideoInfoBean info = current();
                if (info != null && auiVideoInterface != null) {
                    auiVideoInterface.onClickShare(info);
                }
            });
            // One detail action is shared by the detail button and the title block.
            View.OnClickListener detail = v -> {
                TsqVideoListBean.VideoInfoBean info = current();
                if (info != null && auiVideoInterface != null) {
                    auiVideoInterface.onClickDetail(info);
                }
            };
            tvDetail.setOnClickListener(detail);
            llTitleContent.setOnClickListener(detail);
        }

        private TsqVideoListBean.VideoInfoBean current() {
            // Reads the adapter position at click time, so a reused holder acts on the video it
            // now shows; null when the position is gone or past the list.
            int position = getAdapterPosition();
            return position == RecyclerView.NO_POSITION || position >= episodes.size() ? null : episodes.get(position);
        }

        void bind(TsqVideoListBean.VideoInfoBean info) {
            // Empty title; the poster and avatar load asynchronously through Glide, the avatar
            // showing a placeholder until then.
            player.setUp(info.newVideoUrl, "");
            Glide.with(itemView.getContext()).load(info.imageUrl).into(player.posterImageView);
            Glide.with(itemView.getContext()).load(info.avatarPath).placeholder(R.mipmap.mine_header).into(ivAvatar);
            tvFollow.setVisibility(isFollowed(info) ? View.GONE : View.VISIBLE);
            bindLike(info);
            tvComment.setText("评论 " + info.commentCount);
            llTitleContent.setVisibility(showTitleContent ? View.VISIBLE : View.GONE);
            // A missing nickname or text shows as empty rather than the word null.
            tvNickName.setText(info.nickName == null ? "" : "@" + info.nickName);
            tvContent.setText(info.context == null ? "" : info.context);
        }

        void bindLike(TsqVideoListBean.VideoInfoBean info) {
            boolean liked = isLiked(info);
            tvLike.setText((liked ? "已赞 " : "点赞 ") + info.likeCount);
            tvLike.setTextColor(liked ? Color.parseColor("#FF4D4F") : Color.WHITE);
        }
    }

    private class EpisodeAdapter extends RecyclerView.Adapter<EpisodeHolder> {

        @NonNull
        @Override
        public EpisodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EpisodeHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_aui_video_episode, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EpisodeHolder holder, int position) {
            // A holder whose player is playing is being rebound, possibly to another video, so its
            // playback is released and currentPlayer cleared, letting playSelected start it again
            // for the new item.
            if (holder.player == currentPlayer && Jzvd.CURRENT_JZVD == currentPlayer) {
                Jzvd.releaseAllVideos();
                currentPlayer = null;
            }
            holder.bind(episodes.get(position));
        }

        @Override
        public int getItemCount() {
            return episodes.size();
        }

        @Override
        public void onViewAttachedToWindow(@NonNull EpisodeHolder holder) {
            // Posted so the page's layout completes before playSelected looks the holder up; only
            // the selected page is started.
            if (holder.getAdapterPosition() == selected) {
                holder.itemView.post(AUIVideoEpisodeListView.this::playSelected);
            }
        }

        @Override
        public void onViewRecycled(@NonNull EpisodeHolder holder) {
            // A recycled page leaves the screen, so its player stops if it was the current one.
            if (holder.player == currentPlayer) {
                if (Jzvd.CURRENT_JZVD == currentPlayer) {
                    Jzvd.releaseAllVideos();
                }
                currentPlayer = null;
            }
        }
    }
}
