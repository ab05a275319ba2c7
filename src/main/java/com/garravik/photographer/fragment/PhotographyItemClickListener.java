/*
 * Opens HomeBigPic for a tapped image, passing the detail URL whose index is stored in the view's
 * tag.
 */
package com.garravik.photographer.fragment;

import android.content.Intent;
import android.view.View;

import com.garravik.photographer.activity.HomeBigPic;

class PhotographyItemClickListener implements View.OnClickListener {

    final PhotographyFragment fragment;

    PhotographyItemClickListener(PhotographyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), HomeBigPic.class);
        // The tag is converted via its string form, so a tag of 3 selects detailUrls.get(3); a
        // non-numeric tag throws NumberFormatException.
        int index = Integer.parseInt("" + v.getTag());
        intent.putExtra("select_key", fragment.detailUrls.get(index));
        fragment.startActivity(intent);
    }
}
