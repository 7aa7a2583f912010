/*
 * Binds comments on a video into rows with avatar, name, text and time, plus labels chosen by who
 * wrote the comment. The logged-in user id read through SpUtils decides the delete icon and "my"
 * label, and the id from setAuthorId marks the author's comments. The delete icon passes the
 * comment id to an optional listener.
 */
package com.milelix.junbanpt.module.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.video.bean.TsqVideoCommentListBean;
import com.milelix.junbanpt.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoPinglunAdapter extends BaseQuickAdapter<TsqVideoCommentListBean.RecordBean, BaseViewHolder> {
    /**
     * Starts as an empty string, so comparisons work before setAuthorId is called. A null passed
     * later simply matches no comment.
     */
    private String authorId = "";

    public VideoPinglunAdapter(int layoutResId, List<TsqVideoCommentListBean.RecordBean> data) {
        super(layoutResId, data);
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    @Override
    protected void convert(BaseViewHolder helper, TsqVideoCommentListBean.RecordBean item) {
        CircleImageView headImage = helper.getView(R.id.iv_heard_view);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_description = helper.getView(R.id.tv_description);
        TextView tv_time = helper.getView(R.id.tv_time);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        ImageView iv_author_label = helper.getView(R.id.iv_author_label);
        TextView tv_my_label = helper.getView(R.id.tv_my_label);
        // The own-user check comes first, so when the viewer is also the author the row shows the
        // delete icon and "my" label, not the author label. Each branch sets all three views, so
        // recycled rows carry no earlier state.
        if (SpUtils.getString(mContext, "userId", "").equals(item.commentUserId)) {
            iv_delete.setVisibility(View.VISIBLE);
            tv_my_label.setVisibility(View.VISIBLE);
            iv_author_label.setVisibility(View.GONE);
        } else {
            // equals is called on commentUserId directly, so it must be non-null whenever the
            // viewer did not write the comment.
            if (item.commentUserId.equals(authorId)) {
                iv_delete.setVisibility(View.GONE);
                tv_my_label.setVisibility(View.GONE);
                iv_author_label.setVisibility(View.VISIBLE);
            } else {
                iv_delete.setVisibility(View.GONE);
                tv_my_label.setVisibility(View.GONE);
                iv_author_label.setVisibility(View.GONE);
            }
        }
        Glide.with(headImage).load(item.commentAvatarPath).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.avatar_def)).into(headImage);
        tv_name.setText(item.commentUserName);
        tv_description.setText(item.commentContext);
        // A null createTime is shown as empty text.
        tv_time.setText(item.createTime != null ? item.createTime : "");
        // Every row gets this listener, but a GONE view takes no taps, so only the viewer's own
        // comments can report a delete.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(item.id);
                }
            }
        });
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    private DeleteListener deleteListener;

    public interface DeleteListener {
        void onDelete(String id);
    }
}
