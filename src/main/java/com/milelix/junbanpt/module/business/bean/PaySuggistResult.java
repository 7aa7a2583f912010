/*
 * Holds a list of store beans and their page_num as public fields, with no defaulting.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

public class PaySuggistResult {
    public List<BusiHomeStoreListBean> stores;
    public int page_num;
}
