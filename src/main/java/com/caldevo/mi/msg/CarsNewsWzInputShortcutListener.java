/*
 * Starts WzInputUI for a result with request code 201 from a news row's bottom divider, the same
 * request the mid row makes, so CarsNewsUI handles both alike.
 */
package com.caldevo.mi.msg;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.mi.WzInputUI;

final class CarsNewsWzInputShortcutListener implements View.OnClickListener
{
	final CarsNewsAdapter adapter;
	
	CarsNewsWzInputShortcutListener(CarsNewsAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view)
	{
		adapter.activity.startActivityForResult(new Intent(adapter.activity, WzInputUI.class), 201);
	}
}
