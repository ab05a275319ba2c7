// Stand-in backend (not the real server): the me-tab paths (profile, nickname, avatar, coupons, favourites,
// update check, feedback) and the about, agreement, invite and package pages, computed from the members and the
// catalogue.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Coupon codes to redeem are in Catalog.couponCodes (printed at start); Catalog.appVersion is the newest app. */
class MeApi {
	private static final int PAGE = 10;
	/** Feedback received: {member id, text}. */
	private final List<String[]> feedback = new ArrayList<String[]>();

	MeApi(final BackendServer server) {
		final Catalog catalog = server.catalog;
		System.out.println("[backend] coupon codes: " + catalog.couponCodes);
		server.route("v2/member/profile", call -> {
			BackendServer.Member member = call.member();
			return member == null ? BackendServer.sessionGone() : BackendServer.ok(new JSONObject().put("nick_name", member.nickName)
					.put("header_profile", member.headerUrl).put("bonus", String.valueOf(member.bonus)));
		});
		server.route("v2/member/modify_nickname", call -> {
			BackendServer.Member member = call.member();
			String nickname = call.get("nickname") == null ? "" : call.get("nickname").trim();
			if (member == null) {
				return BackendServer.sessionGone();
			} else if (nickname.isEmpty() || nickname.length() > 16) {
				return BackendServer.v2("1002", "昵称须为1到16个字", null);
			}
			member.nickName = nickname;
			return BackendServer.ok(new JSONObject().put("nick_name", nickname).put("header_profile", member.headerUrl));
		});
		server.route("v2/member/modify_header_profile", call -> {
			BackendServer.Member member = call.member();
			if (member == null) {
				return BackendServer.sessionGone();
			}
			for (BackendServer.Part part : call.files) {
				if (part.name.equals("header_profile") && part.data.length > 0) {
					member.headerUrl = server.storeFile(part.fileName, part.data);
					return BackendServer.ok(new JSONObject().put("header_profile", member.headerUrl));
				}
			}
			return BackendServer.v2("1002", "请上传头像", null);
		});
		server.route("v2/member/coupon_list", call -> {
			BackendServer.Member member = call.member();
			if (member == null) {
				return BackendServer.sessionGone();
			}
			List<JSONObject> coupons = new ArrayList<JSONObject>();
			for (JSONObject coupon : member.coupons) {
				if (!"true".equals(call.get("could_used")) || "available".equals(coupon.getString("type"))) {
					coupons.add(coupon);
				}
			}
			return BackendServer.ok(new JSONArray(call.page(coupons, PAGE)));
		});
		server.route("v2/member/exchange_coupon", call -> {
			BackendServer.Member member = call.member();
			if (member == null) {
				return BackendServer.sessionGone();
			}
			Integer value = catalog.couponCodes.remove(call.get("code") == null ? "" : call.get("code").trim());
			if (value == null) {
				return BackendServer.v2("1002", "兑换码无效或已被使用", null);
			}
			Calendar day = Calendar.getInstance();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String start = format.format(day.getTime());
			day.add(Calendar.DAY_OF_MONTH, 30);
			member.coupons.add(0, new JSONObject().put("coupon_id", server.newId()).put("coupon_price", String.valueOf(value))
					.put("coupon_name", value + "元优惠券").put("coupon_left_time", "30").put("type", "available")
					.put("start_date", start).put("end_date", format.format(day.getTime())));
			return BackendServer.ok(null);
		});
		server.route("v2/member/favorite_cameraman_list", call -> {
			BackendServer.Member member = call.member();
			if (member == null) {
				return BackendServer.sessionGone();
			}
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (long id : member.favoritePhotographers) {
				Catalog.Photographer photographer = catalog.photographer(id);
				double price = Double.MAX_VALUE;
				for (Catalog.Package pack : photographer.packages) {
					price = Math.min(price, pack.realPrice);
				}
				rows.add(new JSONObject().put("id", id).put("level_score", photographer.levelScore)
						.put("miniature_url", photographer.avatar).put("nick", photographer.nick).put("price", price)
						.put("sale", photographer.sale).put("score", photographer.score));
			}
			return BackendServer.ok(new JSONArray(call.page(rows, PAGE)));
		});
		server.route("v2/member/favorite_srv_list", call -> {
			BackendServer.Member member = call.member();
			if (member == null) {
				return BackendServer.sessionGone();
			}
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (long id : member.favoriteServices) {
				Catalog.Package pack = catalog.pack(id);
				rows.add(new JSONObject().put("id", id).put("cameraman_id", pack.owner.id)
						.put("cameraman_name", pack.owner.nick).put("miniature_url", pack.icon).put("name", pack.name));
			}
			return BackendServer.ok(new JSONArray(call.page(rows, PAGE)));
		});
		server.route("v2/app/newest_app", call -> BackendServer.ok(new JSONObject()
				.put("version", String.valueOf(catalog.appVersion))
				.put("download_url", server.storeFile("photographer-" + catalog.appVersion + ".apk",
						("photographer app, versionCode " + catalog.appVersion).getBytes("UTF-8")))
				.put("update_msg", "版本 " + catalog.appVersion + "：修复已知问题，优化使用体验")));
		server.route("leaveMessage", call -> {
			BackendServer.Member member = call.member();
			String text = call.get("feedbackMessage") == null ? "" : call.get("feedbackMessage").trim();
			if (member == null) {
				return BackendServer.legacySessionGone();
			} else if (text.isEmpty()) {
				return BackendServer.legacy(0, "反馈内容不能为空", null);
			}
			feedback.add(new String[] { member.id, text });
			return BackendServer.legacy(1, "感谢您的反馈，我们已收到第" + feedback.size() + "条意见", null);
		});
		server.route("about.html", call -> html("关于我们", "<p>摄影预约平台，汇集" + catalog.photographers.size()
				+ "位摄影师，提供" + catalog.categories.size() + "类儿童摄影服务。</p><p>最新版本：" + catalog.appVersion
				+ "</p><p>客服电话：4000000000</p>"));
		server.route("userAgreement.html", call -> html("使用协议", "<p>欢迎使用本应用。注册即表示您同意遵守平台规则，"
				+ "订单支付、取消与退款按订单页说明办理。</p><p>目前已有" + server.membersByMobile.size() + "位会员。</p>"));
		server.route("frient.html", call -> html("推荐好友", "<p>邀请好友扫码下载，好友首单完成后您可获得优惠券。</p><p>当前可领优惠券"
				+ catalog.couponCodes.size() + "张。</p>"));
		server.route("mealServiceInfo", call -> {
			Catalog.Package pack = catalog.pack(call.getInt("mealId", -1));
			return html("套系介绍", pack == null ? "<p>套系不存在</p>" : "<p>" + pack.name + " · 摄影师" + pack.owner.nick
					+ "</p><p>" + pack.extra + "</p><p>拍摄时长" + pack.duration + "分钟，门市价" + pack.originPrice + "元，现价"
					+ pack.realPrice + "元。</p>");
		});
	}


	private static String html(String title, String body) {
		return "<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
				+ body + "</body></html>";
	}
}
