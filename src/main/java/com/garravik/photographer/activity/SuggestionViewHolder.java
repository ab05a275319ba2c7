/*
 * Caches the label TextView of one suggestion row, so WriteAddressSuggestionAdapter can reuse
 * recycled rows.
 */
package com.garravik.photographer.activity;

import android.widget.TextView;

class SuggestionViewHolder {
    TextView label;
    final WriteAddressSuggestionAdapter adapter;

    SuggestionViewHolder(WriteAddressSuggestionAdapter adapter) {
        this.adapter = adapter;
    }
}
