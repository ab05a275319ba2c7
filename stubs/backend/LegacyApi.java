// Stand-in backend (not the real server): the older paths (registration, password reset, older booking) with {state, info, data} replies.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class LegacyApi {
	private final Random random = new Random();
	/** mobile -> last code texted to it */
	private final Map<String, String> codes = new HashMap<String, String>();
	/** mobiles whose reset code was checked, until the new password is set */
	private final Set<String> verified = new HashSet<String>();
	/** each order: order_no, member id, photographer_id, shooting_time, am, pm, order_amount, order_content */
	private final List<JSONObject> orders = new ArrayList<JSONObject>();

	LegacyApi(final BackendServer server) {
		server.route("user_getValidateCode", call -> registered(server, call.get("phoneno"))
				? BackendServer.legacy(0, "该手机号已注册", null) : sendCode(server, call.get("phoneno")));
		server.route("getIdentifyingCode", call -> registered(server, call.get("phoneno"))
				? sendCode(server, call.get("phoneno")) : BackendServer.legacy(0, "该手机号未注册", null));
		server.route("user_getCode", call -> checkCode(call.get("phoneno"), call.get("validatecode")));
		server.route("validateSmsCode", call -> {
			JSONObject reply = checkCode(call.get("phoneno"), call.get("identifyingcode"));
			if (reply.getInt("state") == 1) {
				verified.add(call.get("phoneno"));
			}
			return reply;
		});
		server.route("user_doregister", call -> {
			String mobile = call.get("phone");
			if (registered(server, mobile)) {
				return BackendServer.legacy(0, "该手机号已注册", null);
			}
			if (checkCode(mobile, call.get("test_code")).getInt("state") != 1) {
				return BackendServer.legacy(0, "验证码错误", null);
			}
			if (call.files.isEmpty()) {
				return BackendServer.legacy(0, "请上传头像", null);
			}
			BackendServer.Member member = server.memberForMobile(mobile);
			member.password = call.get("password");
			member.nickName = call.get("nickname");
			member.headerUrl = server.storeFile(call.files.get(0).fileName, call.files.get(0).data);
			codes.remove(mobile);
			return BackendServer.legacy(1, "注册成功", new JSONObject().put("user_id", member.id)
					.put("token", server.newSession(member)).put("phone", mobile)
					.put("username", member.nickName).put("user_img", member.headerUrl));
		});
		server.route("modifyPassword", call -> {
			String mobile = call.get("phoneno");
			String password = call.get("password");
			if (!verified.remove(mobile) || !registered(server, mobile)) {
				return BackendServer.legacy(0, "请先验证手机号", null);
			}
			if (password == null || password.length() < 6) {
				return BackendServer.legacy(0, "密码至少6位", null);
			}
			server.memberForMobile(mobile).password = password;
			codes.remove(mobile);
			return BackendServer.legacy(1, "密码修改成功", null);
		});
		server.route("getCurrentCalls", call -> {
			if (call.member() == null) {
				return BackendServer.legacySessionGone();
			}
			String photographer = call.get("camerId");
			JSONArray days = new JSONArray();
			for (int i = 1; i <= 14; i++) {
				String date = LocalDate.now().plusDays(i).toString();
				days.put(new JSONObject().put("call_date", date).put("cameraman_id", photographer).put("status", "0")
						.put("call_am", booked(photographer, date, "am") ? "1" : "0")
						.put("call_pm", booked(photographer, date, "pm") ? "1" : "0"));
			}
			return BackendServer.legacy(1, "成功", days);
		});
		server.route("addOrder", call -> {
			BackendServer.Member member = call.member();
			if (member == null) {
				return BackendServer.legacySessionGone();
			}
			Catalog.Package pack = call.get("meal_id") == null ? null : server.catalog.pack(Long.parseLong(call.get("meal_id")));
			if (pack == null || !String.valueOf(pack.owner.id).equals(call.get("photographer_id"))) {
				return BackendServer.legacy(0, "套系不存在", null);
			}
			String half = "1".equals(call.get("am")) ? "am" : "pm";
			if (booked(call.get("photographer_id"), call.get("shooting_time"), half)) {
				return BackendServer.legacy(0, "该时段已被预约", null);
			}
			JSONObject order = new JSONObject().put("order_no", "L" + server.newId()).put("member", member.id);
			for (String key : new String[] { "photographer_id", "shooting_time", "am", "pm", "order_amount", "order_content" }) {
				order.put(key, call.get(key));
			}
			orders.add(order);
			return BackendServer.legacy(1, "预约成功", new JSONObject().put("order_no", order.getString("order_no")));
		});
		server.route("orderToPay", call -> {
			BackendServer.Member member = call.member();
			if (member == null) {
				return BackendServer.legacySessionGone();
			}
			for (JSONObject order : orders) {
				if (order.getString("order_no").equals(call.get("order_no")) && order.getString("member").equals(member.id)) {
					String no = order.getString("order_no");
					String sign = "1".equals(call.get("pay_type"))
							? new JSONObject().put("appId", "YOUR_WX_APP_ID").put("partnerId", "1900000109")
									.put("prepayId", "wx" + no).put("nonceStr", Long.toHexString(random.nextLong()))
									.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000))
									.put("sign", Integer.toHexString(no.hashCode())).toString()
							: "out_trade_no=\"" + no + "\"&subject=\"" + order.optString("order_content")
									+ "\"&total_fee=\"" + order.optString("order_amount") + "\"";
					return BackendServer.legacy(1, "成功", new JSONObject().put("service_sign", sign)
							.put("pay_type", "1".equals(call.get("pay_type")) ? "1" : "0"));
				}
			}
			return BackendServer.legacy(0, "订单不存在", null);
		});
	}

	private static boolean registered(BackendServer server, String mobile) {
		BackendServer.Member member = server.membersByMobile.get(mobile);
		return member != null && member.password != null;
	}

	private JSONObject sendCode(BackendServer server, String mobile) throws Exception {
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return BackendServer.legacy(0, "手机号格式不正确", null);
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		server.sentSms.add(new String[] { mobile, code });
		return BackendServer.legacy(1, "验证码已发送", null);
	}

	private JSONObject checkCode(String mobile, String code) throws Exception {
		return code != null && code.equals(codes.get(mobile)) ? BackendServer.legacy(1, "验证成功", null)
				: BackendServer.legacy(0, "验证码错误", null);
	}

	private boolean booked(String photographer, String date, String half) throws Exception {
		for (JSONObject order : orders) {
			if (order.getString("photographer_id").equals(photographer) && order.getString("shooting_time").equals(date)
					&& "1".equals(order.optString(half))) {
				return true;
			}
		}
		return false;
	}
}
