/*
 * Shows a shared list of history rows in three layouts chosen from each row's type string. Text,
 * picture and file rows each get their own holder. Every holder extends RowViewHolder, so the
 * collect and delete icons are bound the same way after the per-type binding. Each tap is passed
 * on with its row position to one of three optional callbacks. A callback that is not set makes
 * its taps do nothing. The list is held by reference, so a caller that changes it or swaps it in
 * through setTypeList must then call myNotifyDataSetChange.
 */
package com.milelix.junbanpt.module.ai.translate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.dao.TranslateHistoryBean;

import java.util.List;

/**
 * The translation history of the translation home screen: text rows (type "1", source and
 * translation, read aloud on tap of the speaker), picture rows ("2", the translated picture) and
 * file rows ("3", the document and its translation state). Every row can be collected and
 * deleted; what that does is left to the callbacks.
 */
public class TranslateHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids. Any type string other than "2" or "3", including null, is drawn as TEXT.
     */
    private static final int TEXT = 1;
    private static final int PIC = 2;
    private static final int FILE = 3;

    private final Context context;
    /**
     * Not copied. Rows added or removed by the owner show only after a notify.
     */
    private List<TranslateHistoryBean> typeList;
    /**
     * Despite its name, this callback also receives speaker, picture and collect taps, not only
     * deletes.
     */
    private DeleteCallBack deleteCallBack;
    private FileCheckCallBack fileCheckCallBack;
    private TextCallBack textCallBack;

    public TranslateHistoryAdapter(Context context, List<TranslateHistoryBean> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    public void setOnDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    public void setOnFileCheckCallBack(FileCheckCallBack fileCheckCallBack) {
        this.fileCheckCallBack = fileCheckCallBack;
    }

    public void setOnTextCallBack(TextCallBack textCallBack) {
        this.textCallBack = textCallBack;
    }

    /**
     * Adopts the list (by reference); call myNotifyDataSetChange to redraw.
     */
    public void setTypeList(List<TranslateHistoryBean> typeList) {
        this.typeList = typeList;
    }

    /**
     * Rebinds every row, which also refreshes the positions captured by the click listeners.
     */
    public void myNotifyDataSetChange() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The equals calls are made on the literals, so a row with a null type shows as text
        // instead of throwing.
        String type = typeList.get(position).getType();
        if ("2".equals(type)) {
            return PIC;
        } else if ("3".equals(type)) {
            return FILE;
        }
        return TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == PIC) {
            // Each of the three layouts must contain iv_collect and iv_delete, since RowViewHolder
            // looks them up and onBindViewHolder uses them for every row.
            return new PicViewHolder(inflater.inflate(R.layout.rv_item_translate_history_pic, parent, false));
        } else if (viewType == FILE) {
            return new FileViewHolder(inflater.inflate(R.layout.rv_item_translate_history_file, parent, false));
        }
        return new TextViewHolder(inflater.inflate(R.layout.rv_item_translate_history_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The listeners below capture this bind-time position. It matches the list only until the
        // list changes and the rows are rebound.
        TranslateHistoryBean bean = typeList.get(position);
        if (holder instanceof TextViewHolder) {
            TextViewHolder textHolder = (TextViewHolder) holder;
            textHolder.tvOrigin.setText(bean.getContent());
            textHolder.tvTranslate.setText(bean.getResult());
            // Plain concatenation, so a missing language name shows as the text "null" on that
            // side of the arrow.
            textHolder.tvLan.setText(bean.getFromLanguageStr() + " → " + bean.getToLanguageStr());
            textHolder.ivListen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The speaker icon is passed along so the callback can animate it while the
                    // row is read aloud.
                    if (deleteCallBack != null) {
                        deleteCallBack.textListening(position, textHolder.ivListen);
                    }
                }
            });
            // A tap anywhere else on a text row goes to textCallBack, not to deleteCallBack.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (textCallBack != null) {
                        textCallBack.textOnClick(position);
                    }
                }
            });
        } else if (holder instanceof PicViewHolder) {
            PicViewHolder picHolder = (PicViewHolder) holder;
            // Picture rows show the picResult image. The time text comes from fileResult, where
            // text translations also store their timestamp.
            Glide.with(context).load(bean.getPicResult()).into(picHolder.iv);
            picHolder.tvTime.setText(bean.getFileResult());
            picHolder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteCallBack != null) {
                        deleteCallBack.jumpImageView(position);
                    }
                }
            });
        } else if (holder instanceof FileViewHolder) {
            FileViewHolder fileHolder = (FileViewHolder) holder;
            String title = bean.getSourceFileTitle();
            fileHolder.tv.setText(title);
            // The check is case-sensitive and matches anywhere in the title. "a.PDF" or a null
            // title gets the Word icon.
            if (title != null && title.contains(".pdf")) {
                fileHolder.iv.setBackgroundResource(R.mipmap.icon_translate_pdf);
            } else {
                fileHolder.iv.setBackgroundResource(R.mipmap.icon_translate_word);
            }
            // The status text is shown as stored; this adapter does not interpret it.
            fileHolder.tvStatus.setText(bean.getFileStatus());
            // A row whose translated file is known is opened (downloaded first); otherwise its
            // translation is asked for again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a file callback, taps on file rows are ignored.
                    if (fileCheckCallBack == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(bean.getTargetFile())) {
                        fileCheckCallBack.downLoadFile(position, bean.getShowType());
                    } else {
                        fileCheckCallBack.getTranslationFile(position);
                    }
                }
            });
        }
        // This cast holds because all three holders extend RowViewHolder; a holder of any other
        // class would throw ClassCastException.
        RowViewHolder row = (RowViewHolder) holder;
        // A collected row (state true) shows the pressed icon, and any other row shows the white
        // one.
        row.ivCollect.setBackgroundResource(bean.getState() ? R.mipmap.icon_translatecoll_press : R.mipmap.icon_translatecoll_white);
        row.ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteCallBack != null) {
                    deleteCallBack.allColect(position);
                }
            }
        });
        row.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteCallBack != null) {
                    deleteCallBack.delete(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be built before data exists and filled
        // later through setTypeList.
        return typeList == null ? 0 : typeList.size();
    }

    /**
     * Holds the collect and delete icons that every row layout shares, so they are bound once for
     * all types.
     */
    abstract static class RowViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivCollect;
        final ImageView ivDelete;

        RowViewHolder(View itemView) {
            super(itemView);
            ivCollect = itemView.findViewById(R.id.iv_collect);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

    static class TextViewHolder extends RowViewHolder {
        final TextView tvLan;
        final TextView tvOrigin;
        final TextView tvTranslate;
        final ImageView ivListen;

        TextViewHolder(View itemView) {
            super(itemView);
            tvLan = itemView.findViewById(R.id.tv_lan);
            tvOrigin = itemView.findViewById(R.id.tv_origin);
            tvTranslate = itemView.findViewById(R.id.tv_translate);
            ivListen = itemView.findViewById(R.id.iv_listen);
        }
    }

    static class PicViewHolder extends RowViewHolder {
        final ImageView iv;
        final TextView tvTime;

        PicViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }

    static class FileViewHolder extends RowViewHolder {
        final ImageView iv;
        final TextView tv;
        final TextView tvStatus;

        FileViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv = itemView.findViewById(R.id.tv);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Row actions other than opening files and tapping text rows; every method gets the adapter
     * position of the row.
     */
    public interface DeleteCallBack {
        void delete(int position);

        /**
         * Collect the row, or uncollect it when it is collected.
         */
        void allColect(int position);

        /**
         * Read the text row aloud; ivText is its speaker, whose background is the speaking
         * animation.
         */
        void textListening(int position, ImageView ivText);

        /**
         * A tap on the picture of a picture row.
         */
        void jumpImageView(int position);

        void drawable(int position);
    }

    public interface FileCheckCallBack {
        /**
         * Open the translated file of the row; type is its showType.
         */
        void downLoadFile(int position, String type);

        /**
         * A file row with an empty target file; the callback is expected to ask for its
         * translation.
         */
        void getTranslationFile(int position);
    }

    public interface TextCallBack {
        /**
         * A tap on a text row outside its speaker, collect and delete icons.
         */
        void textOnClick(int position);
    }
}
