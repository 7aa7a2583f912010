/*
 * A dropdown filter popup with two three-column grids of selectable options. setDatas fills the
 * second grid from business categories, and setDatas1 picks the mode, sets both section titles and
 * fills one or both grids with fixed options. Tapping ok sets makesure, dismisses the popup and
 * posts one of two EventBus MsgEvents, chosen by type. Receivers then read the checked items
 * through getEvnData and getEvnData1. The makesure flag is cleared on every showAsDropDown, so it
 * separates a confirm from other dismissals.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.adapter.FoodFilterAdapter;
import com.milelix.junbanpt.module.business.adapter.FoodFilterAdapter1;
import com.milelix.junbanpt.module.business.bean.BusiCategoryBean;
import com.milelix.junbanpt.module.business.bean.FoodFilterBean;
import com.milelix.junbanpt.module.business.bean.NearbyContentBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarkerFilterWindow extends PopupWindow {

    public MutableLiveData<NearbyContentBean> selectLivedata = new MutableLiveData<>();
    /**
     * foodFilterBeans backs the second grid (areaAdapter1) and foodFilterBeans1 backs the first
     * grid (areaAdapter). Both lists are cleared and refilled in place, so setDatas and setDatas1
     * write to the same foodFilterBeans instance.
     */
    List<FoodFilterBean> foodFilterBeans = new ArrayList<>();
    List<FoodFilterBean> foodFilterBeans1 = new ArrayList<>();
    /**
     * This flag is true only when ok was tapped since the last showAsDropDown. A dismiss handler
     * can read it to tell a confirm apart from an outside tap or a viewClick tap.
     */
    public boolean makesure;
    private TextView reset, ok;
    private TextView areaTitle, areaTitle1;
    private FoodFilterAdapter1 areaAdapter1;
    private FoodFilterAdapter areaAdapter;
    private RecyclerView areaRecycler, areaRecycler1;
    private View viewClick;
    /**
     * Stays empty until setDatas1 runs, so until then ok posts the second (non-"1") event.
     */
    private String type = "";

    public MarkerFilterWindow(Context context, boolean single) {
        View view = LayoutInflater.from(context).inflate(R.layout.window_marker_filter, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PictureThemeWindowStyle);
        setFocusable(true);
        // With focusable and outside-touchable both set, a touch outside the popup dismisses it
        // without touching makesure.
        setOutsideTouchable(true);
        update();

        reset = view.findViewById(R.id.reset);
        viewClick = view.findViewById(R.id.viewClick);
        ok = view.findViewById(R.id.ok);
        areaTitle = view.findViewById(R.id.areaTitle);
        areaTitle1 = view.findViewById(R.id.areaTitle1);

        areaRecycler = view.findViewById(R.id.areaRecycler);
        areaRecycler1 = view.findViewById(R.id.areaRecycler1);
        ok = view.findViewById(R.id.ok);

        areaRecycler1.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        // The single flag is passed unchanged to both adapters.
        areaAdapter1 = new FoodFilterAdapter1(context, null, single);
        areaRecycler1.setAdapter(areaAdapter1);

        areaRecycler.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        areaAdapter = new FoodFilterAdapter(context, null, single);
        areaRecycler.setAdapter(areaAdapter);

        // Clears the selection in both grids only; the popup stays open and no event is posted.
        reset.setOnClickListener(v -> {
            areaAdapter1.reset();
            areaAdapter.reset();
        });

        ok.setOnClickListener(v -> {
            // makesure is set before dismiss() so that a dismiss listener firing during that call
            // already sees the confirmed state.
            makesure = true;
            dismiss();
            if (type.equals("1")) {
                EventBus.getDefault().post(new MsgEvent("美容美发筛选刷新", ""));
            }else{
                EventBus.getDefault().post(new MsgEvent("超市购物筛选刷新", ""));
            }
        });

        viewClick.setOnClickListener(v -> dismiss());
    }

    /**
     * Walks the first grid's items and collects the selected ones in adapter order; it returns an
     * empty list when nothing is checked.
     */
    public List<FoodFilterBean> getEvnData() {
        List<FoodFilterBean> list = new ArrayList<>();
        for (int i = 0; i < areaAdapter.getList().size(); i++) {
            if (areaAdapter.getList().get(i).isSelected()) {
                list.add(areaAdapter.getList().get(i));
            }
        }
        return list;
    }

    /**
     * Same as getEvnData, but for the second grid (areaAdapter1).
     */
    public List<FoodFilterBean> getEvnData1() {
        List<FoodFilterBean> list = new ArrayList<>();
        for (int i = 0; i < areaAdapter1.getList().size(); i++) {
            if (areaAdapter1.getList().get(i).isSelected()) {
                list.add(areaAdapter1.getList().get(i));
            }
        }
        return list;
    }


    /**
     * Turns each category into a filter item that keeps both its name and its code; data must be
     * non-null. A later setDatas1 with a type other than "1" replaces these items.
     */
    public void setDatas(List<BusiCategoryBean> data) {
        foodFilterBeans.clear();
        for (BusiCategoryBean bean : data) {
            FoodFilterBean foodFilterBean = new FoodFilterBean(bean.getName());
            foodFilterBean.setCode(bean.getCode());
            foodFilterBeans.add(foodFilterBean);
        }
        areaAdapter1.setDatas(foodFilterBeans);
    }


    /**
     * type must be non-null, because equals is called on it. For "1", only the first grid gets
     * five fixed options and the second grid keeps whatever setDatas put there. For any other
     * type, both grids get fixed options, the second with three entries that overwrite the
     * categories.
     */
    public void setDatas1(String type) {
        this.type = type;
        if (type.equals("1")){
            areaTitle.setText("店内环境");
            areaTitle1.setText("商户类型");
            foodFilterBeans1.clear();
            FoodFilterBean foodFilterBean = new FoodFilterBean("免费茶点");
            foodFilterBeans1.add(foodFilterBean);

            foodFilterBean = new FoodFilterBean("免费wifi");
            foodFilterBeans1.add(foodFilterBean);

            foodFilterBean = new FoodFilterBean("免费停车");
            foodFilterBeans1.add(foodFilterBean);

            foodFilterBean = new FoodFilterBean("手机充电");
            foodFilterBeans1.add(foodFilterBean);

            foodFilterBean = new FoodFilterBean("寄存柜");
            foodFilterBeans1.add(foodFilterBean);
            areaAdapter.setDatas(foodFilterBeans1);
        }else{
            areaTitle.setText("商家服务");
            areaTitle1.setText("优惠活动");
            foodFilterBeans1.clear();
            FoodFilterBean foodFilterBean = new FoodFilterBean("营业中");
            foodFilterBeans1.add(foodFilterBean);

            foodFilterBean = new FoodFilterBean("24小时营业");
            foodFilterBeans1.add(foodFilterBean);
            areaAdapter.setDatas(foodFilterBeans1);

            foodFilterBeans.clear();
            foodFilterBean = new FoodFilterBean("满减活动");
            foodFilterBeans.add(foodFilterBean);

            foodFilterBean = new FoodFilterBean("领满减券");
            foodFilterBeans.add(foodFilterBean);

            foodFilterBean = new FoodFilterBean("满返活动");
            foodFilterBeans.add(foodFilterBean);
            areaAdapter1.setDatas(foodFilterBeans);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        makesure = false;
        super.showAsDropDown(anchor);
    }
}
