/*
 * Pairs search text with a makesureAction flag, both set by the constructor and left public, so
 * holders can change them afterwards.
 */
package com.milelix.junbanpt.module.business.bean;

public class SearchContent {
    public String content;
    public boolean makesureAction;

    public SearchContent(String content, boolean makesureAction) {
        this.content = content;
        this.makesureAction = makesureAction;
    }
}
