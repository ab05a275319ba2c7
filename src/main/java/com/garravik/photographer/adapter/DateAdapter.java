/*
 * Shows one cell per DatePackerBean with the day number and separate morning and afternoon slots,
 * each styled as booked when its flag equals "1". A selectedDate set by the caller is merged into
 * the item with the same call_date during binding. Its "1" flags are written into that list item
 * itself, so the change stays in the shared list. Both slot views carry the bound bean as their
 * tag for the click listeners passed to the constructor. setDates and setSelectedDate do not
 * redraw on their own, so notifyDataSetChanged is needed afterwards.
 */
package com.garravik.photographer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.DatePackerBean;

import java.util.List;

public class DateAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private Resources resources;
	
	private List<DatePackerBean> dates;

	/**
	 * Only its call_date and flags are read; null skips the merge.
	 */
	private DatePackerBean selectedDate; // 自定义的点击时间
	
	private View.OnClickListener pmClickListener;
	private View.OnClickListener amClickListener;
	
	public DateAdapter(Context context, List<DatePackerBean> dates, View.OnClickListener amClickListener, View.OnClickListener pmClickListener) {
		this.inflater = LayoutInflater.from(context);
		this.resources = context.getResources();
		
		this.dates = dates;
		this.amClickListener = amClickListener;
		this.pmClickListener = pmClickListener;
	}
	
	
	public void setSelectedDate(DatePackerBean selectedDate) {
		this.selectedDate = selectedDate;
	}
	public void setDates(List<DatePackerBean> dates) {
		this.dates = dates;
	}

	@Override
	public int getCount() {
		return dates == null ? 0 : dates.size();
	}

	@Override
	public Object getItem(int position) {
		return dates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DateViewHolder holder = null;
		if(convertView == null) {
			holder = new DateViewHolder();
			convertView = inflater.inflate(R.layout.item_date_packer, null);
			holder.dayText = (TextView)convertView.findViewById(R.id.day_tv);
			holder.amText = (TextView)convertView.findViewById(R.id.am_tv);
			holder.pmText = (TextView)convertView.findViewById(R.id.pm_tv);
			// Attached once at inflation because the same listeners serve every row; the tag set
			// during binding tells the rows apart.
			holder.amText.setOnClickListener(amClickListener);
			holder.pmText.setOnClickListener(pmClickListener);
			convertView.setTag(holder);
		} else {
			holder = (DateViewHolder)convertView.getTag();
		}
		
		/* 设置 自定义选择时间 */
		DatePackerBean date = (DatePackerBean)getItem(position);
		// The merge only adds bookings: e.g. item am "0", pm "1" with selected am "1", pm "0" ends
		// as am "1", pm "1"; a "0" never clears a flag.
		if(selectedDate != null && date.getCall_date().equals(selectedDate.getCall_date())) {
			if(selectedDate.getCall_am().equals("1")) {
				date.setCall_am("1");
			}
			if(selectedDate.getCall_pm().equals("1")) {
				date.setCall_pm("1");
			}
		}
		
		if(date.getCall_am().equals("1")) {
			holder.amText.setBackgroundColor(resources.getColor(android.R.color.holo_blue_light));
			holder.amText.setText("上午已约");
			holder.amText.setTextColor(resources.getColor(R.color.white));
		} else {
			holder.amText.setBackgroundColor(resources.getColor(R.color.white));
			holder.amText.setText("上午未约");
			holder.amText.setTextColor(resources.getColor(R.color.font_color_gray));
		}
		
		if(date.getCall_pm().equals("1")) {
			holder.pmText.setBackgroundColor(resources.getColor(android.R.color.holo_blue_light));
			holder.pmText.setText("下午已约");
			holder.pmText.setTextColor(resources.getColor(R.color.white));
		} else {
			holder.pmText.setBackgroundColor(resources.getColor(R.color.white));
			holder.pmText.setText("下午未约");
			holder.pmText.setTextColor(resources.getColor(R.color.font_color_gray));
		}
		
		// Reset on every bind so a recycled cell's tag is the bean it now shows.
		holder.amText.setTag(date);
		holder.pmText.setTag(date);
		String[] dateParts;
		// split takes a regex, hence the escaped hyphen; the third part is the day, e.g.
		// "YYYY-MM-DD" gives "DD", and fewer than three parts throws.
		dateParts = date.getCall_date().split("\\-");
		holder.dayText.setText(dateParts[2]);
		
		return convertView;
	}

}
