/*
 * Collects a consignee name, phone, sex, region and street address and saves it to the server,
 * either as a new address or as an edit of an existing one chosen by the "type" extra ("yes"
 * edits, using the "id" extra). The region comes from one of four sources that all write the
 * shared province, cityName and adName fields: a one-shot location fix, the three-level picker
 * dialog, a MessageEventfive event, or the stored record in edit mode. On finish, save or updata
 * builds a JSON map from those fields plus the form, posts it, broadcasts a list-refresh
 * MessageEvent and closes. The phone field shows a masked number, and hasFocuss/hasFocusStr decide
 * whether the unmasked stored number or the typed one is sent.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.milelix.junbanpt.module.Property.adapter.MyaddressaddAdapter;
import com.milelix.junbanpt.module.Property.adapter.MyaddressaddAdapter1;
import com.milelix.junbanpt.module.Property.adapter.MyaddressaddAdapter2;
import com.milelix.junbanpt.module.Property.bean.GetAddressBean;
import com.milelix.junbanpt.module.Property.bean.MyAddressBean1;
import com.milelix.junbanpt.module.Property.utils.PinyinComparatorAddress;
import com.milelix.junbanpt.module.Property.utils.PinyinComparatorAddress1;
import com.milelix.junbanpt.module.Property.utils.PinyinComparatorAddress2;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.mine.activity.NickNameActivity;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.MessageEventfive;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressAddActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvFuwu)
    TextView tvFuwu;
    @BindView(R.id.etXiangxi)
    TextView etXiangxi;
    @BindView(R.id.etMen)
    EditText etMen;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.llFuwu)
    LinearLayout llFuwu;
    @BindView(R.id.llClick)
    LinearLayout llClick;
    /**
     * Sex sent to the server: "0" when ll1 is chosen, "1" when ll2 is chosen; it starts empty and
     * is set by initLoad or getDetails.
     */
    private String typeSex = "";


    /**
     * Stays true until the phone field first gains focus. While true, the unmasked number in
     * hasFocusStr is sent instead of the masked text on screen.
     */
    private boolean hasFocuss = true;

    /**
     * Full phone number behind the masked text, taken from SpUtils in add mode or from the server
     * record in edit mode.
     */
    private String hasFocusStr = "";

    private TDialog tDialog;

    /**
     * Backing lists for the three picker levels. They are refilled in place on each pick, so the
     * adapters built over them always see the current level.
     */
    List<GetAddressBean.Data.Children> list = new ArrayList<>();
    List<GetAddressBean.Data.Children.Children1> list1 = new ArrayList<>();
    List<GetAddressBean.Data.Children.Children1.Children2> list2 = new ArrayList<>();


    private String startLat = "";
    private String endLat = "";
    private String province = "";
    private String cityName = "";
    private String adName = "";
    private String xiangxi = "";
    /**
     * District adcode from the location fix. save derives the province and city codes from it, and
     * the region picker never changes it.
     */
    private String provinceCode = "";
    private LocationUtil locationUtil;
    /**
     * Default coordinates, sent unchanged if no location fix, event or stored record replaces
     * them.
     */
    double latitude = 43.889844;
    double longitude = 125.325530;

    /**
     * Handles every tappable view of the form; tvFinish runs validation before saving.
     */
    @OnClick({R.id.ll1, R.id.ll2, R.id.llClick, R.id.llFuwu, R.id.rlBack, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll1:
                // he10 marks the selected option and he11 the other one, in this handler and in
                // initLoad and getDetails alike.
                typeSex = "0";
                iv1.setImageResource(R.mipmap.he10);
                iv2.setImageResource(R.mipmap.he11);
                break;
            case R.id.ll2:
                typeSex = "1";
                iv1.setImageResource(R.mipmap.he11);
                iv2.setImageResource(R.mipmap.he10);
                break;
            case R.id.llClick:
                // Request code 201 is matched in onActivityResult to pick up the chosen street
                // address.
                startActivityForResult(new Intent(context,DetailedAddressLocationActivity.class),201);
                break;
            case R.id.tvFinish:
                // Returns early when isDoubleClick reports true, so a fast second tap cannot post
                // the same address twice.
                if (isDoubleClick()) {
                    return;
                }
                if (!ValidationUtils.isNotEmpty(etName.getText().toString())) {
                    ToastUtils.show(context, "信息不完整~");
                    return;
                }
                if (!ValidationUtils.isNotEmpty(etPhoneNum.getText().toString())) {
                    ToastUtils.show(context, "信息不完整~");
                    return;
                }

                // The check runs on the field's current text, which is the masked number unless
                // the user has refocused and retyped it.
                if (!ValidationUtils.isPhone(etPhoneNum.getText().toString())){
                    ToastUtils.show(context,"请输入正确的手机号");
                    return;
                }

                // "省市区" is the placeholder that the picker also restores when a new province is
                // chosen, so it means no complete region is selected.
                if (tvFuwu.getText().toString().equals("省市区")) {
                    ToastUtils.show(context, "信息不完整~");
                    return;
                }
                if (!ValidationUtils.isNotEmpty(etMen.getText().toString())) {
                    ToastUtils.show(context, "信息不完整~");
                    return;
                }

                // "yes" edits an existing address, otherwise a new one is saved
                if (getIntent().getStringExtra("type").equals("yes")) {
                    // Edit mode sends the record id from the intent; no region codes are sent on
                    // this path.
                    updata(NickNameActivity.trimInnerSpaceStr(etXiangxi.getText().toString()), etName.getText().toString(), etPhoneNum.getText().toString(), typeSex, getIntent().getStringExtra("id"), etMen.getText().toString());
                } else {
                    // Add mode sends provinceCode, which save expands into the province, city and
                    // district codes.
                    save(NickNameActivity.trimInnerSpaceStr(etXiangxi.getText().toString()), etName.getText().toString(), etPhoneNum.getText().toString(), typeSex, provinceCode, etMen.getText().toString());
                }
                break;
            case R.id.llFuwu:
                // Builds a bottom sheet that cannot be dismissed by tapping outside; only ivBack
                // or picking a district closes it.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.myaddressadd)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.6f)     //黑暗度
                        .setScreenWidthAspect(this, 1.0f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                RecyclerView rv = viewHolder.getView(R.id.rv);
                                TextView tv1 = viewHolder.getView(R.id.tv1);
                                rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                                // The region tree is fetched again each time the dialog opens, not
                                // cached.
                                getData(rv, tv1);
                                viewHolder.getView(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();

                break;
        }
    }

    /**
     * Fills the picker with provinces, then on each tap swaps the same RecyclerView to a new
     * adapter for the next level (city, then district), updating the header text in tv1 to match.
     * Each level's list is sorted with its own comparator before display.
     */
    private void getData(RecyclerView rv, TextView tv1) {
        RetrofitManager.sendGetRequest(Constant.GETDICTDATATREELISTBYDICTTYPE + "?dictType=prefecture_group", GetAddressBean.class, new RetrofitManager.AbstractResultHandler<GetAddressBean>(context) {
            @Override
            public void onResult(GetAddressBean bean) {
                // A code of 1 means success; on any other code no adapter is set and the list
                // stays empty.
                if (bean.getCode() == 1) {
                    list.clear();
                    // Only the first root entry of the returned tree is used as the province list.
                    list.addAll(bean.getData().get(0).getChildren());
                    Collections.sort(list, new PinyinComparatorAddress());
                    MyaddressaddAdapter adapter = new MyaddressaddAdapter(R.layout.commend_item, list);
                    rv.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            list1.clear();
                            list1.addAll(list.get(position).getChildren());
                            Collections.sort(list1, new PinyinComparatorAddress1());
                            // province and cityName are set when a level is picked. A new province
                            // clears the levels below it and tvFuwu, so backing out midway leaves
                            // no region to save.
                            province = list.get(position).getDictLabel();
                            cityName = "";
                            adName = "";
                            tvFuwu.setText("省市区");
                            tv1.setText("请选择所在市");
                            MyaddressaddAdapter1 adapter1 = new MyaddressaddAdapter1(R.layout.commend_item, list1);
                            rv.setAdapter(adapter1);
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Choosing a city replaces the district list and clears
                                    // adName, so an earlier district can't survive a city change.
                                    list2.clear();
                                    list2.addAll(list1.get(position).getChildren());
                                    Collections.sort(list2, new PinyinComparatorAddress2());
                                    cityName = list1.get(position).getDictLabel();
                                    adName = "";
                                    tv1.setText("请选择所在区");
                                    MyaddressaddAdapter2 adapter2 = new MyaddressaddAdapter2(R.layout.commend_item, list2);
                                    rv.setAdapter(adapter2);

//                                    选中后进行相应的操作
                                    adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Only this last pick writes tvFuwu and closes the
                                            // dialog; provinceCode and the coordinates keep
                                            // whatever the location fix or event set.
                                            adName=  list2.get(position).getDictLabel();
                                            tvFuwu.setText(province+"\n"+cityName+"\n"+adName);
                                            tDialog.dismiss();
                                        }
                                    });

                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Any returned Intent with request code 201 is applied; the result code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode==201) {
                // Redraws the region from the shared fields, which onEvent may have updated while
                // the other screen was open.
                tvFuwu.setText(province + "\n" + cityName + "\n" + adName);
                etXiangxi.setText(data.getStringExtra("address"));
                startLat = data.getStringExtra("lat");
            }
        }
    }

    @Override
    public void initView() {
        title.setText("地址信息");
        setPermission();
    }

    /**
     * In edit mode the form is filled asynchronously by getDetails; in add mode it is prefilled
     * from values stored in SpUtils.
     */
    @Override
    public void initLoad() {
        if (getIntent().getStringExtra("type").equals("yes")) {
            getDetails(getIntent().getStringExtra("id"));
        } else {
            etName.setText(SpUtils.get(context, "nickName", "") + "");
            String s = SpUtils.get(context, "userName", "") + "";

            // Shows the first three and last characters from index 7 on, e.g. 13812345678 becomes
            // 138****5678. A shorter stored value keeps up to its first 3 characters.
            String maskedPhone = ValidationUtils.maskPhone(s);
            etPhoneNum.setText(maskedPhone);
            hasFocusStr = s;
            // A stored sex of "0" selects ll1; any other value, including a missing one, selects
            // ll1's alternative with typeSex "1".
            if (SpUtils.get(context, "sex", "").equals("0")) {
                typeSex = "0";
                iv1.setImageResource(R.mipmap.he10);
                iv2.setImageResource(R.mipmap.he11);
            } else {
                typeSex = "1";
                iv1.setImageResource(R.mipmap.he11);
                iv2.setImageResource(R.mipmap.he10);
            }
        }


//        输入框的获取的焦点监听
        etPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                // Focusing the field wipes the masked text and switches the send path to the typed
                // number, so a user who taps in must retype the full number.
                if (focused) {
                    etPhoneNum.setText("");
                    hasFocuss = false;
                }
            }
        });

    }

    /**
     * Copies a region, street text and coordinates from a "我的服务地址" event into the shared fields
     * without touching the views; tvFuwu is redrawn later in onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEventfive eventfive) {
        if (eventfive.getType().equals("我的服务地址")) {
            province = eventfive.getContect();
            cityName = eventfive.getContectPostion();
            adName = eventfive.getPhone();
            xiangxi = eventfive.getTypeChoose();
            latitude = eventfive.getLatitude();
            longitude = eventfive.getLongitude();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address_add;
    }

    /**
     * Loads a stored address and copies it into both the views and the shared fields that updata
     * sends, so unchanged values are saved back as they were.
     */
    private void getDetails(String id) {
        RetrofitManager.sendGetRequest(Constant.QUERYDETAILEDADDRESS + "?id=" + id, MyAddressBean1.class, new RetrofitManager.AbstractResultHandler<MyAddressBean1>(context) {
            @Override
            public void onResult(MyAddressBean1 bean) {
                if (bean.getCode() == 1) {
                    if (bean.getData().getSex() == 0) {
                        typeSex = "0";
                        iv1.setImageResource(R.mipmap.he10);
                        iv2.setImageResource(R.mipmap.he11);
                    } else {
                        typeSex = "1";
                        iv1.setImageResource(R.mipmap.he11);
                        iv2.setImageResource(R.mipmap.he10);
                    }
                    etName.setText(bean.getData().getConsigneeName());
                    hasFocusStr = bean.getData().getConsigneePhone();
                    // Keeps characters 0 to 2 and everything from index 7 on, so an 11-digit
                    // number shows its first 3 and last 4 digits around four asterisks.
                    String maskedPhone = bean.getData().getConsigneePhone().substring(0, 3) + "****" + bean.getData().getConsigneePhone().substring(7);
                    etPhoneNum.setText(maskedPhone);
                    tvFuwu.setText(bean.getData().getProvince() + "\n" + bean.getData().getCity() + "\n" + bean.getData().getDistrict());
                    etXiangxi.setText(bean.getData().getAddress());
                    etMen.setText(bean.getData().getHouseNo());
                    province = bean.getData().getProvince();
                    cityName = bean.getData().getCity();
                    adName = bean.getData().getDistrict();
                    // Coordinates arrive as strings and are parsed into the doubles that updata
                    // sends.
                    latitude = Double.parseDouble(bean.getData().getLatitude());
                    longitude = Double.parseDouble(bean.getData().getLongitude());
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    //    保存地址接口调用
    private void save(String address, String consigneeName, String consigneePhone, String sex, String code, String xiangxi) {

        // Builds the JSON body from the form values passed in and the shared region and coordinate
        // fields; the last parameter carries the house-number text and is sent as houseNo.
        Map<String, Object> map = new HashMap<>();
        map.put("address", address);
        map.put("city", cityName);
        map.put("consigneeName", consigneeName);
        // Sends the stored full number unless the phone field was refocused, in which case the
        // typed text is sent.
        if (hasFocuss) {
            map.put("consigneePhone", hasFocusStr);
        } else {
            map.put("consigneePhone", consigneePhone);
        }
        map.put("district", adName);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("province", province);
        map.put("sex", sex);
        map.put("houseNo", xiangxi);

        // Codes are only sent when the location fix gave an adcode longer than 4 characters; for
        // example "123456" yields provinceCode "120000", cityCode "123400" and districtCode
        // "123456".
        if(code.length()>4){
            map.put("provinceCode", code.substring(0, 2) + "0000");
            map.put("cityCode", code.substring(0, 4) + "00");
            map.put("districtCode", code);
        }


        // On code 1 the screen confirms, tells listeners to refresh the address list and closes;
        // other codes leave the form open with no message here.
        RetrofitManager.sendPostRequestJson(Constant.SAVEADDRESS, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    ToastUtils.show(context, "保存成功");

                    EventBus.getDefault().post(new MessageEvent("更新我的地址列表", ""));
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Same body as save plus the record id, but without the three region codes.
     */
    private void updata(String address, String consigneeName, String consigneePhone, String sex, String id, String xiangxi) {
        Map<String, Object> map = new HashMap<>();
        map.put("address", address);
        map.put("city", cityName);
        map.put("houseNo", xiangxi);
        map.put("consigneeName", consigneeName);
        // Same phone choice as in save: the unmasked stored number unless the field was refocused.
        if (hasFocuss) {
            map.put("consigneePhone", hasFocusStr);
        } else {
            map.put("consigneePhone", consigneePhone);
        }
        map.put("district", adName);
        map.put("province", province);
        map.put("sex", sex);
        map.put("id", id);
        map.put("latitude", latitude);
        map.put("longitude", longitude);

        // Success handling matches save: toast, list-refresh event, then finish.
        RetrofitManager.sendPostRequestJson(Constant.UPDATEADDRESS, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    ToastUtils.show(context, "保存成功");

                    EventBus.getDefault().post(new MessageEvent("更新我的地址列表", ""));
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Starts location only after permission handling: apply() requests coarse and fine location
     * first, while ok() goes straight to setLocation.
     */
    private void setPermission() {

        CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                android.Manifest.permission.ACCESS_FINE_LOCATION),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                setLocation();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                // When either permission is refused no fix is taken, so
                                // provinceCode stays empty and the default coordinates remain.
                                CommonUtil.refusePermission(context, refusedPermissions, "5");

                            }
                        });
            }

            @Override
            public void ok() {
                setLocation();
            }
        });


    }

    /**
     * Takes a single location fix and, outside edit mode, copies its adcode, region names and
     * coordinates into the shared fields.
     */
    private void setLocation() {
        locationUtil = new LocationUtil();
        // Asks for one fix only, so the callback fills the form once rather than overwriting user
        // edits repeatedly.
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(context);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String currentPosition, double latitude, double longitude, AMapLocation aMapLocation) {
                // In edit mode the fix is ignored, so updata sends the values that getDetails
                // loaded.
                if (aMapLocation.getErrorCode() == 0 && !getIntent().getStringExtra("type").equals("yes")) {
                    // Only this callback sets provinceCode, so it is empty in save unless a fix
                    // succeeded.
                    provinceCode = aMapLocation.getAdCode();
                    province = aMapLocation.getProvince();
                    cityName = aMapLocation.getCity();
                    MyAddressAddActivity.this.latitude = aMapLocation.getLatitude();
                    MyAddressAddActivity.this.longitude = aMapLocation.getLongitude();
                    adName = aMapLocation.getDistrict();
                    // Only add mode overwrites the visible region and street text.
                    if (getIntent().getStringExtra("type").equals("no")) {
                        tvFuwu.setText(province + "\n" + cityName + "\n" + adName);
                        // The street field is prefilled with the city name followed by the
                        // area-of-interest name from the fix.
                        etXiangxi.setText(aMapLocation.getCity() + aMapLocation.getAoiName());
                    }
                } else if (aMapLocation.getErrorCode() == 4) {
                    ToastUtils.show(context, "发送请求失败，请检查网络连接");
                }

            }
        });
    }

    /**
     * Any non-null "goBack" extra makes closing the screen post the "h5地址新增和修改" event, whether or
     * not an address was saved.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getIntent().getStringExtra("goBack") != null) {
            EventBus.getDefault().post(new MessageEvent("h5地址新增和修改", ""));
        }
    }
}
