/*
 * Binds community posts to list rows. Each row shows the poster's avatar, name, text, date and
 * comment count, plus as many thumbnails as the row's image layout has child views. Rows are
 * recycled through a CommunityViewHolder stored as the row's tag. Each thumbnail carries its own
 * ImageTagBean, filled with its index and the post's image list, so the shared click listener can
 * tell which picture was tapped. One BitmapUtils and two display configs, one for avatars and one
 * for thumbnails, are shared by all rows.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.CommunityItemBean;
import com.garravik.photographer.bean.CommunityPictureBean;
import com.garravik.photographer.bean.ImageTagBean;
import com.garravik.photographer.utils.XUtillsHelper;
import com.garravik.photographer.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.ArrayList;
import java.util.List;

public class CommunityAdapter extends BaseAdapter {

	private List<CommunityItemBean> items;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig headerDisplayConfig;
	private BitmapDisplayConfig emptyDisplayConfig;
	private View.OnClickListener clickListener;

	public CommunityAdapter(Context context, List<CommunityItemBean> items,
			View.OnClickListener clickListener) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		bitmapUtils = XUtillsHelper.getInstance(context);
		headerDisplayConfig = XUtillsHelper.getDisplayConfig(context,
				R.drawable.header_gray_default);
		emptyDisplayConfig = XUtillsHelper.getDisplayConfig(context,
				R.drawable.empty_photo);
		this.clickListener = clickListener;
	}

	/**
	 * Shows the images in the layout's fixed child ImageViews, in order; each child must already
	 * hold an ImageTagBean tag, which is set when the row is inflated.
	 */
	private void bindImages(LinearLayout layout,
			ArrayList<CommunityPictureBean> imageList) {
		int imageCount = (imageList == null) ? 0 : imageList.size();
		int layoutCount = layout.getChildCount();
		// Hides the whole strip when there are no images or no slots to show them in; a null list
		// counts as zero images.
		if (Math.min(layoutCount, imageCount) == 0) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
			// Every slot gets the listener. With 3 slots and 2 images, slots 0 and 1 load pictures
			// and slot 2 turns INVISIBLE, keeping its space.
			for (int i = 0; i < layoutCount; i++) {
				ImageView imageView = (ImageView) layout.getChildAt(i);
				imageView.setOnClickListener(clickListener);
				if (i < imageCount) {

					String url = imageList.get(i).getImgpath_small();
					imageView.setVisibility(View.VISIBLE);
					ImageTagBean tagBean = (ImageTagBean) imageView.getTag();
					// The index and the full list let a click open the whole set at this picture.
					tagBean.setPosition(i);
					tagBean.setImgList(imageList);
					bitmapUtils.display(imageView, url, emptyDisplayConfig);
				} else {
					imageView.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommunityViewHolder holder = null;
		if (convertView == null) {
			holder = new CommunityViewHolder();
			convertView = inflater.inflate(R.layout.item_community, null);
			convertView.setTag(holder);
			holder.avatarView = (CircleImageView) convertView
					.findViewById(R.id.pic_iv);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.msg_tv);
			holder.imagesLayout = (LinearLayout) convertView
					.findViewById(R.id.img_layout);
			holder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
			holder.commentView = (TextView) convertView
					.findViewById(R.id.comment_tv);

			// One tag bean per thumbnail slot, created only for new rows; recycled rows reuse
			// these beans and bindImages overwrites them.
			for (int index = 0; index < holder.imagesLayout.getChildCount(); index++) {
				View view = holder.imagesLayout.getChildAt(index);
				view.setTag(new ImageTagBean());
			}
		} else {
			holder = (CommunityViewHolder) convertView.getTag();
		}

		CommunityItemBean item = (CommunityItemBean) getItem(position);
		bitmapUtils.display(holder.avatarView, item.getUser_img(),
				headerDisplayConfig);
		holder.nameView.setText(item.getUsername());
		holder.contentView.setText(item.getTalk_content());
		holder.timeView.setText(item.getTalk_date());
		holder.commentView.setText(item.getCommnet_count());
		bindImages(holder.imagesLayout, item.getTalk_imgpath());

		return convertView;
	}

}
