/*
 * Full-screen pager for a list of image and video URLs that arrives in a sticky ImageEvent instead
 * of the intent. onCreate finds the views and registers with EventBus; onEvent then takes the
 * list, opens the page given by the "position" extra and sets the "n/total" counter. The adapter
 * builds one FrameLayout page per URL (video player, image with a save button, or plain image) and
 * starts a page's video when it becomes primary. onPause releases all players, and back first lets
 * the video player handle the press.
 */
package com.milelix.junbanpt.module.web;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.util.SaveImageOrFileUtils;
import com.milelix.junbanpt.module.news.utils.MyJzvdStd;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowImageActivity extends AppCompatActivity {
    HackyViewPager mViewPager;
    /**
     * Replaced wholesale by the event's list; the adapter and page counter both read this field.
     */
    List<String> list = new ArrayList<>();
    private LinearLayout iv;
    private TextView tv;
    /**
     * Starting page from the "position" extra, 0 when absent.
     */
    int positon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_image);
        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);

        iv = (LinearLayout) findViewById(R.id.close);
        tv = findViewById(R.id.tv);

        // Registration comes after the view lookups because a pending sticky event can be
        // delivered right away, and onEvent uses mViewPager and tv.
        EventBus.getDefault().register(this);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: page index 2 of 5 reads "3/5".
                tv.setText(position + 1 + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so an event posted before this activity started still arrives; events of any other
     * type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ImageEvent event) {
        if ("showImage".equals(event.type)) {
            list = event.imageBeans;
            // The page number comes from the intent, the list from the event; e.g. position 1 with
            // 4 URLs opens the second page and shows "2/4".
            positon = getIntent().getIntExtra("position", 0);
            mViewPager.setAdapter(new SamplePagerAdapter());
            // Called after setAdapter, since the pager can only select a page once it has an
            // adapter.
            mViewPager.setCurrentItem(positon);
            tv.setText(positon + 1 + "/" + list.size());
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles back, for example by leaving fullscreen, the activity stays
        // open.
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

    /**
     * Each page is a FrameLayout that is both added to the container and returned as the page key,
     * so isViewFromObject compares by identity.
     */
    private class SamplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Page last made primary; the check below keeps startVideo to once per page switch even
         * though the pager calls setPrimaryItem repeatedly.
         */
        ViewGroup currentShowView;

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {

            LogUtils.i("viewpageraaa", "当前切换到" + position);

            //判空，用于定位当前加载的View和上一个View
            if (object instanceof ViewGroup) {
                //当前加载的和上一个显示的不是同一个View
                if (currentShowView != object) {
                    currentShowView = (ViewGroup) object;
                    //判空
                    if (currentShowView != null) {
                        //是否有视频
                        boolean haveJzvd = false;

                        // Only direct children are checked, which suffices because instantiateItem
                        // places the MyJzvdStd directly in the page's FrameLayout.
                        for (int i = 0; i < currentShowView.getChildCount(); i++) {
                            View view = currentShowView.getChildAt(i);
                            //是否是Jzvd的子类
                            if (view instanceof MyJzvdStd) {
                                //如果是，直接开始播放
                                LogUtils.i("viewpageraaa", "第" + position + "个有视频");
                                ((MyJzvdStd) view).startVideo();
                                haveJzvd = true;
                            }
                        }
                        //如果没有视频，默认从之前播放进度播放
                        if (!haveJzvd) {
                            MyJzvdStd.goOnPlayOnPause();
                        }
                    }
                }
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {

            // Page type is chosen by substring: a URL containing ".mp4" anywhere becomes a video,
            // one containing a listed image extension gets a save button, and anything else is a
            // plain image. For example "a/b.jpg?x=1" matches ".jpg".
            String url = list.get(position);
            FrameLayout fr = new FrameLayout(container.getContext());
            fr.setLayoutParams(new ViewGroup.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            //视频类型
            if (url.contains(".mp4")) {
                //创建Jzvd
                MyJzvdStd jzvdStd = new MyJzvdStd(container.getContext());
                //设置视频路径，和标题
                jzvdStd.setUp(url, "");
                //添加Jzvd
                fr.addView(jzvdStd, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                //添加View
                container.addView(fr, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                //图片类型
            } else if (url.contains(".png") || url.contains(".jpg") || url.contains(".PNG") || url.contains(".JPG") || url.contains(".JPEG") || url.contains(".jpeg")) { //直接创建PhotoView
                PhotoView photoView = new PhotoView(container.getContext());
                //加载图片
                Glide.with(ShowImageActivity.this)
                        .load(list.get(position))
                        .into(photoView);
                //添加View
                fr.addView(photoView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                //保存图片按钮
                TextView tv = new TextView(container.getContext());
                tv.setText("保存图片");

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                // The button sits 10dp from the bottom-right corner, with dp converted to pixels.
                params.setMargins(0, 0, DensityUtil.dp2px(10), DensityUtil.dp2px(10));
                tv.setLayoutParams(params);
                tv.setTextSize(14);
                tv.setTextColor(ContextCompat.getColor(container.getContext(), R.color.white));
                tv.setBackgroundResource(R.drawable.bg_color_00000000_2dp);
                tv.setPadding(DensityUtil.dp2px(12), DensityUtil.dp2px(5), DensityUtil.dp2px(12), DensityUtil.dp2px(5));
                // Saves the URL at this page's position, captured when the page was built.
                tv.setOnClickListener(v -> {
                    SaveImageOrFileUtils.saveImage(list.get(position), ShowImageActivity.this);
                });
                fr.addView(tv);
                container.addView(fr, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            } else {
                PhotoView photoView = new PhotoView(container.getContext());
                Glide.with(ShowImageActivity.this)
                        .load(url)
                        .into(photoView);
                fr.addView(photoView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                container.addView(fr, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            return fr;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the FrameLayout returned by instantiateItem, so removing it drops the
            // whole page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
