/*
 * Handles the two buttons of the photo menu. It dismisses the menu, then either starts a camera
 * app that writes to sendUi.cameraPath or opens an image picker. The results come back to the
 * activity's onActivityResult with request code 6 for the camera and 5 for the picker.
 */
package com.caldevo.mi.msg;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.caldevo.mi.R;

import java.io.File;

final class PhotoSourceClickListener implements View.OnClickListener {

    final MsgSendUI sendUi;
    PhotoSourceClickListener(MsgSendUI sendUi) {
        this.sendUi = sendUi;
    }

    @Override
    public final void onClick(View v) {

        this.sendUi.photoMenu.dismiss();

        switch(v.getId()) {
            case R.id.btn_take_photo:

                // The camera is started only while external storage is mounted, because its output
                // goes to the file at cameraPath; otherwise the tap does nothing.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // If no app handles the capture intent, ActivityNotFoundException is caught
                    // and nothing happens.
                    try {
                        Uri imgUri = Uri.fromFile(new File(this.sendUi.cameraPath));
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra("orientation", 0);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                        this.sendUi.startActivityForResult(intent, 6);
                    } catch (ActivityNotFoundException ex) {
                    }
                }
                break;
            case R.id.btn_pick_photo:

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                this.sendUi.startActivityForResult(intent, 5);
                break;
        }
    }
}
