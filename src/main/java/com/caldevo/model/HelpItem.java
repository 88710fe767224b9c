/*
 * Describes one help task: the posting secretary's id and avatar, the time, the text, an optional
 * voice message and a list of HelpItemNav targets. All of them are read through getters.
 */
package com.caldevo.model;

import java.util.ArrayList;

/**
 * One entry of HelpResult.task_list. audio is "" when the item has no voice message.
 */
public class HelpItem {
	int secretary_id;
	String avatar;
	String ctime;
	String desc;
	String audio;
	ArrayList<HelpItemNav> navigas;

	public int getSecretary_id() {
		return secretary_id;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCtime() {
		return ctime;
	}

	public String getDesc() {
		return desc;
	}

	public String getAudio() {
		return audio;
	}

	public ArrayList<HelpItemNav> getNavigas() {
		return navigas;
	}
}
