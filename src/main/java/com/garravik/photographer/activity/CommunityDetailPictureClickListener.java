/*
 * Opens the full-screen picture viewer when a picture on the community detail screen is tapped.
 * The tapped view's tag holds an ImageTagBean with the whole picture list and the tapped position.
 * The listener flattens that list into path strings and passes both to LookPictureActivity.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.view.View;

import com.garravik.photographer.bean.CommunityPictureBean;
import com.garravik.photographer.bean.ImageTagBean;

import java.util.ArrayList;

/**
 * Picture click listener.
 */
class CommunityDetailPictureClickListener implements View.OnClickListener {
    final CommunityDetailActivity activity;

    CommunityDetailPictureClickListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageTagBean bean = (ImageTagBean) view.getTag();
        // The cast requires getImgList to return an ArrayList. Each bean's image path is copied
        // out in order, so the viewer receives plain strings, e.g. three pictures give three
        // paths.
        ArrayList<CommunityPictureBean> paths = (ArrayList<CommunityPictureBean>) bean.getImgList();
        ArrayList<String> list = new ArrayList<String>();
        for (int index = 0, size = paths.size(); index < size; index++) {
            CommunityPictureBean pictureBean = paths.get(index);
            list.add(pictureBean.getImgpath());
        }
        Intent intent = new Intent(activity, LookPictureActivity.class);
        intent.putExtra("select_key", bean.getPosition());
        intent.putExtra("data", list);
        activity.startActivity(intent);
    }
}
