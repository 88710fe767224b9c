/*
 * Reply to a code request: the command keyword, a result code and a session key string, with plain
 * getters and setters.
 */
package com.caldevo.model;

public class GetCodeResult {
	String command;
	int result;
	String sessionkey;

	public String getCommand() {
		return command;
	}

	public int getResult() {
		return result;
	}

	public String getSessionkey() {
		return sessionkey;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setSessionkey(String sessionkey) {
		this.sessionkey = sessionkey;
	}

}
