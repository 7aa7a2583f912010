package com.milelix.junbanpt.im.conversation.adapter;

import android.content.Context;

import com.milelix.junbanpt.im.bean.PickContactBean;
import com.milelix.junbanpt.im.conversation.forward.pick.PicknewContactAdapter;

import java.util.List;

/**
 * The contact list of "start a chat / create a group": the same picking list as PicknewContactAdapter.
 */
public class CreateContactAdapter extends PicknewContactAdapter {

    public CreateContactAdapter(List<PickContactBean.DataBean> data, Context context, boolean isUserCard) {
        super(data, context, isUserCard);
    }
}
