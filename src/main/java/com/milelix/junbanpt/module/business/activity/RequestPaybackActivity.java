/*
 * Lets a user ask for a refund on items of one order. The screen loads the order detail, lists the
 * dishes that can still be refunded, and lets the user pick dishes, a reason and up to five
 * pictures. It shows an estimated refund amount and then posts the request. initView wires the
 * click handlers, and initLoad fills the shared data list and orderInfoBean from the order detail
 * response. updateSelectAll, selectAll and calute read both of these, so their prices only make
 * sense after that response has arrived. Picked pictures pass through onActivityResult to
 * uploadImage, which appends the server's image beans to mainSelectList; save sends that list with
 * the request.
 */
package com.milelix.junbanpt.module.business.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.wildfirechat.model.Conversation;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.business.adapter.NewGridImageAdapter;
import com.milelix.junbanpt.module.business.adapter.OrderRequstFoodAdapter;
import com.milelix.junbanpt.module.business.bean.CompanyBean;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.ImageBean;
import com.milelix.junbanpt.module.business.bean.UploadResultBean;
import com.milelix.junbanpt.module.business.view.MakesureDialog;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.module.mine.utils.GlideEngine;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.web.ImageEvent;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.Utils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RequestPaybackActivity extends BaseActivity {

    /**
     * Vertical list of refundable dishes, backed by foodAdapter; it shows either all of data or
     * only its first three entries.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Three-column grid of uploaded proof pictures, backed by mainAdapter and mainSelectList.
     */
    @BindView(R.id.rvPic)
    RecyclerView rv_image;

    @BindView(R.id.call)
    ImageView call;
    @BindView(R.id.conversation)
    ImageView conversation;
    @BindView(R.id.custom)
    ImageView custom;

    @BindView(R.id.priceTip)
    ImageView priceTip;

    @BindView(R.id.selectAll)
    ImageView selectAll;

    /**
     * Tapping this layer toggles showingMore, switching the dish list between the first three
     * entries and the full data list.
     */
    @BindView(R.id.moreFoodLayer)
    Layer showMoreLayer;
    /**
     * Made visible only when more than three refundable dishes were loaded; it stays gone
     * otherwise.
     */
    @BindView(R.id.moreGroup)
    Group showMoreGroup;
    @BindView(R.id.foodCount)
    TextView showMoreText;


    /**
     * The estimated refund is written both here and to priceText, and the price methods update
     * them together.
     */
    @BindView(R.id.topPrice)
    TextView topPriceText;
    @BindView(R.id.price)
    TextView priceText;
    /**
     * The label of the checked radio button becomes reasonText, which is sent as refundReason.
     */
    @BindView(R.id.rg)
    RadioGroup radioGroup;
    @BindView(R.id.selectAllText)
    TextView selectAllText;
    @BindView(R.id.shopName)
    TextView shopNameText;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.reasonInput)
    EditText reasonInput;


    /**
     * Stays null until a reason radio button is checked, and the submit handler refuses to
     * continue while it is empty.
     */
    private  String reasonText ;

    /**
     * Order id read from the launch intent; it is used both to load the order detail and as
     * orderId in the refund request.
     */
    private String orderid;
    OrderRequstFoodAdapter foodAdapter ;

    // main 选择图片
    private NewGridImageAdapter mainAdapter;
    /**
     * Holds the image beans returned by the upload endpoint, not local files; the same list object
     * is handed to mainAdapter and posted as imageList by save.
     */
    private List<ImageBean> mainSelectList = new ArrayList<>();
    /**
     * Scratch copy of mainSelectList, refilled before previewing and before computing how many
     * more pictures may be picked.
     */
    private List<ImageBean> temList = new ArrayList<>();
    private List<String> urls = new ArrayList<>();


    TDialog tDialog;

    /**
     * Null until initLoad succeeds; the call and chat handlers check it, while the price methods
     * dereference it directly.
     */
    private CreateOrderResultBean orderInfoBean;
    private boolean showingMore = false;

    /**
     * Refundable SKUs gathered from every payment entry of the order; each entry's select flag is
     * toggled in place and is the single source of which dishes are chosen.
     */
    List<CreateOrderResultBean.OrderPayList.SkuList> data = new ArrayList<>();

    /**
     * "0" when every listed dish is refunded and "1" for a partial refund, as decided in save.
     */
    String refundFlag = "";

    /**
     * Launches this screen; the order id travels under the "orderid" extra that initView reads
     * back.
     */
    public static void start(Context c , String orderId){
        c.startActivity(new Intent(c , RequestPaybackActivity.class).putExtra("orderid" , orderId));
    }
    @Override
    public void initView() {
        // Must be read before initLoad runs, because the detail request URL is built from it.
        orderid = getIntent().getStringExtra("orderid");
        submit.setOnClickListener(v -> {
            // Suppresses rapid repeat taps so that only one confirmation dialog, and therefore one
            // request, starts.
            if (!DoubleUtils.isFastDoubleClick()) {
                List<String> refundLis = new ArrayList<>();
                // Collects the ids of checked dishes only to validate that at least one is chosen;
                // save rebuilds the same list when it sends the request.
                for (CreateOrderResultBean.OrderPayList.SkuList s : data){
                    if (s.select){
                        refundLis.add(s.id);
                    }
                }
                if (refundLis.size() == 0){
                    ToastUtils.show(context , "请选择退款菜品");
                    return;
                }
                if (TextUtils.isEmpty(reasonText)){
                    ToastUtils.show(context , "请选择退款原因");
                    return;
                }
                // The refund is sent only when the user confirms in the dialog; a cancel leaves
                // all state untouched.
                MakesureDialog.create(context, "确定退款吗？", new MakesureDialog.OnMakeSureListener() {
                    @Override
                    public void onMakeSure(boolean result) {
                        if (result) {
                            save();
                        }
                    }
                }, "").show();
            }


        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the order detail has loaded, since the seller company id
                // comes from orderInfoBean.
                if (!isDoubleClick() && orderInfoBean != null) {
                    // Asks for the seller company's service staff. Only the first staff entry is
                    // used, and its phone and name are shown in a dialog.
                    RetrofitManager.sendGetRequest(CommonService.pageService + "?companyId=" + orderInfoBean.getSellerCompanyId(), CompanyBean.class, new RetrofitManager.AbstractResultHandler<CompanyBean>(context) {
                        @Override
                        public void onResult(CompanyBean result) {
                            dissDialog();
                            // A code other than 1, or an empty staff list, both produce the same
                            // "no service staff" toast.
                            if (1 == result.code) {
                                if (result.data == null || result.data.size() == 0) {
                                    ToastUtils.show(context, "该商家没有设置客服人员");
                                } else {
                                    if (orderInfoBean != null) {
                                        MineFragment1.showMsgDialogs(RequestPaybackActivity.this, "商家电话", result.data.get(0).empPhone, result.data.get(0).empName);
                                    } else {
                                        ToastUtils.show(context, "该商家没有设置客服人员");
                                    }
                                }
                            } else {
                                ToastUtils.show(context, "该商家没有设置客服人员");
                            }
                        }


                        @Override
                        public void onAfterFailure() {
                            dissDialog();
                        }

                        @Override
                        public void onBeforeResult() {

                        }
                    });


                }
            }
        });


        conversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDoubleClick() && orderInfoBean != null) {
                    // Same staff lookup as the call button, but the first staff member's
                    // junbanNumber is then used to open a chat.
                    RetrofitManager.sendGetRequest(CommonService.pageService + "?companyId=" + orderInfoBean.getSellerCompanyId(), CompanyBean.class, new RetrofitManager.AbstractResultHandler<CompanyBean>(context) {
                        @Override
                        public void onResult(CompanyBean result) {
                            // The progress dialog is dismissed here, before the second lookup
                            // starts, so that lookup runs with no dialog to close.
                            dissDialog();
                            if (1 == result.code) {
                                if (result.data == null || result.data.size() == 0) {
                                    ToastUtils.show(context, "该商家没有设置客服人员");
                                } else {
                                    // Second request that resolves the staff number to an IM user,
                                    // whose id becomes the target of a single-chat Conversation.
                                    RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYPHONENUMBER + result.data.get(0).junbanNumber, QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {
                                        @Override
                                        public void onResult(QueryNumberTypeBean r) {
                                            if (r.getCode() == 1) {
                                                Conversation conversation = new Conversation(Conversation.ConversationType.Single, r.getData().getId(), 0);
                                                StartConversationUtils.sendMessage(r.getData().getJunBanNumber(), result.data.get(0).empName, result.data.get(0).empPhone, "", "5", conversation, (Activity) context);

                                            } else {
                                                ToastUtils.show(context, r.getMsg());
                                            }
                                        }

                                        // A failed user lookup shows nothing to the user; only the
                                        // outer request dismisses the dialog on failure.
                                        @Override
                                        public void onAfterFailure() {
                                        }

                                        @Override
                                        public void onBeforeResult() {

                                        }
                                    });

                                }
                            } else {
                                ToastUtils.show(context, "该商家没有设置客服人员");
                            }
                        }


                        @Override
                        public void onAfterFailure() {
                            dissDialog();
                        }

                        @Override
                        public void onBeforeResult() {

                        }
                    });


                }
            }
        });

        // Shows a fixed platform service phone dialog and needs no order data, so it works before
        // the detail loads.
        custom.setOnClickListener(v ->
                        MineFragment1.showMsgDialogs(this, "平台客服", "10000000000", "")
        );


        recyclerView.setLayoutManager(new LinearLayoutManager(context , LinearLayoutManager.VERTICAL , false));
        // Tapping a dish flips its select flag. The list is then redrawn and updateSelectAll
        // recomputes the select-all state and price, and that step may select further dishes.
        foodAdapter = new OrderRequstFoodAdapter(context, new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {
                if (data.get(position).select){
                    data.get(position).select = false;
                }else {
                    data.get(position).select = true;
                }
                foodAdapter.notifyDataSetChanged();
                updateSelectAll();
            }
        });
        recyclerView.setAdapter(foodAdapter);

        showMoreText = findViewById(R.id.foodCount);
        showMoreLayer = findViewById(R.id.moreFoodLayer);
        showMoreGroup = findViewById(R.id.moreGroup);
        // While collapsed, a tap hands the whole data list to the adapter; while expanded, a tap
        // trims it back to three entries through showLessData.
        showMoreLayer.setOnClickListener(v -> {
          if (showingMore){
              showingMore = false;
              showLessData();
          }else {
              showingMore = true;
              foodAdapter.setDatas(data);
          }
        });

        // Registering a second listener replaces the one set just above, and both have the same
        // body.
        showMoreLayer.setOnClickListener(v -> {
            if (showingMore){
                showingMore = false;
                showLessData();
            }else {
                showingMore = true;
                foodAdapter.setDatas(data);
            }
        });

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked id belongs to one of this group's RadioButtons, so the cast holds for
            // the buttons inside the group.
            RadioButton rb=(RadioButton) findViewById(checkedId);
            reasonText = rb.getText().toString();
        });


        rv_image.setLayoutManager(new GridLayoutManager(this, 3));
        // The add-picture tile calls mainClickListener, which starts the permission and picker
        // flow.
        mainAdapter = new NewGridImageAdapter(this, mainClickListener, "food");
        mainAdapter.setList(mainSelectList);
        // Caps the grid at five pictures, matching the 5 - current count used as the picker limit
        // in openSelectPicture.
        mainAdapter.setSelectMax(5);
        rv_image.setAdapter(mainAdapter);
        mainAdapter.setOnItemClickListener(new NewGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                previewImage(position);
            }

            @Override
            public void onDeleteClick(int position) {
                // Removes the uploaded bean from the shared list, so a deleted picture is not sent
                // with the refund request.
                mainSelectList.remove(position);
                mainAdapter.notifyDataSetChanged();
            }
        });


        // Toggles the select-all icon, copies its new state to every dish, then lets
        // updateSelectAll settle the final state and price.
        selectAll.setOnClickListener(v -> {
            selectAll.setSelected(!selectAll.isSelected());
            for (CreateOrderResultBean.OrderPayList.SkuList skuList : data){
                skuList.select = selectAll.isSelected();
            }
            foodAdapter.notifyDataSetChanged();
            updateSelectAll();
        });


        priceTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is kept in a field so that the two button listeners bound inside it
                // can dismiss that same instance.
                tDialog = new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_payback_tip)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(RequestPaybackActivity.this, 0.8f)
                        .setCancelableOutside(true)
                        .setDialogAnimationRes(R.style.AlphaAnim)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.getView(R.id.iKnow).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        }).create();
                tDialog.show();
            }
        });

    }

    // 更新全选和价格

    private void updateSelectAll(){
        // true0 records whether any selected dish has willChoose equal to "0"; sun counts the
        // selected dishes.
        boolean true0 = false;
        int sun = 0;
        for (CreateOrderResultBean.OrderPayList.SkuList b : data){
            if (b.select){
                sun++;
                if (b.willChoose.equals("0")){
                    true0 = true;
                }
            }
        }

        // An empty data list also counts as fully selected here, because 0 equals 0, and the
        // branch then shows the full paid total.
        if (sun == data.size()){
            selectAll.setSelected(true);
        }else {
            selectAll.setSelected(false);
        }

        // When everything is selected, the estimate is the whole paid amount rather than a sum of
        // per-dish prices.
        if (selectAll.isSelected()){
            selectAll();
        }else {
            // Selecting any dish whose willChoose is "0" forces the whole order to be selected, so
            // such dishes cannot be refunded on their own.
            if (true0){
                for (CreateOrderResultBean.OrderPayList.SkuList b : data){
                    b.select = true;
                }
                selectAll.setSelected(true);
                selectAll();
            }else {
                // The same forced full selection applies when the last payment entry of the order
                // has type "DOWN". This check dereferences orderPayList, so the list needs at
                // least one entry.
                if (orderInfoBean.orderPayList.get(orderInfoBean.orderPayList.size() - 1).type.equals("DOWN")){
                    for (CreateOrderResultBean.OrderPayList.SkuList b : data){
                        b.select = true;
                    }
                    selectAll.setSelected(true);
                    selectAll();
                }else {

                    // 当前选中的和data数量
                    int selectAll = 0;
                    for (CreateOrderResultBean.OrderPayList.SkuList b : data){
                        if (b.select){
                            selectAll++;
                        }
                    }
                    if (selectAll == data.size()){
                        this.selectAll.setSelected(true);
                        selectAll();
                    }else {
                        this.selectAll.setSelected(false);
                        // Partial selection: the estimate is the sum of dueRefundPrice over the
                        // selected dishes only.
                        calute();
                    }
                }
            }
        }
    }



    // 全选估算退款金额
    private void selectAll(){
        // Full refund estimate: the sum of duePayPrice over payments with status "SUCCESS", minus
        // the refundPrice of refunds whose refundState is "0". For example, successful payments of
        // 30 and 20 with one such refund of 10 give 40.
        double totalPrice = 0;
        double refunded = 0; // 已退款
        if (orderInfoBean.orderRefundList != null && !orderInfoBean.orderRefundList.isEmpty()){
            for (CreateOrderResultBean.OrderRefund orderRefund : orderInfoBean.orderRefundList){
                // Only refunds in state "0" are subtracted; refunds in any other state leave the
                // total unchanged.
                if (orderRefund.refundState.equals("0")){
                    refunded = refunded + orderRefund.refundPrice;
                }
            }
        }
        for (CreateOrderResultBean.OrderPayList s : orderInfoBean.orderPayList) {
            // Payments in any status other than "SUCCESS" add nothing to the refundable total.
            if (s.status.equals("SUCCESS")){
                totalPrice = totalPrice + s.duePayPrice;
            }
        }
        totalPrice = totalPrice - refunded;
        priceText.setText("￥"+ Utils.formate(totalPrice));
        topPriceText.setText("￥"+ Utils.formate(totalPrice));
    }

    /**
     * Sums dueRefundPrice of the selected dishes as a double and writes it to both price labels.
     * For example, selected dishes at 12.5 and 7.5 give 20.0, passed through Utils.formate.
     */
    private double calute(){
        double allPrice = 0;
        for (CreateOrderResultBean.OrderPayList.SkuList s :data){
            if (s.select){
                BigDecimal bigDecimal = new BigDecimal(s.dueRefundPrice );
                allPrice = allPrice + s.dueRefundPrice;
            }
        }
        priceText.setText("￥"+Utils.formate(allPrice));
        topPriceText.setText("￥"+Utils.formate(allPrice));
        return allPrice;
    }



    /**
     * Builds the URL list from every uploaded picture and opens the viewer at the tapped index.
     * Nothing opens when the list is empty.
     */
    private void previewImage(int position) {
        temList.clear();
        urls.clear();
        temList.addAll(mainSelectList);
        if (temList.size() > 0) {
            for (ImageBean i :temList){
                urls.add(i.url);
            }

            // The event is posted sticky before the viewer starts, so the new activity can still
            // receive the URL list after it subscribes.
            EventBus.getDefault().postSticky(new ImageEvent("newShowImage" , "" , urls));
            startActivity(new Intent(context , NewShowImageActivity.class).putExtra("position" , position));
        }
    }

    /**
     * Hands the adapter a new list holding the first three dishes; the entries are the same
     * objects as in data, so select flags stay shared.
     */
    private void showLessData(){
        List<CreateOrderResultBean.OrderPayList.SkuList> s = new ArrayList<>();
        for (int i = 0 ; i<data.size() ; i++){
            if (i < 3){
                s.add(data.get(i));
            }
        }
        foodAdapter.setDatas(s);
    }
    /**
     * Sends the refund request. It rebuilds the selected ids and SKU objects from data at the
     * moment of confirmation, posts them together with the reason text, free-text reason and
     * uploaded images, and closes the screen on success.
     */
    private void save(){
        showDialog();
        List<String> refundLis = new ArrayList<>();
        List<CreateOrderResultBean.OrderPayList.SkuList> skuList = new ArrayList<>();
        for (CreateOrderResultBean.OrderPayList.SkuList s : data){
            if (s.select){
                refundLis.add(s.id);
                skuList.add(s);
            }
        }

        // For example, choosing 3 of 3 listed dishes sends "0", and choosing 2 of 3 sends "1".
        if (refundLis.size() == data.size()){
            refundFlag = "0";
        }else {
            refundFlag = "1";
        }

        Map<String , Object> map = new HashMap<>();
        map.put("orderId" , orderid);
        map.put("refundFlag" ,refundFlag  );
        // The free-text input is sent as entered, even if empty; only the radio reason is required
        // by the submit check.
        map.put("refundOtherReason" , reasonInput.getText().toString());
        map.put("refundReason" , reasonText);
        map.put("sku" , skuList);
        map.put("skuIdList" ,refundLis );
        map.put("imageList" , mainSelectList);

        // Orders of type "TAKEOUT" and "MARKET" both post to applyTakeOutRefund, and every other
        // type posts to requestReservePayback.
        RetrofitManager.sendPostRequestJson(orderInfoBean.type.equals("TAKEOUT") ? CommonService.applyTakeOutRefund : orderInfoBean.type.equals("MARKET") ? CommonService.applyTakeOutRefund : CommonService.requestReservePayback, map, new TypeToken<BaseRequestResult<Boolean>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<Boolean>>(context) {

            @Override
            public void onResult(BaseRequestResult<Boolean> result) {
                dissDialog();
                // Success requires a non-null true payload; a false or missing value shows the
                // server message and keeps the screen open.
                if (result.data != null && result.data){
                    ToastUtils.show(context , "操作成功");
                    finish();
                }else {
                    ToastUtils.show(context , result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    /**
     * Bound to the add tile of the picture grid; every tap goes through the permission checks in
     * openSelectPicture.
     */
    private NewGridImageAdapter.onAddPicClickListener mainClickListener = new NewGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            openSelectPicture();
        }
    };

    private void openSelectPicture() {
        // On API 30 and above without all-files access, the user is sent to grant that access and
        // no picker opens on this tap.
        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            RequestPermission.request(this);
        } else {
            // CommonUtil decides between apply, which first requests storage and camera
            // permissions, and ok, which opens the picker directly.
            CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            CommonUtil.dissmissDialog();
                            int chooseMode = PictureMimeType.ofAll();
                            temList.clear();
                            temList.addAll(mainSelectList);
                            // Limits the picker to the remaining slots. For example, with 2
                            // pictures already uploaded, at most 3 more can be picked.
                            int maxSelectNum = 5 - temList.size();
                            // This request code is the one onActivityResult matches to start the
                            // upload.
                            PictureSelector.create(RequestPaybackActivity.this)
                                    .openGallery(chooseMode)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(maxSelectNum)
                                    .minSelectNum(0)
                                    .imageSpanCount(3)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .minVideoSelectNum(0)
                                    .maxVideoSelectNum(1) // 视频上传最大限制
                                    .videoMaxSecond(61)
                                    .recordVideoSecond(60)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .compress(true)
                                    .isZoomAnim(true)
                                    .compress(true)
                                    .synOrAsy(true)
                                    .previewVideo(true)
                                    .isWithVideoImage(true)
                                    .minimumCompressSize(100)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                            // Denied permissions are handed to CommonUtil with the same "4" key
                            // that was used in permissionBefore.
                            CommonUtil.refusePermission(context, refusedPermissions, "4");
                        }
                    });

                }

                @Override
                public void ok() {
                    int chooseMode = PictureMimeType.ofAll();
                    temList.clear();
                    temList.addAll(mainSelectList);
                    // Same remaining-slot limit as the apply branch, computed from a fresh copy of
                    // the uploaded list.
                    int maxSelectNum = 5 - temList.size();
                    PictureSelector.create(RequestPaybackActivity.this)
                            .openGallery(chooseMode)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(maxSelectNum)
                            .minSelectNum(0)
                            .imageSpanCount(3)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .minVideoSelectNum(0)
                            .maxVideoSelectNum(1) // 视频上传最大限制
                            .videoMaxSecond(61)
                            .recordVideoSecond(60)
                            .previewImage(true)
                            .isCamera(true)
                            .compress(true)
                            .isZoomAnim(true)
                            .compress(true)
                            .synOrAsy(true)
                            .previewVideo(true)
                            .isWithVideoImage(true)
                            .minimumCompressSize(100)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            });
        }
    }



    /**
     * Turns picked media into local file paths and uploads them together in one multipart request.
     * The returned image beans are appended to mainSelectList, and the grid is refreshed.
     */
    private void uploadImage(List<LocalMedia> certList, String tag) {
        showDialog();
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < certList.size(); i++) {
            // Path choice per item: a non-empty compressed path wins. Otherwise a content-style
            // path falls back to the Android Q copy path, or to the real path when that is null,
            // and any other path is used as is.
            if (certList.get(i).getCompressPath() != null) {
                if (!certList.get(i).getCompressPath().equals("")) {
                    pathList.add(certList.get(i).getCompressPath());
                } else {
                    if (certList.get(i).getPath().contains("content")) {
                        if (certList.get(i).getAndroidQToPath() != null) {
                            pathList.add(certList.get(i).getAndroidQToPath());
                        } else {
                            pathList.add(certList.get(i).getRealPath());
                        }
                    } else {
                        pathList.add(certList.get(i).getPath());
                    }

                }
            } else {
                if (certList.get(i).getPath().contains("content")) {
                    if (certList.get(i).getAndroidQToPath() != null) {
                        pathList.add(certList.get(i).getAndroidQToPath());
                    } else {
                        pathList.add(certList.get(i).getRealPath());

                    }
                } else {
                    pathList.add(certList.get(i).getPath());
                }
            }
        }
        List<File> files = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            File file = new File(pathList.get(i));
            files.add(file);
        }
        // The upload response data is a list of image beans that go straight into the shared list;
        // on a non-1 code nothing is added and the server message is shown.
        RetrofitManager.postStreamList(Constant.FILEUPLOAD_FORWEB, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onResult(UploadResultBean result) {
                dissDialog();
                if (result.code == 1) {
                    mainSelectList.addAll(result.data);
                    mainAdapter.setList(mainSelectList);
                    mainAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no intent, so nothing is uploaded in that case.
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The whole batch returned by the picker is uploaded at once.
                uploadImage(PictureSelector.obtainMultipleResult(data), "main");
            }
        }
    }

    @Override
    public void initLoad() {
        // Loads the order detail. On success it stores orderInfoBean, gathers refundable dishes
        // into data, sets up the collapsed or full list, and computes the initial selection and
        // price. A null payload shows the message and leaves the screen empty.
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail + "?" + "orderId=" + orderid, new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {

            @Override
            public void onResult(BaseRequestResult<CreateOrderResultBean> result) {

                if (result.data == null) {
                    ToastUtils.show(context, result.msg);
                    return;
                }
                orderInfoBean = result.data;

                // 获取skuList，只保留unwantedFlag、refundFlag和giftedFlag都为0的
                for (CreateOrderResultBean.OrderPayList s : orderInfoBean.orderPayList){
                    if (s.skuList != null && !s.skuList.isEmpty()){
                        for (CreateOrderResultBean.OrderPayList.SkuList k : s.skuList){
                            // Dishes already marked unwanted, refunded or gifted are left out, so
                            // they can be neither selected nor counted.
                            if (k.unwantedFlag == 0 && k.refundFlag == 0 && k.giftedFlag == 0){
                                data.add(k);
                            }
                        }
                    }
                }

                // With more than three dishes, the label shows the summed item amounts and the
                // list starts collapsed. For example, amounts 1, 2, 1 and 3 give a count of 7 with
                // three rows shown.
                if (data != null && data.size() > 3){
                    showMoreGroup.setVisibility(View.VISIBLE);
                    int count = 0;
                    for (CreateOrderResultBean.OrderPayList.SkuList s : data ){
                        count+= s.amount;
                    }
                    showMoreText.setText("共"+count+"件");
                    showLessData();
                }else {
                    foodAdapter.setDatas(data);
                    showMoreGroup.setVisibility(View.GONE);
                }

                foodAdapter.getType(false);
                // Prices are reset to zero first; updateSelectAll then overwrites them whenever
                // its rules select dishes or everything is chosen.
                topPriceText.setText("¥0");
                priceText.setText("¥0");

                // Running the rules right after loading can pre-select the whole order, for
                // example when the last payment entry has type "DOWN".
                updateSelectAll();
                shopNameText.setText(orderInfoBean.sellerCompanyName);
            }
            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout that supplies every view bound by the BindView fields above.
        return R.layout.activity_reqeustpayback;
    }
}
