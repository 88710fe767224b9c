/*
 * Reply holding a command keyword, a result code and one Tickling object, with plain getters and
 * setters.
 */
package com.caldevo.model;

public class Illegal {

	String command;
	int result;
	Tickling tickling;

	public String getCommand() {
		return command;
	}

	public int getResult() {
		return result;
	}

	public Tickling getTickling() {
		return tickling;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setTickling(Tickling tickling) {
		this.tickling = tickling;
	}

}
