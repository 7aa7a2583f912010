/*
 * Runs an in-store product search page for a market shop. Text from the search view triggers a GET
 * request for matching items of the current store, and the results fill a list whose rows add or
 * remove items in the cart. The "fromreserve" extra decides which cart and menu helper singletons
 * back the page. Both the list and the cart panel edit through shopCarHelper, and its LiveData
 * signals refresh cart data, row counts, price and the panel. initLoad reads contentHelper, so it
 * depends on initView having run first.
 */
package com.milelix.junbanpt.module.business.activity.supermarker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.activity.ReserveMakesureActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.adapter.MarketMenuContentAdapter;
import com.milelix.junbanpt.module.business.bean.ShopCarChangeData;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.view.CommonSearchView;
import com.milelix.junbanpt.module.business.view.LittleShopCarView;
import com.milelix.junbanpt.module.business.view.SelectMarketNormsDialog;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 超市店内商品搜索页
 */
public class MarketMenuSearchActivity extends BaseActivity {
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
    private MarketMenuContentAdapter adapter;
    /**
     * Backing list for the adapter. Positions passed to the list callbacks and to the norms dialog
     * index into it, so it must hold the same rows the adapter shows.
     */
    private List<StoreFoodListBean> datas=new ArrayList<>();
    private SelectMarketNormsDialog selectNormsDialog;
    private boolean fromReserve;
    //选择规格的来源
    private int selectNormsType;
    private int reserveType=-1;
    private boolean hasMust;
    private int mustCount;
    private BaseShopcarHelper shopCarHelper;
    private BaseShopMenuContentHelper contentHelper;
    private LinearLayoutManager contentLayoutManager;
    /**
     * Handed to the small cart view in initView. A "MarketFoodMust" event later reassigns this
     * field to a newly parsed list.
     */
    private List<String> mustId=new ArrayList<>();
    /**
     * Overwritten in initView by the intent extra, which falls back to -1 when absent, and passed
     * to the cart view in initLoad.
     */
    private double startPrice=0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_menu_search;
    }

    @Override
    public void initView() {
        fromReserve=getIntent().getBooleanExtra("fromreserve",false);
        reserveType=getIntent().getIntExtra("reservetype", -1);
        startPrice=getIntent().getDoubleExtra("startPrice", -1);
        shopCarView.setFromReserve(fromReserve);
        shopcarCl.setFromReserve(fromReserve);
        shopCarView.setMustFood(mustId);
        searchView.setHintText("搜索店内商品");
        hasMust=getIntent().getBooleanExtra("hasMust", false);
        mustCount=getIntent().getIntExtra("mustCount",0);

        // Reserve flows and normal flows keep separate cart and menu state, so every later read of
        // busiId, storeName and carId comes from the pair picked here.
        if (fromReserve) {
            shopCarHelper= ReserveShopCarHelper.getInstance();
            contentHelper= ReserveShopMenuContentHelper.getInstance();
        } else {
            shopCarHelper= ShopCarHelper.getInstance();
            contentHelper= ShopMenuContentHelper.getInstance();
        }

        cancel.setOnClickListener(v->finish());
        contentLayoutManager=new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(contentLayoutManager);
        // Item clicks do nothing. The same no-op listener is given to both the result list and the
        // cart panel.
        BaseAdapter.OnItemClickListener wrapperListener=(view, position) -> {
        };
        adapter=new MarketMenuContentAdapter(context, wrapperListener, new ShopCarAddView.EditShopCarListener() {
            @Override
            public void onPlus(int position) {
                // The null second argument means no spec was chosen, and true adds one unit.
                // onReduce passes false to remove one.
                shopCarHelper.editMarketCar(datas.get(position),null,true,contentHelper.busiId, contentHelper.storeName, contentHelper.carId,fromReserve);
            }

            @Override
            public void onReduce(int position) {
                shopCarHelper.editMarketCar(datas.get(position),null,false,contentHelper.busiId,contentHelper.storeName,contentHelper.carId,fromReserve);
            }

            @Override
            public void onDelete(int position) {

            }

            @Override
            public void onSelectType(int pos) {
                selectNormsType=1;
                selectNormsDialog.show(datas.get(pos),pos);
            }
        });

        shopcarCl.setListener(wrapperListener,new ShopCarAddView.EditShopCarListener() {
            @Override
            public void onPlus(int position) {
                // Shows a loading dialog that is only dismissed by the editCarLivedata observer
                // once the edit reports back.
                showDialog();
                // Here position indexes this store's cart list shown in the panel, not the search
                // results in datas.
                ShopCarContentBean data=shopCarHelper.getCarDatas(contentHelper.busiId).get(position);
                shopCarHelper.editMarketCar(data,true,contentHelper.busiId,contentHelper.storeName,contentHelper.carId,fromReserve);
            }

            @Override
            public void onReduce(int position) {
                showDialog();
                ShopCarContentBean data=shopCarHelper.getCarDatas(contentHelper.busiId).get(position);
                shopCarHelper.editMarketCar(data,false,contentHelper.busiId,contentHelper.storeName,contentHelper.carId,fromReserve);
            }

            @Override
            public void onDelete(int position) {
            }

            @Override
            public void onSelectType(int pos) {
            }
        });
        // After each cart edit, reloads the store's cart and then closes the loading dialog opened
        // by the panel's plus or minus.
        shopCarHelper.editCarLivedata.observe(this, o -> {
            shopCarHelper.getCarData(contentHelper.busiId,contentHelper.storeName,fromReserve);
            dissDialog();
        });
        recyclerView.setAdapter(adapter);
        // The num given back is the position passed to show() in onSelectType, so datas.get(num)
        // is the row that opened the dialog, added with the chosen spec.
        selectNormsDialog=new SelectMarketNormsDialog(context, (data, num) -> {
            LogUtils.i("选择规格",String.valueOf(num));
            if(selectNormsType==1){
                StoreFoodListBean foodListBean=datas.get(num);
                shopCarHelper.editMarketCar(foodListBean,data,true,contentHelper.busiId, contentHelper.storeName, contentHelper.carId,fromReserve);
            }
        });
        // Empties the list before the request, so an old result set is not shown while the new
        // search loads or after it fails.
        searchView.searchContentLiveData.observe(this, content -> {
            //按新的搜索内容重新查询
            datas.clear();
            adapter.setDatas(datas);
            getFoods(content.content);
        });
        shopCarView.setCarOpenListener(new LittleShopCarView.ShopCarListener() {
            @Override
            public void openCar() {
                List<ShopCarContentBean> data=shopCarHelper.getCarDatas(contentHelper.busiId);
                // Opens the panel only if it is hidden and the cart for this store holds at least
                // one item. Otherwise the tap is ignored.
                if(shopcarCl.getVisibility()==View.GONE){
                    if(data!=null&&!data.isEmpty()){
                        shopcarCl.open();
                    }
                }
            }

            @Override
            public void submit() {
                List<ShopCarContentBean> data=shopCarHelper.getCarDatas(contentHelper.busiId);
                // A null or empty cart shows a toast instead of going to the confirm page.
                if(data==null||data.isEmpty()){
                    ToastUtils.show(context,"请选择菜品");
                }else{
                    ReserveMakesureActivity.start(context, reserveType, contentHelper.carId, false);
                    // Closes the page only after opening the confirm page.
                    finish();
                }
            }
        });
        // Cart change broadcasts can come for other stores, so only changes for the current busiId
        // update this page.
        shopCarHelper.shopCarChangeLivedata.observe(this, data -> {
            if(data.busiId.equals(contentHelper.busiId)){
                updateCarData(data);
            }

        });
    }

    /**
     * The result handler calls onResult, and only code 1 changes the list. Other codes leave the
     * list as the search observer cleared it.
     */
    private void getFoods(String content) {
        // companyId is the current store's busiId. skuName is the search text, URL-encoded.
        RetrofitManager.sendGetRequest(CommonService.marketFoodListsearch + "?companyId=" + contentHelper.busiId + "&skuName=" + Uri.encode(content),
                new TypeToken<BaseRequestResult<List<StoreFoodListBean>>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<StoreFoodListBean>>>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<List<StoreFoodListBean>> result) {
                        if (result.code == 1) {
                            // A null or empty result keeps datas empty, because the search
                            // observer already cleared it. For example, zero hits give an empty
                            // list, and the result group is hidden at the visibility line below.
                            if (result.data != null && !result.data.isEmpty()) {
                                datas.clear();
                                datas.addAll(result.data);
                            }
                            // Passes the search text to the adapter along with the rows.
                            adapter.setSearchText(content);
                            adapter.setDatas(datas);
                            // Requests this store's cart data after the new rows are set.
                            shopCarHelper.getCarData(contentHelper.busiId,contentHelper.storeName,fromReserve);
                            searchResultGroup.setVisibility(datas.isEmpty()?View.GONE:View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    /**
     * Copies each row's count from the cart's SKU count for this store, then rebinds the same list
     * so the adapter redraws. It then refreshes the price bar and the cart panel contents.
     */
    private void updateCarData(ShopCarChangeData data) {
        if(contentHelper.busiId.equals(data.busiId)){
            if (contentHelper.busiId.equals(data.busiId)) {
                for (StoreFoodListBean bean : adapter.getList()) {
                    bean.setCount(shopCarHelper.getSkuCount(contentHelper.busiId,bean));
                }
                // Passes the adapter's own list back in, which makes it rebind after the counts
                // were changed in place.
                adapter.setDatas(adapter.getList());
                updatePrice();
                updateShopCar(shopCarHelper.getCarDatas(contentHelper.busiId));
            }
        }
    }
    private void updateShopCar(List<ShopCarContentBean> data) {

        shopcarCl.updateShopCar(data);
    }
    private void updatePrice() {
        shopCarView.updatePrice(contentHelper.busiId);
    }
    @Override
    public void initLoad() {
        shopCarView.initData(startPrice, hasMust);
        shopCarView.updatePrice(contentHelper.busiId);
    }

    /**
     * Because the subscription is sticky, the most recent MsgEvent posted before registration is
     * also delivered, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        switch (event.getType()) {
            case "BusinessFinish":
                finish();
                break;
            case "MarketFoodMust":
                // Replaces the must-order id list with ids parsed from the event's JSON content.
                mustId= GsonUtils.parserJsonToArrayBeans(event.getContect(),String.class);
                break;

        }
    }
    /**
     * Opens this page. The extra keys here match the ones read in initView, so a change to one
     * side must be made on both.
     */
    public static void start(Context context,boolean fromreserve,int reserveType,boolean hasMust,int mustCount,double startPrice){
        context.startActivity(new Intent(context,MarketMenuSearchActivity.class)
                .putExtra("fromreserve",fromreserve)
                .putExtra("reservetype",reserveType)
                .putExtra("hasMust",hasMust)
                .putExtra("mustCount",mustCount)
                .putExtra("startPrice",startPrice));
    }
}
