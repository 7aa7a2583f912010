/*
 * Shows a contact list grouped by first character, with a letter header over the first row of each
 * group unless a search key is set. Each row shows the nickname, rendered as HTML, and either a
 * Glide-loaded avatar for contacts that have a user id or the nickname's first character. A tap
 * opens EnterpriseDetailsActivity, and a long press tints the row and opens a TransformersTip
 * popup. The popup's share, blacklist and delete actions are posted as MessageEventThree events on
 * the default EventBus for another component to carry out. The SectionIndexer methods let a letter
 * sidebar jump to a group, which, like the headers, expects the list to be sorted by first
 * character.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.bumptech.glide.Glide;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.netphone.activity.EnterpriseDetailsActivity;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.MessageEventThree;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EnterpriseListAdapter extends BaseAdapter implements SectionIndexer {
    private SparseBooleanArray mSelectedPositions;
    private boolean mIsSelectable;
    private List<ContactBean> datas;
    /**
     * Non-empty while searching, and then every letter header is hidden.
     */
    String searchKey="";
    private Context mContext;
    /**
     * The popup most recently built by setPopup; its buttons dismiss it through this field.
     */
    private TransformersTip transformersTip;
    String color="#1CCF97";

    public EnterpriseListAdapter(List<ContactBean> datas,Context mContext) {
        mSelectedPositions=new SparseBooleanArray();
        mIsSelectable=false;
        this.mContext=mContext;
        this.datas=datas;
        if (datas == null) {
            this.datas = new ArrayList<>();
        }
    }

    /**
     * Passing an empty searchKey brings the letter headers back on the next bind.
     */
    public  void Refresh(List<ContactBean> datas,String searchKey,String color){
        this.searchKey=searchKey;
        this.datas = datas;
        notifyDataSetChanged();
        this.color=color;
    }

    public void RefreshChoose(List<ContactBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * 获取字母索引的位置
     */
    @Override
    public int getSectionForPosition(int position) {
        // The section number is the row's getFirstChar value, so a sidebar must pass that same
        // value to getPositionForSection.
        return datas.get(position).getFirstChar();
    }

    /**
     * 根据字母索引获取首个匹配项的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan that returns the first row whose first character equals section, or -1
        // when no row matches, such as a letter with no contacts.
        for (int i = 0; i < getCount(); i++) {
            if (datas.get(i).getFirstChar() == section) {
                return i;
            }
        }
        return -1;
    }
    
    //获取字母列表
    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are recycled through convertView and the tagged ViewHolder, so every visibility,
        // text and listener set below is set again on each path, or another row's state would
        // show.
        if (convertView == null) {
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_list_enterprise,null);
            holder = new ViewHolder();
            holder.contact_title = (TextView) convertView.findViewById(R.id.contact_title);
            holder.tvHeader = (TextView) convertView.findViewById(R.id.tvHeader);
            holder.ivHeaderIcon = (CircleImageView) convertView.findViewById(R.id.ivHeaderIcon);
            holder.tvLetter = (TextView) convertView.findViewById(R.id.contact_catalog);
            holder.llClick = (LinearLayout) convertView.findViewById(R.id.contact_content);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.contact_title.setText(Html.fromHtml(datas.get(position).getNickName()));
        // A non-empty user id shows the image avatar. Without one, the nickname's first character
        // is drawn as a text avatar, left blank when the nickname is empty.
        if (!datas.get(position).getUserId().equals("")){
            holder.ivHeaderIcon.setVisibility(View.VISIBLE);
            holder.tvHeader.setVisibility(View.GONE);
            Glide.with(mContext).load(datas.get(position).getAvatarPath()).into(holder.ivHeaderIcon);
        }else{
            holder.ivHeaderIcon.setVisibility(View.GONE);
            holder.tvHeader.setVisibility(View.VISIBLE);
            if (!datas.get(position).getNickName().equals("")){
                holder.tvHeader.setText(datas.get(position).getNickName().substring(0, 1));
            }else{
                holder.tvHeader.setText("");
            }
        }
        final ViewHolder finalHolder1 = holder;
        // Listeners are replaced on every bind, so they capture the current position even on a
        // recycled view.
        holder.llClick.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The tint stays until the popup's dismiss listener resets the row to white.
                finalHolder1.llClick.setBackgroundResource(R.color.EDEFF3);
                if (!datas.get(position).getUserId().equals("")){
                    // For a contact with a user id, foeFlag "0" sends the user id as the blacklist
                    // id and any other flag sends the contact id. Contacts without a user id send
                    // the contact id, and their popup hides the blacklist button.
                    if (datas.get(position).getFoeFlag().equals("0")){
                        setPopup(finalHolder1.llClick,position,"user",datas.get(position).getUserId());
                    }else {
                        setPopup(finalHolder1.llClick,position,"user",datas.get(position).getId());
                    }
                }else {
                    setPopup(finalHolder1.llClick,position,"noUser",datas.get(position).getId());
                }
                return true;
            }
        });
        holder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The contactId extra is always empty; the detail screen gets the contact only
                // through imUserId.
                if (!BaseFragment.isDoubleClick()) {
                    mContext.startActivity(
                            new Intent(mContext, EnterpriseDetailsActivity.class).putExtra("contactId","")
                                    .putExtra("imUserId",datas.get(position).getUserId()));
                }
            }
        });
        // 首项或首字母变化时显示分组字母
        if (position == 0) {
            // The divider is hidden above the first row and shown above every other row.
            convertView.findViewById(R.id.contact_line).setVisibility(View.GONE);
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText("" + datas.get(position).getFirstChar());
        } else {
            convertView.findViewById(R.id.contact_line).setVisibility(View.VISIBLE);
            ContactBean contactBean = datas.get(position - 1);
            // A previous row under A and a current row under B shows header B, while a second A
            // row in a row shows none.
            if (datas.get(position).getFirstChar() != contactBean.getFirstChar()) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText("" + datas.get(position).getFirstChar());
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(searchKey)){//搜索模式下不显示字母分类
            holder.tvLetter.setVisibility(View.GONE);
        }
        if (position==datas.size()){
            searchKey="";
        }
        return convertView;
    }

    /**
     * Builds and shows a new popup anchored to the long-pressed row v. user is "user" or "noUser",
     * and blackListId is the id sent with blacklist events. Every action passes the row position,
     * so the receiver must index the same list this adapter holds.
     */
    private void setPopup(View v, int position,String user,String blackListId) {
        TransformersTip build = new TransformersTip(v, R.layout.popup_contact) {
            @Override
            protected void initView(View view) {
                TextView tvShare=view.findViewById(R.id.tvShare);
                TextView tvAddBlack=view.findViewById(R.id.tvAddBlack);
                TextView tvDelete=view.findViewById(R.id.tvDelete);
                if (user.equals("noUser")){
                    tvAddBlack.setVisibility(View.GONE);
                }
                // The blacklist label follows foeFlag: "0" offers adding and any other value
                // offers removal.
                if (datas.get(position).getFoeFlag().equals("0")){
                    tvAddBlack.setText("加入黑名单");
                }else {
                    tvAddBlack.setText("移出黑名单");
                }
                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new MessageEventThree(position + "","phoneContactsClick_share",position + ""));
                        transformersTip.dismissTip();
                    }
                });
                tvAddBlack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (datas.get(position).getFoeFlag().equals("0")){
                            EventBus.getDefault().post(new MessageEventThree(position + "","phoneContactsClick_black",blackListId + ""));
                        }else {
                            EventBus.getDefault().post(new MessageEventThree(position + "","phoneContactsClick_black_remove",blackListId + ""));
                        }
                        transformersTip.dismissTip();
                    }
                });
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // CommonUtil.permissionBefore chooses between two paths. apply requests
                        // contact read and write permission and posts the delete event only once
                        // all are granted; ok posts it directly.
                        CommonUtil.permissionBefore(mContext, "10", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS), new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                EventBus.getDefault().post(new MessageEventThree(position + "","phoneContactsClick_delete",position + ""));
                                            }
                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                CommonUtil.refusePermission(mContext,refusedPermissions,"10");
                                            }
                                        });
                            }
                            @Override
                            public void ok() {
                                EventBus.getDefault().post(new MessageEventThree(position + "","phoneContactsClick_delete",position + ""));
                            }
                        });
                        // The popup closes at once, before any permission result; the callbacks
                        // still post using the captured position.
                        transformersTip.dismissTip();
                    }
                });
            }
        };
        build.setShadowColor(Color.parseColor("#ADADAD"));
        // Stored in the field so that the button handlers created in initView can dismiss this
        // popup.
        this.transformersTip=build;
        transformersTip.setArrowGravity(34);
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setTipOffsetXDp(45);
        transformersTip.setTipOffsetYDp(-45);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
        // However the popup closes, including by a touch outside it, the row's background goes
        // back to white.
        transformersTip.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v.setBackgroundResource(R.color.white);
            }
        });
    }

    /**
     * Holds the row's child views and is stored as its tag, so a recycled row skips findViewById.
     */
    private class ViewHolder {
        TextView contact_title,tvHeader,tvLetter;
        CircleImageView ivHeaderIcon;
        LinearLayout llClick;
    }
}
