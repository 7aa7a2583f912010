/*
 * A Serializable shopping-cart entry that keeps the item itself as JSON text in sku and its chosen
 * specs as JSON text in skuSpec. The constructor fills only the server fields; selected and
 * toOutPut start as false and are set only through their setters. When foodBean is null,
 * getFoodBean and getFoodBean1 parse sku with Gson on every call. The static getSkuSpecString
 * overloads turn spec JSON or a spec list into comma-joined text. Unlike the other beans, the
 * plain getters here return null as stored, not "".
 */
package com.milelix.junbanpt.module.business.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class ShopCarContentBean implements Serializable{
    private String cartId;
    private String companyId;
    private String companyName;
    private String id;
    private String sku;//商品信息 (JSON)
    private int skuCount;
    private String skuId;
    private String skuSpec;//JSON
    private String skuStatus;
    private StoreFoodListBean foodBean;
    private boolean selected;//本地加入
    private boolean toOutPut;

    /**
     * isPut and setPut read and write the toOutPut field, and the field defaults to false.
     */
    public boolean isPut() {
        return toOutPut;
    }

    public void setPut(boolean put) {
        toOutPut = put;
    }

    public StoreFoodListBean getFoodBean() {
        if (null == foodBean) {
            // A fresh object is parsed from sku on each call, so changes made to the returned bean
            // are lost on the next call, and a null sku makes Gson return null.
            return new Gson().fromJson(sku, StoreFoodListBean.class);
        }
        return foodBean;
    }

    /**
     * The same as getFoodBean, except that the parsed item's spec list is the one chosen, parsed from
     * skuSpec.
     */
    public StoreFoodListBean getFoodBean1() {
        if (null == foodBean) {
            // Parses sku and then replaces the spec list it contains with the list parsed from
            // skuSpec, so the result carries only the specs chosen for this cart entry.
            StoreFoodListBean bean = new Gson().fromJson(sku, StoreFoodListBean.class);
            bean.setSkuSpecList(new Gson().fromJson(skuSpec, new TypeToken<List<StoreFoodListBean.SkuSpecList>>() {
            }.getType()));
            return bean;
        }
        return foodBean;
    }


    /**
     * sku and skuSpec must be JSON text that Gson can read as a StoreFoodListBean and as a list of
     * SkuSpecList, because the parsing methods depend on it.
     */
    public ShopCarContentBean(String cartId, String companyId, String companyName, String id, String sku, int skuCount, String skuId, String skuSpec, String skuStatus) {
        this.cartId = cartId;
        this.companyId = companyId;
        this.companyName = companyName;
        this.id = id;
        this.sku = sku;
        this.skuCount = skuCount;
        this.skuId = skuId;
        this.skuSpec = skuSpec;
        this.skuStatus = skuStatus;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuSpec() {
        return skuSpec;
    }

    /**
     * Returns null, not "", whenever parsing or formatting throws. That covers malformed JSON, and
     * also a null skuSpec, because Gson then yields a null list and the loop in the list overload
     * throws. An empty JSON array gives "".
     */
    public static String getSkuSpecString(String skuSpec) {

        String skuSpecs = null;
        try {
            final List<StoreFoodListBean.SkuSpecList> skuSpecLists = new Gson().fromJson(skuSpec, new TypeToken<List<StoreFoodListBean.SkuSpecList>>() {
            }.getType());
            skuSpecs = getSkuSpecString(skuSpecLists);
        } catch (Exception e) {
        }
        return skuSpecs;
    }
    /**
     * Writes each spec's name and then its children's names, each followed by a comma. For
     * example, spec A with children a1 and a2, followed by spec B with child b1, gives
     * "A,a1,a2,B,b1".
     */
    public static String getSkuSpecString(List<StoreFoodListBean.SkuSpecList> skuSpec) {

        StringBuffer stringBuffer = new StringBuffer();
        for (StoreFoodListBean.SkuSpecList list : skuSpec) {
            stringBuffer.append(list.getName() + ",");
            for (StoreFoodListBean.SkuSpecList cld : list.getChildren()) {
                stringBuffer.append(cld.getName());
                stringBuffer.append(",");
            }
        }

        // The trailing comma is removed only when something was written, because an empty list
        // leaves the buffer empty and deleteCharAt(-1) would throw
        // StringIndexOutOfBoundsException.
        if (stringBuffer.length()>0){
            stringBuffer.deleteCharAt(stringBuffer.length()-1);
        }
        return stringBuffer.toString();
    }

    public void setSkuSpec(String skuSpec) {
        this.skuSpec = skuSpec;
    }

    public String getSkuStatus() {
        return skuStatus;
    }

    public void setSkuStatus(String skuStatus) {
        this.skuStatus = skuStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
