/*
 * Lets the user fill a take block and a receive block with addresses for an errand, then passes
 * both to RunMarksureActivity. Each block can be filled from three sources: a JSON order passed in
 * under "reSend", the saved addresses fetched from the server, or the result of
 * RunSelectAddressActivity. Every source writes the same things for a block: its id, its LatLng,
 * its two text lines and the visibility of its placeholder. The two tabs change only receiveType
 * and the order of the blocks inside ll_change; they never change which id belongs to which block.
 */
package com.milelix.junbanpt.module.runerrands;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.bean.MyAddressBean;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.runerrands.bean.DeliveryCalculateBean;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 跑腿主页
 */
public class RunningMainActivity extends BaseActivity {
    @BindView(R.id.tv_receive)
    TextView tv_receive;
    @BindView(R.id.line1)
    ImageView line1;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.tv_take)
    TextView tv_take;
    @BindView(R.id.tv_take_jump)
    TextView tv_take_jump;
    @BindView(R.id.tv_take_address)
    TextView tv_take_address;
    @BindView(R.id.tv_take_phone)
    TextView tv_take_phone;
    @BindView(R.id.tv_receive_jump)
    TextView tv_receive_jump;
    @BindView(R.id.tv_receive_address)
    TextView tv_receive_address;
    @BindView(R.id.tv_receive_phone)
    TextView tv_receive_phone;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.iv_bottom)
    ImageView iv_bottom;
    @BindView(R.id.ll_take_info)
    LinearLayout ll_take_info;
    @BindView(R.id.ll_receive_info)
    LinearLayout ll_receive_info;
    @BindView(R.id.ll_receive)
    LinearLayout ll_receive;
    @BindView(R.id.ll_change)
    LinearLayout ll_change;
    @BindView(R.id.right_btn)
    TextView right_btn;
    /**
     * An empty id means no address is chosen on that side. Each id stays with its own block;
     * submit requires both and, on the 收货 tab, sends the two exchanged.
     */
    private String takeId = "";
    private String receiveId = "";
    private String code = "";//城市编码
    private String receiveType = "1";//默认收货类型,1寄件，2收货
    /**
     * Both LatLng fields are set on every path that sets the matching id, so each is non-null
     * whenever its id is non-empty. Submit reads them without a null check.
     */
    private LatLng takeLatLng;
    private LatLng receiveLatLng;
    /**
     * Holds only the server addresses that have all seven required fields non-empty. It is cleared
     * and refilled on each successful fetch.
     */
    private List<MyAddressBean.Data> addresses = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_running_main;
    }

    @Override
    public void initView() {
        right_btn.setText("我的订单");
        right_btn.setTextColor(ContextCompat.getColor(this, R.color.color_683029));
    }

    @Override
    public void initLoad() {
        // A non-empty "reSend" JSON fills the blocks from an earlier order and skips the server
        // fetch. Otherwise getData can fill only the receive block.
        String reSend = getIntent().getStringExtra("reSend");

        if (!TextUtils.isEmpty(reSend)) {
            // Every entry needs parseable latitude and longitude strings, because
            // Double.parseDouble runs on them with no check.
            DeliveryCalculateBean.DataDTO calculateBean = new Gson().fromJson(reSend, DeliveryCalculateBean.DataDTO.class);
            List<DeliveryCalculateBean.DataDTO.DeliveryOrderAddressListOutputDTOList> deliveryOrderAddressListBean = calculateBean.getDeliveryOrderAddressListOutputDTOList();
            for (DeliveryCalculateBean.DataDTO.DeliveryOrderAddressListOutputDTOList listBean : deliveryOrderAddressListBean) {
                // Each entry overwrites code, so the city code of the last entry is the one kept.
                code = listBean.getCityCode();
                // Type "2" fills the receive block and any other type fills the take block. With
                // two entries of types "1" and "2", both blocks are filled; a second entry of the
                // same type replaces the first.
                if ("2".equals(listBean.getType())) {
                    receiveId = listBean.getId();
                    tv_receive_jump.setVisibility(View.GONE);
                    tv_receive_address.setVisibility(View.VISIBLE);
                    tv_receive_phone.setVisibility(View.VISIBLE);
                    receiveLatLng = new LatLng(Double.parseDouble(listBean.getLatitude()), Double.parseDouble(listBean.getLongitude()));
                    tv_receive_address.setText(listBean.getAddressName() + listBean.getHouseNo() );
                    tv_receive_phone.setText(listBean.getConsigneeName() + "    " + listBean.getConsigneePhone());

                } else {

                    takeId = listBean.getId();
                    tv_take_jump.setVisibility(View.GONE);
                    tv_take_address.setVisibility(View.VISIBLE);
                    tv_take_phone.setVisibility(View.VISIBLE);
                    takeLatLng = new LatLng(Double.parseDouble(listBean.getLatitude()), Double.parseDouble(listBean.getLongitude()));
                    tv_take_address.setText(listBean.getAddressName() + listBean.getHouseNo());
                    tv_take_phone.setText(listBean.getConsigneeName() + "    " + listBean.getConsigneePhone());

                }
            }

        } else {
            getData();
        }


    }

    /**
     * Fetches all saved addresses and acts only when the response code is 1. It keeps the complete
     * entries and may put one into the receive block, and it never touches the take block. Any
     * other code, or a failure, leaves the screen as it was.
     */
    private void getData() {
        RetrofitManager.sendGetRequest(Constant.QUERYALLADDRESS, MyAddressBean.class,
                new RetrofitManager.AbstractResultHandler<MyAddressBean>(this.context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(MyAddressBean bean) {
                        if (bean.getCode() == 1) {
                            addresses.clear();
                         List<MyAddressBean.Data> temporaryList =  bean.getData();
                            for (MyAddressBean.Data data:temporaryList) {
                                // An entry is kept only if latitude, longitude, address name,
                                // consignee name, consignee phone, city code and house number are
                                // all non-empty. That gives the later parseDouble calls and text
                                // joins something to work with.
                                if (!TextUtils.isEmpty(data.getLatitude()) && !TextUtils.isEmpty(data.getLongitude()) &&
                                        !TextUtils.isEmpty(data.getAddressName()) && !TextUtils.isEmpty(data.getConsigneeName()) &&
                                        !TextUtils.isEmpty(data.getConsigneePhone()) && !TextUtils.isEmpty(data.getCityCode()) &&
                                        !TextUtils.isEmpty(data.getHouseNo())) {

                                    LatLng latLng = new LatLng(Double.parseDouble(data.getLatitude()),
                                            Double.parseDouble(data.getLongitude()));

                                    addresses.add(data);
                                }
                            }

                            for (MyAddressBean.Data data:addresses) {
                                // Every kept entry whose getDefaultAddress() is 0 writes the
                                // receive block, so when several match, the last one in list order
                                // stays on screen. If none match, the placeholder stays visible
                                // and receiveId stays empty.
                                if (data.getDefaultAddress() == 0) {
                                    receiveId = data.getId();
                                    tv_receive_jump.setVisibility(View.GONE);
                                    tv_receive_address.setVisibility(View.VISIBLE);
                                    tv_receive_phone.setVisibility(View.VISIBLE);

                                    receiveLatLng = new LatLng(Double.parseDouble(data.getLatitude()),
                                            Double.parseDouble(data.getLongitude()));

                                    tv_receive_address.setText(data.getAddressName()+data.getHouseNo());
                                    tv_receive_phone.setText(data.getConsigneeName() + "    " + data.getConsigneePhone());
                                }
                            }

                        }

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    @OnClick({R.id.tv_receive, R.id.tv_receive_jump, R.id.tv_receive_address,
                R.id.tv_receive_phone, R.id.tv_take, R.id.tv_take_jump,
                R.id.tv_take_address, R.id.tv_take_phone, R.id.rlBack,
                R.id.tv_submit, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                startActivity(new Intent(RunningMainActivity.this, RunOrderLisActivity.class));
                break;
            //寄件
            case R.id.tv_receive:
                receiveType = "1";//点击寄件时，默认为1
                tv_receive.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
                tv_take.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                // removeAllViews detaches both info blocks first, because adding a view that still
                // has a parent throws IllegalStateException. The order of the two addView calls
                // sets which block is on top; here the receive block goes above the take block and
                // the icons follow.
                ll_change.removeAllViews();
                ll_change.addView(ll_receive_info);
                ll_change.addView(ll_take_info);
                iv_top.setImageResource(R.mipmap.run_take);
                iv_bottom.setImageResource(R.mipmap.run_receive);
                break;
            //收货
            case R.id.tv_take:
                receiveType = "2";//点击收货时，默认为2
                tv_take.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_receive.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line2.setVisibility(View.VISIBLE);
                line1.setVisibility(View.GONE);
                // The same swap in reverse puts the take block on top. Only the layout and
                // receiveType change; takeId and receiveId stay with their own blocks.
                ll_change.removeAllViews();
                ll_change.addView(ll_take_info);
                ll_change.addView(ll_receive_info);
                iv_top.setImageResource(R.mipmap.run_receive);
                iv_bottom.setImageResource(R.mipmap.run_take);
                break;
            case R.id.rlBack:
                finish();
                break;
            //收货地址
            case R.id.tv_receive_jump:
            case R.id.tv_receive_address:
            case R.id.tv_receive_phone:
                Intent receiveIntent = new Intent(context, RunSelectAddressActivity.class);
                // The current id, if any, is passed as "id". Request code 1001 sends the picked
                // result to the receive block in onActivityResult.
                if (!TextUtils.isEmpty(receiveId)) {
                    receiveIntent.putExtra("id", receiveId);
                }
                startActivityForResult(receiveIntent, 1001);
                break;

            //寄件地址
            case R.id.tv_take_jump:
            case R.id.tv_take_address:
            case R.id.tv_take_phone:
                Intent takeIntent = new Intent(context, RunSelectAddressActivity.class);
                if (!TextUtils.isEmpty(takeId)) {
                    takeIntent.putExtra("id", takeId);
                }
                // Request code 1002 sends the result to the take block. onActivityResult handles
                // every code other than 1001 the same way.
                startActivityForResult(takeIntent, 1002);
                break;
            case R.id.tv_submit:
                //派件前校验
                if (!TextUtils.isEmpty(takeId) && !TextUtils.isEmpty(receiveId)) {
                    // On the 收货 tab the blocks trade places, so the ids go out exchanged and
                    // RunMarksureActivity exchanges the text and points to match them.
                    boolean send = "1".equals(receiveType);
                    // Only the ids are exchanged; the address, phone and coordinate extras always
                    // come from their own block. Example: on the 收货 tab with takeId "A" and
                    // receiveId "B", the extras hold takeId "B" and receiveId "A", while
                    // takeAddress is still the take block's text.
                    startActivity(new Intent(context, RunMarksureActivity.class)
                            .putExtra("takeId", send ? takeId : receiveId)
                            .putExtra("takePhone", tv_take_phone.getText().toString())
                            .putExtra("takeAddress", tv_take_address.getText().toString())
                            .putExtra("takeLng",takeLatLng.longitude)
                            .putExtra("takeLat",takeLatLng.latitude)
                            .putExtra("receiveId", send ? receiveId : takeId)
                            .putExtra("receiveAddress", tv_receive_address.getText().toString())
                            .putExtra("receiveLat",receiveLatLng.latitude)
                            .putExtra("receiveLng",receiveLatLng.longitude)
                            .putExtra("code", code)
                            .putExtra("receiveType", receiveType)
                            .putExtra("receivePhone", tv_receive_phone.getText().toString()));

                } else {
                    ToastUtils.show(context, "请填写地址");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 202 with non-null data is used. Any other result, such as a cancelled
        // pick, leaves both blocks as they were.
        if (resultCode == 202 && data != null) {
            String detail = data.getStringExtra("detail");
            String name = data.getStringExtra("name");
            double lat = data.getDoubleExtra("lat", 0);
            double lng = data.getDoubleExtra("lng", 0);
            // code is taken from every accepted result, whichever block it fills, so the last pick
            // sets the city code.
            code = data.getStringExtra("code");

            if (requestCode == 1001) {
                receiveId = data.getStringExtra("id");
                tv_receive_jump.setVisibility(View.GONE);
                tv_receive_address.setVisibility(View.VISIBLE);
                tv_receive_phone.setVisibility(View.VISIBLE);
                // Missing "lat" or "lng" extras default to 0, which gives the point 0,0 rather
                // than an error.
                receiveLatLng = new LatLng(data.getDoubleExtra("lat", 0)
                        , data.getDoubleExtra("lng", 0));
                tv_receive_address.setText(data.getStringExtra("detail"));
                tv_receive_phone.setText(data.getStringExtra("name"));

            } else {
                takeId = data.getStringExtra("id");
                tv_take_jump.setVisibility(View.GONE);
                tv_take_address.setVisibility(View.VISIBLE);
                tv_take_phone.setVisibility(View.VISIBLE);
                takeLatLng = new LatLng(data.getDoubleExtra("lat", 0)
                        , data.getDoubleExtra("lng", 0));
                tv_take_address.setText(data.getStringExtra("detail"));
                tv_take_phone.setText(data.getStringExtra("name"));

            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MsgEvent msgEvent) {
        switch (msgEvent.getType()) {
        }
    }


}
