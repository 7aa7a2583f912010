/*
 * Binds nearby-place records to list rows. Each row shows the name, the first photo, the
 * straight-line distance from the location saved in SpUtils, the address, the rating and cost, and
 * up to two tag chips in a nested flex list. Tapping the navigation label runs a
 * location-permission step through CommonUtil, then opens AroundDriveActivity with start and end
 * coordinates. Tapping the row opens that same route screen when the adapter type is "出行".
 * Otherwise it posts the record as a sticky ShopEvent and opens a detail screen. Every bind
 * rebuilds the row from dataList, and the click listeners read the list at the position captured
 * then.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.arround.FoodDetailActivity;
import com.milelix.junbanpt.module.arround.SpotDetailActivity;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.bean.ShopEvent;
import com.milelix.junbanpt.module.newmain.activity.AroundDriveActivity;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.SpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A RecyclerView adapter with one view type. Every bind resets the row's text, visibility states,
 * tag adapter and click listeners, so nothing from a recycled holder carries over.
 */
public class ArroundPlaceAdapter extends RecyclerView.Adapter<ArroundPlaceAdapter.RecyclerHolder> {

    //上下文
    private Context mContext;

    /**
     * After the constructor runs, this field holds the caller's own list, not a copy. Records
     * added to or removed from that list change what getItemCount and onBindViewHolder see.
     */
    private List<ArroundPlaceBean.DataBean> dataList = new ArrayList<>();

    private TDialog tDialog;

    /**
     * Row clicks compare this value with "出行" to choose between the route screen and a detail
     * screen. It must be non-null because equals is called on it.
     */
    private String type;

    public ArroundPlaceAdapter(Context mContext, List<ArroundPlaceBean.DataBean> list, String type) {
        this.mContext = mContext;
        dataList = list;
        this.type = type;
    }
    @Override
    public ArroundPlaceAdapter.RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // parent still lets the row's layout params resolve against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_arround_place, parent, false);
        ArroundPlaceAdapter.RecyclerHolder holder = new ArroundPlaceAdapter.RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ArroundPlaceAdapter.RecyclerHolder holder, final int position) {
        holder.textView.setText(dataList.get(position).getName());
        // Only the first photo is shown, center-cropped with 10px rounded corners. With no photos
        // the empty-shop icon is loaded, so a recycled row never keeps the previous image.
        if (dataList.get(position).getPhotos().size() != 0) {
            GlideApp.with(mContext).load(dataList.get(position).getPhotos().get(0).getUrl()).placeholder(R.mipmap.icon_shop_empty).transforms(new CenterCrop(), new RoundedCorners(10)).into(holder.iv);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_shop_empty).into(holder.iv);
        }

        // Location is a "lng,lat" string, so s[1] is the latitude and s[0] the longitude, because
        // the LatLng constructor takes latitude first.
        String[] s = dataList.get(position).getLocation().split(",");
        LatLng l = new LatLng(Double.parseDouble(s[1]), Double.parseDouble(s[0]));
        // Straight-line distance in metres from the saved "lat" and "lng" values, which are stored
        // as strings with default "0", to the place.
        float f = AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble((String) SpUtils.get(mContext, "lat", "0")), Double.parseDouble((String) SpUtils.get(mContext, "lng", "0"))), l);
        DecimalFormat df = new DecimalFormat("0.00");
        String string;
        // Below 1 km the metres are truncated to an int, so 856.7 becomes "856m". Otherwise
        // kilometres are shown with two decimals, so 2500 becomes "2.50km".
        if (f < 1000) {
            string = (int)f + "m";
        } else {
            string = df.format(f/1000) + "km";
        }

        // Addresses longer than five characters are cut to their first five and followed by "... |
        // " and the distance. For example, "Nanjing Road" at 2500 m gives "Nanji... | 2.50km".
        if (dataList.get(position).getAddress().length() > 5) {
            holder.tvType.setText(dataList.get(position).getAddress().substring(0, 5) + "... | " + string);
        } else {
            // The literal "[]" marks a missing address, and then only the distance is shown.
            if ("[]".equals(dataList.get(position).getAddress())) {
                holder.tvType.setText(string);
            } else {
                holder.tvType.setText(dataList.get(position).getAddress() + " | " + string);
            }
        }

        // The middle label always gets the same text as tvType, and only one of the two is made
        // visible further down.
        holder.tvTypeMiddle.setText(holder.tvType.getText().toString());

        String rating = dataList.get(position).getRating();
        String cost = dataList.get(position).getCost();
        // The rating bar and grade are hidden when the rating is "[]", empty, or parses to zero.
        if ("[]".equals(rating) || TextUtils.isEmpty(rating)) {
            holder.ratingBar.setVisibility(View.GONE);
            holder.tvGrade.setVisibility(View.GONE);
        } else {
            float f2 = Float.parseFloat(dataList.get(position).getRating());
            if (f2 != 0) {
                holder.ratingBar.setRating(f2);
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.tvGrade.setVisibility(View.VISIBLE);
                // Cost is appended as yuan per person only when it is not "[]". For example,
                // rating "4.5" and cost "80" give "4.5分  80元/人".
                if ("[]".equals(dataList.get(position).getCost())) {
                    holder.tvGrade.setText(dataList.get(position).getRating() + "分  ");
                } else {
                    holder.tvGrade.setText(dataList.get(position).getRating() + "分  " + dataList.get(position).getCost() + "元/人");
                }
            } else {
                holder.ratingBar.setVisibility(View.GONE);
                holder.tvGrade.setVisibility(View.GONE);
            }
        }

        // A fresh flex layout manager and tag adapter are built on each bind, and the layout wraps
        // chips left to right onto new lines.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW); //主轴为水平方向，起点在左端
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP); //按正常方向换行
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START); //主轴方向起点对齐
        holder.rvItem.setLayoutManager(flexboxLayoutManager);
        String tag = dataList.get(position).getTag();
        // Tags are a comma-separated string, and at most the first two become chips. tvPoint
        // appears only when there are more, so "a,b,c" shows a and b plus the point.
        if (!"[]".equals(tag) && !TextUtils.isEmpty(tag)) {
            holder.rvItem.setVisibility(View.VISIBLE);
            String[] ss = dataList.get(position).getTag().split(",");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < ss.length; i++) {
                if (i == 2) {
                    break;
                }
                list.add(ss[i]);
            }
            if (ss.length > 2) {
                holder.tvPoint.setVisibility(View.VISIBLE);
            } else {
                holder.tvPoint.setVisibility(View.GONE);
            }
            ShopTypeAdapter adapter = new ShopTypeAdapter(R.layout.rv_item_place_type1, list);
            holder.rvItem.setAdapter(adapter);
        } else {
            holder.rvItem.setVisibility(View.GONE);
            holder.tvPoint.setVisibility(View.GONE);
        }

        // When rating, grade and tags are all hidden, the address and distance text is shown
        // through tvTypeMiddle instead of tvType, and the reverse holds otherwise.
        if (holder.tvGrade.getVisibility() == View.GONE && holder.ratingBar.getVisibility() == View.GONE && holder.rvItem.getVisibility() == View.GONE) {
            holder.tvTypeMiddle.setVisibility(View.VISIBLE);
            holder.tvType.setVisibility(View.GONE);
        } else {
            holder.tvTypeMiddle.setVisibility(View.GONE);
            holder.tvType.setVisibility(View.VISIBLE);
        }

        // The listeners capture the bind-time position and read dataList when tapped, not when
        // bound.
        holder.tvNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored whenever BaseActivity.isDoubleClick() reports a repeat.
                if (!BaseActivity.isDoubleClick()) {
                    // permissionBefore receives two callbacks. ok() opens the route screen at
                    // once, while apply() first requests coarse and fine location and opens it
                    // only when both are granted.
                    CommonUtil.permissionBefore(mContext, "5", new CommonUtil.PermissionApply() {
                        @Override
                        public void ok() {
                            // The route extras take the start point from the saved lat, lng and
                            // poiName, and the end point from this record's location, address and
                            // name, with navType "1".
                            Intent intent = new Intent(mContext, AroundDriveActivity.class);
                            intent.putExtra("lat", Double.parseDouble((String) SpUtils.get(mContext, "lat", "0")));
                            intent.putExtra("lng", Double.parseDouble((String) SpUtils.get(mContext, "lng", "0")));
                            String[] s = dataList.get(position).getLocation().split(",");
                            intent.putExtra("endLat", Double.parseDouble(s[1]));
                            intent.putExtra("endLng", Double.parseDouble(s[0]));
                            intent.putExtra("sAddress", (String) SpUtils.get(mContext, "poiName", ""));
                            intent.putExtra("eAddress", dataList.get(position).getAddress());
                            intent.putExtra("name", dataList.get(position).getName());
                            intent.putExtra("navType", "1");
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION
                                    ),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            // CommonUtil's dialog is dismissed before the same
                                            // route screen as in ok() is opened.
                                            CommonUtil.dissmissDialog();
                                            Intent intent = new Intent(mContext, AroundDriveActivity.class);
                                            intent.putExtra("lat", Double.parseDouble((String) SpUtils.get(mContext, "lat", "0")));
                                            intent.putExtra("lng", Double.parseDouble((String) SpUtils.get(mContext, "lng", "0")));
                                            String[] s = dataList.get(position).getLocation().split(",");
                                            intent.putExtra("endLat", Double.parseDouble(s[1]));
                                            intent.putExtra("endLng", Double.parseDouble(s[0]));
                                            intent.putExtra("sAddress", (String) SpUtils.get(mContext, "poiName", ""));
                                            intent.putExtra("eAddress", dataList.get(position).getAddress());
                                            intent.putExtra("name", dataList.get(position).getName());
                                            intent.putExtra("navType", "1");
                                            mContext.startActivity(intent);
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            // Refused permissions go back to CommonUtil with the
                                            // same "5" code passed to permissionBefore.
                                            CommonUtil.refusePermission(mContext, refusedPermissions, "5");
                                        }
                                    });
                        }
                    });
                }
            }
        });

        //点击店铺详情
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseActivity.isDoubleClick()) {
                    // Any type other than "出行" opens a detail screen. "出行" skips the permission
                    // step and opens the route screen directly.
                    if (!type.equals("出行")) {
                        // The record is posted as a sticky event before the activity starts, so a
                        // subscriber that registers later still receives it. FoodDetailActivity
                        // gets no extras from this click.
                        EventBus.getDefault().postSticky(new ShopEvent("shop",  "", dataList.get(position)));
                        Intent intent;
                        // amapFlag "1" selects the food detail screen, and any other value, null
                        // included, selects the spot screen.
                        if ("1".equals(dataList.get(position).getAmapFlag())) {
                            intent = new Intent(mContext, FoodDetailActivity.class);
                        } else {
                            intent = new Intent(mContext, SpotDetailActivity.class);
                            intent.putExtra("tel", dataList.get(position).getTel());
                            // A non-empty amapId is sent as "id", and otherwise the record's own
                            // id is sent. amapId must not be null because equals is called on it.
                            if (dataList.get(position).getAmapId().equals("")) {
                                intent.putExtra("id", dataList.get(position).getId());
                            } else {
                                intent.putExtra("id", dataList.get(position).getAmapId());
                            }
                            intent.putExtra("name", dataList.get(position).getName());
                            intent.putExtra("address", dataList.get(position).getAddress());
                            // Both "distance" and "lat" receive the raw "lng,lat" location string,
                            // not a computed distance or a split coordinate.
                            intent.putExtra("distance", dataList.get(position).getLocation());
                            intent.putExtra("lat", dataList.get(position).getLocation());
                            intent.putExtra("grade", dataList.get(position).getRating());
                            intent.putExtra("type", dataList.get(position).getTag());
                            intent.putExtra("cost", dataList.get(position).getCost());
                        }
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, AroundDriveActivity.class);
                        intent.putExtra("lat", Double.parseDouble((String) SpUtils.get(mContext, "lat", "0")));
                        intent.putExtra("lng", Double.parseDouble((String) SpUtils.get(mContext, "lng", "0")));
                        String[] s = dataList.get(position).getLocation().split(",");
                        intent.putExtra("endLat", Double.parseDouble(s[1]));
                        intent.putExtra("endLng", Double.parseDouble(s[0]));
                        intent.putExtra("sAddress", (String) SpUtils.get(mContext, "poiName", ""));
                        intent.putExtra("eAddress", dataList.get(position).getAddress());
                        intent.putExtra("name", dataList.get(position).getName());
                        intent.putExtra("navType", "1");
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the views of rv_item_arround_place so binds reuse them instead of calling
     * findViewById each time.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {

        TextView textView, tvGrade, tvType, tvNavi, tvTypeMiddle;
        ImageView iv, ivType;
        RatingBar ratingBar;
        TextView tvPoint;
        RecyclerView rvItem;
        ConstraintLayout rlMain;
        RelativeLayout rl;

        private RecyclerHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.tv_name);
            ratingBar = (RatingBar)itemView.findViewById(R.id.ratingBar);
            tvGrade = (TextView)itemView.findViewById(R.id.tv_grade);
            tvType = (TextView)itemView.findViewById(R.id.tv_type);
            tvTypeMiddle = (TextView) itemView.findViewById(R.id.tv_type_middle);
            iv = (ImageView)itemView.findViewById(R.id.iv);
            tvNavi = (TextView)itemView.findViewById(R.id.tv_navi);
            tvPoint = (TextView) itemView.findViewById(R.id.tv_point);
            ivType = (ImageView) itemView.findViewById(R.id.iv_type);
            rvItem = (RecyclerView)itemView.findViewById(R.id.rv);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            rlMain = (ConstraintLayout) itemView.findViewById(R.id.rlMain);
        }
    }

    private void setDialog() {

    }
}
