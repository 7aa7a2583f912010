/*
 * Shows one dish's detail screen. It reads the dish id and cart options from the launching intent,
 * fetches the dish from the server, and fills the picture pager, name, price, ingredient rows, tag
 * flows and a two-column nutrition grid. The fromReserve flag chooses which pair of cart and menu
 * helpers (reserve or normal) supplies the business id, cart id and cart contents. Only when
 * showAdd is set does it wire the small cart bar, the add control and the full cart panel. In that
 * mode each cart edit goes through the cart helper, and its LiveData results trigger a cart
 * reload, then a refresh of the panels and the count shown here.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.utils.ScreenUtils;
import com.milelix.junbanpt.module.business.adapter.FoodDetailAdapter;
import com.milelix.junbanpt.module.business.adapter.FoodDetailPicAdapter;
import com.milelix.junbanpt.module.business.adapter.FoodListFoodTagAdapter;
import com.milelix.junbanpt.module.business.adapter.FoodListHealthTagAdapter;
import com.milelix.junbanpt.module.business.bean.FoodDetailInfoBean;
import com.milelix.junbanpt.module.business.bean.FoodMainTagBean;
import com.milelix.junbanpt.module.business.bean.LocalNutriElementBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.view.LittleShopCarView;
import com.milelix.junbanpt.module.business.view.MakesureDialog;
import com.milelix.junbanpt.module.business.view.SelectFoodNormsDialog;
import com.milelix.junbanpt.module.business.view.ShopCarAddView;
import com.milelix.junbanpt.module.business.view.ShopCarView;
import com.milelix.junbanpt.module.business.vm.BaseShopMenuContentHelper;
import com.milelix.junbanpt.module.business.vm.BaseShopcarHelper;
import com.milelix.junbanpt.module.business.vm.ReserveShopCarHelper;
import com.milelix.junbanpt.module.business.vm.ReserveShopMenuContentHelper;
import com.milelix.junbanpt.module.business.vm.ShopCarHelper;
import com.milelix.junbanpt.module.business.vm.ShopMenuContentHelper;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.module.web.ImageEvent;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoodDetailActivity extends BaseActivity {

    @BindView(R.id.nutritionRecycler)
    RecyclerView recyclerView;
    /**
     * Dish id from the intent; sent as the id query parameter by getFoodDetail and used to look up
     * this dish's menu entry.
     */
    private String id;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.foodTagFlow)
    FoodTagFlowLayout tagFlow;
    @BindView(R.id.foodHealthFlow)
    FoodTagFlowLayout healthFlow;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.mainMat)
    TextView mainMat;
    @BindView(R.id.secondMat)
    TextView secondMat;
    @BindView(R.id.flavor)
    TextView flavor;
    @BindView(R.id.mainMatGroup)
    Group mainMatGroup;
    @BindView(R.id.secondMatGroup)
    LinearLayout secondMatGroup;
    @BindView(R.id.flavorGroup)
    Group flavorGroup;
    @BindView(R.id.picVp)
    ViewPager2 picRecycler;
    @BindView(R.id.count)
    TextView picCount;
    @BindView(R.id.addView)
    ShopCarAddView carAddView;
    @BindView(R.id.addButton)
    TextView addButton;
    @BindView(R.id.shopcarCl)
    ShopCarView shopCarView;
    @BindView(R.id.littleShopCar)
    LittleShopCarView littleShopCar;

    /**
     * Both helpers come from getInstance in initView, picked by fromReserve, and are read by every
     * cart call below.
     */
    private BaseShopMenuContentHelper contentHelper;
    private BaseShopcarHelper shopCarHelper;
    private FoodDetailAdapter adapter;
    private FoodDetailPicAdapter picAdapter;
    /**
     * Defaults to -1 when the extra is absent; only passed on to ReserveMakesureActivity when the
     * order is submitted.
     */
    int reserveType;
    private boolean showAdd;
    private SelectFoodNormsDialog selectNormsDialog;
    /**
     * This dish's menu entry from contentHelper, set only when showAdd is true; refreshCount and
     * the spec dialog read it.
     */
    private StoreFoodListBean carContentBean;
    /**
     * Server copy of the dish, null until getFoodDetail succeeds; refreshData, previewImage and
     * the add paths all read it.
     */
    private StoreFoodListBean detailBean;
    private boolean fromReserve;

    private boolean hasMust;
    int mustCount;

    /**
     * Scratch lists that previewImage clears and rebuilds on every tap.
     */
    private List<FilePicBean> temList = new ArrayList<>();
    private List<String> urls = new ArrayList<>();
    /**
     * Replaced as a whole by the "FoodMust" event in onEvent; starts empty.
     */
    List<String> mustId = new ArrayList<>();

    /**
     * The extra keys here must match the keys initView reads back, or the defaults (false, -1) are
     * used instead.
     */
    public static void start(Context context, String productId, boolean showAdd, boolean fromReserve, int reserveType, boolean hasMust, int mustCount) {
        context.startActivity(new Intent(context, FoodDetailActivity.class).putExtra("id", productId)
                .putExtra("reservetype", reserveType).putExtra("showadd", showAdd).putExtra("fromreserve", fromReserve)
                .putExtra("hasMust", hasMust)
                .putExtra("mustCount", mustCount));
    }

    @Override
    public void initView() {
        // Read first because it decides which helpers every later step uses.
        fromReserve = getIntent().getBooleanExtra("fromreserve", false);
        littleShopCar.setFromReserve(fromReserve);
        if (fromReserve) {
            shopCarHelper = ReserveShopCarHelper.getInstance();
            contentHelper = ReserveShopMenuContentHelper.getInstance();
        } else {
            shopCarHelper = ShopCarHelper.getInstance();
            contentHelper = ShopMenuContentHelper.getInstance();
        }
        shopCarView.setFromReserve(fromReserve);


        id = getIntent().getStringExtra("id");
        hasMust = getIntent().getBooleanExtra("hasMust", false);
        showAdd = getIntent().getBooleanExtra("showadd", false);
        reserveType = getIntent().getIntExtra("reservetype", -1);
        mustCount = getIntent().getIntExtra("mustCount", -1);

        // Pager height is 40% of the screen, truncated by the cast; for example, a 2000 px screen
        // gives 800 px.
        int height = (int) (ScreenUtils.getScreenHeight(context) * 0.4);
        picRecycler.getLayoutParams().height = height;
        // Two columns, so the five nutrition rows lay out as 2, 2 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        // Starts with no data; refreshData supplies the rows once the detail arrives.
        adapter = new FoodDetailAdapter(context, null);
        recyclerView.setAdapter(adapter);
        // Tapping a picture opens the full-screen viewer at that same index.
        picAdapter = new FoodDetailPicAdapter(context, (view, position) -> previewImage(position));
        picRecycler.setAdapter(picAdapter);
        picRecycler.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Positions are zero-based, so page 0 of three pictures shows "1/3".
                picCount.setText(position + 1 + "/" + picAdapter.getList().size());
            }
        });
        picCount.setText("1/" + picAdapter.getList().size());

        //小购物车状态
        if (showAdd) {
            // In this mode the small bar replaces the full panel, which only appears through
            // openCar.
            shopCarView.setVisibility(View.GONE);
            littleShopCar.setVisibility(View.VISIBLE);
            carContentBean = contentHelper.getFoodBean(id);
            refreshCount();
            littleShopCar.initData(contentHelper.storeDetailBean.getStartingPrice(), hasMust);
            // Passes the list mustId holds at this moment.
            littleShopCar.setMustFood(mustId);//view打开 1>判断必选菜是否在购物车列表内
            littleShopCar.setCarOpenListener(new LittleShopCarView.ShopCarListener() {
                @Override
                public void openCar() {
                    // The panel opens only when this business's cart is non-null and has items.
                    List<ShopCarContentBean> carDatas = shopCarHelper.getCarDatas(contentHelper.busiId);
                    if (carDatas != null && !carDatas.isEmpty()) {
                        shopCarView.open();
                    }
                }

                @Override
                public void submit() {
                    // With items in the cart, it goes to the confirm screen with reserveType and
                    // the cart id, then closes this screen; with an empty cart it shows a toast
                    // asking the user to choose a dish.
                    List<ShopCarContentBean> carDatas = shopCarHelper.getCarDatas(contentHelper.busiId);
                    if (carDatas != null && !carDatas.isEmpty()) {
                        ReserveMakesureActivity.start(context, reserveType, contentHelper.carId, false);
                        finish();
                    } else {
                        ToastUtils.show(context, "请选择菜品");
                    }
                }
            });
            //小购物车
            carAddView.setListener(new ShopCarAddView.EditShopCarListener() {
                @Override
                public void onPlus(int position) {
                    // The loading dialog shown here is dismissed by the LiveData observers below
                    // once the edit completes.
                    showDialog();
                    // A null spec adds or removes one unit of the plain dish; the boolean chooses
                    // add (true) or remove (false).
                    shopCarHelper.editCar(detailBean, null, true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
                }

                @Override
                public void onReduce(int position) {
                    showDialog();
                    shopCarHelper.editCar(detailBean, null, false, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
                }

                @Override
                public void onSelectType(int position) {
                    selectNormsDialog.show(carContentBean, 0);
                }

                @Override
                public void onDelete(int position) {

                }
            });
            // A spec picked in the dialog is always added (true), together with the dish.
            selectNormsDialog = new SelectFoodNormsDialog(context,
                    (bean, position) -> shopCarHelper.editCar(detailBean, bean, true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve));
            addButton.setOnClickListener(v -> {
                // Dishes that need a spec choice go through the dialog first; others are added
                // straight away.
                if (carContentBean.needToShowType()) {
                    selectNormsDialog.show(carContentBean, 0);
                } else {
                    shopCarHelper.editCar(detailBean, null, true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
                }
            });
            // When an edit finishes, the cart is fetched again; the new contents arrive through
            // shopCarChangeLivedata. Both observers are tied to this activity's lifecycle.
            shopCarHelper.editCarLivedata.observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    dissDialog();
                    shopCarHelper.getCarData(contentHelper.busiId, contentHelper.storeName, fromReserve);
                }
            });
            shopCarHelper.shopCarChangeLivedata.observe(this, shopCarChangeData -> {
                dissDialog();
                // Changes for other businesses are ignored; only this business updates the panel,
                // the bar price and the count.
                if (shopCarChangeData.busiId.equals(contentHelper.busiId)) {
                    shopCarView.updateShopCar(shopCarHelper.getCarDatas(contentHelper.busiId));
                    littleShopCar.updatePrice(contentHelper.busiId);
                    refreshCount();
                }
            });
            //大购物车
            shopCarView.setListener((view, position) -> {
            }, new ShopCarAddView.EditShopCarListener() {
                @Override
                public void onPlus(int position) {
                    LogUtils.e("onPlus====", "plus=====true");
                    // In the full panel, position indexes this business's current cart list, so
                    // the edit targets that cart entry and not the detail bean.
                    ShopCarContentBean bean = shopCarHelper.getCarDatas(contentHelper.busiId).get(position);
                    shopCarHelper.editCar(bean, true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
                }

                @Override
                public void onReduce(int position) {
                    ShopCarContentBean bean = shopCarHelper.getCarDatas(contentHelper.busiId).get(position);
                    shopCarHelper.editCar(bean, false, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
                    LogUtils.e("onReduce====", "plus=====false");
                }

                @Override
                public void onSelectType(int position) {

                }

                @Override
                public void onDelete(int positon) { //清空购物车
                    // The cart is cleared only when the confirm dialog reports true.
                    MakesureDialog.create(context, "您确定清空购物车吗?", buttonIdx -> {
                        if (buttonIdx) {
                            deleteCar();
                        }
                    }, "", false).show();
                }
            });
        }
    }

    /**
     * Posts to the delete endpoint with the cart id as a query parameter and no body. The panel is
     * closed before the result is handled. On success the cart is fetched again, the local copy
     * for this business is cleared, and the small bar is reset to the starting price.
     */
    private void deleteCar() {
        RetrofitManager.sendPostRequestJson(CommonService.deleteCar + "?cartId=" + contentHelper.carId, null, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(context) {
            @Override
            public void onBeforeResult() {
                shopCarView.close();
            }

            @Override
            public void onResult(BaseRequestResult result) {
                // Code 1 means success; any other code leaves the cart and the views unchanged.
                if (result.code == 1) {
                    shopCarHelper.getCarData(contentHelper.busiId, contentHelper.storeName, fromReserve);
                    shopCarHelper.clear(contentHelper.busiId);

                    littleShopCar.clearData();
                    littleShopCar.initData(contentHelper.storeDetailBean.getStartingPrice(), hasMust);

                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Parses the picture JSON again so the viewer gets every URL in pager order; if there are no
     * pictures, nothing opens.
     */
    private void previewImage(int position) {
        temList.clear();
        urls.clear();
        temList.addAll(FilePicBean.parseJson(detailBean.getSkuImage()));
        if (temList.size() > 0) {
            for (int i = 0; i < temList.size(); i++) {
                urls.add(temList.get(i).getUrl());
            }
            // The event is posted sticky and before the viewer starts, so the viewer can still
            // receive it after it subscribes.
            EventBus.getDefault().postSticky(new ImageEvent("newShowImage", "", urls));
            startActivity(new Intent(context, NewShowImageActivity.class).putExtra("position", position));
        }
    }

    /**
     * Shows the plus/minus control when this dish is already in the cart and the plain add button
     * otherwise. For example, a count of 2 shows the control with 2, and a count of 0 shows the
     * button.
     */
    private void refreshCount() {
        if (showAdd) {
            int carCount = shopCarHelper.getSkuCount(contentHelper.busiId, carContentBean);
            carAddView.setData(carContentBean, carCount);
            if (carCount > 0) {
                carAddView.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.GONE);
            } else {
                carAddView.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_food_detail3;
    }

    @Override
    public void initLoad() {
        getFoodDetail();
    }

    private void getFoodDetail() {
        // The TypeToken keeps the generic result type so the response body can be parsed into
        // BaseRequestResult<StoreFoodListBean>.
        RetrofitManager.sendGetRequest(CommonService.getFoodDetail + "?id=" + id, new TypeToken<BaseRequestResult<StoreFoodListBean>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreFoodListBean>>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(BaseRequestResult<StoreFoodListBean> result) {
                if (result.code == 1) {
                    // Skips storing the bean and touching views when the activity is already
                    // closing.
                    if (!isFinishing()) {
                        detailBean = result.data;
                        refreshData();
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Each optional row (main ingredients, other ingredients, taste) is hidden when its text is
     * null or empty.
     */
    private void refreshData() {
        String image = detailBean.getSkuImage();
        picAdapter.setDatas(FilePicBean.parseJson(image));
        name.setText(detailBean.getSkuName());
        price.setText(String.valueOf(detailBean.getSkuPrice()));
        String mainString = FoodMainTagBean.getString(detailBean.getMainIngredient());
        if (TextUtils.isEmpty(mainString)) {
            mainMatGroup.setVisibility(View.GONE);
        } else {
            mainMatGroup.setVisibility(View.VISIBLE);
            mainMat.setText(mainString);
        }
        String secondString = FoodMainTagBean.getString(detailBean.getIngredient());
        if (TextUtils.isEmpty(secondString)) {
            secondMatGroup.setVisibility(View.GONE);
        } else {
            secondMatGroup.setVisibility(View.VISIBLE);
            secondMat.setText(secondString);
        }
        String taste = detailBean.getSkuTaste();
        if (TextUtils.isEmpty(taste)) {
            flavorGroup.setVisibility(View.GONE);
        } else {
            flavorGroup.setVisibility(View.VISIBLE);
            flavor.setText(taste);
        }
        tagFlow.setAdapter(new FoodListFoodTagAdapter(context, detailBean.getMatDescList()));
        healthFlow.setAdapter(new FoodListHealthTagAdapter(context, detailBean.getLabelList()));
        // nutriElement is a JSON string parsed into LocalNutriElementBean. The five rows always
        // come in the same order: heat, carbohydrate, fat, protein and fiber.
        if (detailBean.getNutriElement() != null && !detailBean.getNutriElement().isEmpty()) {
            String nutreGson = detailBean.getNutriElement();
            Gson gson = new Gson();
            LocalNutriElementBean localNutriElementBean = gson.fromJson(nutreGson, LocalNutriElementBean.class);
            adapter.setDatas(new ArrayList<FoodDetailInfoBean>() {
                {
                    add(new FoodDetailInfoBean("热量(大卡): ", localNutriElementBean.heat));
                    add(new FoodDetailInfoBean("碳水化合物(克):", localNutriElementBean.carbohydrate));
                    add(new FoodDetailInfoBean("脂肪(克): ", localNutriElementBean.fat));
                    add(new FoodDetailInfoBean("蛋白质(克):", localNutriElementBean.protein));
                    add(new FoodDetailInfoBean("纤维素(克): ", localNutriElementBean.fibrin));
                }
            });
        } else {
            // When there is no nutrition data, the same five labels are shown with "0".
            adapter.setDatas(new ArrayList<FoodDetailInfoBean>() {
                {
                    add(new FoodDetailInfoBean("热量(大卡): ", "0"));
                    add(new FoodDetailInfoBean("碳水化合物(克):", "0"));
                    add(new FoodDetailInfoBean("脂肪(克): ", "0"));
                    add(new FoodDetailInfoBean("蛋白质(克):", "0"));
                    add(new FoodDetailInfoBean("纤维素(克): ", "0"));
                }
            });
        }

    }


    //接受事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        LogUtils.e("TAKEOUTONEMORE====", "============" + event.getContect());
        // Sticky and on the main thread, so an event posted before this subscriber registers is
        // still delivered. Only "FoodMust" is handled: its content is a JSON array of strings,
        // which replaces mustId.
        switch (event.getType()) {
            case "FoodMust":
                mustId = GsonUtils.parserJsonToArrayBeans(event.getContect(), String.class);
                break;
            default:
                break;
        }
    }
}
