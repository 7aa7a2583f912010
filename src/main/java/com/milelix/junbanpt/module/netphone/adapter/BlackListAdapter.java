/*
 * Backs a list of contacts in which each row shows a nickname, the avatar loaded with Glide, and a
 * checkbox; the nickname highlights the current search key. The per-position checks array and each
 * ContactBean's flag are kept in step by the checkbox change listener and by RefreshChoose1. The
 * Refresh methods swap in a new list and resize checks, keeping earlier flags by position. The
 * choose value decides whether checkboxes show. Clicking a checkbox toggles a separate
 * SparseBooleanArray and posts an EventBus message. Rows are indexed by each bean's first
 * character.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.utils.MessageEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BlackListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Keyed by position and toggled only by checkbox clicks, apart from checks. Absent keys read
     * as false, so the first click on a row stores true.
     */
    private SparseBooleanArray mSelectedPositions  = new SparseBooleanArray();
    private boolean mIsSelectable = false;
    private Context mContext;
    /**
     * One flag per row position, sized to datas; getView restores it onto each freshly inflated
     * checkbox.
     */
    private boolean checks[];
    private List<ContactBean> datas;
    /**
     * A non-empty searchKey turns on highlighting in getView; choose "0" shows checkboxes; choose1
     * "0" selects all in RefreshChoose1.
     */
    String searchKey = "";
    String choose = "";
    String choose1 = "";

    public BlackListAdapter(List<ContactBean> datas, Context context) {
        this.mContext = context;
        this.datas = datas;
        // A null list becomes an empty one, so getCount and the checks array both start at zero.
        if (null == this.datas) {
            this.datas = new ArrayList();
        }
        this.checks = new boolean[this.datas.size()];

    }

    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }


    public void Refresh(List<ContactBean> datas, String searchKey) {
        this.searchKey = searchKey;
        this.datas = datas;
        // Flags carry over by index: Arrays.copyOf keeps the leading entries and either pads with
        // false or truncates. For example, [true,false,true] with a new list of 5 becomes
        // [true,false,true,false,false], so a flag follows a position, not a contact.
        this.checks = Arrays.copyOf(checks, this.datas.size());
        notifyDataSetChanged();
    }

    public void RefreshChoose(List<ContactBean> datas, String choose) {
        this.choose = choose;
        this.datas = datas;
        this.checks = Arrays.copyOf(checks, this.datas.size());
        notifyDataSetChanged();
    }

    public void RefreshChoose1(List<ContactBean> datas, String choose1) {
        this.choose1 = choose1;
        this.datas = datas;
        this.checks = Arrays.copyOf(checks, this.datas.size());
        // Overwrites every flag, in both checks and each bean: true for all rows when choose1 is
        // "0", false otherwise.
        for (int i = 0; i < checks.length; i++) {
            checks[i] = choose1.equals("0");
            datas.get(i).setaBoolean(checks[i]);
        }
        notifyDataSetChanged();
    }

    public Object[] getSections() {
        return null;
    }


    public int getSectionForPosition(int position) {
        return datas.get(position).getFirstChar();
    }

    /**
     * A linear scan returns the first row whose first character equals indexChar, or -1 when none
     * does.
     */
    public int getPositionForSection(int indexChar) {
        for (int i = 0; i < getCount(); i++) {
            int p = datas.get(i).getFirstChar();
            if (p == indexChar) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {

        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so nothing from
        // another row carries over.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_black, null);

        // With a search key, every occurrence in the nickname is wrapped in a green font tag and
        // rendered by Html.fromHtml. For nickname "abcab" and key "ab", both "ab" runs are
        // colored.
        if (TextUtils.isEmpty(searchKey)) {
            ((TextView) view.findViewById(R.id.contact_title)).setText(datas.get(position).getNickName());
        } else {
            ((TextView) view.findViewById(R.id.contact_title)).setText(Html.fromHtml(datas.get(position).getNickName().replace(searchKey, "<font color=\"#1CCF97\">" + searchKey + "</font>")));
        }


        TextView tvHeader = (TextView) view.findViewById(R.id.tvHeader);

        CircleImageView ivHeaderIcon = (CircleImageView) view.findViewById(R.id.ivHeaderIcon);
        ImageView ivMianfei = (ImageView) view.findViewById(R.id.ivMianfei);
        CheckBox chk = view.findViewById(R.id.check);


        ivHeaderIcon.setVisibility(View.VISIBLE);
        tvHeader.setVisibility(View.GONE);
        ivMianfei.setVisibility(View.VISIBLE);

        Glide.with(mContext).load(datas.get(position).getAvatarPath()).into(ivHeaderIcon);

        // This listener is attached before setChecked. So if restoring a flag changes the new
        // checkbox's state, the listener fires and writes that value back to the bean.
        chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                datas.get(position).setaBoolean(isChecked);
                checks[position] = isChecked;
            }
        });

        chk.setChecked(checks[position]);

        chk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles only mSelectedPositions; the checked state itself is recorded by the
                // change listener. The event is posted on every click, whatever the new state.
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                } else {
                    setItemChecked(position, true);
                }
                EventBus.getDefault().post(new MessageEvent("BlackListActivity全选", ""));
            }
        });
        // choose "0" shows the checkboxes. Select-all (choose1 "0") and clearing it set every
        // row's check once, in RefreshChoose1; a row keeps its own check after that.
        if (choose.equals("0")) {
            chk.setVisibility(View.VISIBLE);
        } else {
            chk.setVisibility(View.GONE);
        }
        if (position == datas.size()) {
            searchKey = "";
        }
        return view;
    }
}
