/*
 * Lets the user fill in or edit a delivery contact address, then hands the chosen address back to
 * the calling screen with result code 202. The location fields (province, city, district, area
 * code, street address, coordinates) are shared state. One of three sources fills them: the record
 * fetched by the "id" extra, the map picker's 201 result, or a row picked in the input-tip popup.
 * save() then reads them. Text in the recognition box, or the URL of an uploaded photo, goes to an
 * address-resolution endpoint. Its answer fills the contact fields and starts an AMap tip search,
 * whose results onGetInputtips passes to the popup built by setMore. Saved addresses that carry
 * every required field are listed, so one tap can return them without saving.
 */
package com.milelix.junbanpt.module.runerrands;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.milelix.junbanpt.module.Property.bean.MyAddressBean;
import com.milelix.junbanpt.module.Property.bean.MyAddressBean1;
import com.milelix.junbanpt.module.ai.map.AMapUtil;
import com.milelix.junbanpt.module.arround.dao.LocationBean;
import com.milelix.junbanpt.module.mine.bean.FlieUploadBean;
import com.milelix.junbanpt.module.mine.utils.CompressUtil;
import com.milelix.junbanpt.module.mine.utils.GlideEngine;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.runerrands.adapter.AddressAdapter;
import com.milelix.junbanpt.module.runerrands.adapter.RunNearAdapter;
import com.milelix.junbanpt.module.runerrands.adapter.UnUseAddressAdapter;
import com.milelix.junbanpt.module.runerrands.bean.HouseStatusDiaBean;
import com.milelix.junbanpt.module.runerrands.bean.RunSelectBean;
import com.milelix.junbanpt.module.runerrands.bean.SaveAddressBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.Utils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the AMap input-tip listener so that getEt can register this activity itself and
 * receive the tips in onGetInputtips.
 */
public class RunSelectAddressActivity extends BaseActivity implements Inputtips.InputtipsListener {
    @BindView(R.id.rv_noaddress)
    RecyclerView rv_noaddress;
    @BindView(R.id.ll_no_use)
    LinearLayout ll_no_use;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_address)
    TextView et_address;
    @BindView(R.id.et_detail)
    EditText et_detail;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tvQingkong)
    TextView tvQingkong;
    @BindView(R.id.tvShibie)
    TextView tvShibie;
    @BindView(R.id.tvZhantie)
    TextView tvZhantie;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    private AddressAdapter addressAdapter;
    private UnUseAddressAdapter unUseAddressAdapter;
    /**
     * Backs the saved-address list; getData fills it only with records whose coordinates, names,
     * phone, city code and house number are all non-empty, which the item click relies on when it
     * reads them.
     */
    private List<MyAddressBean.Data> addresses = new ArrayList<>();
    private List<MyAddressBean.Data> overAddress = new ArrayList<>();
    /**
     * Location state written by getAddress, the map picker result and the tip popup, and read by
     * save(); every field starts as an empty string, and code is the area code that save() splits
     * into province, city and district codes.
     */
    private String provice = "", distruct = "", code = "", city = "";
    /**
     * Street address of the chosen location, sent as "address" by save(); it is separate from the
     * house number typed into et_detail.
     */
    private String detail = "";
    private List<HouseStatusDiaBean.DataBean> list1 = new ArrayList<>();
    /**
     * Coordinates of the chosen location; null until getAddress, the map picker result or a tip
     * pick sets them, and save() reads them directly.
     */
    private LatLng selectLatLng;
    private RecyclerView recyclerView;
    TransformersTip transformersTip;
    /**
     * Kept in a field so the listeners bound inside the photo dialog can dismiss the dialog that
     * contains them.
     */
    TDialog tDialog;
    private String name1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_run_select_address;
    }

    @BindView(R.id.title)
    TextView title;

    /**
     * When editing, which means an "id" extra is present, the detail request starts before the
     * views are wired; its reply arrives later through the callback and fills the form.
     */
    @Override
    public void initView() {
        if (getIntent().hasExtra("id")) {
            getAddress();
        }
        title.setText("填写地址");
        rv.setLayoutManager(new LinearLayoutManager(context));
        addressAdapter = new AddressAdapter(R.layout.rv_run_use_address, addresses);
        rv.setAdapter(addressAdapter);
        // Returns a saved address without any network call, using the same extra keys as save()'s
        // result. "detail" is the address name joined directly to the house number, for example
        // "Block A" and "101" give "Block A101". "name" is the consignee name joined directly to
        // the phone.
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // setResult delivers this intent to whichever screen started this one, so only its
                // extras matter, not the class it names.
                Intent intent = new Intent(RunSelectAddressActivity.this, RunningMainActivity.class);
                intent.putExtra("detail", addresses.get(i).getAddressName() + addresses.get(i).getHouseNo());
                // Coordinates are stored as strings; the filter in getData guarantees they are
                // non-empty, and parseDouble throws if one is not a number.
                intent.putExtra("lat", Double.parseDouble(addresses.get(i).getLatitude()));
                intent.putExtra("lng", Double.parseDouble(addresses.get(i).getLongitude()));
                intent.putExtra("id", addresses.get(i).getId());
                intent.putExtra("code", addresses.get(i).getCityCode());
                intent.putExtra("name", addresses.get(i).getConsigneeName() + addresses.get(i).getConsigneePhone());
                // 202 is the result code used by both ways of returning an address, this click and
                // a successful save().
                setResult(202, intent);
                finish();
            }
        });
        rv_noaddress.setLayoutManager(new LinearLayoutManager(context));
        unUseAddressAdapter = new UnUseAddressAdapter(R.layout.rv_run_unuse_address, overAddress);
        rv_noaddress.setAdapter(unUseAddressAdapter);
        // The section holding rv_noaddress starts hidden.
        ll_no_use.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initLoad() {
        // Each reply to this request replaces the list contents rather than appending to them.
        getData();
    }

    /**
     * Starts an asynchronous AMap tip query for the keyword. A null or empty keyword sends
     * nothing, so no popup appears. The query passes "中国" as its city with city limiting on, and
     * the answer arrives in onGetInputtips.
     */
    private void getEt(String keyWord) {
        if (!AMapUtil.IsEmptyOrNullString(keyWord)) {
            InputtipsQuery input = new InputtipsQuery(keyWord, "中国");
            input.setCityLimit(true);
            Inputtips inputTips = new Inputtips(RunSelectAddressActivity.this, input);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    /**
     * Fetches the record named by the "id" extra and copies it into both the form views and the
     * shared location fields, so an unchanged edit can be submitted straight away. Nothing changes
     * unless the reply code is 1 and data is present, and a failed request shows nothing because
     * both hooks are empty.
     */
    private void getAddress() {
        RetrofitManager.sendGetRequest(Constant.QUERYDETAILEDADDRESS + "?id=" + getIntent().getStringExtra("id"), MyAddressBean1.class, new RetrofitManager.AbstractResultHandler<MyAddressBean1>(context) {
            @Override
            public void onResult(MyAddressBean1 bean) {
                if (bean.getCode() == 1) {
                    if (bean.getData()!=null){
                        et_name.setText(bean.getData().getConsigneeName());
                        et_phone.setText(bean.getData().getConsigneePhone());
                        et_address.setText(bean.getData().getAddressName());
                        et_detail.setText(bean.getData().getHouseNo());
                        provice = bean.getData().getProvince();
                        city = bean.getData().getCity();
                        distruct = bean.getData().getDistrict();
                        code = bean.getData().getCityCode();
                        detail = bean.getData().getAddress();
                        // Latitude and longitude come back as strings; parseDouble throws if
                        // either is empty or not numeric.
                        selectLatLng = new LatLng(Double.parseDouble(bean.getData().getLatitude()), Double.parseDouble(bean.getData().getLongitude()));
                    }

                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Rebuilds the saved-address list. Both lists are cleared first, so reloading does not
     * duplicate entries. A record is kept only if latitude, longitude, address name, consignee
     * name, phone, city code and house number are all non-empty; a record without a house number,
     * for example, is left out.
     */
    private void getData() {
        RetrofitManager.sendGetRequest(Constant.QUERYALLADDRESS, MyAddressBean.class, new RetrofitManager.AbstractResultHandler<MyAddressBean>(context) {
            @Override
            public void onResult(MyAddressBean bean) {
                if (bean.getCode() == 1) {
                    overAddress.clear();
                    addresses.clear();
                    for (MyAddressBean.Data data : bean.getData()) {
                        if (!TextUtils.isEmpty(data.getLatitude()) && !TextUtils.isEmpty(data.getLongitude()) && !TextUtils.isEmpty(data.getAddressName()) && !TextUtils.isEmpty(data.getConsigneeName()) && !TextUtils.isEmpty(data.getConsigneePhone()) && !TextUtils.isEmpty(data.getCityCode()) && !TextUtils.isEmpty(data.getHouseNo())) {
                            LatLng centerLatLng = new LatLng(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()));
                            if (!TextUtils.isEmpty(SpUtils.getString(context, "latitude", "")) && !TextUtils.isEmpty(SpUtils.getString(context, "longitude", ""))) {
                                float d = AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(SpUtils.getString(context, "latitude", "")), Double.parseDouble(SpUtils.getString(context, "longitude", ""))), centerLatLng);
                            }
                            addresses.add(data);
                        }

                    }
                    // The adapters are refreshed once, after the whole reply has been filtered
                    // into the lists they were built with.
                    addressAdapter.notifyDataSetChanged();
                    unUseAddressAdapter.notifyDataSetChanged();


                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Posts the form as JSON. Name, phone, house number and address name come from the views,
     * while province, city, district, street address and coordinates come from the shared location
     * fields. selectLatLng must already be set, since its latitude and longitude are read without
     * a check.
     */
    private void save() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("address", detail);
        requestMap.put("city", city);
        requestMap.put("consigneeName", et_name.getText().toString());
        requestMap.put("consigneePhone", et_phone.getText().toString());
        requestMap.put("houseNo", et_detail.getText().toString());
        requestMap.put("addressName", et_address.getText().toString());
        requestMap.put("district", distruct);
        requestMap.put("province", provice);
        requestMap.put("latitude", selectLatLng.latitude);
        requestMap.put("longitude", selectLatLng.longitude);
        // Area codes are sent only when code is longer than four characters. For example, "123456"
        // gives provinceCode "120000", cityCode "123400" and districtCode "123456". With the
        // initial empty code, all three keys are left out of the body.
        if (code.length() > 4) {
            requestMap.put("provinceCode", code.substring(0, 2) + "0000");
            requestMap.put("cityCode", code.substring(0, 4) + "00");
            requestMap.put("districtCode", code);
        }
        String url;
        // With an "id" extra the existing record is updated and its id is sent in the body;
        // otherwise a new record is created at the save endpoint.
        if (getIntent().hasExtra("id")) {
            url = CommonService.deliveryUpdateAddress;
            requestMap.put("id", getIntent().getStringExtra("id"));
        } else {
            url = CommonService.deliveryAddresssave;
        }
        RetrofitManager.sendPostRequestJson(url, requestMap,
                SaveAddressBean.class, new RetrofitManager.AbstractResultHandler<SaveAddressBean>(context) {
                    @Override
                    public void onResult(SaveAddressBean saveAddressBean) {
                        // On code 1 the result carries the same extra keys as a click in the saved
                        // list. The id is the incoming one when editing, or the data value of the
                        // save reply for a new record.
                        if (1 == saveAddressBean.getCode()) {
                            Intent intent = new Intent(RunSelectAddressActivity.this, RunningMainActivity.class);
                            // The returned "detail" joins the address name and house number with
                            // no separator, exactly as the saved-list click does.
                            intent.putExtra("detail", et_address.getText().toString() + et_detail.getText().toString());
                            intent.putExtra("lat", selectLatLng.latitude);
                            intent.putExtra("lng", selectLatLng.longitude);
                            if (getIntent().hasExtra("id")) {
                                intent.putExtra("id", getIntent().getStringExtra("id"));
                            } else {
                                intent.putExtra("id", saveAddressBean.getData());
                            }

                            intent.putExtra("code", code);
                            intent.putExtra("name", et_name.getText().toString() + et_phone.getText().toString());
                            setResult(202, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    @BindView(R.id.et)
    EditText et;

    /**
     * Copies the text of the first clipboard item into the recognition box. Below Android 6.0 (API
     * 23) it returns at once, and an empty clipboard or a first item without text leaves the box
     * unchanged.
     */
    public void paste() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            CharSequence addedText = clip.getItemAt(0).getText();
            if (addedText == null) {
                return;
            }
            et.setText(addedText.toString());
        }
    }

    /**
     * Dispatches every bound click. Only the submit branch validates, and it stops at the first
     * failing check with one toast, so save() runs only after all five checks pass.
     */
    @OnClick({R.id.rlBack, R.id.et_address, R.id.tv_submit, R.id.tvShibie, R.id.tvQingkong, R.id.tvZhantie, R.id.tv_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_submit:
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtils.show(context, "请输入联系人姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtils.show(context, "请输入联系人电话");
                    return;
                }
                // After the emptiness check, the phone text must also pass Utils.isMobileNO.
                if (!Utils.isMobileNO(et_phone.getText().toString())) {
                    ToastUtils.show(context, "请输入正确的联系人电话");
                    return;
                }
                // While the address view still shows the placeholder "点击搜索地址", no location has
                // been picked from the map, the tips or an existing record.
                if (et_address.getText().toString().equals("点击搜索地址")) {
                    ToastUtils.show(context, "请选择地址");
                    return;
                }
                if (TextUtils.isEmpty(et_detail.getText().toString())) {
                    ToastUtils.show(context, "请输入详细地址");
                    return;
                }
                save();
                break;
            case R.id.et_address:
                // Opens the map picker with request 1001; onActivityResult recognises its answer
                // by result code 201, not by this request code.
                startActivityForResult(new Intent(context, MapSelectAddrsssActivity.class), 1001);
                break;
            case R.id.tvZhantie:
                paste();
                break;
            case R.id.tvQingkong:
                // Clearing affects only the recognition box; the contact and location fields keep
                // their values.
                et.setText("");
                break;
            // Hides the keyboard, then sends the box text for resolution as plain address text; an
            // empty box is still sent.
            case R.id.tvShibie:
                HideSoftKeyboard.hideSoftKeyboard(this, et);
                upDataHeader(et.getText().toString());
                break;
            case R.id.tv_photo:
                // The bottom dialog offering camera, album or cancel is built and shown only when
                // isDoubleClick() returns false.
                if (!isDoubleClick()) {
                    (tDialog = new TListDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.mine_change_photo)
                            .setGravity(Gravity.BOTTOM)
                            .setDimAmount(0.6f)
                            .setScreenWidthAspect((Activity) RunSelectAddressActivity.this, 1f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    // The tv1 row of the shared layout is hidden in this dialog.
                                    viewHolder.getView(R.id.tv1).setVisibility(View.GONE);
                                    viewHolder.getView(R.id.rlPaizhao).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // On Android 11 (API 30) and later, without all-files
                                            // access this tap only calls
                                            // RequestPermission.request; nothing in this branch
                                            // opens the camera afterwards, so the user has to tap
                                            // again once access is granted.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                if (!Environment.isExternalStorageManager()) {
                                                    RequestPermission.request(RunSelectAddressActivity.this);
                                                } else {
                                                    // Both callbacks end in getTakePhoto(). apply()
                                                    // first asks for storage and camera permissions at
                                                    // runtime and opens the camera only when all are
                                                    // granted, while ok() opens it straight away.
                                                    CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                                                        @Override
                                                        public void apply() {
                                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                                    Permissions.build(
                                                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                            Manifest.permission.CAMERA
                                                                    ),
                                                                    new CheckRequestPermissionsListener() {
                                                                        @Override
                                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                                            CommonUtil.dissmissDialog();
                                                                            getTakePhoto();
                                                                        }

                                                                        @Override
                                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                            // A refusal goes to CommonUtil.refusePermission with
                                                                            // the same "4" tag, and the camera is not opened.
                                                                            CommonUtil.refusePermission(context, refusedPermissions, "4");
                                                                        }
                                                                    }
                                                            );
                                                        }

                                                        @Override
                                                        public void ok() {
                                                            getTakePhoto();
                                                        }
                                                    });
                                                }

                                            } else {
                                                // Below Android 11 the same permission flow runs
                                                // with no all-files check.
                                                CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
                                                    @Override
                                                    public void apply() {
                                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                                Permissions.build(
                                                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                        Manifest.permission.CAMERA
                                                                ),
                                                                new CheckRequestPermissionsListener() {
                                                                    @Override
                                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                                        CommonUtil.dissmissDialog();
                                                                        getTakePhoto();
                                                                    }

                                                                    @Override
                                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                        CommonUtil.refusePermission(context, refusedPermissions, "4");
                                                                    }
                                                                }
                                                        );
                                                    }

                                                    @Override
                                                    public void ok() {
                                                        getTakePhoto();
                                                    }
                                                });

                                            }
                                            // The dialog closes right after the tap; the
                                            // permission request and the camera carry on through
                                            // their own callbacks.
                                            tDialog.dismiss();
                                        }
                                    });
                                    // Same flow as the camera row, but with the "3" tag, without
                                    // the camera permission, and ending in getChoosePhoto().
                                    viewHolder.getView(R.id.rlXiangce).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                if (!Environment.isExternalStorageManager()) {
                                                    RequestPermission.request(RunSelectAddressActivity.this);
                                                } else {
                                                    CommonUtil.permissionBefore(context, "3", new CommonUtil.PermissionApply() {
                                                        @Override
                                                        public void apply() {
                                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                                    Permissions.build(
                                                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                                    ),
                                                                    new CheckRequestPermissionsListener() {
                                                                        @Override
                                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                                            CommonUtil.dissmissDialog();
                                                                            getChoosePhoto();
                                                                        }

                                                                        @Override
                                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                            // A refused album permission goes to
                                                                            // refusePermission with the "3" tag, and the gallery
                                                                            // is not opened.
                                                                            CommonUtil.refusePermission(context, refusedPermissions, "3");
                                                                        }
                                                                    }
                                                            );
                                                        }

                                                        @Override
                                                        public void ok() {
                                                            getChoosePhoto();
                                                        }
                                                    });
                                                }
                                            } else {
                                                CommonUtil.permissionBefore(context, "3", new CommonUtil.PermissionApply() {
                                                    @Override
                                                    public void apply() {
                                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                                Permissions.build(
                                                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                                ),
                                                                new CheckRequestPermissionsListener() {
                                                                    @Override
                                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                                        CommonUtil.dissmissDialog();
                                                                        getChoosePhoto();
                                                                    }

                                                                    @Override
                                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                        CommonUtil.refusePermission(context, refusedPermissions, "3");
                                                                    }
                                                                }
                                                        );
                                                    }

                                                    @Override
                                                    public void ok() {
                                                        getChoosePhoto();
                                                    }
                                                });

                                            }
                                            // As with the camera row, the dialog closes at once
                                            // while the permission flow continues on its own.
                                            tDialog.dismiss();
                                        }
                                    });
                                    viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Cancel only closes the dialog; no permission request
                                            // or picker is started.
                                            tDialog.dismiss();
                                        }
                                    });
                                }
                            })
                            .create())
                            .show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Result code 201 is handled whatever the request code is. It carries the map picker's choice
     * and overwrites every shared location field and the address text, with 0 for any missing
     * coordinate; a null intent with 201 changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 201) {
            if (data != null) {
                provice = data.getStringExtra("provice");
                city = data.getStringExtra("city");
                distruct = data.getStringExtra("distruct");
                code = data.getStringExtra("code");
                selectLatLng = new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0));
                et_address.setText(data.getStringExtra("name"));
                detail = data.getStringExtra("detail");
            }
        } else if (resultCode == RESULT_OK) {
            // Only the picture selector's request is handled here, and only its first item is
            // used. An item that was not compressed is uploaded from its cropped or original path.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Both the gallery and the camera return under PictureConfig.CHOOSE_REQUEST, so
                // both picks take this same path.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                if (localMedia.get(0).isCompressed()) {
                    upLoadingPic(localMedia.get(0).getCompressPath());
                } else {
                    upLoadingPic(localMedia.get(0).isCut() ? localMedia.get(0).getCutPath() : localMedia.get(0).getPath());
                }
            }
        }
    }

    /*
     * 打开相片库
     * */

    private void getChoosePhoto() {
        // 相册
        PictureSelector.create(RunSelectAddressActivity.this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .queryMaxFileSize(80)
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.SINGLE PictureConfig.MULTIPLE
                .isCamera(false)// 是否显示拍照按钮
                .withAspectRatio(1, 1)// 裁剪比例
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .compress(true)// 是否压缩
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isGif(false)// 是否显示gif图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(true) //是否可拖动裁剪框(固定)
                .enableCrop(true)
                .circleDimmedLayer(false) //是否圆形裁剪
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /*
     * 打开系统相机
     * */
    private void getTakePhoto() {
        //拍照
        PictureSelector.create(RunSelectAddressActivity.this)
                .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .withAspectRatio(1, 1)// 裁剪比例
                .compress(true)// 是否压缩
                .isZoomAnim(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .queryMaxFileSize(80)
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .isDragFrame(true) //是否可拖动裁剪框(固定)
                .enableCrop(true)
                .circleDimmedLayer(false) //是否圆形裁剪
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Compresses the picked file again through CompressUtil and uploads it as a one-element list.
     * On a reply with code 1 it hands the returned URL to upDataHeader, so a photo ends in the
     * same resolution request as typed text.
     */
    private void upLoadingPic(String url) {
        File file = new File(CompressUtil.compressImage(url));
        List<File> files = new ArrayList<>();
        files.add(file);
        RetrofitManager.postStream(Constant.FILEUPLOAD, files, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {
            @Override
            public void onResult(FlieUploadBean flieUploadBean) {
                if (flieUploadBean.getCode() == 1) {
                    upDataHeader(flieUploadBean.getData().getUrl());
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                disCollentToa();
            }
        });

    }

    /**
     * Sends either an image URL or plain address text to the resolution endpoint, with exactly one
     * of the two keys non-empty. The choice is a substring test: any input containing "http",
     * typed text included, is sent as imagePath.
     */
    private void upDataHeader(String image) {
        Map<String, Object> requestMap = new HashMap<>();
        if (image.contains("http")) {
            requestMap.put("imagePath", image);
            requestMap.put("address", "");
        } else {
            requestMap.put("address", image);
            requestMap.put("imagePath", "");
        }
        RetrofitManager.sendPostRequestJson(CommonService.ADDRESSRESOLUTION, requestMap, RunSelectBean.class,
                new RetrofitManager.AbstractResultHandler<RunSelectBean>(context) {
                    @Override
                    public void onResult(RunSelectBean DataBean) {
                        // On code 1 the name, phone and house-number fields are overwritten. The
                        // shared location fields stay as they were until a tip is picked from the
                        // popup that the poi search may open.
                        if (DataBean.getCode() == 1) {
                            if (!DataBean.getData().getPoi().equals("")) {
                                // A non-empty poi starts the tip search; its results later reach
                                // onGetInputtips and open the popup.
                                getEt(DataBean.getData().getPoi());
                            }
                            et_name.setText(DataBean.getData().getName());
                            et_phone.setText(DataBean.getData().getPhoneNum());
                            et_detail.setText(DataBean.getData().getUA());
                        }

                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Tip results shared by onGetInputtips, which clears and refills the list, and the popup built
     * in setMore, which shows the list and reads it by click position.
     */
    List<LocationBean> bean = new ArrayList<>();

    /**
     * Builds a new popup anchored to the given view each time tips arrive. Picking a row copies
     * that tip into the shared location fields and the address text, then dismisses the popup,
     * which makes the tip the location save() will send.
     */
    public void setMore(View view) {
        transformersTip = new TransformersTip(view, R.layout.layout_house_dialog) {
            @Override
            protected void initView(View view) {
                recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                // The adapter is built on the bean list itself, so it shows the tips
                // onGetInputtips stored just before calling setMore.
                RunNearAdapter infoLocation4Adapter = new RunNearAdapter(R.layout.rv_item_near_location3, bean, "");
                recyclerView.setAdapter(infoLocation4Adapter);
                infoLocation4Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String Addr = bean.get(position).getDistrict();
                        String Addr1 = "", Addr2 = "";
                        // Province and city are cut out of the district text only when it contains
                        // both 省 and 市. For example, in "甲省乙市丙区" 省 is at index 1, giving "甲省"; the
                        // rest "省乙市丙区" has 市 at index 2, so characters 1 to 2 give "乙市". Otherwise
                        // both become empty strings.
                        if (Addr != null && !bean.get(position).getDistrict().equals("") && bean.get(position).getDistrict().contains("省") && bean.get(position).getDistrict().contains("市")) {
                            int index = bean.get(position).getDistrict().indexOf("省");
                            LogUtils.e("run==0", "tipList===0" + bean.get(position).getDistrict().substring(0, index));
                            Addr2 = bean.get(position).getDistrict().substring(0, index) + "省";
                            String last = bean.get(position).getDistrict().substring(index);
                            LogUtils.e("run==1", "tipList===1" + last);
                            int index2 = last.indexOf("市");
                            LogUtils.e("run==2", "tipList===2" + last.substring(1, index2));
                            Addr1 = last.substring(1, index2) + "市";
                        }
                        provice = Addr2;
                        city = Addr1;
                        // district receives the whole district text and code the tip's adcode,
                        // which save() later splits into area codes.
                        distruct = bean.get(position).getDistrict();
                        code = bean.get(position).getCityCode();
                        // getLatLng holds the latitude and getLontLng the longitude, as
                        // onGetInputtips stored them.
                        selectLatLng = new LatLng(bean.get(position).getLatLng(), bean.get(position).getLontLng());
                        et_address.setText(bean.get(position).getName());
                        detail = bean.get(position).getAddress();
                        transformersTip.dismissTip();

                    }
                });
            }
        };
        transformersTip.setShadowColor(Color.parseColor("#ADADAD"));
        transformersTip.setArrowHeightDp(8);
        transformersTip.setTipGravity(528);
        transformersTip.setArrowGravity(257);
        transformersTip.setBackgroundDimEnabled(true);//设置是否开启背景阴影
        transformersTip.setDismissOnTouchOutside(true);//设置是否开启点击外部取消
        transformersTip.show();
    }

    /**
     * Answers the query started by getEt. A non-success code or a null list leaves bean and the
     * screen unchanged; on success bean is cleared, refilled and shown in a new popup, even when
     * no tip qualifies.
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            if (tipList != null) {
                int size = tipList.size();
                bean.clear();
                for (int i = 0; i < size; i++) {
                    LocationBean locationBean = new LocationBean();
                    // Province, city and district all receive the tip's district text; setMore
                    // later derives province and city from the district value only.
                    locationBean.setProvince(tipList.get(i).getDistrict());
                    locationBean.setCity(tipList.get(i).getDistrict());
                    locationBean.setAddress(tipList.get(i).getAddress());
                    locationBean.setCityCode(tipList.get(i).getAdcode());
                    locationBean.setName(tipList.get(i).getName());
                    locationBean.setDistrict(tipList.get(i).getDistrict());
                    // Tips without a point are skipped, so every entry in bean has coordinates for
                    // selectLatLng.
                    if (tipList.get(i).getPoint() != null) {
                        locationBean.setLatLng(tipList.get(i).getPoint().getLatitude());
                        locationBean.setLontLng(tipList.get(i).getPoint().getLongitude());
                        bean.add(locationBean);
                    }
                }
                // Anchors the popup to the address view, the view whose text a picked row
                // replaces.
                setMore(et_address);
            }
        }

    }
}
