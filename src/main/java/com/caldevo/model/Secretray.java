/*
 * Carries one profile record as a Serializable bean: many descriptive fields such as age, level
 * and price are kept as strings, three int fields hold id, is_online and is_work_time, and team
 * holds a list of SecretrayTeam. Getters and setters only pass references, so a caller that
 * changes the list returned by getTeam changes this object's list too. The whole record, team
 * included, can be serialized at once because SecretrayTeam is Serializable as well.
 */
package com.caldevo.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Secretray implements Serializable {

	/**
	 * Fixed at 1; stored copies stay readable only while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	String age;
	String avatar;
	String constellation;
	String hobby;
	int id;
	String introduce;
	/**
	 * An int here, while SecretaryBlog keeps its is_chat and is_like flags as strings; it is 0
	 * until setIs_online runs.
	 */
	int is_online;
	int is_work_time;
	String language;
	/**
	 * A String, while SecretaryBlog ids are int, so matching the two needs a conversion.
	 */
	String lastblog_id;
	String level;
	String likebook;
	String likemusic;
	String nickname;
	String picture;
	/**
	 * Stored as text; numeric use needs parsing, which fails on null or non-numeric values.
	 */
	String price;
	String profession;
	String slogan;
	String tag;
	/**
	 * Null until setTeam runs; the setter stores the caller's list itself, not a copy.
	 */
	ArrayList<SecretrayTeam> team;
	String temperament;
	String username;
	String video;
	/**
	 * Text counterpart of is_work_time; nothing here keeps the two consistent.
	 */
	String work_time;

	public String getAge() {
		return age;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getConstellation() {
		return constellation;
	}

	public String getHobby() {
		return hobby;
	}

	public int getId() {
		return id;
	}

	public String getIntroduce() {
		return introduce;
	}

	public int getIs_online() {
		return is_online;
	}

	public int getIs_work_time() {
		return is_work_time;
	}

	public String getLanguage() {
		return language;
	}

	public String getLastblog_id() {
		return lastblog_id;
	}

	public String getLevel() {
		return level;
	}

	public String getLikebook() {
		return likebook;
	}

	public String getLikemusic() {
		return likemusic;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPicture() {
		return picture;
	}

	public String getPrice() {
		return price;
	}

	public String getProfession() {
		return profession;
	}

	public String getSlogan() {
		return slogan;
	}

	public String getTag() {
		return tag;
	}

	public ArrayList<SecretrayTeam> getTeam() {
		return team;
	}

	public String getTemperament() {
		return temperament;
	}

	public String getUsername() {
		return username;
	}

	public String getVideo() {
		return video;
	}

	public String getWork_time() {
		return work_time;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setIs_online(int is_online) {
		this.is_online = is_online;
	}

	public void setIs_work_time(int is_work_time) {
		this.is_work_time = is_work_time;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLastblog_id(String lastblog_id) {
		this.lastblog_id = lastblog_id;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setLikebook(String likebook) {
		this.likebook = likebook;
	}

	public void setLikemusic(String likemusic) {
		this.likemusic = likemusic;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTeam(ArrayList<SecretrayTeam> team) {
		this.team = team;
	}

	public void setTemperament(String temperament) {
		this.temperament = temperament;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setWork_time(String work_time) {
		this.work_time = work_time;
	}
}
