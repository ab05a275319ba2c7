/*
 * Opens LookPictureActivity for a tapped comment picture. The clicked view's tag carries the
 * picture list and the tapped position. The list is turned into a list of image paths and sent
 * with the position as the data and select_key extras.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.view.View;

import com.garravik.photographer.bean.CommentPictureBean;
import com.garravik.photographer.bean.ImageTagBean;

import java.util.ArrayList;

/**
 * Click listener for the pictures of a comment.
 */
class CommunityCommentPictureClickListener implements View.OnClickListener {
    final CommunityDetailActivity activity;

    CommunityCommentPictureClickListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tag must be an ImageTagBean whose list holds CommentPictureBean items. An empty list
        // opens the viewer with no pictures.
        ImageTagBean bean = (ImageTagBean) view.getTag();
        ArrayList<CommentPictureBean> paths = (ArrayList<CommentPictureBean>) bean.getImgList();
        ArrayList<String> list = new ArrayList<String>();
        // Order is kept, so select_key still points at the tapped picture.
        for (int index = 0, size = paths.size(); index < size; index++) {
            CommentPictureBean pictureBean = paths.get(index);
            list.add(pictureBean.getImgpath());
        }
        Intent intent = new Intent(activity, LookPictureActivity.class);
        intent.putExtra("select_key", bean.getPosition());
        // putExtra takes the ArrayList as a Serializable, so the receiving screen reads it back as
        // a list of path strings in the same order.
        intent.putExtra("data", list);
        activity.startActivity(intent);
    }
}
