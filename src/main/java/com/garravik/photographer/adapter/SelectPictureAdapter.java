/*
 * Fills a picture-picking grid from a list of SelectPictureBean. A photograph entry shows a camera
 * icon with no selection mark; other entries load a local image and show a selected or unselected
 * mark. Cells are recycled through SelectPictureViewHolder tags. Every cell reports its measured
 * size into one shared pictureSize, which is passed with each image load.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.SelectPictureBean;
import com.garravik.photographer.utils.NativeImageLoader;
import com.garravik.photographer.view.SquareImageView;

import java.util.List;

/**
 * 选择图片
 */
public class SelectPictureAdapter extends BaseAdapter {

    private List<SelectPictureBean> pictures;

    protected LayoutInflater inflater;

    /**
     * Starts at 0 by 0 and is overwritten by SelectPictureMeasureListener whenever any cell is
     * measured, so loads made before the first measure get the zero size.
     */
    Point pictureSize = new Point(0, 0);

    public SelectPictureAdapter(Context context, List<SelectPictureBean> pictures) {
        this.pictures = pictures;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list; the caller must call notifyDataSetChanged for the grid to redraw.
     */
    public void setPictures(List<SelectPictureBean> pictures) {
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectPictureViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_picture, null);
            holder = new SelectPictureViewHolder();
            holder.imageView = (SquareImageView) convertView
                    .findViewById(R.id.child_image);
            holder.imageView.setOnMeasureListener(new SelectPictureMeasureListener(this));

            holder.selectIcon = (ImageView) convertView
                    .findViewById(R.id.select_iv);
            convertView.setTag(holder);
        } else {
            holder = (SelectPictureViewHolder) convertView.getTag();
        }

        SelectPictureBean picture = (SelectPictureBean) getItem(position);
        if (picture.isPhotograph()) {
            holder.imageView.setImageResource(R.drawable.camera);
            // The tag marks the cell as the camera entry; other cells carry their image URL, so a
            // recycled view's tag always matches its current item.
            holder.imageView.setTag("camera");
            holder.selectIcon.setVisibility(View.GONE);
        } else {
            holder.imageView.setTag(picture.getUrl());
            NativeImageLoader.getInstance().loadNativeImage(picture.getUrl(),
                    pictureSize, holder.imageView);
            holder.selectIcon.setVisibility(View.VISIBLE);
        }

        // Runs for the camera entry too, though its mark stays hidden.
        if (picture.isChecked()) {
            holder.selectIcon.setImageResource(R.drawable.pictures_select_icon_selected);
        } else {
            holder.selectIcon.setImageResource(R.drawable.pictures_select_icon_unselected);
        }
        return convertView;
    }

}
