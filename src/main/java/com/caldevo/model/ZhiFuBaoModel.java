/*
 * Wraps a response with a command string, an int result and one ZhiFuBaoListModel under
 * order_info, null unless setOrder_info is called.
 */
package com.caldevo.model;

public class ZhiFuBaoModel {
	
	String command;
	ZhiFuBaoListModel order_info;
	int result;
	
	public String getCommand() {
		return command;
	}
	public ZhiFuBaoListModel getOrder_info() {
		return order_info;
	}
	public int getResult() {
		return result;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setOrder_info(ZhiFuBaoListModel order_info) {
		this.order_info = order_info;
	}
	public void setResult(int result) {
		this.result = result;
	}
}
