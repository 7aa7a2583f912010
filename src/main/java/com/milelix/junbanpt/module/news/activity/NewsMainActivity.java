package com.milelix.junbanpt.module.news.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.news.adapter.TabFragmentAdapter;
import com.milelix.junbanpt.module.news.bean.QueryNewsTypeListBean;
import com.milelix.junbanpt.module.news.fragment.NewsFragment;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;

/**
 * News home: one tab of news per classification, "推荐" (the recommended news) first, and a
 * search entry. Each tab is a NewsFragment, which reads the classification of the page being
 * shown from getClassificationCode when it loads.
 */
public class NewsMainActivity extends BaseActivity {
    /**
     * Code of the classification whose page is being shown ("recommend" for the first tab).
     */
    public String getClassificationCode = "recommend";

    private final List<String> codes = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private TabLayout tablayout;
    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_main;
    }

    @Override
    public void initView() {
        ImageView ivBack = findViewById(R.id.iv_back);
        LinearLayout llSearch = findViewById(R.id.ll_search);
        tablayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewPager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewsMainActivity.this, NewsSearchActivity.class));
            }
        });
    }

    @Override
    public void initLoad() {
        codes.clear();
        names.clear();
        codes.add("recommend");
        names.add("推荐");
        RetrofitManager.sendGetRequest(Constant.QUERYNEWSTYPELIST, QueryNewsTypeListBean.class, new RetrofitManager.AbstractResultHandler<QueryNewsTypeListBean>(this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(QueryNewsTypeListBean bean) {
                if (bean.getCode() == 1 && bean.getData() != null) {
                    for (QueryNewsTypeListBean.Data data : bean.getData()) {
                        codes.add(data.getClassificationCode());
                        names.add(data.getClassificationName());
                    }
                }
                setPages();
            }

            @Override
            public void onAfterFailure() {
                // The recommended news do not need the classifications.
                setPages();
            }
        });
    }

    private void setPages() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            fragments.add(new NewsFragment());
        }
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new TabFragmentAdapter(fragments, names.toArray(new String[0]), getSupportFragmentManager(), this) {
            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Marking the page visible makes it load, so its classification is set first.
                getClassificationCode = codes.get(position);
                super.setPrimaryItem(container, position, object);
            }
        });
        tablayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Jzvd.releaseAllVideos();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
