/*
 * Screen for writing a comment in one of two modes, chosen by the int extra "select_key". Mode 0
 * posts a rated review of an order, with optional pictures, to the order comment endpoint. Any
 * other mode hides the rating and hands the submission to CommentSubmitThread. The picture list
 * ends with a placeholder entry flagged as photograph, which the grid shows as the add button.
 * Picks from SelectPictureActivity go in before it, and tapping a real picture removes it. The
 * picture list, the id and the mode are kept in the saved-instance bundle so they survive
 * recreation.
 */
package com.garravik.photographer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.adapter.UploadPictureAdapter;
import com.garravik.photographer.bean.ImageBean;
import com.garravik.photographer.bean.SelectPictureBean;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.dialog.LodingDialog;
import com.garravik.photographer.listener.MaxLengthWatcher;
import com.garravik.photographer.request.FormRequest;
import com.garravik.photographer.utils.ImageUtils;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends SuperActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

	/**
	 * 0 selects the rated order review; any other value selects the talk comment with the rating
	 * bar hidden.
	 */
	private int commentType;
	
	/**
	 * Listener objects are built with this activity when the fields initialize, before onCreate
	 * runs.
	 */
	Response.Listener<String> talkResponseListener = new CommentResponseListener(this);
	
	Response.ErrorListener errorListener = new CommentErrorListener(this);
	
	RequestQueue requestQueue;
	
	ArrayList<SelectPictureBean> pictures;
	
	private GridView pictureGrid; 
	private RatingBar ratingBar;
	private RelativeLayout ratingLayout;
	private UploadPictureAdapter pictureAdapter;
	private Button rightButton;
	private TextView titleView;
	private ImageView backImage;
	EditText commentInput;
	LodingDialog loadingDialog;
	
	/**
	 * In mode 0 this is an order id. For talk comments it holds whatever id the caller passed
	 * under "data"; CommunityDetailActivity passes a talk id.
	 */
	String orderId;
	
	private Response.Listener<String> orderResponseListener = new CommentOrderResponseListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		// A fresh launch reads the intent. A recreated activity restores from the bundle instead,
		// so pictures already picked are not lost.
		if (savedInstanceState == null) {
			readExtras();
		} else {
			pictures = (ArrayList<SelectPictureBean>) savedInstanceState.getSerializable("list");
			orderId = savedInstanceState.getString("id");
			commentType = savedInstanceState.getInt("type");
		}
		requestQueue = Volley.newRequestQueue(this);
		loadingDialog = new LodingDialog(this);
		initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read back in onCreate.
		outState.putSerializable("list", pictures);
		outState.putString("id", orderId);
		outState.putInt("type", commentType);
		super.onSaveInstanceState(outState);
	}
	
	private void readExtras() {
		commentType = getIntent().getIntExtra("select_key", 0);
		orderId = getIntent().getStringExtra("data");
		pictures = new ArrayList<SelectPictureBean>();
		SelectPictureBean bean = new SelectPictureBean();
		// The placeholder entry is what the grid treats as the add-picture slot; it is skipped on
		// upload.
		bean.setPhotograph(true);
		pictures.add(bean);
	}
	
	private void initViews() {
		backImage = (ImageView) this.findViewById(R.id.back_iv);
		backImage.setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.title_tv);
		if (commentType == 0) {
			titleView.setText("评价");
		} else {
			titleView.setText("评论");
		}
		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setText("发布");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		commentInput = (EditText) findViewById(R.id.comment_et);
		commentInput.addTextChangedListener(new MaxLengthWatcher(commentInput));
		pictureGrid = (GridView) findViewById(R.id.select_gv);
		pictureAdapter = new UploadPictureAdapter(this, pictures);
		pictureGrid.setAdapter(pictureAdapter);
		pictureGrid.setOnItemClickListener(this);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar);
		ratingLayout = (RelativeLayout) findViewById(R.id.rl_ratingbar);
		if (commentType == 1) {
			ratingLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_btn:
			if(!Utils.isClickable()){
				 LogUtils.d("pb", "取消点击时间");
				return;
			}
			
			// Input made only of whitespace counts as empty and blocks submission.
			if (commentInput.getText().toString().trim().equals("")) {
				showToastRes(R.string.comment_notice);
				return;
			}
			if (commentType == 0) {
				submitOrderComment();
			} else {
				submitTalk();				
			}
			break;

		case R.id.back_iv:
			finish();
			break;
		}
	}

	
	/**
	 * Expects JSON with an int "state" and a string "info". The info text is always shown. Only
	 * state 1 sets RESULT_OK, broadcasts refreshAction and closes. Malformed JSON is only printed.
	 */
	final void handleTalkResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			int state = jsonObject.getInt("state");
			String info = jsonObject.getString("info");
			showToast(info);
			if (state == 1) {
				setResult(Activity.RESULT_OK);
				this.sendBroadcast(new Intent(AppConstants.refreshAction));
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void submitTalk() {
		if (Utils.isNetworkAvailable(this)) {
			loadingDialog.show();
			new CommentSubmitThread(this).start();
		} else {
			showToastRes(R.string.net_notice);
		}
	}
	
	/**
	 * Success is the string statusCode "200", which shows a fixed success message and closes with
	 * RESULT_OK. Any other code shows statusMsg and keeps the screen open.
	 */
	final void handleOrderResponse(String response){
		try {
			JSONObject jsonObject = new JSONObject(response);
			String statusCode = jsonObject.getString("statusCode");
			String statusMsg = jsonObject.getString("statusMsg");
			if (TextUtils.equals(statusCode, "200")) {
				showToast("评论成功");
				this.setResult(Activity.RESULT_OK);
				this.finish();
			} else {
				showToast(statusMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void submitOrderComment() {
		if (Utils.isNetworkAvailable(this)) {
			loadingDialog.show();
			
			String content = commentInput.getText().toString();
			// All line breaks are removed, so "a\r\nb" is sent as "ab".
			content = content.replaceAll("(\r\n|\r|\n|\n\r)", "");
			
			String url = AppConstants.apiBaseUrl + "v2/order/comment_order";
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("session_id", AppConstants.loginState.getToken());
			map.put("platform", "android");
			map.put("order_id", orderId);
			map.put("content", content);
			// The float rating becomes text, so 4.5 stars is sent as "4.5".
			map.put("score", ratingBar.getRating() + "");
			
			List<ImageBean> imgList=new ArrayList<ImageBean>();
			 int i=0;
			 // The placeholder is skipped and i counts only real pictures. Two pictures are sent
			 // as fields pic1 and pic2 with file names 1.png and 2.png.
			 for (SelectPictureBean bean : pictures) {
				 LogUtils.d("pb", "bean.isPhotograph() : " + bean.isPhotograph());
					 if (!bean.isPhotograph()) {
						 i++;
						    ImageBean imageBean=new ImageBean();
						    String imagePath=bean.getUrl();
						    Bitmap bitmap = ImageUtils.decodeSampledBitmapFromResource(imagePath, 640, 640);
							int degree = ImageUtils.getDegree(imagePath);
							// A nonzero degree from getDegree produces a rotated copy. The
							// unrotated bitmap is recycled only after the copy exists.
							if (degree != 0) {
								Matrix matrix = new Matrix();
								matrix.postRotate(degree);
								Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
										bitmap.getHeight(), matrix, true);
								bitmap.recycle();
								bitmap = rotated;
							}
							byte[] data=ImageUtils.Bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG);
							Log.d("pb ", "图片大小 ： "+data.length);
							// The bitmap is recycled once its PNG bytes are taken, so only the
							// byte array is kept per picture.
							bitmap.recycle();
						    imageBean.setData(data);
						    imageBean.setName("pic"+i);
						    imageBean.setFileName(i+".png");
						    
						    imgList.add(imageBean);
					 }
					
			 }
			
			FormRequest request = null;
			// With no real pictures, the form is built with the text fields only; otherwise the
			// image list is attached as well.
			if(imgList.size()<=0){//没有图片的情况
				 request =new FormRequest(map,url, orderResponseListener, errorListener);
				request.setTag(this);
				requestQueue.add(request);
			}else {//带图片的评论
				request =new FormRequest(map,url, orderResponseListener, errorListener,imgList);
				request.setTag(this);
				requestQueue.add(request);
			}
			
		} else {
			showToastRes(R.string.net_notice);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SelectPictureBean bean = (SelectPictureBean) pictureAdapter.getItem(position);
		if (bean.isPhotograph()) {
			Intent intent = new Intent(this, SelectPictureActivity.class);
			// The limit counts the placeholder. With only the placeholder, 5 - 1 = 4 may be
			// picked. With the placeholder plus two pictures, 5 - 3 = 2 more may be picked, so
			// there are at most four real pictures.
			intent.putExtra("select_key", 5- pictures.size());
			startActivityForResult(intent, 100);
		} else {
			pictureAdapter.getPictures().remove(bean);
			pictureAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			ArrayList<SelectPictureBean> selected = (ArrayList<SelectPictureBean>) data.getSerializableExtra("select_key");
			// Inserting at size - 1 keeps the placeholder last. With only the placeholder, picks
			// go in at index 0.
			pictures.addAll(pictures.size() - 1, selected);
			pictureAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Cancels the requests tagged with this activity in submitOrderComment before the queue
		// stops.
		requestQueue.cancelAll(this);
		requestQueue.stop();
		super.onDestroy();
	}
	
	
}
