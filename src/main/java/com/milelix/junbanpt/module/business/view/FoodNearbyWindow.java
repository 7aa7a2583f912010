/*
 * A two-pane drop-down for choosing a location filter. The left list switches between a distance
 * tab and an area tab, and the right list shows the entries of the current tab. Picking a
 * right-hand entry posts it on selectLivedata and dismisses the window, so observers receive one
 * value per pick. The area tab holds only its leading "不限" entry until setAreaDatas supplies the
 * real areas.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.utils.ScreenUtils;
import com.milelix.junbanpt.module.business.adapter.FoodNearbyContentAdapter;
import com.milelix.junbanpt.module.business.adapter.FoodNearbyTitleAdapter;
import com.milelix.junbanpt.module.business.bean.CityBusiCountListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:  美食附近窗口
 */
public class FoodNearbyWindow extends PopupWindow {

    public MutableLiveData<CityBusiCountListBean> selectLivedata = new MutableLiveData();
    /**
     * Fixed distance choices whose third field holds the radius in metres as a string; the
     * unlimited entry leaves it empty.
     */
    private List<CityBusiCountListBean> distanceDatas = new ArrayList<CityBusiCountListBean>() {{
        add(new CityBusiCountListBean(-1,"不限",""));
        add(new CityBusiCountListBean(-1,"500m","500"));
        add(new CityBusiCountListBean(-1,"1km","1000"));
        add(new CityBusiCountListBean(-1,"3km","3000"));
        add(new CityBusiCountListBean(-1,"5km","5000"));
        add(new CityBusiCountListBean(-1,"10km","10000"));
    }};
    private List<CityBusiCountListBean> areaDatas = new ArrayList<>();

    private RecyclerView titleRecycler, contentRecycler;
    FoodNearbyTitleAdapter titleAdapter;
    FoodNearbyContentAdapter contentAdapter;

    /**
     * Clears and refills the same list object rather than replacing it, always starting with an
     * unlimited entry; a null list leaves that entry as the only one.
     */
    public void setAreaDatas(List<CityBusiCountListBean> list){
        areaDatas.clear();
        areaDatas.add(0,new CityBusiCountListBean(-1,"不限",""));
        if (list != null) {
            areaDatas.addAll(list);
        }
    }

    public FoodNearbyWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_filter_nearby, null);
        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Height is 40% of the screen height, so a 2400 px tall screen gives 960 px.
        setHeight((int) (ScreenUtils.getScreenHeight(context) * 0.4));

        setAnimationStyle(R.style.PictureThemeWindowStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        titleRecycler = contentView.findViewById(R.id.titleRecycler);
        contentRecycler = contentView.findViewById(R.id.contentRecycler);

        titleRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        contentRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        titleRecycler.setAdapter(titleAdapter = new FoodNearbyTitleAdapter(context, (v, pos) -> {
            // Position 0 shows the distance choices and position 1 shows the area choices; any
            // other position only moves the highlight.
            titleAdapter.selectPosition = pos;
            titleAdapter.notifyDataSetChanged();
            if(titleAdapter.selectPosition==0){
                contentAdapter.setDatas(distanceDatas);
            }else if(titleAdapter.selectPosition==1){
                contentAdapter.setDatas(areaDatas);
            }

        }));

        titleAdapter.setDatas(new ArrayList<String>() {{
            add("附近");
            add("区域");
        }});
        contentRecycler.setAdapter(contentAdapter = new FoodNearbyContentAdapter(context, (v, pos) -> {
            contentAdapter.selectPosition = pos;
            contentAdapter.notifyDataSetChanged();
            // postValue hands the item to observers asynchronously on the main thread, while
            // dismiss runs at once.
            selectLivedata.postValue(contentAdapter.getItem(pos));
            dismiss();
        }));

        // The right list shows the distance choices first.
        contentAdapter.setDatas(distanceDatas);
    }

}
