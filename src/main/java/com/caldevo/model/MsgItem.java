/*
 * Describes one message: optional image, audio and desc strings, a creation time, a secretary id,
 * name and avatar, an initiator code, and a nested MsgItemContent. Each field has one getter and
 * one setter that only read or assign it, so no field is derived from another.
 */
package com.caldevo.model;

public class MsgItem {
	String image;
	String audio;
	String desc;
	String ctime;
	int id;
	int secretary_id;
	String secretary_name;
	/**
	 * initiator is an int code whose meanings are not defined here, and an unset value reads 0.
	 */
	int initiator;
	String secretary_avatar;
	/**
	 * content may be null when never set, so callers that reach blog_info through it need a null
	 * check first.
	 */
	MsgItemContent content;
	String sendId;//自定义发送id
	/**
	 * sendStatus stays 0 until it is assigned.
	 */
	int sendStatus;//发送状态
	
	public String getAudio() {
		return audio;
	}
	public MsgItemContent getContent() {
		return content;
	}
	public String getCtime() {
		return ctime;
	}
	public String getDesc() {
		return desc;
	}
	
	public int getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public int getInitiator() {
		return initiator;
	}
	public String getSecretary_avatar() {
		return secretary_avatar;
	}

	public int getSecretary_id() {
		return secretary_id;
	}
	public String getSecretary_name() {
		return secretary_name;
	}
	public String getSendId() {
		return sendId;
	}
	public int getSendStatus() {
		return sendStatus;
	}
	public void setAudio(String audio) {
		this.audio = audio;
	}
	public void setContent(MsgItemContent content) {
		this.content = content;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setInitiator(int initiator) {
		this.initiator = initiator;
	}
	public void setSecretary_avatar(String secretary_avatar) {
		this.secretary_avatar = secretary_avatar;
	}
	public void setSecretary_id(int secretary_id) {
		this.secretary_id = secretary_id;
	}
	public void setSecretary_name(String secretary_name) {
		this.secretary_name = secretary_name;
	}
	public void setSendId(String sendId) {
		this.sendId = sendId;
	}
	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}
	
}
