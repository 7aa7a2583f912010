/*
 * ListView adapter that shows ContactBean entries as contact rows, each with a nickname and a
 * Glide-loaded avatar. Consecutive rows that share a first character are grouped under one letter
 * header. Taps on a row's content area go to the OnItemOtherClick callback with the row position.
 * Refresh and RefreshChoose swap in a new list, store searchKey or choose, and redraw. A non-empty
 * searchKey hides every letter header. The SectionIndexer methods map positions to first-character
 * values and back, which lets an index bar jump to a group.
 */
package com.milelix.junbanpt.module.retirement.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TransferLianxiAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * This holds the caller's list reference, not a copy. Refresh and RefreshChoose replace it
     * wholesale.
     */
    private List<ContactBean> datas;

    private Context mContext;
    /**
     * Keyed by row position. SparseBooleanArray.get returns false for a position that was never
     * set.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private OnItemOtherClick onItemOtherClick;
    /**
     * While this is non-empty, getView hides the letter header on every row.
     */
    String searchKey = "";
    String choose = "";


    public TransferLianxiAdapter(List<ContactBean> datas, Context mContext) {
        this.mContext = mContext;
        this.datas = datas;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing before the
        // first Refresh.
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
    }

    public void setOnItemOtherClick(OnItemOtherClick onItemOtherClick) {
        this.onItemOtherClick = onItemOtherClick;
    }

    /**
     * Receives the adapter position of the tapped row. It must be set before any row is tapped,
     * because onClick calls it directly.
     */
    public interface OnItemOtherClick {
        void setOnItemOtherClick(int pos);

    }


    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }


    /**
     * The key is stored before notifyDataSetChanged so the redraw that follows already uses the
     * new header rule.
     */
    public void Refresh(List<ContactBean> datas, String searchKey) {
        this.searchKey = searchKey;
        this.datas = datas;
        notifyDataSetChanged();


    }

    /**
     * Stores choose and the new list, then redraws. getView does not read choose.
     */
    public void RefreshChoose(List<ContactBean> datas, String choose) {
        this.choose = choose;
        this.datas = datas;
        notifyDataSetChanged();

    }



    @Override
    public Object[] getSections() {
        // No section label array is provided. Section numbers here are first-character values, not
        // indexes into an array.
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section for a row is its first-character value itself.
        return datas.get(position).getFirstChar();
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan from the top returns the first row whose first character equals section,
        // so it lands on the start of that group. It returns -1 when no row matches.
        for (int i = 0; i < getCount(); i++) {
            if (datas.get(i).getFirstChar() == section) {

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
        // Returns the boxed position, not the ContactBean, so callers must index datas themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A new view is inflated and its child views cached in a ViewHolder tag only when there is
        // no recycled view. Otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_contact3, null);
            holder.contact_title = (TextView) convertView.findViewById(R.id.contact_title);
            holder.ivIsShow = (ImageView) convertView.findViewById(R.id.ivIsShow);
            holder.tvHeader = (TextView) convertView.findViewById(R.id.tvHeader);
            holder.ivHeaderIcon = (CircleImageView) convertView.findViewById(R.id.ivHeaderIcon);
            holder.llClick = (LinearLayout) convertView.findViewById(R.id.contact_content);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.contact_catalog);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Visibility is reset on every bind because the row may be a reused view.
        holder.ivIsShow.setVisibility(View.GONE);
        // The nickname is parsed as HTML, so tags render as styled text and entities are decoded.
        holder.contact_title.setText(Html.fromHtml(datas.get(position).getNickName()));
        holder.tvHeader.setVisibility(View.GONE);
        holder.ivHeaderIcon.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load(datas.get(position).getAvatarPath())
                .into(holder.ivHeaderIcon);
        // A fresh listener is attached on each bind so it captures this bind's position. A reused
        // view then reports its current row, not its old one.
        holder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemOtherClick.setOnItemOtherClick(position);
            }
        });

        // 如果此项的前一项的姓名和此项的姓名首字拼音不同，则显示标签栏
        // 否则隐藏标签栏
        if (position == 0) {
            // The first row always shows its letter and hides the divider. For first characters A,
            // A, B, headers appear at positions 0 and 2 only.
            convertView.findViewById(R.id.contact_line).setVisibility(View.GONE);
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(datas.get(position).getFirstChar() + "");
        } else {
            // Later rows show the divider and compare their first character with the row above to
            // decide whether they start a new group.
            convertView.findViewById(R.id.contact_line).setVisibility(View.VISIBLE);
            ContactBean mContactPersonInfo = datas.get(position - 1);
            // 获取并比较两个对象的检索项的拼音首字母是否相同
            if (datas.get(position).getFirstChar() != mContactPersonInfo.getFirstChar()) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(datas.get(position).getFirstChar() + "");
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(searchKey)) {
            // This runs after the header logic, so in search mode it overrides any header shown
            // above.
            holder.tvLetter.setVisibility(View.GONE);
        }
        if (position == datas.size()) {
            searchKey = "";
        }

        return convertView;
    }

    /**
     * Caches the child views once per inflated row, saving repeated findViewById calls on reuse.
     */
    private class ViewHolder {
        CircleImageView ivHeaderIcon;
        TextView contact_title;
        TextView tvHeader;
        ImageView ivIsShow;

        LinearLayout llClick;
        TextView tvLetter;
    }


}
