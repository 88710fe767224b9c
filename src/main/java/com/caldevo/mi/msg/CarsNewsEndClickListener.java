/*
 * Opens the CarsNewsEnd notification list from the top divider of the first news row, going
 * through the adapter to reach CarsNewsUI.
 */
package com.caldevo.mi.msg;

import android.content.Intent;
import android.view.View;

final class CarsNewsEndClickListener implements View.OnClickListener
{
	final CarsNewsAdapter adapter;

	
	CarsNewsEndClickListener(CarsNewsAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent=new Intent(this.adapter.activity,CarsNewsEnd.class);
		this.adapter.activity.startActivity(intent);		

	}
}
