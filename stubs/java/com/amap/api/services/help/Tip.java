// Plain stand-in for the AMap search SDK's input tip (com.amap.api.services.help.Tip): a suggested place name with
// its district and adcode.
package com.amap.api.services.help;

public class Tip {
	private final String name;
	private final String district;
	private final String adcode;

	public Tip(String name, String district, String adcode) {
		this.name = name;
		this.district = district;
		this.adcode = adcode;
	}

	public String getName() {
		return name;
	}

	public String getDistrict() {
		return district;
	}

	public String getAdcode() {
		return adcode;
	}
}
