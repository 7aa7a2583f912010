package com.milelix.junbanpt.module.business.bean;

/**
 * One evaluation of a store (getEvaluateByStore, the user's own list): the reviewer (nickname,
 * headPortrait as image JSON, whetherAnonymous "1" for anonymous), grade, text, recommended
 * dishes, the pictures (pictureUrl, a JSON array of UrlBean) and, in the user's own list, the
 * store it is about.
 */
public class EvaluateListBean {

    private String id;
    private String companyId;
    private String nickname;
    private String headPortrait;
    private String whetherAnonymous;
    private float grade;
    private String content;
    private String recommend;
    private String pictureUrl;
    private String evaluateTime;
    private StoreDTO commerceStoreEvaluateOutputDTO;

    public String getCompanyId() {
        return companyId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getWhetherAnonymous() {
        return whetherAnonymous;
    }

    public float getGrade() {
        return grade;
    }

    public String getContent() {
        return content;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getEvaluateTime() {
        return evaluateTime;
    }

    public StoreDTO getCommerceStoreEvaluateOutputDTO() {
        return commerceStoreEvaluateOutputDTO;
    }

    /**
     * The evaluated store: its name, logo (image JSON) and overall score.
     */
    public static class StoreDTO {
        private String storeName;
        private String logoImage;
        private String score;

        public String getStoreName() {
            return storeName;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public String getScore() {
            return score;
        }
    }
}
