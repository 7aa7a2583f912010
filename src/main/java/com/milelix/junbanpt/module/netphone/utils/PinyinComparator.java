package com.milelix.junbanpt.module.netphone.utils;

import com.milelix.junbanpt.module.netphone.bean.ContactBean;

import java.util.Comparator;

/**
 * Orders contacts as the side bar lists them: by index letter A..Z with '#' (names that do not
 * start with a letter) last, then by pinyin, ignoring case.
 */
public class PinyinComparator implements Comparator<ContactBean> {

    @Override
    public int compare(ContactBean o1, ContactBean o2) {
        char c1 = o1.getFirstChar();
        char c2 = o2.getFirstChar();
        if (c1 != c2) {
            if (c1 == '#') {
                return 1;
            }
            if (c2 == '#') {
                return -1;
            }
            return c1 - c2;
        }
        return o1.getPinyin().compareToIgnoreCase(o2.getPinyin());
    }
}
