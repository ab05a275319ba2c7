/*
 * Turns a suggestion search result into one display line per suggestion and hands them to the
 * fragment's adapter and address list, both of which the fragment must have created before a
 * result arrives.
 */
package com.garravik.photographer.fragment;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.ArrayList;
import java.util.List;

class SuggestionResultHandler implements OnGetSuggestionResultListener {
	final HomeTakeFragment fragment;

	SuggestionResultHandler(HomeTakeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult result) {
		// A null result or suggestion list leaves the previous items on screen.
		if (result == null || result.getAllSuggestions() == null) {
			return;
		}
		List<String> items = new ArrayList<String>();
		for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
			// Two spaces separate key, city and district in each line.
			items.add(info.key + "  " + info.city + "  " + info.district);
		}
		fragment.suggestionAdapter.setItems(items);
		fragment.mapAddressList.setAdapter(fragment.suggestionAdapter);
	}
}
