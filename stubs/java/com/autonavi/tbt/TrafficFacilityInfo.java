// Stand-in for the old AMap navigation SDK's com.autonavi.tbt.TrafficFacilityInfo: data handed to
// AMapNaviListener.OnUpdateTrafficFacility during guidance. Without a navigation engine none is ever
// made; the app only names the type in its listener method.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
