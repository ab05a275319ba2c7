/*
 * Returns a tapped saved address to the activity that started this screen: the bean's id, general
 * address and door detail go back in a RESULT_OK intent, and the host activity then closes.
 */
package com.garravik.photographer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garravik.photographer.activity.PreOrderActivity.SCENE_TYPE;
import com.garravik.photographer.bean.RegularAddressBean;

/**
 * 我的地址item点击监听
 * 
 */
class HomeTakeAddressClickListener implements AdapterView.OnItemClickListener {
    
    final HomeTakeFragment fragment;
    
    HomeTakeAddressClickListener(HomeTakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up by the row id, not by position, so getItem must accept that
        // id as an index.
        RegularAddressBean bean = (RegularAddressBean) fragment.addressAdapter.getItem((int) id);
        Intent intent = new Intent();
        // scene_type is always the name of SCENE_TYPE.hourse, whichever address is tapped.
        intent.putExtra("scene_type", SCENE_TYPE.hourse.name());
        // Concatenation turns the id into a String, so the receiver must read addressId as a
        // String extra.
        intent.putExtra("addressId", bean.getAddress_id() + "");
        intent.putExtra("generalAddress", bean.getAddress_general());
        intent.putExtra("doornum", bean.getAddress_detail());
        // The result is set before finish so the caller receives this intent when the activity
        // closes.
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }

}
