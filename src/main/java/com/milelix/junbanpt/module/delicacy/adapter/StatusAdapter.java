/*
 * ListView adapter over evaluation records: getCount and getItem read straight from the list
 * passed in, and getView inflates the evaluation row once per recycled view, caching its text
 * views in a holder stored as the view's tag. Each call then writes the record's user name and
 * description through that holder.
 */
package com.milelix.junbanpt.module.delicacy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.EvaluateBean;

import java.util.List;

public class StatusAdapter extends BaseAdapter {

    private List<EvaluateBean.DataBean.RecordsBean> mCategories;
    private LayoutInflater mInflater;
    private View mAnimTargetView;
    private Context mcontext;

    /**
     * The list is kept by reference, not copied, so later changes to it appear after
     * notifyDataSetChanged; it must be non-null because getCount calls size on it directly.
     */
    public StatusAdapter(Context context, List<EvaluateBean.DataBean.RecordsBean> categories) {
        this.mInflater = LayoutInflater.from(context);
        this.mCategories = categories;
        this.mcontext = context;

    }

    @Override
    public int getCount() {
        return mCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated with no
        // parent and given a fresh holder as its tag; otherwise the holder from that earlier
        // inflate is taken back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.rv_item_evaluate, null, false);
            holder = new ItemViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.tv);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.mTextView.setText(mCategories.get(position).getUserName());
        holder.tvContent.setText(mCategories.get(position).getDescription());
        return convertView;
    }


    class ItemViewHolder {
        TextView mTextView,tvContent,view,tvperson,tvName,tvDate;
        private ImageView ivdetail;
    }
}
