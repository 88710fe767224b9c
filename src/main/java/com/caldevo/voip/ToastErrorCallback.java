/*
 * Minimal callback for CallToUI: a(int, Throwable) shows a short failure toast, a() defers to the
 * superclass, and a(byte[]) ignores the body.
 */
package com.caldevo.voip;

import android.widget.Toast;

final class ToastErrorCallback extends com.b.a.a.h {
	final CallToUI ui;
	ToastErrorCallback(CallToUI ui)
	{
		super();
		this.ui = ui;
	}

	@Override
	public final void a()
	{
		super.a();
	}

	@Override
	public final void a(int statusCode, Throwable error)
	{
		Toast.makeText(ui, "请求失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a(byte[] bytes)
	{
	}

}
