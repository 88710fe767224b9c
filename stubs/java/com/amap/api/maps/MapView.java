// Plain stand-in for the AMap map SDK's map view (com.amap.api.maps.MapView): a FrameLayout (so layouts can hold it
// and the app can add views over it) that holds one AMap. It draws no map; it shows the info window of the AMap's
// marker as a child view over the marker, turns a tap (touch up, or performClick: the centre) into
// AMap.OnMapClickListener.onMapClick, passes the activity's lifecycle on to the AMap's location layer and keeps
// the camera in the saved instance state.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
	private static final String KEY_LAT = "com.amap.api.maps.MapView.latitude";
	private static final String KEY_LON = "com.amap.api.maps.MapView.longitude";
	private static final String KEY_ZOOM = "com.amap.api.maps.MapView.zoom";

	private AMap map;
	private float downX, downY;
	private int tapX = -1, tapY = -1;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AMap getMap() {
		if (map == null) {
			map = new AMap(this);
		}
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
			getMap().restoreCamera(new LatLng(savedInstanceState.getDouble(KEY_LAT),
					savedInstanceState.getDouble(KEY_LON)), savedInstanceState.getFloat(KEY_ZOOM));
		}
	}

	public void onResume() {
		getMap().resume();
	}

	public void onPause() {
		getMap().pause();
	}

	public void onDestroy() {
		getMap().destroy();
	}

	public void onSaveInstanceState(Bundle outState) {
		CameraPosition camera = getMap().getCameraPosition();
		outState.putDouble(KEY_LAT, camera.target.latitude);
		outState.putDouble(KEY_LON, camera.target.longitude);
		outState.putFloat(KEY_ZOOM, camera.zoom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a tap is handled here: drags and pinches leave the camera where it is, while the
		// SDK's map pans and zooms with them.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
				tapX = Math.round(event.getX());
				tapY = Math.round(event.getY());
				performClick();
			}
			return true;
		default:
			return true;
		}
	}

	/** A tap on the map: where the last touch ended, else the centre of the view. */
	@Override
	public boolean performClick() {
		super.performClick();
		int x = tapX >= 0 ? tapX : getMap().viewWidth() / 2;
		int y = tapY >= 0 ? tapY : getMap().viewHeight() / 2;
		tapX = tapY = -1;
		getMap().tap(x, y);
		return true;
	}

	void addInfoWindowView(View view) {
		addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.LEFT | Gravity.TOP));
	}

	void removeInfoWindowView(View view) {
		removeView(view);
	}

	/** Puts the window's bottom centre on the marker's point. */
	void placeInfoWindowView(View view, Point point) {
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
		lp.leftMargin = point.x - view.getMeasuredWidth() / 2;
		lp.topMargin = point.y - view.getMeasuredHeight();
		view.setLayoutParams(lp);
	}
}
