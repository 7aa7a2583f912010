/*
 * Binds one evaluation row per EvaluateListBean in a BaseQuickAdapter list. Each row shows the
 * reviewer's avatar, name, time and grade, the reviewed store's logo, name and score, the review
 * text, an optional recommendation line and a 3-column grid of attached pictures. Review text is
 * first laid out unclamped; a one-shot pre-draw listener then clamps it to four lines and shows a
 * toggle when it runs longer. Tapping a picture posts the whole picture list as a sticky
 * ImageEvent and then opens the viewer. Tapping the store block fetches store details and opens a
 * screen chosen by the returned business type, while tapping the row opens the evaluation detail
 * screen with the bean serialised to JSON.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.activity.BusinessDetailActivity;
import com.milelix.junbanpt.module.business.activity.EvaluateDetailActivity;
import com.milelix.junbanpt.module.business.activity.NewShowImageActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.HairdressDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarkerMainActivity;
import com.milelix.junbanpt.module.business.bean.EvaluateListBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.bean.UrlBean;
import com.milelix.junbanpt.module.web.ImageEvent;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.FoodStarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusinessEvaluateMyselfAdapter extends BaseQuickAdapter<EvaluateListBean, BaseViewHolder> {
    public BusinessEvaluateMyselfAdapter(int layoutResId, List<EvaluateListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EvaluateListBean item) {
        ImageView img = helper.getView(R.id.pic);

        ImageView iv = helper.getView(R.id.iv);
        TextView name = helper.getView(R.id.name);
        TextView date = helper.getView(R.id.date);

        FoodStarView starView = helper.getView(R.id.starView);
        FoodStarView starView1 = helper.getView(R.id.foodstar);

        TextView content = helper.getView(R.id.content);
        TextView tv_show_all = helper.getView(R.id.tv_show_all);
        TextView suggist = helper.getView(R.id.suggist);
        RecyclerView rv_image = helper.getView(R.id.rv_image);
        LinearLayout ll_reply = helper.getView(R.id.ll_reply);
        TextView tv_reply = helper.getView(R.id.replyTitle);
        TextView reply = helper.getView(R.id.replyContent);
        RelativeLayout shop = helper.getView(R.id.shop);


        // The avatar field holds JSON; getImageByJson parses it and only its preview image is
        // loaded.
        ImageUtils.loadImage(mContext, ImageUtils.getImageByJson(item.getHeadPortrait()).getPreimage(), img);
        name.setText(item.getNickname());
        date.setText(item.getEvaluateTime());
        starView.setScore(item.getGrade());

        // This second star view and the tv_star text both show the store-level score from the
        // nested store DTO, separate from the reviewer's own grade above.
        starView1.setScore(item.getCommerceStoreEvaluateOutputDTO().getScore());

        // The view is reset to unlimited lines and the expand label before the text is set, so the
        // line count measured in onPreDraw reflects the full text even if this recycled view was
        // clamped for an earlier item.
        content.setMaxLines(Integer.MAX_VALUE);
        tv_show_all.setText("全文");
        content.setText(item.getContent());
        helper.setText(R.id.tv_shop,item.getCommerceStoreEvaluateOutputDTO().getStoreName());
        helper.setText(R.id.tv_star,item.getCommerceStoreEvaluateOutputDTO().getScore()+"分");

        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // The listener removes itself on its first call, so each bind measures once;
                // without this it would run every frame and re-clamp the text after the user
                // expands it.
                content.getViewTreeObserver().removeOnPreDrawListener(this);

                // For example, text wrapping to 6 lines is clamped to 4 and the toggle is shown;
                // text of 4 lines or fewer hides the toggle.
                if (content.getLineCount() > 4) {
                    content.setMaxLines(4);
                    tv_show_all.setVisibility(View.VISIBLE);
                } else {
                    tv_show_all.setVisibility(View.GONE);
                }

                // Returning false cancels this frame's draw, so the text is not drawn once at full
                // height before the clamp takes effect on the next pass.
                return false;
            }
        });
        tv_show_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself holds the expand/collapse state: the expand label means
                // the text is currently clamped, so a click shows all lines and switches to the
                // collapse label, and the reverse.
                if (tv_show_all.getText().toString().equals("全文")) {
                    content.setMaxLines(Integer.MAX_VALUE);
                    tv_show_all.setText("收起");
                } else {
                    content.setMaxLines(4);
                    tv_show_all.setText("全文");
                }
            }
        });

        // A null or an empty recommendation both hide the line.
        if (item.getRecommend() != null && !item.getRecommend().isEmpty()) {
            suggist.setVisibility(View.VISIBLE);
            suggist.setText("推荐菜：" + item.getRecommend());
        } else {
            suggist.setVisibility(View.GONE);
        }

        ImageUtils.loadImage(mContext, ImageUtils.getImageByJson(item.getCommerceStoreEvaluateOutputDTO().getLogoImage()).getPreimage(), iv);
        // A fresh layout manager and picture adapter are created on every bind, so a recycled row
        // never keeps the previous item's pictures or click handler.
        rv_image.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        // The listener passed to the constructor does nothing; picture click handling is attached
        // just below through setOnItemClickListener.
        EvaluatePicAdapter adapter2 = new EvaluatePicAdapter(mContext, (listener, position) -> {
        });
        adapter2.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {
                List<String> url = new ArrayList<>();
                // Collects the url of every picture in the grid, not only the tapped one. The
                // tapped index travels separately as the "position" extra, and the list is posted
                // as a sticky event so it is still available after the viewer starts.
                if (adapter2.getList().size() > 0) {
                    for (UrlBean urlBean : adapter2.getList()) {
                        url.add(urlBean.getUrl());
                    }
                    EventBus.getDefault().postSticky(new ImageEvent("newShowImage", "", url));
                    mContext.startActivity(new Intent(mContext, NewShowImageActivity.class).putExtra("position", position));
                }

            }
        });
        rv_image.setAdapter(adapter2);

        String pictureUrl = item.getPictureUrl();
        // pictureUrl is a JSON array of UrlBean; empty input or any parse failure hides the grid
        // instead of failing the whole bind.
        try {
            if (!TextUtils.isEmpty(pictureUrl)) {
                rv_image.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                List<UrlBean> datas = gson.fromJson(pictureUrl, new TypeToken<List<UrlBean>>() {
                }.getType());
                adapter2.setDatas(datas);
            }else {
                rv_image.setVisibility(View.GONE);
            }
        }catch (Exception e){
            rv_image.setVisibility(View.GONE);
        }

        shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Coordinates come from saved preferences and default to empty strings, so the
                // request is still sent with blank coordinates when none are stored.
                RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + item.getCompanyId()
                                + "&userLatitude=" + SpUtils.getString(mContext, "latitude", "")
                                + "&userLongitude=" + SpUtils.getString(mContext, "longitude", ""),
                        new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(mContext) {
                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onAfterFailure() {

                            }

                            @Override
                            public void onResult(BaseRequestResult<StoreDetailBean> data) {

                                // Only a response code of 1 navigates; any other code, like the
                                // empty callbacks above, leaves the user on this screen.
                                if (1 == data.code) {
                                    // Each bizType string maps to one destination, and a type not
                                    // listed here opens nothing. The "11" branch uses the company
                                    // id from the list item, while the others use the id returned
                                    // by the server.
                                    if (data.data.getBizType().equals("12")) {
                                        MarkerMainActivity.start(mContext, "超市/便利店", "12");
                                    } else if (data.data.getBizType().equals("13")) {
                                        HairdressDetailActivity.start(mContext, data.data.getCompanyId(), "13", "美容美发");
                                    } else if (data.data.getBizType().equals("14")) {
                                        MarkerMainActivity.start(mContext, "日杂百货", "14");
                                    } else if (data.data.getBizType().equals("15")) {
                                        HairdressDetailActivity.start(mContext, data.data.getCompanyId(), "15", "洗浴汗蒸");
                                    } else if (data.data.getBizType().equals("16")) {
                                        HairdressDetailActivity.start(mContext, data.data.getCompanyId(), "16", "养生按摩");
                                    } else if (data.data.getBizType().equals("17")) {
                                        HairdressDetailActivity.start(mContext, data.data.getCompanyId(), "17", "休闲娱乐");
                                    }else if (data.data.getBizType().equals("11")){
                                        BusinessDetailActivity.start(mContext,item.getCompanyId());
                                    }
                                }
                            }
                        });


            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole bean is passed under the "data" extra, serialised with Gson.
                mContext.startActivity(new Intent(mContext, EvaluateDetailActivity.class).putExtra("data", new Gson().toJson(item)));
            }
        });


    }


}
