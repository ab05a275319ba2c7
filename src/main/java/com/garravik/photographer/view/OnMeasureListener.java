/*
 * Callback that receives a view's width and height after it is measured.
 */
package com.garravik.photographer.view;

public interface OnMeasureListener {
	void onMeasure(int width, int height);
}
