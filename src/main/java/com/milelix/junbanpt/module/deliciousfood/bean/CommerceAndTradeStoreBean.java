package com.milelix.junbanpt.module.deliciousfood.bean;

import java.util.List;

/**
 * A store of the 商贸 (commerce and trade) list: its name, address and the first-level items
 * (dataOne) shown under it.
 */
public class CommerceAndTradeStoreBean {
    private String storeName;
    private String storeAddress;
    private List<ChildDataOne> dataOne;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public List<ChildDataOne> getDataOne() {
        return dataOne;
    }

    public void setDataOne(List<ChildDataOne> dataOne) {
        this.dataOne = dataOne;
    }

    /**
     * One first-level item of a store (e.g. a dish category).
     */
    public static class ChildDataOne {
        private String childName;

        public String getChildName() {
            return childName;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }
    }
}
