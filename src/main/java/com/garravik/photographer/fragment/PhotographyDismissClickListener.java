/*
 * Dialog button handler whose only action is dismissing the dialog it was clicked in.
 */
package com.garravik.photographer.fragment;

import android.content.DialogInterface;

class PhotographyDismissClickListener implements DialogInterface.OnClickListener {

    final PhotographyFragment fragment;

    PhotographyDismissClickListener(PhotographyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
