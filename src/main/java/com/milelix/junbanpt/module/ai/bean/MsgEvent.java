/*
 * Carries a type string plus whichever contact or message details the sender fills in. Five
 * constructors set different subsets: a message id, a full contact profile, a phone with content
 * and name, content with name, or content alone. Fields a constructor skips stay null, or 0 for
 * the id. Most string getters turn null into "", but getType and getContect return the raw field.
 */
package com.milelix.junbanpt.module.ai.bean;

public class MsgEvent {
    private String type;
    private String contect;
    private String name;
    private String phone;
    private String userId;
    private String avatarPath;
    private String junbanNumber;
    private String sex;
    private String foeFlag;
    private String addType;
    private String appNameCode;
    private String companyName;
    private String employeeId;
    private String friendFlag;
    private long messageId;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    /**
     * Only this constructor sets messageId. Any other constructor leaves it at 0, so an unset id
     * reads the same as an id of zero.
     */
    public MsgEvent(String type, long messageId) {
        this.type = type;
        this.messageId = messageId;
    }

    public String getAddType() {
        if (addType == null) {
            return "";
        }
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public String getAppNameCode() {
        if (appNameCode == null) {
            return "";
        }
        return appNameCode;
    }

    public void setAppNameCode(String appNameCode) {
        this.appNameCode = appNameCode;
    }

    public String getCompanyName() {
        if (companyName == null) {
            return "";
        }
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEmployeeId() {
        if (employeeId == null) {
            return "";
        }
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getFriendFlag() {
        if (friendFlag == null) {
            return "";
        }
        return friendFlag;
    }

    public void setFriendFlag(String friendFlag) {
        this.friendFlag = friendFlag;
    }

    public String getFoeFlag() {
        if (foeFlag == null) {
            return "";
        }
        return foeFlag;
    }

    public void setFoeFlag(String foeFlag) {
        this.foeFlag = foeFlag;
    }

    public String getUserId() {
        if (userId == null) {
            return "";
        }
        return userId;
    }


    /**
     * Fills the profile fields but not contect, so getContect returns null for events built here.
     * The parameters are not in field order: phone comes before userId and name.
     */
    public MsgEvent(String type, String phone, String userId, String name, String avatarPath, String junbanNumber, String sex, String foeFlag, String addType, String appNameCode, String companyName, String employeeId, String friendFlag) {
        this.type = type;
        this.phone = phone;
        this.userId = userId;
        this.name = name;
        this.avatarPath = avatarPath;
        this.junbanNumber = junbanNumber;
        this.sex = sex;
        this.foeFlag = foeFlag;
        this.addType = addType;
        this.appNameCode = appNameCode;
        this.companyName = companyName;
        this.employeeId = employeeId;
        this.friendFlag = friendFlag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatarPath() {
        if (avatarPath == null) {
            return "";
        }
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getJunbanNumber() {
        if (junbanNumber == null) {
            return "";
        }
        return junbanNumber;
    }

    public void setJunbanNumber(String junbanNumber) {
        this.junbanNumber = junbanNumber;
    }

    public String getSex() {
        if (sex == null) {
            return "";
        }
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Sets phone as well as content and name. The profile fields stay null, and their getters
     * return "".
     */
    public MsgEvent(String type, String phone, String contect, String name) {
        this.type = type;
        this.phone = phone;
        this.contect = contect;
        this.name = name;
    }

    public String getPhone() {
        if (phone == null) {
            return "";
        }
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Same as the four-argument form without the phone, so getPhone returns "".
     */
    public MsgEvent(String type, String contect, String name) {
        this.type = type;
        this.contect = contect;
        this.name = name;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets only type and content, so getName and getPhone return "".
     */
    public MsgEvent(String type, String contect) {
        this.type = type;
        this.contect = contect;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Unlike most getters here, this one does no null substitution, so callers get null when no
     * content was passed.
     */
    public String getContect() {
        return contect;
    }

    public void setContect(String contect) {
        this.contect = contect;
    }
}
