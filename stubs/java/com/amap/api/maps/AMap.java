// Plain stand-in for the AMap map SDK's map (com.amap.api.maps.AMap), got from MapView.getMap(). It draws no tiles;
// it keeps the camera (centre and zoom, 3 to 20, starting over Beijing at zoom 10), the markers, the info window
// shown in the MapView, and the location layer:
// - with a LocationSource set and setMyLocationEnabled(true), the source is activated (and deactivated on
//   MapView.onPause/onDestroy, activated again on onResume); fixes it passes on become getMyLocation() and move the
//   camera there (LOCATION_TYPE_LOCATE: the first fix only; the follow types: every fix);
// - a tap on the MapView (touch or performClick, the centre then) hides the info window and gives the tapped
//   position to the OnMapClickListener;
// - moveCamera tells the OnCameraChangeListener (onCameraChange, then onCameraChangeFinish) at once.
// getMapScreenMarkers() lists the markers on the map, in the order added.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
	public static final int LOCATION_TYPE_LOCATE = 1;
	public static final int LOCATION_TYPE_MAP_FOLLOW = 2;
	public static final int LOCATION_TYPE_MAP_ROTATE = 3;

	static final float MIN_ZOOM = 3;
	static final float MAX_ZOOM = 20;

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	private final MapView mapView;
	private final UiSettings uiSettings = new UiSettings();
	private final Projection projection = new Projection(this);
	private final List<Marker> markers = new ArrayList<Marker>();
	private final MarkerOwner markerOwner = new MarkerOwner();
	private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
	private OnMapClickListener mapClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private OnCameraChangeListener cameraChangeListener;
	private Marker infoWindowMarker;
	private View infoWindowView;

	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private int myLocationType = LOCATION_TYPE_LOCATE;
	private boolean locationActive;
	private boolean paused;
	private Location myLocation;
	private LayerListener layerListener;

	AMap(MapView mapView) {
		this.mapView = mapView;
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void moveCamera(CameraUpdate update) {
		LatLng target = camera.target;
		float zoom = camera.zoom;
		if (update.bounds != null) {
			double west = Projection.worldX(update.bounds.southwest.longitude);
			double east = Projection.worldX(update.bounds.northeast.longitude);
			double north = Projection.worldY(update.bounds.northeast.latitude);
			double south = Projection.worldY(update.bounds.southwest.latitude);
			target = new LatLng(Projection.latitudeOf((north + south) / 2), (west + east) / 2 * 360 - 180);
			double width = Math.max(1, viewWidth() - 2 * update.padding);
			double height = Math.max(1, viewHeight() - 2 * update.padding);
			double zx = east > west ? log2(width / ((east - west) * 256)) : MAX_ZOOM;
			double zy = south > north ? log2(height / ((south - north) * 256)) : MAX_ZOOM;
			zoom = (float) Math.min(zx, zy);
		} else {
			if (update.target != null) {
				target = update.target;
			}
			if (!Float.isNaN(update.zoom)) {
				zoom = update.zoom;
			}
		}
		camera = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), camera.tilt, camera.bearing);
		placeInfoWindow();
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(camera);
			cameraChangeListener.onCameraChangeFinish(camera);
		}
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Projection getProjection() {
		return projection;
	}

	public void setLocationSource(LocationSource source) {
		deactivateLocation();
		locationSource = source;
		activateLocation();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		if (enabled) {
			activateLocation();
		} else {
			deactivateLocation();
		}
	}

	public void setMyLocationType(int type) {
		myLocationType = type;
	}

	/** The last fix the location source passed on, or null. */
	public Location getMyLocation() {
		return myLocation;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(markerOwner, options);
		markers.add(marker);
		return marker;
	}

	/**
	 * Every marker added and not removed is listed here, wherever it lies; the SDK's map lists
	 * only the markers inside the visible screen.
	 */
	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}

	/** Removes every marker and the info window; the location layer stays. */
	public void clear() {
		removeInfoWindow();
		markers.clear();
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	// --- called by MapView ---

	void tap(int x, int y) {
		removeInfoWindow();
		if (mapClickListener != null) {
			mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
		}
	}

	void resume() {
		paused = false;
		activateLocation();
	}

	void pause() {
		paused = true;
		deactivateLocation();
	}

	void destroy() {
		paused = true;
		deactivateLocation();
		clear();
	}

	void restoreCamera(LatLng target, float zoom) {
		camera = new CameraPosition(target, zoom, camera.tilt, camera.bearing);
	}

	int viewWidth() {
		if (mapView.getWidth() > 0) {
			return mapView.getWidth();
		}
		DisplayMetrics dm = mapView.getResources().getDisplayMetrics();
		return dm.widthPixels > 0 ? dm.widthPixels : 480;
	}

	int viewHeight() {
		if (mapView.getHeight() > 0) {
			return mapView.getHeight();
		}
		DisplayMetrics dm = mapView.getResources().getDisplayMetrics();
		return dm.heightPixels > 0 ? dm.heightPixels : 800;
	}

	// --- location layer ---

	private void activateLocation() {
		if (locationSource != null && myLocationEnabled && !locationActive && !paused) {
			locationActive = true;
			layerListener = new LayerListener();
			locationSource.activate(layerListener);
		}
	}

	private void deactivateLocation() {
		if (locationActive) {
			locationActive = false;
			layerListener = null;
			locationSource.deactivate();
		}
	}

	/** Takes the fixes a source passes on while it is this map's active source. */
	private final class LayerListener implements LocationSource.OnLocationChangedListener {
		private boolean located;

		@Override
		public void onLocationChanged(Location location) {
			if (location == null || layerListener != this) {
				return;
			}
			myLocation = location;
			// LOCATION_TYPE_MAP_ROTATE only follows here, like MAP_FOLLOW, and the bearing stays
			// 0; the SDK also turns the map with the device's heading.
			if (!located || myLocationType != LOCATION_TYPE_LOCATE) {
				located = true;
				moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
			}
		}
	}

	// --- markers and the info window ---

	private final class MarkerOwner implements Marker.Owner {
		@Override
		public void showInfoWindow(Marker marker) {
			if (!markers.contains(marker)) {
				return;
			}
			removeInfoWindow();
			View view = null;
			if (infoWindowAdapter != null) {
				view = infoWindowAdapter.getInfoWindow(marker);
				if (view == null) {
					view = infoWindowAdapter.getInfoContents(marker);
				}
			}
			if (view == null) {
				if (marker.getTitle() == null && marker.getSnippet() == null) {
					return;
				}
				TextView text = new TextView(mapView.getContext());
				text.setText(marker.getSnippet() == null ? marker.getTitle()
						: marker.getTitle() == null ? marker.getSnippet() : marker.getTitle() + "\n" + marker.getSnippet());
				view = text;
			}
			infoWindowMarker = marker;
			infoWindowView = view;
			mapView.addInfoWindowView(view);
			placeInfoWindow();
		}

		@Override
		public void hideInfoWindow(Marker marker) {
			if (infoWindowMarker == marker) {
				removeInfoWindow();
			}
		}

		@Override
		public boolean isInfoWindowShown(Marker marker) {
			return infoWindowMarker == marker;
		}

		@Override
		public void remove(Marker marker) {
			hideInfoWindow(marker);
			markers.remove(marker);
		}
	}

	private void removeInfoWindow() {
		if (infoWindowView != null) {
			mapView.removeInfoWindowView(infoWindowView);
		}
		infoWindowView = null;
		infoWindowMarker = null;
	}

	private void placeInfoWindow() {
		if (infoWindowView != null) {
			mapView.placeInfoWindowView(infoWindowView, projection.toScreenLocation(infoWindowMarker.getPosition()));
		}
	}

	private static double log2(double v) {
		return Math.log(v) / Math.log(2);
	}
}
