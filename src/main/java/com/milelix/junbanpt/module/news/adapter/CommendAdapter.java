/*
 * Renders a news feed in a RecyclerView with five row layouts, chosen per item from its video flag
 * and image count. getItemViewType picks the kind, onCreateViewHolder inflates the matching layout
 * into a holder that looks up its views once, and onBindViewHolder casts back to that holder and
 * fills in text and images with Glide. Tapping any row posts a view record for the item, calls
 * Collection.getCollection and opens NewsActivity with the item's id.
 */
package com.milelix.junbanpt.module.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.news.activity.NewsActivity;
import com.milelix.junbanpt.module.news.bean.RecommendBean;
import com.milelix.junbanpt.module.news.utils.MyJzvdStd;
import com.milelix.junbanpt.utils.Collection;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row-kind keys shared by the three overridden methods; the numbers are not image counts. For
     * example, TYPE_TWO means three or more images and TYPE_FIVE means one.
     */
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;
    private static final int TYPE_FOUR = 4;
    private static final int TYPE_FIVE = 5;
    private final Context context;
    /**
     * The caller's list, held by reference; getItemCount and every bind read it live, so the
     * caller must notify the adapter after changing it.
     */
    private final List<RecommendBean.Data> typeList;

    public CommendAdapter(Context context, List<RecommendBean.Data> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    //重写getItemViewType（int position）作为判断ViewHolder类型的依据
    @Override
    public int getItemViewType(int position) {
        // A videoNewsFlag of 0 selects the video row, which is bound from getVideoInfos. Any other
        // flag picks by image count: 0 gives TYPE_ONE, 1 gives TYPE_FIVE, 2 gives TYPE_FOUR, and 3
        // or more give TYPE_TWO. For example, four images give TYPE_TWO, which shows only the
        // first three.
        if (typeList.get(position).getVideoNewsFlag() == 0) {
            return TYPE_THREE;
        } else {
            // getImgUrl is read without a null check, so non-video items need a list, even an
            // empty one.
            if (typeList.get(position).getImgUrl().size() == 0) {
                return TYPE_ONE;
            } else {
                if (typeList.get(position).getImgUrl().size() == 1) {
                    return TYPE_FIVE;
                } else if (typeList.get(position).getImgUrl().size() == 2) {
                    return TYPE_FOUR;
                } else if (typeList.get(position).getImgUrl().size()>2) {
                    return TYPE_TWO;
                }else{
                    return TYPE_ONE;
                }
            }
        }
    }

    //根据viewType作为判断，加载不同的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_THREE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item3, parent, false);
            return new ThreeViewHolder(view);
        } else if (viewType == TYPE_TWO) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item2, parent, false);
            return new TwoViewHolder(view);
        } else if (viewType == TYPE_ONE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item1, parent, false);
            return new OneViewHolder(view);
        } else if (viewType == TYPE_FOUR) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item4, parent, false);
            return new FourViewHolder(view);
        } else if (viewType == TYPE_FIVE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item5, parent, false);
            return new FiveViewHolder(view);
        }
        // Every value getItemViewType returns has a branch above; this return is reached only for
        // other view types.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //根据type的类型分别填充数据进去
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view record is sent without waiting for a reply, so navigation proceeds
                // whether or not the request succeeds.
                addviewsandhistory(typeList.get(position).getId() + "");
                Log.e("CommendAdapter","新闻详情点击");
                Collection.getCollection(context, "sum_article");
                context.startActivity(new Intent(context, NewsActivity.class).putExtra("id", typeList.get(position).getId() + ""));
            }
        });
        // The holder's type matches what getItemViewType returned for this position, so each cast
        // below is to the class onCreateViewHolder built for it.
        switch (holder.getItemViewType()) {
            case TYPE_ONE:
                OneViewHolder oneViewHolder = (OneViewHolder) holder;
                oneViewHolder.tvTitle1.setText(typeList.get(position).getTitle());

                oneViewHolder.tvName1.setText("来源：" + typeList.get(position).getSource() + " | 作者: " + typeList.get(position).getAuthor());
                oneViewHolder.tvTime1.setText(typeList.get(position).getPubtime());
                break;
            case TYPE_TWO:
                TwoViewHolder towViewHolder = (TwoViewHolder) holder;
                towViewHolder.tvTitle2.setText(typeList.get(position).getTitle());
                towViewHolder.tvName2.setText("来源：" + typeList.get(position).getSource() + " | 作者: " + typeList.get(position).getAuthor());
                towViewHolder.tvTime2.setText(typeList.get(position).getPubtime());
                // Indices 0 to 2 are in range because TYPE_TWO is chosen only for three or more
                // images; any extra images are not shown.
                Glide.with(context).load(typeList.get(position).getImgUrl().get(0)).into(towViewHolder.ivicon21);
                Glide.with(context).load(typeList.get(position).getImgUrl().get(1)).into(towViewHolder.ivicon22);
                Glide.with(context).load(typeList.get(position).getImgUrl().get(2)).into(towViewHolder.ivicon23);
                break;
            case TYPE_THREE:
                ThreeViewHolder threeViewHolder = (ThreeViewHolder) holder;
                threeViewHolder.tvTitle3.setText(typeList.get(position).getTitle());
                threeViewHolder.tvName3.setText("来源：" + typeList.get(position).getSource() + " | 作者: " + typeList.get(position).getAuthor());
                threeViewHolder.tvTime3.setText(typeList.get(position).getPubtime());
                // Video rows use only the first entry of getVideoInfos, so at least one is needed;
                // its image goes into jz's posterImageView and its URL is passed to setUp.
                Glide.with(context).load(typeList.get(position).getVideoInfos().get(0).getVideoImg()).into(threeViewHolder.jz.posterImageView);
                threeViewHolder.jz.setUp(typeList.get(position).getVideoInfos().get(0).getVideoUrl(), "");
                break;
            case TYPE_FIVE:
                FiveViewHolder fiveViewHolder = (FiveViewHolder) holder;
                fiveViewHolder.tvTitle5.setText(typeList.get(position).getTitle());
                fiveViewHolder.tvName5.setText("来源：" + typeList.get(position).getSource() + " | 作者: " + typeList.get(position).getAuthor());
                fiveViewHolder.tvTime5.setText(typeList.get(position).getPubtime());
                // TYPE_FIVE is chosen only for exactly one image, so index 0 is the only image.
                Glide.with(context).load(typeList.get(position).getImgUrl().get(0)).into(fiveViewHolder.ivicon5);
                break;
            case TYPE_FOUR:
                FourViewHolder fourViewHolder = (FourViewHolder) holder;
                fourViewHolder.tvTitle4.setText(typeList.get(position).getTitle());
                fourViewHolder.tvName4.setText("来源：" + typeList.get(position).getSource() + " | 作者: " + typeList.get(position).getAuthor());
                fourViewHolder.tvTime4.setText(typeList.get(position).getPubtime());
                // TYPE_FOUR is chosen only for exactly two images, so indices 0 and 1 cover them.
                Glide.with(context).load(typeList.get(position).getImgUrl().get(0)).into(fourViewHolder.ivicon41);
                Glide.with(context).load(typeList.get(position).getImgUrl().get(1)).into(fourViewHolder.ivicon42);
                break;
        }
    }

    /**
     * Posts the news id to ADDVIEWSANDHISTORY. Every handler is empty, so success, failure and the
     * reply body are all ignored.
     */
    private void addviewsandhistory(String newsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("newsId", newsId);
        RetrofitManager.sendPostRequestJson(Constant.ADDVIEWSANDHISTORY, map, ExampleResult.class,
                new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult result) {

                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * 不带图片
     */
    public class OneViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are found once when the holder is created, so each bind only sets text; the other
         * holders follow the same pattern.
         */
        private TextView tvTitle1;
        private TextView tvName1;
        private TextView tvTime1;

        public OneViewHolder(View view) {
            super(view);
            tvTitle1 = view.findViewById(R.id.tvTitle1);
            tvName1 = view.findViewById(R.id.tvName1);
            tvTime1 = view.findViewById(R.id.tvTime1);
        }
    }

    /**
     * 三张图片情况
     */
    public class TwoViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle2;
        private TextView tvName2;
        private TextView tvTime2;
        private ImageView ivicon21;
        private ImageView ivicon22;
        private ImageView ivicon23;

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
     * 视频情况
     *
     */
    public class ThreeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle3;
        private TextView tvName3;
        private TextView tvTime3;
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
     * 两张图片情况
     */
    public class FourViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle4;
        private TextView tvName4;
        private TextView tvTime4;
        private ImageView ivicon41;
        private ImageView ivicon42;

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
     * 只有一张图片下面
     */
    public class FiveViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle5;
        private TextView tvName5;
        private TextView tvTime5;
        private ImageView ivicon5;


        public FiveViewHolder(View view) {
            super(view);
            tvTitle5 = view.findViewById(R.id.tvTitle5);
            tvName5 = view.findViewById(R.id.tvName5);
            tvTime5 = view.findViewById(R.id.tvTime5);
            ivicon5 = view.findViewById(R.id.ivicon5);
        }
    }

}
