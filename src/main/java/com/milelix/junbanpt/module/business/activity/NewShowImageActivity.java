/*
 * Shows a full-screen pager for a list of image and video URLs. The list arrives as a sticky
 * ImageEvent of type "newShowImage", not through the intent. That event sets the adapter and jumps
 * to the intent's "position", and the page listener keeps the n/total counter current. URLs ending
 * in .mp4 become MyJzvdStd players, and all others become zoomable PhotoViews loaded by Glide.
 * Players are released in onPause, and back is offered to Jzvd first.
 */
package com.milelix.junbanpt.module.business.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.news.utils.MyJzvdStd;
import com.milelix.junbanpt.module.web.ImageEvent;
import com.milelix.junbanpt.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewShowImageActivity extends AppCompatActivity {
    HackyViewPager mViewPager;
    /**
     * Starts empty so the pager has no pages before the event arrives; the event's list then
     * replaces it by reference.
     */
    List<String> list = new ArrayList<>();
    /**
     * Start index from the "position" extra, defaulting to 0.
     */
    int positon;
    private LinearLayout iv;
    private TextView tv;
    /**
     * Made visible when the "isShowShuiye" extra is "yes" and hidden for any other value; when the
     * extra is absent, the layout's own visibility stays.
     */
    private LinearLayout llIsShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_show_image);
        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        llIsShow = findViewById(R.id.llIsShow);
        iv = findViewById(R.id.close);
        tv = findViewById(R.id.tv);
        // Registration comes after all views are found because an already-posted sticky ImageEvent
        // is delivered during register, and its handler uses mViewPager and tv.
        EventBus.getDefault().register(this);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Turns the zero-based position into a one-based label, e.g. index 2 of 5 shows
                // 3/5.
                tv.setText((position + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (getIntent().getStringExtra("isShowShuiye") != null) {
            if (getIntent().getStringExtra("isShowShuiye").equals("yes")) {
                llIsShow.setVisibility(View.VISIBLE);
            } else {
                llIsShow.setVisibility(View.GONE);
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so this activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only if Jzvd does not consume the back press.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ImageEvent imageEvent) {
        // Only "newShowImage" events fill the pager, and the adapter is rebuilt each time one
        // arrives; other types are ignored.
        if ("newShowImage".equals(imageEvent.type)) {

            list = imageEvent.imageBeans;
            positon = getIntent().getIntExtra("position", 0);
            mViewPager.setAdapter(new SamplePagerAdapter());
            // setCurrentItem follows setAdapter so the index refers to the new list, and the
            // counter for the starting page is set directly.
            mViewPager.setCurrentItem(positon);
            tv.setText((positon + 1) + "/" + list.size());
        }
    }

    private class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {


            String url = list.get(position);
            // The page type is chosen by URL suffix. A video on the current page starts as soon as its page is built.
            if (url.endsWith(".mp4")) {
                MyJzvdStd jzvdStdMp3 = new MyJzvdStd(container.getContext());
                jzvdStdMp3.setUp(url, "");
                if (position == mViewPager.getCurrentItem()) {
                    jzvdStdMp3.startVideo();
                }
                // -1 for both width and height is MATCH_PARENT.
                container.addView(jzvdStdMp3, -1, -1);
                return jzvdStdMp3;
            } else if (url.endsWith(".png") || (url.endsWith(".jpg"))
                    || (url.endsWith(".PNG"))
                    || (url.endsWith(".JPG"))
                    || (url.endsWith(".JPEG"))
                    || (url.endsWith(".jpeg"))) {

                // The suffix checks cover png, jpg and jpeg in all-lower or all-upper case; a
                // mixed-case suffix such as .Jpg goes to the last branch, which builds the same
                // PhotoView.
                PhotoView photoView = new PhotoView(container.getContext());
                Glide.with(NewShowImageActivity.this).load(list.get(position))
                        .into(photoView);
                // Now just add PhotoView to ViewPager and return it
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                return photoView;
            } else {
                // Any other URL is still loaded as an image.
                PhotoView photoView = new PhotoView(container.getContext());
                Glide.with(NewShowImageActivity.this).load(url).into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }


        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the view returned by instantiateItem, which is why
            // isViewFromObject can compare by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

}
