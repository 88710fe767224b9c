/*
 * Holds the fields of a login reply as plain mutable state. Each package-visible field has one
 * public getter that returns it and one public setter that assigns it, with no checks, copies or
 * derived values. Nested parts of the reply sit in their own types (Secretray, Member_Secretary,
 * CarInfo, CloopenInfo, CarNewsInfo), which callers reach through the getters. No constructor is
 * declared, so a fresh instance has 0 in every int field and null in every other field until a
 * setter or a field-filling library writes them.
 */
package com.caldevo.model;

/**
* @ClassName: LoginResult 
* @Description: 登录信息实体类
*/

// 登录信息实体类，即返回的登录信息json字符串
public class LoginResult {

	/**
	 * balance is an int, so an amount with a fractional part cannot be held here.
	 * Member_Secretary, by contrast, keeps its balance as a String.
	 */
	int balance;
	String avatar;
	int member_id;
	String command;
	String mobile;
	/**
	 * is_newmember is kept as a String rather than a boolean, so callers must compare its text
	 * with equals.
	 */
	String is_newmember;
	int gender;
	String birthday;
	String car_info;
	String nickname;
	String sessionkey;
	/**
	 * result reads 0 when it was never set, which looks the same as a reply that sent 0.
	 */
	int result;
	String temperament;
	Secretray secretary;
	Member_Secretary member_secretary;
	CarInfo cars_license;
	CloopenInfo cloopen_info;
	CarNewsInfo member_cars;
	
	public String getAvatar() {
		return avatar;
	}
	public int getBalance() {
		return balance;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getCar_info() {
		return car_info;
	}
	public CarInfo getCars_license() {
		return cars_license;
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
	public String getIs_newmember() {
		return is_newmember;
	}
	public CarNewsInfo getMember_cars() {
		return member_cars;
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
	public String getTemperament() {
		return temperament;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setBalance(int balance) {
		this.balance = balance;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setCar_info(String car_info) {
		this.car_info = car_info;
	}
	public void setCars_license(CarInfo cars_license) {
		this.cars_license = cars_license;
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
	public void setIs_newmember(String is_newmember) {
		this.is_newmember = is_newmember;
	}
	public void setMember_cars(CarNewsInfo member_cars) {
		this.member_cars = member_cars;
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
	public void setTemperament(String temperament) {
		this.temperament = temperament;
	}
	
}
