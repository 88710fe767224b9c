// Plain stand-in for the AMap search SDK's place search (com.amap.api.services.poisearch.PoiSearch): searchPOIAsyn()
// looks the query's keyword up in the stand-in's place list (PlaceTable: name, type or address containing it,
// limited to the query's city and category when given), cuts out the query's page (numbered from 0) and hands
// the PoiResult to the listener on the main thread with result code 0. When the city has no match, the result
// lists the other cities that have (suggestion cities).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {
	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	/** A search: keyword, category ("" for any) and city ("" for all), with paging. */
	public static class Query {
		private final String queryString;
		private final String category;
		private final String city;
		private int pageSize = 20;
		private int pageNum = 0;

		public Query(String queryString, String category, String city) {
			this.queryString = queryString == null ? "" : queryString;
			this.category = category == null ? "" : category;
			this.city = city == null ? "" : city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public String getQueryString() {
			return queryString;
		}

		public String getCategory() {
			return category;
		}

		public String getCity() {
			return city;
		}

		public int getPageSize() {
			return pageSize;
		}

		public int getPageNum() {
			return pageNum;
		}

		Query copy() {
			Query q = new Query(queryString, category, city);
			q.pageSize = pageSize;
			q.pageNum = pageNum;
			return q;
		}

		/** Equal when keyword, category, city, page size and page number are the same. */
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof Query)) {
				return false;
			}
			Query q = (Query) o;
			return queryString.equals(q.queryString) && category.equals(q.category) && city.equals(q.city)
					&& pageSize == q.pageSize && pageNum == q.pageNum;
		}

		@Override
		public int hashCode() {
			return ((queryString.hashCode() * 31 + category.hashCode()) * 31 + city.hashCode()) * 31
					+ pageSize * 1000 + pageNum;
		}
	}

	private final Context context;
	private Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.context = context;
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	/** Searches the query as it stands now; the result holds a copy of it. */
	public void searchPOIAsyn() {
		final OnPoiSearchListener target = listener;
		// The search runs at once on the calling thread against the local place list, and the
		// context is never used; the library's PoiSearch sends the query to the AMap service over
		// the network and answers later.
		final PoiResult result = search(query.copy());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onPoiSearched(result, 0);
				}
			}
		});
	}

	static PoiResult search(Query q) {
		List<PlaceTable.Place> found = PlaceTable.search(q.getQueryString(), q.getCategory(), q.getCity());
		int size = q.getPageSize() > 0 ? q.getPageSize() : 20;
		int pageCount = (found.size() + size - 1) / size;
		List<PoiItem> page = new ArrayList<PoiItem>();
		for (int i = q.getPageNum() * size; i >= 0 && i < found.size() && i < (q.getPageNum() + 1) * size; i++) {
			page.add(found.get(i).toPoiItem());
		}
		List<SuggestionCity> suggestions = new ArrayList<SuggestionCity>();
		if (found.isEmpty() && q.getCity().length() > 0) {
			Map<PlaceTable.City, Integer> counts = new LinkedHashMap<PlaceTable.City, Integer>();
			for (PlaceTable.Place p : PlaceTable.search(q.getQueryString(), q.getCategory(), "")) {
				Integer n = counts.get(p.city);
				counts.put(p.city, n == null ? 1 : n + 1);
			}
			for (Map.Entry<PlaceTable.City, Integer> e : counts.entrySet()) {
				suggestions.add(new SuggestionCity(e.getKey().name, e.getKey().cityCode, e.getKey().adCode, e.getValue()));
			}
		}
		return new PoiResult(q, pageCount, page, suggestions);
	}
}
