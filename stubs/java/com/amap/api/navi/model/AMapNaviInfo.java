// Plain stand-in for the AMap navigation SDK's guidance update (com.amap.api.navi.model.AMapNaviInfo). The app only
// names it in AMapNaviListener.onNaviInfoUpdated, which the stand-in never calls (it does no guidance).
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
