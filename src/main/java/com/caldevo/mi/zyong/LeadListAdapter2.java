/*
 * Feeds LeadManUI's list with one row per lead entry, showing the secretary's nickname and avatar.
 * Rows are recycled: a row is inflated only when no convertView is offered, and its ViewHolder2 is
 * stored as the view's tag so later calls skip the findViewById lookups. The adapter holds the
 * caller's list itself rather than a copy.
 */
package com.caldevo.mi.zyong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.model.LeadListMode;
import com.makeramen.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

final class LeadListAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;
	
	List<LeadListMode> items = new ArrayList<LeadListMode>();
	
	final LeadManUI owner;

	public LeadListAdapter2(LeadManUI leadManUI, Context context, List itemList) {
		super();
		this.owner = leadManUI;
		this.inflater = LayoutInflater.from(context);
		this.items = itemList;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return items != null ? items.size() : 0;
	}
	
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions serve as ids, so an id follows the row position, not the entry.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lead_item_layout, null);
			
			holder = new ViewHolder2(owner);

			holder.nicknameView = (TextView) convertView.findViewById(R.id.xmzs_nk);
			holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.xm_coverlist_img);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		
		holder.nicknameView.setText(items.get(position).getSecretary_info().getNickname());
		// Avatars load with the owner's image options and without progress listeners.
		f_2.a().a(items.get(position).getSecretary_info().getAvatar(), holder.avatarView, owner.imageOptions, null, null);
		
		return convertView;
	}
	
}
