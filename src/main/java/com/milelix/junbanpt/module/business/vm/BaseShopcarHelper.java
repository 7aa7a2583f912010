/*
 * Keeps cart lists per companyId in memory and changes them in one of two ways, chosen by forEdit.
 * When an existing order's skuList is present, every edit and load works only on the local list
 * and is published through updateCarDatas. Otherwise edits are sent to the server and announced
 * through editCarLivedata, while getCarData loads the store's cart with a GET. getCarData also
 * records the returned cart id on the reserve or normal menu singleton. Empty server carts are
 * deleted, and delete then calls getCarData again. Item-plus-spec overloads first resolve the
 * matching cart entry through getShopCarBean and then hand that bean to the bean overloads.
 */
package com.milelix.junbanpt.module.business.vm;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.business.bean.BusiSelectTimeBean;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.FoodSubmitBean;
import com.milelix.junbanpt.module.business.bean.ShopCarChangeData;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.ShopCarListBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.bean.TableListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseShopcarHelper {
    public String peopleCount;//就餐人数
    public String timeString;//预约时间
    public String descString;//预约描述
    public BusiSelectTimeBean areaBean;//预约分区
    public TableListBean tableBean;//预约桌台
    public List<CreateOrderResultBean.OrderPayList.SkuList> skuList;//预约已加购商品列表

    /**
     * A missing key means no list is held for that company, so getCarDatas returns null. clear
     * maps the key to an empty list instead.
     */
    private Map<String, List<ShopCarContentBean>> carDatas = new HashMap<>();//外卖购物车数据(key为companyId)
    private Map<String, List<ShopCarContentBean>> carDatasOut = new HashMap<>();//堂食购物车数据(key为companyId)
    /**
     * updateCarDatas posts the key and the list it just stored, and that list reference is the one
     * observers receive. postValue delivers on the main thread, and several posts before dispatch
     * collapse into the latest one.
     */
    public MutableLiveData<ShopCarChangeData> shopCarChangeLivedata = new MutableLiveData();//购物车中数据新增或者减少通知
    public MutableLiveData editCarLivedata = new MutableLiveData();//编辑购物车（加减购物车）请求返回后通知更新购物车列表，里面是null
    public MutableLiveData editCarDialogLivedata = new MutableLiveData();//编辑购物车（加减购物车，清空购物车）后通知更新购物车列表,加减购物车dialog

    /**
     * A non-empty skuList switches editCar, editMarketCar and getCarData to their local-only
     * branches.
     */
    public boolean forEdit() {
        return skuList != null && skuList.size() > 0;
    }

    /**
     * Drops every key, so each getCarDatas afterwards returns null. Nothing is posted to
     * observers.
     */
    public void clearAll() {
        carDatas.clear();
    }

    /**
     * Maps the company to a fresh empty list without posting. getCarData's empty-result branch
     * posts it itself when needed.
     */
    public void clear(String companyId) {
        carDatas.put(companyId, new ArrayList<>());
    }

    public void updateCarDatas(String key, List<ShopCarContentBean> data) {
        carDatas.put(key, data);
        shopCarChangeLivedata.postValue(new ShopCarChangeData(key, data));
    }

    public List<ShopCarContentBean> getCarDatas(String key) {
        return carDatas.get(key);
    }

    /**
     * Matches entries by skuId against item.getId(). A null or empty specList accepts the first
     * entry with that sku. Otherwise the Gson JSON of specList must equal the stored skuSpec
     * string exactly, so the same specs serialized in another order or with other field values do
     * not match.
     */
    public ShopCarContentBean getShopCarBean(String companyId, StoreFoodListBean item, List<StoreFoodListBean.SkuSpecList> specList) {
        List<ShopCarContentBean> itemlist = carDatas.get(companyId);
        if (itemlist != null) {
            for (ShopCarContentBean shopcarItem : itemlist) {
                if (shopcarItem.getSkuId().equals(item.getId())) {
                    //这里认为一个商品的规格组合有且仅有一个，比如杯口下拉框选了大杯，规格下拉框只有唯一选择：热
                    if (specList==null||specList.isEmpty() || new Gson().toJson(specList).equals(shopcarItem.getSkuSpec())) {
                        return shopcarItem;
                    }
                }
            }
        }
        return null;
    }

    /**
     * With specs, the count is the sum over every entry of the sku: for example, large-hot 2 plus
     * small-cold 1 gives 3. Without specs, only the first matching entry's count is returned. Zero
     * comes back when the list is missing or holds no match.
     */
    public int getSkuCount(String key, StoreFoodListBean item) {
        StoreFoodListBean originItem = item;
        List<ShopCarContentBean> itemlist = carDatas.get(key);
        if (originItem.getSkuSpecList() != null && !originItem.getSkuSpecList().isEmpty()) {
            int res = 0;
            if (itemlist != null && !itemlist.isEmpty()) {
                for (ShopCarContentBean shopcarItem : itemlist) {
                    if (shopcarItem.getSkuId().equals(originItem.getId())) {
                        res = res + shopcarItem.getSkuCount();
                    }
                }
            }
            return res;
        } else {//无规格
            if (itemlist != null && !itemlist.isEmpty()) {
                for (ShopCarContentBean shopcarItem : itemlist) {
                    if (shopcarItem.getSkuId().equals(originItem.getId())) {
                        return shopcarItem.getSkuCount();
                    }
                }
            }
            return 0;
        }
    }

    public void editCar(StoreFoodListBean item, List<StoreFoodListBean.SkuSpecList> specList, boolean plus, String companyId,//item,specList2个确保返回一个，specList只有在有规格的情况下传值
                        String companyName, String userId, boolean needAdd) {
        // A bean made here starts at count 0, so the server branch sends 1 on plus. A non-null
        // specList is written onto the bean as JSON. A null one leaves the bean's skuSpec as it
        // was.
        ShopCarContentBean shopCarContentBean = getShopCarBean(companyId, item, specList);//根据companyId,skuCart确定返回一个
        if (shopCarContentBean == null) {//购物车中还没有该商品时新建一项
            shopCarContentBean = item.getSubmitBean(0, userId, null, companyName, null, "0");
            shopCarContentBean.getFoodBean().setWillChoose(item.getWillChoose());
        }
        if (specList != null) {
            shopCarContentBean.setSkuSpec(new Gson().toJson(specList));
        }

        editCar(shopCarContentBean, plus, companyId, companyName, userId, needAdd);
    }

    //便利店加减购物车
    public void editMarketFoodCar(StoreFoodListBean item, List<StoreFoodListBean.SkuSpecList> specList, boolean plus, String companyId,//item,specList2个确保返回一个，specList只有在有规格的情况下传值
                                  String companyName, String userId, boolean needAdd) {
        // Resolves the bean exactly as editCar does but dispatches to the editMarketCar bean
        // overload, so in server mode the request goes to addMarketCart.
        ShopCarContentBean shopCarContentBean = getShopCarBean(companyId, item, specList);//根据companyId,skuCart确定返回一个
        if (shopCarContentBean == null) {//购物车中还没有该商品时新建一项
            shopCarContentBean = item.getSubmitBean(0, userId, null, companyName, null, "0");
            shopCarContentBean.getFoodBean().setWillChoose(item.getWillChoose());
        }
        if (specList != null) {
            shopCarContentBean.setSkuSpec(new Gson().toJson(specList));
        }
        editMarketCar(shopCarContentBean, plus, companyId, companyName, userId, needAdd);
    }

    /**
     * Local path: adjusts (dropping an entry that reaches zero) or appends in a copied list and
     * posts it. Server path: changes the bean's count and sends it as skuCar, and the stored list
     * is not touched here.
     */
    public void editCar(ShopCarContentBean shopCarContentBean, boolean plus, String companyId,
                        String companyName, String userId, boolean needAdd) {

        // The new list holds the same bean objects as the stored one. Count changes therefore also
        // show in the old list, while adds and removes affect only the copy that is then stored
        // and posted.
        if (forEdit()) {//预约加购购物车，只更新本地数据
            List<ShopCarContentBean> carDatas = new ArrayList<>();
            if (getCarDatas(companyId) != null && !getCarDatas(companyId).isEmpty()) {
                carDatas.addAll(getCarDatas(companyId));
            }
            // The entry is looked up again from the bean's own skuSpec. A null skuSpec decodes to
            // null, so any entry with the same sku counts as existing.
            ShopCarContentBean existing = getShopCarBean(companyId, shopCarContentBean.getFoodBean(), new Gson().fromJson(shopCarContentBean.getSkuSpec(), new TypeToken<List<StoreFoodListBean.SkuSpecList>>() {
            }.getType()));
            if (existing != null) {
                for (ShopCarContentBean item : carDatas) {
                    // Identity comparison works because getShopCarBean returns an object from the
                    // stored list, and the copy holds those same references.
                    if (item == existing) {
                        int count = item.getSkuCount();
                        item.setSkuCount(plus ? count + 1 : count - 1);
                        // An entry taken down to nothing leaves the cart, so it is not submitted.
                        if (item.getSkuCount() <= 0) carDatas.remove(item);
                        // Leaving the loop right after remove keeps the for-each iterator from
                        // throwing ConcurrentModificationException.
                        break;
                    }
                }
            } else {
                shopCarContentBean.setSkuCount(1);//新增一项就数量为1，不论plus是什么方向
                carDatas.add(shopCarContentBean);
            }
            this.carDatas.put(companyId, carDatas);
            updateCarDatas(companyId, carDatas);
        } else {
            // count keeps the pre-change value so onAfterFailure can restore it. For example, 2
            // becomes 3 on plus and goes back to 2 if the request fails. The bean is sent with the
            // changed count.
            int count = shopCarContentBean.getSkuCount();
            shopCarContentBean.setSkuCount(plus ? count + 1 : count - 1);
            shopCarContentBean.setSkuStatus("0");//添加购物车时传入，0：商品存在，1：已下架
            Map<String, Object> map = new HashMap<>();
            map.put("companyId", companyId);
            map.put("companyName", companyName);
            map.put("skuStatus", needAdd ? "0" : "1");//需要加购的标记传0，不需要加购的标记传1
            map.put("type", plus ? 0 : 1);//操作类型，0.增加，1.减少
            // The map's userId is read from stored preferences. The userId parameter is used only
            // as cartId below.
            map.put("userId", SpUtils.get(MyApplication.getContext(), "userId", ""));
            LogUtils.e("plus====", "editplus====" + plus + "=========" + userId);
            if (plus) {
                map.put("cartId", userId);//为减时不传该字段
                LogUtils.e("cartId====", "editplus====" + plus + "=========" + userId);
            }
            map.put("skuCar", shopCarContentBean);
            // The value is "latitude,longitude" from preferences, and it becomes just "," when
            // neither is stored.
            map.put("amapLocation", SpUtils.get(MyApplication.getContext(), "latitude", "") + "," + SpUtils.get(MyApplication.getContext(), "longitude", ""));
            RetrofitManager.sendPostRequestJson(CommonService.carPlus, map, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(MyApplication.getContext()) {
                @Override
                public void onResult(BaseRequestResult result) {
                    // Posted on every server response, including code != 1. onAfterFailure only
                    // restores the count, so a failed request posts nothing.
                    editCarLivedata.postValue(null);
                    if (result.code != 1) {
                        ToastUtils.show(MyApplication.getContext(), result.msg);
                    }
                }

                @Override
                public void onBeforeResult() {
                }

                @Override
                public void onAfterFailure() {
                    // Only the bean's count is rolled back. The stored list is not touched in
                    // either branch of the server path.
                    shopCarContentBean.setSkuCount(count);
                }
            });
        }

    }

    //便利店加减购物车
    public void editMarketCar(StoreFoodListBean item, List<StoreFoodListBean.SkuSpecList> specList, boolean plus, String companyId,//item,specList2个确保返回一个，specList只有在有规格的情况下传值
                              String companyName, String userId, boolean needAdd) {
        // Resolves the bean the same way as editMarketFoodCar, then calls the bean overload below.
        ShopCarContentBean shopCarContentBean = getShopCarBean(companyId, item, specList);//根据companyId,skuCart确定返回一个
        if (shopCarContentBean == null) {//购物车中还没有该商品时新建一项
            shopCarContentBean = item.getSubmitBean(0, userId, null, companyName, null, "0");
            shopCarContentBean.getFoodBean().setWillChoose(item.getWillChoose());
        }
        if (specList != null) {
            shopCarContentBean.setSkuSpec(new Gson().toJson(specList));
        }
        editMarketCar(shopCarContentBean, plus, companyId, companyName, userId, needAdd);
    }

    //便利店加减购物车
    public void editMarketCar(ShopCarContentBean shopCarContentBean, boolean plus, String companyId,
                              String companyName, String userId, boolean needAdd) {

        // Unlike editCar, this branch works on the stored list itself, so adds and removes change
        // the map's list in place. The posted list is the same object, and a new list is made only
        // when none is stored.
        if (forEdit()) {//预约加购购物车，只更新本地数据
            List<ShopCarContentBean> carDatas = getCarDatas(companyId);
            if (carDatas == null) {
                carDatas = new ArrayList<>();
            }
            ShopCarContentBean existing = getShopCarBean(companyId, shopCarContentBean.getFoodBean(), new Gson().fromJson(shopCarContentBean.getSkuSpec(), new TypeToken<List<StoreFoodListBean.SkuSpecList>>() {
            }.getType()));
            if (existing != null) {
                for (ShopCarContentBean item : carDatas) {
                    if (item == existing) {
                        int count = item.getSkuCount();
                        item.setSkuCount(plus ? count + 1 : count - 1);
                        // An entry taken down to nothing leaves the cart, so it is not submitted.
                        if (item.getSkuCount() <= 0) carDatas.remove(item);
                        break;
                    }
                }
            } else {
                shopCarContentBean.setSkuCount(1);//新增一项就数量为1，不论plus是什么方向
                carDatas.add(shopCarContentBean);
            }
            this.carDatas.put(companyId, carDatas);
            updateCarDatas(companyId, carDatas);
        } else {
            // Same request body, count rollback and editCarLivedata signal as editCar's server
            // branch, sent to addMarketCart instead.
            int count = shopCarContentBean.getSkuCount();
            shopCarContentBean.setSkuCount(plus ? count + 1 : count - 1);
            shopCarContentBean.setSkuStatus("0");//添加购物车时传入，0：商品存在，1：已下架
            Map<String, Object> map = new HashMap<>();
            map.put("companyId", companyId);
            map.put("companyName", companyName);
            map.put("skuStatus", needAdd ? "0" : "1");//需要加购的标记传0，不需要加购的标记传1
            map.put("type", plus ? 0 : 1);//操作类型，0.增加，1.减少
            map.put("userId", SpUtils.get(MyApplication.getContext(), "userId", ""));
            LogUtils.e("plus====", "editplus====" + plus + "=========" + userId);
            if (plus) {
                map.put("cartId", userId);//为减时不传该字段
                LogUtils.e("cartId====", "editplus====" + plus + "=========" + userId);
            }
            map.put("skuCar", shopCarContentBean);
            map.put("amapLocation", SpUtils.get(MyApplication.getContext(), "latitude", "") + "," + SpUtils.get(MyApplication.getContext(), "longitude", ""));
            RetrofitManager.sendPostRequestJson(CommonService.addMarketCart, map, BaseRequestResult.class, new RetrofitManager.AbstractResultHandler<BaseRequestResult>(MyApplication.getContext()) {
                @Override
                public void onResult(BaseRequestResult result) {
                    editCarLivedata.postValue(null);
                    if (result.code != 1) {
                        ToastUtils.show(MyApplication.getContext(), result.msg);
                    }
                }

                @Override
                public void onBeforeResult() {
                }

                @Override
                public void onAfterFailure() {
                    shopCarContentBean.setSkuCount(count);
                }
            });
        }

    }

    //点进门店详情后获取当前门店的购物车数据, fromReserve表示是否来自预约点餐
    public void getCarData(String companyId, String companyName, boolean fromReserve) {
        // A list is built from skuList only when no local list exists yet. An existing one is
        // reposted unchanged. ReserveShopMenuContentHelper's contentDatas must already be loaded,
        // and ordered skus missing from that menu are left out.
        if (forEdit()) {//预约情况
            List<ShopCarContentBean> itemlist = getCarDatas(companyId);
            if (itemlist == null || itemlist.size() < 1) {
                itemlist = new ArrayList<>();
                for (CreateOrderResultBean.OrderPayList.SkuList item : skuList) {
                    for (StoreFoodListBean foodItem : ReserveShopMenuContentHelper.getInstance().contentDatas) {
                        if (foodItem.getId().equals(item.skuId)) {
                            // The entry carries the menu item as JSON, the ordered amount as its
                            // count and the order's specList as spec JSON.
                            itemlist.add(new ShopCarContentBean(null, null, null, null, new Gson().toJson(foodItem), item.amount, foodItem.getId(), new Gson().toJson(item.specList), null));//由已加购商品构造购物车项
                            break;
                        }
                    }
                }
            }
            updateCarDatas(companyId, itemlist);
            return;
        }
        // Only companyName is URI-encoded. skuStatus is 1 for the normal store and 0 when
        // fromReserve.
        RetrofitManager.sendGetRequest(CommonService.getCarDatasByStore + "?companyId=" + companyId + "&companyName=" + Uri.encode(companyName) +
                        "&skuStatus=" + (!fromReserve ? 1 : 0) + "&userId=" + SpUtils.get(MyApplication.getContext(), "userId", "") + "&userLocation="
                        + SpUtils.get(MyApplication.getContext(), "latitude", "")
                        + "," + SpUtils.get(MyApplication.getContext(), "longitude", "")
                , new TypeToken<BaseRequestResult<List<ShopCarListBean>>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<ShopCarListBean>>>(MyApplication.getContext()) {
                    @Override
                    public void onResult(BaseRequestResult<List<ShopCarListBean>> result) {
                        List<ShopCarListBean> data = result.data;
                        if (data != null && !data.isEmpty()) {
                            // Only the first returned cart is used.
                            ShopCarListBean dataItem = data.get(0);
                            LogUtils.e("getId=====", "getId========" + dataItem.getId());
                            if (fromReserve) {
                                ReserveShopMenuContentHelper.getInstance().carId = dataItem.getId();
                            } else {
                                ShopMenuContentHelper.getInstance().carId = dataItem.getId();
                            }
                            List<ShopCarContentBean> carDatas = new ArrayList<ShopCarContentBean>();
                            carDatas.addAll(dataItem.getSkuCartPutawayList());
                            if (carDatas.isEmpty()) {//购物车为空时id依然还在，所以这里手动删除该购物车
                                delete(dataItem.getId(), companyId, companyName, fromReserve);
                            } else {
                                for (ShopCarContentBean item : carDatas) {
                                    // Every entry gets skuStatus "0" when fromReserve and "1"
                                    // otherwise, matching the value sent in the query.
                                    item.setSkuStatus(fromReserve ? "0" : "1");//根据fromReserve设置skuStatus字段
                                }
                            }
                            updateCarDatas(companyId, carDatas);
                        } else {
                            if (fromReserve) {
                                ReserveShopMenuContentHelper.getInstance().carId = null;
                            } else {
                                ShopMenuContentHelper.getInstance().carId = null;
                            }
                            // clear() posts nothing, so the empty list is posted here to tell
                            // observers that a cart they showed became empty.
                            boolean hadItems = getCarDatas(companyId) != null && !getCarDatas(companyId).isEmpty();
                            // hadItems is read before clear, because clear replaces the list with
                            // an empty one.
                            clear(companyId);
                            if (hadItems) {
                                updateCarDatas(companyId, getCarDatas(companyId));
                            }
                        }

                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    /**
     * Sends a one-element cartIds array to deleteFood. Any server response triggers getCarData
     * with the same arguments so the local list is refreshed, and a failed request does nothing.
     */
    public void delete(String cartId, String companyId, String companyName, boolean fromReserve) {
        Map<String, Object> map = new HashMap<>();
        map.put("cartIds", new String[]{cartId});

        String serverType=CommonService.deleteFood;
        RetrofitManager.AbstractResultHandler handler=new RetrofitManager.AbstractResultHandler<BaseRequestResult>(MyApplication.getContext()) {
            @Override
            public void onResult(BaseRequestResult result) {
                getCarData(companyId, companyName,fromReserve);
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        };

        RetrofitManager.sendPostRequestJson(serverType, map, BaseRequestResult.class, handler);
    }

    /**
     * Each cart entry becomes one FoodSubmitBean with the item version, sku id, spec JSON and
     * count. A missing or empty cart gives an empty list, never null.
     */
    public List<FoodSubmitBean> getFoodCarSubmitData(String companyId) {
        List<FoodSubmitBean> datas = new ArrayList<>();
        List<ShopCarContentBean> carData = getCarDatas(companyId);
        if (carData != null && !carData.isEmpty()) {
            for (ShopCarContentBean item : carData) {
                StoreFoodListBean itemFood = item.getFoodBean();
                datas.add(new FoodSubmitBean(itemFood.getVersion(), itemFood.getId(), item.getSkuSpec(), item.getSkuCount()));
            }
        }
        return datas;
    }
}
