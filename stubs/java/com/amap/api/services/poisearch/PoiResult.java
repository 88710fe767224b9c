// Plain stand-in for the AMap search SDK's place search result (com.amap.api.services.poisearch.PoiResult): the
// query it answers, the number of pages, the places of the asked page and, when the city had none, the other
// cities that have matches.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
	private final PoiSearch.Query query;
	private final int pageCount;
	private final ArrayList<PoiItem> pois;
	private final List<SuggestionCity> suggestionCities;

	PoiResult(PoiSearch.Query query, int pageCount, List<PoiItem> pois, List<SuggestionCity> suggestionCities) {
		this.query = query;
		this.pageCount = pageCount;
		this.pois = new ArrayList<PoiItem>(pois);
		this.suggestionCities = suggestionCities;
	}

	public PoiSearch.Query getQuery() {
		return query;
	}

	public int getPageCount() {
		return pageCount;
	}

	public ArrayList<PoiItem> getPois() {
		return pois;
	}

	public List<SuggestionCity> getSearchSuggestionCitys() {
		return suggestionCities;
	}
}
