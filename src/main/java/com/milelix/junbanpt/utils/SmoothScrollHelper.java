package com.milelix.junbanpt.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Links a content list to its title list. While the user scrolls the content, the first visible
 * position is reported through onChangeTitle(int); moveToPosition scrolls an item to the top, and
 * when that scroll settles onChangeTitle() is called and title changes are allowed again.
 */
public class SmoothScrollHelper {

    public interface ClickChangeTitleListener {
        void onChangeTitle();

        void onChangeTitle(int childPosition);
    }

    /**
     * Cleared by a caller that has already selected the title itself, so the scroll that follows
     * does not move the selection.
     */
    public boolean allowTitleChange = true;
    private final RecyclerView recyclerView;
    private ClickChangeTitleListener listener;
    private boolean moving;

    public SmoothScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    allowTitleChange = true;
                    moving = false;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && moving) {
                    moving = false;
                    allowTitleChange = true;
                    if (listener != null) {
                        listener.onChangeTitle();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (!allowTitleChange || listener == null) {
                    return;
                }
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                    if (first != RecyclerView.NO_POSITION) {
                        listener.onChangeTitle(first);
                    }
                }
            }
        });
    }

    public void setChangeTitleListener(ClickChangeTitleListener listener) {
        this.listener = listener;
    }

    /**
     * Smoothly scrolls so the item at position sits at the top of the list.
     */
    public void moveToPosition(int position) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null || position < 0) {
            return;
        }
        moving = true;
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected void onStop() {
                super.onStop();
                if (moving && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    moving = false;
                    allowTitleChange = true;
                    if (listener != null) {
                        listener.onChangeTitle();
                    }
                }
            }
        };
        scroller.setTargetPosition(position);
        lm.startSmoothScroll(scroller);
    }
}
