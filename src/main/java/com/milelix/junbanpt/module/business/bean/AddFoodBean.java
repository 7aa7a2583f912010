/*
 * Holds a named group of food items, each with a name, a price and a number, all kept as strings.
 * Every String getter returns an empty string in place of null. The item list is returned as
 * stored and may be null.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

public class AddFoodBean {


    private String name;
    /**
     * Read and written through getBeanList and setBeanList, not through accessors named after the
     * field.
     */
    private List<AddFoodItemBean> data;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AddFoodItemBean> getBeanList() {
        return data;
    }

    public void setBeanList(List<AddFoodItemBean> beanList) {
        this.data = beanList;
    }


    public static class AddFoodItemBean {

        private String name;
        private String price;
        private String number;

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNumber() {
            return number == null ? "" : number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }

}
