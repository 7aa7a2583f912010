/*
 * Holds one float score, num, and three int review counts (with pictures, high and low), each
 * reached only through a plain getter and setter. Counts that are never set read as 0 and num as
 * 0.0, and the float keeps fractional scores.
 */
package com.milelix.junbanpt.module.business.bean;

public class EvaluateCountBean {


    /**
     * num : 5.0
     * pictureEvaluate : 0
     * highEvaluate : 4
     * lowEvaluate : 0
     */

    private float num;
    private int pictureEvaluate;
    private int highEvaluate;
    private int lowEvaluate;

    public int getHighEvaluate() {
        return highEvaluate;
    }

    public void setHighEvaluate(int highEvaluate) {
        this.highEvaluate = highEvaluate;
    }

    public int getLowEvaluate() {
        return lowEvaluate;
    }

    public void setLowEvaluate(int lowEvaluate) {
        this.lowEvaluate = lowEvaluate;
    }

    public float getNum() {
        return num;
    }

    public void setNum(float num) {
        this.num = num;
    }

    public int getPictureEvaluate() {
        return pictureEvaluate;
    }

    public void setPictureEvaluate(int pictureEvaluate) {
        this.pictureEvaluate = pictureEvaluate;
    }
}
