/*
 * AMap navigation listener for the POI search screen. Every callback is empty except
 * onCalculateRouteSuccess. When route calculation succeeds and the navigator holds a path, that
 * callback opens NavUI, so route results from this screen lead straight into navigation.
 */
package com.caldevo.edrive.nav;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;

final class NaviListenerAdapter implements AMapNaviListener {

    final PoiKeywordSearchUI activity;

    NaviListenerAdapter(final PoiKeywordSearchUI activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitNaviFailure() {
    }

    @Override
    public final void onInitNaviSuccess() {
    }

    @Override
    public final void onStartNavi(final int type) {
    }

    @Override
    public final void onTrafficStatusUpdate() {
    }

    @Override
    public final void onLocationChange(final AMapNaviLocation location) {
    }

    @Override
    public final void onGetNavigationText(final int type, final String text) {
    }

    @Override
    public final void onEndEmulatorNavi() {
    }

    @Override
    public final void onArriveDestination() {
    }

    @Override
    public final void onCalculateRouteFailure(final int errorInfo) {
    }

    @Override
    public final void onReCalculateRouteForYaw() {
    }

    @Override
    public final void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public final void onArrivedWayPoint(final int wayID) {
    }

    @Override
    public final void onGpsOpenStatus(final boolean enabled) {
    }

    @Override
    public final void onNaviInfoUpdated(final AMapNaviInfo naviInfo) {
    }

    @Override
    public final void onCalculateRouteSuccess() {
        // The path is read back from the AMapNavi singleton tied to this activity, and NavUI is
        // started only when that path is non-null.
        final AMapNaviPath naviPath = AMapNavi.getInstance(activity).getNaviPath();
        if (naviPath != null) {
            final Intent intent = new Intent(activity, NavUI.class);
            final Bundle bundle = new Bundle();
            // NavUI receives a boolean extra "flag" set to true.
            bundle.putBoolean("flag", true);
            intent.putExtras(bundle);
            // REORDER_TO_FRONT brings an existing NavUI instance in the task to the front instead
            // of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        }
    }
}
