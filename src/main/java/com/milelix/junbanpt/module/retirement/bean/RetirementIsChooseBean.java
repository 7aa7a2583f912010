package com.milelix.junbanpt.module.retirement.bean;

/**
 * Reply of "has this user opened a pension account": data.result.
 */
public class RetirementIsChooseBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean result;

        public boolean isResult() {
            return result;
        }
    }
}
