/*
 * Holds a company's identifiers, location and distribution settings. Alongside these it keeps two
 * lists of ShopCarContentBean entries, the putaway list and the sold-out list. It also carries an
 * isSelect flag next to the other fields. toString prints every field, rendering both lists
 * through their own toString.
 */
package com.milelix.junbanpt.module.business.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also writes both lists, so their ShopCarContentBean elements
 * must be serializable too or writing fails with NotSerializableException.
 */
public class BusiCarListBean implements Serializable {

 private String amapLocation;
 /**
  * Int fields read 0 when never assigned, which cannot be told apart from an explicit 0.
  */
 private int businessStatus;
 private String companyId;
 private String companyName;
 private int distributionScope;

 private int distributionScopeFlag;
 private String id;
 /**
  * Both lists are stored and returned by reference without copying, and they stay null if never
  * set.
  */
 private List<ShopCarContentBean> skuCartPutawayList;
 private List<ShopCarContentBean> skuCartSoldoutList;
 private String skuStatus;

 private String updateTime;
 private String userId;
 /**
  * Selection flag changed only through setSelect. It is false until set.
  */
 private boolean isSelect;

  @Override
  public String toString() {
   return "BusiCarListBean{" +
           "amapLocation='" + amapLocation + '\'' +
           ", businessStatus=" + businessStatus +
           ", companyId='" + companyId + '\'' +
           ", companyName='" + companyName + '\'' +
           ", distributionScope=" + distributionScope +
           ", distributionScopeFlag=" + distributionScopeFlag +
           ", id='" + id + '\'' +
           ", skuCartPutawayList=" + skuCartPutawayList +
           ", skuCartSoldoutList=" + skuCartSoldoutList +
           ", skuStatus='" + skuStatus + '\'' +
           ", updateTime='" + updateTime + '\'' +
           ", userId='" + userId + '\'' +
           ", isSelect=" + isSelect +
           '}';
  }

  /**
   * The getter isSelect and setter setSelect follow the JavaBean boolean pattern for a property
   * named select.
   */
  public boolean isSelect() {
   return isSelect;
  }

  public void setSelect(boolean select) {
   isSelect = select;
  }

  public String getAmapLocation() {
  return amapLocation;
 }

 public void setAmapLocation(String amapLocation) {
  this.amapLocation = amapLocation;
 }

 public int getBusinessStatus() {
  return businessStatus;
 }

 public void setBusinessStatus(int businessStatus) {
  this.businessStatus = businessStatus;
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

 public int getDistributionScope() {
  return distributionScope;
 }

 public void setDistributionScope(int distributionScope) {
  this.distributionScope = distributionScope;
 }

 public int getDistributionScopeFlag() {
  return distributionScopeFlag;
 }

 public void setDistributionScopeFlag(int distributionScopeFlag) {
  this.distributionScopeFlag = distributionScopeFlag;
 }

 public List<ShopCarContentBean> getSkuCartPutawayList() {
  return skuCartPutawayList;
 }

 public void setSkuCartPutawayList(List<ShopCarContentBean> skuCartPutawayList) {
  this.skuCartPutawayList = skuCartPutawayList;
 }

 public List<ShopCarContentBean> getSkuCartSoldoutList() {
  return skuCartSoldoutList;
 }

 public void setSkuCartSoldoutList(List<ShopCarContentBean> skuCartSoldoutList) {
  this.skuCartSoldoutList = skuCartSoldoutList;
 }




 public String getId() {
  return id;
 }

 public void setId(String id) {
  this.id = id;
 }

 public String getSkuStatus() {
  return skuStatus;
 }

 public void setSkuStatus(String skuStatus) {
  this.skuStatus = skuStatus;
 }

 public String getUpdateTime() {
  return updateTime;
 }

 public void setUpdateTime(String updateTime) {
  this.updateTime = updateTime;
 }

 public String getUserId() {
  return userId;
 }

 public void setUserId(String userId) {
  this.userId = userId;
 }
}
