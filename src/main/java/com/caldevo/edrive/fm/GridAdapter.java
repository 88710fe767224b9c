/*
 * Fills the category grid from fmui.items. getView reuses recycled cells through a
 * ContentViewHolder stored as the view tag, sets the name and loads the cover thumbnail with
 * FMUI's image loader.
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
import com.caldevo.edrive.model.SublistResultDetail;

/**
 * Category grid adapter that reads items from FMUI on each call. A null list counts as empty.
 */
final class GridAdapter extends BaseAdapter {

	GridAdapter(FMUI fmui, Context context) {
		this.fmui = fmui;
		this.inflater = LayoutInflater.from(context);
	}

	private LayoutInflater inflater;

	final FMUI fmui;

	@Override
	public final int getCount() {
		// Because items is read on every call, replacing the list and calling notifyDataSetChanged
		// is all a refresh needs.
		return this.fmui.items != null ? this.fmui.items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// There is no null check here. With a null list getCount is 0, so the grid asks for no
		// item.
		return this.fmui.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ContentViewHolder holder;

		if (convertView == null) {
			// Inflated with a null parent, so the layout parameters of the layout's own root are
			// not applied.
			convertView = inflater.inflate(R.layout.inflater_audio_item, null);

			holder = new ContentViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.audio_item_title);
			holder.cover = (ImageView) convertView.findViewById(R.id.audio_item_cover);

			convertView.setTag(holder);
		} else {
			holder = (ContentViewHolder) convertView.getTag();
		}

		SublistResultDetail item = this.fmui.items.get(position);
		holder.title.setText(item.getName());
		f_2.a().a(FMUI.getThumbnailUrl(item.getImg()), holder.cover, this.fmui.imageLoader);

		return convertView;
	}
}
