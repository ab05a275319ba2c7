/*
 * Opens LookPictureActivity for a tapped picture in SelectSeriesActivity. The view's tag must be
 * an ImageTagBean. Its position becomes the select_key extra, and its image list is passed
 * unchanged as the data extra, without any path conversion.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.view.View;

import com.garravik.photographer.bean.ImageTagBean;

/**
 * Picture item click listener.
 * <p/>
 * To view the large image.
 */
class SelectSeriesItemClickListener implements View.OnClickListener {
    final SelectSeriesActivity activity;

    SelectSeriesItemClickListener(SelectSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageTagBean bean = (ImageTagBean) view.getTag();
        Intent intent = new Intent(activity, LookPictureActivity.class);
        intent.putExtra("select_key", bean.getPosition());
        intent.putExtra("data", bean.getImgList());
        activity.startActivity(intent);
    }
}
