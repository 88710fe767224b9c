/*
 * Pairs a command string and a result code with the ModifyMyInfo object in savedata. Each getter
 * and setter passes the reference through unchanged.
 */
package com.caldevo.model;

public class ModifyMyInfoResult {
	String command;
	ModifyMyInfo savedata;
	int result;
	
	public String getCommand() {
		return command;
	}
	public int getResult() {
		return result;
	}
	public ModifyMyInfo getSavedata() {
		return savedata;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setSavedata(ModifyMyInfo savedata) {
		this.savedata = savedata;
	}
	
}
