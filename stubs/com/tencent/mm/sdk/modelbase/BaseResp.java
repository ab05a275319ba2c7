// Stand-in for the WeChat SDK: WeChat's answer to a request, read back from the intent it starts the app with.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	/** 0 done, -2 cancelled by the user. */
	public int errCode;
	private final int type;

	public BaseResp(int type, int errCode) {
		this.type = type;
		this.errCode = errCode;
	}

	/** The kind of request answered, one of ConstantsAPI's COMMAND_ values. */
	public int getType() {
		return type;
	}
}
