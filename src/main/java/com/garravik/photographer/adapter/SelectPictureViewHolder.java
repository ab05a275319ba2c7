/*
 * Holds one picture cell's square image and its selection mark.
 */
package com.garravik.photographer.adapter;

import android.widget.ImageView;

import com.garravik.photographer.view.SquareImageView;

public class SelectPictureViewHolder {

	public SquareImageView imageView;
	public ImageView selectIcon;

}
