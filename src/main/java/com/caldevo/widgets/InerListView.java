/*
 * A ListView that measures its height under a very large AT_MOST bound, so it reports the total
 * height of its rows.
 */
package com.caldevo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class InerListView extends ListView {

	public InerListView(Context context) {
		super(context);
	}

	public InerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InerListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure with the largest AT_MOST height so all rows are shown
		int expandSpec = View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
