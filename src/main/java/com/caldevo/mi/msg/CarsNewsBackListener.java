/*
 * Closes CarsNewsUI when its back control is tapped, returning to the previous screen.
 */
package com.caldevo.mi.msg;

import android.view.View;

final class CarsNewsBackListener implements View.OnClickListener
{
	final CarsNewsUI activity;

	CarsNewsBackListener(CarsNewsUI activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
