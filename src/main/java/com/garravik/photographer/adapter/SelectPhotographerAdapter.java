/*
 * Binds photographer items to item_select_photographer rows and tracks which row is selected.
 * getView fills each reused row and installs a fresh PhotographerCheckListener. It then sets the
 * radio button from checkedMap, whose keys are positions as strings. The listener rewrites that
 * map and calls notifyDataSetChanged, so every visible row picks up the single selection. The from
 * argument decides at inflation whether the selection price and radio button are shown.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.PhotographerItemBean;
import com.garravik.photographer.utils.GetScoreImageUtils;
import com.garravik.photographer.utils.XUtillsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.HashMap;
import java.util.List;

public class SelectPhotographerAdapter extends BaseAdapter {
	private List<PhotographerItemBean> photographers;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig headerConfig;
	/**
	 * Package-visible so the check listener can open preferences through it.
	 */
	Context context;
	/**
	 * Maps a position string to its checked flag; entries appear as rows are bound.
	 */
	HashMap<String, Boolean> checkedMap = new HashMap<String, Boolean>();
	/**
	 * Any value other than "home", including null, switches rows into selection mode.
	 */
	private String from;

	public SelectPhotographerAdapter(Context context, List<PhotographerItemBean> photographers,String from) {
		inflater = LayoutInflater.from(context);
		bitmapUtils = XUtillsHelper.getInstance(context);
		headerConfig = XUtillsHelper.getDisplayConfig(context,
				R.drawable.header_gray_default);
		this.photographers = photographers;
		this.from = from;
		this.context = context;
	}

	/**
	 * The holder is the button's tag, read for the position, and also the listener's reference for
	 * the checked state.
	 */
	private void bindClickListener(PhotographerViewHolder holder) {
		holder.checkBox.setTag(holder);
		holder.checkBox.setOnClickListener(new PhotographerCheckListener(this,holder));
	}

	@Override
	public int getCount() {
		return photographers == null ? 0 : photographers.size();
	}

	@Override
	public Object getItem(int position) {
		return photographers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotographerViewHolder holder = null;
		if (convertView == null) {
			holder = new PhotographerViewHolder();
			convertView = inflater.inflate(R.layout.item_select_photographer,
					null);
			holder.picView = (ImageView) convertView.findViewById(R.id.pic_iv);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.name_tv);
			holder.acceptView = (TextView) convertView
					.findViewById(R.id.accept_tv);
			holder.collectView = (TextView) convertView
					.findViewById(R.id.collect_tv);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_photo_price);
			holder.priceSelectView = (TextView) convertView
					.findViewById(R.id.tv_photo_price_select);
			holder.checkBox = (RadioButton) convertView.findViewById(R.id.iv_selectphotographer);
			holder.scoreView = (ImageView) convertView.findViewById(R.id.viewgroup_pics);
			
			// This is applied only when a row is inflated; reused rows keep it, which holds
			// because from never changes after construction.
			if (!TextUtils.equals("home", from)) {
				holder.priceView.setVisibility(View.INVISIBLE);
				holder.priceSelectView.setVisibility(View.VISIBLE);
				holder.checkBox.setVisibility(View.VISIBLE);
			}
			convertView.setTag(holder);
		} else {
			holder = (PhotographerViewHolder) convertView.getTag();
		}

		PhotographerItemBean photographerItem = (PhotographerItemBean) getItem(position);
		bitmapUtils
				.display(holder.picView, photographerItem.getMiniature_url(), headerConfig);
		holder.nameView.setText(photographerItem.getNick());
		if(photographerItem.getSale() != null){
		// Counts above 999 are capped in the text, so 1500 shows "接单: 999+"; a null count skips
		// setting this line.
		if (photographerItem.getSale().intValue() > 999) {
			holder.acceptView.setText("接单: 999+");
		} else {
			holder.acceptView.setText("接单: " + photographerItem.getSale());
		}
		}
		holder.collectView.setText("评价: " + photographerItem.getScore() + "分");
		holder.priceView.setText("￥" + photographerItem.getPrice());
		holder.priceSelectView.setText("￥" + photographerItem.getPrice());
		// Only the drawable of the returned ImageView is used.
		ImageView imageView = GetScoreImageUtils.getScoreImages(photographerItem.getLevel_score(),context);
		holder.scoreView.setImageDrawable(imageView.getDrawable());
		// This must be set before the listener can fire, since the click reads it back from the
		// tag.
		holder.position = position;
		bindClickListener(holder);
		boolean isChecked = false;
		// A position whose entry is missing or false is stored as false, so the map gains a key
		// for every bound row.
		if (checkedMap.get(String.valueOf(position)) != null
				&& checkedMap.get(String.valueOf(position)) == true) {
			isChecked = true;
		} else {
			checkedMap.put(String.valueOf(position), false);
			isChecked = false;
		}
		holder.checkBox.setChecked(isChecked);
		return convertView;
	}

}
