/*
 * Binds appraisal entries to item_appraisal rows showing the member, text, time, avatar, score and
 * a strip of thumbnails. getView inflates a row once, tags it with a ReviewViewHolder and tags
 * every thumbnail slot with an ImageTagBean, then rebinds all fields on each reuse. bindImages
 * depends on those ImageTagBean tags: it writes each shown slot's index and the full-size URL list
 * into them, and the click listener passed to the constructor is attached to every slot.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.AppraisalBean;
import com.garravik.photographer.bean.ImageTagBean;
import com.garravik.photographer.utils.XUtillsHelper;
import com.garravik.photographer.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.ArrayList;
import java.util.List;

public class AppraisalAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig photoConfig;
	private BitmapDisplayConfig headerConfig;
	private List<AppraisalBean> appraisals;
	/**
	 * Attached to every thumbnail slot on each bind.
	 */
	private View.OnClickListener imageClickListener;

	public AppraisalAdapter(Context context, List<AppraisalBean> appraisals,
			View.OnClickListener listener) {
		inflater = LayoutInflater.from(context);
		bitmapUtils = XUtillsHelper.getInstance(context);
		headerConfig = XUtillsHelper.getDisplayConfig(context,
				R.drawable.header_gray_default);
		photoConfig = XUtillsHelper.getDisplayConfig(context,
				R.drawable.empty_photo);
		this.appraisals = appraisals;
		this.imageClickListener = listener;
	}

	/**
	 * Fills the layout's slots in order from urlList. With 3 slots and 2 URLs, slots 0 and 1 show
	 * images and slot 2 turns INVISIBLE but keeps its space; with 5 URLs only 3 show; with none or
	 * a null list the whole layout is GONE.
	 */
	private void bindImages(LinearLayout imageLayout,
			ArrayList<String> urlList, ArrayList<String> originalUrlList) {
		int imageCount = urlList == null ? 0 : urlList.size();
		int containerCount = imageLayout.getChildCount();
		int displayCount = Math.min(containerCount, imageCount);
		if (displayCount == 0) {
			imageLayout.setVisibility(View.GONE);
		} else {
			imageLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < containerCount; i++) {
				ImageView imageView = (ImageView) imageLayout.getChildAt(i);
				imageView.setOnClickListener(imageClickListener);
				if (i < imageCount) {
					String url = urlList.get(i);
					imageView.setVisibility(View.VISIBLE);
					// This cast only works because getView tagged each child with an ImageTagBean
					// when the row was inflated.
					ImageTagBean imageBean = (ImageTagBean) imageView.getTag();
					imageBean.setPosition(i);
					// Every shown slot shares the same original-URL list and differs only by its
					// index.
					imageBean.setImgList(originalUrlList);
					bitmapUtils.display(imageView, url, photoConfig);
				} else {
					imageView.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return appraisals == null ? 0 : appraisals.size();
	}

	@Override
	public Object getItem(int position) {
		return appraisals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReviewViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_appraisal, null);
			holder = new ReviewViewHolder();
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.pic_iv);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.des_tv);
			holder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
			holder.imagesLayout = (LinearLayout) convertView
					.findViewById(R.id.img_layout);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.ratingbar);
			holder.scoreView = (TextView) convertView
					.findViewById(R.id.tv_pingfen);
			// Each slot gets its own ImageTagBean once, at inflation; bindImages rewrites its
			// fields on every bind.
			for (int i = 0; i < holder.imagesLayout.getChildCount(); i++) {
				holder.imagesLayout.getChildAt(i).setTag(new ImageTagBean());
			}
			convertView.setTag(holder);
		} else {
			holder = (ReviewViewHolder) convertView.getTag();
		}

		AppraisalBean appraisalItem = (AppraisalBean) getItem(position);
		holder.nameView.setText(appraisalItem.getMember_mobile());
		holder.contentView.setText(appraisalItem.getContent());
		holder.timeView.setText(appraisalItem.getCreate_time());
		bitmapUtils.display(holder.avatarView, appraisalItem
				.getMember_header_url(), headerConfig);
		// Indicator mode makes the bar display-only.
		holder.ratingBar.setIsIndicator(true);
		holder.scoreView.setText(appraisalItem.getScore() + "分");
		// intValue drops any fraction, so a score of 4.5 reads "4.5分" next to 4 stars.
		holder.ratingBar.setRating(appraisalItem.getScore().intValue());
		bindImages(holder.imagesLayout, appraisalItem.getMiniature_img_url(),
				appraisalItem.getOrigin_img_url());
		return convertView;
	}

}
