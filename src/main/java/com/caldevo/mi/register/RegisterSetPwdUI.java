/*
 * Final registration step: collects a nickname, a password, an optional car and an optional
 * avatar, then posts them. The avatar path is created in onCreate and shared by several flows in
 * onActivityResult: a picked image (request 5) or one already written to avatarPath (request 6) is
 * sent to CropActivity as request 7, whose bytes are saved back to avatarPath and shown. Request
 * 202 brings the car brand and series. register reads all these fields when called with this
 * activity and attaches the avatar only if the file at avatarPath exists.
 */
package com.caldevo.mi.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.ActionPopupWindow;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.StorageUtil;
import com.galnevo.crop.CropActivity;
import com.galnevo.myview.ValidEditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RegisterSetPwdUI extends Activity {

    /**
     * Set from a request 202 result; null until then.
     */
    String carBrand;
    String carSeries;

    ValidEditText nicknameInput;
    ValidEditText passwordInput;
    private ValidEditText carInput;
    ImageView avatar;

    /**
     * Built in onCreate with pickerListener as its click handler.
     */
    ActionPopupWindow imagePicker;

    private View.OnClickListener pickerListener = new PhotoChooserClickListener(this);

    ProgressDialog progressDialog;

    /**
     * Starts empty and is replaced in onCreate by StorageUtil.createImageFile; it is cleared again
     * if saving the crop fails, which keeps the avatar out of register.
     */
    String avatarPath = "";

    // Sends the registration request once nickname and password are valid
    static void register(RegisterSetPwdUI ui) {
        // && stops at the first failed check, so the password is validated only after the nickname
        // passes.
        if (ui.nicknameInput.validate() && ui.passwordInput.validate()) {
            com.b.a.a.s params = new com.b.a.a.s();
            params.a("command", "mobile_reg");
            params.a("nickname", ui.nicknameInput.getText().toString());
            // The mobile entry is added only when the activity was started with a phonenumber
            // extra.
            if (ui.getIntent().getStringExtra("phonenumber") != null) {
                params.a("mobile", ui.getIntent().getStringExtra("phonenumber"));
            }
            params.a("password", ui.passwordInput.getText().toString());
            params.a("device_type", "2");
            params.a("token", "0000000000000000000_0000000000000000000");
            // carBrand and carSeries are passed as they are, null when no car was picked.
            params.a("car_brand", ui.carBrand);
            params.a("car_series", ui.carSeries);
            // An avatar goes along once a photo has been written to avatarPath, so the form is
            // posted.
            if (!TextUtils.isEmpty(ui.avatarPath) && new File(ui.avatarPath).exists()) {
                try {
                    params.a("filename", new File(ui.avatarPath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            NetworkClient.post(ui, "", params, new RegisterResultCallback(ui));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 202) {
            if (resultCode == Activity.RESULT_OK) {
                // Both extras must be present; the field then shows them joined with no separator,
                // so brand "Brand" and series "S1" display as "BrandS1".
                if (data.getStringExtra("car_brand") != null
                        && data.getStringExtra("car_series") != null) {
                    carInput.setText(data.getStringExtra("car_brand")
                            + data.getStringExtra("car_series"));
                    carBrand = data.getStringExtra("car_brand");
                    carSeries = data.getStringExtra("car_series");
                }
            }
        } else if (requestCode == 7) {
            // 7 is the crop result: the cropped image arrives as bytes in the "bitmap" extra,
            // overwrites avatarPath as a JPEG at quality 100 and is shown.
            if (resultCode == Activity.RESULT_OK) {
                // decodeByteArray yields null for bytes it cannot decode, in which case nothing is
                // written or shown.
                byte[] bis = data.getByteArrayExtra("bitmap");
                Bitmap photo = BitmapFactory.decodeByteArray(bis, 0, bis.length);

                if (photo != null) {
                    FileOutputStream b;
                    try {
                        // register later uploads whatever is written here, since it sends the file
                        // at avatarPath.
                        b = new FileOutputStream(avatarPath);
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, b);
                        b.flush();
                        b.close();
                        avatar.setImageBitmap(photo);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        avatarPath = "";
                    } catch (IOException e) {
                        e.printStackTrace();
                        avatarPath = "";
                    }
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                String authority = uri.getAuthority();
                // A Uri with no authority, such as a file Uri, gives its path directly; otherwise
                // the MediaStore DATA column is queried for the path.
                if (TextUtils.isEmpty(authority)) {
                    Intent intentCrop = new Intent(RegisterSetPwdUI.this, CropActivity.class);
                    intentCrop.putExtra("filepath", uri.getPath());
                    startActivityForResult(intentCrop, 7);
                } else {
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    if (cursor == null) {
                        Toast.makeText(RegisterSetPwdUI.this, "图片没找到",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        String filepath = null;
                        try {
                            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            // index is -1 when the provider lacks the DATA column, and moveToFirst
                            // fails on an empty result; either way filepath stays null and a toast
                            // is shown.
                            if (index >= 0 && cursor.moveToFirst()) {
                                filepath = cursor.getString(index);
                            }
                        } finally {
                            // The cursor is closed in finally so that a failing read still
                            // releases it.
                            cursor.close();
                        }

                        if (filepath == null) {
                            Toast.makeText(RegisterSetPwdUI.this, "图片没找到",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intentCrop = new Intent(RegisterSetPwdUI.this, CropActivity.class);
                            intentCrop.putExtra("filepath", filepath);
                            startActivityForResult(intentCrop, 7);
                        }
                    }
                }
            }
        } else if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                // Request 6 expects the image already written to avatarPath; if no file is there,
                // nothing happens.
                File file = new File(avatarPath);
                if (file.exists()) {
                    Intent intentCrop = new Intent(RegisterSetPwdUI.this, CropActivity.class);
                    intentCrop.putExtra("filepath", avatarPath);
                    startActivityForResult(intentCrop, 7);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_register_setpw);
        ((TextView) findViewById(R.id.v_title)).setText(this.getTitle());
        findViewById(R.id.v_backbutton).setOnClickListener(
                new FinishClickListener(this));

        imagePicker = new ActionPopupWindow(this, pickerListener);
        // Set before any picker or crop result can arrive, since requests 6 and 7 read and write
        // this path.
        avatarPath = StorageUtil.createImageFile();

        progressDialog = DialogHelper.createProgressDialog(this, "正在注册");

        nicknameInput = (ValidEditText) findViewById(R.id.register_setpw_nickname_input);
        passwordInput = (ValidEditText) findViewById(R.id.register_setpw_pw_input);
        carInput = (ValidEditText) findViewById(R.id.register_car_select);
        carInput.setOnClickListener(new CarSelectClickListener(this));

        avatar = (ImageView) findViewById(R.id.register_set_avaar);
        avatar.setOnClickListener(new PopupClickListener(this));

        findViewById(R.id.register_sure).setOnClickListener(
                new RegisterClickListener(this));

        ((CheckBox) findViewById(R.id.register_setpw_pw_check))
                .setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    }

    @Override
    protected void onDestroy() {
        NetworkClient.cancelAll(this);
        super.onDestroy();
    }
}
