/*
 * Backs an expandable list of report sections. Each TabelBean is a group that shows its title, and
 * each entry in its table list is a child row showing project, result and unit. Counts and views
 * are read straight from the section list on each call. Views are inflated only when the list has
 * no convertView to reuse. IDs are plain positions, and hasStableIds returns false to match.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.ExamArchivesBean;

import java.util.ArrayList;
import java.util.List;

public class MyExpandAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * The list is kept by reference, not copied, so changes the caller makes appear on the next
     * refresh of the list view.
     */
    private List<ExamArchivesBean.DataDTO.TabelBean> dataBeans;
    private final LayoutInflater mInflater;
    private List<String> groupList = new ArrayList<>();
    private OnGroupItemClickListener mOnGroupClickListener;

    public MyExpandAdapter(Context context, List<ExamArchivesBean.DataDTO.TabelBean> dataList) {
        this.mContext = context;
        this.dataBeans = dataList;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnGroupClickListener(OnGroupItemClickListener listener) {
        mOnGroupClickListener = listener;
    }

    @Override
    public int getGroupCount() {
        return dataBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each section must have a non-null table list, because its size is read directly here and
        // in getChild and getChildView.
        return dataBeans.get(groupPosition).getTable().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataBeans.get(groupPosition).getTable().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group position serves as the ID, and getChildId likewise returns the child position.
        // These IDs are not stable across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new view is inflated only when there is no view to reuse. A reused view keeps its
        // layout and only gets its text replaced.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.rv_item_medical_report_detail, parent, false);
        }
        String group = dataBeans.get(groupPosition).getTitle();
        TextView tv_group = convertView.findViewById(R.id.tv_name);
        tv_group.setText(group);
        return convertView;
    }
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.rv_item_exam_report_detal, parent, false);
        }

        TextView name = convertView.findViewById(R.id.tv_name);
        TextView des = convertView.findViewById(R.id.tv_des);
        TextView uint = convertView.findViewById(R.id.tv_uint);
        // The same child bean is looked up for each of the three fields, and a child with a null
        // field shows as empty text.
        name.setText(dataBeans.get(groupPosition).getTable().get(childPosition).getProject());
        des.setText(dataBeans.get(groupPosition).getTable().get(childPosition).getResult());
        uint.setText(dataBeans.get(groupPosition).getTable().get(childPosition).getUnit());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    public interface OnGroupItemClickListener {
        void onGroupClick(int groupPosition);
    }
}
