/*
 * Gson TypeToken that captures ArrayList<GalleyBean>, so a JSON array can be parsed into a typed
 * list despite type erasure.
 */
package com.garravik.photographer.activity;

import com.garravik.photographer.bean.GalleyBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MyGalleryBeanListType extends TypeToken<ArrayList<GalleyBean>> {
	
	final MyGalleryActivity activity;
	
	MyGalleryBeanListType(MyGalleryActivity activity) {
		this.activity = activity;
	}

}
