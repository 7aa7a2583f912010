/*
 * Holds one entry of a home store list. It mixes a group-buy offer's id, type and prices with
 * store details such as name, image, times, status, score and distance. Fields are public and also
 * have accessors. The String accessors turn null into an empty string, while the numeric ones
 * return 0.0 when unset.
 */
package com.milelix.junbanpt.module.business.bean;

public class BusiHomeStoreListBean {


    /**
     * Public fields can be read and written directly, which bypasses the null-to-empty rule of the
     * String getters.
     */
    public double consume;

    public double getConsume() {
        return consume;
    }

    public void setConsume(double consume) {
        this.consume = consume;
    }

    public String groupBuyId;
    public String type;
    /**
     * discount and discountPrice are strings while price and consume are doubles, so arithmetic
     * across them needs parsing first.
     */
    public String discount;
    public String discountPrice;
    public double price;

    public String getGroupBuyId() {
        // Returns "" for null, e.g. an unset groupBuyId gives an empty string rather than null.
        return groupBuyId == null ? "" : groupBuyId;
    }

    public void setGroupBuyId(String groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDiscount() {
        return discount == null ? "" : discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountPrice() {
        return discountPrice == null ? "" : discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Accessor names keep the snake_case of their fields, such as getEnd_time for end_time.
     */
    public String getEnd_time() {
        return end_time == null ? "" : end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMain_code() {
        return main_code == null ? "" : main_code;
    }

    public void setMain_code(String main_code) {
        this.main_code = main_code;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getStart_time() {
        return start_time == null ? "" : start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStore_id() {
        return store_id == null ? "" : store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_image() {
        return store_image == null ? "" : store_image;
    }

    public void setStore_image(String store_image) {
        this.store_image = store_image;
    }

    public String getStore_name() {
        return store_name == null ? "" : store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public double distance;
    public String end_time;
    /**
     * logoImage and mealName have no accessors. Code reaches them only through the public fields,
     * where null stays null.
     */
    public String logoImage;
    public String main_code;
    public String mealName;
    public double score;
    public String start_time;
    public String status;
    public String store_id;
    public String store_image;
    public String store_name;

}
