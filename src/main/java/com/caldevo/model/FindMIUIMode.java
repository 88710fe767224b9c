/*
 * Reply holding a command keyword, a result code and encounter_list, a list of LeadListMode
 * entries of the same type SecretaryListAdapter displays.
 */
package com.caldevo.model;

import java.util.List;

public class FindMIUIMode {
     String  command;
     List<LeadListMode> encounter_list;
     int  result;
	public String getCommand() {
		return command;
	}
	public List<LeadListMode> getEncounter_list() {
		return encounter_list;
	}
	public int getResult() {
		return result;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setEncounter_list(List<LeadListMode> encounter_list) {
		this.encounter_list = encounter_list;
	}
	public void setResult(int result) {
		this.result = result;
	}
    
    
}
