/*
 * Toggles one grid row's selection when its avatar is tapped. It flips the shared selectedStates
 * entry between "0" and "1", swaps the avatar background to match, and tells the adapter's
 * CallToUI "add" or "delete". SecretaryListAdapter.getView builds a new one on every bind, handing
 * it the row's position and cached holder.
 */
package com.caldevo.mi.zyong.adapter;

import android.view.View;

import com.caldevo.mi.R;

final class ItemClickListener implements View.OnClickListener {
       
    private final int position;
    private final ViewHolder holder;
    final SecretaryListAdapter adapter;
    ItemClickListener(SecretaryListAdapter adapter,int position, ViewHolder holder) {
    	this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

          // Only the exact value "0" counts as unselected; any other stored value takes the else
          // branch and is reset to "0".
          if(adapter.selectedStates.get(position).equals("0"))
          {
        	   holder.avatarView.setBackgroundResource(R.drawable.headitem_select);
        	   adapter.selectedStates.put(position, "1");
        	   adapter.callToUI.updateNotifyCount("add");
          }else
          {
        	   holder.avatarView.setBackgroundResource(R.drawable.headitem_default);
        	   adapter.selectedStates.put(position, "0");
        	   adapter.callToUI.updateNotifyCount("delete");
          }
    }

}
