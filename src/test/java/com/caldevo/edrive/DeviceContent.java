/*
 * Serves queries from static in-memory rows keyed by the URI's full string, under every authority
 * that install() registers. Tests call install() first, which clears rows left by earlier tests,
 * and then add() rows. query() filters rows by the single LIKE form it accepts and copies the
 * requested columns into a MatrixCursor. Writes through the provider always throw.
 */
package com.caldevo.edrive;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device's contacts and songs for tests: rows kept per content URI, answered for a projection
 * and a selection of the form "column like ?" (the argument's '%' ends match anywhere).
 */
public class DeviceContent extends ContentProvider {
	/**
	 * Static, so rows added before any provider instance exists are seen by all of them. The key
	 * is the exact URI string, so a differently written URI finds nothing.
	 */
	private static final Map<String, List<Map<String, String>>> rows = new HashMap<>();
	/**
	 * Must match the whole trimmed selection; group 1 is the column name.
	 */
	private static final Pattern LIKE = Pattern.compile("(\\w+) like \\?");

	/** Empties the tables and installs the contacts and media providers. */
	public static void install() {
		rows.clear();
		Robolectric.setupContentProvider(DeviceContent.class, "com.android.contacts");
		Robolectric.setupContentProvider(DeviceContent.class, "media");
	}

	/** Adds a row of column, value pairs under uri. */
	public static void add(Uri uri, String... pairs) {
		Map<String, String> row = new HashMap<>();
		// Arguments alternate column and value; an odd count throws ArrayIndexOutOfBoundsException
		// on the last key.
		for (int i = 0; i < pairs.length; i += 2) {
			row.put(pairs[i], pairs[i + 1]);
		}
		rows.computeIfAbsent(uri.toString(), k -> new ArrayList<>()).add(row);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		// A null selection returns every row; any other form throws instead of being ignored.
		Matcher like = selection == null ? null : LIKE.matcher(selection.trim());
		if (like != null && !like.matches()) {
			throw new IllegalArgumentException("unexpected selection " + selection);
		}
		for (Map<String, String> row : rows.getOrDefault(uri.toString(), new ArrayList<>())) {
			if (like != null) {
				String value = row.get(like.group(1));
				// Only the '%' signs are removed, so "%张%" becomes a substring test for 张. A row
				// without the column never matches.
				if (value == null || !value.contains(selectionArgs[0].replace("%", ""))) {
					continue;
				}
			}
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				// Columns a row lacks come back as null cells.
				values[i] = row.get(projection[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
