/*
 * Four public String fields, set and read directly without accessor methods.
 */
package com.milelix.junbanpt.module.business.bean;

public class ImageBean {
    public String type;
    public String name;
    public String url;
    public String preimage;
}
