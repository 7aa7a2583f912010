package com.milelix.junbanpt.module.mine.bean;

/**
 * Rows of the evaluation lists; the screens fill them locally.
 */
public class EvaluateMineBean {

    public static class DataBean {

        public static class RecordsBean {
            private String avatarPath;

            public void setAvatarPath(String avatarPath) {
                this.avatarPath = avatarPath;
            }
        }
    }
}
