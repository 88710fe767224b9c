// Plain stand-in for the AMap location SDK's weather forecast (com.amap.api.location.AMapLocalWeatherForecast). The
// app only names it in AMapLocalWeatherListener; no forecast is ever fed in, so the stand-in never makes one.
package com.amap.api.location;

public class AMapLocalWeatherForecast {
}
