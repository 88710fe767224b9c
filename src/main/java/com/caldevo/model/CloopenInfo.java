/*
 * Holds one member's VOIP login data: VOIP account and password, sub account and sub token, plus
 * member id and type, record id and creation time. It is Serializable with a fixed
 * serialVersionUID, so the whole record can go through Java serialization.
 */
package com.caldevo.model;

import java.io.Serializable;

public class CloopenInfo implements Serializable {
	/**
	 * Changing this value makes copies serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	String ctime; // 创建时间
	int id; // id
	int member_id; // 业主id
	/**
	 * member_type is a string while member_id is an int; each is stored exactly as the setter
	 * receives it.
	 */
	String member_type; // 用户类型
	String sub_account;
	String sub_token;
	/**
	 * These account fields and the sub account fields above are plain strings that the getters
	 * return unchanged.
	 */
	String voip_account; // VOIP帐号
	String voip_pwd; // VOIP密码

	public String getCtime() {
		return ctime;
	}

	public int getId() {
		return id;
	}

	public int getMember_id() {
		return member_id;
	}

	public String getMember_type() {
		return member_type;
	}

	public String getSub_account() {
		return sub_account;
	}

	public String getSub_token() {
		return sub_token;
	}

	public String getVoip_account() {
		return voip_account;
	}

	public String getVoip_pwd() {
		return voip_pwd;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public void setMember_type(String member_type) {
		this.member_type = member_type;
	}

	public void setSub_account(String sub_account) {
		this.sub_account = sub_account;
	}

	public void setSub_token(String sub_token) {
		this.sub_token = sub_token;
	}

	public void setVoip_account(String voip_account) {
		this.voip_account = voip_account;
	}

	public void setVoip_pwd(String voip_pwd) {
		this.voip_pwd = voip_pwd;
	}
}
