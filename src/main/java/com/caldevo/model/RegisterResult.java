/*
 * Holds the fields of a registration reply: member id, mobile, nickname, avatar, gender, session
 * key, command and result, plus nested CloopenInfo, Member_Secretary and Secretray objects. Every
 * one of these fields appears in LoginResult with the same name and type. It lacks LoginResult's
 * balance, birthday, car and temperament fields, and no common supertype is declared, so code that
 * handles both replies must read each type separately. Each accessor only reads or assigns its
 * field.
 */
package com.caldevo.model;

public class RegisterResult {

	int member_id;
	String command;
	String mobile;
	CloopenInfo cloopen_info;
	int gender;
	String nickname;
	/**
	 * sessionkey is null until set, and nothing here checks that it is present.
	 */
	String sessionkey;
	String avatar;
	int result;
	
	Member_Secretary member_secretary;
	Secretray secretary;
	
	public String getAvatar() {
		return avatar;
	}
	public CloopenInfo getCloopen_info() {
		return cloopen_info;
	}
	public String getCommand() {
		return command;
	}
	public int getGender() {
		return gender;
	}
	public int getMember_id() {
		return member_id;
	}
	public Member_Secretary getMember_secretary() {
		return member_secretary;
	}
	public String getMobile() {
		return mobile;
	}
	public String getNickname() {
		return nickname;
	}
	public int getResult() {
		return result;
	}
	public Secretray getSecretary() {
		return secretary;
	}
	public String getSessionkey() {
		return sessionkey;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setCloopen_info(CloopenInfo cloopen_info) {
		this.cloopen_info = cloopen_info;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}
	public void setMember_secretary(Member_Secretary member_secretary) {
		this.member_secretary = member_secretary;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public void setSecretary(Secretray secretary) {
		this.secretary = secretary;
	}
	public void setSessionkey(String sessionkey) {
		this.sessionkey = sessionkey;
	}

}
