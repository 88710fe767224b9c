/*
 * Wraps a command, a result code and a list whose elements are maps from String keys to RemindItem
 * values. This is the same shape MiListResult uses for Secretray.
 */
package com.caldevo.model;

import java.util.ArrayList;
import java.util.Map;

public class RemindResult {

	String command;
	int result;
	ArrayList<Map<String, RemindItem>> reminds;
	
	public String getCommand() {
		return command;
	}
	public ArrayList<Map<String, RemindItem>> getReminds() {
		return reminds;
	}
	public int getResult() {
		return result;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setReminds(ArrayList<Map<String, RemindItem>> reminds) {
		this.reminds = reminds;
	}
	public void setResult(int result) {
		this.result = result;
	}
	
}
