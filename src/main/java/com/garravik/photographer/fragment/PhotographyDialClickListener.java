/*
 * Dialog button handler that closes the dialog and, only when Utils.isSimExist reports a SIM,
 * opens the system dialer with a fixed number.
 */
package com.garravik.photographer.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garravik.photographer.utils.Utils;

/**
 * 拨号点击监听
 * 
 */
class PhotographyDialClickListener implements DialogInterface.OnClickListener {

    final PhotographyFragment fragment;

    PhotographyDialClickListener(PhotographyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        
        if(Utils.isSimExist(fragment.getActivity())){
            // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
            // permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
            fragment.startActivity(intent);
        }
    }


}
