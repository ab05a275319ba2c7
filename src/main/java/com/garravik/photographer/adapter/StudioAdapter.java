/*
 * Shows OutdoorAddressBean entries in item_studio_outside rows with a title, detail text, up to
 * three thumbnails and a radio button. setItems swaps the list and redraws. getView reuses rows
 * through StudioViewHolder, binds the text and images, and sets the radio button from checkedMap,
 * keyed by position string. Each thumbnail carries an ImageTagBean holding the entry's whole URL
 * list and that thumbnail's index. Each radio button carries its holder as its tag when
 * StudioCheckListener is set on it.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.ImageTagBean;
import com.garravik.photographer.bean.OutdoorAddressBean;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudioAdapter extends BaseAdapter {
	/**
	 * Package-visible, like checkedMap, so listeners built with this adapter can reach it.
	 */
	Context context;
	private List<OutdoorAddressBean> items;
	/**
	 * Maps a position string to its checked flag; getView stores false for each bound position not
	 * already true.
	 */
	HashMap<String, Boolean> checkedMap = new HashMap<String, Boolean>();

	public StudioAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null list makes getCount return 0; checked flags are keyed by position and are left as
	 * they are here.
	 */
	public void setItems(List<OutdoorAddressBean> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	private void bindSelectListener(StudioViewHolder holder) {
		holder.selectButton.setTag(holder);
		holder.selectButton
				.setOnClickListener(new StudioCheckListener(this, holder));
	}

	/**
	 * All three slots are hidden first because a reused row may still show an earlier entry's
	 * images. The slots are then filled in order: 2 URLs show slots 1 and 2 and leave slot 3 gone,
	 * and 5 URLs show only the first 3.
	 */
	private void bindImages(StudioViewHolder holder,
			OutdoorAddressBean studioItem) {
		// A new BitmapUtils is created on each bind, and display is called without a display
		// config.
		BitmapUtils bu = new BitmapUtils(context);
		ArrayList<String> imageList = studioItem.getUrlList();
		holder.thumbView.setVisibility(View.GONE);
		holder.thumbView2.setVisibility(View.GONE);
		holder.thumbView3.setVisibility(View.GONE);

		if (imageList != null && imageList.size() > 0) {
			bu.display(holder.thumbView, imageList.get(0));
			holder.thumbView.setVisibility(View.VISIBLE);
			ImageTagBean itb = new ImageTagBean();
			itb.setImgList(imageList);
			itb.setPosition(0);
			holder.thumbView.setTag(itb);
			// Each slot gets its own listener class, each built with this adapter.
			holder.thumbView.setOnClickListener(new StudioImageClickListener(
					this));
			if (imageList.size() > 1) {
				bu.display(holder.thumbView2, imageList.get(1));
				holder.thumbView2.setVisibility(View.VISIBLE);
				ImageTagBean itb1 = new ImageTagBean();
				itb1.setImgList(imageList);
				itb1.setPosition(1);
				holder.thumbView2.setTag(itb1);
				holder.thumbView2
						.setOnClickListener(new StudioPhotoClickListener(this));
				if (imageList.size() > 2) {
					bu.display(holder.thumbView3, imageList.get(2));
					holder.thumbView3.setVisibility(View.VISIBLE);
					ImageTagBean itb2 = new ImageTagBean();
					itb2.setImgList(imageList);
					itb2.setPosition(2);
					holder.thumbView3.setTag(itb2);
					holder.thumbView3
							.setOnClickListener(new StudioThumbClickListener(
									this));
				}
			}
		}
	}

	@Override
	public int getCount() {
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
		StudioViewHolder holder;
		// The item is fetched before the row is set up, so position must lie inside the list.
		OutdoorAddressBean studioItem = (OutdoorAddressBean) getItem(position);
		if (convertView == null) {
			holder = new StudioViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_studio_outside, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_studio_title);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.tv_studio_detail);
			holder.thumbView = (ImageView) convertView
					.findViewById(R.id.iv_studio1);
			holder.thumbView2 = (ImageView) convertView
					.findViewById(R.id.iv_studio2);
			holder.thumbView3 = (ImageView) convertView
					.findViewById(R.id.iv_studio3);
			holder.selectButton = (RadioButton) convertView
					.findViewById(R.id.iv_select);
			convertView.setTag(holder);
		} else {
			holder = (StudioViewHolder) convertView.getTag();
		}

		holder.titleView.setText(studioItem.getOutdoor_scene_name());
		holder.addressView.setText(studioItem.getOutdoor_scene_detail());
		bindImages(holder, studioItem);
		// This is set before the listener is bound so the button's tag reports the current row.
		holder.position = position;
		bindSelectListener(holder);
		boolean isChecked = false;
		if (checkedMap.get(String.valueOf(position)) != null
				&& checkedMap.get(String.valueOf(position)) == true) {
			isChecked = true;
		} else {
			checkedMap.put(String.valueOf(position), false);
			isChecked = false;
		}
		holder.selectButton.setChecked(isChecked);

		return convertView;
	}

}
