/*
 * Supplies the category grid from ContentListUI.contentItems, which it reads afresh on each call
 * so the response handler can swap or extend the list. Row views are inflated once, reused through
 * a ContentViewHolder, and given square covers sized so that three fit across the screen. Each
 * row's title view carries its ContentListResultItem in its tag, and ContentListItemClickListener
 * reads it from there.
 */
package com.caldevo.edrive.fm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.edrive.R;
import com.caldevo.edrive.model.ContentListResultItem;

final class ContentListAdapter extends BaseAdapter {

	public ContentListAdapter(ContentListUI contentListUI, Context context) {
		this.contentListUI = contentListUI;
		this.inflater = LayoutInflater.from(context);
	}

	private LayoutInflater inflater;

	final ContentListUI contentListUI;

	@Override
	public final int getCount() {
		// A null contentItems counts as zero rows.
		return this.contentListUI.contentItems != null ? this.contentListUI.contentItems.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return this.contentListUI.contentItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ContentViewHolder holder;

		// Sizing happens only for freshly inflated views; recycled views keep the size they were
		// given then.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inflater_audio_item, null);

			holder = new ContentViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.audio_item_title);
			holder.cover = (ImageView) convertView.findViewById(R.id.audio_item_cover);

			// Two margins of 40 are taken from the width and the rest split three ways: a width of
			// 1080 gives (1080 - 80) / 3 = 333, with the remainder dropped.
			int itemWidth = (this.contentListUI.screenWidth - 40 * 2) / 3;

			// The cast requires the cover's parent in the layout to be a LinearLayout, otherwise a
			// ClassCastException is thrown; width and height are set equal, so the cover is
			// square.
			LinearLayout.LayoutParams coverLayoutParams = (LinearLayout.LayoutParams) holder.cover.getLayoutParams();
			coverLayoutParams.width = itemWidth;
			coverLayoutParams.height = itemWidth;
			holder.cover.setLayoutParams(coverLayoutParams);

			convertView.setTag(holder);
		} else {
			holder = (ContentViewHolder) convertView.getTag();
		}

		ContentListResultItem item = (ContentListResultItem) this.contentListUI.contentItems.get(position);
		holder.title.setText(item.getName());
		f_2.a().a(ContentListUI.getThumbnailUrl(item.getImg()), holder.cover, this.contentListUI.imageLoader);
		// The item is kept on the title view so the click listener can recover it from the tapped
		// view alone.
		holder.title.setTag(item);

		return convertView;
	}

}
