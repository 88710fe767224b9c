/*
 * Carries the same seven string fields as TicklingResultDetail but as a Parcelable, so it can
 * travel in an Android Intent or Bundle. writeToParcel writes the fields in a fixed order, and
 * WZNewsModelCreator, exposed as CREATOR, reads them back in that same order.
 */
package com.caldevo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WZNewsModel implements Parcelable {

	String act;
	String area;
	/**
	 * Android looks up this public static field by name when unparceling; without it, reading the
	 * object from a Parcel fails.
	 */
	public static final Parcelable.Creator<WZNewsModel> CREATOR = new WZNewsModelCreator();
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

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		// Write order date, area, act, code, fen, money, handled must match the reads in
		// createFromParcel; swapping two writes silently swaps those values on read.
		parcel.writeString(date);
		parcel.writeString(area);
		parcel.writeString(act);
		parcel.writeString(code);
		parcel.writeString(fen);
		parcel.writeString(money);
		parcel.writeString(handled);
	}

}
