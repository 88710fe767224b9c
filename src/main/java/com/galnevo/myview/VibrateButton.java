/*
 * A button that, on a long press, vibrates once and keeps shaking with a small endless rotation
 * until the press ends. performLongClick starts both effects. Lifting the finger, or releasing the
 * center or Enter key, cancels the vibrator and clears the animation. Key-down for those two keys
 * is always reported as handled.
 */
package com.galnevo.myview;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;

public class VibrateButton extends Button {

	Vibrator vibrator;

	/**
	 * Passes the platform button style as the default style attribute, so an inflated instance
	 * looks like a normal button.
	 */
	public VibrateButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.buttonStyle);
	}

	public VibrateButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFocusable(true);
		setLongClickable(true);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			super.onKeyDown(keyCode, event);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			vibrator.cancel();
			clearAnimation();
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			vibrator.cancel();
			clearAnimation();
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean performLongClick() {
		// The pattern waits 10 ms and then vibrates 100 ms; repeat index -1 plays it once.
		vibrator.vibrate(new long[]{10, 100}, -1);
		// Swings between -3 and 3 degrees about the view's centre, 50 ms per leg, reversing until
		// clearAnimation stops it.
		Animation animation = new RotateAnimation(-3f, 3f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(50);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		startAnimation(animation);
		return true;
	}

}
