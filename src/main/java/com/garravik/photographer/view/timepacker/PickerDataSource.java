/*
 * Supplies a wheel's item count and each item's text by index.
 */
package com.garravik.photographer.view.timepacker;

/**
 * The items a WheelView shows.
 */
public interface PickerDataSource {
	int getItemCount();

	int getMaxItemCount();

	String getItemText(int index);
}
