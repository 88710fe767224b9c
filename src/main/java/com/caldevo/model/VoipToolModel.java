/*
 * Holds one record of id, ctime, member_type, object_id, sub_account, sub_token, voip_account and
 * voip_pwd, with plain getters and setters and no checks, so every field starts null or 0. It is
 * neither Serializable nor Parcelable, so it cannot go through Java serialization or a Parcel as
 * written.
 */
package com.caldevo.model;

public class VoipToolModel {
	
	String ctime;
	int id;
	String member_type;
	String object_id;
	String sub_account;
	String sub_token;
	String voip_account;
	String voip_pwd;
	
	
	
	public String getMember_type() {
		return member_type;
	}
	public void setMember_type(String member_type) {
		this.member_type = member_type;
	}
	public String getObject_id() {
		return object_id;
	}
	public void setObject_id(String object_id) {
		this.object_id = object_id;
	}
	public String getCtime() {
		return ctime;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getSub_account() {
		return sub_account;
	}
	public void setSub_account(String sub_account) {
		this.sub_account = sub_account;
	}
	public String getSub_token() {
		return sub_token;
	}
	public void setSub_token(String sub_token) {
		this.sub_token = sub_token;
	}
	public String getVoip_account() {
		return voip_account;
	}
	public void setVoip_account(String voip_account) {
		this.voip_account = voip_account;
	}
	public String getVoip_pwd() {
		return voip_pwd;
	}
	public void setVoip_pwd(String voip_pwd) {
		this.voip_pwd = voip_pwd;
	}
	
}
