/*
 * Wraps an int result code and a list of maps with VoiceItem values; resource stays null until
 * setResource runs.
 */
package com.caldevo.model;

import java.util.ArrayList;
import java.util.Map;

public class VoiceResult {

	ArrayList<Map<String,VoiceItem>> resource;
	int result;
	
	public ArrayList<Map<String,VoiceItem> > getResource() {
		return resource;
	}
	public int getResult() {
		return result;
	}
	public void setResource(ArrayList<Map<String,VoiceItem>> resource) {
		this.resource = resource;
	}
	public void setResult(int result) {
		this.result = result;
	}
}
