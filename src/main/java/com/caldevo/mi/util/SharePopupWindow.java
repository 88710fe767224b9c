/*
 * Inflates item_popwindow_share into a focusable popup that spans the screen width and wraps its
 * height. All six choice buttons share the caller's listener, which must tell them apart by view
 * id. The cancel button closes the popup through PopupDismissClickListener, and touches on the
 * content view go to PopupTouchDismissListener.
 */
package com.caldevo.mi.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.caldevo.mi.R;

public final class SharePopupWindow extends PopupWindow {
	/**
	 * Package-private so that PopupTouchDismissListener can find pop_layout inside it.
	 */
	View contentView;
	private Button option1Button;
	private Button option2Button;
	private Button option3Button;
	private Button option4Button;
	private Button option5Button;
	private Button option6Button;
	private Button cancelButton;

	public SharePopupWindow(Context context,
			View.OnClickListener onClickListener) {
		super(context);
		// Inflated with no parent, so the root's own layout size is ignored and the popup's size
		// comes from setWidth and setHeight below.
		this.contentView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_popwindow_share,
				null);
		this.option1Button = ((Button) contentView.findViewById(R.id.btn_choose_one));
		this.option2Button = ((Button) contentView.findViewById(R.id.btn_choose_two));
		this.option3Button = ((Button) contentView.findViewById(R.id.btn_choose_three));
		this.option4Button = ((Button) contentView.findViewById(R.id.btn_choose_four));
		this.option5Button = ((Button) contentView.findViewById(R.id.btn_choose_five));
		this.option6Button = ((Button) contentView.findViewById(R.id.btn_choose_six));
		this.cancelButton = ((Button) contentView.findViewById(R.id.btn_cancel));
		this.cancelButton.setOnClickListener(new PopupDismissClickListener(this));
		this.option1Button.setOnClickListener(onClickListener);
		this.option2Button.setOnClickListener(onClickListener);
		this.option3Button.setOnClickListener(onClickListener);
		this.option4Button.setOnClickListener(onClickListener);
		this.option5Button.setOnClickListener(onClickListener);
		this.option6Button.setOnClickListener(onClickListener);
		setContentView(this.contentView);
		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
		setWidth(-1);
		setHeight(-2);
		setFocusable(true);
		this.contentView.setOnTouchListener(new PopupTouchDismissListener(this));
	}
}
