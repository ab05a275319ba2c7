/*
 * Watches the address search box and drives the fragment's suggestion list. Each non-empty edit
 * either hides the list, when the text equals the address already chosen, or shows it and asks the
 * fragment's suggestion search for matches of the text in its default city.
 */
package com.garravik.photographer.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

class SearchTextWatcher implements TextWatcher {
	final HomeTakeFragment fragment;

	SearchTextWatcher(HomeTakeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		String text = editable.toString();
		// Clearing the box leaves the list as it was and sends no request.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		// Text equal to the chosen suggestion hides the list, so picking one does not reopen it.
		if (TextUtils.equals(fragment.selectedAddress, text)) {
			fragment.mapAddressList.setVisibility(View.GONE);
		} else {
			fragment.mapAddressList.setVisibility(View.VISIBLE);
			fragment.suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(fragment.defaultCity).keyword(text));
		}
	}
}
