/*
 * Caches the four child views of a folder grid cell, so getView looks them up only when it
 * inflates a new cell.
 */
package com.garravik.photographer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garravik.photographer.view.SquareImageView;

public class ViewHolder {
	public SquareImageView pictureView;
	public ImageView selectIcon;
	public TextView folderNameView;
	public TextView numView; 
}
