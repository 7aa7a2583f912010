/*
 * Runs a grid for choosing media to upload. It shows each ImageBean as a thumbnail with delete
 * controls and, while fewer than selectMax are chosen, a trailing add tile. The type string picks
 * the add tile's icon, and for "food" it also shows a count. Tapping the add tile calls
 * onAddPicClickListener. Tapping delete removes the item directly, or, when an item click listener
 * is set, hands the position to that listener. setList stores the caller's list, so any change
 * made outside the adapter needs a notify call before the grid shows it.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class NewGridImageAdapter extends RecyclerView.Adapter<NewGridImageAdapter.ViewHolder> {
    /**
     * The view-type values: TYPE_CAMERA marks the add tile and TYPE_PICTURE marks a chosen image.
     */
    public final static int TYPE_CAMERA = 1;
    public final static int TYPE_PICTURE = 2;
    protected OnItemClickListener mItemClickListener;

    private List<ImageBean> list = new ArrayList<>();
    /**
     * Caps how many items can be chosen, 9 unless setSelectMax changes it. Once the list reaches
     * the cap, the add tile disappears.
     */
    private int selectMax = 9;
    private Context context;
    private onAddPicClickListener mOnAddPicClickListener;
    private LayoutInflater mInflater;
    /**
     * The type must be non-null whenever the add tile is bound, since equals is called on it. The
     * values "image", "video", "license" and "food" each set an icon.
     */
    private String type;

    public NewGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, String type) {
        this.context = context;
        this.type = type;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Stores the caller's list object itself, so the default delete handler removes entries from
     * that same list.
     */
    public void setList(List<ImageBean> list) {
        this.list = list;
    }

    public List<ImageBean> getImageList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // The add tile takes one extra slot while the list is under the cap. For example, 3 of 9
        // chosen gives 4 items with the add tile at position 3, and 9 of 9 gives 9 items and no
        // add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both view types, and onBindViewHolder shows or hides its parts for
        // each type.
        View view = mInflater.inflate(R.layout.gv_filter_image_new, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * The add tile is the slot at index list.size(), one past the last image. That slot exists
     * only while getItemCount adds it.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        //少于最大张数时，显示继续添加的图标
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            if (type.equals("image")) {
                viewHolder.tv_max.setVisibility(View.GONE);
                viewHolder.mImg.setImageResource(R.mipmap.icon_new_upload_image);
            } else if (type.equals("video")) {
                viewHolder.tv_max.setVisibility(View.GONE);
                viewHolder.mImg.setImageResource(R.mipmap.icon_new_upload_video);
            } else if (type.equals("license")) {
                viewHolder.tv_max.setVisibility(View.GONE);
                viewHolder.mImg.setImageResource(R.mipmap.icon_new_upload_license);
            } else if (type.equals("food")) {
                viewHolder.tv_max.setVisibility(View.VISIBLE);
                // Shows how many are chosen against the cap, for example "4/9".
                viewHolder.tv_max.setText(list.size()+"/"+selectMax);
                viewHolder.mImg.setImageResource(R.mipmap.icon_new_upload_number);
            }


            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            // The delete controls are made INVISIBLE rather than GONE, so the tile keeps the same
            // size as the image tiles.
            viewHolder.iv_del.setVisibility(View.INVISIBLE);
            viewHolder.tv_del.setVisibility(View.INVISIBLE);
            viewHolder.tv_add.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_del.setVisibility(View.VISIBLE);
            viewHolder.tv_del.setVisibility(View.VISIBLE);   // 删除 shows with iv_del, 添加图片 on the add tile only
            viewHolder.tv_add.setVisibility(View.INVISIBLE);
            // This default delete handler reads the current adapter position, because earlier
            // removals shift items without rebinding them. notifyItemRangeChanged rebinds the
            // items that follow. For example, removing index 2 of 5 images with a cap of 9 leaves
            // 4 images plus the add tile, so positions 2 through 4 are rebound.
            viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, getItemCount() - index);
                    }
                }
            });
            ImageBean imageBean = list.get(position);
            // The video marker depends only on a case-sensitive ".mp4" suffix on url, while the
            // thumbnail itself is loaded from preimage.
            if (imageBean.url.endsWith(".mp4")) {
                viewHolder.iv_player.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_player.setVisibility(View.GONE);
            }

            // A light colour fills the tile while Glide loads, and the image is cropped to fill
            // the tile.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_F7F7F7)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(viewHolder.itemView.getContext())
                    .load(imageBean.preimage)
                    .apply(options)
                    .into(viewHolder.mImg);


            //itemView 的点击事件
            if (mItemClickListener != null) {
                // This click reports the position held at click time. When an item listener is
                // set, the delete listener assigned just after replaces the default one above. The
                // adapter then removes nothing itself, and the listener must update the list and
                // notify.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);

                    }
                });
                //删除监听回调
                viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition can return NO_POSITION (-1), and that value is not
                        // passed on.
                        int adapterPosition = viewHolder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            mItemClickListener.onDeleteClick(adapterPosition);
                        }
                    }
                });
            }

        }
    }

    /**
     * Holds the views of the shared tile layout: the thumbnail, the delete icon and label, the
     * video marker, the count label and the add label.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        ImageView iv_del, iv_player;
        TextView tv_max, tv_del, tv_add;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            iv_del = (ImageView) view.findViewById(R.id.iv_del);
            iv_player = (ImageView) view.findViewById(R.id.iv_player);
            tv_max = (TextView) view.findViewById(R.id.tv_max);
            tv_del = (TextView) view.findViewById(R.id.tv_delete_picture);
            tv_add = (TextView) view.findViewById(R.id.tv_add_picture);
        }
    }

    /**
     * A listener set here reaches only tiles bound afterwards. Tiles already bound keep the
     * listeners they had until they are rebound.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        /**
         * index is the adapter position at the moment of the tap and is never NO_POSITION.
         */
        void onDeleteClick(int index);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
