/*
 * Bean exposing a single XF_Slots value through a getter and setter.
 */
package com.caldevo.edrive.model;

// 由语义理解得到的参数
public class XF_Semantic {
	XF_Slots slots;

	public XF_Slots getSlots() {
		return slots;
	}

	public void setSlots(XF_Slots slots) {
		this.slots = slots;
	}	
	
}
