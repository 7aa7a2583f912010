/*
 * Drives a contact list as a ListView adapter with section lookup by each entry's first character.
 * getView binds a name, which can carry a search highlight, plus an avatar or letter badge and a
 * catalog letter, and wires tap and long-press handlers. A tap either returns the contact's phone
 * and name to the calling Activity or opens a details screen. Some details screens are picked by a
 * GET lookup in getContactUserInfo. A long press runs getUserInfoByUsernameBlack, which stores the
 * server's foeFlag in a field and then calls setPopup. The popup reads that field to label the
 * blacklist action and posts share, blacklist and delete requests on EventBus.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.widget.ImageView;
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
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.ContanctSearchDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.NoContactDetailsActivity1;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.MessageEventThree;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The list, search key and highlight colour are fields read by every getView call, so Refresh
 * changes what later bound rows show.
 */
public class ContactAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<ContactBean> datas;
    /**
     * SparseBooleanArray.get returns false for any position never put, so unchecked and unknown
     * positions read the same.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable = false;
    //高亮处理
    String searchKey = "";
    /**
     * Colour string inserted into the font tag that wraps search matches in the nickname.
     */
    String color = "#1CCF97";
    /**
     * When true, tapping a row returns the contact to the calling Activity through setResult
     * instead of opening a details screen.
     */
    private Boolean isUserCard;
    private ClipboardManager cm;
    private ClipData mClipData;
    /**
     * Shared between the lookup callback and the popup: getUserInfoByUsernameBlack writes it
     * before calling setPopup, and the popup's label and event choice read it.
     */
    private String foeFlag = "";

    /**
     * A null list becomes an empty ArrayList, so getCount and the section lookups start from size
     * zero instead of a null list.
     */
    public ContactAdapter(List<ContactBean> datas, Context mContext, boolean i) {
        this.mContext = mContext;
        this.datas = datas;
        this.isUserCard = i;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
    }

    // 设置给定位置条目的选择状态
    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    // 获取给定位置条目的选择状态
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    /**
     * Replaces the list and the search key used for highlighting. A non-empty key also hides the
     * catalog letters in getView.
     */
    public void Refresh(List<ContactBean> mCollectAttentionsBeans, String search, String color) {
        searchKey = search;
        datas = mCollectAttentionsBeans;
        notifyDataSetChanged();
        this.color = color;
    }

    /**
     * Swaps the list without touching the search key or colour, so any active highlight carries
     * over.
     */
    public void RefreshChoose(List<ContactBean> mCollectAttentionsBeans) {
        datas = mCollectAttentionsBeans;
        notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Scans rows in order and returns the first index whose getFirstChar value equals
     * sectionIndex, or -1 when none match. The cost grows with the list size.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            if (datas.get(i).getFirstChar() == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps a row to its section by returning that row's first-character value directly.
     */
    @Override
    public int getSectionForPosition(int position) {
        return datas.get(position).getFirstChar();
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
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_contact, null);
            mHolder = new ViewHolder();
            mHolder.contact_title = (TextView) convertView.findViewById(R.id.contact_title);
            mHolder.tvHeader = (TextView) convertView.findViewById(R.id.tvHeader);
            mHolder.ivHeaderIcon = (CircleImageView) convertView.findViewById(R.id.ivHeaderIcon);
            mHolder.ivMianfei = (ImageView) convertView.findViewById(R.id.ivMianfei);
            mHolder.tvLetter = (TextView) convertView.findViewById(R.id.contact_catalog);
            mHolder.llClick = (LinearLayout) convertView.findViewById(R.id.contact_content);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // With no nickname, the first phone number is shown instead, so such a contact needs at
        // least one phone entry.
        if (datas.get(position).getNickName().equals("")) {
            mHolder.contact_title.setText(Html.fromHtml(datas.get(position).getPhone().get(0)));
        } else {
            if (TextUtils.isEmpty(searchKey)) {
                mHolder.contact_title.setText(Html.fromHtml(datas.get(position).getNickName()));
            } else {
                // String.replace wraps every literal occurrence. For example, nickname "Anna" with
                // key "n" becomes A<font color="#1CCF97">n</font><font color="#1CCF97">n</font>a,
                // and Html.fromHtml renders both n's coloured.
                String brStr = datas.get(position).getNickName().replace(searchKey, "<font color=" + "\"" + color + "\"" + ">" + searchKey + "</font>");
                mHolder.contact_title.setText(Html.fromHtml(brStr));
            }
        }

        // A non-empty userId marks a registered user: the row shows the Glide-loaded avatar and
        // the extra icon. Other contacts get a text badge made from the first nickname character.
        if (!datas.get(position).getUserId().equals("")) {
            mHolder.ivHeaderIcon.setVisibility(View.VISIBLE);
            mHolder.tvHeader.setVisibility(View.GONE);
            mHolder.ivMianfei.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(datas.get(position).getAvatarPath()).into(mHolder.ivHeaderIcon);
        } else {
            mHolder.ivMianfei.setVisibility(View.GONE);
            mHolder.ivHeaderIcon.setVisibility(View.GONE);
            mHolder.tvHeader.setVisibility(View.VISIBLE);
            if (!datas.get(position).getNickName().equals(""))
                mHolder.tvHeader.setText(datas.get(position).getNickName().substring(0, 1));
            else
                mHolder.tvHeader.setText("");
        }
        // The anonymous listeners capture this final copy and the final position, so each handler
        // acts on the row it was bound for.
        ViewHolder finalMHolder = mHolder;
        mHolder.llClick.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The grey highlight stays until the lookup fails or returns a non-1 code, or
                // until the popup is dismissed. Each of those paths resets it to white.
                finalMHolder.llClick.setBackgroundResource(R.color.EDEFF3);
                if (!datas.get(position).getUserId().equals("")) {
                    getUserInfoByUsernameBlack(finalMHolder.llClick, position, datas.get(position).getId(), "user");
                } else {
                    getUserInfoByUsernameBlack(finalMHolder.llClick, position, datas.get(position).getId(), "noUser");
                }
                return true;
            }
        });
        // BaseFragment.isDoubleClick filters rapid repeat taps so one tap opens at most one screen
        // or result.
        mHolder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseFragment.isDoubleClick()) {
                    if (isUserCard) {
                        // The caller receives the first phone, or "" when the list is empty, plus
                        // the name. mContext must be an Activity here because it is cast to call
                        // setResult and finish.
                        Intent intent = new Intent();
                        intent.putExtra("userInfo", datas.get(position).getPhone().isEmpty() ? "" : datas.get(position).getPhone().get(0));
                        intent.putExtra("name", datas.get(position).getName());
                        ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                        ((Activity) mContext).finish();
                    } else {
                        if (!datas.get(position).getUserId().equals("")) {
                            // For registered users, an id starting with "t" opens the
                            // search-details screen keyed by userId with the junban type and
                            // number. Any other id opens the contact details screen keyed by the
                            // contact id.
                            if (!datas.get(position).getId().startsWith("t")) {
                                mContext.startActivity(new Intent(mContext, ContactDetailsActivity.class)
                                        .putExtra("name", datas.get(position).getName())
                                        .putExtra("id", datas.get(position).getId())
                                        .putExtra("phone", datas.get(position).getPhone().get(0))
                                );
                            } else {
                                mContext.startActivity(new Intent(mContext, ContanctSearchDetailsActivity.class)
                                        .putExtra("name", datas.get(position).getName())
                                        .putExtra("id", datas.get(position).getUserId())
                                        .putExtra("type", "junban")
                                        .putExtra("phone", datas.get(position).getPhone().get(0))
                                        .putExtra("avatarPath", datas.get(position).getAvatarPath())
                                        .putExtra("junBanNumber", datas.get(position).getJunbanNum())
                                );
                            }
                        } else {
                            // Contacts without a userId need a server lookup first to decide which
                            // details screen to open.
                            getContactUserInfo(datas.get(position).getId(), datas.get(position).getPhone().get(0));
                        }
                    }

                }
            }
        });
        // A catalog letter appears on the first row and wherever the first character changes. With
        // letters A, A, B, rows 0 and 2 show A and B, and row 1 hides its letter. The divider line
        // is hidden only on row 0.
        if (position == 0) {
            convertView.findViewById(R.id.contact_line).setVisibility(View.GONE);
            mHolder.tvLetter.setVisibility(View.VISIBLE);
            mHolder.tvLetter.setText("" + datas.get(position).getFirstChar());
        } else {
            View line = convertView.findViewById(R.id.contact_line);
            line.setVisibility(View.VISIBLE);
            ContactBean previousBean = datas.get(position - 1);
            if ((datas.get(position).getFirstChar() != previousBean.getFirstChar())) {
                mHolder.tvLetter.setVisibility(View.VISIBLE);
                mHolder.tvLetter.setText("" + datas.get(position).getFirstChar());
            } else {
                mHolder.tvLetter.setVisibility(View.GONE);
            }
        }
        // While a search key is set, every catalog letter is hidden, because the filtered rows are
        // shown without grouping.
        if (!TextUtils.isEmpty(searchKey)) {
            mHolder.tvLetter.setVisibility(View.GONE);
        }
        if (position == datas.size()) {
            searchKey = "";
        }
        return convertView;
    }

    private TransformersTip transformersTip;

    /**
     * Asks the server about a contact that has no userId. On code 1, an empty imUserId opens
     * NoContactDetailsActivity1 and any other value opens ContactDetailsActivity, both with the
     * server's name, id and phone. Other codes open nothing, and a request failure opens
     * NoContactDetailsActivity1 with only the local phone.
     */
    private void getContactUserInfo(String id, String phone) {
        String url = Constant.GETFOEFLAGBYPHONE + "?contactId=" + id;
        RetrofitManager.AbstractResultHandler<CreatContactBean> addUserHandler = new RetrofitManager.AbstractResultHandler<CreatContactBean>(mContext) {
            @Override
            public void onResult(CreatContactBean info) {
                if (info.getCode() == 1) {
                    if (info.getData().getImUserId().equals("")) {
                        mContext.startActivity(new Intent(mContext, NoContactDetailsActivity1.class)
                                .putExtra("name", info.getData().getDummyName())
                                .putExtra("id", info.getData().getId())
                                .putExtra("phone", info.getData().getDummyPhone())
                        );
                    } else {
                        mContext.startActivity(new Intent(mContext, ContactDetailsActivity.class)
                                .putExtra("name", info.getData().getDummyName())
                                .putExtra("id", info.getData().getId())
                                .putExtra("phone", info.getData().getDummyPhone())
                        );
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                mContext.startActivity(new Intent(mContext, NoContactDetailsActivity1.class)
                        .putExtra("phone", phone)
                );
            }

            @Override
            public void onBeforeResult() {

            }
        };
        RetrofitManager.sendGetRequest(url, CreatContactBean.class, addUserHandler);
    }

    /**
     * Builds and shows the long-press menu anchored on the row. Share and delete send the row
     * position, while the blacklist action sends the id chosen by the caller. Each action posts a
     * MessageEventThree under "phoneContactsClick" and leaves the real work to whoever subscribes.
     */
    private void setPopup(View view, int position, String user, String id) {
        (transformersTip = new TransformersTip(view, R.layout.popup_contact) {
            @Override
            protected void initView(View contentView) {
                TextView tvShare = (TextView) contentView.findViewById(R.id.tvShare);
                TextView tvAddBlack = (TextView) contentView.findViewById(R.id.tvAddBlack);
                TextView tvDelete = (TextView) contentView.findViewById(R.id.tvDelete);
                // Contacts without a userId cannot be blacklisted, so that action is hidden for
                // them.
                if (user.equals("noUser")) {
                    tvAddBlack.setVisibility(View.GONE);
                }
                // foeFlag "0" shows the add-to-blacklist label and posts the add event. Any other
                // value shows the remove label and posts the remove event.
                if (foeFlag.equals("0")) {
                    tvAddBlack.setText("加入黑名单");
                } else {
                    tvAddBlack.setText("移出黑名单");
                }
                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MessageEventThree("phoneContactsClick", "phoneContactsClick_share", "" + position));
                        transformersTip.dismissTip();
                    }
                });
                tvAddBlack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (foeFlag.equals("0")) {
                            EventBus.getDefault().post(new MessageEventThree("phoneContactsClick", "phoneContactsClick_black", "" + id));
                        } else {
                            EventBus.getDefault().post(new MessageEventThree("phoneContactsClick", "phoneContactsClick_black_remove", "" + id));
                        }
                        transformersTip.dismissTip();
                    }
                });
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CommonUtil.permissionBefore takes the "10" key and one of two callbacks.
                        // ok posts the delete at once. apply first requests contact read and write
                        // permissions and posts the delete only when both are granted.
                        CommonUtil.permissionBefore(mContext, "10", new CommonUtil.PermissionApply() {

                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                        Manifest.permission.READ_CONTACTS,
                                        Manifest.permission.WRITE_CONTACTS), new CheckRequestPermissionsListener() {

                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        EventBus.getDefault().post(new MessageEventThree("phoneContactsClick", "phoneContactsClick_delete", "" + position));

                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(mContext, refusedPermissions, "10");
                                    }
                                });
                            }

                            @Override
                            public void ok() {
                                EventBus.getDefault().post(new MessageEventThree("phoneContactsClick", "phoneContactsClick_delete", "" + position));
                            }
                        });
                        // The tip is dismissed right after the tap, so the permission dialog and
                        // its result arrive after the popup has closed.
                        transformersTip.dismissTip();
                    }
                });
            }
        }).setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowGravity(34);
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setTipOffsetXDp(45);
        transformersTip.setTipOffsetYDp(-45);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        // Dimming and dismiss-on-outside-touch are set before show. The dismiss listener then
        // resets the row background to white.
        transformersTip.show();
        transformersTip.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackgroundResource(R.color.white);
            }
        });
    }

    /**
     * Holds the row's views so recycled rows skip the findViewById calls. The divider line is not
     * cached and is looked up on each bind.
     */
    private class ViewHolder {
        TextView contact_title, tvHeader, tvLetter;
        CircleImageView ivHeaderIcon;
        ImageView ivMianfei;
        LinearLayout llClick;
    }

    /**
     * Fetches the contact's blacklist state before any menu appears, so the popup always reflects
     * a fresh foeFlag. On code 1 it stores foeFlag and opens the popup: flag "0" passes imUserId
     * as the id to blacklist, and any other flag passes the contact's data id for removal.
     */
    private void getUserInfoByUsernameBlack(LinearLayout view, int position, String id, String user) {
        String url = Constant.GETFOEFLAGBYPHONE + "?contactId=" + id;
        RetrofitManager.AbstractResultHandler<CreatContactBean> addUserHandler = new RetrofitManager.AbstractResultHandler<CreatContactBean>(mContext) {
            @Override
            public void onResult(CreatContactBean info) {
                if (info.getCode() == 1) {
                    foeFlag = info.getData().getFoeFlag();
                    if (info.getData().getFoeFlag().equals("0")) {
                        setPopup(view, position, user, info.getData().getImUserId());
                    } else {
                        setPopup(view, position, user, info.getData().getId());
                    }
                } else {
                    // A non-1 code or a failed request shows no popup, so the highlight from the
                    // long press is cleared here.
                    view.setBackgroundResource(R.color.white);
                }
            }

            @Override
            public void onAfterFailure() {
                view.setBackgroundResource(R.color.white);
            }

            @Override
            public void onBeforeResult() {

            }
        };
        RetrofitManager.sendGetRequest(url, CreatContactBean.class, addUserHandler);
    }

    // 是否隐藏索引栏
    private boolean isHideCatalog = false;

    /**
     * Stores the hide-catalog choice in isHideCatalog.
     */
    public void setHideContactCatalog(boolean hide) {
        this.isHideCatalog = hide;
    }

}
