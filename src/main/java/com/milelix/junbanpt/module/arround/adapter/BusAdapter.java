/*
 * Binds place records to bus rows. Each row shows the name, a distance string built from the
 * record's distance field, and up to three route chips taken from the semicolon-separated address,
 * plus a marker when there are more. The go icon runs the same location-permission step through
 * CommonUtil as the place list, then opens AroundDriveActivity with a route from the saved
 * position to the record's coordinates. Every bind fully rebuilds the row, and the click listener
 * reads dataList at the position captured then.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.newmain.activity.AroundDriveActivity;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.SpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BusAdapter extends RecyclerView.Adapter<BusAdapter.RecyclerHolder> {

    //上下文
    private Context mContext;

    /**
     * After the constructor runs, this field holds the caller's list itself, replacing the empty
     * initial list. Changes the owner makes to that list are what getItemCount and
     * onBindViewHolder read.
     */
    private List<ArroundPlaceBean.DataBean> dataList = new ArrayList<>();

    public BusAdapter(Context mContext, List<ArroundPlaceBean.DataBean> datas) {
        this.mContext = mContext;
        this.dataList = datas;
    }
    @Override
    public BusAdapter.RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_arround_bus, parent, false);
        BusAdapter.RecyclerHolder holder = new BusAdapter.RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BusAdapter.RecyclerHolder holder, final int position) {
        holder.tv.setText(dataList.get(position).getName());

        //distance
        int distance = Integer.parseInt(dataList.get(position).getDistance());
        // getDistance holds whole metres as a string. Under 1000 it is shown as is, like "800m".
        // Otherwise it is divided by 1000F so the fraction survives, and 1500 gives "1.50km".
        String distanceValue;
        if (distance < 1000) {
            distanceValue = distance + "m";
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            distanceValue = df.format(distance/1000F) + "km";
        }
        holder.tvDistance.setText(distanceValue);

        // The address field holds route names separated by ";", and only the first three become
        // chips. For example, "1路;2路;5路;9路" gives three chips and shows tvSl.
        String[] s = dataList.get(position).getAddress().split(";");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < s.length; i++) {
            if (i == 3) {
                break;
            }
            list.add(s[i]);
        }

        // A fresh flex layout manager and BusRouteAdapter are built on each bind, and the layout
        // wraps route chips onto new lines as needed.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW); //主轴为水平方向，起点在左端
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP); //按正常方向换行
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START); //主轴方向起点对齐
        holder.rv.setLayoutManager(flexboxLayoutManager);
        BusRouteAdapter busRouteAdapter = new BusRouteAdapter(R.layout.rv_item_bus_route, list);
        holder.rv.setAdapter(busRouteAdapter);

        // tvSl shows only when routes were left out, which means more than three.
        if (s.length <= 3) {
            holder.tvSl.setVisibility(View.GONE);
        } else {
            holder.tvSl.setVisibility(View.VISIBLE);
        }

        // The listener captures the bind-time position. ok() opens the route screen at once, while
        // apply() requests coarse and fine location first.
        holder.ivGO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.permissionBefore(mContext, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void ok() {
                        // The end point is parsed from the "lng,lat" location, with s[1] as
                        // latitude and s[0] as longitude. eAddress receives the whole
                        // semicolon-separated route string.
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
                                        // CommonUtil's dialog is dismissed before the same route
                                        // screen as in ok() is opened.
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
                                        // Refusals are handed to CommonUtil with the "5" code that
                                        // was also passed to permissionBefore.
                                        CommonUtil.refusePermission(mContext, refusedPermissions, "5");
                                    }
                                });
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the rv_item_arround_bus views so binds reuse them.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {

        TextView tv, tvSl, tvType, tvDistance;
        RecyclerView rv;
        ImageView ivGO;

        private RecyclerHolder(View itemView) {
            super(itemView);
            tv = (TextView)itemView.findViewById(R.id.tv);
            tvSl = (TextView) itemView.findViewById(R.id.tv_sl);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
            rv = (RecyclerView) itemView.findViewById(R.id.rv);
            ivGO = (ImageView) itemView.findViewById(R.id.iv_go);
        }
    }

}
