/*
 * Binds one hair store per row: name, score as text and stars, a nested list of its group-buy
 * deals, a logo parsed from JSON, tags from three category-name fields, and a distance label. Tags
 * are gathered into the shared flowDatas field. Each bind clears and refills that field before
 * handing it to a new FoodTagFlowAdapter.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.HairStoreDetailBean;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.utils.imageloader.ImageLoaderManager;
import com.milelix.junbanpt.view.FoodStarView;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HairDressMainAdapter extends BaseQuickAdapter<HairStoreDetailBean, BaseViewHolder> {
    /**
     * Scratch list reused by every bind. convert clears it before collecting a row's tags.
     */
    List<String> flowDatas = new ArrayList<>();

    public HairDressMainAdapter(int layoutResId, List<HairStoreDetailBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HairStoreDetailBean item) {
        //商家名称
        helper.setText(R.id.title,item.getStoreName());
        //评分
        helper.setText(R.id.score,item.getScore() + "分");
        //五星满意度星星图
        FoodStarView foodStarView = helper.getView(R.id.starView);
        foodStarView.setScore(item.getScore());
        //推荐团购列表
        RecyclerView rv = helper.getView(R.id.picRecycler);
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A new child adapter is created on each bind, so the nested list always reflects this
        // store's deals.
        rv.setAdapter(new HairDressChildAdapter(R.layout.rv_item_hairdress_child,item.getGroupBuyListOutputDTOS()));
        //头图
        FilePicBean picBean =  ImageLoaderManager.getImageBeanFromJson(item.getLogoImage());
        // The logo is loaded only when the JSON parses into an image bean; otherwise the view is
        // cleared.
        if(picBean != null){
            ImageUtils.loadRectImage(mContext,picBean.getPreimage(), (ImageView) helper.getView(R.id.pic));
        }else {
            ((ImageView) helper.getView(R.id.pic)).setImageDrawable(null);
        }
        //填充标签流式布局
        FoodTagFlowLayout tagFlow = helper.getView(R.id.tagFlow);
        String mainCodeName=item.getMainCodeName();
        String sidelineCodeOneName=item.getSidelineCodeOneName();
        String sidelineCodeTwoName=item.getSidelineCodeTwoName();

        flowDatas.clear();
        // Each of the three names is handled the same way. A comma-separated value is split into
        // several tags, any other non-empty value becomes one tag, and null or empty adds nothing.
        // So "a,b", "c" and null give [a, b, c].
        if (mainCodeName!=null&&mainCodeName.contains(",")){
            // String.split drops trailing empty pieces but keeps inner ones, so "a,,b" yields an
            // empty tag between a and b.
            String[] split = mainCodeName.split(",");
            flowDatas.addAll(Arrays.asList(split));
        }else if (mainCodeName!=null&&!mainCodeName.equals("")){
            flowDatas.add(mainCodeName);
        }
        if (sidelineCodeOneName!=null&&sidelineCodeOneName.contains(",")){
            String[] split = sidelineCodeOneName.split(",");
            flowDatas.addAll(Arrays.asList(split));
        }else if (sidelineCodeOneName!=null&&!sidelineCodeOneName.equals("")){
            flowDatas.add(sidelineCodeOneName);
        }
        if (sidelineCodeTwoName!=null&&sidelineCodeTwoName.contains(",")){
            String[] split = sidelineCodeTwoName.split(",");
            flowDatas.addAll(Arrays.asList(split));
        }else if (sidelineCodeTwoName!=null&&!sidelineCodeTwoName.equals("")){
            flowDatas.add(sidelineCodeTwoName);
        }
        tagFlow.setAdapter(new FoodTagFlowAdapter(mContext, flowDatas));

        // 获取距离
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The distance is treated as metres. Under 500 shows "<500m". From 500 up to 1000 shows
        // whole metres, so 750.6 gives "750m". From 1000 up it shows kilometres to two decimals,
        // so 1234 gives "1.23km".
        double locLong = Double.parseDouble(item.getDistance());
        if (locLong<500){
            helper.setText(R.id.distanceText,"<500m");
        }else if (locLong<1000&&locLong>=500){
            helper.setText(R.id.distanceText,(int)locLong+"m");
        }else {
            helper.setText(R.id.distanceText,decimalFormat.format((float)locLong/1000f)+"km");
        }
    }
}
