/*
 * One page of task data: the HelpItem entries, the total page count, the task count, the coin
 * amount to be earned and a result code.
 */
package com.caldevo.model;

import java.util.ArrayList;

public class HelpResult {
	int pagecount; // 翻页总页数
	int result; // 结果
	/**
	 * task_count and task_mi_count are strings while pagecount is an int, so a caller must parse
	 * the counts before doing any arithmetic with them.
	 */
	String task_count; // 任务个数
	ArrayList<HelpItem> task_list; // 任务列表
	String task_mi_count; // 即得秘币

	public int getPagecount() {
		return pagecount;
	}

	public int getResult() {
		return result;
	}

	public String getTask_count() {
		return task_count;
	}

	public ArrayList<HelpItem> getTask_list() {
		return task_list;
	}

	public String getTask_mi_count() {
		return task_mi_count;
	}

	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setTask_count(String task_count) {
		this.task_count = task_count;
	}

	public void setTask_list(ArrayList<HelpItem> task_list) {
		this.task_list = task_list;
	}

	public void setTask_mi_count(String task_mi_count) {
		this.task_mi_count = task_mi_count;
	}

}
