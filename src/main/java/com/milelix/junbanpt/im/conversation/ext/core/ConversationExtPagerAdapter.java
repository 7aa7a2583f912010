/*
 * Splits the extension list into pages of eight, each a ConversationExtPageView wired to the
 * shared click listener. Pages are built on first request and cached by position. destroyItem only
 * detaches a view, so a later instantiateItem reattaches the same object.
 */
package com.milelix.junbanpt.im.conversation.ext.core;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ConversationExtPagerAdapter extends PagerAdapter {
    /**
     * The cache is keyed by page index, and entries are never removed.
     */
    private SparseArray<ConversationExtPageView> pagers = new SparseArray<>();
    private List<ConversationExt> exts;
    private ConversationExtPageView.OnExtViewClickListener listener;

    public ConversationExtPagerAdapter(List<ConversationExt> exts, ConversationExtPageView.OnExtViewClickListener listener) {
        this.exts = exts;
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A cached page is added back as is, so the list must not change while this adapter is in
        // use.
        ConversationExtPageView pageView = pagers.get(position);
        if(pageView == null) {
            pageView = new ConversationExtPageView(container.getContext());
            pageView.setPageIndex(position);
            pageView.setOnExtViewClickListener(listener);

            // 每页显示8个扩展
            int startIndex = position * 8;
            int endIndex = startIndex + 8;
            // The clamp makes the last page partial: with 10 extensions, page 1 takes subList(8,
            // 10), which is two views.
            endIndex = endIndex > exts.size() ? exts.size() : endIndex;
            pageView.updateExtViews(exts.subList(startIndex, endIndex));
            pagers.put(position, pageView);
        }
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Ceiling division: 10 extensions give (10+7)/8 = 2 pages, 8 give 1, and none give 0.
        return exts == null ? 0 : ((exts.size() + 7) / 8);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object that instantiateItem returns.
        return view == object;
    }
}
