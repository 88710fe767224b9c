/*
 * Reply to a send request: the command keyword, a result code, a text description, a task id and a
 * wait time, held as plain fields with getters and setters.
 */
package com.caldevo.model;

public class CallToUISendResult {
     String command;
     String desc;
     int result;
     /**
      * task_id and wait_time are plain ints and read 0 when never set.
      */
     int task_id;
     int wait_time;
	public String getCommand() {
		return command;
	}
	public String getDesc() {
		return desc;
	}
	public int getResult() {
		return result;
	}
	public int getTask_id() {
		return task_id;
	}
	public int getWait_time() {
		return wait_time;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public void setTask_id(int task_id) {
		this.task_id = task_id;
	}
	public void setWait_time(int wait_time) {
		this.wait_time = wait_time;
	}
     
}
