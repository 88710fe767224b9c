/*
 * Holds one entry of a TicklingResult list as seven strings with no parsing or checks, so money
 * and fen stay text. WZNewsModel has the same seven fields with matching setters, so one converts
 * to the other by copying each field.
 */
package com.caldevo.model;

import java.io.Serializable;

public class TicklingResultDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	String act;
	String area;
	String code;
	String date;
	String fen;
	String handled;
	String money;

	public String getAct() {
		return act;
	}

	public String getArea() {
		return area;
	}

	public String getCode() {
		return code;
	}

	public String getDate() {
		return date;
	}

	public String getFen() {
		return fen;
	}

	public String getHandled() {
		return handled;
	}

	public String getMoney() {
		return money;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setFen(String fen) {
		this.fen = fen;
	}

	public void setHandled(String handled) {
		this.handled = handled;
	}

	public void setMoney(String money) {
		this.money = money;
	}

}
