/*
 * List adapter that shows each secretary from the given list as a nickname and an avatar in a
 * list_mi_head_imageview row. getView reuses rows through a ViewHolder kept as the view's tag and
 * loads the avatar into the holder's image view. It also gives each avatar a
 * SecretarySelectListener for that position. A null list counts as zero rows.
 */
package com.caldevo.mi.zyong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.model.XiaoMiMode;

import java.util.ArrayList;
import java.util.List;

final class SecretaryAdapter extends BaseAdapter {

	final MIDJUI owner;
	
	private LayoutInflater inflater;
	/**
	 * The constructor replaces this initial list with its argument, kept by reference, so later
	 * changes to the caller's list show here.
	 */
	List<XiaoMiMode> secretaries = new ArrayList<XiaoMiMode>();

	public SecretaryAdapter(MIDJUI miui, Context context, List list) {
		owner = miui;
		inflater = LayoutInflater.from(context);
		secretaries = list;
	}

	public final int getCount() {
		return secretaries != null ? secretaries.size() : 0;
	}

	public final Object getItem(int index) {
		return secretaries.get(index);
	}

	public final long getItemId(int position) {
		// Row ids are the positions themselves.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View v = convertView;
		// A row is inflated only when there is no recycled view; a recycled row already carries
		// its holder as the tag.
		if (v == null) {
			v = inflater.inflate(R.layout.list_mi_head_imageview, null);
			holder = new ViewHolder(owner);
			holder.nameView = (TextView) v.findViewById(R.id.txtUserInfo);
			holder.avatarView = (ImageView) v.findViewById(R.id.headImg);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		holder.nameView.setText(secretaries.get(position).getNickname());

		f_2.a().a(secretaries.get(position).getAvatar(), holder.avatarView);

		// A new listener is attached on every bind, so a recycled row's avatar reports its current
		// position.
		holder.avatarView.setOnClickListener(new SecretarySelectListener(this, position));

		return v;
	}

}
