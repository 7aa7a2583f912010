/*
 * Builds the rows of a searched contact list from ContactBean items, and wraps each match of the
 * search key in the nickname, first phone number and JunbanNum in an HTML font tag of the chosen
 * color. Rows whose userId is set show an avatar and call buttons. Tapping a call button resolves
 * the number to a user id, then checks the relation before HeartService.callPhone dials. Tapping
 * the row either hands the contact back to the calling activity (isUserCard) or opens a details
 * screen, asking the server first when the contact has no userId. Refresh replaces the list and
 * the searchKey and color that getView reads on every redraw.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.ContanctSearchDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.NoContactDetailsActivity1;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.netphone.socket.HeartService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索好友-好友列表的填充adapter
 */
public class ContactAdapter2 extends BaseAdapter {

    /**
     * Must be a FragmentActivity because the row click may call setResult and finish on it.
     */
    private FragmentActivity mContext;
    private List<ContactBean> datas;
    /**
     * When true, a row tap returns the contact as the activity result instead of opening a details
     * screen.
     */
    private Boolean isUserCard;
    /**
     * An empty key turns highlighting off, and fields are rendered as plain HTML text.
     */
    String searchKey = "";
    /**
     * Value placed in the font tag's color attribute around every match of searchKey.
     */
    String color ="#0013FF";

    /**
     * A null list is swapped for an empty one, so getCount returns 0 instead of throwing.
     */
    public ContactAdapter2(List<ContactBean> datas, FragmentActivity context, boolean isUserCard) {
        this.mContext = context;
        this.datas = datas;
        this.isUserCard = isUserCard;
        if (this.datas == null)
            this.datas = new ArrayList<>();
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show on the next
     * redraw.
     */
    public void Refresh(List<ContactBean> dataItem,String searchKey,String color) {
        this.searchKey = searchKey;
        this.datas = dataItem;
        this.notifyDataSetChanged();
        this.color = color;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * Returns the position index itself, not the ContactBean at that position.
     */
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
        // Inflates the row layout only when no recycled view is given, and caches the looked-up
        // children in the view's tag so scrolling reuses them.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_contact2, null);
            holder = new ViewHolder();
            holder.contact_title = (TextView) convertView.findViewById(R.id.contact_title);
            holder.tvHeader = (TextView) convertView.findViewById(R.id.tvHeader);
            holder.ivHeaderIcon = (CircleImageView) convertView.findViewById(R.id.ivHeaderIcon);
            holder.ivMianfei = (ImageView) convertView.findViewById(R.id.ivMianfei);
            holder.ivYunyin = (ImageView) convertView.findViewById(R.id.ivYunyin);
            holder.ivShipin = (ImageView) convertView.findViewById(R.id.ivShipin);
            holder.tvJunbanNum = (TextView) convertView.findViewById(R.id.tvJunbanNum);
            holder.llClick = (LinearLayout) convertView.findViewById(R.id.contact_content);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //判断当前栏目列表显示
        if(datas.get(position).getNickName().equals("")){
            holder.contact_title.setText(Html.fromHtml(firstPhone(position)));
        }else {

            // With a key, String.replace wraps every literal match. For example, nickname "张三丰"
            // with key "三" and color "#0013FF" becomes "张<font color="#0013FF">三</font>丰" before
            // Html.fromHtml renders it.
            if (TextUtils.isEmpty(searchKey)) {
                holder.contact_title.setText(Html.fromHtml(datas.get(position).getNickName()));
            } else {
                String colorData = datas.get(position).getNickName().replace(searchKey, "<font color=\"" + color + "\">" + searchKey + "</font>");
                holder.contact_title.setText(Html.fromHtml(colorData));
            }
        }

        // Only contacts whose addType is "2" show the phone row; others hide it, but its text is
        // still set below.
        if(datas.get(position).getAddType().equals("2")){
            convertView.findViewById(R.id.tv_phone).setVisibility(View.VISIBLE);
        }else {
            convertView.findViewById(R.id.tv_phone).setVisibility(View.GONE);
        }
        //判断显示手机号
        if(datas.get(position).getPhone().size()>0){
            // Highlights the key inside the first phone number only. A contact with no phones gets
            // empty text.
            if (TextUtils.isEmpty(searchKey)) {
                ((TextView)convertView.findViewById(R.id.tv_phone)).setText(Html.fromHtml("手机号：" + datas.get(position).getPhone().get(0)));
            } else {
                String phoneData = datas.get(position).getPhone().get(0).replace(searchKey, "<font color=\"" + color + "\">" + searchKey + "</font>");
                ((TextView)convertView.findViewById(R.id.tv_phone)).setText(Html.fromHtml("手机号：" +phoneData ));
            }

        }else {
            ((TextView)convertView.findViewById(R.id.tv_phone)).setText("");
        }
        //判断显示君办号
        if(!datas.get(position).getJunbanNum().equals("")){
            // Same highlighting as the phone row, applied to JunbanNum. An empty JunbanNum clears
            // the text so a recycled row shows no stale value.
            if (TextUtils.isEmpty(searchKey)) {
                ((TextView)convertView.findViewById(R.id.tvJunbanNum)).setText(Html.fromHtml("君办号：" + datas.get(position).getJunbanNum()));
            } else {
                String phoneData = datas.get(position).getJunbanNum().replace(searchKey, "<font color=\"" + color + "\">" + searchKey + "</font>");
                ((TextView)convertView.findViewById(R.id.tvJunbanNum)).setText(Html.fromHtml("君办号：" +phoneData ));
            }

        }else {
            ((TextView)convertView.findViewById(R.id.tvJunbanNum)).setText("");
        }


        // A non-empty userId marks a registered user: avatar and the three call icons are shown.
        // Otherwise a one-character text header replaces the avatar and the call icons are hidden.
        if(!datas.get(position).getUserId().equals("")){
            holder.ivHeaderIcon.setVisibility(View.VISIBLE);
            holder.tvHeader.setVisibility(View.GONE);
            holder.ivMianfei.setVisibility(View.VISIBLE);
            holder.ivShipin.setVisibility(View.VISIBLE);
            holder.ivYunyin.setVisibility(View.VISIBLE);
            // Glide loads the avatar URL into the circular image. The image is reused across
            // recycled rows because this runs on each bind.
            Glide.with(mContext).load(datas.get(position).getAvatarPath()).into(holder.ivHeaderIcon);

        }else {
            holder.ivMianfei.setVisibility(View.GONE);
            holder.ivShipin.setVisibility(View.GONE);
            holder.ivYunyin.setVisibility(View.GONE);
            holder.ivHeaderIcon.setVisibility(View.GONE);
            holder.tvHeader.setVisibility(View.VISIBLE);
            if(!datas.get(position).getNickName().equals("")){
                // The header shows only the first character, e.g. "张三" shows "张"; an empty
                // nickname clears it.
                holder.tvHeader.setText(datas.get(position).getNickName().substring(0,1));

            }else {
                // Clears the header, because a recycled row may still hold the previous contact's
                // letter.
                holder.tvHeader.setText("");
            }


        }
        //视频
        holder.ivShipin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a video call lookup with the first phone (or "" if none) and the
                // JunbanNum. Listeners are replaced on every bind so they capture the current
                // position.
                getUserInfoByUsername("video",
                        firstPhone(position),
                        datas.get(position).getJunbanNum()
                );
            }
        });
        //语音
        holder.ivYunyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup chain as video but with type "audio", which is passed through
                // unchanged to HeartService.callPhone.
                getUserInfoByUsername("audio",
                        firstPhone(position),
                        datas.get(position).getJunbanNum());
            }
        });

        // Row tap handling, rebound each time with the current position.
        holder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker mode: the first phone goes in as "userInfo" along with "name", and the
                // activity closes with RESULT_OK.
                if (isUserCard == true) {
                    Intent intent = new Intent();
                    intent.putExtra("userInfo", firstPhone(position));
                    intent.putExtra("name", datas.get(position).getName());
                    mContext.setResult(Activity.RESULT_OK, intent);
                    mContext.finish();
                } else {
                    if (!datas.get(position).getUserId().equals("")) {
                        // Ids starting with "t" open the search details screen keyed by userId and
                        // type "junban". Other registered contacts open ContactDetailsActivity
                        // keyed by the contact id.
                        if(datas.get(position).getId().startsWith("t")){
                            mContext.startActivity(new Intent(mContext, ContanctSearchDetailsActivity.class)
                                    .putExtra("name",datas.get(position).getName() )
                                    .putExtra("id", datas.get(position).getUserId())
                                    .putExtra("type","junban")
                                    .putExtra("phone", firstPhone(position))
                                    .putExtra("avatarPath", datas.get(position).getAvatarPath())
                                    .putExtra("junBanNumber", datas.get(position).getJunbanNum())
                            );
                        }else {
                            mContext.startActivity(new Intent(mContext, ContactDetailsActivity.class)
                                    .putExtra("name", datas.get(position).getName())
                                    .putExtra("id", datas.get(position).getId())
                                    .putExtra("phone", firstPhone(position)));
                        }

                    } else {
                        // Without a userId the server is asked which details screen fits, so no
                        // screen opens until the request completes.
                        getContactUserInfo(datas.get(position).getId(), firstPhone(position));
                    }
                }

            }
        });
        if (position == datas.size()) {
            searchKey = "";
        }
        return convertView;
    }



    /**
     * Returns "" when the contact has no phones, so callers never index an empty list.
     */
    private String firstPhone(int position) {
        return datas.get(position).getPhone().size() > 0 ? datas.get(position).getPhone().get(0) : "";
    }

    /**
     * Holds the views found once at inflation. tv_phone is not held here and is looked up on every
     * bind.
     */
    private class ViewHolder {
        TextView contact_title;
        TextView tvHeader;
        CircleImageView ivHeaderIcon;
        ImageView ivMianfei;
        ImageView ivYunyin;
        ImageView ivShipin;
        TextView tvJunbanNum;
        LinearLayout llClick;//item 点击
    }


    //判断是否是匿名好友
    private void getContactUserInfo(String id, final String contactphone) {
        // A code other than 1 opens nothing. When code is 1, an empty imUserId opens the
        // no-contact screen, otherwise the contact details screen, both filled from the dummy
        // name, id and phone in the response.
        RetrofitManager.AbstractResultHandler<CreatContactBean> resultHandler = new RetrofitManager.AbstractResultHandler<CreatContactBean>(mContext) {
            @Override
            public void onResult(CreatContactBean result) {
                if (result.getCode() == 1) {
                    if (result.getData().getImUserId().equals("")) {
                        mContext.startActivity(new Intent(mContext, NoContactDetailsActivity1.class)
                                .putExtra("name", result.getData().getDummyName())
                                .putExtra("id", result.getData().getId())
                                .putExtra("phone", result.getData().getDummyPhone()));
                    } else {
                        mContext.startActivity(new Intent(mContext, ContactDetailsActivity.class)
                                .putExtra("name", result.getData().getDummyName())
                                .putExtra("id", result.getData().getId())
                                .putExtra("phone", result.getData().getDummyPhone()));
                    }
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // On request failure the no-contact screen still opens, with only the phone known
                // locally and no name or id.
                mContext.startActivity(new Intent(mContext, NoContactDetailsActivity1.class).putExtra("phone", contactphone));
            }
        };

        // The contact id goes into the query string unencoded.
        RetrofitManager.sendGetRequest(Constant.GETFOEFLAGBYPHONE + "?contactId=" + id, CreatContactBean.class, resultHandler);
    }

    /**
     * Second step of the call chain: therisId is the id found by getUserInfoByUsername, and
     * username carries the phone number through to callPhone.
     */
    private void getUserInfo(final String type, final String therisId, final String username, final String junBanNumber) {
        String url = Constant.QUERYRELATIONBYTARGETUSERID + "?imUserId=" + therisId;
        RetrofitManager.AbstractResultHandler<ExampleResult> resultHandler = new RetrofitManager.AbstractResultHandler<ExampleResult>(mContext) {

            @Override
            public void onResult(ExampleResult result) {
                // Only code 1 places the call, and the empty last argument goes to callPhone as
                // is. Each listed error code shows a toast, either the server message or a fixed
                // text. Any other code does nothing visible.
                if (result.getCode() == 1) {
                    HeartService.callPhone(mContext, type, therisId, username, junBanNumber, "");//传入id
                } else if (result.getCode() == 101010) {
                    ToastUtils.show(mContext, result.getMsg());
                } else if (result.getCode() == 101005) {
                    ToastUtils.show(mContext, "无此用户");
                } else if (result.getCode() == 101013) {
                    ToastUtils.show(mContext, result.getMsg());
                } else if (result.getCode() == 101011) {
                    ToastUtils.show(mContext, result.getMsg());
                } else if (result.getCode() == 101012) {
                    ToastUtils.show(mContext, result.getMsg());
                } else if (result.getCode() == 101014) {
                    ToastUtils.show(mContext, "该用户已禁用,不能发消息和打电话");
                } else if (result.getCode() == 101015) {
                    ToastUtils.show(mContext, "该用户已离开当前企业");
                }
            }

            @Override
            public void onBeforeResult() {

            }

            // Failure is silent here, unlike the first lookup step, which reports through
            // BaseFragment.disCollentToa.
            @Override
            public void onAfterFailure() {

            }
        };

        RetrofitManager.sendGetRequest(url, ExampleResult.class, resultHandler);
    }


    /**
     * Numbers starting with "1" are looked up through the phone-number endpoint and all others
     * through the JunbanNum endpoint. An empty number fails startsWith and goes to the JunbanNum
     * endpoint with nothing appended.
     */
    private void getUserInfoByUsername(final String type, final String phone, final String junBanNumber) {
        if(junBanNumber.startsWith("1")){
            String url = Constant.GETUSERINFOBYPHONENUMBER + junBanNumber;
            RetrofitManager.AbstractResultHandler<QueryNumberTypeBean> resultHandler = new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(mContext) {
                @Override
                public void onBeforeResult() {
                }

                @Override
                public void onResult(QueryNumberTypeBean result) {
                    if (result.getCode() == 1) {
                        // On code 1, chains into getUserInfo with the returned id. Other codes end
                        // the call attempt without a message.
                        getUserInfo(type, result.getData().getId(), phone, junBanNumber);
                    }
                }

                @Override
                public void onAfterFailure() {
                    // A network failure is reported through BaseFragment.disCollentToa and the
                    // chain stops.
                    BaseFragment.disCollentToa(mContext);
                }
            };

            RetrofitManager.sendGetRequest(url, QueryNumberTypeBean.class, resultHandler);
        }else {
            // Branch for values not starting with "1"; its handler mirrors the phone branch
            // exactly.
            String url = Constant.GETUSERINFOBYJUNBANNUMBER + junBanNumber;
            RetrofitManager.AbstractResultHandler<QueryNumberTypeBean> resultHandler = new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(mContext) {
                @Override
                public void onBeforeResult() {
                }

                @Override
                public void onResult(QueryNumberTypeBean result) {
                    if (result.getCode() == 1) {
                        // Same chaining as the phone branch, so both lookups converge on
                        // getUserInfo.
                        getUserInfo(type, result.getData().getId(), phone, junBanNumber);
                    }
                }

                @Override
                public void onAfterFailure() {
                    BaseFragment.disCollentToa(mContext);
                }
            };

            // The number is appended directly to the endpoint constant with no separator or
            // encoding added here.
            RetrofitManager.sendGetRequest(url, QueryNumberTypeBean.class, resultHandler);
        }

    }
}
