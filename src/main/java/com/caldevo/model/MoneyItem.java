/*
 * Pairs a service type id with its price, which is kept as text.
 */
package com.caldevo.model;

/**
 * One service price of MoneyResult.moneys; type_id names the service.
 */
public class MoneyItem {
	int type_id;
	String money;

	public int getType_id() {
		return type_id;
	}

	public String getMoney() {
		return money;
	}
}
