package com.milelix.junbanpt.module.Property.utils;

import com.milelix.junbanpt.module.Property.bean.GetAddressBean;

import java.util.Comparator;

/**
 * Orders the provinces of the region picker as its letter headers list them: by index letter
 * A..Z with '#' last, then by pinyin, ignoring case. PinyinComparatorAddress1 and 2 order the
 * cities and districts the same way.
 */
public class PinyinComparatorAddress implements Comparator<GetAddressBean.Region> {

    @Override
    public int compare(GetAddressBean.Region o1, GetAddressBean.Region o2) {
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
