/*
 * Lets the user pick a shooting service and a time, then opens the photographer list with both.
 * Tapping the service text reveals a wheel picker whose confirm button copies the wheel's current
 * label into the service field. Tapping the time text opens another screen for a result with
 * request code 101, and onActivityResult turns the returned string into selectedTime. The
 * photographer tap maps the service label to an entry of the "list" extra and forwards it with the
 * time.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.adapter.BabyAgeWheelAdapter;
import com.garravik.photographer.view.timepacker.WheelView;

import java.util.ArrayList;

/**
 * 快速预约
 *
 */
public class FastRevisionActivity extends SuperActivity implements View.OnClickListener {

	private ImageView backIv;
	private TextView photographerTv, serviceTv, timeTv;
	private Button cancelBtn, sureBtn; // 确定、取消按钮
	private LinearLayout pickerLayout; // 选择器layout
	private WheelView serviceWheel; // 服务类型选择器
	/**
	 * Set when the service picker opens and passed to applyService on confirm.
	 */
	private FastRevisionPickerType selectedService;
	private ArrayList<String> serviceNames;
	private BabyAgeWheelAdapter serviceAdapter;
	/**
	 * Stays null until a time comes back with request code 101; the photographer step refuses to
	 * continue without it.
	 */
	private String selectedTime;

	// 初始化控件
	private void initViews() {
		// Converts 15sp to whole pixels using the display's scaled density, so a scaledDensity of
		// 3 gives 45.
		int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, getResources().getDisplayMetrics());

		backIv = (ImageView) findViewById(R.id.iv_fastrevision_back);
		photographerTv = (TextView) findViewById(R.id.tv_fastrevision_photographer);
		serviceTv = (TextView) findViewById(R.id.tv_fastrevision_service);
		timeTv = (TextView) findViewById(R.id.tv_fastrevision_time);

		cancelBtn = (Button) findViewById(R.id.btn_fastrevision_cancel);
		sureBtn = (Button) findViewById(R.id.btn_fastrevision_sure);
		serviceWheel = (WheelView) findViewById(R.id.wv_fastrevision_service_wheel);
		pickerLayout = (LinearLayout) findViewById(R.id.ll_fastrevision_layout);
		// Set before any adapter is attached, so the wheel draws its items at the converted size.
		serviceWheel.TEXT_SIZE = textSize;

	}

	// 与服务类型选择器adapter绑定，设置值
	private void applyService(FastRevisionPickerType selectedService) {
		String value;
		try {
			// Reads the label under the wheel's current position; a missing adapter or null label
			// throws and the catch leaves serviceTv unchanged.
			value = serviceWheel.getAdapter().getItemText(serviceWheel.getCurrentItem());
			// An empty label is ignored so the placeholder text is kept.
			if (!value.equals("")) {
				serviceTv.setText(value);
			}
		} catch (Exception e) {

		}
	}

	// 设置监听
	private void bindListeners() {
		backIv.setOnClickListener(this);
		photographerTv.setOnClickListener(this);
		serviceTv.setOnClickListener(this);
		timeTv.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		sureBtn.setOnClickListener(this);
	}

	// 弹出选择器
	private void showPicker(FastRevisionPickerType selectedService) {
		// Only shows the picker panel; the wheel keeps its last position between openings.
		pickerLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 101 pairs this with the request started from the time field; other codes and cancelled
		// results are ignored.
		if (requestCode == 101 && resultCode == RESULT_OK) {
			String result = data.getStringExtra("select_key");
			timeTv.setText(result);
			// The raw text is shown as is; only the stored copy is normalised so '/' separators
			// become '-'.
			result = result.replace('/', '-');
			// Takes the four characters that begin three positions after the last '-'; the string
			// needs at least six characters after that dash or substring throws.
			String substring = result.substring(result.lastIndexOf('-') + 3, result.lastIndexOf('-') + 7);
			// String.replace swaps every occurrence of those four characters, not only the one cut
			// out above, for a single space.
			selectedTime = result.replace(substring, " ");

		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_fastrevision_back:
			finish();
			break;
		case R.id.tv_fastrevision_service:
			// Remembered so the confirm button knows which picker it is applying.
			selectedService = FastRevisionPickerType.SERVICE;
			showPicker(selectedService);
			break;
		case R.id.tv_fastrevision_time:
			// Hides the service picker before leaving so it is closed when the user comes back.
			pickerLayout.setVisibility(View.GONE);
			Intent timeIntent = new Intent(this, SexPackerActivity.class);
			// -1 is passed for both ids.
			timeIntent.putExtra("photoId", -1L);
			timeIntent.putExtra("seriesId", -1L);
			startActivityForResult(timeIntent, 101);
			break;
		case R.id.tv_fastrevision_photographer:
			// 服务和时间都不为空才可进行下一步操作，先检查
			intent = new Intent(this, SelectPhotographerActivity.class);
			String oldStr = serviceTv.getText().toString().trim();
			// The placeholder label means no service was confirmed yet.
			if (TextUtils.equals(oldStr, "选择拍摄服务") ) {
				showToast("请选择拍摄服务");
			} else {
				// An empty selectedTime is treated the same as no time chosen.
				if (selectedTime != null && !"".equals(selectedTime)) {
					// Each known label maps to a fixed position in serviceNames, so the "list"
					// extra must hold at least five entries in this order; an unknown label sends
					// no serviceId.
					if (TextUtils.equals(oldStr, "新生儿")) {
						intent.putExtra("serviceId", serviceNames.get(0));
					} else if (TextUtils.equals(oldStr, "满月")) {
						intent.putExtra("serviceId", serviceNames.get(1));
					} else if (TextUtils.equals(oldStr, "百天")) {
						intent.putExtra("serviceId", serviceNames.get(2));
					} else if (TextUtils.equals(oldStr, "周岁")) {
						intent.putExtra("serviceId", serviceNames.get(3));
					} else if (TextUtils.equals(oldStr, "玩儿拍")) {
						intent.putExtra("serviceId", serviceNames.get(4));
					}
					// The normalised time, not the displayed text, is passed on.
					intent.putExtra("serviceTime", selectedTime);
					startActivity(intent);
				} else {
					showToast("请选择拍摄时间");
				}
			}
			break;

		case R.id.btn_fastrevision_cancel:
			pickerLayout.setVisibility(View.GONE);
			break;
		case R.id.btn_fastrevision_sure:
			// Applies before hiding; cancel hides without touching serviceTv.
			applyService(selectedService);
			pickerLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fastrevision);
		if (getIntent() != null) {
			Intent intent = getIntent();
			// serviceNames stays null when the extra is absent, and the photographer step then
			// throws on get.
			serviceNames = intent.getStringArrayListExtra("list");
		}
		initViews();
		// The wheel must have its adapter before the confirm button can read item text.
		serviceAdapter = new BabyAgeWheelAdapter();
		serviceWheel.setAdapter(serviceAdapter);
		bindListeners();
	}
}
