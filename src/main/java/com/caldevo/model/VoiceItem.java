/*
 * Pairs a prompt type number with the address of its audio.
 */
package com.caldevo.model;

/**
 * One voice prompt of VoiceResult.resource: type 1 to 10 names the prompt, source is its URL.
 */
public class VoiceItem {
	int type;
	String source;

	public int getType() {
		return type;
	}

	public String getSource() {
		return source;
	}
}
