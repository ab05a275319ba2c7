/*
 * Receives each signalling message, decodes its payload as UTF-8 JSON and routes it by the "type"
 * field. Types 0 and 1 go to dispatchMessage, which calls MyPushMessageReceiver: showNotification
 * when the app's task is not in front, handleCustomMessage when it is. Type 2 goes to onHeartbeat,
 * and any other type is ignored.
 */
package com.garravik.photographer.receiver;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.RpcCallback;

import java.util.List;

import org.json.JSONObject;
import org.prinelix.wormhole.whp.WHP$Signaling;

public class SignalingHandler implements RpcCallback<WHP$Signaling>
{

	private Context context;
	private MyPushMessageReceiver receiver;
	private PushListener listener;

	public SignalingHandler(Context context,PushListener listener){
		
		receiver = new  MyPushMessageReceiver();
		this.context = context;
		this.listener = listener;
		
	}
	
	@Override
	public void run(WHP$Signaling signaling)
	{
		String content = signaling.getPayload().toStringUtf8();
		// Starts at -1, so a payload that fails to parse falls to the default branch and is
		// dropped, even though contentValue is then set to the raw text.
		int type = -1;
		String contentValue = null;
		boolean result = true;
		try {
			JSONObject object = new JSONObject(content);
			JSONObject msg = object.getJSONObject("msg");
			contentValue = msg.getString("content");
			// Read last, so if "msg" or "content" is missing the exception fires first and type
			// stays -1.
			type = object.getInt("type");
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		if(result == false){
			contentValue = content;
		}
		switch (type)
		{
		case 0:
			dispatchMessage(contentValue,content);
			break;
		case 1:
			dispatchMessage(contentValue,content);
			break;
		case 2:
			onHeartbeat();
			break;
		default:
			break;
		}
	}

	private void dispatchMessage(String contentValue,String payload)
	{
		PushMessage message = new PushMessage();
		// both fields carry the raw JSON payload
		message.setContent(payload);
		message.setPayload(payload);
		boolean appInForeground = isAppInForeground(context);
		if (appInForeground == false)// 不在前台
		{
			receiver.showNotification(context, message);
		} else
		{
			receiver.handleCustomMessage(context, message);
		}
	}


	private void onHeartbeat()
	{

	}

	
	/**
	 * Looks only at the topmost running task and returns true when its top activity belongs to
	 * this package.
	 */
	public static boolean isAppInForeground(Context context)
	{
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// With no running task (started only as a service) the app is not in front.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks.isEmpty())
		{
			return false;
		}
		ComponentName cn = tasks.get(0).topActivity;
		String currentPackageName = cn.getPackageName();
		return TextUtils.equals(currentPackageName, context.getPackageName());
	}
}
