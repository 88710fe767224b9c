/*
 * Turns input-tip search results into a list of names and installs it as the search box's
 * suggestion adapter.
 */
package com.caldevo.edrive.nav;

import android.widget.ArrayAdapter;

import com.amap.api.services.help.Inputtips.InputtipsListener;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

final class InputTipsListener implements InputtipsListener {
    final AddMapAddressUI activity;
    
    InputTipsListener(AddMapAddressUI activity)
    {
    	this.activity = activity;
    }
    
	@Override
	public void onGetInputtips(List<Tip> tipList, int rCode) {
		// Only result code 0 updates the suggestions; any other code leaves the previous adapter
		// in place.
		if (rCode == 0) {
			List<String> listString = new ArrayList<String>();
			for (int i = 0; i < tipList.size(); i++) {
				listString.add(tipList.get(i).getName());
			}
			// Each tip contributes its name, in order, shown with the route_inputs layout.
			ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
					activity.getApplicationContext(),
					R.layout.route_inputs, listString);
			activity.searchInput.setAdapter(aAdapter);
			aAdapter.notifyDataSetChanged();
		}
	}
}
