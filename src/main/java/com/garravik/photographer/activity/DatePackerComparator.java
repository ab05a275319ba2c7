package com.garravik.photographer.activity;

import java.util.Comparator;

class DatePackerComparator implements Comparator {
	final DatePackerActivity activity;

	DatePackerComparator(DatePackerActivity datepackeractivity) {
		activity = datepackeractivity;

	}

    public int compareStrings(String s, String s1)
    {
        return activity.compareMonths(s, s1);
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        // Both elements must be Strings; the ordering comes entirely from the activity's
        // compareMonths.
        return compareStrings((String)obj, (String)obj1);
    }
}
