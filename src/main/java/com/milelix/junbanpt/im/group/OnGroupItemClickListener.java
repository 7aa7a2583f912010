/*
 * Callback that receives the GroupInfo of a tapped group.
 */
package com.milelix.junbanpt.im.group;

import cn.wildfirechat.model.GroupInfo;

public interface OnGroupItemClickListener {
    void onGroupClick(GroupInfo groupInfo);
}
