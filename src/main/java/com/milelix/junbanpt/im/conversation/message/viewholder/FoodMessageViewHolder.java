/*
 * Displays a store card message in a conversation and opens the matching store page when it is
 * tapped. onBind stores the message's content in a field and fills in the name, address, score
 * text, star count and a rounded image. The click handler later reads that field to request the
 * store's details with the user's saved coordinates. It then chooses a destination screen from the
 * business type in the response, so onClick depends on onBind having run for the current item.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.message.FoodMessageContent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.module.business.activity.BusinessDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.HairdressDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarketMenuActivity;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

@MessageContentType(FoodMessageContent.class)
@EnableContextMenu
public class FoodMessageViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.ivHeaderIcon)
    ImageView ivHeaderIcon;
    @BindView(R.id.userCardNameTextView)
    TextView userCardNameTextView;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.userIdTextView)
    TextView userIdTextView;
    @BindView(R.id.phoneTextView)
    TextView phoneTextView;
    /**
     * Holds the last content bound; it is replaced on each onBind as the holder is recycled for
     * other messages.
     */
    FoodMessageContent content=null;

    public FoodMessageViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        // Binds the annotated fields to views inside itemView; this must run before onBind touches
        // them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        content =(FoodMessageContent) message.message.content;
        userCardNameTextView.setText(content.getName());
        phoneTextView.setText("地址："+content.getAddress());
        userIdTextView.setText(content.getPrice()+"/人");
        userIdTextView.setVisibility(View.GONE);
        // The score arrives as a string and is parsed, then formatted with one decimal: for
        // example, "4.2" is shown as 4.2 followed by the suffix.
        tvName.setText(String.format("%.1f",Double.valueOf(content.getScore()))+"分");
        float contentScore= Float.parseFloat(content.getScore());
        // setNumStars changes how many stars are drawn, not the rating, and the cast truncates, so
        // a score of "4.8" draws 4 stars.
        ratingBar.setNumStars((int) contentScore);
        // The load is tied to the fragment so Glide follows its lifecycle; the placeholder shows
        // until the shop image arrives, and the corners are rounded with a 4 px radius.
        Glide.with(fragment)
                .load(content.getShopImgURL())
                .transforms(new RoundedCorners(4))
                .placeholder(R.mipmap.home_215)
                .into(ivHeaderIcon);
    }


    @OnClick(R.id.contentLayout)
    void onClick() {

        // Query parameters are appended by plain concatenation; latitude and longitude come from
        // saved preferences and default to empty strings when none were stored.
        RetrofitManager.sendGetRequest(
                CommonService.getBusiDetailInfo+"?companyId="+content.getId()+"&userLatitude="+
                        SpUtils.getString(fragment.getContext(),"latitude","")+"&userLongitude="+SpUtils.getString(fragment.getContext(),"longitude","")
                ,
                new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(fragment.getContext()) {
                    // Snapshot of the content at click time, so a holder that is recycled and
                    // rebound to another message before the response arrives still opens the store
                    // that was tapped.
                    final FoodMessageContent content = FoodMessageViewHolder.this.content;

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<StoreDetailBean> responseBean) {
                        // Only code 1 leads to navigation; any other code does nothing in this
                        // handler.
                        if (responseBean.code == 1) {
                              // The returned business type picks the screen. "12" and "14" open
                              // MarketMenuActivity, and "13", "15", "16" and "17" open
                              // HairdressDetailActivity, each with its own fixed category label.
                              // Any other value opens BusinessDetailActivity with only the store
                              // id.
                              if(responseBean.data.getBizType().equals("12")){
                                  MarketMenuActivity.start(fragment.getContext(), content.getId(),content.getName(),"超市/便利店",responseBean.data.getBizType() );
                              }else if(responseBean.data.getBizType().equals("14")){
                                  MarketMenuActivity.start(fragment.getContext(), content.getId(),content.getName(),"日杂百货",responseBean.data.getBizType() );

                              }else  if(responseBean.data.getBizType().equals("13")){
                                  HairdressDetailActivity.start(fragment.getContext(),content.getId(),responseBean.data.getBizType(),"美容美发");
                              }else  if(responseBean.data.getBizType().equals("16")){
                                  HairdressDetailActivity.start(fragment.getContext(),content.getId(),responseBean.data.getBizType(),"养生按摩");
                              }else  if(responseBean.data.getBizType().equals("15")){
                                  HairdressDetailActivity.start(fragment.getContext(),content.getId(),responseBean.data.getBizType(),"洗浴汗蒸");
                              }else  if(responseBean.data.getBizType().equals("17")){
                                  HairdressDetailActivity.start(fragment.getContext(),content.getId(),responseBean.data.getBizType(),"休闲娱乐");
                              }else{
                                  BusinessDetailActivity.start(fragment.getContext(),content.getId());

                              }

                        }

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });


    }
}
