/*
 * Shows the recognition history list. Each row shows a record's text and four icon buttons: copy,
 * delete, edit and share. The adapter does not act on these taps itself; each one passes the row
 * position to a TextCallBack set through setOnTextCallBack. The host therefore owns every change
 * to the list, and it must register the callback before rows can be tapped. The list is read
 * directly for the count and for each row's text.
 */
package com.milelix.junbanpt.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.bean.ScanHistoryBean;

import java.util.List;

/**
 * 识别记录RecyclerView绑定的adapter
 */
public class IdentificationRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held by reference; getItemCount and binding read it directly, so it must be non-null
     * whenever the RecyclerView asks for rows.
     */
    private List<ScanHistoryBean> scanHistoryBeanList;


    public List<ScanHistoryBean> getScanHistoryBeanList() {
        return scanHistoryBeanList;
    }

    /**
     * Replaces the list without telling the RecyclerView, so the caller must call a notify method
     * afterwards for the new rows to appear.
     */
    public void setList(List<ScanHistoryBean> scanHistoryBeanList) {
        this.scanHistoryBeanList = scanHistoryBeanList;
    }

    public IdentificationRecordAdapter(Context context, List<ScanHistoryBean> scanHistoryBeanList) {
        this.context = context;
        this.scanHistoryBeanList = scanHistoryBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // the attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_identification_record, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe to cast because onCreateViewHolder only ever creates TextViewHolder, as there is
        // one view type.
        TextViewHolder textHolder = (TextViewHolder) holder;
        textHolder.tv_data.setText(scanHistoryBeanList.get(position).getHistoryContext());
        // Each bind replaces all four listeners, so a rebound row passes its newly bound position
        // to the callback.
        textHolder.iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制识别内容
                textCallBack.copyTextContext(position);
            }
        });
        textHolder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除识别内容
                textCallBack.deleteTextContext(position);
            }
        });
        textHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑识别内容
                textCallBack.editTextContext(position);
            }
        });
        textHolder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享识别内容
                textCallBack.shareTextContext(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count follows the current list, including one replaced through setList.
        return scanHistoryBeanList.size();
    }


    /**
     * Looks up the four icons and the text view once per inflated row, so binding only sets text
     * and listeners.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        //复制
        private ImageView iv_copy;
        //编辑
        private ImageView iv_edit;
        //分享
        private ImageView iv_share;
        //删除
        private ImageView iv_del;
        //识别内容
        private TextView tv_data;

        public TextViewHolder(View itemView) {
            super(itemView);
            iv_copy = (ImageView) itemView.findViewById(R.id.iv_copy);
            iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
            tv_data = (TextView) itemView.findViewById(R.id.tv_data);
        }
    }

    /**
     * Actions the host carries out, each given the adapter position of the tapped row; the host
     * can read the record at that index from getScanHistoryBeanList.
     */
    public interface TextCallBack {
        //复制
        void copyTextContext(int position);
        //删除
        void deleteTextContext(int position);
        //分享
        void shareTextContext(int position);
        //编辑
        void editTextContext(int position);
    }

    /**
     * Reached only through the listeners set in onBindViewHolder; a tap calls it directly, so it
     * must be set before any row can be tapped.
     */
    private TextCallBack textCallBack;

    public void setOnTextCallBack(TextCallBack textCallBack){
        this.textCallBack = textCallBack;
    }
}
