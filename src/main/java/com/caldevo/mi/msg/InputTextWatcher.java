/*
 * Keeps the composer's action button in step with the text field. After each edit, empty text
 * shows cameraButton and hides switchButton, and any text does the reverse.
 */
package com.caldevo.mi.msg;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class InputTextWatcher implements TextWatcher {

    final MsgSendUI sendUi;
    InputTextWatcher(MsgSendUI sendUi) {
        this.sendUi = sendUi;
    }

    @Override
    public final void afterTextChanged(Editable eb) {
        // TextUtils.isEmpty is true for null or zero length, so deleting the last character brings
        // the camera button back.
        if(TextUtils.isEmpty(eb)) {
            this.sendUi.cameraButton.setVisibility(View.VISIBLE);
            this.sendUi.switchButton.setVisibility(View.GONE);
        } else {
            this.sendUi.cameraButton.setVisibility(View.GONE);
            this.sendUi.switchButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
