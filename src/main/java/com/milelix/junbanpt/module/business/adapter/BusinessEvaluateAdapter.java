/*
 * Binds user reviews of a business through BaseQuickAdapter. Each row shows the reviewer or an
 * anonymous placeholder, the date, a star grade, text that collapses to four lines behind a
 * toggle, recommended dishes, and a three-column grid of photos parsed from a JSON string. Tapping
 * a photo hands every photo URL of that review to NewShowImageActivity through a sticky EventBus
 * event. Tapping the row opens EvaluateDetailActivity with the whole review as JSON.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.activity.EvaluateDetailActivity;
import com.milelix.junbanpt.module.business.activity.NewShowImageActivity;
import com.milelix.junbanpt.module.business.bean.EvaluateListBean;
import com.milelix.junbanpt.module.business.bean.UrlBean;
import com.milelix.junbanpt.module.web.ImageEvent;
import com.milelix.junbanpt.view.FoodStarView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusinessEvaluateAdapter extends BaseQuickAdapter<EvaluateListBean, BaseViewHolder> {
    public BusinessEvaluateAdapter(int layoutResId, List<EvaluateListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateListBean item) {

        ImageView pic = helper.getView(R.id.pic);
        TextView title = helper.getView(R.id.name);
        TextView date = helper.getView(R.id.date);
        FoodStarView starView = helper.getView(R.id.starView);
        TextView content = helper.getView(R.id.content);
        TextView showAll = helper.getView(R.id.tv_show_all);
        TextView suggist = helper.getView(R.id.suggist);
        RecyclerView recyclerView = helper.getView(R.id.rv_image);
        LinearLayout replyArea = helper.getView(R.id.ll_reply);
        TextView replyTitle = helper.getView(R.id.replyTitle);
        TextView replyContent = helper.getView(R.id.replyContent);

        // Only the exact string "1" marks an anonymous review. getWhetherAnonymous must not be
        // null, since equals is called on its result.
        if(item.getWhetherAnonymous().equals("1"))
        {
            title.setText("匿名用户");
            pic.setImageResource(R.mipmap.avatar_def);
        }else{
            ImageUtils.loadImageRound(mContext, ImageUtils.getImageByJson(item.getHeadPortrait()).getPreimage(), pic);
            title.setText(item.getNickname());
        }
        date.setText(item.getEvaluateTime());
        starView.setScore(item.getGrade());
        // Rows are reused, so the line limit and the toggle label are reset before measuring.
        // Otherwise a row collapsed for a long review would stay collapsed for a short one.
        content.setMaxLines(Integer.MAX_VALUE);
        showAll.setText("全文");
        content.setText(item.getContent());


        // The line count is known only after layout, so it is read just before the first draw.
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself makes the check run once per bind; otherwise the listener would
                // fire before every draw.
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                int maxLines = 4;
                if (content.getLineCount() > maxLines) {
                    content.setMaxLines(maxLines);
                    showAll.setVisibility(View.VISIBLE);
                }else{
                    showAll.setVisibility(View.GONE);
                }
                // Returning false cancels this frame's draw, so the text is redrawn with the new
                // limit instead of first appearing at full length.
                return false;
            }
        });

        showAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's own label holds the expanded state. While it reads 全文, a tap
                // expands the text; otherwise a tap collapses it back to four lines.
                if(showAll.getText().toString().equals("全文"))
                {
                    content.setMaxLines(Integer.MAX_VALUE);
                    showAll.setText("收起");
                }else{
                    int maxLines = 4;
                    content.setMaxLines(maxLines);
                    showAll.setText("全文");
                }
            }
        });

        // A null or empty recommendation hides the line entirely.
        if(item.getRecommend()!=null && !item.getRecommend().isEmpty())
        {
            suggist.setVisibility(View.VISIBLE);
            suggist.setText("推荐菜："+item.getRecommend());
        }else{
            suggist.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        // A fresh picture adapter is made on each bind. Its empty listener is replaced below once
        // pictures are parsed.
        picAdapter = new EvaluatePicAdapter(mContext, new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {

            }
        });
        recyclerView.setAdapter(picAdapter);
        String uris = item.getPictureUrl();
        // Malformed JSON in getPictureUrl makes Gson throw, which here just hides the grid instead
        // of failing the bind.
        try
        {
            if(!TextUtils.isEmpty(uris))
            {
                recyclerView.setVisibility(View.VISIBLE);
                Type type = new TypeToken<List<UrlBean>>(){}.getType();
                List<UrlBean> pics = new Gson().fromJson(uris, type);
                picAdapter.setDatas(pics);
                picAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemCLick(View view, int position) {
                        List<String> urls = new ArrayList<>();
                        if(pics.size()>0)
                        {
                            for(UrlBean bean : pics){
                                urls.add(bean.getUrl());
                            }
                            // The event is sticky, so NewShowImageActivity can still read the URL
                            // list after it starts. The position extra marks the photo that was
                            // tapped.
                            EventBus.getDefault().postSticky(new ImageEvent("newShowImage","",urls));
                            mContext.startActivity(new Intent(mContext, NewShowImageActivity.class).putExtra("position",position));
                        }
                    }
                });
            }else{
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            recyclerView.setVisibility(View.GONE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole review is passed as a JSON string under the "data" extra, not as an
                // id.
                mContext.startActivity(new Intent(mContext, EvaluateDetailActivity.class).putExtra("data",new Gson().toJson(item)));
            }
        });
    }

    /**
     * Holds the picture adapter of the row bound most recently. Each row's grid keeps its own
     * adapter through setAdapter.
     */
    EvaluatePicAdapter picAdapter;
}
