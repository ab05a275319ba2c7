/*
 * Shows OutdoorAddressBean entries in the same item_studio_outside rows as StudioAdapter, through
 * OutsideViewHolder. setItems swaps the list and redraws. Each getView binds the title, detail
 * text and up to three thumbnails, and installs an OutsideCheckListener on the radio button with
 * the holder as the button's tag. It then sets the button from checkedMap, keyed by position
 * string. Each thumbnail gets an ImageTagBean holding the entry's whole URL list and that
 * thumbnail's index, plus its own click listener class.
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

public class StudioAndOutsideAdapter extends BaseAdapter {
	/**
	 * Package-visible, like checkedMap, so listeners built with this adapter can reach it.
	 */
	Context context;
	private List<OutdoorAddressBean> items;
	/**
	 * Maps a position string to its checked flag; any bound position not already true is stored as
	 * false.
	 */
	HashMap<String, Boolean> checkedMap = new HashMap<String, Boolean>();

	public StudioAndOutsideAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null list makes getCount return 0; checked flags are kept by position and are not reset
	 * here.
	 */
	public void setItems(List<OutdoorAddressBean> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	private void bindSelectListener(OutsideViewHolder holder) {
		holder.selectButton.setTag(holder);
		holder.selectButton
				.setOnClickListener(new OutsideCheckListener(this, holder));
	}

	/**
	 * The slots are hidden first so a reused row drops images from its previous entry, then shown
	 * in order. With 1 URL only the first slot shows; with 3 or more, all three show, each with
	 * the image at its own index.
	 */
	private void bindImages(OutsideViewHolder holder,
			OutdoorAddressBean outdoorsItem) {
		// A new BitmapUtils is created per bind, and display is called without a display config.
		BitmapUtils bu = new BitmapUtils(context);
		ArrayList<String> imageList = outdoorsItem.getUrlList();
		holder.thumbView.setVisibility(View.GONE);
		holder.thumbView2.setVisibility(View.GONE);
		holder.thumbView3.setVisibility(View.GONE);

		if (imageList != null && imageList.size() > 0) {
			bu.display(holder.thumbView, imageList.get(0));
			holder.thumbView.setVisibility(View.VISIBLE);
			ImageTagBean itb = new ImageTagBean();
			// The tag shares the entry's whole list, so the index says which image this slot
			// shows.
			itb.setImgList(imageList);
			itb.setPosition(0);
			holder.thumbView.setTag(itb);
			holder.thumbView
					.setOnClickListener(new StudioAndOutsideImageClickListener(
							this));
			if (imageList.size() > 1) {
				bu.display(holder.thumbView2, imageList.get(1));
				holder.thumbView2.setVisibility(View.VISIBLE);
				ImageTagBean itb1 = new ImageTagBean();
				itb1.setImgList(imageList);
				itb1.setPosition(1);
				holder.thumbView2.setTag(itb1);
				holder.thumbView2
						.setOnClickListener(new StudioAndOutsideThumbClickListener(
								this));
				if (imageList.size() > 2) {
					bu.display(holder.thumbView3, imageList.get(2));
					holder.thumbView3.setVisibility(View.VISIBLE);
					ImageTagBean itb2 = new ImageTagBean();
					itb2.setImgList(imageList);
					itb2.setPosition(2);
					holder.thumbView3.setTag(itb2);
					holder.thumbView3
							.setOnClickListener(new StudioAndOutsidePhotoClickListener(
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
		OutsideViewHolder holder;
		// The item is read before the row is prepared, so position must be a valid index into
		// items.
		OutdoorAddressBean outdoorsItem = (OutdoorAddressBean) getItem(position);
		if (convertView == null) {
			holder = new OutsideViewHolder();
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
			holder = (OutsideViewHolder) convertView.getTag();
		}

		holder.titleView.setText(outdoorsItem.getOutdoor_scene_name());
		holder.addressView.setText(outdoorsItem.getOutdoor_scene_detail());
		bindImages(holder, outdoorsItem);
		// This is set before the listener is bound, so the tag handed to the button reflects this
		// row.
		holder.position = position;
		bindSelectListener(holder);
		boolean isChecked = false;
		// Only an entry that is true counts as checked; a missing entry is added as false.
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
