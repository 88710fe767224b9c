/*
 * Supplies the search result grid from SearchUI.results, which it reads afresh on each call so
 * that SearchResponseHandler can swap or extend the list. Cells are inflated once and reused
 * through a SearchViewHolder. Each title view carries its ContentListResultItem in its tag.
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
import com.caldevo.edrive.model.ContentListResultItem;

final class SearchAdapter extends BaseAdapter
{
	public SearchAdapter(SearchUI searchUI, Context context)
	{
		this.searchUI = searchUI;
		this.inflater = LayoutInflater.from(context);
	}
	
	private LayoutInflater inflater;
	
	final SearchUI searchUI;
	
	@Override
	public final int getCount()
	{
		// A null results counts as zero cells.
		return this.searchUI.results != null ? this.searchUI.results.size() : 0;
	}

	@Override
	public final Object getItem(int position)
	{
		return this.searchUI.results.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		SearchViewHolder holder;
		
		// Holder lookups run only for freshly inflated cells; recycled cells get the holder back
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inflater_audio_item, null);
			
			holder = new SearchViewHolder();
			holder.title = (TextView)convertView.findViewById(R.id.audio_item_title);
			holder.cover = (ImageView)convertView.findViewById(R.id.audio_item_cover);
			
			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder)convertView.getTag();
		}
		
		ContentListResultItem item = this.searchUI.results.get(position);
		holder.title.setText(item.getName());
		// The thumbnail URL from SearchUI.getThumbnailUrl goes to f_2.a().a with the cover view
		// and SearchUI.displayOptions.
		f_2.a().a(SearchUI.getThumbnailUrl(item.getImg()), holder.cover, this.searchUI.displayOptions);
		// The result item is stored on the title view so that a click handler can read it without
		// the position.
		holder.title.setTag(item);
		
		return convertView;
	}
}
