package com.garravik.photographer.adapter;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garravik.photographer.view.CircleImageView;

/**
 * Views of one review row.
 */
class ReviewViewHolder {

	CircleImageView avatarView; // 评论者头像
	TextView nameView; // 评论者姓名
	RatingBar ratingBar; // 评分比例
	TextView timeView; // 评论时间
	TextView contentView; // 评论内容
	LinearLayout imagesLayout; // 评论图片
	TextView scoreView; // 评分

}
