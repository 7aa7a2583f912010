/*
 * Shows one shop that arrives in a sticky "shop" ShopEvent. The event and initView can come in
 * either order: onEvent stores the shop and draws it only once views are bound, and initView draws
 * it if the shop is already stored, so whichever runs second renders the screen. showShop fills
 * every view and then requests the dishes, which replace the dishes list in place. call and
 * navigate act on the same stored shop and do nothing while it is null.
 */
package com.milelix.junbanpt.module.arround;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.arround.adapter.ShopDishesAdapter;
import com.milelix.junbanpt.module.arround.adapter.ShopTypeAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.bean.ShopDishesBean;
import com.milelix.junbanpt.module.arround.bean.ShopEvent;
import com.milelix.junbanpt.module.newmain.activity.AroundDriveActivity;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Detail of a shop of the app's own food listing (a nearby place with amapFlag "1"), filled from
 * the sticky "shop" ShopEvent: photo, name, rating and cost, tags, address with distance, call and
 * navigation, and the shop's dishes.
 */
public class FoodDetailActivity extends BaseActivity {

    private ImageView iv;
    private TextView tvName;
    private RatingBar ratingBar;
    private TextView tvGrade;
    private RecyclerView rv;
    private TextView tvAddress;
    private View llCall;
    private TextView tvEmpty;
    private RecyclerView rvDishes;

    /**
     * Null until a "shop" event passes the filter in onEvent.
     */
    private ArroundPlaceBean.DataBean bean;
    /**
     * The dishes adapter is built on this list, so responses clear and refill it and then notify,
     * rather than assigning a new list.
     */
    private final List<ShopDishesBean.DataBean.RecordsBean> dishes = new ArrayList<>();
    private ShopDishesAdapter dishesAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arround_food_detail;
    }

    @Override
    public void initView() {
        iv = findViewById(R.id.iv);
        tvName = findViewById(R.id.tv_name);
        ratingBar = findViewById(R.id.ratingBar);
        tvGrade = findViewById(R.id.tv_grade);
        rv = findViewById(R.id.rv);
        tvAddress = findViewById(R.id.tv_address);
        llCall = findViewById(R.id.ll_call);
        tvEmpty = findViewById(R.id.tv_empty);
        rvDishes = findViewById(R.id.rv_dishes);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        llCall.setOnClickListener(v -> call());
        findViewById(R.id.iv_go).setOnClickListener(v -> navigate());
        rvDishes.setLayoutManager(new LinearLayoutManager(this));
        dishesAdapter = new ShopDishesAdapter(this, dishes);
        rvDishes.setAdapter(dishesAdapter);
        // Set here only if the sticky event was delivered before the views were bound.
        if (bean != null) {
            showShop();
        }
    }

    @Override
    public void initLoad() {

    }

    /**
     * Sticky, so the shop posted before this screen started arrives as it registers, which is
     * before initView; initView then shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShopEvent event) {
        // Events of other types, such as the "image" event the album screen reads, are ignored, so
        // they never replace the shop.
        if (!"shop".equals(event.getType()) || event.getPhotosBeans() == null) {
            return;
        }
        bean = event.getPhotosBeans();
        // A null tvName means initView has not run yet, and showShop would dereference unbound
        // views.
        if (tvName != null) {
            showShop();
        }
    }

    private void showShop() {
        tvName.setText(bean.getName());
        // An empty photo list loads the placeholder icon itself; otherwise the first photo loads
        // with the same icon as placeholder.
        if (bean.getPhotos().size() != 0) {
            Glide.with(this).load(bean.getPhotos().get(0).getUrl()).placeholder(R.mipmap.icon_shop_empty).into(iv);
        } else {
            Glide.with(this).load(R.mipmap.icon_shop_empty).into(iv);
        }
        // "[]" marks a field the listing does not have.
        if (isEmpty(bean.getRating())) {
            ratingBar.setVisibility(View.GONE);
        } else {
            // The rating must be numeric text; "4.5" gives setRating(4.5f).
            ratingBar.setRating(Float.parseFloat(bean.getRating()));
        }
        // Rating "4.5" and cost "60" give "4.5分  60元/人"; with no rating the text is just "60元/人",
        // and with neither it is empty.
        String grade = isEmpty(bean.getRating()) ? "" : bean.getRating() + "分  ";
        if (!isEmpty(bean.getCost())) {
            grade += bean.getCost() + "元/人";
        }
        tvGrade.setText(grade);
        if (isEmpty(bean.getTag())) {
            rv.setVisibility(View.GONE);
        } else {
            FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            rv.setLayoutManager(manager);
            // Tags are comma-separated, so "川菜,火锅" gives two chips that wrap onto new rows as
            // needed.
            rv.setAdapter(new ShopTypeAdapter(R.layout.rv_item_place_type, new ArrayList<>(Arrays.asList(bean.getTag().split(",")))));
        }
        String address = isEmpty(bean.getAddress()) ? "" : bean.getAddress();
        String distance = distance();
        // With no distance only the address shows; otherwise, for example, "address | 距离当前850m".
        tvAddress.setText(TextUtils.isEmpty(distance) ? address : address + " | 距离当前" + distance);
        // call() checks the number again, so a hidden button and a missing number agree.
        llCall.setVisibility(isEmpty(bean.getTel()) ? View.GONE : View.VISIBLE);
        // Each showShop call sends a fresh request, so a second "shop" event reloads the dishes.
        getDishes();
    }

    /**
     * Straight-line distance from the last located position, "" when there is none yet.
     */
    private String distance() {
        // SpUtils.get returns an Object; prefixing "" turns it into text, and the "" default means
        // no location has been stored yet.
        String lat = "" + SpUtils.get(this, "lat", "");
        String lng = "" + SpUtils.get(this, "lng", "");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) || isEmpty(bean.getLocation())) {
            return "";
        }
        // location is "longitude,latitude".
        String[] location = bean.getLocation().split(",");
        // LatLng takes latitude first, so location[1] comes before location[0]; the result is in
        // metres.
        float f = AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)),
                new LatLng(Double.parseDouble(location[1]), Double.parseDouble(location[0])));
        // Values are truncated, not rounded: 850.7 gives "850m" and 2600 gives "2km".
        return f < 1000 ? (int) f + "m" : (int) (f / 1000) + "km";
    }

    private void getDishes() {
        // Only the first page of at most 50 dishes is requested.
        RetrofitManager.sendGetRequest(CommonService.getMenuByShopId + "?shopId=" + bean.getId() + "&current=1&size=50",
                ShopDishesBean.class, new RetrofitManager.AbstractResultHandler<ShopDishesBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(ShopDishesBean dishesBean) {
                        // The list is cleared before the code is checked, so a response whose code
                        // is not 1 shows an empty list and the empty label.
                        dishes.clear();
                        if (1 == dishesBean.getCode() && dishesBean.getData() != null) {
                            dishes.addAll(dishesBean.getData().getRecords());
                        }
                        dishesAdapter.notifyDataSetChanged();
                        tvEmpty.setVisibility(dishes.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAfterFailure() {
                        // On failure only the empty label changes; the list and adapter are left
                        // as they were.
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Dials the shop's first number (several are separated by ";").
     */
    private void call() {
        if (bean == null || isEmpty(bean.getTel())) {
            return;
        }
        // "123;456" dials "123"; ACTION_DIAL opens the dialer with the number filled in and does
        // not place the call itself.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getTel().split(";")[0])));
    }

    private void navigate() {
        // Also returns when isDoubleClick reports true.
        if (bean == null || isEmpty(bean.getLocation()) || isDoubleClick()) {
            return;
        }
        String[] location = bean.getLocation().split(",");
        Intent intent = new Intent(this, AroundDriveActivity.class);
        // Unlike distance(), which gives up without a stored position, this falls back to "0" for
        // the start coordinates.
        intent.putExtra("lat", Double.parseDouble("" + SpUtils.get(this, "lat", "0")));
        intent.putExtra("lng", Double.parseDouble("" + SpUtils.get(this, "lng", "0")));
        intent.putExtra("endLat", Double.parseDouble(location[1]));
        intent.putExtra("endLng", Double.parseDouble(location[0]));
        intent.putExtra("sAddress", (String) SpUtils.get(this, "poiName", ""));
        intent.putExtra("eAddress", bean.getAddress());
        intent.putExtra("name", bean.getName());
        intent.putExtra("navType", "1");
        startActivity(intent);
    }

    /**
     * Null, "" and the literal "[]" all count as a missing field.
     */
    private static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value) || "[]".equals(value);
    }
}
