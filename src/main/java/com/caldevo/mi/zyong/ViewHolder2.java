/*
 * Caches one lead row's nickname and avatar views so LeadListAdapter2 can rebind a recycled row
 * without looking them up again.
 */
package com.caldevo.mi.zyong;

import android.widget.TextView;

import com.makeramen.RoundedImageView;

final class ViewHolder2 {

	TextView nicknameView;
	RoundedImageView avatarView;
	
	final LeadManUI owner;

	ViewHolder2(LeadManUI leadManUI) {
		super();
		this.owner = leadManUI;
	}
	
}
