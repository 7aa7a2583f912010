/*
 * Holds the current store's ids, cart id, name, detail bean and the menu items of the selected
 * category. init sets the store fields but leaves contentDatas for the caller to assign.
 * getFoodBean searches that list, and reset empties every field.
 */
package com.milelix.junbanpt.module.business.vm;

import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;

import java.util.List;

public class BaseShopMenuContentHelper {
    public String busiId;
    public String carId;//购物车id，用来添加购物车或者获取购物车内容时用
    public String storeName;
    public List<StoreFoodListBean> contentDatas;//当前门店的菜单列表（当前选择的分类的）
    public StoreDetailBean storeDetailBean;//当前门店信息

    public void init(String busiId, String carId, String storeName, StoreDetailBean storeDetailBean) {
        this.busiId = busiId;
        this.carId = carId;
        this.storeName = storeName;
        this.storeDetailBean = storeDetailBean;
    }

    /**
     * Returns the first menu item whose id equals givenSkuId by scanning contentDatas in order.
     * Null comes back when the list is unset, empty or has no match.
     */
    public StoreFoodListBean getFoodBean(String givenSkuId) {
        if (contentDatas != null && !contentDatas.isEmpty()) {
            for (StoreFoodListBean item : contentDatas) {
                if (item.getId().equals(givenSkuId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * All five fields go back to null, contentDatas included, so getFoodBean returns null until a
     * new list is assigned.
     */
    public void reset() {
        busiId = null;
        carId = null;
        storeName=null;
        contentDatas=null;
        storeDetailBean=null;
    }
}
