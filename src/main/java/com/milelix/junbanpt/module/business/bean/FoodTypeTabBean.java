package com.milelix.junbanpt.module.business.bean;

import java.util.List;

/**
 * A dish category of a store's menu (getAllFoodList) with its dishes, or a tab the menu screens
 * make themselves ("商家招牌", "推荐"); count is the number of its dishes in the cart.
 */
public class FoodTypeTabBean {

    private String id;
    private String name;
    private int no;
    private int count;
    private List<StoreFoodListBean> skuList;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<StoreFoodListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<StoreFoodListBean> skuList) {
        this.skuList = skuList;
    }
}
