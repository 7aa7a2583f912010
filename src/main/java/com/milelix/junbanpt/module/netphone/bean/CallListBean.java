/*
 * Holds one call record and derives strings of phone-keypad digits from its contact name. String
 * getters turn a null field into "", while the two int fields read 0 until set. getName_pinyin and
 * getName_shouzimu convert each name character to pinyin through pinyin4j and hand the readings to
 * getNumber, which maps lowercase letters to keypad digits. getNumber appends into the shared
 * name_pinyin field instead of returning its digits, so getName_shouzimu saves, clears and
 * restores that field around each call. Both results are cached in their fields and rebuilt only
 * while the cached value is empty.
 */
package com.milelix.junbanpt.module.netphone.bean;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CallListBean {

    /**
     * Cache for getName_pinyin and, at the same time, the buffer that getNumber writes into.
     */
    String name_pinyin;
    /**
     * Cache for getName_shouzimu; when the name yields no readings it stays "" and is rebuilt on
     * every call.
     */
    String name_shouzimu;
    private int callToCall;
    private int callStatus;
    private String callTime;
    private String callDuration;
    private String attribution;
    private String contactId;
    private String contactName;
    private String contactPhone;
    private String id;
    private String userId;

    public String getName_pinyin() {
        // TextUtils.isEmpty treats both null and "" as not yet computed, so the field is reset to
        // "" before anything is appended.
        if (TextUtils.isEmpty(name_pinyin)) {
            name_pinyin = "";
            // The bound comes from getContactName(), which maps null to "", so a null contactName
            // ends the loop before contactName.charAt is reached.
            for (int i = 0; i < getContactName().toCharArray().length; i++) {
                // A lowercase format is required because getNumber matches only lowercase letters.
                HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
                //设置大小写格式
                defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
                try {
                    String[] arr = PinyinHelper.
                            toHanyuPinyinStringArray(
                                    contactName.charAt(i), defaultFormat
                            );
                    // Characters for which pinyin4j returns no readings add nothing.
                    if (arr == null) {
                        continue;
                    }
                    // Every reading of a character is appended, so a character with readings
                    // zhong1 and zhong4 adds 94664 twice; the tone digit matches no letter and
                    // adds nothing.
                    for (String st : arr) {
                        // getNumber writes the digits into name_pinyin itself and returns "".
                        getNumber(st);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    // The exception is printed and the loop moves on, so that character simply
                    // contributes no digits.
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            }
        }
        return name_pinyin;
    }

    public String getName_shouzimu() {

        // Same cache rule as getName_pinyin: only an empty value triggers a rebuild.
        if (TextUtils.isEmpty(name_shouzimu)) {
            name_shouzimu = "";
            for (int i = 0; i < getContactName().toCharArray().length; i++) {
                HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
                //设置大小写格式
                defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
                try {
                    String[] arr = PinyinHelper.
                            toHanyuPinyinStringArray(
                                    contactName.charAt(i), defaultFormat
                            );
                    if (arr == null) {
                        continue;
                    }
                    // getNumber writes into name_pinyin, so the cache is set aside, the field
                    // cleared to collect just this character's digits, those digits moved into
                    // name_shouzimu, and the cache put back; without the restore, getName_pinyin
                    // would return these digits as its cached value.
                    String savedPinyin = name_pinyin;
                    name_pinyin = "";
                    // Only the first reading is used, but all of its letters are mapped, so a
                    // first reading wang2 adds 9264.
                    getNumber(arr[0]);
                    name_shouzimu += name_pinyin;
                    name_pinyin = savedPinyin;
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
            }
        }
        return name_shouzimu;
    }


    public int getCallToCall() {
        return callToCall;
    }

    public void setCallToCall(int callToCall) {
        this.callToCall = callToCall;
    }

    /**
     * Like the other String getters below, this returns "" in place of null.
     */
    public String getCallDuration() {
        if(callDuration==null){
            return "";
        }else{
            return callDuration;
        }
    }

    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    public String getContactId() {
        if(contactId==null){
            return "";
        }else{
            return contactId;
        }
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        if(contactName==null){
            return "";
        }else{
            return contactName;
        }
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public String getAttribution() {
        if(attribution==null){
            return "";
        }else{
            return attribution;
        }
    }

    public void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    public String getId() {
        if(id==null){
            return "";
        }else{
            return id;
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContactPhone() {
        if(contactPhone==null){
            return "";
        }else{
            return contactPhone;
        }
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getUserId() {
        if(userId==null){
            return "";
        }else{
            return userId;
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCallTime() {
        if(callTime==null){
            return "";
        }else{
            return callTime;
        }
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    // Appends the phone keypad digits of each letter to name_pinyin
    public String getNumber(String s) {
        // Each lowercase letter a to z adds exactly one digit because the groups don't overlap;
        // uppercase letters, digits and any other character add nothing, so "li3" appends 54.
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
        // The digits exist only in name_pinyin; this return value is always "".
        return "";

    }

}
