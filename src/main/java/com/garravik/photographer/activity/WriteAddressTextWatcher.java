/*
 * Drives the address suggestion list as the user edits the general address field; only
 * afterTextChanged does any work.
 */
package com.garravik.photographer.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Address text listener for generator the list of suggestion.
 */
class WriteAddressTextWatcher implements TextWatcher {
    final WriteAddressActivity activity;

    WriteAddressTextWatcher(WriteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Empty text returns early, so the list keeps whatever visibility it had.
        if (TextUtils.equals(text, "")) {
            return;
        }
        // TextUtils.equals compares contents. When the field holds exactly the suggestion the user
        // picked, the list is hidden instead of searching again.
        if (TextUtils.equals(activity.selectedSuggestion, activity.addressGeneralEdit.getText())) {
            activity.suggestionList.setVisibility(View.GONE);
        } else {
            activity.suggestionList.setVisibility(View.VISIBLE);
            // The handler uses the current thread's looper, so the search runs after this callback
            // returns, on the same thread. Each edit posts its own task.
            Handler handler = new Handler();
            handler.post(new WriteAddressSuggestionTask(this,editable));
        }
    }
}
