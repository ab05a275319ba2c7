/*
 * Opens LookPictureActivity for a tapped community image, passing every image path of that post
 * and the tapped index so the viewer can start on it.
 */
package com.garravik.photographer.fragment;

import android.content.Intent;
import android.view.View;

import com.garravik.photographer.activity.LookPictureActivity;
import com.garravik.photographer.bean.CommunityPictureBean;
import com.garravik.photographer.bean.ImageTagBean;

import java.util.ArrayList;

/**
 * 图片点击监听
 */
class CommunityImageClickListener implements View.OnClickListener {

    final CommunityFragment fragment;

    CommunityImageClickListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must be an ImageTagBean, and getImgList must return an ArrayList;
        // otherwise the casts throw ClassCastException.
        ImageTagBean bean = (ImageTagBean) view.getTag();
        ArrayList<CommunityPictureBean> list = (ArrayList<CommunityPictureBean>) bean.getImgList();
        ArrayList<String> mList = new ArrayList<String>();
        // Paths keep list order, so for three images tapped at position 1 the viewer gets
        // select_key 1 and data [p0, p1, p2].
        for (CommunityPictureBean pBean : list) {
            mList.add(pBean.getImgpath());
        }
        Intent intent = new Intent(fragment.getActivity(), LookPictureActivity.class);
        intent.putExtra("select_key", bean.getPosition());
        intent.putExtra("data", mList);
        fragment.startActivity(intent);
    }
}
