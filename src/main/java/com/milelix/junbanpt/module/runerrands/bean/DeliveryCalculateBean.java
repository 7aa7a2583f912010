/*
 * Holds one parsed reply: code at the top, the order in data, and three nested types for the
 * cancel settings, the addresses and the progress records. No type here has setters or
 * constructors, so values arrive only by reflection-based JSON parsing such as GsonUtils.fromJson
 * does, each field matched to the JSON key of the same name. A key missing from the reply leaves
 * its field at the Java default: null for strings, lists and nested objects, 0 for ints, false for
 * the boolean.
 */
package com.milelix.junbanpt.module.runerrands.bean;

import java.util.List;

/**
 * An errand (跑腿) order as delivery-order/detail returns it, and the fee breakdown of
 * delivery-order/deliveryCalculatePrice (same fields, fees only). Amounts are text.
 * deliveryOrderAddressListOutputDTOList holds the pick-up (type "1") and delivery (type "2")
 * addresses; recordOutputDTOS the progress records; deductionSettingsOutputDTO whether the user
 * may cancel (flag 1) and what cancelling costs.
 */
public class DeliveryCalculateBean {
    /**
     * Reads 0 when the key is absent, which cannot be told apart from a 0 the reply sent.
     */
    private int code;
    /**
     * Null when the reply has no data key, so every chain through getData() needs a null check
     * first.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * For a deliveryCalculatePrice reply only the fee fields are filled, so id, the times, the
     * rider fields and the three lists stay null there; code that handles both replies must
     * null-check them.
     */
    public static class DataDTO {
        private String id;
        private String orderNo;
        private String userOrderStatus;
        private String masterOrderStatus;
        private String pickupType;
        private String payId;
        private String payType;
        /**
         * totalAmount, actualPayment and the fee fields below are text, so sums or comparisons
         * need parsing first, e.g. new BigDecimal("12.50"); that throws on null, which an absent
         * key gives, and on blank text.
         */
        private String totalAmount;
        private String actualPayment;
        private String baseFee;
        private String distance;
        private String distanceFee;
        private String weightFee;
        private String additionalWeightFee;
        private String additionalWeightStatus;
        private String timeFee;
        /**
         * JSON text of a SpecialTimeBean: GsonUtils.fromJson(specialTime, SpecialTimeBean.class)
         * gives its start and end, or null when this field is null or blank.
         */
        private String specialTime;
        private String dispatcherFee;
        private String stuffType;
        private String stuffWeight;
        private String orderTime;
        private String expectedDoorTime;
        private String estimatedDeliveryTime;
        private String payTime;
        private String completeTime;
        private String cancelTime;
        private String cancelType;
        private String cancelReason;
        private String cancelReasonRemark;
        /**
         * Text, so it must be parsed before any arithmetic; Integer.parseInt throws on null.
         */
        private String timeRemaining;
        private String riderEmployeeId;
        private String riderImUserId;
        private String riderPhone;
        /**
         * Primitive, so an absent key reads false, the same as a sent false.
         */
        private boolean refundflag;
        /**
         * Null when the reply lacks it, so getFlag() can be read only after a null check.
         */
        private DeductionSettingsOutputDTO deductionSettingsOutputDTO;
        /**
         * Kept in the order the reply sends; find the pick-up or delivery entry by its type, not
         * by its index.
         */
        private List<DeliveryOrderAddressListOutputDTOList> deliveryOrderAddressListOutputDTOList;
        /**
         * Null, not empty, when the key is missing, so iterate only after a null check.
         */
        private List<RecordOutputDTOS> recordOutputDTOS;

        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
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

        public String getPayId() {
            return payId;
        }

        public String getPayType() {
            return payType;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getActualPayment() {
            return actualPayment;
        }

        public String getBaseFee() {
            return baseFee;
        }

        public String getDistance() {
            return distance;
        }

        public String getDistanceFee() {
            return distanceFee;
        }

        public String getWeightFee() {
            return weightFee;
        }

        public String getAdditionalWeightFee() {
            return additionalWeightFee;
        }

        public String getAdditionalWeightStatus() {
            return additionalWeightStatus;
        }

        public String getTimeFee() {
            return timeFee;
        }

        public String getSpecialTime() {
            return specialTime;
        }

        public String getDispatcherFee() {
            return dispatcherFee;
        }

        public String getStuffType() {
            return stuffType;
        }

        public String getStuffWeight() {
            return stuffWeight;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getExpectedDoorTime() {
            return expectedDoorTime;
        }

        public String getEstimatedDeliveryTime() {
            return estimatedDeliveryTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getCancelType() {
            return cancelType;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public String getCancelReasonRemark() {
            return cancelReasonRemark;
        }

        public String getTimeRemaining() {
            return timeRemaining;
        }

        public String getRiderEmployeeId() {
            return riderEmployeeId;
        }

        public String getRiderImUserId() {
            return riderImUserId;
        }

        public String getRiderPhone() {
            return riderPhone;
        }

        public boolean getRefundflag() {
            return refundflag;
        }

        public DeductionSettingsOutputDTO getDeductionSettingsOutputDTO() {
            return deductionSettingsOutputDTO;
        }

        public List<DeliveryOrderAddressListOutputDTOList> getDeliveryOrderAddressListOutputDTOList() {
            return deliveryOrderAddressListOutputDTOList;
        }

        public List<RecordOutputDTOS> getRecordOutputDTOS() {
            return recordOutputDTOS;
        }

        /**
         * One address of the order; every field, the coordinates included, is text.
         */
        public static class DeliveryOrderAddressListOutputDTOList {
            private String id;
            private String type;
            private String addressName;
            private String houseNo;
            private String consigneeName;
            private String consigneePhone;
            /**
             * Convert with Double.parseDouble before use as a position; it throws
             * NumberFormatException on blank text and NullPointerException on null.
             */
            private String latitude;
            private String longitude;
            private String cityCode;
            private String districtCode;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getAddressName() {
                return addressName;
            }

            public String getHouseNo() {
                return houseNo;
            }

            public String getConsigneeName() {
                return consigneeName;
            }

            public String getConsigneePhone() {
                return consigneePhone;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getDistrictCode() {
                return districtCode;
            }
        }

        /**
         * One progress entry; every field is text, createTime included, so ordering by time needs
         * parsing.
         */
        public static class RecordOutputDTOS {
            private String title;
            private String content;
            private String createTime;
            private String mark;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getMark() {
                return mark;
            }
        }

        public static class DeductionSettingsOutputDTO {
            /**
             * 0 when the key is absent, which falls under "not 1" and so reads as cancelling not
             * allowed.
             */
            private int flag;
            private String userPrice;

            public int getFlag() {
                return flag;
            }

            public String getUserPrice() {
                return userPrice;
            }
        }
    }
}
