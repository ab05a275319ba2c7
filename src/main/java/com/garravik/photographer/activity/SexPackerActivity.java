/*
 * Lets the user pick a shooting day and time from two wheels filled by the server. onCreate reads
 * the photographer and service ids, sets up the wheels and requests the available times.
 * parseAvailableTimes turns each returned day into a SelectTimeBean, fills the date wheel with the
 * days and the hour wheel with the first day's times, and registers a scrolling listener on the
 * date wheel with the same list. The OK button returns the chosen day text followed by the time
 * text under "select_key", and cancel or a tap on the root layout closes with no data.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.adapter.SelectTimeWheelAdapter;
import com.garravik.photographer.adapter.StringWheelAdapter;
import com.garravik.photographer.bean.SelectTimeBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.Utils;
import com.garravik.photographer.view.timepacker.PickerDataSource;
import com.garravik.photographer.view.timepacker.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SexPackerActivity extends SuperActivity implements View.OnClickListener
{
	private WheelView dateWheel;
	/**
	 * Package-visible, unlike dateWheel, so code outside the class can reach it.
	 */
	WheelView hourWheel;
	private Button okBtn, cancelBtn;
	
	private Long photoId, seriesId;
	
	private RequestQueue requestQueue;
	private Response.Listener<String> availableTimeListener = new SexPackerResponseListener(this);
	private Response.ErrorListener errorListener = new SexPackerErrorListener(this);
	
	private void requestAvailableTimes()
	{
		if(Utils.isNetworkAvailable(this))
		{
			String url = AppConstants.apiBaseUrl + "v2/cameraman/available_time_list";
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("session_id", AppConstants.loginState.getToken());
			
			// A missing id stays -1 from onCreate and is left out of the request instead of being
			// sent.
			if(photoId != -1)
				params.put("cameraman_id", photoId + "");
			if(seriesId != -1)
				params.put("service_id", seriesId + "");
			
			// Asks for 60 days of availability.
			params.put("day_cnt", "60");
			params.put("platform", "android");
			
			FormRequest request = new FormRequest(params, url, availableTimeListener, errorListener);
			
			requestQueue.add(request);
		}
		else
			showMessageRes(R.string.net_notice);
	}
	
	private void initViews()
	{
		// 15sp converted to pixels for the current display, then applied to both wheels.
		int textSize= (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				15, getResources().getDisplayMetrics());
		findViewById(R.id.root_layout).setOnClickListener(this);
		// A listener on the inner panel makes it clickable, so taps on it are consumed there and
		// don't reach root_layout, whose click closes the picker.
		findViewById(R.id.parent_layout).setOnClickListener(this);
		
		okBtn = (Button) findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(this);
		
		cancelBtn = (Button) findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(this);
		
		dateWheel = (WheelView) findViewById(R.id.sex_wheel);
		dateWheel.TEXT_SIZE = textSize;
		
		hourWheel = (WheelView) findViewById(R.id.hour_wheel);
		hourWheel.TEXT_SIZE = textSize;
	}
	
	/**
	 * Each data entry needs date_desc and a times_desc array of objects with a time field; a
	 * missing field aborts the whole parse and leaves both wheels as they were.
	 */
	final void parseAvailableTimes(String result)
	{
		try
		{
			JSONObject root = new JSONObject(result);
			
			String statusCode = root.getString("statusCode");
			String statusMsg = root.getString("statusMsg");
			if(TextUtils.equals(statusCode, "200"))
			{
				JSONArray data = root.getJSONArray("data");
				ArrayList<SelectTimeBean> list = new ArrayList<SelectTimeBean>();
				
				for(int i = 0; i < data.length(); ++i)
				{
					JSONObject timeObject = data.getJSONObject(i);
					
					SelectTimeBean timeBean = new SelectTimeBean();
					timeBean.setDate_desc(timeObject.getString("date_desc"));
					
					JSONArray timeArray = timeObject.getJSONArray("times_desc");
					ArrayList<String> stringArray = new ArrayList<String>();
					for(int j = 0; j < timeArray.length(); ++j)
					{
						String time = timeArray.getJSONObject(j).getString("time");
						stringArray.add(time);
					}
					
					timeBean.setTimes_desc(stringArray);
					
					list.add(timeBean);
				}
				
				dateWheel.setAdapter(new SelectTimeWheelAdapter(list));
				
				// With an empty day list, list.get(0) throws and the hour wheel keeps no adapter,
				// so OK does nothing.
				try
				{
					hourWheel.setAdapter(new StringWheelAdapter(list.get(0).getTimes_desc()));	
				}
				catch(Exception e)
				{
					
				}
				
				dateWheel.addScrollingListener(new SexPackerTimeListener(this, list));
			}
			else
				showMessage(statusMsg);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.root_layout:
			finish();
			break;
		case R.id.ok_btn:
			Intent data = new Intent();
			
			PickerDataSource dateSource = dateWheel.getAdapter();
			PickerDataSource hourSource = hourWheel.getAdapter();
			// Until times have loaded there is nothing to choose, and the picker stays open.
			if(dateSource == null || hourSource == null)
				break;
			// The two texts are joined with no separator, so the result is the date text directly
			// followed by the time text.
			data.putExtra("select_key", dateSource.getItemText(dateWheel.getCurrentItem())+hourSource.getItemText(hourWheel.getCurrentItem()));
			
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.cancel_btn:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sex_picker);
		
        Intent intent = getIntent();
        
        photoId = intent.getLongExtra("photoId", -1);
        seriesId = intent.getLongExtra("seriesId", -1);
        
        requestQueue = Volley.newRequestQueue(this);
        
		initViews();
		requestAvailableTimes();
		
	}

	@Override
	protected void onDestroy()
	{
		requestQueue.stop();
		super.onDestroy();
	}
	
}
