/*
 * Backs a ListView of PickContactBean.DataBean contacts, showing each contact's title, phone,
 * JunBan number, avatar, check box and first-letter section headers. It implements SectionIndexer
 * so a side index can jump to the first row with a given first character. The list is replaced
 * through refreshData, Refresh or RefreshChoose. Only the searchKey passed to Refresh changes
 * rendering: when it is non-empty, matches in the name, phone and number are wrapped in a blue
 * font tag and shown through Html.fromHtml, and section headers are hidden. Row clicks are passed
 * by position to the OnItemOtherClick listener.
 */
package com.milelix.junbanpt.im.conversation.forward.pick;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.bean.PickContactBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PicknewContactAdapter extends BaseAdapter implements SectionIndexer {
    private PicknewContactAdapter.OnItemOtherClick onItemOtherClick;

    private Context mContext;
    private List<PickContactBean.DataBean> datas;
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;
    private String searchString = "";
    private Boolean isUserCard;

    /**
     * A null list is replaced with an empty one so getCount returns 0. The refresh methods store
     * whatever list they are given.
     */
    public PicknewContactAdapter(List<PickContactBean.DataBean> data, Context mContext, boolean isusercard) {
        this.mContext = mContext;
        this.datas = data;
        this.isUserCard = isusercard;
        if (datas == null) {
            datas = new ArrayList<>();
        }
    }

    public void refreshData(List<PickContactBean.DataBean> data, String s) {
        this.searchString = s;
        this.datas = data;
        notifyDataSetChanged();
    }

    public void setOnItemOtherClick(OnItemOtherClick onItemOtherClick) {
        this.onItemOtherClick = onItemOtherClick;
    }

    public interface OnItemOtherClick {
        void setOnItemOtherClick(int i);
    }

    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    String searchKey = "";
    String choose = "";

    /**
     * searchKey is the value that drives highlighting in getView and hides the catalog headers
     * while it is non-empty.
     */
    public void Refresh(List<PickContactBean.DataBean> data, String s) {
        this.searchKey = s;
        this.datas = data;
        notifyDataSetChanged();
    }

    public void RefreshChoose(List<PickContactBean.DataBean> data, String choose) {
        this.choose = choose;
        this.datas = data;
        notifyDataSetChanged();
    }

    /**
     * The section is the bean's first character as an int, so 'A' gives 65.
     */
    public int getSectionForPosition(int position) {
        return datas.get(position).getFirstChar();
    }


    /**
     * Scans linearly and returns the first row whose first character equals the section, or -1 if
     * none does. For example, with rows A, A, B and section 'B' it returns 2.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (datas.get(i).getFirstChar() == section) {
                return i;
            }
        }
        return -1;
    }

    public int getCount() {


        return datas.size();
    }

    /**
     * Returns the boxed position rather than the bean; callers read beans from their own list.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    private String color = "#0013FF";

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no view state carries
        // over from a recycled row.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.pick_item_list_contact2, null);
        // getName must not be null. An empty name shows the phone as the title instead.
        if (datas.get(position).getName().equals("")) {
            ((TextView) convertView.findViewById(R.id.contact_title)).setText(datas.get(position).getPhone());
        } else {
            if (TextUtils.isEmpty(searchKey)) {
                ((TextView) convertView.findViewById(R.id.contact_title)).setText(datas.get(position).getName());
            } else {
                // String.replace wraps every literal occurrence. For example, the name "Li Li"
                // with key "Li" gets both occurrences coloured.
                String s = datas.get(position).getName().replace(searchKey, "<font color=\"" + color + "\">" + searchKey + "</font>");

                ((TextView) convertView.findViewById(R.id.contact_title)).setText(Html.fromHtml(s));
            }
        }
        // Without a search, the phone line appears only when a phone exists, and the JunBan number
        // line is always set.
        if (TextUtils.isEmpty(searchKey)) {
            if (!TextUtils.isEmpty(datas.get(position).getPhone())) {
                ((TextView) convertView.findViewById(R.id.tv_phone)).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.tv_phone)).setText("手机号：" + datas.get(position).getPhone());
            } else {
                ((TextView) convertView.findViewById(R.id.tv_phone)).setVisibility(View.GONE);

            }
            ((TextView) convertView.findViewById(R.id.tv_number)).setText("君办号：" + datas.get(position).getJunBanNumber());
        } else {
            if (!TextUtils.isEmpty(datas.get(position).getPhone())) {
                ((TextView) convertView.findViewById(R.id.tv_phone)).setVisibility(View.VISIBLE);
                String s3 = datas.get(position).getPhone().replace(searchKey, "<font color=\"" + color + "\">" + searchKey + "</font>");

                ((TextView) convertView.findViewById(R.id.tv_phone)).setText(TextUtils.concat("手机号：", Html.fromHtml(s3)));
            } else {
                ((TextView) convertView.findViewById(R.id.tv_phone)).setVisibility(View.GONE);

            }

            // getJunBanNumber must not be null here, since replace is called on it directly.
            String s2 = datas.get(position).getJunBanNumber().replace(searchKey, "<font color=\"" + color + "\">" + searchKey + "</font>");

            ((TextView) convertView.findViewById(R.id.tv_number)).setText(TextUtils.concat("君办号：", Html.fromHtml(s2)));
        }
        TextView tv_catalog = (TextView) convertView.findViewById(R.id.contact_catalog);
        TextView tv_line = (TextView) convertView.findViewById(R.id.contact_line);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check);
        LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.contact_content);
        CircleImageView imageView = (CircleImageView) convertView.findViewById(R.id.iv_header_icon);

        // Glide loads the avatar asynchronously and shows mine_header until it arrives.
        Glide.with(mContext).load(datas.get(position).getAvatarPath()).placeholder(R.mipmap.mine_header).into(imageView);

        // The check box mirrors the bean's own flag, not mSelectedPositions.
        if (datas.get(position).isaBoolean()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("==", "====================");
                // Throws NullPointerException if setOnItemOtherClick was never called before the
                // row is clicked.
                onItemOtherClick.setOnItemOtherClick(position);
            }
        });


        // A header appears on row 0 and wherever the first character differs from the previous
        // row's. For example, A, A, B puts headers at rows 0 and 2.
        if (position == 0) {
            // 第一个置顶显示了
            tv_catalog.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the char into its letter text rather than its numeric
            // code.
            tv_catalog.setText("" + datas.get(position).getFirstChar());
        } else {
            // 非第一项显示分隔线
            convertView.findViewById(R.id.contact_line).setVisibility(View.VISIBLE);

            PickContactBean.DataBean sortFriendBean = datas.get(position - 1);
            if (datas.get(position).getFirstChar() != sortFriendBean.getFirstChar()) {
                // 当前这个人和上一个首字母不一样，也就是表示换了新的一类好友。
                tv_catalog.setVisibility(View.VISIBLE);
                tv_catalog.setText("" + datas.get(position).getFirstChar());
            } else {
                tv_catalog.setVisibility(View.GONE);
            }
        }

        // While a search key is set, headers are hidden whatever the grouping above decided.
        if (!TextUtils.isEmpty(searchKey)) {
            tv_catalog.setVisibility(View.GONE);
        }
        if (position == datas.size()) {
            searchKey = "";
        }


        return convertView;
    }


    /**
     * Returning null means the adapter supplies no section labels; only the two position mappings
     * above are usable.
     */
    public Object[] getSections() {
        return null;
    }
}
