/*
 * Subclassing TypeToken keeps ArrayList<CommentItemBean> past erasure, so Gson can parse a JSON
 * array into a typed list of that bean.
 */
package com.garravik.photographer.activity;

import com.garravik.photographer.bean.CommentItemBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CommunityCommentListTypeToken extends TypeToken<ArrayList<CommentItemBean>> {
	final CommunityDetailActivity activity;
	
	CommunityCommentListTypeToken(CommunityDetailActivity activity) {
		this.activity = activity;
		
	}
}
