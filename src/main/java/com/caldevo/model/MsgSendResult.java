/*
 * Holds a command string, a request_id string and an int result. Each value passes through plain
 * accessors unchanged, and an unset result reads 0.
 */
package com.caldevo.model;

public class MsgSendResult {

	String command;
	String request_id;
	int result;
	
	public String getCommand() {
		return command;
	}
	public String getRequest_id() {
		return request_id;
	}
	public int getResult() {
		return result;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}
	public void setResult(int result) {
		this.result = result;
	}

}
