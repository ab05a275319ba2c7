package com.garravik.photographer.adapter;

import android.content.Intent;
import android.view.View;

import com.garravik.photographer.activity.LookPictureActivity;
import com.garravik.photographer.bean.ImageTagBean;

/**
 * Opens LookPictureActivity on the clicked photo. The view's tag must be an ImageTagBean holding
 * the start position and image list.
 */
class StudioPhotoClickListener implements View.OnClickListener {
    StudioPhotoClickListener(StudioAdapter studioadapter) {
        adapter = studioadapter;
    }

    @Override
    public void onClick(View view) {
        ImageTagBean imagetagbean = (ImageTagBean) view.getTag();
        Intent intent = new Intent(adapter.context, LookPictureActivity.class);
        intent.putExtra("select_key", imagetagbean.getPosition());
        intent.putExtra("data", imagetagbean.getImgList());
        adapter.context.startActivity(intent);
    }

    final StudioAdapter adapter;
}
