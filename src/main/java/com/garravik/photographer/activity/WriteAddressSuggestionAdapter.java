/*
 * List adapter for address suggestions. setItems swaps in a list of display strings, and each row
 * is an item_maplist layout whose label shows one string.
 */
package com.garravik.photographer.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garravik.photographer.R;

import java.util.List;

public class WriteAddressSuggestionAdapter extends BaseAdapter {
    private List<String> items;
    final Context activity;

    public WriteAddressSuggestionAdapter(Context activity) {
        this.activity = activity;
    }

    /**
     * The list is kept by reference, not copied. The view refreshes only after
     * notifyDataSetChanged is called.
     */
    public void setItems(List<String> items) {

        this.items = items;
    }

    @Override
    public int getCount() {
        // Until setItems is called, or when it receives null, the count is 0 and no rows are
        // shown.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index itself serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View itemView, ViewGroup viewGroup) {
        SuggestionViewHolder viewHolder = null;
        // A fresh row is inflated and given a SuggestionViewHolder as its tag. A recycled row
        // reuses the holder found there, which skips the findViewById lookup.
        if(itemView == null){
            viewHolder = new SuggestionViewHolder(this);
            itemView = LayoutInflater.from(activity).inflate(R.layout.item_maplist,null);
            viewHolder.label = (TextView) itemView.findViewById(R.id.tv_item_maplist);
            itemView.setTag(viewHolder);
        }else{
            viewHolder = (SuggestionViewHolder) itemView.getTag();
        }
        viewHolder.label.setText(items.get(i));
        return itemView;
    }
}
