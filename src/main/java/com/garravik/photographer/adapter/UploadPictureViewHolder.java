/*
 * Holds the square image of one upload cell.
 */
package com.garravik.photographer.adapter;

import com.garravik.photographer.view.SquareImageView;

public class UploadPictureViewHolder {

	public SquareImageView imageView;

}
