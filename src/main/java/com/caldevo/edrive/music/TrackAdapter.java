/*
 * Feeds MusicUI's playlist to its ListView, reading the list live from the activity so
 * LoadTracksRunnable's changes appear after notifyDataSetChanged. Each row shows title, artist and
 * formatted duration, plus a playing icon when the player reports play index 2 and its current id
 * equals the row's id.
 */
package com.caldevo.edrive.music;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldevo.edrive.model.PlayerItem;
import com.caldevo.mi.R;

final class TrackAdapter extends BaseAdapter {
	public TrackAdapter(MusicUI activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		// A null playlist counts as empty.
		if (this.activity.playlist != null)
			return this.activity.playlist.size();
		return 0;
	}

	public final Object getItem(int position) {
		return this.activity.playlist.get(position);
	}

	public final long getItemId(int position) {
		// The row position doubles as the id, so ids change when the list is reloaded in another
		// order.
		return position;
	}

	public final View getView(int index, View view, ViewGroup parent) {
		TrackViewHolder holder;
		// Only new rows are inflated and get a TrackViewHolder; recycled views reuse the holder
		// stored in their tag.
		if (view == null) {
			view = this.inflater.inflate(R.layout.track_item, null);
			holder = new TrackViewHolder();
			holder.titleView = ((TextView) view.findViewById(R.id.title));
			holder.artistView = ((TextView) view.findViewById(R.id.artist));
			holder.durationView = ((TextView) view.findViewById(R.id.duration));
			holder.playingIcon = ((ImageView) view.findViewById(R.id.PlayingIcon));
			view.setTag(holder);
		}
		holder = (TrackViewHolder) view.getTag();
		PlayerItem audio = this.activity.playlist.get(index);
		holder.titleView.setText(audio.getTitle());
		holder.artistView.setText(audio.getArtist());
		holder.durationView
				.setText(TimeFormatter.formatDuration(Long.parseLong(audio.getDuration())));
		if (this.activity.player != null)
			try {
				if ((this.activity.player.playIndex() == 2)
						&& (this.activity.player.currentId().equals(audio.getId()))) {
					holder.playingIcon.setVisibility(View.VISIBLE);
				} else
					holder.playingIcon.setVisibility(View.GONE);
			} catch (RemoteException e) {
				e.printStackTrace();
				holder.playingIcon.setVisibility(View.GONE);
			}
		return view;
	}

	private LayoutInflater inflater;

	final MusicUI activity;
}
