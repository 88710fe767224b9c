// Plain stand-in for the AMap location SDK's provider names (com.amap.api.location.LocationProviderProxy): the
// network provider the app asks fixes from ("lbs", also passed as a literal).
package com.amap.api.location;

public class LocationProviderProxy {
	public static final String AMapNetwork = "lbs";
}
