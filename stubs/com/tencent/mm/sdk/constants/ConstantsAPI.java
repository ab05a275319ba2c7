// Stand-in for the WeChat SDK: the kinds of request a BaseResp answers.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
	int COMMAND_PAY_BY_WX = 5;
}
