/*
 * Wraps a command, a result code and a list of maps from String keys to Secretray values.
 */
package com.caldevo.model;

import java.util.ArrayList;
import java.util.Map;

public class MiListResult {

	String command;
	int result;
	/**
	 * Each element is a map, so one element may hold several Secretray values under different
	 * keys.
	 */
	ArrayList<Map<String, Secretray>> secretarys;
	
	public String getCommand() {
		return command;
	}
	public int getResult() {
		return result;
	}
	public ArrayList<Map<String, Secretray>> getSecretarys() {
		return secretarys;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public void setSecretarys(ArrayList<Map<String, Secretray>> secretarys) {
		this.secretarys = secretarys;
	}
	
}
