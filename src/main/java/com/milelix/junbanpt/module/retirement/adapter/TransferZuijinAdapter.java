/*
 * ListView adapter for recent transfer recipients (TransferzuijinBean.DataBean). Each row shows an
 * avatar loaded by Glide and a three-line title with the nickname, holder name and pension number.
 * Taps on a row's content area go to the OnItemOtherClick callback with the row position. Refresh
 * and RefreshChoose replace the list, store searchKey or choose, and redraw, but getView reads
 * neither value. The SectionIndexer methods map positions to first-character values and back. This
 * layout has no letter headers.
 */
package com.milelix.junbanpt.module.retirement.adapter;

import android.content.Context;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.retirement.bean.TransferzuijinBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TransferZuijinAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * This holds the caller's list reference without copying. Each refresh method replaces it.
     */
    private List<TransferzuijinBean.DataBean> datas;

    private Context mContext;
    /**
     * Keyed by row position. Unset positions read as false.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private OnItemOtherClick onItemOtherClick;
    String searchKey = "";
    String choose = "";


    public TransferZuijinAdapter(List<TransferzuijinBean.DataBean> datas, Context mContext) {
        this.mContext = mContext;
        this.datas = datas;
        // A null list becomes an empty one, so getCount returns 0 before the first refresh instead
        // of throwing.
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
    }

    public void setOnItemOtherClick(OnItemOtherClick onItemOtherClick) {
        this.onItemOtherClick = onItemOtherClick;
    }

    /**
     * Receives the adapter position of the tapped row. It must be set before rows are tapped,
     * because onClick calls it without a check.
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
     * Stores the key and list, then redraws every visible row.
     */
    public void Refresh(List<TransferzuijinBean.DataBean> datas, String searchKey) {
        this.searchKey = searchKey;
        this.datas = datas;
        notifyDataSetChanged();


    }

    /**
     * Stores choose and the list, then redraws.
     */
    public void RefreshChoose(List<TransferzuijinBean.DataBean> datas, String choose) {
        this.choose = choose;
        this.datas = datas;
        notifyDataSetChanged();

    }



    @Override
    public Object[] getSections() {
        // No label array is provided. Section numbers are first-character values.
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section for a row is its first-character value itself.
        return datas.get(position).getFirstChar();
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan returns the first row with the given first character, or -1 if none has
        // it.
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
        // Returns the boxed position, not the bean, so callers index datas directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // The layout is inflated and its views cached in a ViewHolder tag only for a fresh row.
        // Reused rows read the cached holder.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_contact31, null);
            holder.contact_title = (TextView) convertView.findViewById(R.id.contact_title);
            holder.tvHeader = (TextView) convertView.findViewById(R.id.tvHeader);
            holder.ivHeaderIcon = (CircleImageView) convertView.findViewById(R.id.ivHeaderIcon);
            holder.llClick = (LinearLayout) convertView.findViewById(R.id.contact_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Joining with a String turns the Spanned from Html.fromHtml into plain text. Only tag
        // stripping and entity decoding survive, not styling.
        holder.contact_title.setText(Html.fromHtml(datas.get(position).getNickName()) + "\n持有者姓名:"+datas.get(position).getName() + "\n养老账号:"+datas.get(position).getPensionNo());
        holder.tvHeader.setVisibility(View.GONE);
        holder.ivHeaderIcon.setVisibility(View.VISIBLE);
        // The picture path is reloaded on every bind, so a reused avatar view gets this row's
        // image.
        Glide.with(mContext)
                .load(datas.get(position).getPicture())
                .into(holder.ivHeaderIcon);

        // A new listener on each bind captures the current position, so a reused view reports the
        // row it now shows.
        holder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemOtherClick.setOnItemOtherClick(position);
            }
        });

        if (position == datas.size()) {
            searchKey = "";
        }

        return convertView;
    }

    /**
     * Caches the row's child views so rebinding skips findViewById.
     */
    private class ViewHolder {
        CircleImageView ivHeaderIcon;
        TextView contact_title;
        TextView tvHeader;

        LinearLayout llClick;
    }


}
