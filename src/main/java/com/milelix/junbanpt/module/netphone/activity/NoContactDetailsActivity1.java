/*
 * Shows one contact that arrives through Intent extras (name, id, phone) and lets the user call
 * it, rename it, change its number, share it as a QR code or card message, or delete it. A rename
 * or number change goes through put(), which posts to the update endpoint; on success
 * addContactLocation() fetches server data, rewrites the local contact row and posts a
 * "CreatphonePutContacts" EventBus event, which onEvent() uses to refresh the shown name and
 * number. A delete posts to the delete endpoint, removes the local row, posts
 * "deletephonePutContacts" and closes the screen. The fields name, phone and id are shared state
 * that every dialog and request reads, so values changed by onEvent() carry into later actions.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.bingoogolapple.transformerstip.TransformersTip;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.UserCardMessageContent;
import cn.wildfirechat.remote.ChatManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.base.Config;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.utils.AbScreenUtils;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.CreatContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.utils.AESUtils;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
import com.milelix.junbanpt.utils.MessageEventThree;
import com.milelix.junbanpt.utils.NetBroadcastReceiver;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the contact's identity in plain fields rather than reading the views. Each edit, share and
 * delete path builds its requests and dialogs from those fields, so they must stay in step with
 * what the screen shows.
 */
public class NoContactDetailsActivity1 extends BaseActivity {
    @BindView(R.id.ivPhoneChange)
    ImageView ivPhoneChange;
    @BindView(R.id.ivtvName1)
    ImageView ivtvName1;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.tvName1)
    TextView tvName1;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ivErweima)
    ImageView ivErweima;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.tvYaoqing)
    TextView tvYaoqing;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    /**
     * Shared by every centred or edit dialog this screen opens (QR, delete confirm, name edit,
     * number edit, edit prompt). Each builder overwrites it, so a dismiss() inside a dialog closes
     * whichever dialog was assigned last.
     */
    TDialog tDialog;
    /**
     * Kept apart from tDialog because the QR dialog calls shareContacts() and then
     * tDialog.dismiss(). If the share sheet reused tDialog, that dismiss would close the share
     * sheet instead of the QR dialog.
     */
    TDialog tDialogs;

    private TransformersTip transformersTip;

    /**
     * These default to "" so the equals() and startsWith() checks in initLoad never see null when
     * an extra is absent.
     */
    private String name = "";
    private String id = "";
    private String phone = "";
    /**
     * Marker read from the extra of the same name. Only the exact value "EditContactActivity"
     * makes initLoad open the edit prompt at once.
     */
    private String EditContactActivity = "";

    /**
     * Checkbox state inside the delete dialog. When true, the OK button also calls
     * ContactDetailsActivity.testReadNameByPhone before the delete request. The dismiss listener
     * resets it, so each delete dialog starts unchecked.
     */
    private boolean rlDeleteType = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_contact_details1;
    }

    @Override
    public void initLoad() {
        // Each extra is read only when present, so missing extras keep the "" defaults.
        if (getIntent().getStringExtra("name") != null) {
            name = getIntent().getStringExtra("name");
            // The header badge shows the first character of the name. The length check avoids
            // substring(0, 1) throwing on an empty name.
            if (name.length() > 0) {
                tvHeader.setText(name.substring(0, 1));
            }
        }
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("phone") != null) {
            phone = getIntent().getStringExtra("phone");
        }
        // An empty number hides the phone row. Later, startsWith("9") is false for "", so the
        // empty text is set on a row that is already hidden.
        if(phone.equals("")){
            llPhone.setVisibility(View.GONE);
        }
        if (getIntent().getStringExtra("EditContactActivity") != null) {
            EditContactActivity = getIntent().getStringExtra("EditContactActivity");
        }
        tvName1.setText(name);
        // A number beginning with "9" is never displayed; for example "9123" hides the row, while
        // "1391234" is shown as text.
        if (phone.startsWith("9")) {
            llPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setText(phone);
        }
        if (EditContactActivity.equals("EditContactActivity")) {
            showEdit();
        }
        // Runs only when NetBroadcastReceiver reports the disconnected label. It then replaces the
        // extras-based header, name and number with the locally stored contact found by phone,
        // taking the first entry of its stored phone list. No match leaves the extras' values in
        // place.
        if (NetBroadcastReceiver.getNetworkConnectionType(context).equals("网络已断开") ) {
            ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByPhone(phone);
            if(contactBean!=null){
                if (contactBean.getName().length() > 0) {
                    tvHeader.setText(contactBean.getName().substring(0, 1));
                }
                tvName1.setText(contactBean.getName());
                tvPhone.setText(contactBean.getPhone().get(0));
            }
        }
    }

    @Override
    public void initView() {

    }

    /**
     * Dispatches the bound views: back closes the screen, the right button opens the action tip,
     * the QR icon opens the share-code dialog, the two pencil icons open the name and number
     * editors, and the phone row opens the dialer.
     */
    @OnClick({R.id.rlBack,R.id.right_btn,R.id.ivErweima,R.id.ivtvName1,R.id.ivPhoneChange,R.id.llPhone})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                setPopup(rightBtn);
                break;
            case R.id.ivErweima:
                // The QR dialog cannot be closed by tapping outside. setQr() fills its ivIcon in
                // the background, so the image may appear just after the dialog shows. OK opens
                // the share sheet and then closes this dialog.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_share)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                setQr(name,phone,viewHolder.getView(R.id.ivIcon));
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareContacts();
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        }).create();
                tDialog.show();
                break;
            case R.id.ivtvName1:
                editTextInfo();
                break;
            case R.id.ivPhoneChange:
                editTextInfo1();
                break;
            case R.id.llPhone:
                callPhone(phone);
                break;
        }
    }

    /**
     * Builds a tip anchored to the given view with three actions. The first opens the edit screen
     * with id, name and phone. The second opens the share sheet. The third asks for contact read
     * and write permission and, once both are granted, shows a delete confirmation. Each action
     * also dismisses the tip.
     */
    private TransformersTip setPopup(View anchorView){
        transformersTip = new TransformersTip(anchorView, R.layout.popup_nocontacts_details) {
            @Override
            protected void initView(View view) {
                TextView tv1 = view.findViewById(R.id.tv1);
                TextView tv2 = view.findViewById(R.id.tv2);
                TextView tv3 = view.findViewById(R.id.tv3);
                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the current field values, which may already hold an edit applied
                        // through onEvent(), not only the original extras.
                        Intent intent = new Intent(context, EditContactActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("name", name);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                        transformersTip.dismissTip();
                    }
                });
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareContacts();
                        transformersTip.dismissTip();
                    }
                });
                tv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tip is dismissed right after the request starts, without waiting for
                        // the result. The confirmation dialog is therefore built on the activity's
                        // fragment manager rather than on the tip's view. A denial does nothing.
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                                                .setLayoutRes(R.layout.phone_dialog_more_check)
                                                .setGravity(Gravity.CENTER)
                                                .setDimAmount(0.6f)
                                                .setScreenWidthAspect(NoContactDetailsActivity1.this, 0.8f)
                                                .setCancelOutside(false)
                                                .setOnBindViewListener(new OnBindViewListener() {
                                                    @Override
                                                    public void bindView(BindViewHolder viewHolder) {
                                                        ImageView imageView = viewHolder.getView(R.id.ivClick);
                                                        imageView.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Toggles the flag and swaps the checkbox image
                                                                // between the two mipmaps, so the image always
                                                                // reflects rlDeleteType.
                                                                if(!rlDeleteType){
                                                                    imageView.setImageResource(R.mipmap.activation_medical_card3);
                                                                    rlDeleteType = true;
                                                                }else{
                                                                    imageView.setImageResource(R.mipmap.activation_medical_card4);
                                                                    rlDeleteType = false;
                                                                }
                                                            }
                                                        });
                                                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                tDialog.dismiss();
                                                            }
                                                        });
                                                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // The optional call runs before the server delete is
                                                                // started. deleteContacts() is asynchronous, so the
                                                                // dialog closes before the server answers, and the
                                                                // screen finishes later only on success.
                                                                if(rlDeleteType){
                                                                    ContactDetailsActivity.testReadNameByPhone(context,phone);
                                                                }
                                                                deleteContacts();
                                                                tDialog.dismiss();
                                                            }
                                                        });
                                                    }
                                                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialog) {
                                                        // Runs on every dismissal, including Cancel and OK,
                                                        // so a later delete dialog never inherits a ticked
                                                        // box.
                                                        rlDeleteType = false;
                                                    }
                                                }).create();
                                        tDialog.show();
                                    }
                                    @Override
                                    public void onPermissionDenied(Permission[] permissions) {
                                    }
                                });

                        transformersTip.dismissTip();
                    }
                });

            }
        };
        transformersTip.setShadowColor(Color.parseColor("#ffffff"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(144);
        transformersTip.setArrowGravity(257);
        transformersTip.setTipOffsetXDp(-60);
        transformersTip.setBackgroundDimEnabled(false);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
        return transformersTip;
    }

    //打电话
    private void callPhone(String phone){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Reused across calls. It is cleared first so each request carries exactly one element,
     * contactIdList = [id].
     */
    private List<String> phones = new ArrayList<>();
    //删除
    private void deleteContacts() {
        phones.clear();
        phones.add(id);
        Map<String, Object> parmas = new HashMap<>(16);
        parmas.put("contactIdList", phones);
        // The server reply drives the rest. A code other than 1 and a failure both leave the local
        // row and the screen untouched, with no message.
        RetrofitManager.sendPostRequestJson(Constant.CONTACTDELETE, parmas, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                // On code 1 the server message is shown, and the local row is deleted using the
                // phone value, not the id. The event carries the phone in its third slot so
                // listeners can locate the removed entry, and the screen then closes.
                if(result.getCode() == 1){
                    ToastUtils.showShort(context,result.getMsg());
                    Model.getInstance().getDbManager().getContactTableListDao().deleteContactByHxId(phone);
                    EventBus.getDefault().post(new MessageEventThree("deletephonePutContacts","",phone));
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    //生成二维码
    private Bitmap bitmap = null;
    /**
     * On a pool thread this builds a JSON object with the keys nickName and username, encrypts it
     * with AESUtils, prefixes "tsqkj:" and encodes a QR bitmap 100 dp square in pixels. It then
     * posts a Glide load of that bitmap into the view on the UI thread. A null view still encodes
     * the bitmap but shows nothing.
     */
    private void setQr(String nickName, String username, final View view){
        GlobalThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Map<String,Object> param = new HashMap<>(16);
                param.put("nickName",nickName);
                param.put("username",username);
                String data = new Gson().toJson(param);
                String tsqkj = "tsqkj:" + AESUtils.encrypt(data);
                bitmap = QRCodeEncoder.syncEncodeQRCode(tsqkj, AbScreenUtils.dp2px(context,100f));
                if (null != view) {
                    NoContactDetailsActivity1.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(context).asBitmap()
                                    .load(bitmap).into((ImageView) view);
                        }
                    });

                }
            }
        });
    }

    //分享
    private void shareContacts(){
        // Full-width bottom sheet with three share targets and a cancel option. Each target closes
        // the sheet right after starting its work, before any permission result returns.
        tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_share)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Storage permission is asked first because shareJunBan() writes
                                // the QR image to a file. A denial only shows a toast asking the
                                // user to enable storage permission.
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                shareJunBan();
                                            }
                                            @Override
                                            public void onPermissionDenied(Permission[] permissions) {
                                                ToastUtils.showShort(NoContactDetailsActivity1.this,"请开启读写存储权限");
                                            }
                                        });
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Counts the share through ContactDetailsActivity.shareNum, then
                                // sends a web-page share built from the app launcher icon with a
                                // fixed title and description. Nothing about this contact is
                                // included.
                                ContactDetailsActivity.shareNum(context);
                                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                WxShareUtils.shareWeb(context, "YOUR_WX_APP_ID", "https://share-pre.example:31587/download.html",
                                        "示例应用", "示例应用下载地址", icon);
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Checks first whether the client is installed. If not, a toast
                                // reports it and no permission is requested. If it is installed,
                                // the share count and the QQ share run only after write permission
                                // is granted.
                                if (!WxShareUtils.isQQClientAvailable(context)) {
                                    ToastUtils.showShort(context, "您还没有安装QQ");
                                } else {

                                    SoulPermission.getInstance().checkAndRequestPermissions(
                                            Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                            new CheckRequestPermissionsListener() {
                                                @Override
                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                    ContactDetailsActivity.shareNum(context);
                                                    // 分享到QQ
                                                    WxShareUtils.qqShare(NoContactDetailsActivity1.this);
                                                }
                                                @Override
                                                public void onPermissionDenied(Permission[] permissions) {
                                                }
                                            });
                                }
                                tDialogs.dismiss();
                            }
                        });
                    }
                }).create();
        tDialogs.show();
    }

    //EvertBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageEventThree event) {
        if(event.getType().equals("CreatphonePutContacts")){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(!event.getContect().equals("")){
                        tvName1.setText(event.getContect());
                        tvPhone.setText(event.getContectPostion());
                        name = event.getContect();
                        phone = event.getContectPostion();
                    }
                }
            });
        }

    }

    //分享名片
    private void shareJunBan(){
        // Runs on the UI thread. It first writes the QR image through setPhoneQr(), then builds a
        // card message with this contact's phone and name, an empty user id and portrait, and safe
        // mode "1". It hands that message to ForwardActivity under the "message" extra, where the
        // user picks the recipient.
        NoContactDetailsActivity1.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String imagePath = setPhoneQr(name,phone);
                Uri.parse(Uri.decode(new File(imagePath).getAbsolutePath()));
                ChatManager.Instance().getImageThumbPara();
                UserCardMessageContent userCardMessageContent = new UserCardMessageContent();
                userCardMessageContent.setCompanyName("示例应用");
                userCardMessageContent.setUserId("");
                userCardMessageContent.setPhone(phone);
                userCardMessageContent.setName(name);
                userCardMessageContent.setPortrait("");
                userCardMessageContent.setSafeMode("1");
                Message userCardMessage = new Message();
                userCardMessage.setContent(userCardMessageContent);
                Intent intents = new Intent(NoContactDetailsActivity1.this, ForwardActivity.class);
                intents.putExtra("message", userCardMessage);
                intents.putExtra("name", "分享");
                startActivity(intents);
            }
        });
    }

    //存图片
    private String setPhoneQr(String name,String phone){
        Map<String,Object> param = new HashMap<>(16);
        param.put("nickName","");
        param.put("username",phone);
        String data = new Gson().toJson(param);
        String tsqkj = "tsqkj:" + AESUtils.encrypt(data);
        Bitmap bitmaps = QRCodeEncoder.syncEncodeQRCode(tsqkj,AbScreenUtils.dp2px(context,100f));
        Calendar cal = Calendar.getInstance();
        long time = cal.getTimeInMillis();
        String photoPath = Config.PHOTO_SAVE_DIR + time + ".jpg";
        File file = new File(photoPath);
        try {
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            bitmaps.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e){
            e.printStackTrace();
        }
        return photoPath;
    }

    //编辑联系人电话
    private void editTextInfo1() {
        // Number editor. It is prefilled from the displayed number with the cursor at the end, and
        // a clear button appears whenever the text is non-blank.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.contact_edit_details1)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final EditText et = viewHolder.getView(R.id.et);
                        final ImageView iv_search_close = viewHolder.getView(R.id.iv_search_close);
                        viewHolder.setText(R.id.tvTitle,"编辑手机号");
                        if(!tvPhone.getText().toString().trim().equals("")){
                            iv_search_close.setVisibility(View.VISIBLE);
                        }
                        et.setFocusable(true);
                        et.setFocusableInTouchMode(true);
                        et.requestFocus();
                        // The soft keyboard is requested 200 ms after binding, once the dialog has
                        // had time to lay out the field. The task cancels its own Timer after one
                        // run, so no timer thread is left behind.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(et, 0);
                                timer.cancel();
                            }
                        }, 200);
                        et.setText(tvPhone.getText().toString().trim());
                        et.setSelection(tvPhone.getText().toString().trim().length());
                        // Only afterTextChanged does work: it keeps the clear button in step,
                        // hiding it when the trimmed text is empty and showing it otherwise.
                        et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                if (et.getText().toString().trim().equals("")) {
                                    iv_search_close.setVisibility(View.GONE);
                                } else {
                                    iv_search_close.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        iv_search_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                et.setText("");
                            }
                        });
                        viewHolder.getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Validation order is: empty, then the phone format check, then a
                                // duplicate check. For example, keeping the same number sends it
                                // straight to put(), which serves as a name-only update. A new
                                // number already present in the local DB shows "number exists" and
                                // sends nothing.
                                String strPhone = et.getText().toString().trim();
                                if (strPhone.equals("")) {
                                    ToastUtils.showShort(context, "手机号不能为空");
                                    return;
                                } else {
                                    if (ValidationUtils.isPhone(strPhone)) {
                                        if(phone.equals(strPhone)){
                                            put(strPhone, tvName1.getText().toString().trim());
                                        }else{
                                            if (!Model.getInstance().getDbManager().getContactTableListDao().queryContact(strPhone)) {
                                                put(strPhone, tvName1.getText().toString().trim());
                                            } else {
                                                ToastUtils.showShort(context, "此号码已存在");
                                            }
                                        }
                                    } else {
                                        ToastUtils.showShort(context, "请输入正确的手机号");
                                    }
                                }
                                // Reached for every non-empty input, including invalid and
                                // duplicate numbers, so the dialog closes after the error toast.
                                // Only an empty entry returns early and keeps the dialog open.
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    //编辑联系人姓名
    private void editTextInfo() {
        // Name editor. It mirrors the number editor but prefills from tvName1 and validates only
        // that the name is non-empty.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.contact_edit_details)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final EditText et = viewHolder.getView(R.id.et);
                        final ImageView iv_search_close = viewHolder.getView(R.id.iv_search_close);
                        viewHolder.setText(R.id.tvTitle,"设置联系人姓名");
                        if(!tvName1.getText().toString().trim().equals("")){
                            iv_search_close.setVisibility(View.VISIBLE);
                        }
                        et.setFocusable(true);
                        et.setFocusableInTouchMode(true);
                        et.requestFocus();
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(et, 0);
                                timer.cancel();
                            }
                        }, 200);
                        et.setText(tvName1.getText().toString().trim());
                        // Puts the cursor at the end of the text, capped at position 10. A
                        // 14-character name places it at 10; a 6-character name places it at 6.
                        if (tvName1.getText().toString().trim().length() > 10) {
                            et.setSelection(10);
                        } else {
                            et.setSelection(tvName1.getText().toString().trim().length());
                        }
                        et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                if (et.getText().toString().trim().equals("")) {
                                    iv_search_close.setVisibility(View.GONE);
                                } else {
                                    iv_search_close.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        iv_search_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                et.setText("");
                            }
                        });
                        viewHolder.getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String editName = et.getText().toString().trim();
                                if (ValidationUtils.isNotEmpty(editName)) {
                                    // The name is saved together with the contact's current number,
                                    // so both server fields are sent on every edit.
                                    put(phone, et.getText().toString().trim());
                                } else {
                                    // The early return keeps the dialog open so the user can type
                                    // a name.
                                    ToastUtils.showShort(context, "备注名不可为空");
                                    return;
                                }
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    /**
     * Sends the edited name and number under dummyName and dummyPhone, with the field id as
     * imContactId. Only code 1 continues to the local sync in addContactLocation(); other codes
     * and failures are silent and change nothing locally.
     */
    private void put(final String strPhone, final String strName) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("dummyName", strName);
        parmas.put("dummyPhone", strPhone);
        parmas.put("imContactId", id);

        RetrofitManager.sendPostRequestJson(Constant.CONTACTUPDATE, parmas, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    ToastUtils.showShort(context, result.getMsg());
                    addContactLocation(strName, strPhone, id);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Builds the GET URL from the field id, while the DB update uses the ids argument. Both hold
     * the same value when called from put(). On code 1 the local contact row is rewritten with the
     * edited name and number plus the server's number, flag, avatar, IM user id and add type, and
     * then the refresh event is posted.
     */
    private void addContactLocation(final String strName, final String strPhone, final String ids) {
        String url = Constant.GETFOEFLAGBYPHONE + "?contactId=" + id;
        RetrofitManager.AbstractResultHandler abstractResultHandler = new RetrofitManager.AbstractResultHandler<CreatContactBean>(context) {
            @Override
            public void onResult(CreatContactBean creatContactBean) {
                if (creatContactBean.getCode() == 1) {
                    // The edited name is passed twice, once as the display name and again later in
                    // the argument list. The three "" arguments clear those slots on each update.
                    Model.getInstance().getDbManager().getContactTableListDao()
                            .updateContacts(ids,strPhone, strName,
                                    creatContactBean.getData().getJunbanNumber(), creatContactBean.getData().getFoeFlag(),
                                    creatContactBean.getData().getAvatarUrl(),
                                    "", creatContactBean.getData().getImUserId(),strName,"","",creatContactBean.getData().getAddType());
                    // The refresh event carries the name as content and the phone as its position
                    // value, which onEvent() reads back into the fields.
                    EventBus.getDefault().post(new MessageEventThree("CreatphonePutContacts",strName,strPhone));
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        };
        RetrofitManager.sendGetRequest(url, CreatContactBean.class, abstractResultHandler);
    }

    //编辑选择
    private void showEdit() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.edit_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, EditContactActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("name", name);
                                intent.putExtra("phone", phone);
                                startActivity(intent);
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

}
