/*
 * Holds one page of ReportItem entries together with a Member_Mileage object, a page count, a
 * command and a result code.
 */
package com.caldevo.model;

import java.util.ArrayList;

public class Report {
	int result;
	Member_Mileage member_mileage;
	/**
	 * pagecount and result read 0 until set, and reports reads null. A for-each loop over an unset
	 * reports list therefore throws NullPointerException.
	 */
	int pagecount;
	String command;
	ArrayList<ReportItem> reports;
	public String getCommand() {
		return command;
	}
	public Member_Mileage getMember_mileage() {
		return member_mileage;
	}
	public int getPagecount() {
		return pagecount;
	}
	public ArrayList<ReportItem> getReports() {
		return reports;
	}
	public int getResult() {
		return result;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setMember_mileage(Member_Mileage member_mileage) {
		this.member_mileage = member_mileage;
	}
	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}
	public void setReports(ArrayList<ReportItem> reports) {
		this.reports = reports;
	}
	public void setResult(int result) {
		this.result = result;
	}
	
}
