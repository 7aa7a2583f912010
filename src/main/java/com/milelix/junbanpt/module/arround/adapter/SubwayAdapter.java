/*
 * Lists nearby places, each with its name, a formatted distance, up to three address segments
 * shown as coloured route chips, and a go button. onBindViewHolder parses the distance and splits
 * the address on semicolons into a nested SubwayRouteAdapter laid out by a wrapping flexbox. It
 * then sets the go button's click handler, which lets CommonUtil.permissionBefore pick a path.
 * ok() launches AroundDriveActivity at once, while apply() first requests coarse and fine location
 * through SoulPermission and launches only when both are granted. Both paths build the same intent
 * from the saved start point and the place's location.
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

import androidx.annotation.NonNull;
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

public class SubwayAdapter extends RecyclerView.Adapter<SubwayAdapter.RecyclerHolder> {
    private Context mContext;
    private List<ArroundPlaceBean.DataBean> dataList = new ArrayList<>();

    public SubwayAdapter(Context context, List<ArroundPlaceBean.DataBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.rv_item_arround_bus, viewGroup, false);
        return new RecyclerHolder(view1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder viewHolder, int position) {

        viewHolder.tv.setText(dataList.get(position).getName());

        String distance;
        // The distance must be a plain integer string, or Integer.parseInt throws
        // NumberFormatException and the bind fails. Below 1000 it shows in metres, e.g. "850"
        // gives "850m".
        int dis = Integer.parseInt(dataList.get(position).getDistance());
        if (dis < 1000) {
            distance = dis + "m";
        } else {
            // From 1000 up the value is divided by 1000 and printed with two decimals, e.g. "1234"
            // gives 1.234 and then "1.23km", and "1000" gives "1.00km".
            DecimalFormat df = new DecimalFormat("0.00");
            float newDistance = (float) dis / 1000;
            distance = df.format(newDistance) + "km";
        }

        viewHolder.tvDistance.setText(distance);

        String str = dataList.get(position).getAddress();
        // An address without semicolons yields a single segment. Only the first three segments
        // become chips, e.g. "A;B;C;D" shows A, B and C.
        String[] str1 = str.split(";");
        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < str1.length; i++) {
            if (i == 3)
                break;
            list1.add(str1[i]);
        }
        // A new flexbox manager and route adapter are made on every bind, so a reused holder never
        // keeps the previous place's chips. Chips wrap to the next line when they overflow the
        // width.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        viewHolder.rv.setLayoutManager(flexboxLayoutManager);
        viewHolder.rv.setAdapter(new SubwayRouteAdapter(mContext, list1));

        // The tvSl view is shown only when the address has more than three segments.
        if (str1.length <= 3) {
            viewHolder.tvSl.setVisibility(View.GONE);
        } else {
            viewHolder.tvSl.setVisibility(View.VISIBLE);
        }

        viewHolder.ivGO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CommonUtil.permissionBefore decides whether ok() or apply() runs for this tap.
                CommonUtil.permissionBefore(mContext, "5", new CommonUtil.PermissionApply() {
                    @Override
                    public void ok() {
                        Intent intent = new Intent(mContext, AroundDriveActivity.class);
                        // The start point comes from "lat"/"lng" stored as strings in SpUtils;
                        // unsaved ones count as 0.
                        intent.putExtra("lat", Double.parseDouble((String) SpUtils.get(mContext, "lat", "0")));
                        intent.putExtra("lng", Double.parseDouble((String) SpUtils.get(mContext, "lng", "0")));
                        // The location must hold two comma-separated numbers: the first goes to
                        // endLng and the second to endLat, e.g. "116.40,39.90" gives endLat 39.90
                        // and endLng 116.40. Fewer parts throw ArrayIndexOutOfBoundsException.
                        String[] str = dataList.get(position).getLocation().split(",");
                        intent.putExtra("endLat", Double.parseDouble(str[1]));
                        intent.putExtra("endLng", Double.parseDouble(str[0]));
                        // sAddress falls back to an empty string when no poiName was saved.
                        intent.putExtra("sAddress", (String) SpUtils.get(mContext, "poiName", "")); //导航起点地址
                        intent.putExtra("eAddress", dataList.get(position).getAddress());  //导航终点地址
                        intent.putExtra("name", dataList.get(position).getName());  //导航终点名称
                        intent.putExtra("navType", "1");
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void apply() {
                        // Both location permissions are asked for together, and onAllPermissionOk
                        // runs only once both are granted.
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                ), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // The dialog opened through CommonUtil is closed before
                                        // navigating. The same intent as in ok() is then built, so
                                        // a change to one copy has to be made in the other.
                                        CommonUtil.dissmissDialog();

                                        Intent intent = new Intent(mContext, AroundDriveActivity.class);
                                        intent.putExtra("lat", Double.parseDouble((String) SpUtils.get(mContext, "lat", "0")));
                                        intent.putExtra("lng", Double.parseDouble((String) SpUtils.get(mContext, "lng", "0")));
                                        String[] str = dataList.get(position).getLocation().split(",");
                                        intent.putExtra("endLat", Double.parseDouble(str[1]));
                                        intent.putExtra("endLng", Double.parseDouble(str[0]));
                                        intent.putExtra("sAddress", (String) SpUtils.get(mContext, "poiName", "")); //导航起点地址
                                        intent.putExtra("eAddress", dataList.get(position).getAddress());  //导航终点地址
                                        intent.putExtra("name", dataList.get(position).getName());  //导航终点名称
                                        intent.putExtra("navType", "1");
                                        mContext.startActivity(intent);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // On refusal nothing is launched;
                                        // CommonUtil.refusePermission receives the refused
                                        // permissions with the same "5" argument given to
                                        // permissionBefore.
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


    class RecyclerHolder extends RecyclerView.ViewHolder {
        private RecyclerHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
            tvSl = view.findViewById(R.id.tv_sl);
            tvType = view.findViewById(R.id.tv_type);
            tvDistance = view.findViewById(R.id.tv_distance);
            rv = view.findViewById(R.id.rv);
            ivGO = view.findViewById(R.id.iv_go);
        }

        RecyclerView rv;
        TextView tv, tvSl, tvDistance, tvType;
        ImageView ivGO;
    }
}
