/*
 * Carries the message text from SignalingHandler to MyPushMessageReceiver. showNotification parses
 * content, and handleCustomMessage parses payload.
 */
package com.garravik.photographer.receiver;

/**
 * 消息推送的实体bean
 */

public class PushMessage
{
	private String content;
	
	/**
	 * 推送的消息的具体内容，是一个json格式的字符串
	 */
	private String payload;
	
	
	public String getContent()
	{
		return content;
	}
	public void setContent(String content)
	{
		this.content = content;
	}
	
	public String getPayload()
	{
		return payload;
	}
	public void setPayload(String payload)
	{
		this.payload = payload;
	}

}
