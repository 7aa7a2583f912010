/*
 * Shows the picked media in a grid of one shared cell layout, with the add tile placed at position
 * list.size() whenever fewer than selectMax items are picked. getItemCount and getItemViewType
 * both derive from the list size, so every change to the list reshapes the grid. Holders are
 * recycled between the two view types, so each bind resets visibility and listeners. Delete and
 * item clicks read the holder's current adapter position when tapped.
 */
package com.milelix.junbanpt.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.milelix.junbanpt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures and videos picked for a form, followed by an add tile while fewer than
 * selectMax are picked. The add tile calls onAddPicClick; a picked item's delete icon removes it
 * from the list; a tap on a picked item goes to the item click listener (e.g. to preview it).
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * View types; the add tile only ever sits after the last picked item.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater inflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Starts empty so counts work before setList is called.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * At most this many items; the add tile disappears once the list reaches it.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list itself, so a delete here removes the item from that list too.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9: 3 picked gives 4 cells (the add tile at 3); 9 picked gives 9 cells and
        // no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only while the add tile is counted; otherwise the last
        // position is list.size() - 1.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // A recycled holder may come from the other type, so this branch sets every child view and
        // listener itself.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setImageResource(R.mipmap.icon_new_upload_image);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            holder.mIvDel.setVisibility(View.INVISIBLE);
            holder.tvDuration.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.VISIBLE);
            // Clears any item listener left over from a picture binding.
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Removes the add listener a recycled add tile may still hold.
        holder.mImg.setOnClickListener(null);
        holder.mImg.setClickable(false);
        holder.mIvDel.setVisibility(View.VISIBLE);
        holder.tvAdd.setVisibility(View.INVISIBLE);   // 添加图片 names the add tile only
        holder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time: earlier deletes shift the positions.
                int index = holder.getAdapterPosition();
                // Skips a holder that is already being removed or that points past the list.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the cells after the removed one so they show their shifted contents.
                    notifyItemRangeChanged(index, list.size());
                }
            }
        });
        // Safe to index here because the add tile returned above.
        LocalMedia media = list.get(position);
        if (PictureMimeType.isHasVideo(media.getMimeType())) {
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(DateUtils.formatDurationTime(media.getDuration()));
        } else {
            holder.tvDuration.setVisibility(View.GONE);
        }
        // Loads the path chosen by showPath, cropped to fill the cell.
        Glide.with(holder.itemView.getContext())
                .load(showPath(media))
                .centerCrop()
                .into(holder.mImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // NO_POSITION means the holder is mid-removal, so the tap is dropped.
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(index, v);
                }
            }
        });
    }

    /**
     * The compressed copy if there is one, else the cropped one, else the original.
     */
    private static String showPath(LocalMedia media) {
        // Each choice also needs a non-null path, so a flag without a path falls through to the
        // next choice.
        if (media.isCompressed() && media.getCompressPath() != null) {
            return media.getCompressPath();
        }
        if (media.isCut() && media.getCutPath() != null) {
            return media.getCutPath();
        }
        if (media.getAndroidQToPath() != null) {
            return media.getAndroidQToPath();
        }
        return media.getPath();
    }

    /**
     * Looks up the four child views once per holder for reuse across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;
        TextView tvAdd;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
            tvAdd = view.findViewById(R.id.tv_add_picture);
        }
    }
}
