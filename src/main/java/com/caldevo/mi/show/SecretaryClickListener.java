/*
 * Gives every tap to the fragment's loadSecretaries and keeps no state of its own.
 */
package com.caldevo.mi.show;

import android.view.View;

/**
 * Reload button of the secretary pager: fetches the list again.
 */
final class SecretaryClickListener implements View.OnClickListener {

	final FragmentShowMiList fragment;

	SecretaryClickListener(FragmentShowMiList fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadSecretaries();
	}
}
