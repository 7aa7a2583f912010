/*
 * A home-screen fragment that BaseFragment drives through three hooks: getLayoutId names the
 * layout, init fills the city label, and loadData fetches nothing. ButterKnife binds each view
 * field by its id and sends every tap on the listed ids to onViewClicked. That one switch picks
 * the action by view id. The question box and the weather icon both call showAssistant, which
 * sizes the popup from the current display. The news and commute entries start their activities
 * directly.
 */
package com.milelix.junbanpt.module.ai;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.ai.utils.PopAiWindow;
import com.milelix.junbanpt.module.news.activity.NewsMainActivity;
import com.milelix.junbanpt.utils.SpUtils;
import com.youth.banner.Banner;

/**
 * The assistant's home page: the city, a question box that opens the assistant (the weather icon
 * asks it for today's weather), the news entry and the commute entry. The service tiles of other
 * apps' services are shown, but this page opens nothing for them.
 */
public class AIFragment extends BaseFragment {
    /**
     * ButterKnife fills each field from the view with the matching id in fragment_ai_main once the
     * layout is bound, so every id here must exist in that layout.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.iv_law)
    ImageView ivLaw;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ivNewsTi)
    ImageView ivNewsTi;
    @BindView(R.id.iv_provide)
    ImageView ivProvide;
    @BindView(R.id.iv_ring)
    ImageView ivRing;
    @BindView(R.id.ivTongqiti)
    ImageView ivTongqiti;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.iv_weathy)
    ImageView ivWeathy;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_et_search)
    LinearLayout lletSearch;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.nestScroll)
    NestedScrollView nestScroll;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_new)
    RelativeLayout rlNew;
    @BindView(R.id.rl_remind)
    RelativeLayout rlRemind;
    @BindView(R.id.tv_around_life)
    TextView tvAroundLife;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_delicacy)
    TextView tvDelicacy;
    @BindView(R.id.tv_go_on)
    TextView tvGoOn;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.tvlaw)
    TextView tvlaw;
    @BindView(R.id.tv_life)
    TextView tvLife;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_medicine)
    TextView tvMedicine;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_trip)
    TextView tvTrip;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ai_main;
    }

    @Override
    protected void init(View view) {
        // The city is read from SpUtils under the key "city" with "" as the default, so the label
        // stays blank until a city is saved; the cast expects the stored value to be a String.
        tvLocation.setText((String) SpUtils.get(getContext(), "city", ""));
    }

    /**
     * Empty because this page loads nothing beyond the saved city.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Every id listed here reaches the switch, but ids without a case fall to default and do
     * nothing, which is how the service tiles stay inert.
     */
    @OnClick({R.id.tv_call, R.id.tv_scan, R.id.tv_pay, R.id.tv_trip, R.id.tv_medicine, R.id.tv_delicacy, R.id.tv_life,
            R.id.tv_go_on, R.id.ll_list, R.id.tv_service, R.id.tvlaw, R.id.tv_house, R.id.tv_around_life, R.id.rl_new,
            R.id.rl_remind, R.id.iv_provide, R.id.iv_weathy, R.id.iv_ring, R.id.iv_more, R.id.ll_et_search,
            R.id.et_search, R.id.ll_city, R.id.iv_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The search row and the field inside it both open the assistant in "normal" mode with
            // no preset question.
            case R.id.ll_et_search:
            case R.id.et_search:
                showAssistant("normal", "");
                break;
            case R.id.iv_weathy:
                // In "tip" mode the assistant is handed a ready question, here today's weather.
                showAssistant("tip", "今日天气");
                break;
            case R.id.rl_new:
                startActivity(new Intent(getActivity(), NewsMainActivity.class));
                break;
            // The trip tile and the remind row both lead to the same commute screen.
            case R.id.tv_trip:
            case R.id.rl_remind:
                startActivity(new Intent(getActivity(), TakeWorkeActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The assistant popup, as tall as the screen less 300 px (as the main screen shows it).
     */
    private void showAssistant(String type, String content) {
        // Display size is in pixels, so the popup is 300 px shorter than the screen; for a display
        // 1920 px tall the popup is 1620 px. getActivity() must be non-null here, so this runs
        // only while the fragment is attached.
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        new PopAiWindow().popShow(getActivity(), size.y - 300, type, content);
    }
}
