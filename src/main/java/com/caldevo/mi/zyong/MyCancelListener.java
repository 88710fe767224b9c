/*
 * Dialog button listener that cancels its dialog; DjListResponseHandler puts it on the cancel
 * button of the session-expired prompt.
 */
package com.caldevo.mi.zyong;

import android.content.DialogInterface;

 final class MyCancelListener implements DialogInterface.OnClickListener {



		final DjListResponseHandler owner;

		MyCancelListener(DjListResponseHandler djListResponseHandler) {

			owner = djListResponseHandler;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {

			dialog.cancel();

		}
}
