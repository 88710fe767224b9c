/*
 * Minimal reply holding only a command keyword and a numeric result, with plain accessors.
 */
package com.caldevo.model;

public class BaseResult {
	String command; // 命令关键字
	int result; // 结果
	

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
