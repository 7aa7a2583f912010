/*
 * Header of a reservation order. It shows the shop name and icon, the person who booked, the time,
 * a party summary and a description. Two buttons contact the shop's support staff: one opens an IM
 * chat with the first listed staff member, and the other hands off to CallListener. setCompanyData
 * and setCallListener must be called before those buttons are tapped, while setData can be called
 * at any time to fill the text.
 */
package com.milelix.junbanpt.module.business.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.imageloader.ImageLoaderManager;

public class ReserveOrderinfoTopView extends ConstraintLayout {

    /**
     * Both click handlers read companyBean.data without checking companyBean itself, so
     * setCompanyData must come before either button is tapped.
     */
    private CompanyBean companyBean;

    private TextView shopNameText;
    private ImageView shopIcon; //店铺icon

    private Group remarkGroup;  //备注的整体信息

    private TextView manNameText;

    private TextView manPhoneText;

    private TextView eatTimeText;

    private TextView infoText;

    private TextView descText;

    /**
     * Used only after the staff list is confirmed non-empty, and must be set by then.
     */
    private CallListener callListener;

    private ImageView toIm,toCall;

    Context context;

    public ReserveOrderinfoTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReserveOrderinfoTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context c) {
        this.context = c;
        View view = inflate(c, R.layout.view_reserveorderinfo_top, this);
        shopNameText = view.findViewById(R.id.shopName);
        shopIcon = view.findViewById(R.id.shopIcon);

        remarkGroup = view.findViewById(R.id.remarkGroup);

        manNameText = view.findViewById(R.id.manname);

        manPhoneText = view.findViewById(R.id.manphone);

        eatTimeText = view.findViewById(R.id.time);

        infoText = view.findViewById(R.id.count);

        descText = view.findViewById(R.id.desc);

        toIm = view.findViewById(R.id.cover);

        toCall = view.findViewById(R.id.call);

        toIm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty staff list shows a toast and stops, so the lookups below always
                // have an element at index 0.
                if (companyBean.data == null || companyBean.data.isEmpty()) {
                    ToastUtils.show(context, "该商家没有设置客服人员");
                    return;
                }
                if (companyBean.data.size() > 0) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, companyBean.data.get(0).imUserId, 0);
                    // The view's context is cast to Activity, so this view must be inflated inside
                    // an Activity.
                    StartConversationUtils.sendMessage(companyBean.data.get(0).junbanNumber,companyBean.data.get(0).empName,companyBean.data.get(0).empPhone,"","5",conversation,(Activity)c);
                }
            }
        });

        toCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (companyBean.data == null || companyBean.data.isEmpty()) {
                    ToastUtils.show(context, "该商家没有设置客服人员");
                    return;
                }
                // The view does not dial anything itself; the listener decides what a call means.
                callListener.onCall();
            }
        });
    }

    public void setCallListener(CallListener callListener){
        this.callListener = callListener;
    }

    public void setCompanyData(CompanyBean bean){
        companyBean = bean;
    }

    public void setData(CreateOrderResultBean order){
        shopNameText.setText(order.sellerCompanyName);

        CreateOrderResultBean.ReserveInfo reserveInfo = order.reserveInfo;


        // The icon is loaded only if the JSON parses into a picture bean; otherwise shopIcon keeps
        // whatever it showed before.
        FilePicBean picBean = ImageLoaderManager.getImageBeanFromJson(order.sellerCompanyImg);
        if (picBean != null) {
            ImageUtils.loadRectImage(context, picBean.getPreimage(), shopIcon);
        }

        // When reserveInfo is null, the reserver's name, phone, time, summary and description keep
        // their previous text.
        if (reserveInfo != null) {
            manNameText.setText(reserveInfo.reserveName);

            manPhoneText.setText(reserveInfo.reservePhone);

            eatTimeText.setText(reserveInfo.reserveAt);

            StringBuffer buffer = new StringBuffer();

            // Builds the party summary. For example, eatNum 4, table type "Hall" and table name
            // "A1" give "4位、Hall、A1", and with no table type it is "4位、A1".
            buffer.append(reserveInfo.eatNum);
            buffer.append("位");
            // Only null is skipped, so an empty string still adds a bare separator, giving "4位、".
            if (reserveInfo.reserveTableType != null) {
                buffer.append("、" + reserveInfo.reserveTableType);
            }

            if (reserveInfo.reserveTableName != null) {
                buffer.append("、" + reserveInfo.reserveTableName);
            }

            infoText.setText(buffer.toString());

            descText.setText(reserveInfo.reserveInfo);

        }
        // initType must not be null. The remark group here shows only for table-only orders, which
        // is the reverse of the remark group in ReserveOrderInfoView.
        if (order.initType.equals("ONLY_TABLE")) {//只点桌位  没有点菜
            remarkGroup.setVisibility(VISIBLE);

        } else {
            remarkGroup.setVisibility(GONE);
        }
    }

    public interface CallListener{
        void onCall();
    }
}
