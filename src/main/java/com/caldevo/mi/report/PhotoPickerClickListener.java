package com.caldevo.mi.report;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.caldevo.mi.R;
import com.caldevo.mi.util.StorageUtil;

import java.io.File;

final class PhotoPickerClickListener implements View.OnClickListener {

    PhotoPickerClickListener(FragmentReport report) {
        this.report = report;
    }

    public final void onClick(View view) {
        report.avatarPopup.dismiss();
        switch (view.getId()) {
        case R.id.btn_take_photo:
            if (Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED)) {
                try {
                    // The path is created here if it is still empty, so the camera always has a
                    // target file. Request 6 reads that same file back.
                    if (report.photoPath == null
                            || report.photoPath.equals("")) {
                        report.photoPath = StorageUtil.createImageFile();
                    }
                    Uri uri = Uri.fromFile(new File(report.photoPath));

                    Intent intent = new Intent(
                            "android.media.action.IMAGE_CAPTURE");
                    intent.putExtra("orientation", 0);
                    // "output" is the EXTRA_OUTPUT key, so the camera writes the full-size image
                    // to the file instead of returning a thumbnail.
                    intent.putExtra("output", uri);

                    report.startActivityForResult(intent,
                            6);
                } catch (ActivityNotFoundException ex) {

                }
            }
            break;
        case R.id.btn_pick_photo:
            Intent photoPickerIntent = new Intent();
            photoPickerIntent.setAction("android.intent.action.PICK");
            photoPickerIntent.setType("image/*");

            report.startActivityForResult(photoPickerIntent,
                    5);
            break;
        }
    }

    private final FragmentReport report;
}
