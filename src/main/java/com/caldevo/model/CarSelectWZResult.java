/*
 * Reply to a vehicle violation query: the car's CarNewsInfo, its list of WZNewsModel entries, a
 * command keyword and a result code.
 */
package com.caldevo.model;

import java.util.List;

public class CarSelectWZResult {
	CarNewsInfo car_info; // 车辆信息
	String command; // 命令关键字
	/**
	 * Stays null, not empty, when the field was never set.
	 */
	List<WZNewsModel> illegal_list; // 列表
	int result; // 结果

	public CarNewsInfo getCar_info() {
		return car_info;
	}

	public String getCommand() {
		return command;
	}

	public List<WZNewsModel> getIllegal_list() {
		return illegal_list;
	}

	public int getResult() {
		return result;
	}

	public void setCar_info(CarNewsInfo car_info) {
		this.car_info = car_info;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void setIllegal_list(List<WZNewsModel> illegal_list) {
		this.illegal_list = illegal_list;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
