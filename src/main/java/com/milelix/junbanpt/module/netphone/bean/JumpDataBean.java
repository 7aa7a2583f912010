/*
 * Carries two public string fields, accessed directly, both null until assigned.
 */
package com.milelix.junbanpt.module.netphone.bean;

public class JumpDataBean {

    public String messageConfigId;
    public String messageInfoId;
}
