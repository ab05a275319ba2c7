/*
 * Lists favorited services, each row showing a thumbnail, the photographer's name and the service
 * name. The thumbnail loads asynchronously through the shared BitmapUtils with an empty-photo
 * placeholder config. Rows are recycled by storing a FavoriteViewHolder as the view tag and
 * looking it up on reuse.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.FavoriteServiceBean;
import com.garravik.photographer.utils.XUtillsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.List;

public class FavoriteServiceAdapter extends BaseAdapter {

	private List<FavoriteServiceBean> services;
	private Context context;

	private BitmapUtils bitmapUtils;
	private BitmapDisplayConfig defaultConfig;
	
	public FavoriteServiceAdapter(Context context, List<FavoriteServiceBean> favoriteServices) {
		this.context = context;
		// Keeps the caller's list reference; with no setter, the list can only change in place,
		// followed by notifyDataSetChanged.
		services = favoriteServices;

		bitmapUtils = XUtillsHelper.getInstance(context);
		defaultConfig = XUtillsHelper.getDisplayConfig(context, R.drawable.empty_photo);
	}

	@Override
	public int getCount() {
		return services == null ? 0 : services.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this does not check for a null list.
		return services.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteServiceBean favoriteServiceItem = (FavoriteServiceBean)getItem(position);
		FavoriteViewHolder holder = null;
		if (convertView == null) {
			holder = new FavoriteViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fav_service, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_fav_service);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_fav_service_name);
			holder.typeText = (TextView) convertView.findViewById(R.id.tv_fav_service_type);
			convertView.setTag(holder);
		} else {
			holder = (FavoriteViewHolder)convertView.getTag();
		}


		// Null entries are skipped, so nothing is rebound for that row.
		if(favoriteServiceItem != null) {
			bitmapUtils.display(holder.imageView, favoriteServiceItem.getMiniature_url(), defaultConfig);
			// nameText gets the photographer's name; typeText gets the service name.
			holder.nameText.setText(favoriteServiceItem.getCameraman_name());
			holder.typeText.setText(favoriteServiceItem.getName());
		}
		return convertView;
	}
}
