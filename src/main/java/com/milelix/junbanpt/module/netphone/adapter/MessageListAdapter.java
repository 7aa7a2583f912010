/*
 * Binds message records to three row layouts chosen by each record's template type: picture (1),
 * deal (2) or plain text (any other number). The shared base holder shows the unread dot, type
 * title, HTML title, reformatted time, icon and button text, and reports row taps and delete taps
 * to OnItemClickListener by adapter position. The text and deal holders add a description that
 * folds to two lines, with a marker the user taps to open or fold it. The picture and deal holders
 * load an image from a URL or a JSON string. Screen-based sizes are computed once in the
 * constructor and used for every holder.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.netphone.bean.MessageListBean;
import com.yalantis.ucrop.util.ScreenUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.SystemMessageVH> {

    private Context context;
    private OnItemClickListener listener;
    private LayoutInflater inflater;
    /**
     * setNewData can replace this with the caller's own list, so later changes the caller makes to
     * that list show up on the next notify.
     */
    private List<MessageListBean.Records> datas = new ArrayList<>();
    /**
     * Pixel widths used to measure where the description wraps: screen width minus 63 dp for text
     * rows, minus 135 dp for deal rows.
     */
    int textTextWid, dealTextWid;

    int picHeight;

    public MessageListAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        // Keeps a 630:240 width-to-height ratio; screen 1080 px at density 3 gives (1080 - 180) *
        // 240 / 630 = 342 after integer division.
        picHeight = (ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(60))*240/630;
        dealTextWid = ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(135);
        textTextWid = ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(63);
    }

    public void setNewData(List<MessageListBean.Records> record) {
        // null empties the current list; any other list becomes the backing list itself, not a
        // copy.
        if (record == null) {
            datas.clear();
        } else {
            datas = record;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SystemMessageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = createView(R.layout.item_messagelist_withpic, parent);
            return new WithPicSystemMeessageVH(v);
        } else if (viewType == 2) {
            View v = createView(R.layout.item_messagelist_withdeal, parent);
            return new DealSystemMessageVH(v);
        } else {
            View v = createView(R.layout.item_messagelist, parent);
            return new TextSystemMessageVH(v);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull SystemMessageVH holder, int position) {
        holder.setData(datas.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        MessageListBean.Records model = datas.get(position);
        int tempType = 0;
        try {
            // A null or non-numeric templateType throws, so that row falls back to type 1, the
            // picture layout.
            tempType = Integer.parseInt(model.getTemplateType());
        } catch (Exception e) {
            tempType = 1;
        }
        return tempType;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public abstract class SystemMessageVH extends RecyclerView.ViewHolder {
        View redDot;
        ImageView icon;
        ImageView delete;
        TextView typeTitle;
        TextView messageTitle;
        TextView button;
        TextView time;

        ConstraintLayout itemCl;

        public SystemMessageVH(@NonNull View itemView) {
            super(itemView);
            // Every layout must contain delete, since its listener is set here without a check;
            // messageTitle may be missing because setData checks it for null.
            delete = itemView.findViewById(R.id.delete);
            redDot = itemView.findViewById(R.id.redDot);
            icon = itemView.findViewById(R.id.logo);
            typeTitle = itemView.findViewById(R.id.typeTitle);
            messageTitle = itemView.findViewById(R.id.messageTitle);
            button = itemView.findViewById(R.id.toDetail);
            time = itemView.findViewById(R.id.time);
            itemCl = itemView.findViewById(R.id.itemView);

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time, so it reflects inserts and removals
                        // made after binding.
                        listener.onDelete(getAdapterPosition());
                    }
                }
            });
        }

        public void setData(MessageListBean.Records model) {
            String isReadFlag = model.getReadFlag();
            // Only "0" shows the dot; null or any other value hides it, and INVISIBLE keeps its
            // space.
            if("0".equals(isReadFlag)){
                redDot.setVisibility(View.VISIBLE);
            }else{
                redDot.setVisibility(View.INVISIBLE);
            }
            if (TextUtils.isEmpty(model.getMsgTypeName())){
                typeTitle.setText("");
            }else{
                typeTitle.setText(model.getMsgTypeName());
            }

            if (messageTitle!=null){
                // Literal backslash-n pairs in the title become <br> so Html.fromHtml renders them
                // as line breaks.
                String content = model.getTitle().replace("\\n","<br>");
                messageTitle.setText(Html.fromHtml(content));
            }

            String time = model.getPublishTime();
            // Times in "yyyy-MM-dd HH:mm" are shown with slashes in place of dashes; on a
            // ParseException the time view is not set.
            DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            DateFormat df2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            Date date = null;
            try {
                date = df1.parse(time);
                time = df2.format(date);
                this.time.setText(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            GlideApp.with(context).load(model.getMsgTypeIcon()).into(icon);

            button.setText(model.getButtonContext());
            itemCl.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }


    }

    public class TextSystemMessageVH extends SystemMessageVH {
        TextView desc;
        TextView estateName;

        public TextSystemMessageVH(@NonNull View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.desc);
            estateName = itemView.findViewById(R.id.estateName);
        }

        @Override
        public void setData(MessageListBean.Records model) {
            super.setData(model);
            String content = model.getContent();
            desc.setText(content);

            String estate = model.getEstateName();
            if (TextUtils.isEmpty(estate)){
                estateName.setVisibility(View.GONE);
            }else{
                estateName.setVisibility(View.VISIBLE);
                estateName.setText(estate);
            }

            TextPaint paint = desc.getPaint();
            // Lays out the content at the row's text width to count the lines it will take on
            // screen.
            StaticLayout staticLayout = new StaticLayout(content, paint, textTextWid, Layout.Alignment.ALIGN_NORMAL, 0, 0, false);
            if (staticLayout.getLineCount() > 2) {
                String content1 = content + "收起";
                SpannableString spannableString = new SpannableString(content1);
                // Colors the last 2 characters, the appended collapse marker.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5000")), content1.length() - 2, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String content2 = content.substring(0, Math.max(0, staticLayout.getLineStart(2) - 1 - 3)) + "...展开";
                SpannableString spannableString2 = new SpannableString(content2);
                // Colors the last 5 characters, the whole "...展开" suffix.
                spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5000")), content2.length() - 5, content2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The open state lives on the model, so it survives recycling and rebinding.
                if (!model.isOpenning()) {
                    desc.setText(spannableString2);
                } else {
                    desc.setText(spannableString);
                }
                desc.setOnClickListener(v -> {
                    model.setOpenning(!model.isOpenning());
                    // This adapter has no payload-aware bind, so the payload 1 still leads to a
                    // full setData for that row.
                    notifyItemChanged(getAdapterPosition(), 1);
                });
            } else {
                // Short text is never folded, so the flag is reset and the tap handler removed
                // from a recycled view.
                model.setOpenning(false);
                desc.setText(content);
                desc.setOnClickListener(null);
            }
        }
    }

    public class WithPicSystemMeessageVH extends SystemMessageVH {

        ImageView pic;

        public WithPicSystemMeessageVH(@NonNull View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.pic);
            // Set once per holder, because picHeight never changes after construction.
            ViewGroup.LayoutParams layoutParams = pic.getLayoutParams();
            layoutParams.height = picHeight;
            pic.setLayoutParams(layoutParams);
        }

        @Override
        public void setData(MessageListBean.Records model) {
            super.setData(model);
            loadPic(pic, model.getImgUrl());
        }
    }

    public class DealSystemMessageVH extends SystemMessageVH {

        TextView status;
        TextView desc;
        ImageView pic;

        public DealSystemMessageVH(@NonNull View itemView) {
            super(itemView);
            status = itemView.findViewById(R.id.status);
            desc = itemView.findViewById(R.id.desc);
            pic = itemView.findViewById(R.id.dealPic);
        }


        @Override
        public void setData(MessageListBean.Records model) {
            super.setData(model);
            // The deal layout shows the record title as its status line.
            status.setText(model.getTitle());
            String content = model.getContent();
            desc.setText(content);

            TextPaint paint = desc.getPaint();

            // Measured at the deal row's narrower width.
            StaticLayout staticLayout = new StaticLayout(content, paint, dealTextWid, Layout.Alignment.ALIGN_NORMAL, 0, 0, false);
            if (staticLayout.getLineCount() > 2) {
                String content1 = content + "收起";
                SpannableString spannableString = new SpannableString(content1);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5000")), content1.length() - 2, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String content2 = content.substring(0, Math.max(0, staticLayout.getLineStart(2) - 1 - 3)) + "...展开";
                SpannableString spannableString2 = new SpannableString(content2);
                // Only the last 2 characters of the folded text are colored here.
                spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5000")), content2.length() - 2, content2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (!model.isOpenning()) {
                    desc.setText(spannableString2);
                } else {
                    desc.setText(spannableString);
                }
                desc.setOnClickListener(v -> {
                    model.setOpenning(!model.isOpenning());
                    notifyItemChanged(getAdapterPosition(), 1);
                });
            } else {
                model.setOpenning(false);
                desc.setText(content);
                desc.setOnClickListener(null);
            }
            loadPic(pic, model.getImgUrl());
        }
    }


    /**
     * A URL starting with "http" loads directly; otherwise it is parsed as JSON, an array (first
     * element) or an object, and its "preimage" value is loaded; a null or empty url loads
     * nothing.
     */
    private void loadPic(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                GlideApp.with(context).load(url).into(view);
            } else {
                try {
                    String image = "";
                    if (url.startsWith("[")) {
                        JSONArray jsonArray = new JSONArray(url);
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        image = jsonObject.getString("preimage");
                    } else {
                        JSONObject jsonObject = new JSONObject(url);
                        image = jsonObject.getString("preimage");
                    }
                    GlideApp.with(context).load(image).into(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public View createView(int layoutId, ViewGroup viewGroup) {
        return inflater.inflate(layoutId, viewGroup, false);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDelete(int position);
    }
}
