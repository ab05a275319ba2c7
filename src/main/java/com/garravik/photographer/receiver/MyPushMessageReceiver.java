/*
 * Parses a push message's JSON into a MessageBean and stores it with DBManager. showNotification
 * then also posts a system notification. SignalingHandler chooses the path: handleCustomMessage
 * when the app is in front, showNotification otherwise. The two methods read different PushMessage
 * fields, payload and content, which SignalingHandler fills with the same text. Any parse or
 * database failure is caught and only printed, so a bad message is dropped without being stored or
 * shown.
 */
package com.garravik.photographer.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.garravik.photographer.R;
import com.garravik.photographer.activity.MessageActivity;
import com.garravik.photographer.bean.MessageBean;
import com.garravik.photographer.db.DBManager;
import com.garravik.photographer.utils.LogUtils;

import org.json.JSONObject;

/**
 * 自定义消息推送消息的接收器
 *
 */
public class MyPushMessageReceiver implements PushListener
{

	/**
	 * Incremented before each notify, so each notification gets a new id and does not replace an
	 * earlier one. It is shared by all instances and lasts as long as the process.
	 */
	private static int notificationId=0;

	/**
	 * 接收到自定义消息推送
	 */
	public void handleCustomMessage(Context context, PushMessage message)
	{
		// Expected shape: {"title":…, "msg":{"content":…}, "type":…, "msgId":n}. Any missing key
		// makes a JSON getter throw, and nothing is stored.
		String content = message.getPayload();
		try
		{
			LogUtils.d("pb", "custom ： "+content.toString());
			JSONObject jsonObject = new JSONObject(content);
			MessageBean bean = new MessageBean();
			bean.setMsgTitle(jsonObject.getString("title"));
			bean.setMsgContent(jsonObject.getJSONObject("msg")
					.getString("content"));
			bean.setComment(jsonObject.getString("type"));
			// Only this path copies msgId into the bean's id; showNotification leaves the id
			// unset.
			bean.set_id(jsonObject.getInt("msgId"));
			LogUtils.d("pb", "title：" + bean.getMsgTitle());
			LogUtils.d("pb", "content ：" + bean.getMsgContent());
			LogUtils.d("pb", "comment ： "+bean.getComment());
			DBManager dbManager = new DBManager(context);
			dbManager.insertMessage(bean);
			dbManager.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * 显示通知
	 */
	public void showNotification(Context context, PushMessage message)
	{
		try
		{
			LogUtils.d("pb", "推送消息 ： "+message.toString());
			JSONObject jsonObject = new JSONObject(message.getContent());
			MessageBean bean = new MessageBean();
			bean.setMsgTitle(jsonObject.getString("title"));
			bean.setMsgContent(jsonObject.getJSONObject("msg")
					.getString("content"));
			bean.setComment(jsonObject.getString("type"));
			LogUtils.d("pb", "title：" + bean.getMsgTitle());
			LogUtils.d("pb", "content ：" + bean.getMsgContent());
			LogUtils.d("pb", "comment ： "+bean.getComment());
			DBManager dbManager = new DBManager(context);
			dbManager.insertMessage(bean);
			dbManager.close();
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setAutoCancel(true);//点击自动消失
			builder.setDefaults(Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE);
			
			// Tapping the notification opens MessageActivity. FLAG_ONE_SHOT lets the intent be
			// sent only once.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					new Intent(context, MessageActivity.class),
					PendingIntent.FLAG_ONE_SHOT);
			builder.setContentIntent(contentIntent);
			builder.setSmallIcon(R.drawable.icon_logo1);
			builder.setContentText(bean.getMsgContent());
			builder.setContentTitle(bean.getMsgTitle());
			Bitmap largeIcon = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.icon_logo1);
			builder.setLargeIcon(largeIcon);
			builder.setTicker(bean.getMsgContent());
			builder.setWhen(System.currentTimeMillis());
			Notification notification = builder.build();
			notificationId ++;
			manager.notify(notificationId, notification);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
