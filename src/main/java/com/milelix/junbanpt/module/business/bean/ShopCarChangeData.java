/*
 * Carries a busiId together with its list of cart entries, and the constructor replaces a null
 * list with a new empty ArrayList, so carDatas is non-null right after construction.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.ArrayList;
import java.util.List;

public class ShopCarChangeData {

    public List<ShopCarContentBean> carDatas = new ArrayList<>();
    public String busiId;

    public ShopCarChangeData(String busiId, List<ShopCarContentBean> carDatas) {
        if (null==carDatas) {
            this.carDatas = new ArrayList<>();
        } else {
            this.carDatas = carDatas;
        }
        this.busiId = busiId;
    }
}
