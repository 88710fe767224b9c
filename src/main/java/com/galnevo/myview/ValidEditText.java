/*
 * An EditText that checks its input against a type set in XML. The attribute constructors read the
 * type and two messages, then attach a watcher that rejects bad edits as they are typed and
 * records the result in valid. validate() then gives the final answer and shows a toast when it
 * fails.
 */
package com.galnevo.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.galnevo.tree.StyleableIndices;

public class ValidEditText extends EditText {

	/**
	 * Package-private so ValidTextWatcher can read the type and message and update valid and
	 * lastText directly.
	 */
	String validType;
	String invalidMessage;
	private String emptyMessage;
	boolean valid = true;
	String lastText;

	Context context;

	/**
	 * Attaches no listeners and leaves validType and both messages null.
	 */
	public ValidEditText(Context context) {
		super(context);
		this.context = context;
	}

	public ValidEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAttributes(attrs);
	}

	public ValidEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				StyleableIndices.attrs);
		validType = a.getString(StyleableIndices.typeIndex);
		invalidMessage = a.getString(StyleableIndices.invalidMessageIndex);
		emptyMessage = a.getString(StyleableIndices.emptyMessageIndex);

		addTextChangedListener(new ValidTextWatcher(this));
		setOnFocusChangeListener(new ValidFocusChangeListener(this));
	}

	public final boolean validate() {

		boolean v = false;
		// Empty text always fails with emptyMessage. Only phone is fully checked here; every other
		// type returns valid as the watcher last set it.
		if (getText().toString().length() > 0) {
			if ("phone".equals(validType)) {
				valid = getText()
						.toString()
						.matches(
								"^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(16[0-9])|(17[0-9])|(19[0-9]))\\d{8}$");
			}
			if (valid) {
				v = true;
			} else {
				Toast.makeText(context, invalidMessage, Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			v = false;
			Toast.makeText(context, emptyMessage, Toast.LENGTH_SHORT).show();
		}
		return v;
	}

}
