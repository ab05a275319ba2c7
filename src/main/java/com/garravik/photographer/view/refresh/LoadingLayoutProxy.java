/*
 * Lets callers change the pull, release and refreshing texts of a pull view's header, footer or
 * both by writing the LoadingLayout fields directly, skipping a null slot for an end that was left
 * out. New texts appear only at the next show or showRefreshing call.
 */
package com.garravik.photographer.view.refresh;

/**
 * Sets the labels of the header and/or footer it was made for.
 */
public class LoadingLayoutProxy {
	private final LoadingLayout[] layouts;

	LoadingLayoutProxy(LoadingLayout... layouts) {
		this.layouts = layouts;
	}

	public void setPullLabel(CharSequence label) {
		for (LoadingLayout layout : layouts) {
			if (layout != null) layout.pullLabel = label;
		}
	}

	public void setReleaseLabel(CharSequence label) {
		for (LoadingLayout layout : layouts) {
			if (layout != null) layout.releaseLabel = label;
		}
	}

	public void setRefreshingLabel(CharSequence label) {
		for (LoadingLayout layout : layouts) {
			if (layout != null) layout.refreshingLabel = label;
		}
	}
}
