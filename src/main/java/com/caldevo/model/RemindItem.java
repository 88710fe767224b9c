/*
 * Holds one reminder record as package fields behind getters and setters that only read or assign.
 * No field is checked or derived from another.
 */
package com.caldevo.model;

public class RemindItem {
	//id                ->唯一ID
	//member_id         ->用户id
	//secretary_id      ->小蜜id
	//enjoin            ->提醒信息
	//remind_time       ->提醒时间
	//image             ->提醒附件图片地址
	//audio             ->提醒附件语音地址
	//video             ->提醒附件视频地址
	//status            ->状态
	//ctime             ->创建时间
	//mtime             ->修改时间

	int id;
	int member_id;
	int secretary_id;
	String enjoin;
	/**
	 * remind_time, ctime and mtime are Strings, so sorting or comparing them goes by their text.
	 * This class does not parse or check their format.
	 */
	String remind_time;
	/**
	 * The three attachment fields are independent Strings, and any of them stays null until set.
	 */
	String image;
	String audio;
	String video;
	/**
	 * status is a String here, unlike the int status in Member_Secretary and ReportItem, so
	 * compare it with equals, not ==.
	 */
	String status;
	String ctime;
	String mtime;
	
	public String getAudio() {
		return audio;
	}
	public String getCtime() {
		return ctime;
	}
	public String getEnjoin() {
		return enjoin;
	}
	public int getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public int getMember_id() {
		return member_id;
	}
	public String getMtime() {
		return mtime;
	}
	public String getRemind_time() {
		return remind_time;
	}
	public int getSecretary_id() {
		return secretary_id;
	}
	public String getStatus() {
		return status;
	}
	public String getVideo() {
		return video;
	}
	public void setAudio(String audio) {
		this.audio = audio;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setEnjoin(String enjoin) {
		this.enjoin = enjoin;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setMember_id(int member_id) {
		this.member_id = member_id;
	}
	public void setMtime(String mtime) {
		this.mtime = mtime;
	}
	public void setRemind_time(String remind_time) {
		this.remind_time = remind_time;
	}
	public void setSecretary_id(int secretary_id) {
		this.secretary_id = secretary_id;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setVideo(String video) {
		this.video = video;
	}
	
}
