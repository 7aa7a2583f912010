/*
 * Shows a vertical list of message actions, such as those in a popup menu, with each row built
 * from the rv_item_pop layout. Each row shows its label string and an icon picked by matching that
 * label. The host supplies the labels and an isStart flag to the constructor, then may register an
 * OnRecyclerViewItemClickListener through setOnItemClickListener. A tap on a row is passed to that
 * listener as the row's position.
 */
package com.milelix.junbanpt.im.conversation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;

import java.util.List;

public class PopDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnLongClickListener {
    private Context mContext;
    private List<String> datas;
    /**
     * Optional callback; while it is null, taps and long presses are ignored instead of failing.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Only affects the icon of the voice-broadcast row: false loads the start icon and true loads
     * the stop icon, so the menu shows the action that a tap would take.
     */
    private boolean isStart;

    public PopDialogAdapter(Context mContext, List<String> datas, boolean isStart) {
        this.mContext = mContext;
        this.datas = datas;
        this.isStart = isStart;
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every row is inflated from the same layout and cast to
        // MyViewHolder in onBindViewHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_pop, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click handler is set again on each bind and captures the position passed to this
        // bind. The listener receives that index into datas, and the host uses it to look up the
        // chosen label.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tv.setText(datas.get(position));
        // The icon is chosen by exact string equality with the row's label, so labels must match
        // these literals exactly. A label that matches none of them loads no icon into iv during
        // this bind.
        if (datas.get(position).equals("复制")) {
            Glide.with(mContext).load(R.mipmap.icon_im_copy).into(myViewHolder.iv);
        } else if (datas.get(position).equals("撤回")) {
            Glide.with(mContext).load(R.mipmap.icon_im_recall).into(myViewHolder.iv);
        } else if (datas.get(position).equals("转发")) {
            Glide.with(mContext).load(R.mipmap.icon_im_forword).into(myViewHolder.iv);
        } else if (datas.get(position).equals("听筒播放")) {
            Glide.with(mContext).load(R.mipmap.icon_im_ear).into(myViewHolder.iv);
        } else if (datas.get(position).equals("语音播报")) {
            // With isStart true, the same label row shows the stop icon instead of the listen
            // icon.
            if (!isStart) {
                Glide.with(mContext).load(R.mipmap.icon_im_listen).into(myViewHolder.iv);
            } else {
                Glide.with(mContext).load(R.mipmap.icon_im_listen_stop).into(myViewHolder.iv);
            }
        } else if (datas.get(position).equals("删除")) {
            Glide.with(mContext).load(R.mipmap.icon_im_delect).into(myViewHolder.iv);
        } else if (datas.get(position).equals("多选")) {
            Glide.with(mContext).load(R.mipmap.icon_im_muti_check).into(myViewHolder.iv);
        } else if (datas.get(position).equals("翻译")) {
            Glide.with(mContext).load(R.mipmap.icon_im_muti_translate).into(myViewHolder.iv);
        } else if (datas.get(position).equals("收藏")) {
            Glide.with(mContext).load(R.mipmap.icon_im_muti_collect).into(myViewHolder.iv);
        } else if (datas.get(position).equals("隐藏")) {
            Glide.with(mContext).load(R.mipmap.icon_im_muti_invisiable).into(myViewHolder.iv);
        } else if (datas.get(position).equals("保存")) {
            Glide.with(mContext).load(R.mipmap.pop_save).into(myViewHolder.iv);
        } else if (datas.get(position).equals("扬声器播放")) {
            Glide.with(mContext).load(R.mipmap.loud).into(myViewHolder.iv);
        } else if (datas.get(position).equals("转文字")) {
            Glide.with(mContext).load(R.mipmap.icon_im_change_word).into(myViewHolder.iv);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, so an empty list shows an empty menu.
        return datas.size();
    }

    @Override
    public boolean onLongClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemLongClick(view);
        }
        // Returns false, so the long press is not consumed and the view's normal long-click
        // handling can still run.
        return false;
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        private ImageView iv;

        public MyViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
            iv = view.findViewById(R.id.iv);
        }
    }

    /**
     * The host implements this interface: onItemClick receives the tapped row's index and
     * onItemLongClick receives the pressed view.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(View view);
    }
}
