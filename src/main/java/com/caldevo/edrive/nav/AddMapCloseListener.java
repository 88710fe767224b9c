/*
 * Closes the address map screen, calling its deactivate method before finish on each click.
 */
package com.caldevo.edrive.nav;

import android.view.View;
import android.view.View.OnClickListener;

final class AddMapCloseListener implements OnClickListener{
	final AddMapAddressUI activity;	
	AddMapCloseListener(AddMapAddressUI activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.deactivate();
		activity.finish();	
	}
}
