/*
 * Caches one community row's views, stored as the row's tag, so a recycled row is rebound without
 * repeated lookups.
 */
package com.garravik.photographer.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravik.photographer.view.CircleImageView;

class CommunityViewHolder
{
    CircleImageView avatarView;
    TextView commentView;
    TextView contentView;
    LinearLayout imagesLayout;
    TextView nameView;
    TextView timeView;
}
