/*
 * Comparator over strings that hands every comparison to DatePackerActivity.compareMonths. Sorting
 * with it follows whatever order that method defines.
 */
package com.garravik.photographer.activity;

import java.util.Comparator;

class DatePackerComparator implements Comparator<String> {
	final DatePackerActivity activity;

	DatePackerComparator(DatePackerActivity activity) {
		this.activity = activity;

	}

    /**
     * Returns compareMonths' result unchanged: negative puts first before second, and zero treats
     * them as equal.
     */
    public int compareStrings(String first, String second)
    {
        return activity.compareMonths(first, second);
    }

    @Override
    public int compare(String first, String second)
    {
        // The ordering comes entirely from the activity's compareMonths.
        return compareStrings(first, second);
    }
}
