package com.garravik.photographer.view;

import android.content.Context;

/**
 * Created by ScrollerCompat.create() only on API 14+, where Scroller can report its current
 * velocity.
 */
class ScrollerCompat$ScrollerCompatImplIcs extends ScrollerCompat {

  public ScrollerCompat$ScrollerCompatImplIcs(Context context) {
    super(context);
  }

  @Override
  public float getCurrVelocity() {
    return ScrollerIcsHelper.getCurrVelocity(scroller);
  }
}
