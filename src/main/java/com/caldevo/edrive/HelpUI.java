/*
 * Shows the voice-command help layout without a title bar and hands this activity to the close
 * button's listener.
 */
package com.caldevo.edrive;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * 驾驶模式帮助：可说的语音命令。
 */
public class HelpUI extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edrive_help);
		findViewById(R.id.help_close).setOnClickListener(new HelpCloseClickListener(this));
	}
}
