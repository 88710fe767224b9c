// Plain stand-in for the AMap location SDK's weather listener (com.amap.api.location.AMapLocalWeatherListener): live
// weather and forecast answers, on the main thread.
package com.amap.api.location;

public interface AMapLocalWeatherListener {
	void onWeatherLiveSearched(AMapLocalWeatherLive live);

	void onWeatherForecaseSearched(AMapLocalWeatherForecast forecast);
}
