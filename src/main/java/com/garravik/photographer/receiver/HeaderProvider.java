/*
 * Public accessors that return the two shared header instances from HeaderConfig to callers
 * outside the package.
 */
package com.garravik.photographer.receiver;

import org.prinelix.wormhole.whp.WHP$Header;

public class HeaderProvider
{
	/**
	 * 获取消息推送的头信息
	 * @return
	 */
	public static WHP$Header getHeader()
	{
		return HeaderConfig.header;
	}
	
	/**
	 * 获取推送消息心跳协议 
	 * @return
	 */
	public static WHP$Header getKeepAliveHeader()
	{
		return HeaderConfig.keepAliveHeader;
	}
}
