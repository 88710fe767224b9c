/*
 * Describes one vehicle of a member as nested in violation query replies: brand and model by id
 * and by name, plate, engine and frame numbers, licensing city, licence image, the city used for
 * searching, a default flag and a status. It has plain fields with getters and setters only.
 * CarSelectWZResult holds it as car_info.
 */
package com.caldevo.model;

public class CarNewsInfo {

	/**
	 * brand_id and brand_name describe the same brand, one as a number and one as text; car_id and
	 * car_name pair the same way, and nothing here checks that the two halves agree.
	 */
	int brand_id; // 车品牌
	String brand_name; // 车品牌
	String car_city; // 发牌城市
	String car_engine; // 发动机号
	String car_frame; // 车架号
	int car_id; // 车型
	String car_image; // 行车证图片
	String car_name; // 车型
	String car_no; // 车牌号码
	String ctime; // 插入时间
	int id; // 车辆 ID
	/**
	 * A default-vehicle flag held as an int rather than a boolean; which value means default is
	 * not fixed in this class.
	 */
	int is_default; // 是否默认车辆
	int member_id; // 业主ID
	/**
	 * The search city's code and name are stored apart from car_city, so the city queried can
	 * differ from the plate's city.
	 */
	String search_city_code; // 查询城市代码
	String search_city_name; // 查询城市名称
	/**
	 * status has no comment or check; like the other ints it reads 0 if never set.
	 */
	int status;

	public int getBrand_id() {
		return brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public String getCar_city() {
		return car_city;
	}

	public String getCar_engine() {
		return car_engine;
	}

	public String getCar_frame() {
		return car_frame;
	}

	public int getCar_id() {
		return car_id;
	}

	public String getCar_image() {
		return car_image;
	}

	public String getCar_name() {
		return car_name;
	}

	public String getCar_no() {
		return car_no;
	}

	public String getCtime() {
		return ctime;
	}

	public int getId() {
		return id;
	}

	public int getIs_default() {
		return is_default;
	}

	public int getMember_id() {
		return member_id;
	}

	public String getSearch_city_code() {
		return search_city_code;
	}

	public String getSearch_city_name() {
		return search_city_name;
	}

	public int getStatus() {
		return status;
	}

	public void setBrand_id(int brand_id) {
		this.brand_id = brand_id;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setCar_city(String car_city) {
		this.car_city = car_city;
	}

	public void setCar_engine(String car_engine) {
		this.car_engine = car_engine;
	}

	public void setCar_frame(String car_frame) {
		this.car_frame = car_frame;
	}

	public void setCar_id(int car_id) {
		this.car_id = car_id;
	}

	public void setCar_image(String car_image) {
		this.car_image = car_image;
	}

	public void setCar_name(String car_name) {
		this.car_name = car_name;
	}

	public void setCar_no(String car_no) {
		this.car_no = car_no;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIs_default(int is_default) {
		this.is_default = is_default;
	}

	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}

	public void setSearch_city_code(String search_city_code) {
		this.search_city_code = search_city_code;
	}

	public void setSearch_city_name(String search_city_name) {
		this.search_city_name = search_city_name;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
