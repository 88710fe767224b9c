/*
 * Inflates item_popwindow_action into a focusable popup that spans the screen width and wraps its
 * content height. The btn_take_photo and btn_pick_photo buttons share the one listener the caller
 * passes in, so that listener must tell them apart by view id. The btn_cancel button goes to
 * ActionCancelClickListener, and touches on the content view go to ActionTouchDismissListener;
 * both are given this popup.
 */
package com.caldevo.mi.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.caldevo.mi.R;

public final class ActionPopupWindow extends PopupWindow {
    View contentView;
    private Button option1Button;
    private Button option2Button;
    private Button cancelButton;

    public ActionPopupWindow(Context context,
            View.OnClickListener onClickListener) {
        super(context);
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_popwindow_action,
                null);
        option1Button = ((Button) this.contentView.findViewById(R.id.btn_take_photo));
        option2Button = ((Button) this.contentView.findViewById(R.id.btn_pick_photo));
        cancelButton = ((Button) this.contentView.findViewById(R.id.btn_cancel));
        cancelButton.setOnClickListener(new ActionCancelClickListener(this));
        option2Button.setOnClickListener(onClickListener);
        option1Button.setOnClickListener(onClickListener);
        setContentView(contentView);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        setWidth(-1);
        setHeight(-2);
        setFocusable(true);
        contentView.setOnTouchListener(new ActionTouchDismissListener(this));
    }
}
