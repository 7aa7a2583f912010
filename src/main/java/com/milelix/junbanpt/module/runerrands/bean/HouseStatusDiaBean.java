package com.milelix.junbanpt.module.runerrands.bean;

/**
 * Rooms offered in the number picker: each with its charge name and unit code.
 */
public class HouseStatusDiaBean {

    public static class DataBean {
        private String chargeName;
        private String unit;

        public String getChargeName() {
            return chargeName;
        }

        public String getUnit() {
            return unit;
        }
    }
}
