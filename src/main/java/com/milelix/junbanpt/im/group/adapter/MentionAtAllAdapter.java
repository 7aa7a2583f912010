/*
 * Fills a ListView of selectable contacts. Each row shows the name (or the phone when the name is
 * empty), the avatar, a check icon picked from the item's flags and a catalog header for its first
 * character. Callers swap the list through Refresh, which also sets the search key that highlights
 * names and hides headers, or through RefreshChoose. Row taps go out through OnItemOtherClick. The
 * SectionIndexer methods map between row indexes and first-character values.
 */
package com.milelix.junbanpt.im.group.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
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
import com.milelix.junbanpt.im.bean.PickContactBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MentionAtAllAdapter extends BaseAdapter  implements SectionIndexer {
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private Context mContext;
    private boolean mIsSelectable = false;
    private List<PickContactBean.DataBean> datas;
    String searchKey = "";
    String choose = "";

    private Boolean isUserCard;

    public MentionAtAllAdapter(List<PickContactBean.DataBean> datas, Context mContext, boolean isUserCard) {
        this.mContext = mContext;
        this.datas = datas;
        this.isUserCard = isUserCard;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if(this.datas==null){
            this.datas = new ArrayList<>();
        }

        Log.e("AddGroupAdapter","AddGroupAdapter==="+this.datas.size());
    }

    private OnItemOtherClick onItemOtherClick;
    /**
     * This must be set before any row is tapped, because the click handler calls the listener
     * without checking it.
     */
    public void setOnItemOtherClick(OnItemOtherClick onItemOtherClick){
        this.onItemOtherClick=onItemOtherClick;
    }
    private void setItemChecked(int position, boolean checked) {
        mSelectedPositions.put(position, checked);
    }

    /**
     * SparseBooleanArray.get yields false for a position that was never stored.
     */
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }
    public void Refresh(List<PickContactBean.DataBean> datas, String searchKey) {
        this.searchKey = searchKey;
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Unlike Refresh, this leaves searchKey as it was, so any earlier highlighting and header
     * hiding carry on.
     */
    public void RefreshChoose(List<PickContactBean.DataBean> datas, String choose) {
        this.choose = choose;
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * No section labels are supplied. Sections are identified only by the first-character value
     * used below.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Linear scan that returns the first row whose first character equals section, or -1 when none
     * does. For rows A, A, B, section B gives 2.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            PickContactBean.DataBean contact = datas.get(i);
            if (contact.getFirstChar() == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return datas.get(position).getFirstChar();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * Returns the index itself, not the bean. Callers read the bean from their own list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // The row is inflated fresh on every call and convertView is not used, so no per-row state
        // carries over between calls.
        view = LayoutInflater.from(mContext).inflate(
                R.layout.rv_at_group_all, null);


        // A contact with an empty name is listed by phone number in the title.
        if (datas.get(position).getName().equals("")){
            ((TextView) view.findViewById(R.id.contact_title)).setText(datas.get(position).getPhone());
        }else {
            if (TextUtils.isEmpty(searchKey)) {

            ((TextView) view.findViewById(R.id.contact_title)).setText(datas.get(position).getName());
        } else {
            ((TextView) view.findViewById(R.id.contact_title)).setText(Html.fromHtml(datas.get(position).getName().replace(searchKey, "<font color=\"#1CCF97\">" + searchKey + "</font>")));
         }
        }
        ((TextView) view.findViewById(R.id.tv_phone)).setText(datas.get(position).getPhone());

        CircleImageView headerImageView = (CircleImageView) view.findViewById(R.id.iv_header_icon);
        Glide.with(mContext)
                .load(datas.get(position).getAvatarPath())
                .placeholder(R.mipmap.mine_header)
                .into(headerImageView);

        TextView tvCatalog = (TextView) view.findViewById(R.id.contact_catalog);
        TextView tvLine = (TextView) view.findViewById(R.id.contact_line);
        ImageView ivCheck=(ImageView) view.findViewById(R.id.check);
        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.contact_content);
        // Flags are checked in order: isShowCate forces the gray icon whatever isaBoolean says,
        // then isaBoolean selects the pressed icon, otherwise the normal one.
        if(datas.get(position).isShowCate()){
            ivCheck.setBackgroundResource(R.mipmap.icon_im_pick_gray);
        }else if(datas.get(position).isaBoolean()){
            ivCheck.setBackgroundResource(R.mipmap.icon_file_check_press);
        }else {
            ivCheck.setBackgroundResource(R.mipmap.icon_file_check_normal);
        }
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("==","====================");
                onItemOtherClick.setOnItemOtherClick(position);
            }
        });
        // A header appears on the first row and wherever the first character changes from the
        // previous row. This assumes the list is sorted so equal characters are contiguous: A, A,
        // B gives headers at rows 0 and 2.
        if (position == 0) {
            tvCatalog.setVisibility(View.VISIBLE);
            tvCatalog.setText(datas.get(position).getFirstChar() + "");//设置成Unicode字符
        } else {
            view.findViewById(R.id.contact_line).setVisibility(View.VISIBLE);
            PickContactBean.DataBean contact = (datas.get(position - 1));//获取上一个item
            if (datas.get(position).getFirstChar() != contact.getFirstChar()) {//上下两个item不相等
                tvCatalog.setVisibility(View.VISIBLE);//显示
                tvCatalog.setText(datas.get(position).getFirstChar() + "");
            } else {
                tvCatalog.setVisibility(View.GONE);//隐藏
            }
        }
        // Search results are not grouped, so headers are hidden whenever a key is set.
        if (!TextUtils.isEmpty(searchKey)) {
            tvCatalog.setVisibility(View.GONE);//隐藏
        }

        if(position==datas.size()){
            searchKey="";
        }

        return view;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Callback that receives the position of the tapped row content.
     */
    public interface  OnItemOtherClick{
        void setOnItemOtherClick(int position);
    }

}
