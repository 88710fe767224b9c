/*
 * Reply holding a command keyword, a result code and the custom_secretary list of Secretray
 * entries, with plain getters and setters.
 */
package com.caldevo.model;

import java.util.List;

/**
 * custom_secretary holds Secretray items directly, the same type LeadListMode nests as
 * secretary_info.
 */
public class LeadKeFuMode {
	String command;
	/**
	 * Null until set; the getter returns the same list instance the setter received.
	 */
	List<Secretray> custom_secretary;
	int result;

	public String getCommand() {
		return command;
	}

	public List<Secretray> getCustom_secretary() {
		return custom_secretary;
	}

	public int getResult() {
		return result;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void setCustom_secretary(List<Secretray> custom_secretary) {
		this.custom_secretary = custom_secretary;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
