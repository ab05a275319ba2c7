/*
 * Picks JPEG and PNG images from the device's media store and returns them to the caller under the
 * "select_key" extra, up to mMaxSeletedCount at once. onCreate creates the "全部图片" folder with a
 * camera entry at its head, then loadImages starts a background load behind a progress dialog.
 * queryImages reads each matching row into mLoadedPictures and into a per-bucket folder in
 * mIdFolders. The grid and the folder dialog share one item-click handler: a folder tap swaps the
 * grid's list, a picture tap toggles its selection, and the camera entry launches a capture. A
 * captured photo is registered with the media store and returned on its own; the confirm button
 * returns the current selection.
 */
package com.garravik.photographer.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garravik.photographer.R;
import com.garravik.photographer.adapter.PictureFolderAdapter;
import com.garravik.photographer.adapter.SelectPictureAdapter;
import com.garravik.photographer.bean.PictureFolderBean;
import com.garravik.photographer.bean.SelectPictureBean;
import com.garravik.photographer.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectPictureActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * 选中图片列表点击监听
     */
    private View.OnClickListener mCheckListener=new SelectPictureCheckListener(this);
    /**
     * 图片总共划分的文件夹
     */
    List<PictureFolderBean> mChildFolders=new ArrayList<PictureFolderBean>();
    /**
     * 图片全部按文件夹id区分
     */
    HashMap<String, PictureFolderBean>mIdFolders=new HashMap<String, PictureFolderBean>();
    /**
     * 选中的图片
     */
    ArrayList<SelectPictureBean>mSelectedPictures=new ArrayList<SelectPictureBean>();
    /**
     * 加载线程查到的图片，由主线程放入全部图片文件夹
     */
    ArrayList<SelectPictureBean>mLoadedPictures=new ArrayList<SelectPictureBean>();
    /**
     * 获取图片的异步线程
     */
    SelectPictureHandler mMediaLoader;
    /**
     * Opened by loadImages while the images are being read.
     */
    ProgressDialog mProgressDialog;
    /**
     * 上传张数
     */
    int mMaxSeletedCount;
    /**
     * 文件夹对话框
     */
    private Dialog mChildFolderDialog;
    /**
     * 图片全部文件夹
     */
    PictureFolderBean mImageAllFolder;
    /**
     * 当前选中的图片文件夹
     */
    private PictureFolderBean mCurrSelectFolder;

    /**
     * File URI the camera writes to, created just before each capture.
     */
    private Uri mContentUri;
    /**
     * Path of the capture file, read back in onActivityResult. It is saved and restored with the
     * instance state so it survives the activity being recreated while the camera app runs.
     */
    private String mCurrPath;

    // UI组件
    private TextView mTitleTv, mSelectFolderTv;
    private ImageView mBackIv;
    private GridView mDataGv;
    Button mConfirmBtn;
    private ListView mChildFolderLv;
    // 图片列表适配器
    SelectPictureAdapter mDataAdapter;
    // 文件夹列表适配器
    PictureFolderAdapter mFolderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_select_picture);
    	// 接收可选图片张数
    	mMaxSeletedCount=getIntent().getIntExtra("select_key", 4);
    	mMediaLoader=new SelectPictureHandler(this);
    	mImageAllFolder=new PictureFolderBean();
    	mImageAllFolder.setFolderName("全部图片");
    	mImageAllFolder.setSelect(true);
    	mCurrSelectFolder=mImageAllFolder;
    	mChildFolders.add(mImageAllFolder);
    	// The camera entry is marked by isPhotograph and added before loading, so it stays at
    	// position 0 of the all-pictures folder only; per-bucket folders never get one.
    	SelectPictureBean cameraEntry = new SelectPictureBean();
    	cameraEntry.setPhotograph(true);
		mImageAllFolder.getPicList().add(cameraEntry);
    	initViews();
    	loadImages();
    }
    /**
     * 初始化UI和界面组件
     */
    private void initViews() {
    	mBackIv=(ImageView) findViewById(R.id.back_iv);
    	mBackIv.setOnClickListener(this);
    	mTitleTv=(TextView) findViewById(R.id.title_tv);
    	mTitleTv.setText("图片");
    	mConfirmBtn=(Button) findViewById(R.id.right_btn);
    	mConfirmBtn.setVisibility(View.VISIBLE);
    	mConfirmBtn.setOnClickListener(this);
    	mConfirmBtn.setText("完成");
    	mDataGv=(GridView) findViewById(R.id.child_grid);
    	// The adapter is given the all-pictures folder's list itself, the same list the loaded
    	// pictures are appended to on the main thread.
    	mDataAdapter = new SelectPictureAdapter(this, mImageAllFolder.getPicList());
    	mDataGv.setAdapter(mDataAdapter);
    	mDataGv.setOnItemClickListener(this);
    	mSelectFolderTv=(TextView) findViewById(R.id.select_folder_tv);
    	mSelectFolderTv.setOnClickListener(this);
    }
    /**
     * 执行缩放动画
     */
    @SuppressLint("NewApi")
	void scaleView(final View view) {
		// Fourteen keyframes drive scaleX and scaleY together: the view grows from half size to
		// 1.3 and settles back to 1.0, all within 150 ms.
		float[] values = new float[] { 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f };
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
				ObjectAnimator.ofFloat(view, "scaleX", values),
				ObjectAnimator.ofFloat(view, "scaleY", values)
				);
		set.setDuration(150);
		set.start();
	}
    /**
	 * 听过异步加载获取所有照片
	 */
	private void loadImages() {
		// Without mounted external storage nothing is loaded, and the grid keeps only the camera
		// entry.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			showToast("暂无外部存储");
		} else {
			mProgressDialog=ProgressDialog.show(this, null, "正在加载...");
			// The media query runs on a separate thread so the main thread is not blocked while
			// rows are read.
			new Thread(new SelectPictureLoadTask(this)).start();
		}
	}
    /**
	 * 查询媒体库中的所有图片并按文件夹归类
	 */
	final void queryImages() {
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver cr = getContentResolver();
		String[] requestColumns = {
				MediaStore.Images.ImageColumns._ID,
				MediaStore.Images.ImageColumns.BUCKET_ID,
				MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
				MediaStore.Images.ImageColumns.DISPLAY_NAME,
				MediaStore.Images.ImageColumns.DATA };
		// Three OR-ed MIME types, each bound to one of the selectionArgs below.
		String selection = MediaStore.Images.ImageColumns.MIME_TYPE + "=? or " +
		                   MediaStore.Images.ImageColumns.MIME_TYPE + "=? or " +
		                   MediaStore.Images.ImageColumns.MIME_TYPE + "=?";
		String[] selectionArgs = { "image/jpeg", "image/jpg", "image/png" };

		// DATE_MODIFIED with no direction sorts ascending, so the oldest images come first.
		Cursor cursor = cr.query(uri, requestColumns, selection, selectionArgs,MediaStore.Images.ImageColumns.DATE_MODIFIED);
		while (cursor.moveToNext()) {
			String path="" + cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
			String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
			String folder = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
			//自定义图片类
			SelectPictureBean image=new SelectPictureBean();
			image.setUrl(path);
			//放入缓存...
			if (mImageAllFolder.getTopImagePath()==null) {
				mImageAllFolder.setTopImagePath(path);
			}
			// Rows go to mLoadedPictures rather than into the all-pictures list the grid shows.
			mLoadedPictures.add(image);
			// The first image seen in a bucket becomes that folder's cover. The same bean object
			// is placed in both lists, so its checked state is shared across folders.
			if (!mIdFolders.containsKey(bucketId)) {
				PictureFolderBean folderBean=new PictureFolderBean();
				folderBean.setTopImagePath(path);
				folderBean.setFolderName(folder);
				folderBean.getPicList().add(image);
				mIdFolders.put(bucketId, folderBean);
			} else {
				mIdFolders.get(bucketId).getPicList().add(image);
			}
		}
		cursor.close();
	}
	/**
     * 显示文件夹对话框
     * */
	 private void showFolderDialog() {
        // The dialog is built once and reused; its adapter holds mChildFolders itself.
        if (mChildFolderDialog == null) {
            View root = LayoutInflater.from(this).inflate(
                    R.layout.dialog_picture_folder, null);
            mChildFolderLv = (ListView) root.findViewById(R.id.folder_lv);
            // This activity handles clicks from both the folder list and the grid; onItemClick
            // tells them apart by parent.
            mChildFolderLv.setOnItemClickListener(this);

            mFolderAdapter = new PictureFolderAdapter(this, mChildFolders);
            mChildFolderLv.setAdapter(mFolderAdapter);
            mChildFolderDialog = new Dialog(this, R.style.dialog_style);
            mChildFolderDialog.setContentView(root);
            Window window = mChildFolderDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // 注意此处是设置为透明或半透明的状态，统一由style控制
            window.setBackgroundDrawable(new BitmapDrawable());
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        mChildFolderDialog.show();
    }
	/**
     * 创建拍照的保存路径(/sdcard/$package$/photo_$timestamp$.jpg)
     */
    private Uri createPhotoUri() {
        Environment.getExternalStorageState();
        File rootDir = Environment.getExternalStorageDirectory();
        File folder = new File(rootDir.toString()+File.separator+getPackageName());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The millisecond timestamp in the name gives each capture its own file.
        File file = new File(folder, "photo_" + System.currentTimeMillis() +".jpg");
        return Uri.fromFile(file);
    }
	/**
	 * toast
	 * @param msg 提示内容
	 */
	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code used when the camera is launched from onItemClick.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            LogUtils.d("pb", "path : " + mCurrPath);
            // 向系统媒体库插入拍摄的图片
            File imageFile = new File(mCurrPath);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.TITLE, imageFile.getName());
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, imageFile.getName());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.DATA, imageFile.getAbsolutePath());
            // The bucket name is the folder that holds the file, which createPhotoUri names after
            // the package.
            values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, new File(imageFile.getParent()).getName());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // 返回结果
            SelectPictureBean bean = new SelectPictureBean();
            bean.setUrl(mCurrPath);
            // A capture returns a list holding only the new photo; pictures already ticked in the
            // grid are not included.
            ArrayList<SelectPictureBean> datas = new ArrayList<SelectPictureBean>();
            datas.add(bean);
            Intent intent = new Intent();
            intent.putExtra("select_key", datas);
            setResult(RESULT_OK, intent);
            
            LogUtils.d("pb", "返回结果 : " + mCurrPath);
            finish();
        }
    }
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.select_folder_tv:
			showFolderDialog();
			break;
		case R.id.right_btn:
			// With nothing ticked, finish runs without setResult, so the caller receives the
			// default cancelled result.
			if (mSelectedPictures.size()>0) {
				Intent intent=new Intent();
				intent.putExtra("select_key", mSelectedPictures);
				setResult(RESULT_OK,intent);
			}
			finish();
			break;
		default:
			break;
		}
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
    		long id) {
    	if (parent==mChildFolderLv) {//点击文件夹
    		mChildFolderDialog.dismiss();
    		PictureFolderBean folder=(PictureFolderBean) mFolderAdapter.getItem(position);
    		// Tapping the folder that is already selected only closes the dialog.
    		if (!folder.isSelect()) {
    			folder.setSelect(true);
    			// The grid switches to the folder's own list. Ticks persist because the beans are
    			// shared with the other folders.
    			mDataAdapter.setPictures(folder.getPicList());
    			mFolderAdapter.notifyDataSetChanged();
    			mDataAdapter.notifyDataSetChanged();
    			//设置之前未选中文件夹
    			mCurrSelectFolder.setSelect(false);
    			mCurrSelectFolder=folder;
    			mSelectFolderTv.setText(folder.getFolderName());
    		}
    	}else {//点击图片
    		SelectPictureBean image=(SelectPictureBean) mDataAdapter.getItem(position);
    		if (image.isPhotograph()) {//如果是拍照
    			Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    			mContentUri=createPhotoUri();
    			mCurrPath=mContentUri.getEncodedPath();
    			intent.putExtra(MediaStore.EXTRA_OUTPUT, mContentUri);
    			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
    			startActivityForResult(intent, 100);
    		}else {
    			// A tap on a ticked picture unticks it; a tap on an unticked one ticks it only
    			// while below the limit.
    			if (mSelectedPictures.contains(image)) {
    				image.setChecked(false);
    				mSelectedPictures.remove(image);
    				if (mSelectedPictures.size()>0) {
    					mConfirmBtn.setText("完成"+"("+mSelectedPictures.size()+"/"+mMaxSeletedCount+")");
    				}else {
    					mConfirmBtn.setText("完成");
    				}
				}else if (mSelectedPictures.size()<mMaxSeletedCount) {
					mSelectedPictures.add(image);
					image.setChecked(true);
					if (mSelectedPictures.size()>0) {
	    				mConfirmBtn.setText("完成"+"("+mSelectedPictures.size()+"/"+mMaxSeletedCount+")");
	    			}else {
	    				mConfirmBtn.setText("完成");
	    			}
				}else {
					showToast("你最多选择"+mMaxSeletedCount+"照片");
				}
    			mDataAdapter.notifyDataSetChanged();
    		}
    	}
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	// The path is read back before super restores the rest, so it is ready when the camera
    	// result arrives.
    	mCurrPath= savedInstanceState.getString("currPath");
    	super.onRestoreInstanceState(savedInstanceState);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	outState.putString("currPath", mCurrPath);
    	super.onSaveInstanceState(outState);
    }
}
