/*
 * Shows an order's SKU rows in a vertical list, collapsed to the first three rows when there are
 * more than three. setSkuList is the entry point and stores the full list in data. setCarDatas
 * first turns shopping-cart entries into the same SKU row type and then hands them to setSkuList.
 * The flag showingMore is shared by setSkuList and the layer's click handler: a tap either gives
 * the adapter all of data or rebuilds the three-row slice through showLessData, and turns the
 * arrow to match. init must run before anything else so that every view field is bound.
 */
package com.milelix.junbanpt.module.business.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.adapter.OrderInfoFoodAdapter;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FoodRecyclerView extends ConstraintLayout {


    private RecyclerView recyclerView;
    private OrderInfoFoodAdapter foodAdapter;
    /**
     * Full list from the last setSkuList call. The adapter may hold only a three-row slice of it,
     * so expanding reads from here.
     */
    List<CreateOrderResultBean.OrderPayList.SkuList> data;
    private TextView showMoreText;
    private Layer showMoreLayer;
    private Group showMoreGroup;
    private ImageView foodCountArrow;
    /**
     * True while the adapter shows all of data. It starts false, so the first tap on the layer
     * expands.
     */
    private boolean showingMore = false;

    public FoodRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FoodRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both constructors call this, so every view field is non-null before setSkuList or the click
     * handler can use it.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_foodrecyclerview, this);
        recyclerView = findViewById(R.id.recycler);
        foodCountArrow = findViewById(R.id.foodCountArrow);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter starts with a null list; rows arrive later through setDatas.
        foodAdapter = new OrderInfoFoodAdapter(context, null);
        recyclerView.setAdapter(foodAdapter);
        showMoreText = findViewById(R.id.foodCount);
        showMoreLayer = findViewById(R.id.moreFoodLayer);
        showMoreGroup = findViewById(R.id.moreGroup);
        // Going from collapsed to expanded pushes the full list and turns the arrow to -180
        // degrees. Going from expanded to collapsed rebuilds the first-three slice and turns the
        // arrow back to 0.
        showMoreLayer.setOnClickListener(v -> {
            if (showingMore) {
                showingMore = false;
                showLessData();
                foodCountArrow.animate().rotation(0.0f);
            } else {
                showingMore = true;
                foodAdapter.setDatas(data);
                foodCountArrow.animate().rotation(-180.0f);
            }
        });
    }

    public void setSkuList(List<CreateOrderResultBean.OrderPayList.SkuList> datas) {
        data = datas;
        // A new list always starts collapsed, so the flag and the arrow are reset even if the
        // previous list was expanded.
        showingMore = false;
        foodCountArrow.animate().rotation(0.0f);
        // Only lists of four or more rows get the toggle. For example, 5 rows with amounts 2, 1,
        // 1, 3, 1 show rows 0 to 2 and a label totalling 8. A three-row or null list goes straight
        // to the adapter, and the toggle group is hidden.
        if (data != null && data.size() > 3) {
            showMoreGroup.setVisibility(VISIBLE);
            int foodCount = 0;
            for (CreateOrderResultBean.OrderPayList.SkuList list : data) {
                // The label counts units by summing each row's amount, not by counting rows.
                foodCount += list.amount;
            }
            showMoreText.setText("共" + foodCount + "件");
            showLessData();
        } else {
            foodAdapter.setDatas(data);
            showMoreGroup.setVisibility(GONE);
        }
    }

    /**
     * Builds one SkuList per cart entry, in cart order, then goes through setSkuList so the
     * collapse rule applies. The list must be non-null and each entry must return a food bean, or
     * this throws.
     */
    public void setCarDatas(List<ShopCarContentBean> list) {
        List<CreateOrderResultBean.OrderPayList.SkuList> skuLists = new ArrayList<>();
        StoreFoodListBean foodListBean;
        for (ShopCarContentBean bean : list) {
            foodListBean = bean.getFoodBean();

            BigDecimal price1 = new BigDecimal(foodListBean.getSkuPrice());
            BigDecimal price2 = new BigDecimal(bean.getSkuCount());
            price1.multiply(price2);

            Type listType = new TypeToken<List<StoreFoodListBean.SkuSpecList>>() {
            }.getType();
            Gson gson = new Gson();
            // The entry's spec field holds a JSON array, which Gson parses into the row's spec
            // objects.
            List<StoreFoodListBean.SkuSpecList> skuSpecLists = gson.fromJson(bean.getSkuSpec(), listType);
            CreateOrderResultBean.OrderPayList.SkuList skuList = new CreateOrderResultBean.OrderPayList.SkuList(
                    bean.getSkuCount(), bean.getSkuId(), price1.doubleValue(), foodListBean.getSkuMainImage(), foodListBean.getSkuName(),
                    skuSpecLists
            );
            skuLists.add(skuList);

        }
        setSkuList(skuLists);
    }

    /**
     * Copies the rows at indexes 0 to 2 into a new list, so with 10 rows the adapter gets rows 0,
     * 1 and 2 and data itself is left whole. data must be non-null here.
     */
    private void showLessData() {

        List<CreateOrderResultBean.OrderPayList.SkuList> lessList = new ArrayList<>();
        for (int i = 0; i < this.data.size(); i++) {
            if (i < 3) {
                lessList.add(this.data.get(i));
            }
        }
        foodAdapter.setDatas(lessList);
    }

}
