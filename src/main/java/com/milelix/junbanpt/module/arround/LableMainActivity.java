/*
 * Shows a paged list of nearby places that match a keyword (`name`) around a coordinate string
 * (`lat`), and lets the user change that keyword or location in several ways. The keyword can come
 * from label chips loaded by `getGridData`, from voice input assembled in `printResult`, or from
 * the close button that clears it. The location comes from shared preferences, from a one-shot fix
 * in `setLocation`, or from shop and subway filter choices that arrive as `AreaMsgEvent`. Each of
 * these paths updates the shared fields, sets `pageIndex` to 1 and calls `getListData(1)`, which
 * replaces `beans`. Pull-to-load-more appends later pages, and a failed later page rolls
 * `pageIndex` back.
 */
package com.milelix.junbanpt.module.arround;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.bean.AreaMsgEvent;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.arround.adapter.ArroundPlaceAdapter;
import com.milelix.junbanpt.module.arround.adapter.SelectFourAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.bean.ArroundTypeBean;
import com.milelix.junbanpt.module.arround.util.SelectNearDialog;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in the fields below and is changed only on the main thread, by view clicks,
 * network callbacks and the MAIN-mode EventBus subscribers.
 */
public class LableMainActivity extends BaseActivity {
    /**
     * Parent tag id from the "id" extra; `getGridData` asks for its level-3 children, so it must
     * be set before that call.
     */
    private String id = "";
    /**
     * Despite its name, holds "longitude,latitude" with longitude first, for example
     * "116.40,39.90", and is sent unencoded as the location query value.
     */
    private String lat = "";
    /**
     * Current search keyword sent as `keywords`; it is replaced by a chip label or a voice result,
     * reset to the "tname" extra when a chip is unchecked, and emptied by the close button.
     */
    private String name = "";
    private String keyword="";
    /**
     * The same list object is handed to `ArroundPlaceAdapter`; page 1 replaces the reference and
     * builds a new adapter, while later pages append to it and only notify the adapter.
     */
    private List<ArroundPlaceBean.DataBean> beans = new ArrayList<>();

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et)
    EditText etSearch;
    /**
     * Subway-line filter popup; kept so the `tv_near` click can show the last one again.
     */
    private SelectNearDialog selectNearDialog;
    /**
     * Shop-area filter popup, built with the shop selection indices.
     */
    private SelectNearDialog selectNearDialogShop;
    @BindView(R.id.rl_bus)
    RelativeLayout rlBus;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_grid)
    RecyclerView rvGrid;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_near)
    TextView tvNear;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    private ArroundPlaceAdapter arroundPlaceAdapter;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv_shop;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv_bus)
    TextView tvBus;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.nestScroll)
    NestedScrollView nestScroll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Only set by `setLocation`.
     */
    private LocationUtil locationUtil;
    /**
     * Created on each voice click just before recognition starts; the recognizer callbacks dismiss
     * it.
     */
    private VoicePopWindow voicePopWindow;
    /**
     * Built in `initView` through `setIat`, so it exists before any voice click or `onDestroy`
     * reads it.
     */
    private IatUtil iatUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Label chips; the chip adapter and `printResult` both change the check flags on this same
     * list.
     */
    private List<ArroundTypeBean.DataBean> gridBean =new ArrayList<>();
    private SelectFourAdapter selectFourAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lable_main;
    }

    @Override
    public void initLoad() {

    }

    /**
     * Last page requested; load-more raises it before the request and `onAfterFailure` lowers it
     * again if that page fails.
     */
    private int pageIndex=1;
    @Override
    public void initView() {
        // The location label stays hidden on every path in this method; only its text changes.
        tvLocation.setVisibility(View.GONE);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setBackgroundResource(R.mipmap.icon_arround_maporother);
        // Chips scroll sideways, unlike the vertical place list.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGrid.setLayoutManager(manager);
        // The "tname" extra is the starting keyword, and it is also what an unchecked chip
        // restores and what the map button forwards.
        name = getIntent().getStringExtra("tname");
        cityName = getIntent().getStringExtra("cityName");
        // Not focusable, so tapping the box never opens the keyboard here and instead reaches the
        // `R.id.et` click, which opens the search history screen.
        etSearch.setFocusable(false);
        etSearch.setText(name);
        if(!TextUtils.isEmpty(name)){
            ivSearchClose.setVisibility(View.VISIBLE);
        }
        tvName.setText(getIntent().getStringExtra("name"));
        // Without an "id" extra no chips are requested and `gridBean` stays empty.
        if(getIntent().hasExtra("id")){
            id = getIntent().getStringExtra("id");
            getGridData();
        }
        if(TextUtils.isEmpty((String) SpUtils.get(this, "arroundPoiName", ""))){
            tvLocation.setVisibility(View.GONE);
        }
        // The recognizer must exist before the voice button or `onDestroy` uses `iatUtil`.
        setIat();
        // With no stored "arroundPoiName" the general "longitude"/"latitude" keys are used,
        // otherwise the "arroundlng"/"arroundlat" pair; for example "116.40" and "39.90" give lat
        // "116.40,39.90".
        if(TextUtils.isEmpty((String) SpUtils.get(this, "arroundPoiName", ""))){
            tvLocation.setText(SpUtils.getString(context,"city",""));
            tvLocation.setVisibility(View.GONE);
            lat = (String) SpUtils.get(this, "longitude", "") + "," + (String) SpUtils.get(this, "latitude", "");
        }else{
            tvLocation.setVisibility(View.GONE);
            tvLocation.setText((String) SpUtils.get(this, "arroundPoiName", ""));
            lat = (String) SpUtils.get(this, "arroundlng", "") + "," + (String) SpUtils.get(this, "arroundlat", "");
        }
        // `pageIndex` is still 1 here, so this loads the first page with the keyword and location
        // just read.
        getListData(pageIndex);


        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        // Load-more then runs only on an explicit pull-up, never automatically when the list end
        // is reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down starts over from page 1; the header is closed at once rather than
                // when the response arrives.
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request, so a failure must undo it in
                // `onAfterFailure` or the next pull would skip a page.
                pageIndex++;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Locates once, stores the result and reloads the first page.
     */
    private void setLocation() {
        locationUtil = new LocationUtil();
        // One fix only; the callback runs once per successful locate request.
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(this);

        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String locaTime, double locaLatitude, double locaLongitude, AMapLocation aMapLocation) {
                // An error code of 0 means a usable fix; on any other code nothing is stored and
                // the list is not reloaded.
                if (aMapLocation.getErrorCode() == 0) {
                    tvLocation.setText(aMapLocation.getPoiName());
                    SpUtils.put(LableMainActivity.this, "poiName", aMapLocation.getPoiName());
                    SpUtils.put(LableMainActivity.this, "city", aMapLocation.getCity());
                    // These "lat" and "lng" keys are the fallback that `onMsgEvent` reads when an
                    // area event carries no location.
                    SpUtils.put(LableMainActivity.this, "lat", aMapLocation.getLatitude());
                    SpUtils.put(LableMainActivity.this, "lng", aMapLocation.getLongitude());
                    // Built longitude first, to match the order `lat` uses everywhere else.
                    lat = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                    pageIndex = 1;
                    getListData(1);
                }
            }
        });
    }

    /**
     * Loads the chip labels that sit under parent `id` and wires single-selection clicks that
     * change the keyword and reload page 1.
     */
    private void getGridData() {
        RetrofitManager.sendGetNoTokenRequest(CommonService.ARROUNDLABEL + "tag/listByParentId?level=3&parentId=" + id,
                ArroundTypeBean.class, new RetrofitManager.AbstractResultHandler<ArroundTypeBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(ArroundTypeBean arroundTypeBean) {
                        // Only a code of 1 is handled; other codes leave the chips as they were.
                        if(1 == arroundTypeBean.getCode()){
                            // The old list is emptied and then replaced by the response list,
                            // which the new adapter and later clicks then share.
                            gridBean.clear();
                            gridBean = arroundTypeBean.getData();
                            // No children hides the chip row; otherwise a fresh adapter is bound
                            // to the new list.
                            if(gridBean.size() == 0){
                                Log.e("arroundTypeBean","arroundTypeBean======"+gridBean.size());
                                rvGrid.setVisibility(View.GONE);
                            }else{
                                Log.e("arroundTypeBean","arroundTypeBean======"+gridBean.size());
                                rvGrid.setVisibility(View.VISIBLE);
                                selectFourAdapter = new SelectFourAdapter(LableMainActivity.this,gridBean);
                                rvGrid.setAdapter(selectFourAdapter);
                                // A click keeps at most one chip checked; for example with chips A
                                // and B and A checked, tapping A unchecks all and restores
                                // "tname", while tapping B checks only B and makes B's label the
                                // keyword.
                                selectFourAdapter.setOnItemClickListener(new SelectFourAdapter.OnSelectItemClickListener() {
                                    @Override
                                    public void onItemClick(int pos) {
                                        if(gridBean.get(pos).isCheck()){
                                            // clicking the checked label clears it and restores the original keyword
                                            for(ArroundTypeBean.DataBean bean:gridBean){
                                                bean.setCheck(false);
                                            }
                                            name = getIntent().getStringExtra("tname");
                                            etSearch.setText(getIntent().getStringExtra("tname"));
                                        }else{
                                            // Everything is cleared first so the newly tapped chip
                                            // ends up as the only checked one.
                                            for(ArroundTypeBean.DataBean bean:gridBean){
                                                bean.setCheck(false);
                                            }
                                            gridBean.get(pos).setCheck(true);
                                            name = gridBean.get(pos).getLabel();
                                            etSearch.setText(name);
                                        }
                                        // The adapter is redrawn and the list reloaded from page 1
                                        // in both branches, so the results always follow the new
                                        // keyword.
                                        selectFourAdapter.notifyDataSetChanged();
                                        pageIndex = 1;
                                        getListData(pageIndex);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Shop filter selection passed back into the shop popup; a second index of -1 means nothing is
     * chosen. `onMsgEvent` sets this pair and resets the subway pair, and the other way round.
     */
    private int itemOne=0;
    private int itemTwo=-1;
    /**
     * Subway filter selection, with the same -1 meaning; the dismiss listeners use `itemTwoSubWay`
     * and `itemTwo` to decide which tab stays highlighted.
     */
    private int itemOneSubWay=0;
    private int itemTwoSubWay=-1;

    /** A query value URL-encoded as UTF-8; MapLocationActivity encodes its keyword with it too. */
    static String encodeParam(String value) {
        try {
            // `String.valueOf` turns a null value into the text null instead of throwing; a space
            // becomes a plus sign, so "coffee shop" is sent as "coffee+shop".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The `pageIndex` parameter shadows the field, and the callbacks below capture the requested
     * page, so each response is handled as the page it was asked for even if the field has changed
     * in the meantime.
     */
    private void getListData(int pageIndex) {
        // keywords is URL encoded and location is appended as is. For example, name "coffee", lat
        // "116.40,39.90" and page 2 give listAround +
        // "?insider=1&keywords=coffee&location=116.40,39.90&page=2".
        RetrofitManager.sendGetNoTokenRequest(CommonService.listAround + "?insider=1&keywords=" + encodeParam(name) + "&location=" + lat + "&page="
                        + pageIndex, ArroundPlaceBean.class,
                new RetrofitManager.AbstractResultHandler<ArroundPlaceBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(ArroundPlaceBean arroundPlaceBean) {
                        // A response that arrives after the screen began finishing is dropped
                        // before it touches any view.
                        if (isFinishing()) {
                            return;
                        }
                        // Page 1 replaces the whole list and decides between the empty state and
                        // the list; later pages only append.
                        if (pageIndex == 1) {
                            beans.clear();
                            beans = arroundPlaceBean.getData();
                            // An empty first page disables the map button, shows its gray icon,
                            // hides the list and the filter row, and shows the no-result view.
                            if (beans.size() == 0) {
                                Log.e("LableMainActivity","name is"+name+"beans is "+arroundPlaceBean.getData().size());
                                ivMore.setEnabled(false);
                                ivMore.setBackgroundResource(R.mipmap.icon_arround_maporother_gray);
                                llOther.setVisibility(View.GONE);
                                rvList.setVisibility(View.GONE);
                                tvResult.setVisibility(View.VISIBLE);
                            } else {
                                Log.e("LableMainActivity","name is"+name+"beans is "+arroundPlaceBean.getData().size());
                                ivMore.setEnabled(true);
                                ivMore.setBackgroundResource(R.mipmap.icon_arround_maporother);
                                rvList.setVisibility(View.VISIBLE);
                                tvResult.setVisibility(View.GONE);
                                // The adapter also receives the current title text from `tvName`.
                                arroundPlaceAdapter = new ArroundPlaceAdapter(LableMainActivity.this, beans,
                                        tvName.getText().toString());
                                rvList.setAdapter(arroundPlaceAdapter);
                            }
                            // Both the list and the outer scroll view go back to the top, so new
                            // first-page results start in view.
                            rvList.smoothScrollToPosition(0);
                            nestScroll.scrollTo(0, 0);
                        } else {
                            // An empty or null later page changes nothing, so the user just sees
                            // no new rows.
                            if (arroundPlaceBean.getData() != null && arroundPlaceBean.getData().size() > 0) {
                                beans.addAll(arroundPlaceBean.getData());
                                arroundPlaceAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // The page is rolled back only if it is a later page and is still the
                        // latest one requested; for example a failed page 3 with the field at 3
                        // sets it to 2, while a refresh that already reset it to 1 is left alone.
                        if (pageIndex > 1 && LableMainActivity.this.pageIndex == pageIndex) LableMainActivity.this.pageIndex--;
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled here; repeats go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // When opened with the "ai" extra, going back opens `ArroundMainActivity` before
            // closing this screen.
            if(getIntent().hasExtra("ai")){
                startActivity(new Intent(this, ArroundMainActivity.class));
            }
            finish();
            // Returning true consumes the key, so the default back handling does not run as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_location, R.id.rl_bus, R.id.rl_shop, R.id.tv_near, R.id.iv_voice, R.id.iv_back,
            R.id.iv_search_close, R.id.ivMore,R.id.et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the non-focusable search box hands over to search history with the city and
            // closes this screen.
            case R.id.et:
                Intent intent = new Intent(LableMainActivity.this, SearchHistoryActivity.class);
                intent.putExtra("cityName",cityName);
                startActivity(intent);
                finish();
                break;
            case R.id.ivMore:
                Log.e("LableMainActivity","tname is "+getIntent().getStringExtra("tname")+cityName);
                // The map screen gets the original "tname" extra, not the current chip or voice
                // keyword.
                startActivity(new Intent(LableMainActivity.this, MapLocationActivity.class).
                        putExtra("name", getIntent().getStringExtra("tname")).putExtra("cityName",cityName));
                break;
            case R.id.iv_back:
                if(getIntent().hasExtra("ai")){
                    startActivity(new Intent(this, ArroundMainActivity.class));
                }
                finish();
                break;
            // Clearing sends an empty keyword and reloads page 1; chip check flags are left as
            // they are.
            case R.id.iv_search_close:
                etSearch.setText("");
                ivSearchClose.setVisibility(View.GONE);
                pageIndex = 1;
                name="";
                getListData(1);
                break;
            case R.id.iv_voice:
                // Code "1" goes with the record-audio permission; `apply` asks for it first, while
                // `ok` starts recognition directly.
                CommonUtil.permissionBefore(LableMainActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO),

                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        // The popup must exist before recognition starts, because
                                        // the recognizer callbacks and `printResult` dismiss it.
                                        voicePopWindow = new VoicePopWindow(LableMainActivity.this, R.layout.activity_arround_bus);
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(LableMainActivity.this, refusedPermissions, "1");
                                    }
                                });

                    }

                    @Override
                    public void ok() {
                        voicePopWindow = new VoicePopWindow(LableMainActivity.this, R.layout.activity_arround_bus);
                        iatUtil.starIat();
                    }
                });

                break;
            case R.id.rl_bus:
                // The subway tab is highlighted at once, before the permission check or popup.
                selectedTab(1);
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION),

                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        // Type "1" opens the subway-line list with the subway
                                        // selection indices, so earlier choices are shown again.
                                        selectNearDialog = new SelectNearDialog(LableMainActivity.this, llOther, "1",itemOneSubWay,itemTwoSubWay);
                                        selectNearDialog.show();
                                        // On dismiss the subway tab goes gray if nothing was
                                        // chosen, and the shop tab shows green only if a shop
                                        // choice exists, so tab colors follow the saved choices
                                        // and not the last tap.
                                        selectNearDialog.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                if(itemTwoSubWay==-1){
                                                    tvBus.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_3));
                                                    iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                                                }
                                                if(itemTwo!=-1){
                                                    tv_shop.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_7880E6));
                                                    iv.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                                                }else{
                                                    tv_shop.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_3));
                                                    iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(context, refusedPermissions, "5");
                                    }
                                });

                    }

                    // Same popup and dismiss handling as the permission path, used when
                    // `permissionBefore` calls `ok`.
                    @Override
                    public void ok() {
                        selectNearDialog = new SelectNearDialog(LableMainActivity.this, llOther, "1",itemOneSubWay,itemTwoSubWay);
                        selectNearDialog.show();
                        selectNearDialog.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if(itemTwoSubWay==-1){
                                    tvBus.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_3));
                                    iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                                }
                                if(itemTwo!=-1){
                                    tv_shop.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_7880E6));
                                    iv.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                                }else{
                                    tv_shop.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_3));
                                    iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                                }
                            }
                        });
                    }
                });

                break;
            case R.id.rl_shop:
                // Mirror of the subway case: highlight the shop tab, then open a type "0" popup
                // with the shop indices.
                selectedTab(0);
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION),

                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        selectNearDialogShop = new SelectNearDialog(LableMainActivity.this, llOther, "0",itemOne,itemTwo);
                                        selectNearDialogShop.show();
                                        // On dismiss the shop tab goes gray if no shop choice
                                        // exists, and the subway tab shows green only if a subway
                                        // choice exists.
                                        selectNearDialogShop.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                if(itemTwo==-1){
                                                    tv_shop.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_3));
                                                    iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                                                }
                                                if(itemTwoSubWay!=-1){
                                                    tvBus.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_7880E6));
                                                    iv2.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                                                }else{
                                                    tvBus.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_3));
                                                    iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(context, refusedPermissions, "5");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        selectNearDialogShop = new SelectNearDialog(LableMainActivity.this, llOther, "0",itemOne,itemTwo);
                        selectNearDialogShop.show();
                        selectNearDialogShop.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if(itemTwo==-1){
                                    tv_shop.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_3));
                                    iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                                }
                                if(itemTwoSubWay!=-1){
                                    tvBus.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_7880E6));
                                    iv2.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                                }else{
                                    tvBus.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_3));
                                    iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.tv_location:
                CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        // Request code 1001 tags the result of the address picker.
                                        startActivityForResult(new Intent(LableMainActivity.this, SelectAddressActivity.class), 1001);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(context, refusedPermissions, "5");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        startActivityForResult(new Intent(LableMainActivity.this, SelectAddressActivity.class), 1001);
                    }
                });
                break;

            case R.id.tv_near:
                // Only shows a subway popup that an earlier `rl_bus` click created; before that
                // the tap does nothing.
                if (selectNearDialog != null) {
                    selectNearDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the selected tab.
     *
     * @param type 0 for the shop tab, 1 for the subway tab
     */
    private void selectedTab(int type) {

        // Only 0 and 1 change anything; other values leave both tabs as they are.
        switch (type) {
            case 0:
                tv_shop.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_7880E6));
                tvBus.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_3));
                iv.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                break;
            case 1:
                tv_shop.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_3));
                tvBus.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_7880E6));
                iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                iv2.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                break;
        }

    }
    /**
     * City name from the "cityName" extra, forwarded to the search history and map screens.
     */
    private String cityName="";
    /**
     * Builds the recognizer and routes every partial and final result to `printResult`.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onBegin() {
                Log.e("onBegin","onBegin=====");
            }

            @Override
            public void onError() {
                // A recognition error only closes the popup; the keyword and list stay as they
                // are.
                voicePopWindow.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recognizer is stopped and then destroyed, and only if its engine was created.
        if(iatUtil.mIat!=null){
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }

    }

    /**
     * Keyed by sentence number and kept in insertion order, so chunks join in arrival order and a
     * chunk with a repeated number replaces the earlier one.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    private void printResult(RecognizerResult results, boolean isLast) {
        // The readable text of this chunk; the raw JSON is parsed again below for its sentence
        // number.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // read the sentence number from the result json
        try {
            // If parsing fails, `sn` stays null and the chunk is stored under a null key, which a
            // `HashMap` accepts.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        // The whole utterance so far is rebuilt on every chunk; for example sn "1" giving "coffee"
        // and sn "2" giving " shop" yield "coffee shop".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }

        // Chunks before the last one only build up text; the map is cleared on the last one so the
        // next session starts empty.
        if (isLast) {
            mIatResults.clear();
            // Only the last chunk triggers a search. A result that is just one of these two
            // punctuation strings does nothing except dismiss the voice popup.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("\u3002")) {
                // A blank or whitespace-only result closes the popup without searching.
                if (TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    voicePopWindow.dismiss();
                } else {
                    // After a one-second delay the result becomes the keyword, every chip is
                    // unchecked so no label competes with it, page 1 is loaded and the popup is
                    // closed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etSearch.setText(resultBuffer.toString());
                            name = resultBuffer.toString();
                            for (ArroundTypeBean.DataBean bean : gridBean) {
                                bean.setCheck(false);
                            }
                            if (selectFourAdapter != null) {
                                selectFourAdapter.notifyDataSetChanged();
                            }
                            pageIndex = 1;
                            getListData(1);
                            voicePopWindow.dismiss();
                        }
                    }, 1000);
                }

            } else {
                voicePopWindow.dismiss();
            }

        }

    }

    /**
     * A "finish" message closes this screen; other message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneEvent(MsgEvent event) {
        if ("finish".equals(event.getType())) {
            finish();
        }
    }

    /**
     * Applies a shop or subway filter choice chosen in `SelectNearDialog`, then reloads page 1
     * with the location the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(AreaMsgEvent event) {
        Log.e("LableMainActivity","second");
        Log.e("name", "name=====" + event.getMsg() + "===" + event.getInfo() + "=======" + event.getArea());
        if (event.getType().equals("near")) {
            // The item holds two indices joined by "&", for example "2&5", which gives 2 for the
            // first index and 5 for the second.
            String[] str = event.getItem().split("&");

            // Message "0" is a shop choice, which resets the subway pair to 0 and -1 and puts the
            // subway tab back to its default label in gray.
            if (event.getMsg().equals("0")) {
                itemOne = Integer.parseInt(str[0]);
                itemTwo = Integer.parseInt(str[1]);
                itemOneSubWay = 0;
                itemTwoSubWay = -1;
                // An empty content string means no shop area is picked, so the tab shows its
                // default label in gray; otherwise it shows the picked name in green.
                if (TextUtils.isEmpty(event.getContect())) {
                    tv_shop.setText("\u5546\u5708");
                    tv_shop.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_3));
                    iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                } else {
                    tv_shop.setText(event.getContect());
                    tv_shop.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_7880E6));
                    iv.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                }
                tvBus.setText("\u5730\u94c1\u6cbf\u7ebf");
                tvBus.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_3));
                iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
            } else if (event.getMsg().equals("1")) {
                itemOneSubWay = Integer.parseInt(str[0]);
                itemTwoSubWay = Integer.parseInt(str[1]);
                Log.e("SelectNearDialog2","itemOneSubWay is"+itemOneSubWay);
                itemOne = 0;
                itemTwo = -1;
                if (TextUtils.isEmpty(event.getContect())) {
                    tvBus.setText("\u5730\u94c1\u6cbf\u7ebf");
                    tvBus.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_3));
                    iv2.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
                } else {
                    tvBus.setText(event.getContect());
                    tvBus.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_7880E6));
                    iv2.setBackgroundResource(R.mipmap.icon_arround_dialog_green_up);
                }
                tv_shop.setText("\u5546\u5708");
                tv_shop.setTextColor(ContextCompat.getColor(LableMainActivity.this,R.color.color_3));
                iv.setBackgroundResource(R.mipmap.icon_around_dialog_gray_down);
            }

            // Without info the location falls back to the "lng" and "lat" preferences written by
            // `setLocation`; otherwise the info string is used as the location value as given.
            if(TextUtils.isEmpty(event.getInfo())){
                lat = (String) SpUtils.get(LableMainActivity.this, "lng", "") + "," + (String) SpUtils.get(LableMainActivity.this, "lat", "");
            }else {
                lat = event.getInfo();
            }
            // Any "near" event reloads page 1, even when its message is neither "0" nor "1".
            pageIndex = 1;
            getListData(1);
        }
    }
}
