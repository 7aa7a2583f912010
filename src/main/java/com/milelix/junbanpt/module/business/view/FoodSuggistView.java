/*
 * A bottom-sheet overlay that lists suggested dishes beside a health summary. It starts hidden.
 * open() shows the dim background and slides the content panel in, and close() hides the
 * background and slides the panel out; the panel and the view become GONE only when that slide-out
 * ends. updateData loads the dish list, refresh copies cart quantities onto the dishes, and
 * healthData switches between showing a tip with health tags and showing a prompt whose button
 * opens the health screen.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.module.ai.utils.ScreenUtils;
import com.milelix.junbanpt.module.business.activity.HealthMainActivity;
import com.milelix.junbanpt.module.business.adapter.HealthTagAdapter;
import com.milelix.junbanpt.module.business.adapter.ShopMenuContentAdapter;
import com.milelix.junbanpt.module.business.bean.HealthDetailBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.vm.ShopCarHelper;
import com.milelix.junbanpt.module.business.vm.ShopMenuContentHelper;
import com.milelix.junbanpt.view.FoodTagFlowLayout;

import java.util.List;

/**
 * @Description:  美食建议view
 */
public class FoodSuggistView extends FrameLayout {

    private Context context;
    private Animation openAnim, closeAnim;
    private View grayBg;
    private ConstraintLayout contentCl;
    private ImageView close;
    public TextView suggistTip, suggistTip2, suggistTipContent, create;
    FoodTagFlowLayout suggistHealthTagFlow;

    private RecyclerView recyclerView;
    private ShopMenuContentAdapter adapter;

    private ShopCarHelper shopCarHelper = ShopCarHelper.getInstance();
    private ShopMenuContentHelper contentHelper = ShopMenuContentHelper.getInstance();

    public List<StoreFoodListBean> suggistDatas;

    public FoodSuggistView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FoodSuggistView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.view_foodsuggist, this);
        close = view.findViewById(R.id.close);
        grayBg = view.findViewById(R.id.grayBg);
        suggistTip = view.findViewById(R.id.suggistTip);
        suggistTip2 = view.findViewById(R.id.suggistTip2);
        suggistTipContent = view.findViewById(R.id.suggistTipContent);
        suggistHealthTagFlow = view.findViewById(R.id.suggistHealthTagFlow);
        create = view.findViewById(R.id.create);
        contentCl = view.findViewById(R.id.contentCl);
        recyclerView = view.findViewById(R.id.suggistRecycler);

        // The panel height is fixed at 68% of the screen height, so a 2000 px tall screen gives
        // 1360 px.
        contentCl.getLayoutParams().height = (int) (ScreenUtils.getScreenHeight(context) * 0.68);
        grayBg.setVisibility(GONE);
        contentCl.setVisibility(GONE);
        // The view starts fully hidden, and open() relies on this visibility to decide whether to
        // act.
        this.setVisibility(GONE);
        openAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
        closeAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_out);
        // Hiding waits for the end of the slide-out so the animation stays visible; until then the
        // view is still VISIBLE, so open() called during the close animation returns without doing
        // anything.
        closeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentCl.setVisibility(GONE);
                FoodSuggistView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        create.setOnClickListener(v -> {
            // Launches the health screen and then slides this sheet away.
            context.startActivity(new Intent(context, HealthMainActivity.class));
            close();
        });
        // swallow clicks on the dimmed background
        grayBg.setOnClickListener(v -> {

        });
        close.setOnClickListener(v -> close());

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is built without listeners; setListener attaches them later.
        adapter = new ShopMenuContentAdapter(context, null, null);
        recyclerView.setAdapter(adapter);
    }

    public void updateData(List<StoreFoodListBean> datas) {
        // The same list is kept as suggistDatas and handed to the adapter, so changes to the items
        // made in refresh show up through either reference.
        suggistDatas = datas;
        adapter.setDatas(datas);
    }

    public void healthData(HealthDetailBean.DataDTO data, List<String> explains, String tip) {
        // Non-null data shows the tip text and a tag flow built from explains; null data hides the
        // first tip and shows the second tip and the create button instead.
        if (data != null) {
            suggistTipContent.setVisibility(VISIBLE);
            suggistTip.setVisibility(VISIBLE);
            suggistHealthTagFlow.setVisibility(VISIBLE);
            suggistTipContent.setText(tip);
            HealthTagAdapter mAdapter = new HealthTagAdapter(context, explains);
            suggistHealthTagFlow.setAdapter(mAdapter);
        } else {
            suggistTip.setVisibility(GONE);
            suggistTip2.setVisibility(VISIBLE);
            create.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets every listed dish's count to 0, then copies the count from any cart entry whose sku id
     * equals the dish id; a cart of [{sku 7, count 2}] gives dish 7 count 2 and all others 0, and
     * when ids repeat the last match wins. With an empty cart the method returns at once and
     * leaves the counts untouched.
     */
    public void refresh(List<ShopCarContentBean> carList) {
        if (carList.size() > 0) {
            List<StoreFoodListBean> datas = adapter.getList();
            for (StoreFoodListBean foodBean : datas) {
                foodBean.setCount(0);
                for (ShopCarContentBean bean : carList) {
                    if (bean.getSkuId().equals(foodBean.getId())) {
                        foodBean.setCount(bean.getSkuCount());
                    }
                }
            }
            adapter.setDatas(datas);
        }
    }

    public void setListener(BaseAdapter.OnItemClickListener onItemClickListener, ShopCarAddView.EditShopCarListener editShopCarListener) {
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setEditShopCarListener(editShopCarListener);
    }

    public void open() {
        // Returning early while visible keeps repeated calls from restarting the slide-in.
        if (this.getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        grayBg.setVisibility(VISIBLE);
        contentCl.setVisibility(VISIBLE);
        contentCl.startAnimation(openAnim);
    }

    public void close() {
        // The background disappears at once, while the panel and the view are hidden by the close
        // animation's end callback.
        grayBg.setVisibility(GONE);
        contentCl.startAnimation(closeAnim);
    }

}
