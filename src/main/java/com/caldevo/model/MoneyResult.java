/*
 * Bundles a result code, a SystemSettings object and a list of MoneyItem entries. Unlike several
 * sibling reply classes, it has no command field.
 */
package com.caldevo.model;

import java.util.ArrayList;

public class MoneyResult {
	
	int result;
	SystemSettings setting;
	ArrayList<MoneyItem> moneys;
	
	public ArrayList<MoneyItem> getMoneys() {
		return moneys;
	}
	public int getResult() {
		return result;
	}
	public SystemSettings getSetting() {
		return setting;
	}
	public void setMoneys(ArrayList<MoneyItem> moneys) {
		this.moneys = moneys;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public void setSetting(SystemSettings setting) {
		this.setting = setting;
	}
	
}
