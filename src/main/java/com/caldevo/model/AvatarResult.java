/*
 * Carries the reply to an avatar request: the command keyword, a numeric result and the avatar
 * address, with plain getters and setters.
 */
package com.caldevo.model;

public class AvatarResult {
	String command; // 命令关键字
	int result; // 结果
	String avatar; // 头像地址。

	public String getAvatar() {
		return avatar;
	}

	public String getCommand() {
		return command;
	}

	public int getResult() {
		return result;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
