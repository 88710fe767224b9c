/*
 * Describes one link between a member and a secretary record through ids, a time window and a
 * status. The values are stored as package fields behind plain getters and setters, with no
 * validation.
 */
package com.caldevo.model;

public class Member_Secretary {
	int id;
	/**
	 * Both times are Strings, so ordering or comparing them depends on their text format, which
	 * this class neither checks nor parses.
	 */
	String start_time;//成为当前小蜜的开始时间 
	String end_time;//成为当前小蜜的结束时间
	int secretary_id;//当前小蜜的ID
	int member_id;//当前会员的ID 
	String member_balance;//当前小蜜与当前会员的余额 
	int status;//小蜜的状态
	
	public String getEnd_time() {
		return end_time;
	}
	public int getId() {
		return id;
	}
	public String getMember_balance() {
		return member_balance;
	}
	public int getMember_id() {
		return member_id;
	}
	public int getSecretary_id() {
		return secretary_id;
	}
	public String getStart_time() {
		return start_time;
	}
	public int getStatus() {
		return status;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMember_balance(String member_balance) {
		this.member_balance = member_balance;
	}
	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}
	public void setSecretary_id(int secretary_id) {
		this.secretary_id = secretary_id;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}
