/*
 * Holds one contact with getters that avoid null, and derives keypad-digit strings and a sort key
 * from its names. getName_pinyin maps every pinyin reading of every character of name to keypad
 * digits, while getName_shouzimu maps only the first letter of each character's first reading of
 * the nickname. Both go through pinyin4j and getNumber and cache their result in a field that is
 * rebuilt while empty. getNickName prefers dummyName over name, and getPinyin builds on it through
 * HanziToPinyin, with getFirstChar and compareTo built on getPinyin. equals compares contacts by
 * id.
 */
package com.milelix.junbanpt.module.netphone.bean;

import android.text.TextUtils;

import com.milelix.junbanpt.module.netphone.utils.HanziToPinyin;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class ContactBean implements Comparable<ContactBean> {
    private String appNameCode;
    private String companyName;
    private String employeeId;
    private String friendFlag;
    private String junbanNum;
    private String addType;
    private String foeFlag;
    private String avatarPath;
    private String name;
    private String dummyName;
    private String url;
    private String id;
    private String imUserId;
    private boolean aBoolean;

    /**
     * Starts as "" so getName_pinyin can append to it without a reset.
     */
    String name_pinyin = "";

    public String getAppNameCode() {
        return appNameCode == null ? "" : appNameCode;
    }

    public void setAppNameCode(String appNameCode) {
        this.appNameCode = appNameCode;
    }

    public String getCompanyName() {
        return companyName == null ? "" : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEmployeeId() {
        return employeeId == null ? "" : employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getFriendFlag() {
        return friendFlag==null? "" : this.friendFlag;
    }

    public void setFriendFlag(String friendFlag) {
        this.friendFlag = friendFlag;
    }

    private String sex;

    public String getSex() {
        return sex==null? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Returns dummyName whenever it is non-null, even if empty; otherwise name, or "" when both
     * are null, so the result is never null.
     */
    public String getNickName() {
        return dummyName == null ? getName() : dummyName;
    }

    public void setNickName(String dummyName) {
        this.dummyName = dummyName;
    }
    public String getRelationType() {
        return relationType == null ? "" : relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    private String relationType;

    public String getJunbanNum() {
        return junbanNum==null ? "" : junbanNum;
    }

    public void setJunbanNum(String junbanNum) {
        this.junbanNum = junbanNum;
    }

    public String getAddType() {
        return addType==null ? "" : addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public String getFoeFlag() {
        return foeFlag==null ? "" : foeFlag;
    }

    public void setFoeFlag(String foeFlag) {
        this.foeFlag = foeFlag;
    }

    public String getAvatarPath() {
        return avatarPath==null ? "" : avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    /**
     * getUserId and setUserId read and write the imUserId field.
     */
    public String getUserId() {
        return imUserId==null ? "" : imUserId;
    }

    public void setUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getName_pinyin() {
        // Cache check: a name with no pinyin readings leaves the field "" and is converted again
        // on every call.
        if (TextUtils.isEmpty(name_pinyin)) {
            // The bound uses getName(), which maps null to "", so a null name skips the loop
            // before name.charAt runs.
            for (int i = 0; i < getName().toCharArray().length; i++) {
                HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
                //设置大小写格式
                defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
                try {
                    String[] arr = PinyinHelper.
                            toHanyuPinyinStringArray(
                                    name.charAt(i), defaultFormat
                            );
                    // All readings of a character with several are appended, so readings le4 and
                    // yue4 add 53 and then 983.
                    if (arr != null) {
                        for (String st : arr) {

                            name_pinyin += getNumber(st);

                        }
                    }
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            }
        }
        return name_pinyin;
    }

    /**
     * Cache for getName_shouzimu, built from the nickname rather than from name.
     */
    String name_shouzimu = "";

    public String getName_shouzimu() {
        if (TextUtils.isEmpty(name_shouzimu)) {
            // getChinese keeps only characters from U+4E00 to U+9FBB; a nickname with none of them
            // returns "" at once, so such a contact never gets an initials string.
            String one = getChinese(getNickName());
            if (one == null) {
                return name_shouzimu;

            } else {

                if (one.equals("")) {
                    return name_shouzimu;

                } else {

                    // Once at least one such character exists, every nickname character is looked
                    // up, and those without a reading are skipped.
                    for (int i = 0; i < getNickName().toCharArray().length; i++) {
                        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
                        //设置大小写格式
                        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);

                        try {
                            String[] arr = PinyinHelper.
                                    toHanyuPinyinStringArray(
                                            getNickName().charAt(i), defaultFormat
                                    );

                            if (arr != null) {
                                // Only the first letter of the first reading is mapped, so first
                                // readings wang2 and li3 give 95.
                                String two = arr[0];

                                String three;

                                three = two.substring(0, 1);

                                name_shouzimu += getNumber(three);
                            }
                        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                            // The exception is printed and that character adds nothing.
                            badHanyuPinyinOutputFormatCombination.printStackTrace();
                        }
                    }
                }
            }
        }
        return name_shouzimu;
    }

    /**
     * Keeps only the characters inside the checked range and drops all others, including Latin
     * letters and digits; name must be non-null, which getNickName() guarantees.
     */
    public String getChinese(String name) {
        StringBuffer buffer = new StringBuffer();
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= 0x4E00 && chars[i] <= 0x9FBB) {
                buffer.append(chars[i]);
            }
        }

        return buffer.toString();
    }
    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    /**
     * Starts as an empty list; getPhone hands out this same list object, and setPhone replaces it,
     * null included.
     */
    List<String> phone = new ArrayList<>();

    public List<String> getPhone() {
        return phone;
    }

    public void setPhone(List<String> phone) {
        this.phone = phone;
    }

    // 拼音
    private String pinyin;
    /**
     * Written by getFirstChar on each call and the zero char until then.
     */
    private char firstChar;

    /**
     * Recomputed from getNickName() on every call, not cached.
     */
    public String getPinyin() {

        return HanziToPinyin.getAllPinyin(getNickName());
    }

    public String getName() {

        return name == null ? "" : name;

    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike the other getters, returns url as stored, possibly null.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id == null ? "" : id;

    }

    public void setId(String id) {
        this.id = id;
    }

    public char getFirstChar() {
        // Takes the first character of getPinyin(), or the whole string when it has one character
        // or none.
        String target = getPinyin().length() > 1 ? getPinyin().substring(0, 1)
                : getPinyin();
        // A Latin letter is uppercased, so "li" gives 'L'; an empty pinyin, a digit or any other
        // character gives '#'.
        if (target.matches("[A-Za-z]")) {
            firstChar = target.toUpperCase().charAt(0);
        } else {
            firstChar = '#';
        }
        return firstChar;
    }

    /**
     * Orders contacts by getPinyin() with case-sensitive String comparison, recomputing both
     * strings on every comparison.
     */
    @Override
    public int compareTo(ContactBean user) {
        return getPinyin().compareTo(user.getPinyin());
    }

    @Override
    public boolean equals(Object o) {
        // For another ContactBean only the ids are compared; any other object falls back to Object
        // identity.
        if (o instanceof ContactBean) {
            return TextUtils.equals(id, ((ContactBean) o).getId());
        }
        return super.equals(o);
    }

    // Maps the letters of s to phone keypad digits
    public String getNumber(String s) {
        // This local shadows the field, so unlike the CallListBean version this method leaves the
        // cache untouched and returns the digits itself, e.g. "li3" gives "54".
        String name_pinyin = "";
        for (int stest = 0; stest < s.length(); stest++) {
            String names = "" + s.charAt(stest);
            if (names.equals("a") || names.equals("b") || names.equals("c")) {
                name_pinyin += "2";
            }

            if (names.equals("d") || names.equals("e") || names.equals("f")) {
                name_pinyin += "3";
            }
            if (names.equals("g") || names.equals("h") || names.equals("i")) {
                name_pinyin += "4";
            }
            if (names.equals("j") || names.equals("k") || names.equals("l")) {
                name_pinyin += "5";
            }
            if (names.equals("m") || names.equals("n") || names.equals("o")) {
                name_pinyin += "6";
            }
            if (names.equals("p") || names.equals("q") || names.equals("r") || names.equals("s")) {
                name_pinyin += "7";
            }
            if (names.equals("t") || names.equals("u") || names.equals("v")) {
                name_pinyin += "8";
            }
            if (names.equals("w") || names.equals("x") || names.equals("y") || names.equals("z")) {
                name_pinyin += "9";
            }
        }
        return name_pinyin;

    }

}
