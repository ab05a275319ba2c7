/*
 * Shows up to four chosen pictures in an upload grid, with a camera icon for a photograph entry
 * and a local image load for each other entry. Cells are recycled through UploadPictureViewHolder
 * tags. Each cell reports its measured size into the shared pointSize used for loads.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.SelectPictureBean;
import com.garravik.photographer.utils.NativeImageLoader;
import com.garravik.photographer.view.SquareImageView;

import java.util.List;

/**
 * 上传图片
 */
public class UploadPictureAdapter extends BaseAdapter {

	private List<SelectPictureBean> pictures;

	protected LayoutInflater inflater;

	public UploadPictureAdapter(Context context,
			List<SelectPictureBean> pictures) {
		this.pictures = pictures;
		inflater = LayoutInflater.from(context);
	}

	public List<SelectPictureBean> getPictures() {
		return pictures;
	}

	@Override
	public int getCount() {
		// Caps the grid at four cells: with six pictures only the first four appear, and with two
		// both do.
		return Math.min(4, pictures.size());
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Zero until UploadPictureMeasureListener reports a measured cell size.
	 */
	Point pointSize = new Point(0, 0);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UploadPictureViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_upload_picture, null);
			holder = new UploadPictureViewHolder();
			holder.imageView = (SquareImageView) convertView
					.findViewById(R.id.child_image);
			holder.imageView.setOnMeasureListener(new UploadPictureMeasureListener(this));
			convertView.setTag(holder);
		} else {
			holder = (UploadPictureViewHolder) convertView.getTag();
		}

		SelectPictureBean picture = (SelectPictureBean) getItem(position);
		if (picture.isPhotograph()) {
			// An empty tag marks the camera cell and clears any URL left by a recycled view.
			holder.imageView.setTag("");
			holder.imageView.setImageResource(R.drawable.camera);
		} else {
			Log.d("pb", picture.getUrl());
			// The tag is set before loading, so it names the picture this cell now shows.
			holder.imageView.setTag(picture.getUrl());
			NativeImageLoader.getInstance().loadNativeImage(picture.getUrl(),
					pointSize, holder.imageView);
		}

		return convertView;
	}

}
