/*
 * One secretary link record: its own id, member id, secretary id, status and creation time, plus
 * the nested Secretray whose nickname and avatar SecretaryListAdapter shows.
 */
package com.caldevo.model;

public class LeadListMode {
	String ctime;
	int id;
	/**
	 * member_id is a String here while secretary_id is an int.
	 */
	String member_id;
	int secretary_id;
	/**
	 * SecretaryListAdapter reads the nickname and avatar from this on every row, so it must be set
	 * for each entry the adapter lists.
	 */
	Secretray secretary_info;
	int status;

	public String getCtime() {
		return ctime;
	}

	public int getId() {
		return id;
	}

	public String getMember_id() {
		return member_id;
	}

	public int getSecretary_id() {
		return secretary_id;
	}

	public Secretray getSecretary_info() {
		return secretary_info;
	}

	public int getStatus() {
		return status;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public void setSecretary_id(int secretary_id) {
		this.secretary_id = secretary_id;
	}

	public void setSecretary_info(Secretray secretary_info) {
		this.secretary_info = secretary_info;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
