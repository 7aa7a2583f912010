package com.milelix.junbanpt.module.business.bean;

/**
 * A group-buy meal of a store (the store's group-buy list, groupBuydetail): name, pictures
 * (picture: a JSON array of ImageBean; pictureText: JSON with the detail images under "img"),
 * price and discounted price, discount, purchase limit, stock, sales and the dishes (skuJson).
 * check marks the tab shown.
 */
public class FoodGroupListBean {

    private String id;
    private String mealName;
    private String picture;
    private String pictureText;
    private String price;
    private String discountPrice;
    private String discount;
    private String limitNum;
    private int stockNum;
    private String stock;
    private String salesVolume;
    private String canUseDate;
    private String remark;
    private String skuJson;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getMealName() {
        return mealName;
    }

    public String getPicture() {
        return picture;
    }

    public String getpictureText() {
        return pictureText;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public int getStockNum() {
        return stockNum;
    }

    public String getStock() {
        return stock;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public String getCanUseDate() {
        return canUseDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getSkuJson() {
        return skuJson;
    }

    public boolean isCheck() {
        return check;
    }
}
