// Plain stand-in for the AMap map SDK's marker (com.amap.api.maps.model.Marker): a position with title and snippet
// on an AMap. showInfoWindow() asks the map's InfoWindowAdapter for the window's view and shows it in the MapView
// over the marker (a plain title/snippet text when the adapter gives no view); remove() takes it off the map.
package com.amap.api.maps.model;

public final class Marker {
	/** What a marker asks of the map that holds it (implemented by AMap). */
	public interface Owner {
		void showInfoWindow(Marker marker);

		void hideInfoWindow(Marker marker);

		boolean isInfoWindowShown(Marker marker);

		void remove(Marker marker);
	}

	private static int count;

	private final String id;
	private final Owner owner;
	private final LatLng position;
	private final String title;
	private final String snippet;

	public Marker(Owner owner, MarkerOptions options) {
		synchronized (Marker.class) {
			id = "Marker" + (++count);
		}
		this.owner = owner;
		this.position = options.getPosition() != null ? options.getPosition() : new LatLng(0, 0);
		this.title = options.getTitle();
		this.snippet = options.getSnippet();
	}

	public String getId() {
		return id;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public void showInfoWindow() {
		owner.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		owner.hideInfoWindow(this);
	}

	public boolean isInfoWindowShown() {
		return owner.isInfoWindowShown(this);
	}

	public void remove() {
		owner.remove(this);
	}
}
