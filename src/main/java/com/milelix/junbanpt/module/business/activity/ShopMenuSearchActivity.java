/*
 * Searches one store's dishes by name and lets the user change the cart from the results, in
 * either normal or reserve mode. initView reads the launch extras and picks the reserve or normal
 * singleton helpers for the cart and the menu. It then wires the results list, the expandable cart
 * panel, the norms dialog and the small cart bar to those helpers. Each search clears the results
 * and sends a request. Cart edits go through the cart helper: editCarLivedata triggers a cart
 * reload, and shopCarChangeLivedata refreshes counts, price and panel. The store id, name and cart
 * id come from the shared menu helper, so it must already hold the current store.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.adapter.ShopMenuContentAdapter;
import com.milelix.junbanpt.module.business.bean.ShopCarChangeData;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.view.CommonSearchView;
import com.milelix.junbanpt.module.business.view.LittleShopCarView;
import com.milelix.junbanpt.module.business.view.SelectFoodNormsDialog;
import com.milelix.junbanpt.module.business.view.ShopCarAddView;
import com.milelix.junbanpt.module.business.view.ShopCarView;
import com.milelix.junbanpt.module.business.vm.BaseShopMenuContentHelper;
import com.milelix.junbanpt.module.business.vm.BaseShopcarHelper;
import com.milelix.junbanpt.module.business.vm.ReserveShopCarHelper;
import com.milelix.junbanpt.module.business.vm.ReserveShopMenuContentHelper;
import com.milelix.junbanpt.module.business.vm.ShopCarHelper;
import com.milelix.junbanpt.module.business.vm.ShopMenuContentHelper;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopMenuSearchActivity extends BaseActivity {

    // 组件
    @BindView(R.id.searchView)
    CommonSearchView searchView;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.shopCar)
    LittleShopCarView shopCarView;
    @BindView(R.id.shopcarView)
    ShopCarView shopcarCl;
    @BindView(R.id.searchResultGroup)
    Group searchResultGroup;
    // adapter
    private ShopMenuContentAdapter adapter;
    private LinearLayoutManager contentLayoutManager;
    // dialog
    private SelectFoodNormsDialog selectNormsDialog;

    // 数据
    private BaseShopcarHelper shopCarHelper;
    private BaseShopMenuContentHelper contentHelper;
    /**
     * Backing list for search results; positions from adapter callbacks and from the norms dialog
     * index into it.
     */
    private List<StoreFoodListBean> datas = new ArrayList<>();
    // Sequence number of the latest search request; older responses are ignored.
    private int searchSeq;

    private boolean fromReserve;// 是否是预约单
    private int reserveType = -1;// 预约单类型
    /**
     * Set to 1 by the results list before the norms dialog opens; the dialog's callback adds to
     * the cart only in that case.
     */
    private int selectNormsType;
    /**
     * Ids of must-order dishes; a FoodMust event replaces the list, and it is sent on as JSON when
     * a dish detail opens.
     */
    private List<String> mustId = new ArrayList<>();

    // 需不需要必点菜
    private boolean hasMust;
    /**
     * Read from the launch extras and passed through unchanged to the dish detail page.
     */
    private int mustCount;

    /**
     * The extra keys here must match those read back in initView; when a key is absent,
     * reserveType falls back to -1 and mustCount to 0.
     */
    public static void start(Context context, boolean fromReserve, int reserveType, boolean hasMust, int mustCount) {
        context.startActivity(new Intent(context, ShopMenuSearchActivity.class)
                .putExtra("fromreserve", fromReserve)
                .putExtra("reservetype", reserveType)
                .putExtra("hasMust", hasMust)
                .putExtra("mustCount", mustCount)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_menu_search;
    }

    @Override
    public void initView() {
        fromReserve = getIntent().getBooleanExtra("fromreserve", false);
        reserveType = getIntent().getIntExtra("reservetype", -1);
        shopCarView.setFromReserve(fromReserve);
        shopcarCl.setFromReserve(fromReserve);
        shopCarView.setMustFood(mustId);
        hasMust = getIntent().getBooleanExtra("hasMust", false);
        mustCount = getIntent().getIntExtra("mustCount", 0);

        // Reserve and normal modes use separate singleton helpers, so this screen works on the
        // same helper instances as the other screen of the same mode.
        if (fromReserve) {
            shopCarHelper = ReserveShopCarHelper.getInstance();
            contentHelper = ReserveShopMenuContentHelper.getInstance();
        } else {
            shopCarHelper = ShopCarHelper.getInstance();
            contentHelper = ShopMenuContentHelper.getInstance();
        }

        // 搜索页关闭
        cancel.setOnClickListener(v -> finish());

        // 搜索结果Recycler
        this.contentLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(contentLayoutManager);
        // Opening a result passes its dish id and every mode flag to the detail page. It then
        // posts the must-order ids as a sticky event, so the detail page can receive them even
        // though it starts before the post.
        BaseAdapter.OnItemClickListener onItemClickListener = (view, i) -> {
            FoodDetailActivity.start(context, adapter.getItem(i).getId(),
                    true, fromReserve, reserveType, hasMust, mustCount);
            EventBus.getDefault().postSticky(new MsgEvent(
                    "FoodMust", GsonUtils.toJson(mustId)
            ));

        };
        this.adapter = new ShopMenuContentAdapter(context, onItemClickListener, new ShopCarAddView.EditShopCarListener() {
            // Result rows add or remove one unit with a null norms list; the store id, name and
            // cart id come from the shared menu helper.
            @Override
            public void onPlus(int position) {
                // 加入购物车
                shopCarHelper.editCar(datas.get(position), null, true,
                        contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
            }

            @Override
            public void onReduce(int position) {
                // 从购物车减少
                shopCarHelper.editCar(datas.get(position), null, false,
                        contentHelper.busiId, contentHelper.storeName, contentHelper.carId, fromReserve);
            }

            @Override
            public void onDelete(int position) {

            }

            // Dishes that need a norm choice open the dialog instead of editing the cart directly;
            // the position is carried through the dialog back to its callback.
            @Override
            public void onSelectType(int position) {
                selectNormsType = 1;
                selectNormsDialog.show(datas.get(position), position);
            }
        });
        // A cart row opens its own dish: the position indexes the current cart list.
        this.shopcarCl.setListener((view, i) -> {
            FoodDetailActivity.start(context, shopCarHelper.getCarDatas(contentHelper.busiId).get(i).getSkuId(),
                    true, fromReserve, reserveType, hasMust, mustCount);
            EventBus.getDefault().postSticky(new MsgEvent("FoodMust", GsonUtils.toJson(mustId)));
        }, new ShopCarAddView.EditShopCarListener() {
            // Cart-panel edits index the current cart list, not the search results, and show a
            // progress dialog that is dismissed only when editCarLivedata fires.
            @Override
            public void onPlus(int position) {
                // 加入购物车
                showDialog();
                ShopCarContentBean bean = shopCarHelper.getCarDatas(contentHelper.busiId).get(position);
                shopCarHelper.editCar(bean, true, contentHelper.busiId,
                        contentHelper.storeName, contentHelper.carId, fromReserve);
            }

            @Override
            public void onReduce(int position) {
                // 从购物车减少
                showDialog();
                ShopCarContentBean bean = shopCarHelper.getCarDatas(contentHelper.busiId).get(position);
                shopCarHelper.editCar(bean, false, contentHelper.busiId,
                        contentHelper.storeName, contentHelper.carId, fromReserve);
            }

            @Override
            public void onDelete(int position) {

            }

            @Override
            public void onSelectType(int position) {

            }
        });
        // Each finished cart edit reloads this store's cart and dismisses the progress dialog
        // opened by the panel's plus or minus.
        shopCarHelper.editCarLivedata.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                shopCarHelper.getCarData(contentHelper.busiId, contentHelper.storeName, fromReserve);
                dissDialog();
            }
        });

        this.recyclerView.setAdapter(adapter);

        // 商品规格dialog
        this.selectNormsDialog = new SelectFoodNormsDialog(context, (list, position) -> {
            LogUtils.i("选择规格", String.valueOf(position));
            // Only result-list selections (selectNormsType 1) add the chosen norms; any other
            // value leaves the callback doing nothing but logging.
            if (selectNormsType == 1) {
                StoreFoodListBean bean = datas.get(position);

                // 加入购物车
                shopCarHelper.editCar(bean, list, true, contentHelper.busiId,
                        contentHelper.storeName, contentHelper.carId, fromReserve);
            }
        });

        // 输入搜索框关键词
        searchView.searchContentLiveData.observe(this, content -> {
            // Results are cleared before the new request, so a fresh search never appends to old
            // rows; getFoods refills datas only when its response is the latest.
            this.datas.clear();
            getFoods(content.content);
        });

        // 打开购物车
        shopCarView.setCarOpenListener(new LittleShopCarView.ShopCarListener() {
            @Override
            public void openCar() {
                List<ShopCarContentBean> datas = shopCarHelper.getCarDatas(contentHelper.busiId);
                // The panel opens only when it is closed and this store's cart holds at least one
                // item; a null or empty cart leaves the tap ignored.
                if (shopcarCl.getVisibility() == View.GONE && (datas != null && !datas.isEmpty())) {
                    shopcarCl.open();
                }
            }

            @Override
            public void submit() {
                List<ShopCarContentBean> datas = shopCarHelper.getCarDatas(contentHelper.busiId);
                if (datas != null && !datas.isEmpty()) {
                    // This screen finishes only after opening the confirm page.
                    ReserveMakesureActivity.start(context, reserveType, contentHelper.carId, false);
                    finish();
                } else {
                    // With a null or empty cart, submitting only shows a prompt to pick a dish and
                    // stays on this screen.
                    ToastUtils.show(context, "请选择菜品");
                }
            }
        });
        // Change events for other stores are ignored; only this store's id refreshes the screen.
        shopCarHelper.shopCarChangeLivedata.observe(this, data -> {
            if (data.busiId.equals(contentHelper.busiId)) {
                updateCarData(data);
            }
        });
    }

    @Override
    public void initLoad() {
        // The starting price is read from the menu helper's storeDetailBean, so that bean must
        // already be set when this screen loads.
        shopCarView.initData(contentHelper.storeDetailBean.getStartingPrice(), hasMust);
        shopCarView.updatePrice(contentHelper.busiId);
    }

    private void getFoods(String content) {
        // Each call takes a new number. If searches 3 and 4 are in flight and 3 answers last, its
        // seq 3 no longer equals searchSeq 4, so that response is dropped.
        final int seq = ++searchSeq;
        // skuScope is 2 in reserve mode and 1 otherwise; the keyword is URI-encoded so spaces or
        // symbols cannot break the query string.
        RetrofitManager.sendGetRequest(CommonService.getsearchSuggistFoodList + "?companyId=" + contentHelper.busiId + "&skuScope=" + (fromReserve ? 2 : 1) + "&skuName=" + Uri.encode(content), new TypeToken<BaseRequestResult<List<StoreFoodListBean>>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<StoreFoodListBean>>>(context) {
            @Override
            public void onResult(BaseRequestResult<List<StoreFoodListBean>> data) {
                if (seq != searchSeq) {
                    return;
                }
                // Only a response with code 1 is applied; any other code returns without touching
                // the adapter or the result group.
                if (data.code == 1) {
                    if ((data.data != null) && !data.data.isEmpty()) {
                        datas.addAll(data.data);
                    }
                    adapter.setSearchText(content);
                    adapter.setDatas(datas);
                    shopCarHelper.getCarData(contentHelper.busiId, contentHelper.storeName, fromReserve);
                    // The result views hide when the search found nothing: a null or empty data
                    // list leaves datas empty and the group GONE.
                    searchResultGroup.setVisibility(datas.isEmpty() ? View.GONE : View.VISIBLE);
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

    private void updateCarData(ShopCarChangeData data) {
        if (contentHelper.busiId.equals(data.busiId)) {
            if (contentHelper.busiId.equals(data.busiId)) {
                // Each shown result gets its count from the cart helper. The same list is then set
                // back to redraw the rows, followed by the price bar and the cart panel.
                for (StoreFoodListBean foodList : adapter.getList()) {
                    foodList.setCount(shopCarHelper.getSkuCount(contentHelper.busiId,
                            foodList));
                }
                adapter.setDatas(adapter.getList());

                updatePrice();

                updateShopCar(shopCarHelper.getCarDatas(contentHelper.busiId));
            }
        }
    }

    private void updateShopCar(List<ShopCarContentBean> datas) {
        shopcarCl.updateShopCar(datas);
    }

    private void updatePrice() {
        shopCarView.updatePrice(contentHelper.busiId);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent msg) {
        switch (msg.getType()) {
            case "BusinessFinish":
                finish();
                break;
            case "FoodMust":
                mustId = GsonUtils.parserJsonToArrayBeans(msg.getContect(), String.class);
                break;
            default:
                break;
        }
    }
}
