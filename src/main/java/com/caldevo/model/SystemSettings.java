/*
 * Holds a single service_number string, null until setService_number is called.
 */
package com.caldevo.model;

public class SystemSettings {
	
	String service_number;

	public String getService_number() {
		return service_number;
	}

	public void setService_number(String service_number) {
		this.service_number = service_number;
	}
}
