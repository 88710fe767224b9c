/*
 * Reply holding a result code and one Member_Secretary object, exposed through plain getters and
 * setters.
 */
package com.caldevo.model;

public class JoinMemberResult {
	Member_Secretary member_secretary;
	int result;

	public Member_Secretary getMember_secretary() {
		return member_secretary;
	}

	public int getResult() {
		return result;
	}

	public void setMember_secretary(Member_Secretary member_secretary) {
		this.member_secretary = member_secretary;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
