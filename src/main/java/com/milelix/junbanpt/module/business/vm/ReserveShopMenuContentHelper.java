/*
 * A singleton menu-content helper for reservations that adds the chosen party size, date and table
 * type id to the base shop data.
 */
package com.milelix.junbanpt.module.business.vm;

import com.milelix.junbanpt.module.business.bean.StoreDetailBean;

public class ReserveShopMenuContentHelper extends BaseShopMenuContentHelper {
    /**
     * -1 marks that no party size has been set; reset puts it back to this value.
     */
    int peopleNum  = -1;
    String date;
    String tableTypeId;
    /**
     * The base shop data is set first through super.init, then the three reservation fields.
     */
    public  void init(String shopId, String shopName, String image, StoreDetailBean storeDetailBean,int peopleNum,String date,String tableTypeId){
        super.init(shopId,shopName,image,storeDetailBean);
        this.peopleNum = peopleNum;
        this.date = date;
        this.tableTypeId = tableTypeId;
    }

    /**
     * Clears the base data and all three reservation fields back to their unset values.
     */
    public void reset(){
        super.reset();
        this.peopleNum = -1;
        this.date = null;
        this.tableTypeId = null;
    }
    private ReserveShopMenuContentHelper() {
    }
    public static ReserveShopMenuContentHelper getInstance() {
        return ReserveShopMenuContentHelper.ReserveShopMenuContentHelperInstance.instance;
    }

    static class ReserveShopMenuContentHelperInstance {
        static ReserveShopMenuContentHelper instance = new ReserveShopMenuContentHelper();
    }
}
