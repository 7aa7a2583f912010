/*
 * Wraps one refund reply: code, and data with the refund's serial, amount, reason, order time,
 * status and progress records. Fields are filled by JSON key name only, so a missing key leaves
 * null.
 */
package com.milelix.junbanpt.module.runerrands.bean;

import java.util.List;

/**
 * The refund of a cancelled errand order (delivery-refund/detail): status "1" done, "2" failed,
 * "3" in progress, with its progress records.
 */
public class RefundDetailBean {
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String orderId;
        private String refundSerial;
        /**
         * Amount as text; parse it before any arithmetic.
         */
        private String refundPrice;
        private String refundReason;
        private String orderTime;
        /**
         * Text, so compare with equals, e.g. "3".equals(status) for in progress; switching on a
         * null status throws NullPointerException.
         */
        private String status;
        /**
         * Progress records in reply order, each with its own refundReason beside the one on data;
         * null when the key is absent.
         */
        private List<DeliveryRefundRecordListOutputDTO> deliveryRefundRecordListOutputDTO;

        public String getOrderId() {
            return orderId;
        }

        public String getRefundSerial() {
            return refundSerial;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getStatus() {
            return status;
        }

        public List<DeliveryRefundRecordListOutputDTO> getDeliveryRefundRecordListOutputDTO() {
            return deliveryRefundRecordListOutputDTO;
        }

        public static class DeliveryRefundRecordListOutputDTO {
            private String title;
            private String createDate;
            private String createContent;
            private String refundReason;

            public String getTitle() {
                return title;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getCreateContent() {
                return createContent;
            }

            public String getRefundReason() {
                return refundReason;
            }
        }
    }
}
