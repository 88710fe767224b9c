/*
 * Describes one vehicle record of a member: plate number, engine and frame numbers, licence image,
 * province and city fields, insert time, remarks and status. It holds no logic, and every field
 * has exactly one getter and one setter that store or return it unchanged.
 */
package com.caldevo.model;

public class CarInfo {
	String car_engine; // 发动机号
	String car_frame; // 车架号
	String car_license_image; // 行车证图片
	String car_no; // 车牌号码
	/**
	 * car_no_city is stored apart from city_code and city_name, so the city picked for a query and
	 * the city's code and name are separate values that nothing here keeps in step.
	 */
	String car_no_city; // 选择市查询
	String city_code; // 城市代码
	String city_name; // 城市名称
	/**
	 * The insert time stays text; nothing here parses it into a date.
	 */
	String ctime; // 插入时间
	/**
	 * id is this record's own number, while member_id links it to its owning member; both default
	 * to 0 when unset.
	 */
	int id; // 车牌信息
	int member_id;
	String province; // 省份
	String remarks; // 备注
	/**
	 * status carries no comment or range check here, so any int the setter gets is kept as given.
	 */
	int status;

	public String getCar_engine() {
		return car_engine;
	}

	public String getCar_frame() {
		return car_frame;
	}

	public String getCar_license_image() {
		return car_license_image;
	}

	public String getCar_no() {
		return car_no;
	}

	public String getCar_no_city() {
		return car_no_city;
	}

	public String getCity_code() {
		return city_code;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getCtime() {
		return ctime;
	}

	public int getId() {
		return id;
	}

	public int getMember_id() {
		return member_id;
	}

	public String getProvince() {
		return province;
	}

	public String getRemarks() {
		return remarks;
	}

	public int getStatus() {
		return status;
	}

	public void setCar_engine(String car_engine) {
		this.car_engine = car_engine;
	}

	public void setCar_frame(String car_frame) {
		this.car_frame = car_frame;
	}

	public void setCar_license_image(String car_license_image) {
		this.car_license_image = car_license_image;
	}

	public void setCar_no(String car_no) {
		this.car_no = car_no;
	}

	public void setCar_no_city(String car_no_city) {
		this.car_no_city = car_no_city;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
