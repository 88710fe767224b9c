/*
 * Feeds RadioListUI's audioItems into a list, one row per item showing its title and cover. A row
 * view is inflated only when none is passed in for recycling. Its child views are cached in a
 * ViewHolder stored as the view's tag, so later binds skip the lookups. The count and the rows
 * both read the activity's audioItems directly, so the adapter must be notified after that list is
 * replaced.
 */
package com.caldevo.edrive.fm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.edrive.R;
import com.caldevo.edrive.model.AudioResultItem;

final class RadioListAdapter extends BaseAdapter {
	final RadioListUI activity;
	private LayoutInflater inflater;
	
	public RadioListAdapter(RadioListUI activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		// A null list counts as empty, so no rows show before the first response arrives.
		return this.activity.audioItems != null ? this.activity.audioItems.size() : 0;
	}

	public final Object getItem(int index) {
		return this.activity.audioItems.get(index);
	}

	public final long getItemId(int index) {
		return index;
	}

	public final View getView(int index, View view, ViewGroup parent) {
		ViewHolder vh = null;

		if (view == null) {
			view = this.inflater.inflate(R.layout.listitem_radio, null);

			vh = new ViewHolder();
			vh.titleView = (TextView)view.findViewById(R.id.titleTextView);
			vh.coverView = (ImageView)view.findViewById(R.id.coverImageView);
			vh.badgeView = (ImageView)view.findViewById(R.id.badgeImageView);

			view.setTag(vh);

		} else {
			vh = (ViewHolder)view.getTag();
		}

		AudioResultItem item = this.activity.audioItems.get(index);

		vh.titleView.setText(item.getTitle());

		// The cover URL is rewritten by RadioListUI.getThumbnailUrl first, then passed on together
		// with the cover view and the activity's imageLoader field.
		f_2.a().a(RadioListUI.getThumbnailUrl(item.getCover()), vh.coverView, this.activity.imageLoader);

		return view;
	}

	
}
