/*
 * Activation handler for FMUI that overrides only the failure and response methods. Both call
 * FMUI.loadSublist, so no progress dialog or alert appears.
 */
package com.caldevo.edrive.fm;

import com.b.a.a.h;

/**
 * Answer to the init request of an already activated device. Nothing is shown either way: the
 * stored openid stays valid, so the categories load after it in both cases.
 */
final class SilentActivateHandler extends h {
	final FMUI fmui;

	SilentActivateHandler(FMUI fmui) {
		this.fmui = fmui;
	}

	@Override
	public final void a(int statusCode, Throwable error) {
		FMUI.loadSublist(this.fmui);
	}

	@Override
	public final void a(byte[] responseBody) {
		FMUI.loadSublist(this.fmui);
	}
}
