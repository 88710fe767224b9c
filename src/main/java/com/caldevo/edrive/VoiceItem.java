/*
 * Plain holder built by SayUI. status receives the language string, and selected is true only for
 * the voice equal to the stored name.
 */
package com.caldevo.edrive;

/**
 * One voice of the voice list: its name, description and language as shown, the engine's
 * voice name, and whether it is the stored one.
 */
final class VoiceItem {
	String name;
	String info;
	String status;
	String voiceName;
	boolean selected;

	VoiceItem(String name, String info, String status, String voiceName, boolean selected)
	{
		this.name = name;
		this.info = info;
		this.status = status;
		this.voiceName = voiceName;
		this.selected = selected;
	}
}
