/*
 * Tracks the gender chosen in FragmentShowMyInfo: the male radio sets selectedGender to 0 and the
 * female radio sets it to 1. While photoPath is empty, the avatar also switches to the matching
 * default picture. Any other checked id, such as -1 after the group is cleared, changes nothing.
 */
package com.caldevo.mi.show;

import android.text.TextUtils;
import android.widget.RadioGroup;
import com.caldevo.mi.R;

final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	final FragmentShowMyInfo fragment;

	RadioCheckListener(FragmentShowMyInfo fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == this.fragment.maleRadio.getId()) {
			this.fragment.selectedGender = 0;
			if (TextUtils.isEmpty(this.fragment.photoPath)) {
				this.fragment.avatarView.setImageResource(R.drawable.default_avatar_man);
			}
		} else if (checkedId == this.fragment.femaleRadio.getId()) {
			this.fragment.selectedGender = 1;
			if (TextUtils.isEmpty(this.fragment.photoPath)) {
				this.fragment.avatarView.setImageResource(R.drawable.default_avatar_n);
			}
		}
	}
}
