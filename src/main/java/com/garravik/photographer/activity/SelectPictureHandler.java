/*
 * Finishes the picture-loading flow on the handler's thread. On message 1 it closes the progress
 * dialog and copies folders from mIdFolders into mChildFolders. It then adds all loaded pictures
 * to the all-pictures folder and refreshes the adapters.
 */
package com.garravik.photographer.activity;

import android.os.Handler;
import android.os.Message;

import com.garravik.photographer.bean.PictureFolderBean;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Load image handler.
 */
class SelectPictureHandler extends Handler {
    /**
     * Held weakly so that a pending message does not keep a destroyed activity in memory. Once the
     * activity is collected, messages are dropped.
     */
    WeakReference<SelectPictureActivity> activityRef;

    SelectPictureHandler(SelectPictureActivity activity) {
        this.activityRef = new WeakReference<SelectPictureActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        final SelectPictureActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                activity.mProgressDialog.dismiss();
                // Each message 1 appends every folder from mIdFolders to mChildFolders, in key
                // iteration order.
                Iterator<String> folderIterator = activity.mIdFolders.keySet().iterator();
                while (folderIterator.hasNext()) {
                    String folderId = folderIterator.next();
                    activity.mChildFolders.add((PictureFolderBean) activity.mIdFolders.get(folderId));
                }
                // mImageAllFolder's picture list receives the whole of mLoadedPictures.
                activity.mImageAllFolder.getPicList().addAll(activity.mLoadedPictures);
                activity.mDataAdapter.notifyDataSetChanged();
                // The folder adapter may not exist yet, so it is refreshed only when set.
                if (activity.mFolderAdapter != null) {
                    activity.mFolderAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
