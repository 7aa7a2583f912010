/*
 * Shows another user's profile. Header fields come from one GET request, and the follow button
 * posts a follow or unfollow request and then reloads the profile. A two-page pager holds the
 * user's videos and liked videos. initView reads the target user id from the intent, records a
 * visit, starts the profile load and builds the pager. dataBean stays null until a profile
 * response with code 1 arrives, and the follow button does nothing before then. Tab counts arrive
 * separately as message events and are written into the tab labels.
 */
package com.milelix.junbanpt.module.video.activity;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.utils.MyFragmentPagerAdapter;
import com.milelix.junbanpt.module.video.bean.OperationSuccessBean;
import com.milelix.junbanpt.module.video.bean.VideoOtherUserInfoBean;
import com.milelix.junbanpt.module.video.fragment.UserVideoFragment;
import com.milelix.junbanpt.module.video.fragment.UserVideoLikeFragment;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPersonActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_header_icon)
    CircleImageView iv_header_icon;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.rl_mine)
    RelativeLayout rl_mine;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.iv_mine)
    ImageView iv_mine;
    @BindView(R.id.rl_like)
    RelativeLayout rl_like;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    private List<Fragment> fragmentList;
    private VideoOtherUserInfoBean.DataBean dataBean;
    /**
     * Public and filled from the "userId" intent extra; getOtherUserInfo and the reload after
     * following both use it.
     */
    public String userId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_person;
    }

    @Override
    public void initView() {

        userId = getIntent().getStringExtra("userId");

        // Compared against the logged-in id stored in preferences, so the follow button is hidden
        // on one's own profile.
        if (userId.equals(SpUtils.getString(context, "userId", ""))) {
            tv_edit.setVisibility(View.GONE);
        } else {
            tv_edit.setVisibility(View.VISIBLE);
        }

        // Visit recording and profile loading both start before the pager exists; their results
        // arrive later on their handlers.
        addVisitor();
        getOtherUserInfo(userId);

        fragmentList = new ArrayList<>();
        UserVideoFragment userVideoFragment = new UserVideoFragment();
        UserVideoLikeFragment userVideoLikeFragment = new UserVideoLikeFragment();
        // The order matters: page 0 is the videos fragment and page 1 the liked fragment, which is
        // what the rl_mine and rl_like clicks and setSelectPager assume.
        fragmentList.add(userVideoFragment);
        fragmentList.add(userVideoLikeFragment);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter viewPagerAdapter = new MyFragmentPagerAdapter(supportFragmentManager, fragmentList);
        view_pager.setAdapter(viewPagerAdapter);
        view_pager.setCurrentItem(0);
        // A swipe and a setCurrentItem call from a tab click both end in setSelectPager, which
        // keeps the indicator images in step with the visible page.
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setSelectPager(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // The event content is the count shown in brackets; content 12 gives the label 作品(12).
        if (event.getType().equals("video-total")) {
            tv_mine.setText("作品(" + event.getContect() + ")");
        }
        if (event.getType().equals("video-like-total")) {
            tv_like.setText("喜欢(" + event.getContect() + ")");
        }
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.iv_back, R.id.rl_mine, R.id.tv_edit, R.id.rl_like})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_mine:
                view_pager.setCurrentItem(0);
                break;
            case R.id.rl_like:
                view_pager.setCurrentItem(1);
                break;
            case R.id.tv_edit:
                if (dataBean == null) {
                    break;
                }
                // The action is chosen from the button's current label, which getOtherUserInfo
                // sets from the relation type. 关注 sends a follow request, and any other label
                // sends an unfollow.
                if (tv_edit.getText().toString().equals("关注")) {
                    followUser(true, dataBean.userId);
                } else {
                    followUser(false, dataBean.userId);
                }
                break;
        }
    }

    /**
     * Index 0 shows the videos indicator and hides the likes one, and index 1 does the reverse.
     * Any other index leaves both unchanged.
     */
    private void setSelectPager(int i) {
        if (i == 0) {
            iv_mine.setVisibility(View.VISIBLE);
            iv_like.setVisibility(View.INVISIBLE);
        } else if (i == 1) {
            iv_mine.setVisibility(View.INVISIBLE);
            iv_like.setVisibility(View.VISIBLE);
        }
    }

    private void getOtherUserInfo(String userId) {
        RetrofitManager.sendGetRequest(CommonService.getOtherUserInfo + "?userId=" + userId, VideoOtherUserInfoBean.class,
                new RetrofitManager.AbstractResultHandler<VideoOtherUserInfoBean>(context) {
                    @Override
                    public void onResult(VideoOtherUserInfoBean data) {
                        // Only code 1 updates the page; other codes leave the previous profile and
                        // dataBean in place.
                        if (data.code == 1) {
                            dataBean = data.data;

                            Glide.with(context).load(dataBean.avatarPath).into(iv_header_icon);

                            // The trailing space is a placeholder that the sex icon replaces. For
                            // the name "Ann" the string is "Ann " with length 4, and the span
                            // covers index 3 to 4.
                            SpannableString spannableString = new SpannableString(dataBean.name + " ");
                            Drawable drawable = null;
                            // Sex 1 picks the man icon; every other value picks the woman icon.
                            if (dataBean.sex == 1) {
                                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_mine_man_new);
                            } else {
                                drawable = ContextCompat.getDrawable(context, R.mipmap.icon_mine_woman_new);
                            }
                            // An ImageSpan draws its drawable within the drawable's bounds, so the
                            // bounds are set to the icon's natural size before wrapping it.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                            spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_name.setText(spannableString);

                            tv_description.setText(dataBean.motto);
                            // Concatenating with an empty string passes a String, because setText
                            // with an int would be read as a resource id.
                            tv_zan.setText(dataBean.likeNum + "");
                            tv_fans.setText(dataBean.fansNum + "");
                            tv_guanzhu.setText(dataBean.followNum + "");

                            // Types 2 and 3 both show the followed label, and type 1 shows the
                            // follow label. Any other value leaves the button text as it was.
                            if ("2".equals(dataBean.type) || "3".equals(dataBean.type)) {
                                tv_edit.setText("已关注");
                            } else if ("1".equals(dataBean.type)) {
                                tv_edit.setText("关注");
                            }
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    private void followUser(boolean follow, String followUserId) {
        Map<String, Object> map = new HashMap<>();
        // One method covers both directions: the flag picks the endpoint, and the JSON body with
        // followUserId is the same for both.
        String url = follow ? CommonService.followUser : CommonService.unfollowUser;
        map.put("followUserId", followUserId);
        RetrofitManager.sendPostRequestJson(url, map, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onResult(OperationSuccessBean data) {
                        if (data.code == 1) {
                            // Instead of flipping the label locally, a successful change reloads
                            // the whole profile, so the label and counts are redrawn from the
                            // server's answer.
                            getOtherUserInfo(userId);
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Posts the viewed user's id and the current user's id so the visit is recorded; the response
     * is ignored.
     */
    private void addVisitor() {
        Map<String, Object> map = new HashMap<>();
        map.put("viewUserId", userId);
        map.put("userId", SpUtils.getString(context, "userId", ""));
        RetrofitManager.sendPostRequestJson(CommonService.addVisitor, map, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onResult(OperationSuccessBean data) {

                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    private void replaceStr(TextView tv, String content) {

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        CharSequence charSequence = Html.fromHtml("<html><body>" + content + "</body></html>");

        spannable.append(charSequence);
        Drawable drawable;
        if (SpUtils.get(context, "sex", "").equals("0")) {
            drawable = getResources().getDrawable(R.mipmap.icon_mine_man_new);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_mine_woman_new);
        }

        drawable.setBounds((int) tv.getTextSize(),
                0,
                drawable.getIntrinsicWidth() + (int) tv.getTextSize(),
                drawable.getIntrinsicHeight());
        spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_CENTER),
                spannable.length() - 2,
                spannable.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //然后在TextView中设置
        tv.setText(spannable);
        tv.setGravity(Gravity.CENTER_VERTICAL);
    }

}
