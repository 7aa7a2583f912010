/*
 * Shows the fragment_other_city layout and carries the same letter-bar and floating-overlay logic
 * as CityFragment. A letter touch moves lv to the section index stored in alphaIndexer, dragging
 * or flinging the list shows the first visible section title, and OverlayThread hides the overlay
 * 700 ms after the last change. The overlay is added to the WindowManager by initOverlay, and
 * mReady guards its use in onScroll. beanList and alphaIndexer must be filled with matching
 * indices before either path can show anything, and the init and loadData hooks have empty bodies.
 */
package com.milelix.junbanpt.module.city;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.city.adapter.CityListAdapter;
import com.milelix.junbanpt.module.city.bean.CityEntity;
import com.milelix.junbanpt.view.LetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherCityFragment extends BaseFragment implements AbsListView.OnScrollListener{
    LetterListView letterListView;
    ListView lv;
    private CityListAdapter adapter;
    private boolean mReady = false;
    private TextView overlay;
    private Handler handler;
    private OverlayThread overlayThread;
    private boolean isScroll = false;
    private List<CityEntity.CityBean> beanList = new ArrayList<>();
    /**
     * Maps a letter to its index in beanList; the letter bar ignores any letter that has no entry.
     */
    private HashMap<String, Integer> alphaIndexer = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_city;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init(View view) {
    }

    private void initListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Clears isScroll so the scroll caused by setSelection does not replace the touched letter,
     * and reposts the hide so the overlay lasts until 700 ms after the last touch.
     */
    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            isScroll = false;
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                // 定位到指定位置
                lv.setSelection(position);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 700);
            }

        }
    }

    private void initData() {

    }


        @Override
        public void onScrollStateChanged (AbsListView view,int scrollState){
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                isScroll = true;
            } else {
                isScroll = false;
            }
        }

        /**
         * Acts only during a user drag or fling and after initOverlay; firstVisibleItem is used as
         * an index into beanList, so the list rows must line up with the sections.
         */
        @Override
        public void onScroll (AbsListView view,int firstVisibleItem, int visibleItemCount,
        int totalItemCount){
            if (!isScroll) {
                return;
            }
            if (mReady) {
                String text = getAlpha(beanList.get(firstVisibleItem).getTitle());
                overlay.setText(text);
                overlay.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                // 延迟后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 700);
            }
        }

        private class OverlayThread implements Runnable {

            @Override
            public void run() {
                overlay.setVisibility(View.GONE);
            }
        }

        /**
         * Adds the overlay as a separate application window that cannot take focus or receive
         * touches, so touches still reach the list; it starts invisible.
         */
        private void initOverlay () {
            mReady = true;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            overlay = (TextView) inflater.inflate(R.layout.overlay, null);
            overlay.setVisibility(View.INVISIBLE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(overlay, lp);
        }

        private String getAlpha (String str){
            return str;
        }
    }
