/*
 * Links SexPackerActivity's two wheels. When the date wheel stops scrolling, the hour wheel is
 * refilled with that date's time descriptions and reset to its first entry. Scroll start is
 * ignored.
 */
package com.garravik.photographer.activity;

import com.garravik.photographer.adapter.StringWheelAdapter;
import com.garravik.photographer.bean.SelectTimeBean;
import com.garravik.photographer.view.timepacker.WheelChangeListener;
import com.garravik.photographer.view.timepacker.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Available date time change listener.
 */
class SexPackerTimeListener implements WheelChangeListener {
    final SexPackerActivity activity;
    /**
     * Indexed in the same order as the date wheel's items.
     */
    private final ArrayList<SelectTimeBean> timeGroups;

    SexPackerTimeListener(SexPackerActivity activity, ArrayList<SelectTimeBean> timeGroups) {
        this.activity = activity;
        this.timeGroups = timeGroups;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Any exception, such as an out-of-range index, is swallowed.
        try {
            // The date wheel's current index picks the matching SelectTimeBean; for example,
            // stopping on item 2 loads timeGroups.get(2).getTimes_desc(). Resetting to item 0
            // keeps the hour selection within the new list, which may be shorter than the old one.
            int index = wheel.getCurrentItem();
            SelectTimeBean bean = timeGroups.get(index);
            List<String> list = bean.getTimes_desc();
            activity.hourWheel.setAdapter(new StringWheelAdapter(list));
            activity.hourWheel.setCurrentItem(0);
        } catch (Exception e) {

        }
    }
}
