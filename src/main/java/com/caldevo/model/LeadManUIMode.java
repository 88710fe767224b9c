/*
 * Reply holding a command keyword, a description, a result code and the pilot list of LeadListMode
 * records, the same type SecretaryListAdapter takes.
 */
package com.caldevo.model;

import java.util.List;

public class LeadManUIMode {
	String command;
	String desc;
	List<LeadListMode> pilot;
	int result;

	public String getCommand() {
		return command;
	}

	public String getDesc() {
		return desc;
	}

	public List<LeadListMode> getPilot() {
		return pilot;
	}

	public int getResult() {
		return result;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setPilot(List<LeadListMode> pilot) {
		this.pilot = pilot;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
