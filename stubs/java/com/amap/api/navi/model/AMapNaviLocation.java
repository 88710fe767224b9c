// Plain stand-in for the AMap navigation SDK's guidance position (com.amap.api.navi.model.AMapNaviLocation). The app
// only names it in AMapNaviListener.onLocationChange, which the stand-in never calls (it does no guidance).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
