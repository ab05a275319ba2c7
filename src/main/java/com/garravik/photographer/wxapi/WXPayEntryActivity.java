/*
 * Hands the launching intent to the WeChat SDK, which calls back onResp with the decoded response.
 * A payment response becomes an app-wide broadcast, and the activity finishes.
 */
package com.garravik.photographer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garravik.photographer.config.AppConstants;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：微信支付结束后由微信打开，广播 wxPaySuccessAction，由付款页面（WxPayReceiver）接着处理
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		// Dispatches the intent's response to this handler's onResp.
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of other types neither broadcast nor finish the activity.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			sendBroadcast(new Intent(AppConstants.wxPaySuccessAction));
			finish();
		}
	}
}
