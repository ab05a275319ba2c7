/*
 * Caches a comment row's views; imageLayout holds the thumbnail image views that CommentAdapter
 * fills.
 */
package com.garravik.photographer.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravik.photographer.view.CircleImageView;

/**
 * 评论 viewholder
 *
 */
class CommentViewHolder {
	CircleImageView avatar;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	LinearLayout imageLayout;
}
