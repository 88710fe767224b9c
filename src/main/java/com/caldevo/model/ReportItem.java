/*
 * Describes one report entry with several parts. It holds single image, video and audio strings
 * and a list of ReportItemImage records. It also holds ids for the member, the secretary and the
 * other party; type, status, evaluate and initiator codes; a description and a creation time; and
 * a nested Tickling object. Every field has one getter and one setter that only read or assign it.
 * This class never keeps the single image string and the images list in step.
 */
package com.caldevo.model;

import java.util.ArrayList;

public class ReportItem {
	String image;
	String video;
	String audio;


	int id;
	int member_id;
	int secretary_id;
	/**
	 * type, status, evaluate and initiator are plain ints with no range check, and each reads 0
	 * until set.
	 */
	int type;//订单类型
	String desc;
	String ctime;
	int status;
	int evaluate;
	/**
	 * getImages returns this list itself, so adding to or clearing the returned list changes this
	 * entry.
	 */
	ArrayList<ReportItemImage> images;

	int object_id; //对方id
	String secretary_nickname; //小蜜昵称
	int initiator; //发起方
	String secretary_avatar; //小蜜头像
	
	/**
	 * content is null until set, so callers must check it before reading through it.
	 */
	Tickling content;
	
	public String getAudio() {
		return audio;
	}
	public Tickling getContent() {
		return content;
	}
	public String getCtime() {
		return ctime;
	}
	public String getDesc() {
		return desc;
	}
	public int getEvaluate() {
		return evaluate;
	}
	public int getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public ArrayList<ReportItemImage> getImages() {
		return images;
	}
	public int getInitiator() {
		return initiator;
	}
	public int getMember_id() {
		return member_id;
	}
	public int getObject_id() {
		return object_id;
	}
	public String getSecretary_avatar() {
		return secretary_avatar;
	}
	public int getSecretary_id() {
		return secretary_id;
	}
	public String getSecretary_nickname() {
		return secretary_nickname;
	}
	public int getStatus() {
		return status;
	}
	public int getType() {
		return type;
	}
	public String getVideo() {
		return video;
	}
	public void setAudio(String audio) {
		this.audio = audio;
	}
	public void setContent(Tickling content) {
		this.content = content;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setEvaluate(int evaluate) {
		this.evaluate = evaluate;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setImages(ArrayList<ReportItemImage> images) {
		this.images = images;
	}
	public void setInitiator(int initiator) {
		this.initiator = initiator;
	}
	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}
	public void setObject_id(int object_id) {
		this.object_id = object_id;
	}
	public void setSecretary_avatar(String secretary_avatar) {
		this.secretary_avatar = secretary_avatar;
	}
	public void setSecretary_id(int secretary_id) {
		this.secretary_id = secretary_id;
	}
	public void setSecretary_nickname(String secretary_nickname) {
		this.secretary_nickname = secretary_nickname;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setVideo(String video) {
		this.video = video;
	}

}
