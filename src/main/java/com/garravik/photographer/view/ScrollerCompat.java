/*
 * Thin wrapper around Scroller in which every method except getCurrVelocity forwards to the
 * wrapped instance. On Ice Cream Sandwich and later, create returns the nested subclass, which
 * reports velocity through ScrollerIcsHelper using the same scroller. Older platforms get the base
 * class, whose velocity is always 0.
 */
package com.garravik.photographer.view;

import android.content.Context;
import android.os.Build;
import android.widget.Scroller;

/**
 * This serves the same job as the {@link android.widget.Scroller}, it just
 * provide a version compatible with versions before Ice Cream Sandwich.
 */
class ScrollerCompat {
  /**
   * Package-visible so the nested subclass can pass it to ScrollerIcsHelper.
   */
  Scroller scroller;

  ScrollerCompat(Context context) {
    scroller = new Scroller(context);
  }

  /**
   * Callers should use this factory rather than the constructor, because the constructor alone
   * never yields the velocity-capable subclass.
   */
  public static ScrollerCompat create(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
      return new ScrollerCompatImplIcs(context);
    else
      return new ScrollerCompat(context);
  }

  public void fling(int startX, int startY, int velocityX, int velocityY,
      int minX, int maxX, int minY, int maxY) {
    scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
  }

  public boolean isFinished() {
    return scroller.isFinished();
  }

  public int getCurrY() {
    return scroller.getCurrY();
  }

  public float getCurrVelocity() {
    // On platforms below Ice Cream Sandwich, velocity is always reported as 0.
    return 0;
  }

  public boolean computeScrollOffset() {
    return scroller.computeScrollOffset();
  }

  public void abortAnimation() {
    scroller.abortAnimation();
  }

  static class ScrollerCompatImplIcs extends ScrollerCompat {

    public ScrollerCompatImplIcs(Context context) {
      super(context);
    }

    @Override
    public float getCurrVelocity() {
      return ScrollerIcsHelper.getCurrVelocity(scroller);
    }
  }
}
