/*
 * A FrameLayout holding one centred label whose height is set directly to the pull distance.
 * PullToRefreshBase calls show while the finger moves and showRefreshing once a refresh starts;
 * the three texts are package-visible so LoadingLayoutProxy can change them.
 */
package com.garravik.photographer.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The header or footer of a pull view: a label whose height follows the pull.
 */
class LoadingLayout extends FrameLayout {
	CharSequence pullLabel, releaseLabel, refreshingLabel;
	private final TextView label;
	/**
	 * Last height passed to show; PullToRefreshBase reads it on release to decide whether the
	 * trigger was reached.
	 */
	int pulled;

	LoadingLayout(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
		super(context);
		pullLabel = pull;
		releaseLabel = release;
		refreshingLabel = refreshing;
		label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setVisibility(GONE);
		// The label starts hidden with height 0 until a pull shows it.
		addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	/** Shows the label at the given height, with the release text once it reaches trigger. */
	void show(int height, int trigger) {
		pulled = height;
		// With trigger 96, a height of 50 shows the pull text and 96 shows the release text.
		label.setText(height < trigger ? pullLabel : releaseLabel);
		label.getLayoutParams().height = height;
		// Height 0 hides the label entirely, so the header or footer takes no space.
		label.setVisibility(height > 0 ? VISIBLE : GONE);
		label.requestLayout();
	}

	void showRefreshing(int height) {
		// show sets the height and pulled; the refreshing text then replaces the release text that
		// show picked.
		show(height, height);
		label.setText(refreshingLabel);
	}
}
