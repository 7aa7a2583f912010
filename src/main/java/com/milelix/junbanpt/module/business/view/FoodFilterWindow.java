/*
 * A drop-down food filter panel that combines a price range slider with two three-column grids:
 * one with two options and one with five amenity tags. The slider listener keeps priceLow and
 * priceHigh current. Reset returns the slider and both grids to their starting selections, and ok
 * sets makesure before dismissing. Every showAsDropDown clears makesure, so a caller that checks
 * it after dismissal can tell a confirmed close from a tap outside, and can then read the choices
 * from the getters, which query the adapters directly.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.adapter.FoodFilterAdapter;
import com.milelix.junbanpt.module.business.bean.FoodFilterBean;
import com.milelix.junbanpt.module.business.bean.NearbyContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:  美食筛选
 */
public class FoodFilterWindow extends PopupWindow {

    public MutableLiveData<NearbyContentBean> selectLivedata = new MutableLiveData();

    /**
     * A value of -1 in both price fields means no price limit, and both fields stay at -1 until
     * the slider first moves.
     */
    public int priceLow = -1;
    public int priceHigh = -1;

    private TextView reset, price, ok;
    private SeekRangeBar seekRangeBar;
    private RecyclerView typeRecycler;
    private RecyclerView areaRecycler;

    private FoodFilterAdapter typeAdapter;
    private FoodFilterAdapter areaAdapter;
    public int reserve = -1;
    public boolean makesure;

    /**
     * Returns the first grid's chosen position as the adapter tracks it; getReserveData1 returns
     * the adapter's second selection field instead.
     */
    public int getReserveData() {
        return typeAdapter.selectPosition;
    }
    public int getReserveData1() {
        return typeAdapter.selectPosition1;
    }

    /**
     * Scans the amenity grid in order and collects the positions of the selected tags, so with the
     * second and fourth tags selected it returns [1, 3]; an empty list means none are chosen.
     */
    public List<Integer> getEvnData() {
        List<Integer> datas = new ArrayList<>();
        for (int i = 0; i < areaAdapter.getList().size(); i++) {
            if(areaAdapter.getList().get(i).isSelected()){
                datas.add(i);
            }
        }
        return datas;
    }
    public List<FoodFilterBean> getEvnData1() {
        return typeAdapter.getList();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Cleared on every show so that a true left over from an earlier ok does not count as
        // confirmation for this opening.
        makesure = false;
        super.showAsDropDown(anchor);
    }

    public FoodFilterWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.window_food_filter, null);
        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        setAnimationStyle(R.style.PictureThemeWindowStyle);
        setFocusable(true);
        // Together with focusable, this lets a tap outside or the back key dismiss the panel
        // without passing through ok, which leaves makesure false.
        setOutsideTouchable(true);
        update();

        reset = contentView.findViewById(R.id.reset);
        price = contentView.findViewById(R.id.price);
        ok = contentView.findViewById(R.id.ok);
        seekRangeBar = contentView.findViewById(R.id.slideView);
        seekRangeBar.setOnSeekBarChangeListener((bar, left, right) -> {
            // Slider values are truncated to ints, so left 35.7 and right 120.2 give priceLow 35,
            // priceHigh 120 and the label "￥35~￥120".
            int low = (int) left;
            priceLow = low;
            int high = (int) right;
            priceHigh = high;
            // full range means no price limit
            if(low == 0 && high==200){
                priceLow = -1;
                priceHigh = -1;
            }
            // The label always shows the slider's range, even when the fields were just set back
            // to -1.
            price.setText("￥" + low + "~￥" + high);
        });

        typeRecycler = contentView.findViewById(R.id.typeRecycler);
        areaRecycler = contentView.findViewById(R.id.areaRecycler);

        ok = contentView.findViewById(R.id.ok);

        // With three columns, the two options fit on one row and the five amenity tags wrap onto
        // two rows.
        typeRecycler.setLayoutManager(new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false));
        areaRecycler.setLayoutManager(new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false));
        typeAdapter = new FoodFilterAdapter(context, null, false);
        areaAdapter = new FoodFilterAdapter(context, null, false);
        typeRecycler.setAdapter(typeAdapter);
        areaRecycler.setAdapter(areaAdapter);
        typeAdapter.setDatas(new ArrayList<FoodFilterBean>(){{
            add(new FoodFilterBean("预定"));
            add(new FoodFilterBean("外卖"));
        }});
        areaAdapter.setDatas(new ArrayList<FoodFilterBean>(){{
            add(new FoodFilterBean("免费餐食"));
            add(new FoodFilterBean("免费wifi"));
            add(new FoodFilterBean("免费停车"));
            add(new FoodFilterBean("手机充电"));
            add(new FoodFilterBean("生日优惠"));
        }});
        // Reset clears reserve and both grids' selections and moves the slider back, but it does
        // not dismiss the panel or touch makesure.
        reset.setOnClickListener(v -> {
            seekRangeBar.setProgressLow(0);
            seekRangeBar.setProgressHigh(100);
            reserve = -1;
            typeAdapter.reset();
            areaAdapter.reset();
        });

        ok.setOnClickListener(v -> {
            // Within this class, this is the only place where makesure becomes true.
            makesure = true;
            dismiss();
        });
    }

}
