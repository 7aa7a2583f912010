/*
 * Holds a list of video entries in one wrapper object.
 */
package com.milelix.junbanpt.module.video.bean;

import java.util.List;

public class LocalLoadVideoBean {

    public List<TsqVideoListBean.VideoInfoBean> videoInfoBeanList;
}
