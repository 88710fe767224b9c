/*
 * Has no fields of its own, so a serialised instance records only its class. The fixed
 * serialVersionUID keeps that form stable.
 */
package com.caldevo.model;

import java.io.Serializable;

/**
 * An element of RwReportItemDetailInfo.details; Serializable like its owner. No caller reads its
 * values.
 */
public class RwReportItemDetailInfoDetails implements Serializable {
	private static final long serialVersionUID = 1L;
}
