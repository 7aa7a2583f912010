/*
 * Backs a RecyclerView of SelectContactBean search results. Group conversations are shown with the
 * forward_item_recent_conversation layout in a GroupHolder, and every other entry with
 * pick_item_list_search in a MessageHolder. refreshData swaps the list and the search string. When
 * that string is non-empty, highlight escapes each text and wraps every match in a blue font tag
 * before Html.fromHtml renders it. Any row click reports its position to
 * OnCheckConversationListener. The check boxes only mirror each bean's isCheck, so the listener's
 * owner must update the beans and refresh.
 */
package com.milelix.junbanpt.im.conversation.forward.pick;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.group.GroupViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SelectContactBean> messages;
    /**
     * EMPTY_ITEM marks both an empty list and every non-group entry, so all non-group rows share
     * the MessageHolder layout.
     */
    private int EMPTY_ITEM = 0;
    private int DEFAULT_ITEM = 1;
    private FragmentActivity context;
    private GroupViewModel groupViewModel;
    private OnCheckConversationListener clickListener;

    private String searchString = "";
    String color = "#0013FF";

    public SearchAdater(List<SelectContactBean> messages, FragmentActivity context) {
        this.messages = messages;
        this.context = context;
        initViewModel();
    }

    private void initViewModel() {
        // ViewModelProviders.of(context) scopes GroupViewModel to the activity, so this adapter
        // receives the same instance as other code using that activity.
        this.groupViewModel = ViewModelProviders.of(context).get(GroupViewModel.class);

    }

    public interface OnCheckConversationListener {
        void onCheckConversation(int position);
    }

    public void setOnItemClickListener(OnCheckConversationListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    /**
     * Unlike refreshData, this swaps the list without notifying, so the caller must trigger a
     * redraw.
     */
    public void setData(List<SelectContactBean> unreadMessageContents) {
        this.messages = unreadMessageContents;
    }

    public void refreshData(List<SelectContactBean> messages1, String s) {
        this.searchString = s;
        this.messages = messages1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (messages != null && messages.size() == 0) {
            return EMPTY_ITEM;
        }
        // Only group conversations get DEFAULT_ITEM; single chats and any other type fall through
        // to EMPTY_ITEM.
        if (messages.get(position).getConversation().type == Conversation.ConversationType.Group) {
            return DEFAULT_ITEM;
        }
        return EMPTY_ITEM;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        View view;
        // The view type alone picks both the layout and the holder class that onBindViewHolder
        // later checks with instanceof.
        if (i == DEFAULT_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.forward_item_recent_conversation, viewGroup, false);
            holder = new GroupHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.pick_item_list_search, viewGroup, false);
            holder = new MessageHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GroupHolder) {
            // 群聊
            GroupHolder groupHolder = (GroupHolder) holder;
            // A missing or failed group image falls back to ic_group_cheat, and centerCrop fills
            // the square view.
            Glide.with(context)
                    .load(messages.get(position).getImag())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_group_cheat).centerCrop())
                    .into(groupHolder.ivGroup);
            // 搜索转换html
            if (TextUtils.isEmpty(searchString)) {
                // Names are escaped before Html.fromHtml even with no search, so both branches show
                // the name as plain text.
                groupHolder.nameTextView.setText(Html.fromHtml(TextUtils.htmlEncode(messages.get(position).getName())));
            } else {
                // highlight escapes the name before adding the font tags, so only the tags are
                // read as markup.
                String s = highlight(messages.get(position).getName());

                groupHolder.nameTextView.setText(Html.fromHtml(s));
            }
            groupHolder.check.setChecked(messages.get(position).isCheck());

        } else if (holder instanceof MessageHolder) {
            MessageHolder contactHolder = (MessageHolder) holder;
            // 搜索转换html
            if (TextUtils.isEmpty(searchString)) {
                contactHolder.titleTextView.setText(Html.fromHtml(TextUtils.htmlEncode(messages.get(position).getName())));
                contactHolder.contentTextView.setText(Html.fromHtml("手机号：" + messages.get(position).getPhone()));
                contactHolder.tvNumber.setText(Html.fromHtml("君办号：" + messages.get(position).getJunbanNumber()));
            } else {
                String s = highlight(messages.get(position).getName());

                contactHolder.titleTextView.setText(Html.fromHtml(s));
                // In search mode the phone and number go through highlight, so they are escaped as
                // well as coloured.
                String phone = highlight(messages.get(position).getPhone());

                contactHolder.contentTextView.setText(Html.fromHtml("手机号：" + phone));
                String junbanNumber = highlight(messages.get(position).getJunbanNumber());

                contactHolder.tvNumber.setText(Html.fromHtml("君办号：" + junbanNumber));
            }
            // The phone line is visible only when the phone is non-empty and does not start with
            // "9". For example, "13800000000" is shown and "9001" is hidden, whichever branch set
            // its text.
            if (!TextUtils.isEmpty(messages.get(position).getPhone())&&!messages.get(position).getPhone().startsWith("9")) {
                contactHolder.contentTextView.setVisibility(View.VISIBLE);
            } else {
                contactHolder.contentTextView.setVisibility(View.GONE);
            }
            Glide.with(context)
                    .load(messages.get(position).getImag())
                    .placeholder(R.mipmap.mine_header)
                    .into(contactHolder.ivHeader);
            // getRelationType must be non-null. "1" or "2" hides the image indicator, and any
            // other value shows it.
            if ((messages.get(position).getRelationType().equals("1") || messages.get(position).getRelationType().equals("2"))) {
                contactHolder.image.setVisibility(View.GONE);
            } else {
                contactHolder.image.setVisibility(View.VISIBLE);
            }
            contactHolder.check.setChecked(messages.get(position).isCheck());

        }
        // A new listener capturing this position is attached on every bind. clickListener must be
        // set before the first click, or the call throws NullPointerException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onCheckConversation(position);
            }
        });

    }


    /**
     * Called only when searchString is non-empty. For example, text "a1313" with search "13"
     * builds "a", then a coloured "13", an empty gap, another coloured "13", and finally an empty
     * tail, with every plain piece HTML-escaped.
     */
    private String highlight(String text) {
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int index;
        while ((index = text.indexOf(searchString, start)) >= 0) {
            sb.append(TextUtils.htmlEncode(text.substring(start, index)))
                    .append("<font color=\"").append(color).append("\">")
                    .append(TextUtils.htmlEncode(searchString)).append("</font>");
            // Resuming after the whole match keeps matches from overlapping. For example, "aaa"
            // searched for "aa" matches once at 0 and leaves "a" as plain tail.
            start = index + searchString.length();
        }
        return sb.append(TextUtils.htmlEncode(text.substring(start))).toString();
    }

    @Override
    public int getItemCount() {

        // Both branches yield the list size, so an empty list gives 0 rows.
        return messages.size() > 0 ? messages.size() : 0;
    }

    /**
     * Caches the child views of a contact row so binding does not repeat findViewById. The check
     * field is read directly by onBindViewHolder.
     */
    public class MessageHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private TextView contentTextView;
        private TextView tvNumber;
        private CircleImageView ivHeader;
        private ImageView image;
        CheckBox check;

        public MessageHolder(View v) {
            super(v);
            titleTextView = (TextView) v.findViewById(R.id.contact_title);
            contentTextView = (TextView) v.findViewById(R.id.tv_phone);
            tvNumber = (TextView) v.findViewById(R.id.tv_number);
            ivHeader = (CircleImageView) v.findViewById(R.id.iv_header_icon);
            image = (ImageView) v.findViewById(R.id.image);
            check = (CheckBox) v.findViewById(R.id.check);
        }
    }

    /**
     * Caches the name, portrait and check box of a group row for onBindViewHolder.
     */
    public class GroupHolder extends RecyclerView.ViewHolder {
        private TextView nameTextView;
        private ImageView ivGroup;
        CheckBox check;

        public GroupHolder(View v) {
            super(v);
            nameTextView = (TextView) v.findViewById(R.id.nameTextView);
            ivGroup = (ImageView) v.findViewById(R.id.portraitImageView);
            check = (CheckBox) v.findViewById(R.id.check);

        }
    }
}
