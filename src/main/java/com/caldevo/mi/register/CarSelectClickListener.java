/*
 * Opens the car selection screen from the password-setup screen and expects a result back under
 * request code 202.
 */
package com.caldevo.mi.register;

import android.content.Intent;
import android.view.View;

final class CarSelectClickListener implements View.OnClickListener{

	final RegisterSetPwdUI setPwdUI;

	CarSelectClickListener(RegisterSetPwdUI setPwdUI){
		this.setPwdUI = setPwdUI;
	}

	@Override
	public final void onClick(View v) {
		this.setPwdUI.startActivityForResult(new Intent(this.setPwdUI, CarSelectUI.class), 202);
	}
}
