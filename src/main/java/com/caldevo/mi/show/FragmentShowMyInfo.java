/*
 * Profile form fragment with a nickname field, avatar picker, gender radio group and save button.
 * onAttach requires the host activity to implement SelectionCallback and keeps it in
 * completeListener. onActivityCreated builds the picker popup, reserves a camera file path and
 * creates a progress dialog. It then wires the listeners and at once sends "give_mimoney", handled
 * by GiveMoneyCallback. onActivityResult handles request 5 by resolving the returned URI and
 * request 6 by using the reserved camera path; both set photoPath and preview the avatar.
 */
package com.caldevo.mi.show;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.b.a.a.s;
import com.caldevo.mi.R;
import com.caldevo.mi.util.DialogHelper;
import com.caldevo.mi.util.ActionPopupWindow;
import com.caldevo.mi.util.NetworkClient;
import com.caldevo.mi.util.StorageUtil;
import com.caldevo.mi.util.UserDataStore;
import com.galnevo.myview.ValidEditText;

public class FragmentShowMyInfo extends Fragment {
	
	ValidEditText inputField;
	ImageView avatarView;
	private Button saveButton;
	private RadioGroup genderGroup;
	RadioButton maleRadio, femaleRadio;
	ProgressDialog progressDialog;
	ActionPopupWindow pickerDialog;
	SelectionCallback completeListener;

	/**
	 * selectedGender starts at 0, and photoPath stays empty until a pick succeeds.
	 */
	int selectedGender = 0;
	String photoPath = "", cameraPhotoPath = "";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		pickerDialog = new ActionPopupWindow(getActivity(), clickListener);
		// Reserved once per onActivityCreated; request 6 assumes the captured photo was written to
		// this path.
		cameraPhotoPath = StorageUtil.createImageFile();
		progressDialog = DialogHelper.createProgressDialog(getActivity(), "正在赠送蜜币...");
		
		avatarView.setOnClickListener(new AvatarClickListener(this));
		genderGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
		saveButton.setOnClickListener(new SubmitClickListener(this));
		
		final s params = new s();
		params.a("command", "give_mimoney");
		params.a("sessionkey", UserDataStore.getString2(getActivity(), "sessionKey"));
		params.a("member_id", UserDataStore.getString2(getActivity(), "member_id"));
		NetworkClient.getMobile(getActivity(), "", params, new GiveMoneyCallback(this));
	}
	
	/**
	 * A field initializer, so it exists before onActivityCreated passes it to ActionPopupWindow.
	 */
	final private View.OnClickListener clickListener = new MyInfoClickListener(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 5 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				final Uri uri = data.getData();
		        if (!TextUtils.isEmpty(uri.getAuthority())) {
		            Cursor cursor = getActivity().getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		            if (null == cursor) {
		                Toast.makeText(getActivity(), "图片没找到", Toast.LENGTH_SHORT).show();
		                return;
		            }
		            // No rows, or a provider without a DATA column, closes the cursor and shows
		            // the not-found toast.
		            if (!cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
		                cursor.close();
		                Toast.makeText(getActivity(), "图片没找到", Toast.LENGTH_SHORT).show();
		                return;
		            }
		            photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
		            cursor.close();
		        } else {
		        	photoPath = uri.getPath();
		        }
		        
		        try {
					// A failed preview is swallowed, but photoPath keeps the new value anyway.
					avatarView.setImageURI(Uri.parse(photoPath));
				} catch (RuntimeException e) {}
			}
		} else if(requestCode == 6 && resultCode == Activity.RESULT_OK) {
			photoPath = cameraPhotoPath;
			try {
				avatarView.setImageURI(Uri.parse(photoPath));
			} catch (RuntimeException e) {}
		}
		// Every result, handled or not, is passed on to super.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Fails fast at attach time if the host lacks the callback, instead of failing later
			// on first use.
			completeListener = (SelectionCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnMyInfoCompleteListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs before onActivityCreated, which relies on these views being assigned.
		View v = inflater.inflate(R.layout.fragment_show_myinfo, container, false);
		inputField = (ValidEditText) v.findViewById(R.id.nicknameField);
		avatarView = (ImageView) v.findViewById(R.id.avatarView);
		saveButton = (Button) v.findViewById(R.id.saveBtn);
		genderGroup = (RadioGroup) v.findViewById(R.id.radioSex);
		maleRadio = (RadioButton) v.findViewById(R.id.maleRadio);
		femaleRadio = (RadioButton) v.findViewById(R.id.femaleRadio);
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
