/*
 * Equal sort letters compare as 0, so Collections.sort keeps such cities in their input order; the
 * "@" and "#" checks run before the plain String.compareTo fallback, which puts "B" before "C".
 */
package com.milelix.junbanpt.module.city;

import com.milelix.junbanpt.module.city.bean.CityBean;

import java.util.Comparator;

/**
 * 按首字母排序，"@" 排在最前，"#" 排在最后
 */
public class PinyinCityComparator implements Comparator<CityBean.DataBean> {

    @Override
    public int compare(CityBean.DataBean o1, CityBean.DataBean o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
