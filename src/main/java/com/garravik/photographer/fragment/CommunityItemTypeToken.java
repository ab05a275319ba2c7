/*
 * Carries the generic type ArrayList<CommunityItemBean> so Gson can deserialize a JSON array into
 * that list.
 */
package com.garravik.photographer.fragment;

import com.garravik.photographer.bean.CommunityItemBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CommunityItemTypeToken extends TypeToken<ArrayList<CommunityItemBean>> {
}
