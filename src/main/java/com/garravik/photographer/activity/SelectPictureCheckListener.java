/*
 * Keeps SelectPictureActivity's selection list and confirm-button label in step with the check
 * boxes, capping the selection at mMaxSeletedCount.
 */
package com.garravik.photographer.activity;

import android.view.View;
import android.widget.CheckBox;

import com.garravik.photographer.bean.SelectPictureBean;

/**
 * Check listener.
 * <p/>
 * User clicks the check box to select the image.
 */
class SelectPictureCheckListener implements View.OnClickListener {
    final SelectPictureActivity activity;

    SelectPictureCheckListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CheckBox checkBox = (CheckBox) view;
        SelectPictureBean bean = (SelectPictureBean) checkBox.getTag();
        // CheckBox toggles its own state before onClick runs, so isChecked() here is the new
        // state. With the list full, only an attempt to tick is refused and reverted; unticking
        // still goes through. Example: with a maximum of 9 and 9 already selected, tapping a tenth
        // box unchecks it and shows a toast.
        if (activity.mSelectedPictures.size() == activity.mMaxSeletedCount && checkBox.isChecked()) {
            // over select max
            checkBox.setChecked(false);
            activity.showToast("你最多选择" + activity.mMaxSeletedCount + "照片");
        } else {
            if (!bean.isChecked()) {
                activity.scaleView(checkBox);
            }
            // The bean's flag, not the box, decides whether the bean is added or removed. The
            // label then reads, for example, 完成(3/9), or plain 完成 once nothing is selected.
            bean.setChecked(!bean.isChecked());
            if (bean.isChecked()) {
                activity.mSelectedPictures.add(bean);
            } else {
                activity.mSelectedPictures.remove(bean);
            }
            if (activity.mSelectedPictures.size() > 0) {
                activity.mConfirmBtn.setText("完成(" + activity.mSelectedPictures.size() + "/" + activity.mMaxSeletedCount + ")");
            } else {
                activity.mConfirmBtn.setText("完成");
            }
        }
    }
}
