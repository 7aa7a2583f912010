/*
 * Runs a three-page swipe guide whose buttons either start the login flow or open
 * NetPhonePermisActivity. initLoad inflates one view per page, and MyPagerAdapter1 attaches and
 * detaches those same views as the pager needs them. A page change listener sets which buttons
 * show on each page. The back key is swallowed, and the screen also closes when a matching
 * MessageEvent is posted on the main thread.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.fragment.MineFragment;
import com.milelix.junbanpt.utils.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.view)
    ViewPager view;
    @BindView(R.id.ivClick)
    ImageView ivClick;
    @BindView(R.id.ivClick1)
    ImageView ivClick1;
    @BindView(R.id.ivClick2)
    ImageView ivClick2;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @OnClick({R.id.ivClick,R.id.ivClick1, R.id.ivClick2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClick:
            case R.id.ivClick1:
                // ivClick and ivClick1 start login and close the guide. ivClick2 opens
                // NetPhonePermisActivity and leaves the guide in place under it.
                MineFragment.loginNoPop(this);
                finish();
                break;
            case R.id.ivClick2:
                startActivity(new Intent(context, NetPhonePermisActivity.class));
                break;

                default:
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only an event whose type equals this exact string closes the guide; any other type is
        // ignored.
        if (event.getType().equals("登录成功结束当前页")) {
            finish();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    private ArrayList<Integer> listPath = new ArrayList<>();

    @Override
    public void initView() {

    }

    MyPagerAdapter1 mpagerAdapter;

    @Override
    public void initLoad() {
        listPath.add(R.mipmap.guide1);
        listPath.add(R.mipmap.guide2);
        listPath.add(R.mipmap.guide3);

        LayoutInflater p = LayoutInflater.from(this);

        View v1 = p.inflate(R.layout.viewpager02, null);
        View v2 = p.inflate(R.layout.viewpager03, null);
        View v3 = p.inflate(R.layout.viewpager04, null);


        views.add(v1);
        views.add(v2);
        views.add(v3);

        mpagerAdapter = new MyPagerAdapter1(views);
        view.setAdapter(mpagerAdapter);
        view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // This listener is not called for the initial page, so before the first swipe the
                // buttons keep the visibility set in the layout. Page 0 hides both buttons, page 1
                // shows only ivClick2, and page 2 shows only ivClick1.
                if (arg0 == 0) {
                    ivClick1.setVisibility(View.GONE);
                    ivClick2.setVisibility(View.GONE);
                } else if (arg0 == 1) {
                    ivClick1.setVisibility(View.GONE);
                    ivClick2.setVisibility(View.VISIBLE);
                } else if (arg0 == 2) {
                    ivClick1.setVisibility(View.VISIBLE);
                    ivClick2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    private ArrayList<View> views = new ArrayList<>();


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is swallowed on the guide screens
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Consuming both the key-down and key-up events means the back key never reaches the
            // activity, so the guide is left through its buttons or the event.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Serves a fixed list of views that were inflated in advance. Each view is its own page key,
     * so isViewFromObject is an identity check.
     */
    public class MyPagerAdapter1 extends PagerAdapter {
        private ArrayList<View> viewLists;

        public MyPagerAdapter1(ArrayList<View> view) {
            this.viewLists = view;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so this relies on destroyItem having removed the
            // view before the pager asks for the same position again.
            container.addView(viewLists.get(position));
            return viewLists.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewLists.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


    }
}
