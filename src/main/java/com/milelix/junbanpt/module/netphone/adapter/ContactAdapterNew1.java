/*
 * Binds a list of ContactBean rows to list items, showing an avatar image for rows with a user id
 * and the nickname's first character otherwise. A tap opens a details screen, or in card-picking
 * mode returns the chosen contact to the host Activity through setResult and finish. Rows without
 * a user id are first resolved by a GET request in getContactUserInfo. A long press highlights the
 * row and reads the blacklist flag through getUserInfoByUsernameBlack, which stores it in foeFlag
 * before setPopup builds the popup. The popup's buttons post EventBus events instead of acting
 * directly, and Refresh and RefreshChoose swap the backing lists and redraw.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.ContanctSearchDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.NoContactDetailsActivity1;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.utils.MessageEventThree;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactAdapterNew1 extends BaseAdapter {
    /**
     * Used to inflate rows and start screens. In card mode it is cast to Activity, so it must be
     * an Activity there.
     */
    private Context mContext;
    /**
     * Rows actually shown. Every position in getView and in the click handlers indexes this list.
     */
    private List<ContactBean> datas;
    /**
     * Only its size is read, in getView, to find the first row of the second group.
     */
    private List<ContactBean> listUserInfo;
    /**
     * Only its size is read: when empty, no row shows the catalog letter.
     */
    private List<ContactBean> listUserInfoNo;
    String searchKey = "";
    String color = "#1CCF97";
    /**
     * Blacklist flag from the last successful long-press lookup. It is read when the popup is
     * built and again when its blacklist button is clicked; "0" selects the add label and add
     * event, anything else the remove label and remove event.
     */
    private String foeFlag = "";
    /**
     * Holds the latest popup so its button listeners can dismiss it. Each new popup replaces it.
     */
    private TransformersTip transformersTip;
    /**
     * When true, taps hand the contact back to the calling Activity instead of opening a details
     * screen.
     */
    private Boolean isUserCard;


    /**
     * Keeps references to the given lists as they are. Later changes to them show after the next
     * notifyDataSetChanged.
     */
    public ContactAdapterNew1(List<ContactBean> datas, List<ContactBean> listUserInfo, List<ContactBean> listUserInfoNo, Context mContext, boolean isUserCard) {
        this.mContext = mContext;
        this.datas = datas;
        this.listUserInfo = listUserInfo;
        this.listUserInfoNo = listUserInfoNo;
        this.isUserCard = isUserCard;
    }

    /**
     * Replaces only datas. listUserInfo and listUserInfoNo keep their old values, so the
     * catalog-letter position still follows the earlier group sizes.
     */
    public void Refresh(List<ContactBean> datas, String searchKey, String color) {
        this.searchKey = searchKey;
        this.datas = datas;
        this.color = color;
        notifyDataSetChanged();
    }

    /**
     * Replaces all three lists together, keeping the row order and group sizes in step for the
     * catalog letter.
     */
    public void RefreshChoose(List<ContactBean> datas, List<ContactBean> listUserInfo, List<ContactBean> listUserInfoNo) {
        this.datas = datas;
        this.listUserInfo = listUserInfo;
        this.listUserInfoNo = listUserInfoNo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows rather than failing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the ContactBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // Inflates and looks up child views only for a new row. Recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            // Inflated with a null parent, so the layout's own root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_contact3, null);
            mHolder.contact_title = (TextView) convertView.findViewById(R.id.contact_title);
            mHolder.tvHeader = (TextView) convertView.findViewById(R.id.tvHeader);
            mHolder.ivHeaderIcon = (CircleImageView) convertView.findViewById(R.id.ivHeaderIcon);
            mHolder.ivMianfei = (ImageView)convertView.findViewById(R.id.ivMianfei);
            mHolder.llClick = (LinearLayout) convertView.findViewById(R.id.contact_content);
            mHolder.tvLetter = (TextView) convertView.findViewById(R.id.contact_catalog);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The nickname is parsed as HTML, so markup in it is rendered rather than shown as text.
        mHolder.contact_title.setText(Html.fromHtml(datas.get(position).getNickName()));
        // A non-empty user id selects the loaded avatar and the ivMianfei badge. Otherwise a text
        // header with the first character of the nickname is shown.
        if (!datas.get(position).getUserId().equals("")) {//有头像
            mHolder.ivHeaderIcon.setVisibility(View.VISIBLE);
            mHolder.tvHeader.setVisibility(View.GONE);
            mHolder.ivMianfei.setVisibility(View.VISIBLE);
            // Glide loads avatarPath asynchronously into the circular image view.
            Glide.with(mContext).load(datas.get(position).getAvatarPath()).into(mHolder.ivHeaderIcon);
        } else {
            mHolder.ivMianfei.setVisibility(View.GONE);
            mHolder.ivHeaderIcon.setVisibility(View.GONE);
            mHolder.tvHeader.setVisibility(View.VISIBLE);
            // substring(0, 1) needs a non-empty nickname. An empty nickname clears the header.
            if (!datas.get(position).getNickName().equals("")) {
                mHolder.tvHeader.setText(datas.get(position).getNickName().substring(0, 1));
            } else {
                mHolder.tvHeader.setText("");
            }
        }
        // Listeners are set again on every bind, so a recycled row always acts on its current
        // position. The final copy lets the anonymous classes reach the holder.
        final ViewHolder finalMHolder = mHolder;
        mHolder.llClick.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                finalMHolder.llClick.setBackgroundResource(R.color.EDEFF3);
                // The stored junBanNumber is turned into a string and compared with the row's. A
                // match is the user's own entry: the popup opens at once in "owner" mode with no
                // network call. Other rows first fetch their blacklist flag.
                if (String.valueOf(SpUtils.get(mContext, "junBanNumber", "")).equals(datas.get(position).getJunbanNum())) {
                    setPopup(finalMHolder.llClick, position, "owner", SpUtils.getString(mContext, "imUserId", ""));
                } else if (!datas.get(position).getUserId().equals("")) {
                    getUserInfoByUsernameBlack(finalMHolder.llClick, position, datas.get(position).getId(), "user");
                } else {
                    getUserInfoByUsernameBlack(finalMHolder.llClick, position, datas.get(position).getId(), "noUser");
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
        mHolder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that BaseFragment.isDoubleClick reports as repeated are ignored.
                if (!BaseFragment.isDoubleClick()) {
                    // The user's own entry always opens the search details screen, even in card
                    // mode.
                    if (String.valueOf(SpUtils.get(mContext, "junBanNumber", "")).equals(datas.get(position).getJunbanNum())) {
                        mContext.startActivity(new Intent(mContext, ContanctSearchDetailsActivity.class)
                                .putExtra("name", datas.get(position).getName())
                                .putExtra("id", datas.get(position).getUserId())
                                .putExtra("type", "junban")
                                .putExtra("phone", datas.get(position).getPhone().get(0))
                                .putExtra("avatarPath", datas.get(position).getAvatarPath())
                                .putExtra("junBanNumber", datas.get(position).getJunbanNum())
                        );
                    } else if (isUserCard) {
                        // In card mode, rows with a user id build the result from local data. Rows
                        // without one go through getContactUserInfo.
                        if (!datas.get(position).getUserId().equals("")) {
                            if (!datas.get(position).getId().startsWith("t")) {
                                Intent intent = new Intent();
                                // An empty phone list gives an empty userInfo instead of reading
                                // index 0.
                                intent.putExtra("userInfo", datas.get(position).getPhone().isEmpty() ? "" : datas.get(position).getPhone().get(0));
                                intent.putExtra("name", datas.get(position).getName());
                                intent.putExtra("userId", datas.get(position).getUserId());
                                intent.putExtra("portrait", datas.get(position).getAvatarPath());
                                // Every result intent in this class carries the same fixed
                                // companyName string.
                                intent.putExtra("companyName", "君办");
                                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                                ((Activity) mContext).finish();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("userInfo", datas.get(position).getPhone().isEmpty() ? "" : datas.get(position).getPhone().get(0));
                                intent.putExtra("name", datas.get(position).getName());
                                intent.putExtra("userId", datas.get(position).getUserId());
                                intent.putExtra("portrait", datas.get(position).getAvatarPath());
                                intent.putExtra("companyName", "君办");
                                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                                ((Activity) mContext).finish();
                            }
                        } else {
                            // The first phone, or an empty string, is passed along.
                            // getContactUserInfo uses it only if the request fails.
                            getContactUserInfo(datas.get(position).getId(), datas.get(position).getPhone().isEmpty() ? "" : datas.get(position).getPhone().get(0));
                        }
                    } else {
                        if (!datas.get(position).getUserId().equals("")) {
                            // Ids without the "t" prefix open ContactDetailsActivity with the
                            // contact id. Prefixed ids open the search details screen with the
                            // user id and number.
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
                            // Rows without a user id are resolved by the server before any screen
                            // opens.
                            getContactUserInfo(datas.get(position).getId(), datas.get(position).getPhone().get(0));
                        }
                    }
                }
            }
        });
        if (listUserInfoNo.size() != 0) {
            // The list is expected to hold the listUserInfo entries first and the listUserInfoNo
            // entries after them, so position == listUserInfo.size() is the first row of the
            // second group and only that row shows the catalog letter. Example: 3 user entries and
            // 2 others put the letter on position 3. If listUserInfoNo is empty, the letter is
            // hidden.
            if (position == listUserInfo.size()) {
                mHolder.tvLetter.setVisibility(View.VISIBLE);
            } else {
                mHolder.tvLetter.setVisibility(View.GONE);
            }
        } else {
            mHolder.tvLetter.setVisibility(View.GONE);
        }
        // The same view is returned, whether it was new or recycled, after its contents were
        // rebound.
        return convertView;
    }

    /**
     * 根据联系人id获取他的用户信息
     *
     * @param id
     */
    private void getContactUserInfo(final String id, final String phone) {
        // Calls the same endpoint as getUserInfoByUsernameBlack, with the contact id added as the
        // contactId query parameter.
        String url = Constant.GETFOEFLAGBYPHONE + "?contactId=" + id;
        RetrofitManager.sendGetRequest(url, CreatContactBean.class, new RetrofitManager.AbstractResultHandler<CreatContactBean>(mContext) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(CreatContactBean creatContactBean) {
                // Only code 1 is handled. Any other code does nothing, so the tap has no visible
                // result.
                if (creatContactBean.getCode() == 1) {
                    // An empty imUserId from the server marks a contact without an account. It
                    // gets NoContactDetailsActivity1, while one with an account gets
                    // ContactDetailsActivity.
                    if (creatContactBean.getData().getImUserId().equals("")) {
                        //非君办用户
                        if (isUserCard) {
                            Intent intent = new Intent();
                            // Card results here use the server's dummy phone and name rather than
                            // the local row's fields.
                            intent.putExtra("userInfo", creatContactBean.getData().getDummyPhone());
                            intent.putExtra("name", creatContactBean.getData().getDummyName());
                            intent.putExtra("userId", creatContactBean.getData().getImUserId());
                            intent.putExtra("portrait", creatContactBean.getData().getAvatarUrl());
                            intent.putExtra("companyName", "君办");
                            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                            ((Activity) mContext).finish();
                        } else {
                            // Passes the server-side record id, not the local contact id.
                            mContext.startActivity(new Intent(mContext, NoContactDetailsActivity1.class)
                                    .putExtra("name", creatContactBean.getData().getDummyName())
                                    .putExtra("id", creatContactBean.getData().getId())
                                    .putExtra("phone", creatContactBean.getData().getDummyPhone())
                            );
                        }
                    } else {
                        //君办用户
                        if (isUserCard) {
                            // The result intent has the same extras as the branch for contacts
                            // without an account. Only the non-card screen differs.
                            Intent intent = new Intent();
                            intent.putExtra("userInfo", creatContactBean.getData().getDummyPhone());
                            intent.putExtra("name", creatContactBean.getData().getDummyName());
                            intent.putExtra("userId", creatContactBean.getData().getImUserId());
                            intent.putExtra("portrait", creatContactBean.getData().getAvatarUrl());
                            intent.putExtra("companyName", "君办");
                            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                            ((Activity) mContext).finish();
                        } else {
                            mContext.startActivity(new Intent(mContext, ContactDetailsActivity.class)
                                    .putExtra("name", creatContactBean.getData().getDummyName())
                                    .putExtra("id", creatContactBean.getData().getId())
                                    .putExtra("phone", creatContactBean.getData().getDummyPhone())
                            );
                        }
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                // When the request fails, the phone passed in stands for both name and userInfo,
                // with empty userId and portrait. Outside card mode, only the phone is sent to
                // NoContactDetailsActivity1.
                if (isUserCard) {
                    Intent intent = new Intent();
                    intent.putExtra("userInfo", phone);
                    intent.putExtra("name", phone);
                    intent.putExtra("userId", "");
                    intent.putExtra("portrait", "");
                    intent.putExtra("companyName", "君办");
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                } else {
                    mContext.startActivity(new Intent(mContext, NoContactDetailsActivity1.class)
                            .putExtra("phone", phone)
                    );
                }
            }
        });
    }

    /**
     * 点击显示弹框🍞
     *
     * @param llClick
     * @param position
     */
    private void setPopup(final View llClick, final int position, final String user, final String blackListId) {
        (transformersTip = new TransformersTip(llClick, R.layout.popup_contact) {
            @Override
            protected void initView(View contentView) {

                // All three buttons are visible by default. The mode checks below hide some of
                // them.
                TextView shareView = (TextView) contentView.findViewById(R.id.tvShare);
                TextView addBlackView = (TextView) contentView.findViewById(R.id.tvAddBlack);
                TextView deleteView = (TextView) contentView.findViewById(R.id.tvDelete);
                // "noUser" hides the blacklist button. "owner" hides both blacklist and delete,
                // leaving share. "user" keeps all three.
                if (user.equals("noUser")) {
                    addBlackView.setVisibility(View.GONE);
                } else if (user.equals("owner")) {
                    addBlackView.setVisibility(View.GONE);
                    deleteView.setVisibility(View.GONE);
                }
                // For "owner", foeFlag may hold the value from an earlier lookup, but its button
                // is hidden then.
                if (foeFlag.equals("0")) {
                    addBlackView.setText("加入黑名单");
                } else {
                    addBlackView.setText("移出黑名单");
                }
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Share and delete send the row position as a string. The blacklist button
                        // sends blackListId instead.
                        EventBus.getDefault().post(new MessageEventThree("ContactsFragment1phoneContactsClick", "phoneContactsClick_share", position + ""));
                        transformersTip.dismissTip();
                    }
                });
                addBlackView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // foeFlag is read again at click time, so it follows the latest lookup
                        // even if that lookup finished after this popup was built.
                        if (foeFlag.equals("0")) {
                            EventBus.getDefault().post(new MessageEventThree("ContactsFragment1phoneContactsClick", "phoneContactsClick_black", blackListId + ""));
                        } else {
                            EventBus.getDefault().post(new MessageEventThree("ContactsFragment1phoneContactsClick", "phoneContactsClick_black_remove", blackListId + ""));
                        }
                        transformersTip.dismissTip();
                    }
                });
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new MessageEventThree("ContactsFragment1phoneContactsClick", "phoneContactsClick_delete", position + ""));
                        transformersTip.dismissTip();
                    }
                });
            }
        }).setShadowColor(Color.parseColor("#ADADAD"));
        // TransformersTip's own gravity flags
        transformersTip.setArrowGravity(34);
        // Arrow size, anchor placement, offsets in dp, dimmed background and outside-touch
        // dismissal are all set before show.
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setTipOffsetXDp(45);
        transformersTip.setTipOffsetYDp(-45);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        // The dismiss listener is added after show, and it is the only thing that clears the
        // highlight set by the long press.
        transformersTip.show();
        transformersTip.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the row's white background, undoing the highlight from the long press.
                llClick.setBackgroundResource(R.color.white);
            }
        });
    }

    /**
     * 根据联系人id获取黑名单状态并显示弹框
     */
    private void getUserInfoByUsernameBlack(final LinearLayout llClick, final int position, String id, final String user) {
        // The contact id goes in as the contactId query parameter, with no encoding.
        String url = Constant.GETFOEFLAGBYPHONE + "?contactId=" + id;
        RetrofitManager.sendGetRequest(url, CreatContactBean.class,
                new RetrofitManager.AbstractResultHandler<CreatContactBean>(mContext) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(CreatContactBean creatContactBean) {
                        if (creatContactBean.getCode() == 1) {
                            // Stored before setPopup because the popup's label and click events
                            // read the field.
                            foeFlag = creatContactBean.getData().getFoeFlag();
                            // For a contact not yet blacklisted ("0"), the id sent with the add
                            // event is imUserId. Otherwise the record id is sent with the remove
                            // event.
                            if (creatContactBean.getData().getFoeFlag().equals("0")) {
                                setPopup(llClick, position, user, creatContactBean.getData().getImUserId());
                            } else {
                                setPopup(llClick, position, user, creatContactBean.getData().getId());
                            }
                        } else {
                            // No popup opens on a non-1 code, so the highlight is cleared here
                            // instead of by the dismiss listener.
                            llClick.setBackgroundResource(R.color.white);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // A failed request also clears the highlight, since no popup will be
                        // dismissed.
                        llClick.setBackgroundResource(R.color.white);
                    }
                });
    }

    /**
     * Caches one row's child views in the row's tag so that recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView contact_title;
        TextView tvHeader;
        TextView tvLetter;
        CircleImageView ivHeaderIcon;
        ImageView ivMianfei;
        LinearLayout llClick;
    }
}
