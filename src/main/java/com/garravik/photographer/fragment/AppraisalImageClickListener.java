/*
 * Click handler for images inside AppraisalFragment: it reads the ImageTagBean stored as the
 * clicked view's tag and opens LookPictureActivity on that bean's image list.
 */
package com.garravik.photographer.fragment;

import android.content.Intent;
import android.view.View;

import com.garravik.photographer.activity.LookPictureActivity;
import com.garravik.photographer.bean.ImageTagBean;

class AppraisalImageClickListener implements View.OnClickListener {

	final AppraisalFragment appraisalFragment;

	AppraisalImageClickListener(AppraisalFragment appraisalFragment) {
		super();
		this.appraisalFragment = appraisalFragment;
	}

	@Override
	public void onClick(View v) {
		// The view's tag must be an ImageTagBean set beforehand; a null tag casts fine but then
		// throws on getPosition().
		ImageTagBean bean = (ImageTagBean) v.getTag();
		Intent intent = new Intent(appraisalFragment.getActivity(),
				LookPictureActivity.class);
		// The position is the starting index within the list passed as "data".
		intent.putExtra("select_key", bean.getPosition());
		intent.putExtra("data", bean.getImgList());
		appraisalFragment.startActivity(intent);
	}
}
