/*
 * Lists the user's commute routes against a limit of five and lets the user add, activate, edit,
 * delete or navigate a route. Each onResume fetches the list again and rebuilds the adapter, the
 * counter on the add button and the row listeners. A tap activates that route and closes the
 * screen on success. A long press opens a popup anchored to the row with delete, modify and two
 * navigation entries, which open AroundDriveActivity with start and end swapped between them. The
 * beans and transformersTip fields let these callbacks reach the latest list and the popup that is
 * open.
 */
package com.milelix.junbanpt.module.ai;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.adapter.MoreLineAdapter;
import com.milelix.junbanpt.module.ai.bean.CommuteListBean;
import com.milelix.junbanpt.module.ai.bean.ModifyBean;
import com.milelix.junbanpt.module.ai.bean.SuccessBean;
import com.milelix.junbanpt.module.newmain.activity.AroundDriveActivity;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MoreLineActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Replaced by the server's list on each successful fetch; the row listeners read this field
     * when they fire, so they always index the latest list.
     */
    private List<CommuteListBean.DataBean> beans = new ArrayList<>();
    private MoreLineAdapter moreLineAdapter;
    /**
     * Holds the popup shown last. Option clicks and a successful delete dismiss it through this
     * field, so it must be set before any of them can run.
     */
    private TransformersTip transformersTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        tvName.setText("通勤提醒");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here instead of in initLoad means that coming back from the add or edit screens
        // shows the changed list.
        getListData();
    }

    /**
     * 获取通勤路线列表
     */
    private void getListData() {
        RetrofitManager.sendGetNoTokenRequest(CommonService.list, CommuteListBean.class, new RetrofitManager.AbstractResultHandler<CommuteListBean>(this) {

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(CommuteListBean result) {
                // Code 1 means success. Any other code, and any failure, leaves the list and
                // button as they were, because the failure hook is empty.
                if (1 == result.getCode()) {
                    beans.clear();
                    beans = result.getData();
                    // A new adapter is created for every fetch, so the click listeners below are
                    // registered again each time.
                    moreLineAdapter = new MoreLineAdapter(R.layout.rv_item_more_line, beans);
                    rv.setLayoutManager(new LinearLayoutManager(MoreLineActivity.this));
                    rv.setAdapter(moreLineAdapter);

                    // The counter shows the current count out of five; with three routes it reads
                    // "添加路线（3/5）".
                    tvLine.setText("添加路线（" + result.getData().size() + "/5）");

                    // Only a count of exactly five switches the add button to the disabled
                    // background and makes it non-clickable; any other count restores the normal
                    // background and clicks.
                    if (result.getData().size() == 5) {
                        tvLine.setBackgroundResource(R.mipmap.btn_more_line_nopress);
                        tvLine.setClickable(false);
                    } else {
                        tvLine.setBackgroundResource(R.mipmap.btn_more_line);
                        tvLine.setClickable(true);
                    }

                    moreLineAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                            // The row view is passed so that the popup anchors to the pressed row.
                            // Returning true consumes the long press, so the normal click does not
                            // also fire.
                            setMore(view, beans.get(position), position);
                            return true;
                        }
                    });

                    moreLineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // A tap sends the route's id to be made the active route.
                            setActive(beans.get(position).getId());
                        }
                    });
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 设置启用路线
     */
    private void setActive(String id) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        RetrofitManager.sendPostRequestFrom(CommonService.setActive, param, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(this) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(SuccessBean result) {
                // On success the screen closes; on any other code it stays open with no message.
                if (1 == result.getCode()) {
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 删除路线
     */
    private void delete(String id) {
        // The server identifies the route to delete by its id alone.
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        RetrofitManager.sendPostRequestFrom(CommonService.deleteCommute, param, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(this) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(SuccessBean result) {
                if (1 == result.getCode()) {
                    // The popup is dismissed and the list is fetched again, so the deleted row and
                    // the counter update together.
                    transformersTip.dismissTip();
                    getListData();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    /**
     * The beans parameter is the single pressed route and hides the list field of the same name.
     * Every option below reads this route's fields.
     */
    private void setMore(View v, CommuteListBean.DataBean beans, int position) {
        Log.e("setMore", "time is" + beans.getArriveHour() + "date is" + beans.getArriveMinute() + beans.getStartCityCode() + "sdf" + beans.getEndCityCode());
        transformersTip = new TransformersTip(v, R.layout.layout_more_line_setting) {
            @Override
            protected void initView(View contentView) {
                TextView tv_del = contentView.findViewById(R.id.tv_del);
                TextView tv_modify = contentView.findViewById(R.id.tv_modify);
                TextView tv_navi = contentView.findViewById(R.id.tv_navi);
                TextView tv_navi_arrount = contentView.findViewById(R.id.tv_navi_arrount);
                // The active route (flag 1) hides the delete option, so it cannot be deleted from
                // this popup.
                if (beans.getActiveFlag() == 1) {
                    tv_del.setVisibility(View.GONE);
                }
                tv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(beans.getId());
                    }
                });
                tv_modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("event", "flag is" + beans.getActiveFlag() + beans.getEndCityCode());
                        // Posted as a sticky event so that a subscriber that registers after this
                        // call, such as the screen started next, still receives the route being
                        // edited.
                        EventBus.getDefault().postSticky(new ModifyBean("modify", "", beans));
                        // Request code 1000 ties this launch to onActivityResult, which closes
                        // this screen when the edit screen returns.
                        startActivityForResult(new Intent(MoreLineActivity.this, TakeWorkMoreActivity.class).putExtra("type", "type"), 1000);
                        transformersTip.dismissTip();
                    }
                });
                tv_navi_arrount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Two callbacks follow. apply requests coarse and fine location through
                        // SoulPermission and launches only if both are granted. ok launches
                        // straight away without asking for permission.
                        CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                        , new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                Intent intent = new Intent(MoreLineActivity.this, AroundDriveActivity.class);
                                                // Locations are stored as "lng,lat". For
                                                // "116.40,39.90", index 1 gives lat 39.90 and index
                                                // 0 gives lng 116.40. A value without a comma, or
                                                // one that is not numeric, throws here.
                                                intent.putExtra("lat", Double.parseDouble(beans.getEndLocation().split(",")[1]));
                                                intent.putExtra("lng", Double.parseDouble(beans.getEndLocation().split(",")[0]));
                                                String endLat = (String) SpUtils.get(MoreLineActivity.this, "endLat", "");
                                                String[] temp123 = endLat.split(",");
                                                // For this nearby-drive option, lat and lng come
                                                // from the route's end and the store coordinates
                                                // come from its start, the reverse of the tv_navi
                                                // option below.
                                                intent.putExtra("storelat", Double.parseDouble(beans.getStartLocation().split(",")[1]));
                                                intent.putExtra("storelng", Double.parseDouble(beans.getStartLocation().split(",")[0]));
                                                intent.putExtra("take", "take");

                                                // The start label is the "poiName" stored in
                                                // SpUtils, and it falls back to an empty string when
                                                // none is stored.
                                                intent.putExtra("sAddress", (String) SpUtils.get(MoreLineActivity.this, "poiName", ""));
                                                intent.putExtra("eAddress", beans.getStartAddress());
                                                intent.putExtra("name", beans.getStartAddress());
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                // When permission is refused, the refusal goes to
                                                // CommonUtil with the same "5" key, and no activity
                                                // is started.
                                                CommonUtil.refusePermission(context, refusedPermissions, "5");
                                            }
                                        });
                            }

                            @Override
                            public void ok() {
                                Intent intent = new Intent(MoreLineActivity.this, AroundDriveActivity.class);
                                intent.putExtra("lat", Double.parseDouble(beans.getEndLocation().split(",")[1]));
                                intent.putExtra("lng", Double.parseDouble(beans.getEndLocation().split(",")[0]));
                                String endLat = (String) SpUtils.get(MoreLineActivity.this, "endLat", "");
                                String[] temp123 = endLat.split(",");
                                intent.putExtra("storelat", Double.parseDouble(beans.getStartLocation().split(",")[1]));
                                intent.putExtra("storelng", Double.parseDouble(beans.getStartLocation().split(",")[0]));
                                intent.putExtra("take", "take");

                                intent.putExtra("sAddress", (String) SpUtils.get(MoreLineActivity.this, "poiName", ""));
                                intent.putExtra("eAddress", beans.getStartAddress());
                                intent.putExtra("name", beans.getStartAddress());
                                startActivity(intent);
                            }
                        });

                        // The popup closes as soon as the permission flow starts, without waiting
                        // for it to finish.
                        transformersTip.dismissTip();
                    }
                });
                tv_navi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //导航
                        CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                        , new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                Intent intent = new Intent(MoreLineActivity.this, AroundDriveActivity.class);
                                                // For plain navigation, lat and lng are the route's
                                                // start and the store coordinates are its end, and
                                                // the address extras use the end address.
                                                intent.putExtra("lat", Double.parseDouble(beans.getStartLocation().split(",")[1]));
                                                intent.putExtra("lng", Double.parseDouble(beans.getStartLocation().split(",")[0]));
                                                String endLat = (String) SpUtils.get(MoreLineActivity.this, "endLat", "");
                                                String[] temp123 = endLat.split(",");
                                                intent.putExtra("storelat", Double.parseDouble(beans.getEndLocation().split(",")[1]));
                                                intent.putExtra("storelng", Double.parseDouble(beans.getEndLocation().split(",")[0]));
                                                intent.putExtra("take", "take");

                                                intent.putExtra("sAddress", (String) SpUtils.get(MoreLineActivity.this, "poiName", ""));
                                                intent.putExtra("eAddress", beans.getEndAddress());
                                                intent.putExtra("name", beans.getEndAddress());
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                CommonUtil.refusePermission(context, refusedPermissions, "5");
                                            }
                                        });
                            }

                            @Override
                            public void ok() {
                                Intent intent = new Intent(MoreLineActivity.this, AroundDriveActivity.class);
                                intent.putExtra("lat", Double.parseDouble(beans.getStartLocation().split(",")[1]));
                                intent.putExtra("lng", Double.parseDouble(beans.getStartLocation().split(",")[0]));
                                String endLat = (String) SpUtils.get(MoreLineActivity.this, "endLat", "");
                                String[] temp123 = endLat.split(",");
                                intent.putExtra("storelat", Double.parseDouble(beans.getEndLocation().split(",")[1]));
                                intent.putExtra("storelng", Double.parseDouble(beans.getEndLocation().split(",")[0]));
                                intent.putExtra("take", "take");

                                intent.putExtra("sAddress", (String) SpUtils.get(MoreLineActivity.this, "poiName", ""));
                                intent.putExtra("eAddress", beans.getEndAddress());
                                intent.putExtra("name", beans.getEndAddress());
                                startActivity(intent);
                            }
                        });

                        transformersTip.dismissTip();
                    }
                });
            }
        };
        // The arrow is 8 dp high whichever row is pressed; only gravity and offsets depend on the
        // position.
        transformersTip.setArrowHeightDp(8);
        // The fourth row (position 3) and the fifth row (position 4) get their own tip gravity,
        // arrow gravity of 144 and negative vertical offsets of 150 and 200 dp. Every other row
        // uses gravity 136 and a positive 150 dp offset.
        if (position == 3) {
            transformersTip.setTipGravity(132);
            transformersTip.setTipOffsetYDp(-150);
            transformersTip.setArrowGravity(144);
        } else if (position == 4) {
            transformersTip.setTipGravity(130);
            transformersTip.setTipOffsetYDp(-200);
            transformersTip.setArrowGravity(144);
        } else {
            Log.e("MoreLineActivity", "come here");
            transformersTip.setTipGravity(136);
            transformersTip.setTipOffsetYDp(150);
        }
        transformersTip.setTipOffsetXDp(0);
        transformersTip.setBgColor(Color.WHITE);
        // The background is dimmed and a touch outside the popup closes it, so the user can leave
        // without choosing an option.
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_line;
    }


    @OnClick({R.id.iv_back, R.id.tv_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_line:
                // The setup screen is started without a result code; the new route shows up
                // through the fetch in onResume.
                startActivity(new Intent(this, TakeWorkNoSettingActivity.class).putExtra("type", "type"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from the edit screen launched with 1000 closes
        // this screen, whether or not the edit was saved.
        if (requestCode == 1000) {
            finish();
        }
    }

    /**
     * Empty because the list is loaded in onResume, which also covers the first display.
     */
    @Override
    public void initLoad() {

    }
}
