/*
 * Shows a group's announcement. The group comes from the "groupInfo" intent extra, and the latest
 * notice is fetched from the server. initView must run before initLoad, because initLoad reads the
 * group set there. initLoad decides whether the edit entry (tvLocation) or the llIsGone section is
 * visible, loads the group portrait and then requests the notice. Tapping the edit entry opens
 * SetGroupAnnouncementActivity for the same group. The announcement-update event replaces the
 * shown content directly.
 */
package com.milelix.junbanpt.im.group;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.GroupBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.imageloader.ImageLoaderManager;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupAnnouncementLookActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private GroupInfo groupInfo;


    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvLocation = findViewById(R.id.tv_location);
        rl = findViewById(R.id.rl);

        ivBack.setOnClickListener(this);
        tvLocation.setOnClickListener(this);

        // finish() does not leave the method, so the view lookups below still run when the extra
        // is absent.
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        if (groupInfo == null) {
            finish();
        }
        ivHeaderIcon = findViewById(R.id.ivHeaderIcon);
        tvName = findViewById(R.id.tvName);
        tvTime = findViewById(R.id.tvTime);
        tvContent = findViewById(R.id.tvContent);
        llIsGone = findViewById(R.id.llIsGone);
    }

    private RelativeLayout rl;
    private ImageView ivHeaderIcon;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvContent;
    private LinearLayout llIsGone;
    private TextView tvLocation;

    @Override
    public void initLoad() {
        GroupViewModel groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);

        // The current user is identified by the "imUserId" value in SpUtils, with an empty-string
        // default.
        GroupMember groupMember = groupViewModel.getGroupMember(groupInfo.target, SpUtils.getString(context, "imUserId", ""));
        // In a managed group, only members whose type value is 1 or 2 get the edit entry. Example:
        // a member with type value 0 sees llIsGone and no edit entry. In an unmanaged group,
        // everyone gets the edit entry.
        if (groupInfo.isManagerGroup) {


            if (groupMember.type.value() == 2 || groupMember.type.value() == 1) {
                llIsGone.setVisibility(View.GONE);
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                llIsGone.setVisibility(View.VISIBLE);
                tvLocation.setVisibility(View.GONE);
            }


        } else {
            llIsGone.setVisibility(View.GONE);
            tvLocation.setVisibility(View.VISIBLE);
        }
        ImageLoaderManager.loadCircleImage(context, groupInfo.portrait, ivHeaderIcon);
        load();
    }

    private void load() {
        // The group's target id is appended to the query path. The reply is applied on return
        // without blocking initLoad.
        RetrofitManager.sendGetRequest(CommonService.queryByGroupId + groupInfo.target, GroupBean.class, new RetrofitManager.AbstractResultHandler<GroupBean>(this) {
            @Override
            public void onResult(GroupBean bean) {
                // Each field is set only when non-empty, so missing values leave whatever text the
                // layout already shows.
                if (bean.getCode() == 1) {
                    if (!TextUtils.isEmpty(bean.getData().getPublishTime()))
                        tvTime.setText(bean.getData().getPublishTime());
                    if (!TextUtils.isEmpty(bean.getData().getPublishUserId()))
                        tvName.setText(bean.getData().getPublishUserId());
                    if (!TextUtils.isEmpty(bean.getData().getNoticeContent()))
                        tvContent.setText(bean.getData().getNoticeContent());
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


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_announcement_look;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_location:
                Intent intent = new Intent(context, SetGroupAnnouncementActivity.class);
                // The same GroupInfo object is passed on, so the editor works on the group shown
                // here.
                intent.putExtra("groupInfo", groupInfo);
                startActivity(intent);
                break;
        }
    }

    /**
     * Handled on the main thread. Only the announcement-update type is acted on, and any other
     * event type is ignored here.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getType()) {
            case "群公告更新":
                // Shows the event's text immediately without asking the server again, so the time
                // and name views keep their earlier values.
                tvContent.setText(event.getContect());
                break;
        }

    }
}
