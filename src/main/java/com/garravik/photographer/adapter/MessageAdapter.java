/*
 * Lists messages with a title and content per row, recycling rows through a MessageViewHolder kept
 * as the view tag. getMessages returns the adapter's own list rather than a copy, so changes made
 * through it show once notifyDataSetChanged is called.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.MessageBean;
import com.garravik.photographer.utils.LogUtils;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
	
	private Context context;
	
	private ArrayList<MessageBean> messages;
	
	public MessageAdapter(Context context, ArrayList<MessageBean> messages) {
		this.context = context;
		this.messages = messages;
	}

	public ArrayList<MessageBean> getMessages() {
		return messages;
	}

	@Override
	public int getCount() {
		return messages==null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		// Null only when no list is set, and then getCount is 0.
		return messages == null ? null : messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions.
		return messages == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_message_center, null);
			holder = new MessageViewHolder();
			holder.titleText = (TextView)convertView.findViewById(R.id.title_tv);
			holder.contentText = (TextView)convertView.findViewById(R.id.content_tv);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder)convertView.getTag();
		}
		// Logs the bound position on every getView call, including rebinds of recycled rows.
		LogUtils.d("pb", "position : "+position);
		MessageBean message = (MessageBean)getItem(position);
		holder.titleText.setText(message.getMsgTitle());
		holder.contentText.setText(message.getMsgContent());
		
		return convertView;
	}

}
