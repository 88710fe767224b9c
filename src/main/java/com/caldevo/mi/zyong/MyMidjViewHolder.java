/*
 * Holds one secretary row's avatar and nickname views, kept in the row's tag for reuse.
 */
package com.caldevo.mi.zyong;

import android.widget.ImageView;
import android.widget.TextView;

final class MyMidjViewHolder {

	ImageView avatar;
	TextView nickname;

	final MyMIDJUI ui;

	MyMidjViewHolder(MyMIDJUI o) {
		ui = o;
	}

	}
