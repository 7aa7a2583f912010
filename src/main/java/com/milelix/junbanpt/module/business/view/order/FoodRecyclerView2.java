/*
 * Shows an order's SKU rows with the same layout as FoodRecyclerView: the first three rows of a
 * longer list, plus a tap on the layer to switch between that slice and the full list. setSkuList
 * stores the list in data and chooses between collapsed and plain mode. setCarDatas converts cart
 * entries into SKU rows and calls setSkuList. showingMore is read and flipped by the click
 * handler, which then gives the adapter either all of data or the slice built by showLessData.
 * This view has no rotating arrow, and its label counts rows rather than units.
 */
package com.milelix.junbanpt.module.business.view.order;

import android.content.Context;
import android.util.AttributeSet;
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

public class FoodRecyclerView2 extends ConstraintLayout {


    private RecyclerView recyclerView;
    private OrderInfoFoodAdapter foodAdapter;
    private TextView showMoreText;
    private Layer showMoreLayer;
    private Group showMoreGroup;
    private boolean showingMore = false;
    /**
     * Full list from the last setSkuList call. The expand branch of the click handler passes it to
     * the adapter unchanged.
     */
    List<CreateOrderResultBean.OrderPayList.SkuList> data;

    public FoodRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FoodRecyclerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both constructors call this, so all view fields are bound before any data is set.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_foodrecyclerview, this);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        foodAdapter = new OrderInfoFoodAdapter(context, null);
        recyclerView.setAdapter(foodAdapter);
        showMoreText = findViewById(R.id.foodCount);
        showMoreLayer = findViewById(R.id.moreFoodLayer);
        showMoreGroup = findViewById(R.id.moreGroup);
        // Each tap flips showingMore. From false it shows all of data; from true it goes back to
        // the first three rows.
        showMoreLayer.setOnClickListener(v -> {
            if (showingMore) {
                showingMore = false;
                showLessData();
            } else {
                showingMore = true;
                foodAdapter.setDatas(data);
            }
        });
    }

    public void setSkuList(List<CreateOrderResultBean.OrderPayList.SkuList> datas) {
        data = datas;
        // Lists of four or more rows collapse. For example, 5 rows give a label counting 5 and
        // show rows 0 to 2. A null or three-row list is passed whole, and the toggle group is
        // hidden.
        if (data!=null&&data.size()>3){
            showMoreGroup.setVisibility(VISIBLE);
            showMoreText.setText("共"+data.size()+"件");
            showLessData();
        }else {
            foodAdapter.setDatas(data);
            showMoreGroup.setVisibility(GONE);
        }
    }

    /**
     * Maps each cart entry to a SkuList in cart order and routes the result through setSkuList so
     * the same collapse rule applies. A null list, or an entry without a food bean, throws.
     */
    public void setCarDatas(List<ShopCarContentBean> list){
        List<CreateOrderResultBean.OrderPayList.SkuList> skuLists = new ArrayList<>();
        StoreFoodListBean foodListBean ;
        for (ShopCarContentBean bean: list
             ) {
            foodListBean = bean.getFoodBean();

            BigDecimal price1 = new BigDecimal(foodListBean.getSkuPrice());
            BigDecimal price2 = new BigDecimal(bean.getSkuCount());
            price1.multiply(price2);

            Type listType = new TypeToken<List<StoreFoodListBean.SkuSpecList>>() {}.getType();
            Gson gson = new Gson();
            // Gson returns null for a null spec string, and that null is passed into the row as it
            // is.
            List<StoreFoodListBean.SkuSpecList> skuSpecLists = gson.fromJson(bean.getSkuSpec(), listType);

            CreateOrderResultBean.OrderPayList.SkuList skuList = new CreateOrderResultBean.OrderPayList.SkuList(
                    bean.getSkuCount(),bean.getSkuId(),price1.doubleValue(),foodListBean.getSkuMainImage(),foodListBean.getSkuName(),
                    skuSpecLists
            );
            skuLists.add(skuList);

        }
        setSkuList(skuLists);
    }

    /**
     * Builds a new list of at most the first three rows, so data itself is not cut. data must be
     * non-null.
     */
    private void showLessData(){

        List<CreateOrderResultBean.OrderPayList.SkuList> lessList = new ArrayList<>();
        for (int i = 0; i < this.data.size(); i++) {
            if (i<3){
                lessList.add(this.data.get(i));
            }
        }
        foodAdapter.setDatas(lessList);
    }

}
