/*
 * Gson type token that carries ArrayList<DatePackerBean> at runtime, so a JSON array can be parsed
 * straight into a typed list of date rows.
 */
package com.garravik.photographer.activity;

import com.garravik.photographer.bean.DatePackerBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DatePackerListTypeToken extends TypeToken<ArrayList<DatePackerBean>> {
	final DatePackerActivity activity;
	
	DatePackerListTypeToken(DatePackerActivity activity) {
		this.activity = activity;
		
	}
}
