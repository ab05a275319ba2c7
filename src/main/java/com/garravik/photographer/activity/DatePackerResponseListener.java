package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class DatePackerResponseListener implements Response.Listener{
	final DatePackerActivity activity;
	
	DatePackerResponseListener(DatePackerActivity datepackeractivity) {
		activity = datepackeractivity;
		
	}
	public void handleResponse(String s)
    {
        LogUtils.d("pb", (new StringBuilder("response : ")).append(s).toString());
        activity.handleResponse(s);
    }

    @Override
    public void onResponse(Object obj)
    {
        // Volley passes the body as Object. The cast assumes a String request; any other type
        // throws ClassCastException.
        handleResponse((String)obj);
    }   
}
