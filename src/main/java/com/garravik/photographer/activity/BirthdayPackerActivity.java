/*
 * Shows a date picker and returns the chosen date to the caller. The picker starts on the date
 * passed in the "select_key" extra when that string passes the yyyy-MM-dd check, and on today
 * otherwise. OK puts the picker's date back under the same "select_key" key with RESULT_OK and
 * closes. A tap on the background or on cancel closes with no result set.
 */
package com.garravik.photographer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.view.timepacker.DateUtils;
import com.garravik.photographer.view.timepacker.TimePicker;
import com.garravik.photographer.view.timepacker.TimePickerPopup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BirthdayPackerActivity extends SuperActivity implements View.OnClickListener{
	
	private String selectedDate;
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	private TimePicker timePicker;
	private View pickerContainer; 
	
	private Button okButton, cancelButton;
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_birthday_packer);
		selectedDate = getIntent().getStringExtra("select_key");
		initViews();
	}
	
	private void initViews() {
		findViewById(R.id.root_layout).setOnClickListener(this);
		// The inner panel gets a listener so taps inside it are consumed there and do not reach
		// root_layout, which would close the screen. onClick has no case for it, so those taps do
		// nothing.
		findViewById(R.id.parent_layout).setOnClickListener(this);
		okButton = (Button) findViewById(R.id.ok_btn);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		pickerContainer = findViewById(R.id.timepicker);
		timePicker = new TimePicker(pickerContainer);
		new TimePickerPopup(this);

		// Converts 15sp to pixels for the current display density, so the picker text scales with
		// the user's font setting.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
				resources.getDisplayMetrics());
		timePicker.textSize = size;

		Calendar calendar = Calendar.getInstance();
		// When the extra fails the check, the calendar keeps the current date and time, so the
		// picker opens on today.
		if(DateUtils.isValidDate(selectedDate,"yyyy-MM-dd")){//检查传入参数的正确性
			try {
				calendar.setTime(dateFormat.parse(selectedDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based: March gives 2. setDate receives that raw value.
		int month = calendar.get(Calendar.MONTH);
		int date = calendar.get(Calendar.DATE);
		
		timePicker.setDate(year, month, date);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.root_layout://点了背景,直接返回
			finish();
			break;
		case R.id.cancel_btn://点击了取消按钮
			finish();
			break;
		case R.id.ok_btn://点了确认按钮
			Intent in = new Intent();
			in.putExtra("select_key", timePicker.getDate());
			setResult(RESULT_OK, in);
			finish();
			break;
		}
	}
	
}
