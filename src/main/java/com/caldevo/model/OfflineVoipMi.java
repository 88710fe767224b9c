/*
 * Carries only a command and a result code. serialVersionUID is fixed at 1, so changing the fields
 * does not change the id that Java serialization checks.
 */
package com.caldevo.model;

import java.io.Serializable;

public class OfflineVoipMi implements Serializable {
	private static final long serialVersionUID = 1L;
	String command;
	int result;
	public String getCommand() {
		return command;
	}
	public int getResult() {
		return result;
	}
	
	public void setCommand(String command) {
		this.command = command;
	}
	public void setResult(int result) {
		this.result = result;
	}
	
}
