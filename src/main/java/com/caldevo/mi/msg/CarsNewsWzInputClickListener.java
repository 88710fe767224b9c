/*
 * Starts WzInputUI for a result with request code 201 when a news row's mid row is tapped;
 * CarsNewsUI receives that result.
 */
package com.caldevo.mi.msg;

import android.content.Intent;
import android.view.View;

import com.caldevo.mi.mi.WzInputUI;

final class CarsNewsWzInputClickListener implements View.OnClickListener
{
	final CarsNewsAdapter adapter;

	CarsNewsWzInputClickListener(CarsNewsAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view)
	{
		adapter.activity.startActivityForResult(new Intent(adapter.activity, WzInputUI.class), 201);
	}
}
