/*
 * Pages through a place's photos full screen. onCreate binds the views, builds a PagerAdapter over
 * the photos list, and registers with EventBus last, so the sticky "image" event only reaches
 * onEvent once the adapter, pager and counter exist. onEvent refills photos, jumps to the clamped
 * "position" extra and updates the "n/total" counter, which onPageSelected then keeps current.
 * onDestroy unregisters.
 */
package com.milelix.junbanpt.module.arround;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.bean.ShopEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen album of a nearby place: its photos come in a sticky "image" ShopEvent, and the
 * viewer opens at the "position" extra; swiping pages through them.
 */
public class ImageActivity extends AppCompatActivity {

    private ViewPager vp;
    private TextView tvNum;
    /**
     * Shared by the adapter and onEvent; it is refilled in place so the adapter's count follows
     * it.
     */
    private final List<ArroundPlaceBean.DataBean.PhotosBean> photos = new ArrayList<>();
    private PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arround_image);
        vp = findViewById(R.id.vp);
        tvNum = findViewById(R.id.tv_num);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a new ImageView, and tapping it closes the album just like the back
                // button.
                ImageView imageView = new ImageView(ImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                Glide.with(ImageActivity.this).load(photos.get(position).getUrl())
                        .placeholder(R.mipmap.icon_main_emptey).into(imageView);
                // The returned view doubles as the page key, which is why isViewFromObject
                // compares identity.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes exactly the view that instantiateItem added and returned for this page.
                container.removeView((View) object);
            }
        };
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
        // Registered after everything above, because onEvent uses adapter, vp and tvNum straight
        // away.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered at once on register, as the event was posted before this screen started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShopEvent event) {
        // "shop" events and events without a place are ignored.
        if (!"image".equals(event.getType()) || event.getPhotosBeans() == null) {
            return;
        }
        photos.clear();
        photos.addAll(event.getPhotosBeans().getPhotos());
        adapter.notifyDataSetChanged();
        // Clamped to the photo range: with 5 photos, 9 becomes 4 and -1 becomes 0; with no photos,
        // min gives -1 and max gives 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), photos.size() - 1));
        // false jumps without a scroll animation; showNumber is called directly so the counter is
        // right even when the page stays at 0.
        vp.setCurrentItem(position, false);
        showNumber(position);
    }

    private void showNumber(int position) {
        // Position 2 of 5 shows "3/5"; an empty album shows nothing.
        tvNum.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
