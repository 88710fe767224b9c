/*
 * Holds the detail strings of one report item, such as name, address, phone, opening time, price
 * and the selection fields. It also holds a list of image strings and a list of
 * RwReportItemDetailInfoDetails. Every scalar field is a String, including count, price,
 * selectnumber and selectcount, so any arithmetic on them needs parsing outside this class. The
 * accessors only read or assign, and the two lists are never copied.
 */
package com.caldevo.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RwReportItemDetailInfo implements Serializable {
	/**
	 * Because the id is fixed at 1, Java serialization does not detect field changes by id. For
	 * serialization to succeed, every object in details must itself be serializable at run time.
	 */
	private static final long serialVersionUID = 1L;
	String name;
	String address;
	String phone;
	String opentime;
	String remarks;
	String desc;
	String price;
	String stopcar;
	String site;
	String room;
	String card;
	String count;
	String selectnumber;
	String selectcount;
	String selecttime;
	/**
	 * Both lists are null until set. The getters return the stored lists, so callers that add to
	 * them change this object.
	 */
	ArrayList<String> images;//门店或厅内图
	ArrayList<RwReportItemDetailInfoDetails> details;//其他信息明细
	public String getAddress() {
		return address;
	}
	public String getCard() {
		return card;
	}
	public String getCount() {
		return count;
	}
	public String getDesc() {
		return desc;
	}
	public ArrayList<RwReportItemDetailInfoDetails> getDetails() {
		return details;
	}
	public ArrayList<String> getImages() {
		return images;
	}
	public String getName() {
		return name;
	}
	public String getOpentime() {
		return opentime;
	}
	public String getPhone() {
		return phone;
	}
	public String getPrice() {
		return price;
	}
	public String getRemarks() {
		return remarks;
	}
	public String getRoom() {
		return room;
	}
	public String getSelectcount() {
		return selectcount;
	}
	public String getSelectnumber() {
		return selectnumber;
	}
	public String getSelecttime() {
		return selecttime;
	}
	public String getSite() {
		return site;
	}
	public String getStopcar() {
		return stopcar;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCard(String card) {
		this.card = card;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setDetails(ArrayList<RwReportItemDetailInfoDetails> details) {
		this.details = details;
	}
	public void setImages(ArrayList<String> images) {
		this.images = images;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public void setRoom(String room) {
		this.room = room;
	}
	public void setSelectcount(String selectcount) {
		this.selectcount = selectcount;
	}
	public void setSelectnumber(String selectnumber) {
		this.selectnumber = selectnumber;
	}
	public void setSelecttime(String selecttime) {
		this.selecttime = selecttime;
	}
	public void setSite(String site) {
		this.site = site;
	}
	public void setStopcar(String stopcar) {
		this.stopcar = stopcar;
	}
	
}
