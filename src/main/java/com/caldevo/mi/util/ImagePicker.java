package com.caldevo.mi.util;

import android.content.Context;
import android.view.View;

/**
 * The take-photo / pick-photo popup (ActionPopupWindow) under the name the avatar and photo
 * screens call it by. The caller's listener tells the options apart by R.id.btn_take_photo and
 * R.id.btn_pick_photo.
 */
public final class ImagePicker extends ActionPopupWindow {
    public ImagePicker(Context context, View.OnClickListener onClickListener) {
        super(context, onClickListener);
    }
}
