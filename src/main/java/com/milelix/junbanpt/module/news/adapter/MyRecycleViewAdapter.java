/*
 * Shows a list of news records in a RecyclerView, with an optional header view at adapter position
 * 0 and one of five item layouts for each record. The layout depends on the record's video flag
 * and on how many image URLs it has. getItemViewType and onBindViewHolder both subtract one from
 * the adapter position when a header exists, and getItemCount adds that slot back, so record index
 * = adapter position - 1. onCreateViewHolder inflates the layout for each type, and
 * onBindViewHolder fills it with text, Glide image loads or a video poster and URL. Tapping a
 * record row sends its id to a views/history endpoint and then opens NewsActivity with that id.
 */
package com.milelix.junbanpt.module.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.news.activity.NewsActivity;
import com.milelix.junbanpt.module.news.bean.AueryNewsListByTypeBean;
import com.milelix.junbanpt.module.news.utils.MyJzvdStd;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is the caller's own reference, read at bind and count time, so its contents at
     * those moments decide what the rows show.
     */
    private final List<AueryNewsListByTypeBean.Data.Records> typeList;
    /**
     * When non-null, this view takes adapter position 0 and pushes every record one position down.
     */
    private View headView;
    /**
     * Type codes map to layouts in onCreateViewHolder: ONE→item1, TWO→item2, THREE→item3,
     * FOUR→item4, FIVE→item5. TYPE_HEAD marks the header row.
     */
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;
    private static final int TYPE_FOUR = 4;
    private static final int TYPE_FIVE = 5;
    private static final int TYPE_HEAD = 6;
    private final Context context;

    public MyRecycleViewAdapter(Context context, List<AueryNewsListByTypeBean.Data.Records> list, View head) {
        this.context = context;
        this.typeList = list;
        this.headView = head;
    }

    /**
     * Picks the layout for a position. With a header, position 3 maps to record 2. Image counts
     * map as 0→ONE, 1→FIVE, 2→FOUR and 3 or more→TWO.
     */
    @Override
    public int getItemViewType(int position) {
        if (headView != null && position == 0) {
            return TYPE_HEAD;
        }
        if (headView != null) {
            position = position - 1;
        }
        // The video flag is checked first, so a record with flag 0 gets the item3 layout whatever
        // its image list holds.
        if (typeList.get(position).getVideoNewsFlag() == 0) {
            return TYPE_THREE;
        }
        if (typeList.get(position).getImgUrl().size() == 0) {
            return TYPE_ONE;
        } else if (typeList.get(position).getImgUrl().size() == 1) {
            return TYPE_FIVE;
        } else if (typeList.get(position).getImgUrl().size() == 2) {
            return TYPE_FOUR;
        } else if (typeList.get(position).getImgUrl().size() > 2) {
            return TYPE_TWO;
        } else {
            return TYPE_ONE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // The header holder wraps the supplied view instead of inflating a layout.
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(headView);
        }
        if (viewType == TYPE_THREE) {
            LogUtils.e("recyclerscroll", "createViewHolder");
            View sView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item3, parent, false);
            return new ThreeViewHolder(sView1);
        } else if (viewType == TYPE_TWO) {
            View sView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item2, parent, false);
            return new TwoViewHolder(sView2);
        } else if (viewType == TYPE_ONE) {
            View sView3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item1, parent, false);
            return new OneViewHolder(sView3);
        } else if (viewType == TYPE_FOUR) {
            View sView4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item4, parent, false);
            return new FourViewHolder(sView4);
        } else if (viewType == TYPE_FIVE) {
            View sView5 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item5, parent, false);
            return new FiveViewHolder(sView5);
        }
        // Reached only for a type code outside the six that getItemViewType returns.
        return null;
    }

    /**
     * Binds by the holder's view type. For the header row the shifted position becomes -1, and the
     * switch falls to default, so no record is read for it.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (headView != null) {
            position = position - 1;
        }
        // Captured as a final copy so the click listener can use it after the shift.
        final int realPosition = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the header row, whose shifted position is -1.
                if (realPosition >= 0) {
                    // The view-count request runs asynchronously and its result is ignored, so the
                    // detail screen opens without waiting for it.
                    addviewsandhistory(typeList.get(realPosition).getId() + "");
                    context.startActivity(new Intent(context, NewsActivity.class).putExtra("id", typeList.get(realPosition).getId()+""));
                }
            }
        });
        // The type matches the one getItemViewType chose, which guarantees the image indices
        // below: TWO has at least 3 URLs, FOUR exactly 2 and FIVE exactly 1.
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_TWO:
                TwoViewHolder sHolder = (TwoViewHolder) holder;
                sHolder.tvTitle2.setText(typeList.get(position).getTitle());
                sHolder.tvName2.setText("来源：" + typeList.get(position).getSource() + " | 作者: " + typeList.get(position).getAuthor());
                sHolder.tvTime2.setText(" " + typeList.get(position).getPubtime());
                Glide.with(context).load(typeList.get(position).getImgUrl().get(0)).apply(ImageUtils.getDefaultGlidOption()).into(sHolder.ivicon21);
                Glide.with(context).load(typeList.get(position).getImgUrl().get(1)).apply(ImageUtils.getDefaultGlidOption()).into(sHolder.ivicon22);
                Glide.with(context).load(typeList.get(position).getImgUrl().get(2)).apply(ImageUtils.getDefaultGlidOption()).into(sHolder.ivicon23);
                break;
            case TYPE_ONE:
                OneViewHolder oHolder = (OneViewHolder) holder;
                oHolder.tvTitle1.setText(typeList.get(position).getTitle());
                oHolder.tvName1.setText("来源：" + typeList.get(position).getSource() + " | 作者: " + typeList.get(position).getAuthor());
                oHolder.tvTime1.setText(typeList.get(position).getPubtime());
                break;
            case TYPE_THREE:
                //视频
                ThreeViewHolder thHolder = (ThreeViewHolder) holder;
                thHolder.tvTitle3.setText(typeList.get(position).getTitle());
                thHolder.tvName3.setText("来源：" + typeList.get(position).getSource() + " | 作者: " + typeList.get(position).getAuthor());
                thHolder.tvTime3.setText(" " + typeList.get(position).getPubtime());
                // FIT_CENTER shows the whole poster inside the view instead of cropping it.
                thHolder.jz.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Only the first videoInfos entry is used, both for the poster image and for the
                // URL given to setUp.
                Glide.with(context).load(typeList.get(position).getVideoInfos().get(0).getVideoImg()).apply(ImageUtils.getDefaultGlidOption()).into(thHolder.jz.posterImageView);
                thHolder.jz.setUp(typeList.get(position).getVideoInfos().get(0).getVideoUrl(), "");
                break;
            case TYPE_FOUR:
                FourViewHolder fHolder = (FourViewHolder) holder;
                fHolder.tvTitle4.setText(typeList.get(position).getTitle());
                fHolder.tvName4.setText("来源：" + typeList.get(position).getSource() + " | 作者: " + typeList.get(position).getAuthor());
                fHolder.tvTime4.setText(" " + typeList.get(position).getPubtime());
                Glide.with(context).load(typeList.get(position).getImgUrl().get(0)).apply(ImageUtils.getDefaultGlidOption()).into(fHolder.ivicon41);
                Glide.with(context).load(typeList.get(position).getImgUrl().get(1)).apply(ImageUtils.getDefaultGlidOption()).into(fHolder.ivicon42);
                break;
            case TYPE_FIVE:
                FiveViewHolder fiHolder = (FiveViewHolder) holder;
                fiHolder.tvTitle5.setText(typeList.get(position).getTitle());
                fiHolder.tvName5.setText("来源：" + typeList.get(position).getSource() + " | 作者: " + typeList.get(position).getAuthor());
                fiHolder.tvTime5.setText(typeList.get(position).getPubtime());
                Glide.with(context).load(typeList.get(position).getImgUrl().get(0)).apply(ImageUtils.getDefaultGlidOption()).into(fiHolder.ivicon5);
                break;
            default:
                break;
        }
    }


    /**
     * Posts a JSON body {"newsId": id} to Constant.ADDVIEWSANDHISTORY. All three callbacks are
     * empty, so neither success nor failure is shown to the user.
     */
    private void addviewsandhistory(String id) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("newsId", id);
        RetrofitManager.sendPostRequestJson(Constant.ADDVIEWSANDHISTORY, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
    /**
     * With a header, 10 records give 11 items.
     */
    @Override
    public int getItemCount() {
        if (headView == null) {
            return typeList.size();
        } else {
            return typeList.size() + 1; //有头部View，需要把头部View预留一个item位
        }
    }

    /**
     * Text-only row holding the title, the source/author line and the publish time.
     */
    public class OneViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle1, tvName1, tvTime1;

        public OneViewHolder(View view) {
            super(view);
            tvTitle1 = view.findViewById(R.id.tvTitle1);
            tvName1 = view.findViewById(R.id.tvName1);
            tvTime1 = view.findViewById(R.id.tvTime1);
        }
    }

    /**
     * Row for records with three or more images; only the first three URLs are shown.
     */
    public class TwoViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle2, tvName2, tvTime2;
        private ImageView ivicon21, ivicon22, ivicon23;

        public TwoViewHolder(View view) {
            super(view);
            tvTitle2 = view.findViewById(R.id.tvTitle2);
            tvName2 = view.findViewById(R.id.tvName2);
            tvTime2 = view.findViewById(R.id.tvTime2);
            ivicon21 = view.findViewById(R.id.ivicon21);
            ivicon22 = view.findViewById(R.id.ivicon22);
            ivicon23 = view.findViewById(R.id.ivicon23);
        }
    }

    /**
     * Row for flag-0 records. onBindViewHolder gives the jz view a poster image and the record's
     * first video URL.
     */
    public class ThreeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle3, tvName3, tvTime3;
        private MyJzvdStd jz;

        public ThreeViewHolder(View view) {
            super(view);
            tvTitle3 = view.findViewById(R.id.tvTitle3);
            tvName3 = view.findViewById(R.id.tvName3);
            tvTime3 = view.findViewById(R.id.tvTime3);
            jz = view.findViewById(R.id.jz);
        }
    }

    /**
     * Row for records with exactly two images.
     */
    public class FourViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle4, tvName4, tvTime4;
        private ImageView ivicon41, ivicon42;

        public FourViewHolder(View view) {
            super(view);
            tvTitle4 = view.findViewById(R.id.tvTitle4);
            tvName4 = view.findViewById(R.id.tvName4);
            tvTime4 = view.findViewById(R.id.tvTime4);
            ivicon41 = view.findViewById(R.id.ivicon41);
            ivicon42 = view.findViewById(R.id.ivicon42);
        }
    }

    /**
     * Row for records with exactly one image.
     */
    public class FiveViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle5, tvName5, tvTime5;
        private ImageView ivicon5;

        public FiveViewHolder(View view) {
            super(view);
            tvTitle5 = view.findViewById(R.id.tvTitle5);
            tvName5 = view.findViewById(R.id.tvName5);
            tvTime5 = view.findViewById(R.id.tvTime5);
            ivicon5 = view.findViewById(R.id.ivicon5);
        }
    }

    /**
     * Wraps the caller's header view; onBindViewHolder sets nothing on it except a click listener
     * that ignores taps.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
