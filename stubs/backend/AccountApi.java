// Stand-in backend (not the real server): the login paths, with codes that it issues and checks.
package backend;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class AccountApi {
	private final Random random = new Random();
	/** send-code token -> {mobile, code} */
	private final Map<String, String[]> issued = new HashMap<String, String[]>();

	AccountApi(final BackendServer server) {
		server.route("v2/member/send_valid_code", call -> {
			String mobile = call.get("mobile");
			if (mobile == null || !mobile.matches("1\\d{10}")) {
				return BackendServer.v2("1002", "手机号格式不正确", null);
			}
			String code = String.format("%06d", random.nextInt(1000000));
			String token = UUID.randomUUID().toString();
			issued.put(token, new String[] { mobile, code });
			server.sentSms.add(new String[] { mobile, code });
			System.out.println("[backend] SMS to " + mobile + ": " + code);
			return BackendServer.ok(new JSONObject().put("token", token));
		});
		server.route("v2/member/login", call -> {
			String[] sent = call.get("token") == null ? null : issued.get(call.get("token"));
			if (sent == null || !sent[0].equals(call.get("mobile")) || !sent[1].equals(call.get("code"))) {
				return BackendServer.v2("1003", "验证码错误", null);
			}
			issued.remove(call.get("token"));
			boolean isNew = !server.membersByMobile.containsKey(sent[0]);
			BackendServer.Member member = server.memberForMobile(sent[0]);
			return BackendServer.ok(new JSONObject().put("re_login_token", UUID.randomUUID().toString())
					.put("member_header_url", member.headerUrl).put("member_nick_name", member.nickName)
					.put("member_mobile", member.mobile).put("session_id", server.newSession(member))
					.put("is_new_user", isNew ? "1" : "0"));
		});
	}
}
