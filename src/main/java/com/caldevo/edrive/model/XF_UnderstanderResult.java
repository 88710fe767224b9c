/*
 * Top level of an understanding result. It has both getters and setters, so callers can read it or
 * overwrite rc, service and semantic.
 */
package com.caldevo.edrive.model;

// 语义理解的返回结果
public class XF_UnderstanderResult {
	/**
	 * rc 0 means understood, 1 to 3 a failed or unclear request, 4 not understood. service names
	 * the kind of request, e.g. "telephone", "music", "radio" or "map".
	 */
	int rc;
	String service;
	XF_Semantic semantic;

	public int getRc() {
		return rc;
	}
	public String getService() {
		return service;
	}
	public XF_Semantic getSemantic() {
		return semantic;
	}
	public void setRc(int rc) {
		this.rc = rc;
	}
	public void setService(String service) {
		this.service = service;
	}
	public void setSemantic(XF_Semantic semantic) {
		this.semantic = semantic;
	}

}
