/*
 * Deferred step of the address text watcher. It asks the activity's suggestion search for
 * suggestions that match the typed text within defaultCity.
 */
package com.garravik.photographer.activity;

import android.text.Editable;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

class WriteAddressSuggestionTask implements Runnable{
    final WriteAddressTextWatcher parent;
    private final Editable text;

    WriteAddressSuggestionTask(WriteAddressTextWatcher parent, Editable text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void run() {
        // The Editable is live, so the keyword is read when run executes, not when the task is
        // created. Exceptions from the search call are swallowed.
        try {
            parent.activity.suggestionSearch.requestSuggestion((new SuggestionSearchOption()).city(parent.activity.defaultCity).keyword(text.toString()));
        } catch (Exception e) {

        }
    }
}
