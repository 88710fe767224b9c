// Plain stand-in for the AMap location SDK's live weather (com.amap.api.location.AMapLocalWeatherLive): the city,
// the weather text (e.g. "晴") and the temperature in degrees Celsius as text, with an error (code 0 when fine).
// Made by LocationManagerProxy.feedWeather.
package com.amap.api.location;

public class AMapLocalWeatherLive {
	private final String city;
	private final String weather;
	private final String temperature;
	private final AMapLocException exception;

	public AMapLocalWeatherLive(String city, String weather, String temperature, AMapLocException exception) {
		this.city = city;
		this.weather = weather;
		this.temperature = temperature;
		this.exception = exception;
	}

	public String getCity() {
		return city;
	}

	public String getWeather() {
		return weather;
	}

	public String getTemperature() {
		return temperature;
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
