/*
 * Binds restaurant reviews (EvaluateListBean) into item_busievaluate rows: star grade, avatar and
 * name or an anonymous placeholder, date, text, recommended dishes and a three-column grid of
 * review pictures parsed from a JSON string. Each bind builds a new EvaluatePicAdapter for the
 * grid. Tapping a picture gathers every URL in that grid, posts them as a sticky ImageEvent and
 * then starts NewShowImageActivity with the tapped index, so the viewer can pick up the list once
 * it subscribes. The reply block is hidden on every bind.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.activity.NewShowImageActivity;
import com.milelix.junbanpt.module.business.bean.EvaluateListBean;
import com.milelix.junbanpt.module.business.bean.UrlBean;
import com.milelix.junbanpt.module.web.ImageEvent;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.view.FoodStarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusiDetailEvaluateAdapter extends BaseAdapter<EvaluateListBean, BusiDetailEvaluateAdapter.BusiDetailEvaluateHolder> {
    public BusiDetailEvaluateAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public BusiDetailEvaluateHolder createVH(View view) {
        return new BusiDetailEvaluateHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_busievaluate;
    }

    public class BusiDetailEvaluateHolder extends BaseViewHolder<EvaluateListBean> {
        EvaluatePicAdapter picAdapter;
        FoodStarView starView = (FoodStarView) getView(R.id.starView);
        RecyclerView rv_item;
        ConstraintLayout container = (ConstraintLayout)getView(R.id.container);
        View bottomOffset = getView(R.id.bottomOffset);
        ImageView pic = getView(R.id.pic);
        TextView name = getView(R.id.name);
        TextView date = getView(R.id.date);
        TextView price = getView(R.id.price);
        TextView content = getView(R.id.content);
        TextView suggistFood = getView(R.id.suggist);
        TextView replyTime;
        TextView replyContent;
        Group replyGroup;

        public BusiDetailEvaluateHolder(View view) {
            super(view);
            rv_item = (RecyclerView) view.findViewById(R.id.rv_item);
            replyTime = (TextView)getView(R.id.replyDate);
            replyContent = (TextView)getView(R.id.replyContent);
            replyGroup = (Group)getView(R.id.replyGroup);
        }

        @Override
        public void setData(int position, EvaluateListBean data) {
            // The base call runs before the null check, so the base class receives null beans as
            // well.
            super.setData(position, data);
            if (data==null){
                return;
            }
            starView.setScore(data.getGrade());
            // The row whose position is two below getItemCount, e.g. position 3 when the count is
            // 5, gets the rounded bottom background and the extra bottom spacer; every other row
            // is reset to white with the spacer gone, which recycled holders need.
            if (position==getItemCount()-2){
                bottomOffset.setVisibility(View.VISIBLE);
                container.setBackgroundResource(R.drawable.bg_food_evalueate_bottom);
            } else {
                container.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                bottomOffset.setVisibility(View.GONE);
            }
            // A value of "1" marks an anonymous review, showing a fixed name and default avatar;
            // equals is called on the value itself, so it has to be non-null.
            if (data.getWhetherAnonymous().equals("1")) {
                name.setText("匿名用户");
                pic.setImageResource(R.mipmap.avatar_def);
            } else {
                ImageUtils.loadImageRound(context, ImageUtils.getImageByJson(data.getHeadPortrait()).getPreimage(), pic);
                name.setText(data.getNickname());
            }
            // Keeps only the first ten characters of the time string, which therefore must be at
            // least ten characters long.
            date.setText(data.getEvaluateTime().substring(0, 10));
            content.setText(data.getContent());
            // Hidden unconditionally, so reply date and content are never shown by this adapter.
            replyGroup.setVisibility(View.GONE);
            String recommend = data.getRecommend();
            if (recommend == null || recommend.isEmpty()) {
                suggistFood.setVisibility(View.GONE);
            } else {
                suggistFood.setVisibility(View.VISIBLE);
                suggistFood.setText("推荐菜：" + data.getRecommend());
            }
            // A new layout manager and picture adapter are created on every bind instead of
            // reusing the previous ones.
            rv_item.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            // The listener reads the holder's picAdapter field at click time, which by then refers
            // to the adapter of this holder's latest bind, i.e. the pictures currently shown.
            picAdapter = new EvaluatePicAdapter(context, (view, position1) -> {
                List<String> list = new ArrayList<String>();
                List<UrlBean> pics = picAdapter.getList();
                if (pics.size() > 0) {
                    for (UrlBean picBean : pics) {
                        list.add(picBean.getUrl());
                    }
                    // Posted sticky before the activity starts so the list is kept by EventBus
                    // until the viewer subscribes and reads it.
                    EventBus.getDefault().postSticky(new ImageEvent("newShowImage", "", list));
                    context.startActivity(new Intent(context, NewShowImageActivity.class).putExtra("position", position1));
                }
            });
            rv_item.setAdapter(picAdapter);
            String pictureUrl = data.getPictureUrl();
            // Any parse failure hides the grid; JSON that parses to null also ends here, because
            // pics.size() then throws inside the try.
            try {
                if (!TextUtils.isEmpty(pictureUrl)) {
                    rv_item.setVisibility(View.VISIBLE);
                    List<UrlBean> pics = new Gson().fromJson(pictureUrl, new TypeToken<List<UrlBean>>() {
                    }.getType());
                    LogUtils.e("pics====", "pics==" + pics.size());
                    picAdapter.setDatas(pics);
                } else rv_item.setVisibility(View.GONE);
            } catch (Exception e) {
                rv_item.setVisibility(View.GONE);
            }
        }

    }
}
