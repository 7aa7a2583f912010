/*
 * Shows saved translation records in one list with two row kinds: text pairs, with source and
 * translated words, and translated files, with a title and a PDF or Word icon. A shared selection
 * flag shows or hides every row's checkbox. Checkbox taps go to the DeleteCallBack, listen taps go
 * to its textListening method, and taps on a file row go to the FileCheckCallBack. Both callbacks
 * are called without null checks, so the host must set them before the user can tap any row.
 */
package com.milelix.junbanpt.module.ai.translate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.CollectListBean;
import com.milelix.junbanpt.view.ExpandTextView;

import java.util.List;

public class CollectTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TEXT = 1;
    private static final int FILE = 2;
    private final Context context;
    /**
     * Holds the records being shown; the adapter reads this list and does not copy it, so the host
     * must call a notify method after changing it.
     */
    private final List<CollectListBean.DataBean.RecordsBean> typeList;
    private boolean choose;
    /**
     * Receives checkbox taps and listen taps. It must be set before rows can be clicked, because
     * the click listeners call it directly.
     */
    private DeleteCallBack deleteCallBack;
    /**
     * Receives taps on file rows. It must be set before rows can be clicked.
     */
    private FileCheckCallBack fileCheckCallBack;

    public CollectTextAdapter(Context context, List<CollectListBean.DataBean.RecordsBean> typeList,boolean choose) {
        this.context = context;
        this.typeList = typeList;
        this.choose=choose;
    }

    public void setOnDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack=deleteCallBack;
    }

    public void setOnFileCheckCallBack(FileCheckCallBack fileCheckCallBack) {
        this.fileCheckCallBack=fileCheckCallBack;
    }

    /**
     * Callbacks for file rows: one fetches a file that has no target file yet, the other downloads
     * a finished file.
     */
    public interface FileCheckCallBack {
        void getTranslationFile(int position);
        void downLoadFile(int position,String showType);
    }

    /**
     * Callbacks for checkbox taps, the select-all action and playing a text translation. The bound
     * position is passed to each one.
     */
    public interface DeleteCallBack {
        void delete(int position);
        void allColect(int position);
        //点击了文本翻译播放
        void textListening(int position);
    }
    @Override
    public int getItemViewType(int position) {
        // Maps the record's type string to a row kind: "1" gives TEXT, "2" gives FILE, and any
        // other value falls back to TEXT.
        if (typeList.get(position).getType().equals("1")) {
            return TEXT;
        } else if (typeList.get(position).getType().equals("2")) {
            return FILE;
        }
        return TEXT;
    }
    /**
     * Switches selection mode and rebinds every row so each checkbox picks up the new visibility.
     */
    public void collect(boolean choose){
        this.choose=choose;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // getItemViewType returns only TEXT or FILE, so one of these two branches always inflates
        // the row.
        if (viewType == TEXT) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_translate_collect, viewGroup, false);
            return new CollectTextAdapter.TextViewHolder(itemView);
        } else if (viewType == FILE) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_translate_file, viewGroup, false);
            return new CollectTextAdapter.FileViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TEXT: {
                CollectTextAdapter.TextViewHolder textHolder = (CollectTextAdapter.TextViewHolder) holder;
                Log.e("typeList","typeList========="+typeList.get(position).getSourceWord());
                textHolder.tv_origin.setText(typeList.get(position).getSourceWord());
                textHolder.tv_translate.setText(typeList.get(position).getTargetWord());
                if (choose){
                    textHolder.cb.setVisibility(View.VISIBLE);
                }else {
                    textHolder.cb.setVisibility(View.GONE);
                }

                // The checkbox image shows the record's check flag. Both branches set a
                // background, so a recycled row never keeps the previous record's state.
                if (typeList.get(position).isCheck()){
                    textHolder.cb.setBackgroundResource(R.mipmap.icon_file_check_press);
                }else {
                    textHolder.cb.setBackgroundResource(R.mipmap.icon_file_check_normal);
                }

                // Tapping the listen area reports this row's position so the host can play the
                // text translation.
                textHolder.iv_listen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteCallBack.textListening(position);
                    }
                });

                textHolder.cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteCallBack.delete(position);
                    }
                });

                break;
            }
            case FILE:
                CollectTextAdapter.FileViewHolder fileHolder = (CollectTextAdapter.FileViewHolder) holder;
                fileHolder.tv.setText(typeList.get(position).getTargetFileTitle());
                if (choose){
                    fileHolder.cb.setVisibility(View.VISIBLE);
                }else {
                    fileHolder.cb.setVisibility(View.GONE);
                }
                // Picks the icon from the file name after the last slash: a name containing ".pdf"
                // gets the PDF icon, and any other name gets the Word icon.
                if (parseName(typeList.get(position).getTargetFileTitle()).contains(".pdf")){
                    fileHolder.iv.setBackgroundResource(R.mipmap.icon_translate_pdf);
                }else {
                    fileHolder.iv.setBackgroundResource(R.mipmap.icon_translate_word);
                }
                Log.e("typeList","typeList========"+typeList.get(position).isCheck());
                if (typeList.get(position).isCheck()){
                    fileHolder.cb.setBackgroundResource(R.mipmap.icon_file_check_press);
                }else {
                    fileHolder.cb.setBackgroundResource(R.mipmap.icon_file_check_normal);
                }

                fileHolder.cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteCallBack.delete(position);
                    }
                });
                break;
        }

        // This row click is attached to both kinds of row, but it acts only on file rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getItemViewType() == FILE) {
                    //翻译完成的文件
                    if (typeList.get(position).getTargetFile()!=null){
                        fileCheckCallBack.downLoadFile(position,typeList.get(position).getShowType());
                    }else {
                        fileCheckCallBack.getTranslationFile(position);
                    }
                }
            }
        });
    }
    /**
     * Returns the text after the last slash of the path. For example, "docs/a.pdf" gives "a.pdf".
     * A path without a slash is returned whole, because lastIndexOf gives -1 and the substring
     * then starts at 0.
     */
    private String parseName(String url) {
        String fileName = null;
        try {
            fileName = url.substring(url.lastIndexOf("/") + 1);
        } catch (Throwable e) {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
            throw e;
        }
        // A path ending in a slash, such as "docs/", leaves an empty name, which is replaced by
        // the current time in milliseconds.
        if (TextUtils.isEmpty(fileName)) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        return fileName;
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * Holds the views of a text row; cb is the checkbox image, and iv_listen is the tap target for
     * playback.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        private ImageView cb;
        private ExpandTextView tv_translate;
        private ExpandTextView tv_origin;
        private RelativeLayout iv_listen;

        public TextViewHolder(View itemView) {
            super(itemView);
            cb=itemView.findViewById(R.id.cb);
            tv_translate=itemView.findViewById(R.id.tv_translate);
            tv_origin=itemView.findViewById(R.id.tv_origin);
            iv_listen=itemView.findViewById(R.id.iv_listen);
        }
    }

    /**
     * Holds the views of a file row: the checkbox, the file-type icon and the title.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        private ImageView cb;
        private ImageView iv;
        private TextView tv;

        public FileViewHolder(View itemView) {
            super(itemView);
            cb=itemView.findViewById(R.id.cb);
            iv=itemView.findViewById(R.id.iv);
            tv=itemView.findViewById(R.id.tv);
        }
    }
}
