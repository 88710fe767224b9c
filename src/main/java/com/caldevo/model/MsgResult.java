/*
 * Holds one page of MsgItem entries with a page count and a result code. getMessages returns the
 * stored list itself, so changes made to it show up here.
 */
package com.caldevo.model;

import java.util.ArrayList;

public class MsgResult {
	int result;
	int pagecount;
	ArrayList<MsgItem> messages;
	
	public ArrayList<MsgItem> getMessages() {
		return messages;
	}
	public int getPagecount() {
		return pagecount;
	}
	public int getResult() {
		return result;
	}
	public void setMessages(ArrayList<MsgItem> messages) {
		this.messages = messages;
	}
	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}
	public void setResult(int result) {
		this.result = result;
	}
}
