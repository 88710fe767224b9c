/*
 * Holds one page of DJXiaoMiNewsMode entries with its page count, result code and command, exposed
 * through plain accessors.
 */
package com.caldevo.model;

import java.util.List;

public class MiDJListByDJMode {

	int result;
	List<DJXiaoMiNewsMode> dj_list;
	/**
	 * pagecount is 0 until set, so a loop bounded by it runs no pages for an unset reply.
	 */
	int pagecount;
	String command;
	public String getCommand() {
		return command;
	}
	public List<DJXiaoMiNewsMode> getDj_list() {
		return dj_list;
	}
	public int getPagecount() {
		return pagecount;
	}
	public int getResult() {
		return result;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setDj_list(List<DJXiaoMiNewsMode> dj_list) {
		this.dj_list = dj_list;
	}
	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}
	public void setResult(int result) {
		this.result = result;
	}
}
