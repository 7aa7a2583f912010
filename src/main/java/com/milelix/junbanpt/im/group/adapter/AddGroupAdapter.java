package com.milelix.junbanpt.im.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.bean.PickContactBean;
import com.milelix.junbanpt.im.conversation.forward.pick.PicknewContactAdapter;

import java.util.List;

/**
 * The member picking list of a group (add or remove members, managers): the contact picking list, where a
 * contact that cannot be picked (isShowCate: already a member, the owner ...) shows checked and greyed out.
 */
public class AddGroupAdapter extends PicknewContactAdapter {
    private final List<PickContactBean.DataBean> datas;

    public AddGroupAdapter(List<PickContactBean.DataBean> data, Context context, boolean isUserCard) {
        super(data, context, isUserCard);
        this.datas = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (datas != null && position < datas.size() && datas.get(position).isShowCate()) {
            CheckBox checkBox = view.findViewById(R.id.check);
            checkBox.setChecked(true);
            checkBox.setEnabled(false);
        }
        return view;
    }
}
