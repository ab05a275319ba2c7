package com.garravik.photographer.receiver;

/**
 * 推送消息的监听器
 */
public interface PushListener
{
}
