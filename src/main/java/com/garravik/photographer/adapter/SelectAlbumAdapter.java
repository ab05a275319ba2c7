/*
 * ListView adapter for choosing an album. Each row shows the album's picture, its market and
 * member prices, its stock and a radio button. Click listeners are bound to the radio button, the
 * increase and decrease views and the picture on every bind. Checked flags are kept by position in
 * checkedStates rather than in recycled views. setAlbums copies the new list, resets the flags and
 * can preselect one album, writing its details to the "album" SharedPreferences file.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.AlbumItemBean;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectAlbumAdapter extends BaseAdapter {
	Context context;
	/**
	 * The adapter owns this list: setAlbums copies into it, so later changes to the caller's list
	 * are not shown until setAlbums runs again.
	 */
	List<AlbumItemBean> albums = new ArrayList<AlbumItemBean>();
	/**
	 * Checked flags are keyed by position and cleared by setAlbums when it replaces the list.
	 */
	HashMap<String, Boolean> checkedStates = new HashMap<String, Boolean>();

	/**
	 * Each control is tagged with the row's holder and gets a new listener per bind, replacing the
	 * one from the row's previous position. The picture's listener is built with the adapter
	 * alone.
	 */
	private void bindClickListeners(final AlbumViewHolder holder) {
		holder.checkBox.setTag(holder);
		// 图集选择监听
		holder.checkBox.setOnClickListener(new SelectAlbumCheckListener(this,holder));

		holder.increaseView.setTag(holder);
		holder.increaseView.setOnClickListener(new AlbumNumIncreaseListener(this,holder));

		holder.decreaseView.setTag(holder);
		holder.decreaseView.setOnClickListener(new AlbumNumDecreaseListener(this,holder));
		holder.picView.setTag(holder);
		holder.picView.setOnClickListener(new AlbumPreviewClickListener(this));
	}

	public SelectAlbumAdapter(Context context) {
		this.context = context;
	}

	public void setAlbums(List<AlbumItemBean> albums,
			int defaultSelectedAlbumPosition) {
		// A null list is ignored entirely: the old rows, flags and preferences stay, and no
		// refresh happens.
		if (albums != null) {
			this.albums.clear();
			this.albums.addAll(albums);
			checkedStates.clear();
			// -1 means no preselection. Any other value must be a valid index into the new list,
			// or get throws.
			if (defaultSelectedAlbumPosition != -1) {
				checkedStates.put(String.valueOf(defaultSelectedAlbumPosition),
						true);
				AlbumItemBean item = this.albums
						.get(defaultSelectedAlbumPosition);
				// Preselecting also records the album in preferences with a count of 1. For
				// example, position 2 stores position=2 and albumNum=1, plus that album's id,
				// name, real price and max count as albumStore.
				SharedPreferences sp = context.getSharedPreferences(
						"album", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();

				editor.putString("album", item.getAlbum_id()
						+ "");
				editor.putInt("albumNum", 1);
				editor.putString("albumName", item.getAlbum_name());
				editor.putString("albumPrice", item.getAlbum_real_price());
				editor.putInt("albumStore", item.getAlbum_max_cnt());
				editor.putInt("position", defaultSelectedAlbumPosition);
				// commit writes synchronously, so the preferences are saved before
				// notifyDataSetChanged runs.
				editor.commit();
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumItemBean item = (AlbumItemBean) getItem(position);

		AlbumViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_album, null);

			holder = new AlbumViewHolder();

			holder.picView = (ImageView) convertView
					.findViewById(R.id.iv_album_head);
			holder.marketPriceView = (TextView) convertView
					.findViewById(R.id.tv_album_shopprice);
			// The strike-through flag is set once at inflation and stays on the recycled view,
			// since every row uses it.
			holder.marketPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中间线
			holder.vipPriceView = (TextView) convertView
					.findViewById(R.id.tv_album_vipprice);
			holder.countView = (TextView) convertView
					.findViewById(R.id.tv_order_num);
			holder.increaseView = (ImageView) convertView
					.findViewById(R.id.iv_order_add);
			holder.decreaseView = (ImageView) convertView
					.findViewById(R.id.iv_order_del);
			holder.checkBox = (RadioButton) convertView
					.findViewById(R.id.iv_select_album);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_album_title);
			convertView.setTag(holder);
			// stockView is assigned after setTag, but the tag refers to the same holder object, so
			// recycled rows still have it.
			holder.stockView = (TextView) convertView
					.findViewById(R.id.tv_album_store);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();

		}
		holder.marketPriceView.setText("市场价: "+item.getAlbum_origin_price());
		holder.vipPriceView.setText("会员独享价: "+item.getAlbum_real_price());
		holder.titleView.setText(item.getAlbum_name());
		holder.stockView.setText("库存: "+item.getAlbum_max_cnt()+"件");

		// Rows without image URLs show the layout's empty picture.
		BitmapUtils bitmapUtils = new BitmapUtils(context);

		if (item.getImg_urls() != null && item.getImg_urls().size() > 0) {
			bitmapUtils.display(holder.picView, item.getImg_urls().get(0));
		} else {
			holder.picView.setImageResource(R.drawable.empty_photo);
		}

		// This is refreshed on every bind because a recycled view may have served another
		// position.
		holder.position = position;
		bindClickListeners(holder);
		boolean checked = false;
		// The first display of a position stores false; a preselected position already holds true
		// from setAlbums.
		if (checkedStates.get(String.valueOf(position)) == null) {
			checkedStates.put(String.valueOf(position), false);
			checked = false;
		} else if (checkedStates.get(String.valueOf(position))) {
			checked = true;
		} else {
			checked = false;
		}
		holder.checkBox.setChecked(checked);
		return convertView;
	}

}
