/*
 * Orders languages by their sort letter in String order, so "B" precedes "K". Entries under "#"
 * come after every lettered one, and equal letters tie.
 */
package com.milelix.junbanpt.module.ai.translate;

import com.milelix.junbanpt.module.ai.bean.LanguageListBean;

import java.util.Comparator;

/**
 * Orders languages by their index letter A-Z, those under "#" last.
 */
public class PinyinLanComparator implements Comparator<LanguageListBean.DataBean> {

    @Override
    public int compare(LanguageListBean.DataBean o1, LanguageListBean.DataBean o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        if (l1.equals(l2)) {
            return 0;
        }
        if (l1.equals("#")) {
            return 1;
        }
        if (l2.equals("#")) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
