/*
 * Lets a user rate a finished order, write a review, attach pictures and mark recommended items,
 * then submit it all to the server. initLoad reads the order id from the intent and fetches the
 * order detail. That detail fills the title, the five quick-phrase labels and the item chips, and
 * saveEvaluate sends nothing until it has arrived. Pictures go from the picker to onActivityResult
 * and then to uploadImage; only the ImageBean list the server returns is kept in mainSelectList,
 * which the grid shows and the submission sends. The rating, review text, anonymity flag and chip
 * selections are held in fields and views, and all are read together when the publish button is
 * tapped.
 */
package com.milelix.junbanpt.module.business.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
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
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.adapter.NewGridImageAdapter;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.business.bean.ImageBean;
import com.milelix.junbanpt.module.business.bean.SaveEvaluateBean;
import com.milelix.junbanpt.module.business.bean.UploadResultBean;
import com.milelix.junbanpt.module.mine.utils.FullyGridLayoutManager;
import com.milelix.junbanpt.module.mine.utils.GlideEngine;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.web.ImageEvent;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Views are bound by ButterKnife through the annotated fields, so each bound ID must exist in the
 * layout returned by getLayoutId.
 */
public class EvaluatePublishActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;

    @BindView(R.id.iv_false_name)
    ImageView iv_false_name;

    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexbox_layout;

    @BindView(R.id.ratingBar)
    RatingBar star_bar;

    @BindView(R.id.tv_one)
    TextView tv_one;

    @BindView(R.id.tv_two)
    TextView tv_two;

    @BindView(R.id.tv_three)
    TextView tv_three;

    @BindView(R.id.tv_four)
    TextView tv_four;

    @BindView(R.id.tv_five)
    TextView tv_five;

    @BindView(R.id.tv_recommend)
    TextView tv_recommend;

    @BindView(R.id.rv_image)
    RecyclerView rv_image;

    private NewGridImageAdapter mainAdapter;
    /**
     * Images already uploaded to the server. uploadImage appends to it, a delete removes from it,
     * and saveEvaluate sends it as pictureUrl.
     */
    private List<ImageBean> mainSelectList = new ArrayList<>();
    /**
     * Scratch copy of mainSelectList, refilled before each pick or preview. It is used to count
     * the remaining slots and to collect preview URLs.
     */
    private List<ImageBean> temList = new ArrayList<>();
    /**
     * Preview URLs, rebuilt from temList on every preview.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Number of item chips shown while the chip list is collapsed.
     */
    private final int max_tag = 6;
    /**
     * Whole-star rating. 0 means no rating has been chosen, and publishing is blocked while it is
     * 0.
     */
    private int select_level = 0;
    /**
     * Anonymity switch state, sent as 1 or 0 in whetherAnonymous.
     */
    private boolean isAnon = false;

    @BindView(R.id.right_btn_image)
    ImageView right_btn_image;

    @BindView(R.id.edt_content)
    EditText edt_content;

    @BindView(R.id.tv_content_num)
    TextView tv_content_num;

    @BindView(R.id.tv_expand)
    TextView tv_expand;

    /**
     * Read from the "orderId" intent extra and appended to the order-detail URL.
     */
    private String orderId;

    /**
     * Order detail from getDetail. It is null until that request succeeds, and saveEvaluate
     * returns early while it is null.
     */
    private CreateOrderResultBean mCreateOrderResultBean;

    /**
     * Items of every payment entry, flattened into one list. Each chip's select flag lives on
     * these objects, not on the views.
     */
    private List<CreateOrderResultBean.OrderPayList.SkuList> skuLists = new ArrayList<>();

    /**
     * Launches the screen with a bare intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, EvaluatePublishActivity.class));
    }

    @Override
    public void initView() {
        right_btn_image.setImageResource(R.drawable.icon_evaluate_publish);

        star_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The cast drops any fraction. The label is set only for the exact values 1 to 5
                // and is cleared otherwise, for example when the rating is 0.
                select_level = (int) v;
                if (v == 1) {
                    tv_recommend.setText("非常差");
                } else if (v == 2) {
                    tv_recommend.setText("较差");
                } else if (v == 3) {
                    tv_recommend.setText("一般");
                } else if (v == 4) {
                    tv_recommend.setText("比较推荐");
                } else if (v == 5) {
                    tv_recommend.setText("推荐");
                } else {
                    tv_recommend.setText("");
                }
            }
        });

        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200; for example, 37 characters gives "37/200".
                // Nothing in this listener limits the length.
                tv_content_num.setText(edt_content.getText().toString().length() + "/200");
            }
        });

        // Three columns. Vertical scrolling is switched off so the grid does not scroll by itself
        // inside its parent.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_image.setLayoutManager(manager);
        mainAdapter = new NewGridImageAdapter(this, mainClickListener, "food");
        mainAdapter.setList(mainSelectList);
        // Nine slots, the same total the picker in openSelectPicture subtracts from.
        mainAdapter.setSelectMax(9);
        rv_image.setAdapter(mainAdapter);
        mainAdapter.setOnItemClickListener(new NewGridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Opens the full-screen viewer at the tapped image.
                previewImage(position);
            }

            @Override
            public void onDeleteClick(int position) {
                // Removes the uploaded image from the list that saveEvaluate submits. The position
                // comes from the adapter and must index mainSelectList.
                mainSelectList.remove(position);
                mainAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initLoad() {
        // This must run before getDetail, which builds its request URL from this value.
        orderId = getIntent().getStringExtra("orderId");
        getDetail();
    }

    @OnClick({R.id.rlBack, R.id.iv_false_name, R.id.right_btn_image, R.id.tv_expand, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_false_name:
                // The icon is chosen from the state before the flip, so tapping while off shows
                // the open icon and sets isAnon to true.
                if (isAnon) {
                    iv_false_name.setImageResource(R.mipmap.icon_switch_close);
                } else {
                    iv_false_name.setImageResource(R.mipmap.icon_switch_open);
                }
                isAnon = !isAnon;
                break;
            case R.id.right_btn_image:
                // Ignores a rapid second tap so the review is not submitted twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (select_level == 0) {
                    ToastUtils.show(context, "请选择推荐指数");
                    return;
                }
                if (edt_content.getText().toString().isEmpty()) {
                    ToastUtils.show(context, "请输入评价内容");
                    return;
                }

                // saveEvaluate still returns silently if the order detail has not loaded.
                saveEvaluate();
                break;
            case R.id.tv_expand:
                // Chips are rebuilt from skuLists on every toggle. Their selection survives
                // because it is stored on the SkuList objects, not on the removed views.
                flexbox_layout.removeAllViews();
                // The button's own label holds the state: while it shows the expand label the list
                // is collapsed, so this branch shows every item and switches to the collapse
                // label.
                if (tv_expand.getText().toString().equals("展开")) {
                    tv_expand.setText("收起");
                    for (CreateOrderResultBean.OrderPayList.SkuList skuList : skuLists) {
                        flexbox_layout.addView(createNewFlexItemTextView(skuList));
                    }
                } else {
                    tv_expand.setText("展开");
                    // Reads the first max_tag items. tv_expand is only made visible when skuLists
                    // holds more than max_tag, so for 8 items this builds 6 chips.
                    for (int i = 0; i < max_tag; i++) {
                        flexbox_layout.addView(createNewFlexItemTextView(skuLists.get(i)));
                    }
                }
                break;
            case R.id.tv_one:
                // Appends the quick phrase after a comma. On an empty field the result starts with
                // the comma, which is stripped, so empty plus the phrase gives just the phrase,
                // while "good" plus the phrase gives "good,phrase". The same steps repeat for
                // tv_two to tv_five.
                String content1 = edt_content.getText().toString() + "," + tv_one.getText().toString();
                if (content1.startsWith(",")) {
                    edt_content.setText(content1.substring(1));
                } else {
                    edt_content.setText(content1);
                }
                // Moves the caret to the end so further typing continues after the appended
                // phrase.
                edt_content.setSelection(edt_content.getText().toString().length());
                break;
            case R.id.tv_two:
                String content2 = edt_content.getText().toString() + "," + tv_two.getText().toString();
                if (content2.startsWith(",")) {
                    edt_content.setText(content2.substring(1));
                } else {
                    edt_content.setText(content2);
                }
                edt_content.setSelection(edt_content.getText().toString().length());
                break;
            case R.id.tv_three:
                String content3 = edt_content.getText().toString() + "," + tv_three.getText().toString();
                if (content3.startsWith(",")) {
                    edt_content.setText(content3.substring(1));
                } else {
                    edt_content.setText(content3);
                }
                edt_content.setSelection(edt_content.getText().toString().length());
                break;

            case R.id.tv_four:
                String content4 = edt_content.getText().toString() + "," + tv_four.getText().toString();
                if (content4.startsWith(",")) {
                    edt_content.setText(content4.substring(1));
                } else {
                    edt_content.setText(content4);
                }
                edt_content.setSelection(edt_content.getText().toString().length());
                break;
            case R.id.tv_five:
                String content5 = edt_content.getText().toString() + "," + tv_five.getText().toString();
                if (content5.startsWith(",")) {
                    edt_content.setText(content5.substring(1));
                } else {
                    edt_content.setText(content5);
                }
                edt_content.setSelection(edt_content.getText().toString().length());
                break;
        }
    }

    /**
     * 订单详情
     */
    private void getDetail() {
        // The order id goes in the query string, and the type token lets the handler parse the
        // generic result wrapper.
        RetrofitManager.sendGetRequest(CommonService.getOrderDetail + "?orderId=" + orderId, new TypeToken<BaseRequestResult<CreateOrderResultBean>>() {
        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<CreateOrderResultBean>>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(BaseRequestResult<CreateOrderResultBean> listBaseRequestResult) {
                // Only code 1 updates the screen; other codes and failures leave it as it was.
                if (listBaseRequestResult.code == 1) {
                    mCreateOrderResultBean = listBaseRequestResult.data;

                    // The five listed service order kinds get service phrases, and any other
                    // initType gets goods phrases. initType must be non-null here.
                    if (mCreateOrderResultBean.initType.equals("BEAUTY_HAIR_DRESS") || mCreateOrderResultBean.initType.equals("BATHING") || mCreateOrderResultBean.initType.equals("GROUPBUY") || mCreateOrderResultBean.initType.equals("HEALTH_MASSAGE") || mCreateOrderResultBean.initType.equals("ENTERTAINMENT")) {
                        tv_one.setText("服务热情");
                        tv_two.setText("环境很好");
                        tv_three.setText("性价比高");
                        tv_four.setText("效果满意");
                        tv_five.setText("体验很棒");
                    } else {
                        tv_one.setText("商品完好");
                        tv_two.setText("货品齐全");
                        tv_three.setText("包装严实");
                        tv_four.setText("经济实惠");
                        tv_five.setText("有效保温");
                    }

                    tv_title.setText(listBaseRequestResult.data.sellerCompanyName);

                    List<CreateOrderResultBean.OrderPayList> payLists = listBaseRequestResult.data.orderPayList;

                    // Cleared first so a repeated load does not duplicate items. Each payment
                    // entry's skuList is then appended in order.
                    skuLists.clear();
                    if (payLists != null && !payLists.isEmpty()) {
                        for (CreateOrderResultBean.OrderPayList payList : payLists) {
                            skuLists.addAll(payList.skuList);
                        }
                    }
                    flexbox_layout.removeAllViews();
                    // With more than max_tag items, the first six are shown and tv_expand is
                    // offered. Otherwise every item is shown and the button is hidden, so 4 items
                    // give 4 chips and no expand button.
                    if (skuLists.size() > max_tag) {
                        tv_expand.setVisibility(View.VISIBLE);
                        for (int i = 0; i < max_tag; i++) {
                            flexbox_layout.addView(createNewFlexItemTextView(skuLists.get(i)));
                        }
                    } else {
                        tv_expand.setVisibility(View.GONE);
                        for (CreateOrderResultBean.OrderPayList.SkuList skuList : skuLists) {
                            flexbox_layout.addView(createNewFlexItemTextView(skuList));
                        }
                    }

                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    private void openSelectPicture() {
        // On Android 11 and later without all-files access, only the access request is made and
        // the picker does not open, so the user must tap add again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            RequestPermission.request(this);
            return;
        }

        // permissionBefore receives two callbacks. apply() runs the runtime check for storage and
        // camera before opening the picker, while ok() opens the picker directly.
        CommonUtil.permissionBefore(this.context, "4", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                // 其它权限
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                int selectMode = PictureMimeType.ofAll();
                                temList.clear();
                                temList.addAll(mainSelectList);
                                // Remaining slots out of nine; for example, with 4 images uploaded
                                // at most 5 more may be picked.
                                int maxSelectNum = 9 - temList.size();
                                // Opens a multi-select picker for images and video, with camera
                                // and compression. CHOOSE_REQUEST is the code that
                                // onActivityResult matches.
                                PictureSelector.create(EvaluatePublishActivity.this)
                                        .openGallery(selectMode)
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(maxSelectNum)
                                        .minSelectNum(0)
                                        .imageSpanCount(3)
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .minVideoSelectNum(0)
                                        .maxVideoSelectNum(1)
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
                                // Denied permissions are passed to CommonUtil with the same "4"
                                // key given to permissionBefore.
                                CommonUtil.refusePermission(context, refusedPermissions, "4");
                            }
                        });
            }

            @Override
            public void ok() {
                // Keep in step with the picker setup in apply() above, including the request
                // code.
                int selectMode = PictureMimeType.ofAll();
                temList.clear();
                temList.addAll(mainSelectList);
                int maxSelectNum = 9 - temList.size();
                PictureSelector.create(EvaluatePublishActivity.this)
                        .openGallery(selectMode)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(maxSelectNum)
                        .minSelectNum(0)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .minVideoSelectNum(0)
                        .maxVideoSelectNum(1)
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An upload starts only when data is non-null and the request code is CHOOSE_REQUEST;
        // resultCode is not checked.
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The picked media go straight to the server. Nothing is added to the grid until
                // the upload returns.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                uploadImage(selectList, "main");
            }
        }
    }

    private void uploadImage(List<LocalMedia> selectList, String type) {
        // Progress dialog, closed in both onResult and onAfterFailure.
        showDialog();
        List<String> listFile = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            // Each item's path is chosen in this order: a non-empty compressed path first.
            // Otherwise, a path containing "content" uses the Android Q copy path, or the real
            // path when that copy path is null. Any other path is used as it is.
            if (selectList.get(i).getCompressPath() != null) {
                if (!selectList.get(i).getCompressPath().equals("")) {
                    listFile.add(selectList.get(i).getCompressPath());
                } else {
                    if (selectList.get(i).getPath().contains("content")) {
                        if (selectList.get(i).getAndroidQToPath() != null) {
                            listFile.add(selectList.get(i).getAndroidQToPath());
                        } else {
                            listFile.add(selectList.get(i).getRealPath());
                        }
                    } else {
                        listFile.add(selectList.get(i).getPath());
                    }
                }
            } else {
                if (selectList.get(i).getPath().contains("content")) {
                    if (selectList.get(i).getAndroidQToPath() != null) {
                        listFile.add(selectList.get(i).getAndroidQToPath());
                    } else {
                        listFile.add(selectList.get(i).getRealPath());
                    }
                } else {
                    listFile.add(selectList.get(i).getPath());
                }
            }
        }
        List<File> files = new ArrayList<>();
        for (int i = 0; i < listFile.size(); i++) {
            files.add(new File(listFile.get(i)));
        }
        // All files go in one request, and the response's data holds the uploaded ImageBean
        // entries.
        RetrofitManager.postStreamList(Constant.FILEUPLOAD_FORWEB, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(UploadResultBean result) {
                dissDialog();
                if (result.code == 1) {
                    // New images are appended after the existing ones, so earlier uploads keep
                    // their grid positions.
                    mainSelectList.addAll(result.data);
                    mainAdapter.setList(mainSelectList);
                    mainAdapter.notifyDataSetChanged();
                } else {
                    // Shows the server's message when the upload is rejected.
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 预览图片
     *
     * @param position
     */
    private void previewImage(int position) {
        // Snapshot of the current images. If there are none, nothing is posted and the viewer is
        // not opened.
        temList.clear();
        urls.clear();
        temList.addAll(mainSelectList);
        if (temList.size() > 0) {
            for (ImageBean imageBean : temList) {
                urls.add(imageBean.url);
            }
            // Posted as a sticky event before the viewer starts, so the URLs are still delivered
            // when the viewer registers later.
            EventBus.getDefault().postSticky(new ImageEvent("newShowImage", "", urls));
            // The viewer opens at the tapped index within the posted URL list.
            startActivity(new Intent(context, NewShowImageActivity.class).putExtra("position", position));
        }
    }

    /**
     * Tapping the add tile in the grid opens the picker flow.
     */
    private NewGridImageAdapter.onAddPicClickListener mainClickListener = new NewGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            openSelectPicture();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_publish;
    }

    /**
     * Builds one chip for an item, styled from its select flag. A click flips that flag on the
     * shared SkuList object and restyles the chip, so saveEvaluate and any rebuilt chips see the
     * change.
     */
    private TextView createNewFlexItemTextView(CreateOrderResultBean.OrderPayList.SkuList skuList) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(skuList.skuName);
        textView.setTextSize(14);
        if (skuList.select) {
            textView.setTextColor(getResources().getColor(R.color.color_FF5000));
            textView.setBackgroundResource(R.drawable.bg_color_fff5f0_15);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_food_recommend_orange);
            // setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
            // first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            textView.setTextColor(getResources().getColor(R.color.ff3333));
            textView.setBackgroundResource(R.drawable.bg_color_f5f5f5_15);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_food_recommend_black);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }
        // Keeps a 2dp gap between the icon and the text.
        textView.setCompoundDrawablePadding(dpToPixel(context, 2));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skuList.select) {
                    skuList.select = false;
                    textView.setTextColor(getResources().getColor(R.color.ff3333));
                    textView.setBackgroundResource(R.drawable.bg_color_f5f5f5_15);
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_food_recommend_black);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    skuList.select = true;
                    textView.setTextColor(getResources().getColor(R.color.color_FF5000));
                    textView.setBackgroundResource(R.drawable.bg_color_fff5f0_15);
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_food_recommend_orange);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                }
            }
        });

        // Padding is 12dp on the sides and 4dp on top and bottom. The 7dp margin goes only on the
        // end and bottom, which spaces the chips apart within the flex rows.
        int paddingVertical = dpToPixel(this, 4);
        int paddingHorizontal = dpToPixel(this, 12);
        ViewCompat.setPaddingRelative(textView, paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int margin = dpToPixel(this, 7);
        params.setMargins(0, 0, margin, margin);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Reverse of dpToPixel: px divided by density and rounded, with negative values returned
     * unchanged. For example, 21px at density 3 gives 7.
     */
    public int pixelToDp(Context context, int px) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return px >= 0 ? Math.round(px / dm.density) : px;
    }

    /**
     * Rounds dp times density, returning negative values unchanged so they are not scaled. For
     * example, 7dp at density 2.75 is 19.25, which rounds to 19px.
     */
    public int dpToPixel(Context context, int dPs) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dPs >= 0 ? Math.round(dPs * dm.density) : dPs;
    }

    /**
     * 新增评论
     */
    private void saveEvaluate() {
        // Without the order detail there are no company or order fields to send, so the method
        // does nothing.
        if (mCreateOrderResultBean == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", mCreateOrderResultBean.sellerCompanyId);
        map.put("cateOrderId", mCreateOrderResultBean.id);
        map.put("orderNo", mCreateOrderResultBean.serial);
        map.put("content", edt_content.getText().toString());
        map.put("grade", select_level);
        map.put("orderTime", mCreateOrderResultBean.createDate);
        // pictureUrl is the uploaded ImageBean list, or an empty string when there are none.
        if (mainSelectList != null && !mainSelectList.isEmpty()) {
            map.put("pictureUrl", mainSelectList);
        } else {
            map.put("pictureUrl", "");
        }
        // Names of the selected chips, joined by commas. For example, with items A and C selected
        // the value is "A,C"; with none selected it is an empty string.
        List<String> recommends = new ArrayList<>();
        for (CreateOrderResultBean.OrderPayList.SkuList skuList : skuLists) {
            if (skuList.select) {
                recommends.add(skuList.skuName);
            }
        }
        map.put("recommend", String.join(",", recommends));
        // The anonymity switch is sent as 1 when on and 0 when off.
        map.put("whetherAnonymous", isAnon ? 1 : 0);

        // Progress dialog, closed in both onResult and onAfterFailure.
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.saveEvaluate, map, SaveEvaluateBean.class, new RetrofitManager.AbstractResultHandler<SaveEvaluateBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(SaveEvaluateBean result) {
                dissDialog();
                // On success this opens the success screen, posts BusinessOrderRefresh to its
                // subscribers and closes this screen.
                if (result.code == 1) {
                    startActivity(new Intent(context, EvaluatePublishSuccessActivity.class));
                    EventBus.getDefault().post(new MsgEvent("BusinessOrderRefresh", ""));
                    finish();
                } else {
                    // Keeps the screen open and shows the server's message, so the user can retry.
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

}
