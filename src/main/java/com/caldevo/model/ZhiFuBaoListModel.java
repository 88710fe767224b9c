/*
 * Holds one payment order: its number, title, description and price, all as strings and read only
 * through getters.
 */
package com.caldevo.model;

/**
 * ZhiFuBaoModel.order_info: the order handed to AlipayPayer.pay.
 */
public class ZhiFuBaoListModel {
	String order_no;
	String title;
	String desc;
	String price;

	public String getOrder_no() {
		return order_no;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getPrice() {
		return price;
	}
}
