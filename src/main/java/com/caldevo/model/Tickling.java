/*
 * Bundles one record of many string fields, a list of image strings and a nested TicklingResult,
 * with resultcode as its only int field. It is Serializable, and the nested TicklingResult and
 * TicklingResultDetail types are too, so the whole tree can be serialized together.
 * Numeric-looking values such as latitude, longitude, mileage, score and top_speed are strings, so
 * callers parse them before computing.
 */
package com.caldevo.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Tickling implements Serializable {

	private static final long serialVersionUID = 1L;
	String address;
	String audio;
	String contacts;
	String desc;
	String expend_time;
	/**
	 * Null until setImage runs; the setter keeps the caller's list, so later changes to that list
	 * show up here.
	 */
	ArrayList<String> image;
	String insurance;
	/**
	 * Kept as text like longitude; parse both before any numeric use.
	 */
	String latitude;
	String longitude;
	String mileage;
	String mimoney;
	String mobile;
	String phone;
	String reason;
	/**
	 * Holds the nested TicklingResult object, while the int status lives in resultcode; the two
	 * are set separately.
	 */
	TicklingResult result;
	int resultcode;
	String score;
	String token;
	String top_speed;
	String word;

	/**
	 * Static accessor returning the constant 1; it belongs to the class, not to any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAddress() {
		return address;
	}

	public String getAudio() {
		return audio;
	}

	public String getContacts() {
		return contacts;
	}

	public String getDesc() {
		return desc;
	}

	public String getExpend_time() {
		return expend_time;
	}

	public ArrayList<String> getImage() {
		return image;
	}

	public String getInsurance() {
		return insurance;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMileage() {
		return mileage;
	}

	public String getMimoney() {
		return mimoney;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPhone() {
		return phone;
	}

	public String getReason() {
		return reason;
	}

	public TicklingResult getResult() {
		return result;
	}

	public int getResultcode() {
		return resultcode;
	}

	public String getScore() {
		return score;
	}

	public String getToken() {
		return token;
	}

	public String getTop_speed() {
		return top_speed;
	}

	public String getWord() {
		return word;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setExpend_time(String expend_time) {
		this.expend_time = expend_time;
	}

	public void setImage(ArrayList<String> image) {
		this.image = image;
	}

	public void setInsurance(String insurance) {
		this.insurance = insurance;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public void setMimoney(String mimoney) {
		this.mimoney = mimoney;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setResult(TicklingResult result) {
		this.result = result;
	}

	public void setResultcode(int resultcode) {
		this.resultcode = resultcode;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTop_speed(String top_speed) {
		this.top_speed = top_speed;
	}

	public void setWord(String word) {
		this.word = word;
	}
}
