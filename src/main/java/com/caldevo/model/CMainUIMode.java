/*
 * Reply carrying a command keyword, a result code and one XieHouInfo under the field encounter,
 * with plain getters and setters.
 */
package com.caldevo.model;

public class CMainUIMode {
    String command;
    XieHouInfo encounter;
    int result;
	public String getCommand() {
		return command;
	}
	public XieHouInfo getEncounter() {
		return encounter;
	}
	public int getResult() {
		return result;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setEncounter(XieHouInfo encounter) {
		this.encounter = encounter;
	}
	public void setResult(int result) {
		this.result = result;
	}
}
