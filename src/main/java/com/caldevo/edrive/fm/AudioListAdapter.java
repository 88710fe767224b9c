/*
 * Supplies the rows of the audio list from the owning AudioListUI's audioItems list, which it
 * reads afresh on every call. Because of that, the response handler can replace or extend that
 * list and then needs only notifyDataSetChanged. Each row view is inflated once and then reused,
 * with its child views cached in an AudioViewHolder kept in the view's tag.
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

final class AudioListAdapter extends BaseAdapter {

	public AudioListAdapter(AudioListUI audioListUI, Context context) {
		this.audioListUI = audioListUI;
		this.inflater = LayoutInflater.from(context);
	}

	private LayoutInflater inflater;

	final AudioListUI audioListUI;

	@Override
	public final int getCount() {
		// A null audioItems, as before any response has been stored, counts as zero rows.
		return this.audioListUI.audioItems != null ? this.audioListUI.audioItems.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return this.audioListUI.audioItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AudioViewHolder holder;

		// The holder is built only when a fresh row is inflated; recycled rows get it back from
		// the tag, so findViewById runs once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inflater_audio_list_item, null);

			holder = new AudioViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.audio_list_item_title);
			holder.cover = (ImageView) convertView.findViewById(R.id.audio_list_item_cover);
			holder.badge = (ImageView) convertView.findViewById(R.id.audio_list_item_badge);

			convertView.setTag(holder);
		} else {
			holder = (AudioViewHolder) convertView.getTag();
		}

		AudioResultItem item = this.audioListUI.audioItems.get(position);
		holder.title.setText(item.getTitle());
		// The cover string goes through AudioListUI.getThumbnailUrl and is passed, with the cover
		// view and the activity's imageLoader, to f_2.a().a.
		f_2.a().a(AudioListUI.getThumbnailUrl(item.getCover()), holder.cover, this.audioListUI.imageLoader);

		return convertView;
	}
}
