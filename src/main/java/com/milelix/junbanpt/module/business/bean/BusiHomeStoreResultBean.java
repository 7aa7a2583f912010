/*
 * One page of stores: its page number and the list of entries.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

public class BusiHomeStoreResultBean {


    public int page_num;

    public List<BusiHomeStoreListBean> stores;

}
