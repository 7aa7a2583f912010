/*
 * Switches a three-way header (nearby, all categories, filter) between states. Clicking one label
 * highlights it and resets the other two. DeliciousFoodHomeActivity_ViewBinding injects the
 * labels, arrow icons and indicator images, and routes clicks on the three labels to onClick. The
 * views themselves are the only state, so the last click decides what is shown; initView and
 * initLoad are empty.
 */
package com.milelix.junbanpt.module.deliciousfood.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

//美食home
public class DeliciousFoodHomeActivity extends BaseActivity {

    /**
     * The three labels that receive clicks. The selected one is drawn at size 16 with fake bold,
     * the others at 14 in color_6 without bold.
     */
    @BindView(R.id.delicious_food_home_nearby_tv)
    TextView delicious_food_home_nearby_tv;

    @BindView(R.id.delicious_food_home_all_categories_tv)
    TextView delicious_food_home_all_categories_tv;

    @BindView(R.id.delicious_food_home_filter_tv)
    TextView delicious_food_home_filter_tv;

    /**
     * Arrow icons beside the labels: arrow_up_select_icon marks the selected one and
     * arrow_down_normal_icon marks the others.
     */
    @BindView(R.id.delicious_food_home_nearby_iv)
    ImageView delicious_food_home_nearby_iv;

    @BindView(R.id.delicious_food_home_all_categories_iv)
    ImageView delicious_food_home_all_categories_iv;

    @BindView(R.id.delicious_food_home_filter_iv)
    ImageView delicious_food_home_filter_iv;

    /**
     * Indicator images under the labels. Exactly one is VISIBLE after any click, and the others
     * are INVISIBLE so they still hold their layout space.
     */
    @BindView(R.id.delicious_food_home_select_nearby)
    ImageView delicious_food_home_select_nearby;

    @BindView(R.id.delicious_food_home_select_categories)
    ImageView delicious_food_home_select_categories;

    @BindView(R.id.delicious_food_home_select_filter)
    ImageView delicious_food_home_select_filter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delicious_food_home_activitty;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.delicious_food_home_nearby_tv, R.id.delicious_food_home_all_categories_tv,
            R.id.delicious_food_home_filter_tv})
    @Optional
    public void onClick(View view) {
        // Every case writes all nine views, so the result never depends on which label was
        // selected before. For example, tapping filter after nearby resets nearby's size, colour,
        // bold, arrow and indicator in one pass.
        switch (view.getId()) {
            //附近
            case R.id.delicious_food_home_nearby_tv:
                // setTextSize(float) takes scaled pixels, so 16 and 14 follow the user's font
                // scale.
                delicious_food_home_nearby_tv.setTextSize(16.f);
                // Fake bold is set on the Paint, so the current typeface is kept and the glyphs
                // are emboldened when drawn.
                delicious_food_home_nearby_tv.getPaint().setFakeBoldText(true);
                delicious_food_home_filter_tv.setTextSize(14.f);
                // Only the deselected labels get color_6; no case sets the selected label's
                // colour.
                delicious_food_home_filter_tv.setTextColor(getResources().getColor(R.color.color_6));
                delicious_food_home_filter_tv.getPaint().setFakeBoldText(false);
                delicious_food_home_all_categories_tv.setTextSize(14.f);
                delicious_food_home_all_categories_tv.setTextColor(getResources().getColor(R.color.color_6));
                delicious_food_home_all_categories_tv.getPaint().setFakeBoldText(false);
                delicious_food_home_filter_iv.setBackgroundResource(R.mipmap.arrow_down_normal_icon);
                delicious_food_home_nearby_iv.setBackgroundResource(R.mipmap.arrow_up_select_icon);
                delicious_food_home_all_categories_iv.setBackgroundResource(R.mipmap.arrow_down_normal_icon);
                // INVISIBLE rather than GONE keeps the row from shifting when the selection moves
                // between indicators.
                delicious_food_home_select_nearby.setVisibility(View.VISIBLE);
                delicious_food_home_select_categories.setVisibility(View.INVISIBLE);
                delicious_food_home_select_filter.setVisibility(View.INVISIBLE);
                break;
            //全部分类
            case R.id.delicious_food_home_all_categories_tv:
                // Same pattern as the nearby case, with the all-categories label, arrow and
                // indicator as the selected set.
                delicious_food_home_all_categories_tv.setTextSize(16.f);
                delicious_food_home_all_categories_tv.getPaint().setFakeBoldText(true);
                delicious_food_home_filter_tv.setTextSize(14.f);
                delicious_food_home_filter_tv.setTextColor(getResources().getColor(R.color.color_6));
                delicious_food_home_filter_tv.getPaint().setFakeBoldText(false);
                delicious_food_home_nearby_tv.setTextSize(14.f);
                delicious_food_home_nearby_tv.setTextColor(getResources().getColor(R.color.color_6));
                delicious_food_home_nearby_tv.getPaint().setFakeBoldText(false);
                delicious_food_home_filter_iv.setBackgroundResource(R.mipmap.arrow_down_normal_icon);
                delicious_food_home_nearby_iv.setBackgroundResource(R.mipmap.arrow_down_normal_icon);
                delicious_food_home_all_categories_iv.setBackgroundResource(R.mipmap.arrow_up_select_icon);
                delicious_food_home_select_nearby.setVisibility(View.INVISIBLE);
                delicious_food_home_select_categories.setVisibility(View.VISIBLE);
                delicious_food_home_select_filter.setVisibility(View.INVISIBLE);
                break;
            //筛选
            case R.id.delicious_food_home_filter_tv:
                // Filter case: the same writes again, with the filter label, arrow and indicator
                // as the selected set.
                delicious_food_home_filter_tv.setTextSize(16.f);
                delicious_food_home_filter_tv.getPaint().setFakeBoldText(true);
                delicious_food_home_nearby_tv.setTextSize(14.f);
                delicious_food_home_nearby_tv.setTextColor(getResources().getColor(R.color.color_6));
                delicious_food_home_nearby_tv.getPaint().setFakeBoldText(false);
                delicious_food_home_all_categories_tv.setTextSize(14.f);
                delicious_food_home_all_categories_tv.setTextColor(getResources().getColor(R.color.color_6));
                delicious_food_home_all_categories_tv.getPaint().setFakeBoldText(false);
                delicious_food_home_filter_iv.setBackgroundResource(R.mipmap.arrow_up_select_icon);
                delicious_food_home_nearby_iv.setBackgroundResource(R.mipmap.arrow_down_normal_icon);
                delicious_food_home_all_categories_iv.setBackgroundResource(R.mipmap.arrow_down_normal_icon);
                delicious_food_home_select_nearby.setVisibility(View.INVISIBLE);
                delicious_food_home_select_categories.setVisibility(View.INVISIBLE);
                delicious_food_home_select_filter.setVisibility(View.VISIBLE);
                break;
        }
    }
}
