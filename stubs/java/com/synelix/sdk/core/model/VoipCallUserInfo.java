// Stand-in for the VoIP SDK's caller description (com.synelix.sdk.core.model.VoipCallUserInfo): the nickname and
// number shown to the other side of a call.
package com.synelix.sdk.core.model;

public class VoipCallUserInfo {
	private String nickName;
	private String phoneNum;

	public VoipCallUserInfo() {
	}

	@Override
	public String toString() {
		return "VoipCallUserInfo[nickName=" + nickName + ", phoneNum=" + phoneNum + "]";
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
}
