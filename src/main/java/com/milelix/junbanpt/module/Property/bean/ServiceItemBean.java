package com.milelix.junbanpt.module.Property.bean;

/**
 * A service catalogue; ItemsBean is one service row of the door-service and house-rental lists.
 */
public class ServiceItemBean {

    public static class ItemsBean {
        private String createBy;

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }
    }
}
