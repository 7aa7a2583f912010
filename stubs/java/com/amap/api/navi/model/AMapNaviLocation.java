// Stand-in for the old AMap navigation SDK (com.amap.api.navi.model.AMapNaviLocation): data handed to
// AMapNaviListener during guidance. Without a navigation engine none is ever made; the app only
// names the type in its listener methods.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
