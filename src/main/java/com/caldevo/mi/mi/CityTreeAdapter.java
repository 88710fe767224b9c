/*
 * Shows provinces as groups and their cities as children in an expandable list. The group cursor
 * comes from CityLoadTask; for each group, getChildrenCursor queries the same table by that row's
 * province. bindChildView puts the city name in the row and four more columns with the code into
 * the view's tag, which CitySelectChildClickListener reads on a tap. Group and child rows both use
 * the platform's one-line expandable list item layout.
 */
package com.caldevo.mi.mi;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorTreeAdapter;
import android.widget.TextView;

final class CityTreeAdapter extends CursorTreeAdapter {

	final CitySelectUI activity;
	private LayoutInflater inflater;

	public CityTreeAdapter(CitySelectUI activity, Cursor cursor,
			Context context) {
		super(cursor, context);

		this.activity = activity;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	protected void bindChildView(View view, Context context, Cursor cursor,
			boolean isExpanded) {

		((TextView) view).setText(cursor.getString(cursor
				.getColumnIndex("city_name")));
		// Tag format is city_code,engine,engineno,classa,classno; a null column is joined as the
		// text null, since Java string concatenation turns null into that word.
		view.setTag(cursor.getString(cursor.getColumnIndex("city_code"))
				+ ","
				+ cursor.getString(cursor.getColumnIndex("engine"))
				+ ","
				+ cursor.getString(cursor.getColumnIndex("engineno"))
				+ ","
				+ cursor.getString(cursor.getColumnIndex("classa"))
				+ ","
				+ cursor.getString(cursor.getColumnIndex("classno")));
	}

	@Override
	protected void bindGroupView(View view, Context context, Cursor cursor,
			boolean isExpanded) {

		((TextView) view).setText(cursor.getString(cursor
				.getColumnIndex("province")));
	}

	@Override
	protected Cursor getChildrenCursor(Cursor cursor) {

		// Uses CitySelectUI.dbHelper, which CityLoadTask has already copied and opened before this
		// adapter is created.
		return activity.dbHelper
				.getReadableDatabase()
				.rawQuery(
						"select * from illegal_citys where province=?"
								+ " order by city_code",
						new String[] { cursor.getString(cursor
								.getColumnIndex("province")) });
	}

	@Override
	protected View newChildView(Context context, Cursor cursor,
			boolean isExpanded, ViewGroup parent) {

		// The root of simple_expandable_list_item_1 is a TextView, which is why both bind methods
		// can cast the view.
		final TextView view = (TextView) inflater.inflate(
				android.R.layout.simple_expandable_list_item_1, parent, false);
		return view;
	}

	@Override
	protected View newGroupView(Context context, Cursor cursor,
			boolean isExpanded, ViewGroup parent) {
		final TextView view = (TextView) inflater.inflate(
				android.R.layout.simple_expandable_list_item_1, parent, false);
		return view;
	}
}
