/*
 * Shows bus and rail route choices between two points saved in preferences. initView reads the
 * city and two stored coordinate strings, builds a bus route query and starts an asynchronous
 * search. The result arrives in onBusRouteSearched, which turns each returned path into a summary
 * bean of line names, travel time and walking distance and shows them in a RecyclerView. The back
 * icon, the ll_up layout and a "bus" event each close the screen. The drive, walk and ride
 * callbacks only satisfy the listener interface and do nothing.
 */
package com.milelix.junbanpt.module.ai.map;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.adapter.BusRouteDetailAdapter;
import com.milelix.junbanpt.module.ai.bean.BusDetailBean;
import com.milelix.junbanpt.module.ai.bean.BusEvent;
import com.milelix.junbanpt.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView  tvName;
    @BindView(R.id.tv_more_title)
    TextView  tvMoreTitle;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.view)
    View      view;
    @BindView(R.id.tv_temp)
    TextView  tvTemp;
    @BindView(R.id.tv_detail)
    TextView  tvDetail;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv)
    ImageView iv;
    private static final String TAG = "BusActivity";
    /**
     * Filled only by onBusRouteSearched and handed to the adapter after all paths are added.
     */
    private List<BusDetailBean> beanList = new ArrayList<>();
    private LatLonPoint mStartPoint;//起点
    private LatLonPoint mEndPoint;//终点
    /**
     * Created and given its listener in initView before the query starts.
     */
    private RouteSearch mRouteSearch;
    /**
     * Read from preferences in initView and passed to the query to scope the transit search.
     */
    String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bus;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        tvName.setText("通勤提醒");
        // Values come back as Object and are cast to String, so each of these keys must hold a
        // string.
        city = (String) SpUtils.get(this, "city", "");
        String startLat = (String) SpUtils.get(this, "startLat", "");
        String endLat = (String) SpUtils.get(this, "endLat", "");
        // stored as "longitude,latitude"
        String[] split = startLat.split(",");
        String[] split1 = endLat.split(",");
        // For a stored "116.40,39.90", split gives ["116.40","39.90"]; LatLonPoint takes latitude
        // first, so index 1 goes first and the point is (39.90, 116.40). Both stored values must
        // hold a number on each side of a comma, or the indexing or parseDouble throws.
        mStartPoint = new LatLonPoint(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        mEndPoint = new LatLonPoint(Double.parseDouble(split1[1]), Double.parseDouble(split1[0]));
        mRouteSearch = new RouteSearch(this);
        // The listener is set before calculateBusRouteAsyn so the asynchronous result is delivered
        // to onBusRouteSearched.
        mRouteSearch.setRouteSearchListener(this);

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // The mode and the last argument are both passed as 0.
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, 0, city, 0);
        mRouteSearch.calculateBusRouteAsyn(query);


    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        // On a failed code, a missing result or a missing path list, nothing is added and no
        // adapter is set, so the list stays empty.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPaths() == null) return;
        List<BusPath> paths = result.getPaths();
        for (BusPath path : paths) {
            BusDetailBean detailBean = new BusDetailBean();
            // Collects every bus line and railway trip of this path, in step order.
            List<BusDetailBean.BusBean> beans = new ArrayList<>();
            List<BusStep> steps = path.getSteps();
            if (steps == null) return;
            for (BusStep step : steps) {
                // A step may carry bus lines, a railway, both or neither; each is checked
                // separately, so a step with both adds both.
                if (step.getBusLines().size() > 0) {
                    List<RouteBusLineItem> busLines = step.getBusLines();
                    for (RouteBusLineItem item : busLines) {
                        if (item == null) continue;
                        BusDetailBean.BusBean bean = new BusDetailBean.BusBean();
                        String busLineName = item.getBusLineName();
                        String newName = AMapUtil.getSimpleBusLineName(busLineName);
                        bean.setBusName(newName);
                        String lineType = item.getBusLineType();
                        // Type "1" marks lines whose type text contains "普通"; every other bus line
                        // and every railway trip gets "2".
                        if (lineType.contains("普通")) {
                            bean.setType("1");
                        } else {
                            bean.setType("2");
                        }
                        beans.add(bean);

                    }
                }
                if (step.getRailway() != null) {
                    RouteRailwayItem railway = step.getRailway();
                    BusDetailBean.BusBean bean = new BusDetailBean.BusBean();
                    bean.setBusName(railway.getTrip());
                    bean.setType("2");
                    beans.add(bean);
                }
            }
            long duration = path.getDuration();
            // Duration and walk distance are cast to int before formatting, so a walk distance of
            // 1834.6 becomes 1834 and the fraction is dropped.
            String time = AMapUtil.getFriendlyTime((int) duration);
            float walkDistance = path.getWalkDistance();
            String walkdis = AMapUtil.getFriendlyLength((int) walkDistance);
            detailBean.setBusBeans(beans);
            detailBean.setTime(time);
            detailBean.setWalkdis(walkdis);

            // Keeps the whole path on the bean alongside its summary values.
            detailBean.setBusPath(path);
            beanList.add(detailBean);
        }
        // The layout manager and adapter are set once, after the loop, so the list appears only
        // after every path has been converted.
        rv.setLayoutManager(new LinearLayoutManager(this));
        BusRouteDetailAdapter detailAdapter = new BusRouteDetailAdapter(this, beanList);
        rv.setAdapter(detailAdapter);
    }

    /**
     * Empty, since only a bus route is requested.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @OnClick({R.id.iv_back, R.id.ll_up})
    public void onViewClicked(View view) {
        // Both the back icon and the ll_up layout close the screen.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.ll_up:
                finish();
                break;
            default:
                break;

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)  // 这里表示接收到消息执行这个方法的线程
    public void oneEvent(BusEvent messageEvent) {
        // The constant is compared first, so a null type does not throw, and any type other than
        // "bus" is ignored.
        if ("bus".equals(messageEvent.getType())) {
            finish();
        }
    }
}
