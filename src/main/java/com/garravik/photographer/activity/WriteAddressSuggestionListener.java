/*
 * Turns a Baidu suggestion search result into display rows and pushes them into
 * WriteAddressActivity's suggestion list.
 */
package com.garravik.photographer.activity;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.ArrayList;
import java.util.List;

class WriteAddressSuggestionListener implements OnGetSuggestionResultListener {
    final WriteAddressActivity activity;

    WriteAddressSuggestionListener(WriteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A null result leaves the current list unchanged.
        if (suggestionResult == null) {
            return;
        }
        List<String> items = new ArrayList<String>();
        List<SuggestionResult.SuggestionInfo> list = null;
        // Any exception, such as a null suggestion list, is swallowed, and rows built up to that
        // point are still shown. Each row joins key, city and district with two spaces; for
        // example, key A, city B and district C give "A  B  C".
        try {
            list = suggestionResult.getAllSuggestions();
            SuggestionResult.SuggestionInfo info = null;
            for (int index = 0, size = list.size(); index < size; index++) {
                info = list.get(index);
                items.add(info.key + "  " + info.city + "  " + info.district);
            }
        } catch (Exception e) {

        }
        // The adapter is reattached and refreshed on every non-null result. The list therefore
        // shows the latest search, even when it is empty.
        activity.suggestionAdapter.setItems(items);
        activity.suggestionList.setAdapter(activity.suggestionAdapter);
        activity.suggestionAdapter.notifyDataSetChanged();
    }
}
