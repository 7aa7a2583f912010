package com.milelix.junbanpt.module.netphone.bean;

/**
 * One number of the phone's address book as uploaded to the server (Constant.BATCHSAVE): the
 * contact's name and one of its numbers.
 */
public class ContactsInfoBean {

    private String name;
    private String phone;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
