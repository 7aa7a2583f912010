/*
 * Orders contact beans by comparing their pinyin strings with a Collator for the Chinese locale,
 * so a list sorted with it follows pinyin alphabetical order.
 */
package com.milelix.junbanpt.im.conversation.forward.pick;

import com.milelix.junbanpt.im.bean.PickContactBean;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class PinyinCommon implements Comparator<PickContactBean.DataBean>, Serializable {
    Collator cmp = Collator.getInstance(java.util.Locale.CHINESE);
    /**
     * 排序
     */
    @Override
    public int compare(PickContactBean.DataBean o1, PickContactBean.DataBean o2) {
        return cmp.compare(o1.getPinyin(),o2.getPinyin());
    }
}
