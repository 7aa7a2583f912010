/*
 * Wraps one page reply: code, then data whose records list holds one summary per order. Fields
 * arrive by JSON key name as in DeliveryCalculateBean, so absent keys leave nulls and a 0 code.
 */
package com.milelix.junbanpt.module.runerrands.bean;

import java.util.List;

/**
 * One page of the user's errand orders (delivery-order/page).
 */
public class DeliveryOrderListBean {
    private int code;
    /**
     * Null when the reply has no data key.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * The only key read from the page object; any others have no field to land in. Null rather
         * than empty when records is missing.
         */
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        /**
         * A summary order: its fields are a subset of DeliveryCalculateBean.DataDTO's plus
         * receiveCode, which that class lacks; all are text, totalAmount included.
         */
        public static class RecordsDTO {
            private String id;
            private String userOrderStatus;
            private String masterOrderStatus;
            private String pickupType;
            private String additionalWeightStatus;
            private String expectedDoorTime;
            private String receiveCode;
            private String riderImUserId;
            private String stuffType;
            private String stuffWeight;
            private String totalAmount;

            public String getId() {
                return id;
            }

            public String getUserOrderStatus() {
                return userOrderStatus;
            }

            public String getMasterOrderStatus() {
                return masterOrderStatus;
            }

            public String getPickupType() {
                return pickupType;
            }

            public String getAdditionalWeightStatus() {
                return additionalWeightStatus;
            }

            public String getExpectedDoorTime() {
                return expectedDoorTime;
            }

            public String getReceiveCode() {
                return receiveCode;
            }

            public String getRiderImUserId() {
                return riderImUserId;
            }

            public String getStuffType() {
                return stuffType;
            }

            public String getStuffWeight() {
                return stuffWeight;
            }

            public String getTotalAmount() {
                return totalAmount;
            }
        }
    }
}
