/*
 * Holds one image record with an id, a title, a creation time, an images string, a service id and
 * a nested RwReportItemDetailInfo. It is Serializable with serialVersionUID fixed at 1.
 * Serializing it also writes infos and every object that infos reaches.
 */
package com.caldevo.model;

import java.io.Serializable;

public class ReportItemImage implements Serializable {
	private static final long serialVersionUID = 1L;
	int id;
	String title;
	String ctime;
	/**
	 * images is a single String here, while RwReportItemDetailInfo keeps its images as a list.
	 */
	String images;
	RwReportItemDetailInfo infos;
	int service_id;
	
	public String getCtime() {
		return ctime;
	}
	public int getId() {
		return id;
	}
	public String getImages() {
		return images;
	}
	public RwReportItemDetailInfo getInfos() {
		return infos;
	}
	public int getService_id() {
		return service_id;
	}
	public String getTitle() {
		return title;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImages(String images) {
		this.images = images;
	}
	public void setInfos(RwReportItemDetailInfo infos) {
		this.infos = infos;
	}
	public void setService_id(int service_id) {
		this.service_id = service_id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
