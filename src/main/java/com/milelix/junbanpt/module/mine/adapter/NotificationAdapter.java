package com.milelix.junbanpt.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.bean.NotificationBean;
import com.milelix.junbanpt.utils.SpUtils;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * One row per notification category. The category code and message id must be non-null, since
 * equals is called on them.
 */
public class NotificationAdapter extends BaseQuickAdapter<NotificationBean.Data, BaseViewHolder> {

    public NotificationAdapter(int layoutResId, List<NotificationBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationBean.Data item) {
        // A new badge is created on every bind and attached to the row's icon.
        QBadgeView badge = new QBadgeView(mContext);
        if (item.getCategoryCode().equals("1")) {
            helper.setImageResource(R.id.ivIcon, R.mipmap.xin10);
            helper.setText(R.id.tvName, "系统通知");
            // Shows a dot when the saved value for this item's id differs from its msgId. If
            // nothing is saved, the default "" counts as unread.
            if(!item.getMsgId().equals("" + SpUtils.get(mContext,item.getId(),""))){
                // A badge number of -1 draws a dot with no count.
                badge.bindTarget(helper.getView(R.id.ivIcon))
                        .setBadgeNumber(-1)
                        .setGravityOffset(13, 0, true);
            }else {
                badge.bindTarget(helper.getView(R.id.ivIcon)).hide(false);
            }
        } else if (item.getCategoryCode().equals("2")) {
            helper.setText(R.id.tvName, "活动通知");
            helper.setImageResource(R.id.ivIcon, R.mipmap.xin11);
            if(!item.getMsgId().equals("" + SpUtils.get(mContext,item.getId(),""))){
                badge.bindTarget(helper.getView(R.id.ivIcon))
                        .setBadgeNumber(-1)
                        .setGravityOffset(13, 0, true);
            }else {
                badge.bindTarget(helper.getView(R.id.ivIcon)).hide(false);
            }

        } else {
            helper.setImageResource(R.id.ivIcon, R.mipmap.xin10);
            helper.setText(R.id.tvName, "系统通知");
            if(!item.getMsgId().equals("" + SpUtils.get(mContext,item.getId(),""))){
                badge.bindTarget(helper.getView(R.id.ivIcon))
                        .setBadgeNumber(-1)
                        .setGravityOffset(13, 0, true);
            }else {
                badge.bindTarget(helper.getView(R.id.ivIcon)).hide(false);
            }
        }
        helper.setText(R.id.tvContact, item.getContent());
    }
}
