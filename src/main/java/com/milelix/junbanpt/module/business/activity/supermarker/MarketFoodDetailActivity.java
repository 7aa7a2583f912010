/*
 * Shows one supermarket item's detail page and, when opened with the add flag, lets the user
 * change that item's quantity in the shop cart. The launcher packs extras that initView reads
 * back, then initLoad fetches the item by id, and refreshData fills the image pager, detail-image
 * grid, price, limit, stock hint and info rows. Cart edits go through the singleton cart helper,
 * and its two LiveData streams drive the rest: one closes the progress dialog and reloads the
 * cart, the other redraws the cart views and the quantity stepper. A sticky MsgEvent can replace
 * the list of required item ids handed to the mini cart.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import com.milelix.junbanpt.module.business.activity.NewShowImageActivity;
import com.milelix.junbanpt.module.business.activity.ReserveMakesureActivity;
import com.milelix.junbanpt.module.business.adapter.FoodDetailAdapter;
import com.milelix.junbanpt.module.business.adapter.FoodDetailPicAdapter;
import com.milelix.junbanpt.module.business.adapter.FoodDetailPicAdapter1;
import com.milelix.junbanpt.module.business.bean.FoodDetailInfoBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.SkuSpecBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.bean.StoreNewFoodListBean;
import com.milelix.junbanpt.module.business.view.LittleShopCarView;
import com.milelix.junbanpt.module.business.view.SelectMarketNormsDialog;
import com.milelix.junbanpt.module.business.view.ShopCarAddView;
import com.milelix.junbanpt.module.business.view.ShopCarView;
import com.milelix.junbanpt.module.business.vm.BaseShopMenuContentHelper;
import com.milelix.junbanpt.module.business.vm.BaseShopcarHelper;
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

/**
 * 商品详情
 */
public class MarketFoodDetailActivity extends BaseActivity {
    /**
     * Ids of required items, handed to the mini cart in initView; replaced wholesale by onEvent
     * when a matching sticky event arrives.
     */
    List<String> mustId = new ArrayList<>();
    /**
     * Read from the extra "mustCount", with -1 when absent.
     */
    int mustCount;
    @BindView(R.id.picVp)
    ViewPager2 picRecycler;
    @BindView(R.id.count)
    TextView picCount;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.nutritionRecycler)
    RecyclerView recyclerView;
    @BindView(R.id.nutritionRecycler1)
    RecyclerView recyclerView1;
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.tv_redidue)
    TextView tv_redidue;
    @BindView(R.id.tv_sale)
    TextView tv_sale;
    @BindView(R.id.foodHealthFlow)
    FoodTagFlowLayout healthFlow;
    @BindView(R.id.foodTagFlow)
    FoodTagFlowLayout tagFlow;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.littleShopCar)
    LittleShopCarView littleShopCar;
    private BaseShopcarHelper shopCarHelper;
    private BaseShopMenuContentHelper contentHelper;
    private FoodDetailPicAdapter picAdapter;
    private FoodDetailPicAdapter1 picAdapter1;
    private FoodDetailAdapter adapter;
    @BindView(R.id.addView)
    ShopCarAddView carAddView;
    @BindView(R.id.addButton)
    TextView addButton;
    @BindView(R.id.shopcarCl)
    ShopCarView shopCarView;
    private SelectMarketNormsDialog selectNormsDialog;
    /**
     * Menu-cache entry for this id, taken from the content helper only in add mode; used for
     * quantity lookups and spec selection, unlike detailBean which comes from the network.
     */
    private StoreFoodListBean carContentBean;
    private String id;
    /**
     * When true, the mini cart, stepper and add button are wired up and the full cart view is
     * hidden; when false none of the cart listeners or observers exist.
     */
    private boolean showAdd;
    private boolean hasMust;
    //预定的类型
    int reserveType;

    private boolean fromReserve;

    /**
     * Stays null until the detail request succeeds, so every handler that needs it checks for null
     * or runs only after loading.
     */
    private StoreFoodListBean detailBean = null;
    /**
     * Reusable buffers for image preview; cleared on each call so repeated taps don't pile up
     * URLs.
     */
    private List<FilePicBean> temList = new ArrayList<>();
    private List<String> urls = new ArrayList<>();

    /**
     * The extra keys here must match the ones read in initView; a mismatch silently falls back to
     * the defaults there (false, -1 or null).
     */
    public static void start(Context context, String id, boolean showAdd, boolean fromReserve, int reserveType, boolean hasMust, int mustCount) {
        context.startActivity(new Intent(context, MarketFoodDetailActivity.class)
                .putExtra("id", id)
                .putExtra("reservetype", reserveType)
                .putExtra("showadd", showAdd)
                .putExtra("fromreserve", fromReserve)
                .putExtra("hasMust", hasMust)
                .putExtra("mustCount", mustCount));
    }

    @Override
    public void initView() {
        // Read first because both cart views need the reserve flag before any data is bound to
        // them.
        fromReserve = getIntent().getBooleanExtra("fromreserve", false);
        littleShopCar.setFromReserve(fromReserve);
        shopCarHelper = ShopCarHelper.getInstance();
        contentHelper = ShopMenuContentHelper.getInstance();
        shopCarView.setFromReserve(fromReserve);

        id = getIntent().getStringExtra("id");
        hasMust = getIntent().getBooleanExtra("hasMust", false);
        showAdd = getIntent().getBooleanExtra("showadd", false);
        reserveType = getIntent().getIntExtra("reservetype", -1);
        mustCount = getIntent().getIntExtra("mustCount", -1);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // Pager takes 40% of the screen height, e.g. 2000 px gives 800 px; the cast truncates any
        // fraction.
        picRecycler.getLayoutParams().height = (int) (screenHeight * 0.4);
        // Info rows are laid out two per line, detail images three per line below.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        adapter = new FoodDetailAdapter(context, null);
        recyclerView.setAdapter(adapter);
        recyclerView1.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        picAdapter1 = new FoodDetailPicAdapter1(context, null);
        recyclerView1.setAdapter(picAdapter1);
        picAdapter = new FoodDetailPicAdapter(context, (holder, position) -> {
            previewImage(position);
        });
        picRecycler.setAdapter(picAdapter);
        picRecycler.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Pages are 0-based, so the first page shows as 1 of the list size.
                picCount.setText((position + 1) + "/" + picAdapter.getList().size());
            }
        });
        picCount.setText("1/" + picAdapter.getList().size());
        if (showAdd) {
            shopCarView.setVisibility(View.GONE);
            littleShopCar.setVisibility(View.VISIBLE);
            // Must run before refreshCount, which passes this bean to the stepper.
            carContentBean = contentHelper.getFoodBean(id);
            refreshCount();
            littleShopCar.initData(contentHelper.storeDetailBean.getStartingPrice(), hasMust);
            littleShopCar.setMustFood(mustId);
            littleShopCar.setCarOpenListener(new LittleShopCarView.ShopCarListener() {
                @Override
                public void openCar() {
                    // Opening an empty cart is skipped so the panel never shows with no rows.
                    List<ShopCarContentBean> carDatas = shopCarHelper.getCarDatas(contentHelper.busiId);
                    if (carDatas == null || carDatas.isEmpty()) {
                        return;
                    }
                    shopCarView.open();
                }

                @Override
                public void submit() {

                    List<ShopCarContentBean> carDatas = shopCarHelper.getCarDatas(contentHelper.busiId);
                    if (carDatas == null || carDatas.isEmpty()) {
                        ToastUtils.show(context, "请选择菜品");
                    } else {
                        ReserveMakesureActivity.start(context, reserveType, contentHelper.carId, false);
                        // The page closes only after opening the confirm page.
                        finish();
                    }
                }
            });
            carAddView.setListener(new ShopCarAddView.EditShopCarListener() {
                @Override
                public void onPlus(int position) {
                    // Plus can be tapped before the detail request returns; nothing happens until
                    // detailBean is set.
                    if (detailBean == null) {
                        return;
                    }
                    showDialog();

                    // Finds the cart entry whose stored sku JSON has the same item name as the
                    // loaded detail; the first match wins. Entries with empty sku text are
                    // skipped.
                    ShopCarContentBean shopCarContentBean = null;
                    List<ShopCarContentBean> list = shopCarHelper.getCarDatas(contentHelper.busiId);
                    for (ShopCarContentBean bean : list) {
                        if (bean.getSku() != null && !bean.getSku().equals("")) {
                            String sku = bean.getSku();
                            StoreNewFoodListBean fromJson = new Gson().fromJson(sku, StoreNewFoodListBean.class);
                            if (fromJson.getSkuName().equals(detailBean.getSkuName())) {
                                shopCarContentBean = bean;
                                break;
                            }
                        }

                    }
                    // With no matching entry, plus does nothing, so the first unit is always added
                    // through the add button or the spec dialog instead.
                    if (shopCarContentBean == null) {
                        dissDialog();
                        return;
                    }
                    if (shopCarContentBean.getSku() != null && !shopCarContentBean.getSku().equals("")) {
                        StoreNewFoodListBean fromJson = new Gson().fromJson(shopCarContentBean.getSku(), StoreNewFoodListBean.class);
                        // A limit of 0 means unlimited. Otherwise, e.g. limit 3 with 3 already in
                        // the cart, the add is refused with a toast.
                        if (fromJson.getLimitQuantity() != 0) {
                            if ((shopCarContentBean.getSkuCount()) >= fromJson.getLimitQuantity()) {
                                ToastUtils.show(context, "此商品限购" + fromJson.getLimitQuantity() + "份");
                                dissDialog();
                                return;
                            }
                        }
                    }
                    // Total stock is the sum over every spec in the entry's spec JSON, e.g. specs
                    // with stock 2 and 1 give 3. With no spec text it stays 0, so the next check
                    // refuses any add.
                    int Countstock = 0;
                    if (shopCarContentBean.getSkuSpec() != null && !shopCarContentBean.getSkuSpec().equals("")) {
                        List<SkuSpecBean> fromJson1 = new Gson().fromJson(shopCarContentBean.getSkuSpec(), new TypeToken<List<SkuSpecBean>>() {
                        }.getType());
                        for (int i = 0; i < fromJson1.size(); i++) {
                            Countstock = Countstock + fromJson1.get(i).getStock();

                        }

                    }
                    // Equal counts also block: 3 in the cart against a stock of 3 leaves nothing
                    // more to add.
                    if (shopCarContentBean.getSkuCount() >= Countstock) {
                        ToastUtils.show(context, "此商品没有库存了");
                        dissDialog();
                        return;
                    }


                    // The progress dialog shown above stays open until editCarLivedata fires; each
                    // early return above closes it itself.
                    shopCarHelper.editMarketFoodCar(detailBean, detailBean.getSkuSpecList(), true, contentHelper.busiId,
                            contentHelper.storeName, contentHelper.carId, fromReserve);
                }

                @Override
                public void onReduce(int position) {
                    // Unlike plus, reduce sends the edit with no limit, stock or null check.
                    showDialog();
                    shopCarHelper.editMarketFoodCar(detailBean, detailBean.getSkuSpecList(), false, contentHelper.busiId,
                            contentHelper.storeName, contentHelper.carId, fromReserve);
                }

                @Override
                public void onDelete(int position) {

                }

                @Override
                public void onSelectType(int position) {
                    // The dialog field is assigned further down in this same method, but this
                    // listener only runs on a later tap, so it is set by then.
                    selectNormsDialog.show(carContentBean, 0);
                }
            });
            selectNormsDialog = new SelectMarketNormsDialog(context, (bean1, position) -> {
                // The chosen spec list replaces the full spec list, so only the spec picked in the
                // dialog is added.
                shopCarHelper.editMarketFoodCar(detailBean, bean1, true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
            });

            addButton.setOnClickListener(view -> {
                if (detailBean == null) {
                    return;
                }
                // Items that need a spec choice open the dialog; others are added at once with all
                // specs.
                if (carContentBean.needToShowType()) {
                    selectNormsDialog.show(carContentBean, 0);
                } else {
                    shopCarHelper.editMarketFoodCar(detailBean, detailBean.getSkuSpecList(), true, contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
                }
            });

            // Each finished edit closes the progress dialog and asks the helper to reload the cart
            // for this store.
            shopCarHelper.editCarLivedata.observe(this, value -> {
                dissDialog();
                shopCarHelper.getCarData(contentHelper.busiId, contentHelper.storeName, fromReserve);
            });
            shopCarHelper.shopCarChangeLivedata.observe(this, data -> {

                // The helper is shared across stores, so changes for other stores are ignored
                // here.
                if (data.busiId.equals(contentHelper.busiId)) {
                    shopCarView.updateShopCar(shopCarHelper.getCarDatas(contentHelper.busiId));
                    littleShopCar.updatePrice(contentHelper.busiId);
                    // Updating the count flips between stepper and add button when the quantity
                    // crosses zero.
                    refreshCount();
                }
            });
        }

    }


    /**
     * The position comes from the pager adapter's click, so it indexes the same image list built
     * from the item images below.
     */
    private void previewImage(int position) {
        temList.clear();
        urls.clear();
        temList.addAll(FilePicBean.parseJson(detailBean.getSkuImage()));

        if (temList.size() > 0) {
            for (FilePicBean bean : temList) {
                urls.add(bean.getUrl());
            }
            // Posted sticky before starting the viewer so the URL list is already waiting when
            // that screen subscribes; with no images nothing is posted or started.
            EventBus.getDefault().postSticky(new ImageEvent("newShowImage", "", urls));
            startActivity(new Intent(context, NewShowImageActivity.class).putExtra("position", position));
        }
    }

    /**
     * Only acts in add mode, since otherwise the stepper and add button were never bound to cart
     * data.
     */
    private void refreshCount() {
        if (showAdd) {
            int count = shopCarHelper.getSkuCount(contentHelper.busiId, carContentBean);
            carAddView.setData(carContentBean, count);
            // A count of 0 hides the stepper and shows the plain add button; any positive count
            // does the reverse.
            if (count > 0) {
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
        return R.layout.activity_market_food_detail3;
    }

    @Override
    public void initLoad() {
        getFoodDetail();
    }

    private void getFoodDetail() {
        // The item id goes into the query string as given, with no encoding.
        RetrofitManager.sendGetRequest(CommonService.marketskudetail + "?id=" + id, new TypeToken<BaseRequestResult<StoreFoodListBean>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreFoodListBean>>(context) {
                    @Override
                    public void onResult(BaseRequestResult<StoreFoodListBean> result) {
                        // Only code 1 fills the page; other codes and failures leave the views
                        // empty, since the failure callbacks do nothing.
                        if (result.code == 1) {
                            detailBean = result.data;
                            refreshData();
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }


                });
    }

    private void refreshData() {
        if (detailBean == null) {
            return;
        }
        String photos = detailBean.getSkuImage();
        String sdetail = detailBean.getSkuDetail();
        // Main images feed the top pager, detail images feed the three-column grid.
        picAdapter.setDatas(FilePicBean.parseJson(photos));
        picAdapter1.setDatas(FilePicBean.parseJson(sdetail));
        name.setText(detailBean.getSkuName());
        if (detailBean.getSkuSpecList() != null && !detailBean.getSkuSpecList().isEmpty()) {
            // The price shown is the first spec's price; with no specs the layout's own text
            // stays.
            price.setText(String.valueOf(detailBean.getSkuSpecList().get(0).getPrice()));
        }
        // A limit of 0 means no limit and hides the label.
        if (detailBean.getLimitQuantity() == 0) {

            tv_limit.setVisibility(View.GONE);
        } else {
            tv_limit.setVisibility(View.VISIBLE);

            tv_limit.setText("限" + detailBean.getLimitQuantity() + "份");
        }

        int Countstock = 0;

        if (detailBean.getSkuSpecList() != null && detailBean.getSkuSpecList().size() != 0) {


            for (int i = 0; i < detailBean.getSkuSpecList().size(); i++) {
                Countstock = Countstock + detailBean.getSkuSpecList().get(i).getStock();

            }
        }

        // The stock hint is set only when the total is 5 or less, e.g. stocks 2 and 3 give 5 and
        // the hint appears; at 6 or more the label keeps its earlier text.
        if (Countstock <= 5) {

            tv_redidue.setText("仅剩" + Countstock + "件");
        }

        tv_sale.setText("月售" + detailBean.getSalesQuantity());

        // The rows are added in an instance initializer of an anonymous list subclass, so their
        // order here is the display order, and a row appears only when its field is non-empty.
        List<FoodDetailInfoBean> infoBeans = new ArrayList<FoodDetailInfoBean>() {
            {

                // The spec row needs at least one of weight, weight unit or unit plus a non-empty
                // spec list, and shows the first spec's name.
                if ((!detailBean.getSkuWeight().equals("") || (!detailBean.getSkuWeightUnit().equals("")) || (!detailBean.getSkuUnit().equals(""))) && (detailBean.getSkuSpecList() != null && detailBean.getSkuSpecList().size() != 0)) {
                    add(new FoodDetailInfoBean("规格: ", detailBean.getSkuSpecList().get(0).getName()));
                }

                if (!detailBean.getGoodCateNameThree().equals("")) {
                    //商品类别，优先取最细的分类
                    add(new FoodDetailInfoBean("商品类别:", detailBean.getGoodCateNameThree()));
                } else {
                    // Falls back to the second, then the first category level; if all three are
                    // empty no category row is added.
                    if (!detailBean.getGoodCateNameTwo().equals("")) {
                        add(new FoodDetailInfoBean("商品类别:", detailBean.getGoodCateNameTwo()));
                    } else {
                        if (!detailBean.getGoodCateNameOne().equals("")) {
                            add(new FoodDetailInfoBean("商品类别:", detailBean.getGoodCateNameOne()));
                        }

                    }

                }


                if (!detailBean.getSkuWeight().equals("") || (!detailBean.getSkuWeightUnit().equals(""))) {
                    // Weight and unit are joined with no space, e.g. "500" and "g" give "500g".
                    add(new FoodDetailInfoBean("重量: ", detailBean.getSkuWeight() + detailBean.getSkuWeightUnit()));
                }
                // The flag "1" gives one label, any other non-empty value gives the other, and an
                // empty flag adds no row.
                if (detailBean.getImportFlag().equals("1")) {
                    add(new FoodDetailInfoBean("国产/进口:", "进口"));
                } else {
                    if (!detailBean.getImportFlag().equals("")) {
                        add(new FoodDetailInfoBean("国产/进口:", "国产"));
                    }

                }

                if (!detailBean.getBrand().equals("")) {
                    add(new FoodDetailInfoBean("品牌： ", detailBean.getBrand()));
                }
                //包装方式
                if (!detailBean.getPackingMethod().equals("")) {
                    add(new FoodDetailInfoBean("包装方式: ", detailBean.getPackingMethod()));

                }


                //存储条件
                if (!detailBean.getStorageCondition().equals("")) {
                    add(new FoodDetailInfoBean("存储条件:  ", detailBean.getStorageCondition()));
                }

                if (!detailBean.getSkuTaste().equals("")) {
                    add(new FoodDetailInfoBean("口味:  ", detailBean.getSkuTaste()));
                }
                // Same pattern as the import flag: "1" maps to the first label, any other
                // non-empty value to the second, empty to no row.
                if (detailBean.getSugar().equals("1")) {
                    //是否含糖
                    add(new FoodDetailInfoBean("是否含糖:  ", "不含糖"));
                } else {
                    if (!detailBean.getSugar().equals("")) {
                        add(new FoodDetailInfoBean("是否含糖:  ", "含糖"));
                    }

                }

            }
        };
        adapter.setDatas(infoBeans);

    }

    /**
     * Sticky delivery means an event posted before this page subscribed is still received on the
     * main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        LogUtils.e("TAKEOUTONEMORE====", "============" + event.getContect());
        switch (event.getType()) {
            case "MarketFoodMust":
                // The event text is a JSON array of id strings; the new list replaces the field
                // rather than being merged into it.
                mustId = GsonUtils.parserJsonToArrayBeans(event.getContect(), String.class);
                break;
        }


    }
}
