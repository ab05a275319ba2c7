/*
 * Shows works as image-only cells. Each cell loads its miniature URL through one shared
 * BitmapUtils, using a display config built from the empty-photo drawable. Cells are recycled
 * through a WorksViewHolder stored as the tag, so only the picture is rebound on reuse.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.WorksLibraryBean;
import com.garravik.photographer.utils.XUtillsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

/**
 * 
 * 作者作品adapter
 */
public class WorksAdapter extends BaseAdapter {

	private List<WorksLibraryBean> items;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig displayConfig;

	public WorksAdapter(Context context, List<WorksLibraryBean> items) {

		inflater = LayoutInflater.from(context);
		bitmapUtils = XUtillsHelper.getInstance(context);
		displayConfig = XUtillsHelper.getDisplayConfig(context,
				R.drawable.empty_photo);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid; getItem still expects a valid position.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WorksViewHolder holder = null;
		if (convertView == null) {
			// Passing the parent with false applies its layout parameters without attaching the
			// view; the adapter view attaches it itself.
			convertView = inflater.inflate(R.layout.item_works, parent, false);
			holder = new WorksViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.pic_iv);
			convertView.setTag(holder);
		} else {
			holder = (WorksViewHolder) convertView.getTag();
		}

		WorksLibraryBean item = (WorksLibraryBean) getItem(position);
		// A recycled cell is re-pointed at the new URL.
		bitmapUtils.display(holder.imageView, item.getMiniature_url(),
				displayConfig);

		return convertView;
	}

}
