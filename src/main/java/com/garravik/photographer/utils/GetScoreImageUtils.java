/*
 * Maps a user's credit count to a rank icon and returns it in a new ImageView. The icon tiers run
 * heart, then demon, then king, with five steps in each tier.
 */
package com.garravik.photographer.utils;

import android.content.Context;
import android.widget.ImageView;

import com.garravik.photographer.R;

public class GetScoreImageUtils {
	
	public static ImageView getScoreImages(int credits , Context context){
		ImageView lv_image = new ImageView(context);
		// This image stays for credits below 4, above 500000, or negative, because no range below
		// matches those values.
		lv_image.setImageResource(R.drawable.no_pingfen);
		// The ranges are inclusive and contiguous from 4 to 500000, and only one branch can match.
		// For example, 120 falls in 91..150 and gets heart4.
		if (credits>=4&&credits<=10) {
			lv_image.setImageResource(R.drawable.heart);
		}
		else if (credits>=11&&credits<=40) {
			lv_image.setImageResource(R.drawable.heart2);
		}
		else if (credits>=41&&credits<=90) {
			lv_image.setImageResource(R.drawable.heart3);
		}
		else if (credits>=91&&credits<=150) {
			lv_image.setImageResource(R.drawable.heart4);
		}
		else if (credits>=151&&credits<=250) {
			lv_image.setImageResource(R.drawable.heart5);
		}
		else if (credits>=251&&credits<=500) {
			lv_image.setImageResource(R.drawable.demon);
		}
		else if (credits>=501&&credits<=1000) {
			lv_image.setImageResource(R.drawable.demon2);
		}
		else if (credits>=1001&&credits<=2000) {
			lv_image.setImageResource(R.drawable.demon3);
		}
		else if (credits>=2001&&credits<=5000) {
			lv_image.setImageResource(R.drawable.demon4);
		}
		else if (credits>=5001&&credits<=10000) {
			lv_image.setImageResource(R.drawable.demon5);
		}
		else if (credits>=10001&&credits<=20000) {
			lv_image.setImageResource(R.drawable.king);
		}
		else if (credits>=20001&&credits<=50000) {
			lv_image.setImageResource(R.drawable.king2);
		}
		else if (credits>=50001&&credits<=100000) {
			lv_image.setImageResource(R.drawable.king3);
		}
		else if (credits>=100001&&credits<=200000) {
			lv_image.setImageResource(R.drawable.king4);
		}
		else if (credits>=200001&&credits<=500000) {
			lv_image.setImageResource(R.drawable.king5);
		}
		return lv_image;
	}

}
