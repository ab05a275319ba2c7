/*
 * Builds a date picker from three wheels laid side by side in one row added to the container. Each
 * wheel's index maps to a value: year index 0 is START_YEAR, month index 0 is January, day index 0
 * is the 1st. When a drag on the year or month wheel ends, updateDays replaces the day wheel's
 * items to fit that month. setDate must run for textSize to reach the wheels.
 */
package com.garravik.photographer.view.timepacker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels placed in the given container. The day wheel follows the length of
 * the chosen month.
 */
public class TimePicker {
	/**
	 * Gives the year wheel 201 items, index 0 being 1900.
	 */
	private static final int START_YEAR = 1900, END_YEAR = 2100;

	/** Text size in pixels of the wheels, applied by setDate. */
	public int textSize = 24;

	private final WheelView yearWheel, monthWheel, dayWheel;

	public TimePicker(View container) {
		// The container must be a ViewGroup, or the cast below fails.
		LinearLayout row = new LinearLayout(container.getContext());
		((ViewGroup) container).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		yearWheel = addWheel(row, new Numbers(START_YEAR, END_YEAR, "年"));
		monthWheel = addWheel(row, new Numbers(1, 12, "月"));
		dayWheel = addWheel(row, new Numbers(1, 31, "日"));
		// Recomputes the day wheel only when a drag on the year or month wheel ends, not while it
		// is moving.
		WheelChangeListener dayUpdater = new WheelChangeListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				updateDays();
			}
		};
		yearWheel.addScrollingListener(dayUpdater);
		monthWheel.addScrollingListener(dayUpdater);
	}

	private static WheelView addWheel(LinearLayout row, PickerDataSource items) {
		WheelView wheel = new WheelView(row.getContext());
		wheel.setAdapter(items);
		// Width 0 with weight 1 makes the three wheels share the row's width equally.
		row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		// Day 1 keeps the lenient Calendar in the chosen month. For example, year index 100 and
		// month index 1 give February 2000, whose actual maximum is 29.
		calendar.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
		// setAdapter clamps the kept day index to the new count. For example, index 30 (the 31st)
		// in a 28-day month becomes 27, the 28th.
		dayWheel.setAdapter(new Numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
	}

	/** month runs from 0 (January) to 11. */
	public void setDate(int year, int month, int day) {
		// textSize reaches the wheels only here, so changing it after setDate has no effect until
		// setDate runs again.
		yearWheel.TEXT_SIZE = monthWheel.TEXT_SIZE = dayWheel.TEXT_SIZE = textSize;
		yearWheel.setCurrentItem(year - START_YEAR);
		monthWheel.setCurrentItem(month);
		// The day wheel is resized before the day is set, so the day is clamped against the new
		// month. For example, setDate(2001, 1, 31) selects February 28.
		updateDays();
		dayWheel.setCurrentItem(day - 1);
	}

	/** The chosen date as yyyy-MM-dd. */
	public String getDate() {
		// Locale.US keeps the digits ASCII. One is added to the month and day indexes to turn them
		// back into calendar numbers.
		return String.format(Locale.US, "%04d-%02d-%02d", START_YEAR + yearWheel.getCurrentItem(),
				monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
	}

	/**
	 * Consecutive integers from first to last, each shown with the unit appended; index 0 is
	 * first.
	 */
	private static class Numbers implements PickerDataSource {
		private final int first, last;
		private final String unit;

		Numbers(int first, int last, String unit) {
			this.first = first;
			this.last = last;
			this.unit = unit;
		}

		@Override
		public int getItemCount() {
			// For example, 1900 to 2100 gives 201 items, and 1 to 28 gives 28.
			return last - first + 1;
		}

		@Override
		public int getMaxItemCount() {
			return getItemCount();
		}

		@Override
		public String getItemText(int index) {
			return (first + index) + unit;
		}
	}
}
