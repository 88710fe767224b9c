/*
 * Draws the voice screen's ui.voiceList as rows of name, description and status text, read from
 * the list each time a row is drawn. Each row carries its voiceName in the name view's tag, which
 * the item click listener saves as the chosen voice. The selected item is drawn in blue and the
 * others in black.
 */
package com.caldevo.edrive;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 语音列表
 * 
 *
 */
final class VoiceListAdapter extends BaseAdapter {
	final SayUI ui;
	
	public VoiceListAdapter(SayUI ui, Context context) {
		this.ui = ui;
        this.mInflater = LayoutInflater.from(context);
    }
    
	@Override
	public final int getCount() {
		// A null list counts as empty.
		return ui.voiceList != null ? ui.voiceList.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return ui.voiceList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids move when items are inserted or removed.
		return position;
	}

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        VoiceViewHolder holder;
        // The three views are inflated and cached only for new rows; recycled rows reuse the
        // holder kept in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.voice_list_item, null);
            holder = new VoiceViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.infoView = (TextView) convertView.findViewById(R.id.tv_des);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_lan);
            convertView.setTag(holder);
        } else {
            holder = (VoiceViewHolder) convertView.getTag();
        }
        VoiceItem voiceObj = ui.voiceList.get(position);
        holder.nameView.setText(voiceObj.name);
        holder.infoView.setText(voiceObj.info);
        holder.statusView.setText(voiceObj.status);
        holder.nameView.setTag(voiceObj.voiceName);
        // Both colors are set on every call, because a recycled row may still be blue from a
        // selected item drawn earlier.
        if (voiceObj.selected) {
            holder.nameView.setTextColor(Color.BLUE);
            holder.infoView.setTextColor(Color.BLUE);
            holder.statusView.setTextColor(Color.BLUE);
        } else {
            holder.nameView.setTextColor(Color.BLACK);
            holder.infoView.setTextColor(Color.BLACK);
            holder.statusView.setTextColor(Color.BLACK);
        }
        return convertView;
    }
    
    private LayoutInflater mInflater;
}
