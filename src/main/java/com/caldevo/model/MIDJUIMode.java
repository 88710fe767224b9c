/*
 * Pairs a command string and a result code with a list of XiaoMiMode entries. The getters return
 * the stored references themselves, so edits to the returned list change this object.
 */
package com.caldevo.model;

import java.util.List;

public class MIDJUIMode {
	String command;
	/**
	 * member_dj_list is a single String, not a list, so any splitting or parsing happens outside
	 * this class.
	 */
	String member_dj_list;
	List<XiaoMiMode> secretary_list;
	int result;
	public String getCommand() {
		return command;
	}
	public String getMember_dj_list() {
		return member_dj_list;
	}
	public int getResult() {
		return result;
	}
	public List<XiaoMiMode> getSecretary_list() {
		return secretary_list;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setMember_dj_list(String member_dj_list) {
		this.member_dj_list = member_dj_list;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public void setSecretary_list(List<XiaoMiMode> secretary_list) {
		this.secretary_list = secretary_list;
	}
}
