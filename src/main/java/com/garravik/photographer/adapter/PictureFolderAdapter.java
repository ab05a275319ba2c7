/*
 * Binds a list of PictureFolderBean items to grid cells, each showing a square thumbnail of the
 * folder's top image, its name, a picture count and a selection mark. A cell is inflated only when
 * no recycled view is offered, and its ViewHolder is stored as the view tag for reuse. Each newly
 * inflated SquareImageView reports its measured size through AdapterMeasureListener into
 * thumbSize. Every loadNativeImage call is passed that same Point, which reads (0, 0) until some
 * cell has been measured.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.PictureFolderBean;
import com.garravik.photographer.utils.NativeImageLoader;
import com.garravik.photographer.view.SquareImageView;

import java.util.List;

/**
 * 相册列表适配器，显示相册的GridView
 * 
 */
public class PictureFolderAdapter extends BaseAdapter {

	private List<PictureFolderBean> folders;
	protected LayoutInflater inflater;
	/**
	 * This single Point is shared by all cells and written by every AdapterMeasureListener, so it
	 * holds the most recently measured cell size.
	 */
	Point thumbSize;

	public PictureFolderAdapter(Context context, List<PictureFolderBean> folders) {
		thumbSize = new Point(0, 0);
		this.folders = folders;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_picture_folder, null);
			holder.pictureView = (SquareImageView) convertView
					.findViewById(R.id.pic_iv);
			holder.pictureView.setOnMeasureListener(new AdapterMeasureListener(
					this));
			holder.selectIcon = (ImageView) convertView
					.findViewById(R.id.select_icon);
			holder.folderNameView = (TextView) convertView
					.findViewById(R.id.folder_tv);
			holder.numView = (TextView) convertView.findViewById(R.id.num_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		PictureFolderBean bean = (PictureFolderBean) getItem(position);
		holder.pictureView.setTag(bean.getTopImagePath());

		NativeImageLoader.getInstance().loadNativeImage(
				bean.getTopImagePath(), thumbSize, holder.pictureView);

		holder.folderNameView.setText(bean.getFolderName());
		// When the first entry is a photograph item it is left out of the count and only the bare
		// number is shown. For example, five entries give "4", while five ordinary entries give
		// "数量：5". An empty picture list makes get(0) throw.
		if (bean.getPicList().get(0).isPhotograph()) {
			holder.numView.setText(bean.getPicList().size() - 1 + "");
		} else {
			holder.numView.setText("数量：" + bean.getPicList().size() + "");
		}

		// Both branches are needed because a recycled cell keeps the previous folder's visibility.
		if (bean.isSelect()) {
			holder.selectIcon.setVisibility(View.VISIBLE);
		} else {
			holder.selectIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

}
