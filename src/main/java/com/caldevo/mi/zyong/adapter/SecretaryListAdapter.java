/*
 * Feeds a grid of secretary entries from a LeadListMode list, showing each nickname and avatar and
 * marking selected rows by the avatar's background. Selection lives in the static selectedStates
 * map keyed by row position. The constructor seeds that map with "0" for every index, and
 * ItemClickListener flips entries on tap. getView reads the map on every bind, so recycled cells
 * show the state of the row they now hold.
 */
package com.caldevo.mi.zyong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.c.a.b.f_2;
import com.caldevo.mi.R;
import com.caldevo.model.LeadListMode;
import com.caldevo.voip.CallToUI;
import com.makeramen.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SecretaryListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private  Context context ;

    // position -> "1" when selected, "0" otherwise
    public static Map<Integer, String> selectedStates = new HashMap<Integer,String>();
    List<LeadListMode> leadList = new ArrayList<LeadListMode>();

    CallToUI callToUI;
    public SecretaryListAdapter(CallToUI callToUI,Context context, List<LeadListMode> leadList) {
    	this.callToUI = callToUI;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.leadList = leadList;
        // Each position must have a value before the first getView, because getView and the click
        // handler both call equals on what they look up.
        for(int i = 0; i < leadList.size(); i++)
        {
           selectedStates.put(i, "0");
        }
    }

    @Override
    public int getCount() {
    	// A null list reports zero rows.
    	if(leadList != null)
             return leadList.size();
    	return 0;
    }

    @Override
    public Object getItem(int position) {
    	return leadList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Only a fresh view is inflated and given a holder with its two child views; a recycled
        // view already carries its holder as the tag.
        if (convertView == null) {
        	
            convertView = inflater.inflate(R.layout.demo_circle_grid_item, null);
            holder = new ViewHolder(this);
            holder.nicknameView = (TextView)convertView.findViewById(R.id.text);
            holder.avatarView = (RoundedImageView)convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.nicknameView.setText(leadList.get(position).getSecretary_info().getNickname());

          // display the image

        f_2.a().a(leadList.get(position).getSecretary_info().getAvatar(), holder.avatarView, null,null, null);

        // Set on every bind, because a recycled cell may still show the previous row's background;
        // for example, a cell last used for a selected row 0 and now bound to unselected row 5
        // goes back to headitem_default.
        if(selectedStates.get(position).equals("1"))
        {
             holder.avatarView.setBackgroundResource(R.drawable.headitem_select);
        }else
        {
        	 holder.avatarView.setBackgroundResource(R.drawable.headitem_default);
        }


        // Replaced on each bind so the listener holds this row's position, not the position the
        // recycled cell had before.
        holder.avatarView.setOnClickListener(new ItemClickListener(this,position,holder));
        
        return convertView;
    }
}
