/*
 * Handles the two buttons of the avatar menu on the settings screen. It first closes that menu,
 * then either starts a camera capture that writes to a file path kept on the settings activity, or
 * starts an image picker. Each path has its own request code for startActivityForResult.
 */
package com.caldevo.mi.me;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.caldevo.mi.R;
import com.caldevo.mi.util.StorageUtil;

import java.io.File;

final class AvatarPickClickListener implements View.OnClickListener {
    final SettingsUI settings;

    AvatarPickClickListener(SettingsUI activity) {
        settings = activity;
    }

    @Override
    public final void onClick(View view) {
        // The menu is dismissed for every view id, including ids that match neither case below.
        settings.menuHelper.dismiss();
        switch(view.getId()) {
            case R.id.btn_take_photo: {
                // If external storage is not mounted, the tap only closes the menu.
                if(Environment.getExternalStorageState().equals("mounted")) {
                    try {
                        // A path left from an earlier tap is reused, so repeated captures write to
                        // the same file.
                        if((settings.imagePath == null) || (settings.imagePath.equals(""))) {
                            settings.imagePath = StorageUtil.createImageFile();
                        }

                        Uri uri = Uri.fromFile(new File(settings.imagePath));
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent.putExtra("orientation", 0);
                        intent.putExtra("output", uri);
                        settings.startActivityForResult(intent, 6);
                    } catch(ActivityNotFoundException ex) {
                    }
                }
                break;
            }
            case R.id.btn_pick_photo:{
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.PICK");
                intent1.setType("image/*");
                settings.startActivityForResult(intent1, 5);
                break;
            }
        }
    }
}
