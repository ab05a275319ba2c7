/*
 * Fills a comment list where each row shows the author's avatar, name, date and text, plus a strip
 * of thumbnail image views. Rows are recycled through a CommentViewHolder kept as the view tag.
 * Images load asynchronously through the shared BitmapUtils, with a gray header placeholder for
 * avatars and an empty-photo placeholder for thumbnails. Each thumbnail view gets an ImageTagBean
 * tag once, when its row is inflated. loadImages then writes the picture index and list into that
 * tag and attaches the click listener given to the constructor.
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
import com.garravik.photographer.bean.CommentItemBean;
import com.garravik.photographer.bean.CommentPictureBean;
import com.garravik.photographer.bean.ImageTagBean;
import com.garravik.photographer.utils.XUtillsHelper;
import com.garravik.photographer.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
	
	private Context context;
	
	private ArrayList<CommentItemBean> comments;
	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig headerConfig;
	private BitmapDisplayConfig emptyConfig;
	
	private View.OnClickListener clickListener;
	
	public CommentAdapter(Context context, View.OnClickListener clickListener) {
		this.context = context;
		bitmapUtils = XUtillsHelper.getInstance(context);
		headerConfig = XUtillsHelper.getDisplayConfig(context, R.drawable.header_gray_default);
		emptyConfig = XUtillsHelper.getDisplayConfig(context, R.drawable.empty_photo);
		this.clickListener = clickListener;
	}

	/**
	 * Keeps the caller's list reference and redraws; null shows an empty list.
	 */
	public void setComments(ArrayList<CommentItemBean> comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Null only when no list is set; an out-of-range position still throws from ArrayList.get.
		return comments == null ? null : comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return comments == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		if(convertView == null) {
			holder = new CommentViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_community_comment, null);
			holder.avatar = (CircleImageView)convertView.findViewById(R.id.pic_iv);
			holder.nameText = (TextView)convertView.findViewById(R.id.comment_name_tv);
			holder.timeText = (TextView)convertView.findViewById(R.id.comment_time_tv);
			holder.contentText = (TextView)convertView.findViewById(R.id.comment_content_tv);
			holder.imageLayout = (LinearLayout)convertView.findViewById(R.id.img_layout);
			convertView.setTag(holder);
			/* 给评论图片的 iv 控件设置 tag */
			for(int i=0; i<holder.imageLayout.getChildCount(); i++) {
				// Done only on first inflation; recycled rows reuse these same ImageTagBean
				// objects, which loadImages casts and overwrites.
				holder.imageLayout.getChildAt(i).setTag(new ImageTagBean());
			}
		} else {
			holder = (CommentViewHolder)convertView.getTag();
		}
		
		CommentItemBean commentItem = (CommentItemBean)getItem(position);
		holder.nameText.setText(commentItem.getUsername());
		holder.contentText.setText(commentItem.getTalk_content());
		holder.timeText.setText(commentItem.getTalk_date());
		bitmapUtils.display(holder.avatar, commentItem.getUser_img_small(), headerConfig);
		loadImages(holder.imageLayout, commentItem.getTalk_imgpath());
		return convertView;
	}
	
	/**
	 * 加载图像
	 * @param imageLayout - 容器
	 * @param imagePaths - 缩略图的路径
	 */
	private void loadImages(LinearLayout imageLayout, ArrayList<CommentPictureBean> imagePaths) {
		// A null picture list counts as zero pictures.
		int displayImgCount = (imagePaths == null)?0:imagePaths.size();
		int imgViewCount = imageLayout.getChildCount();
		
		// Caps loading at the number of child views: e.g. 5 pictures with 3 views fill all 3,
		// while 2 pictures with 3 views fill 2 and hide the third.
		int maxLoadCount = Math.min(imgViewCount, displayImgCount);
		// No pictures, or no child views, removes the whole strip from layout.
		if(maxLoadCount == 0) {
			imageLayout.setVisibility(View.GONE);
		} else {
			imageLayout.setVisibility(View.VISIBLE);
			// Walks every child, not just maxLoadCount, so a recycled row also resets the views
			// past the picture count.
			for(int i = 0; i<imgViewCount; i++) {
				ImageView imgview = (ImageView)imageLayout.getChildAt(i);
				imgview.setOnClickListener(clickListener);
				CommentPictureBean img = null;
				if(i<displayImgCount) {
					img = imagePaths.get(i);
					String url = img.getImgPath_small();
					imgview.setVisibility(View.VISIBLE);
					/* 保存 imageview 的 position 和 服务器图片路径，提供给预览activity显示图片使用 */
					ImageTagBean tag = (ImageTagBean)imgview.getTag();
					// Index within the full picture list, stored together with a reference to that
					// same list.
					tag.setPosition(i);
					tag.setImgList(imagePaths);
					bitmapUtils.display(imgview, url, emptyConfig);
				} else {
					// INVISIBLE still takes up its space in the row, unlike GONE.
					imgview.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}
