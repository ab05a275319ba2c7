/*
 * Checks that a string is a real calendar date in a SimpleDateFormat pattern, with nothing left
 * over.
 */
package com.garravik.photographer.view.timepacker;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public class DateUtils {
	/** True when the whole of date is a real date in the given pattern. */
	public static boolean isValidDate(String date, String pattern) {
		if (date == null) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		// Non-lenient parsing rejects a date such as 2021-02-30, and the index check rejects
		// trailing text, so "2021-02-01x" fails for yyyy-MM-dd.
		return format.parse(date, position) != null && position.getIndex() == date.length();
	}
}
