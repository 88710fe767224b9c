/*
 * Shows an about screen with no window title, a header with the activity label, a back control and
 * the text "Version " followed by whatever VersionUtil.getVersionName returns.
 */
package com.caldevo.mi.me;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.caldevo.mi.R;

public class AboutUI extends Activity {
	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, which fixes the window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.about2);
		TextView titleText = (TextView) this.findViewById(R.id.titleText);
		titleText.setText(this.getTitle());
		View backButton = this.findViewById(R.id.backButton);
		backButton.setOnClickListener(new AboutUIBackListener(this));
		versionText = (TextView) this.findViewById(R.id.versionText);
		versionText.setText("Version " + com.caldevo.mi.util.VersionUtil.getVersionName(this));

	}

}
