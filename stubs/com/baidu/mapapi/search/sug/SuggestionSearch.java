// Stand-in for the Baidu place-suggestion server: answers, on the main looper, the places set by setPlaces whose name holds the keyword.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
	private static volatile String[][] places = new String[0][];
	private OnGetSuggestionResultListener listener;

	/** Test/start hook: the known places, each {key, city, district}. */
	public static void setPlaces(String[]... value) {
		places = value;
	}

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	public boolean requestSuggestion(SuggestionSearchOption option) {
		final List<SuggestionResult.SuggestionInfo> found = new ArrayList<SuggestionResult.SuggestionInfo>();
		for (String[] place : places) {
			// Matches the keyword as a substring of each known key and ignores the city, where
			// Baidu's search asks its server.
			if (option.keyword != null && place[0].contains(option.keyword)) {
				SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
				info.key = place[0];
				info.city = place[1];
				info.district = place[2];
				found.add(info);
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onGetSuggestionResult(new SuggestionResult(found));
				}
			}
		});
		return true;
	}
}
