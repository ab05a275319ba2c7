// Stand-in backend (not the real server): booking paths (free times, albums, places, addresses, create and pay orders).
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class BookingApi {
	private static final String[] HOURS = { "09:00", "11:00", "14:00", "16:00" };
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private final BackendServer server;
	/** Receive addresses per member, each with the keys of v2/member/regular_address_list. */
	private final Map<BackendServer.Member, List<JSONObject>> addresses = new HashMap<BackendServer.Member, List<JSONObject>>();

	BookingApi(BackendServer server) {
		this.server = server;
		Catalog catalog = server.catalog;
		server.route("v2/cameraman/available_time_list", this::availableTimes);
		server.route("v2/cameraman/album_list", call -> {
			JSONArray data = new JSONArray();
			for (Catalog.Album album : catalog.albums) {
				data.put(new JSONObject().put("album_id", album.id).put("album_name", album.name)
						.put("album_origin_price", price(album.originPrice)).put("album_real_price", price(album.realPrice))
						.put("album_max_cnt", album.maxCnt).put("album_img_urls", new JSONArray().put(BackendServer.picture(album.img, album.img))));
			}
			return BackendServer.ok(data);
		});
		server.route("v2/cameraman/outdoor_scene_list", call -> BackendServer.ok(places(catalog.outdoorScenes, "outdoor_scene")));
		server.route("v2/cameraman/studio_list", call -> BackendServer.ok(places(catalog.studios, "studio")));
		server.route("v2/member/regular_address_list", call -> {
			BackendServer.Member member = call.member();
			return member == null ? BackendServer.sessionGone() : BackendServer.ok(new JSONArray(addressesOf(member)));
		});
		server.route("v2/member/add_addr", call -> saveAddress(call, new JSONObject().put("address_id", server.newId())));
		server.route("v2/member/edit_addr", call -> {
			JSONObject address = call.member() == null ? null : address(call.member(), call.get("address_id"));
			return address == null && call.member() != null ? BackendServer.v2("1002", "地址不存在", null) : saveAddress(call, address);
		});
		server.route("v2/member/del_addr", call -> {
			BackendServer.Member member = call.member();
			if (member == null) {
				return BackendServer.sessionGone();
			}
			JSONObject address = address(member, call.get("address_id"));
			if (address == null) {
				return BackendServer.v2("1002", "地址不存在", null);
			}
			addressesOf(member).remove(address);
			return BackendServer.ok(null);
		});
		server.route("v2/order/create_order", this::createOrder);
		server.route("v2/order/pay_order", this::payOrder);
	}

	private static String price(double value) {
		return String.valueOf(value);
	}

	private static JSONArray places(List<Catalog.Place> places, String prefix) throws Exception {
		JSONArray data = new JSONArray();
		for (Catalog.Place place : places) {
			JSONArray urls = new JSONArray();
			for (String url : place.urls) {
				urls.put(BackendServer.picture(url, url));
			}
			data.put(new JSONObject().put(prefix + "_id", place.id).put(prefix + "_name", place.name)
					.put(prefix + "_detail", place.detail).put(prefix + "_urls", urls));
		}
		return data;
	}

	/** The service times that this photographer's orders hold; a cancelled order (已取消) holds none. */
	static List<String> taken(BackendServer server, String cameramanId) {
		List<String> taken = new ArrayList<String>();
		for (BackendServer.Member member : server.membersByMobile.values()) {
			for (JSONObject order : member.orders) {
				JSONObject cameraman = order.optJSONObject("cameraman_info");
				if (cameraman != null && cameraman.optString("c_id").equals(cameramanId)
						&& !"已取消".equals(order.optString("order_status"))) {
					taken.add(order.optString("service_time"));
				}
			}
		}
		return taken;
	}

	/** The next day_cnt days from tomorrow, each with the hours no order of this photographer holds yet. */
	private Object availableTimes(BackendServer.Call call) throws Exception {
		List<String> taken = taken(server, call.get("cameraman_id"));
		JSONArray data = new JSONArray();
		Calendar day = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
		SimpleDateFormat key = new SimpleDateFormat("yyyy-MM-dd ", Locale.US);
		for (int i = 0; i < Math.min(call.getInt("day_cnt", 7), 60); i++) {
			day.add(Calendar.DAY_OF_MONTH, 1);
			Date date = day.getTime();
			JSONArray times = new JSONArray();
			for (String hour : HOURS) {
				if (!taken.contains(key.format(date) + hour)) {
					times.put(new JSONObject().put("time", hour));
				}
			}
			if (times.length() > 0) {
				data.put(new JSONObject().put("date_desc", format.format(date) + "(周" + WEEK[day.get(Calendar.DAY_OF_WEEK) - 1] + ")")
						.put("times_desc", times));
			}
		}
		return BackendServer.ok(data);
	}

	private List<JSONObject> addressesOf(BackendServer.Member member) {
		return addresses.computeIfAbsent(member, m -> new ArrayList<JSONObject>());
	}

	private JSONObject address(BackendServer.Member member, String id) {
		for (JSONObject address : addressesOf(member)) {
			if (address.optString("address_id").equals(id)) {
				return address;
			}
		}
		return null;
	}

	/** Fills the address from the call (a default address clears the others') and keeps it. */
	private Object saveAddress(BackendServer.Call call, JSONObject address) throws Exception {
		BackendServer.Member member = call.member();
		if (member == null) {
			return BackendServer.sessionGone();
		}
		String general = call.get("address_general"), detail = call.get("address_detail");
		if (general == null || general.trim().isEmpty() || detail == null || detail.trim().isEmpty()) {
			return BackendServer.v2("1002", "地址不能为空", null);
		}
		boolean isDefault = "true".equals(call.get("is_default_addr"));
		for (JSONObject other : addressesOf(member)) {
			if (isDefault) {
				other.put("is_default_addr", "false");
			}
		}
		address.put("address_general", general).put("address_detail", detail).put("is_default_addr", String.valueOf(isDefault));
		if (!addressesOf(member).contains(address)) {
			addressesOf(member).add(address);
		}
		return BackendServer.ok(address);
	}

	private static JSONObject find(List<JSONObject> items, String key, String id) {
		for (JSONObject item : items) {
			if (item.optString(key).equals(id)) {
				return item;
			}
		}
		return null;
	}

	/** A new unpaid order in the form of v2/order/query_order, kept in Member.orders. */
	private Object createOrder(BackendServer.Call call) throws Exception {
		BackendServer.Member member = call.member();
		if (member == null) {
			return BackendServer.sessionGone();
		}
		Catalog catalog = server.catalog;
		Catalog.Photographer cameraman = catalog.photographer(call.getInt("cameraman_id", -1));
		Catalog.Package pack = call.get("service_id") != null ? catalog.pack(call.getInt("service_id", -1)) : null;
		for (int i = 0; cameraman != null && pack == null && i < cameraman.packages.size(); i++) {
			if (String.valueOf(cameraman.packages.get(i).category.id).equals(call.get("category_id"))) {
				pack = cameraman.packages.get(i);
			}
		}
		if (pack == null || pack.owner != cameraman) {
			return BackendServer.v2("1002", "服务不存在", null);
		}
		String time = call.get("service_time"), name = call.get("contact_name"), mobile = call.get("contact_mobile");
		if (time == null || time.isEmpty() || name == null || name.isEmpty() || mobile == null || mobile.isEmpty()) {
			return BackendServer.v2("1002", "请填写完整的预约信息", null);
		}
		String sceneType = String.valueOf(call.get("scene_type"));
		JSONObject scene = null;
		if (sceneType.equals("hourse")) {
			JSONObject address = address(member, call.get("scene_id"));
			scene = address == null ? null : new JSONObject(address.toString());
		} else {
			List<Catalog.Place> places = sceneType.equals("studio") ? catalog.studios
					: sceneType.equals("outdoor_scene") ? catalog.outdoorScenes : new ArrayList<Catalog.Place>();
			for (Catalog.Place place : places) {
				if (String.valueOf(place.id).equals(call.get("scene_id"))) {
					scene = new JSONObject().put("address_id", place.id).put("address_general", place.name).put("address_detail", place.detail);
				}
			}
		}
		if (scene == null) {
			return BackendServer.v2("1002", "请选择拍摄地点", null);
		}
		long id = server.newId();
		double total = pack.realPrice;
		JSONObject order = new JSONObject().put("order_id", id).put("order_no", "NO" + id).put("order_status", "待支付")
				.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()))
				.put("contact_name", name).put("contact_mobile", mobile).put("service_time", time)
				.put("pay_type", "wx_pay".equals(call.get("pay_type")) ? "微信支付" : "支付宝支付")
				.put("scene_type", sceneType).put("scene_detail", scene)
				.put("cameraman_info", new JSONObject().put("c_id", cameraman.id).put("name", cameraman.nick).put("header_profile", cameraman.avatar))
				.put("service_detail", new JSONObject().put("service_id", pack.id).put("service_name", pack.name)
						.put("service_img", pack.icon).put("service_price", price(pack.realPrice)));
		if (call.get("album_id") != null) {
			Catalog.Album album = null;
			for (Catalog.Album each : catalog.albums) {
				album = String.valueOf(each.id).equals(call.get("album_id")) ? each : album;
			}
			JSONObject receiver = address(member, call.get("address_id"));
			int count = call.getInt("album_cnt", 0);
			if (album == null || count < 1 || count > album.maxCnt || receiver == null) {
				return BackendServer.v2("1002", "相册或收货地址有误", null);
			}
			total += album.realPrice * count;
			order.put("ablum_detail", new JSONObject().put("album_id", album.id).put("album_name", album.name)
					.put("album_real_price", price(album.realPrice)).put("album_cnt", count))
					.put("receiver_address", new JSONObject(receiver.toString()));
		}
		if (call.get("coupon_id") != null) {
			JSONObject coupon = find(member.coupons, "coupon_id", call.get("coupon_id"));
			if (coupon == null || !"available".equals(coupon.optString("type"))) {
				return BackendServer.v2("1002", "优惠券不可用", null);
			}
			coupon.put("type", "used");
			total -= Double.parseDouble(coupon.getString("coupon_price"));
			// The app shows coupon_name as "<name>元优惠券", so the order's coupon is named by its value.
			order.put("coupon_detail", new JSONObject().put("coupon_id", coupon.get("coupon_id")).put("coupon_name", coupon.getString("coupon_price")));
		}
		order.put("total_price", price(Math.max(total, 0.01)));
		member.orders.add(order);
		return BackendServer.ok(order);
	}

	/** The pay conf for the chosen channel; the order stays unpaid until a pay stand-in reports otherwise. */
	private Object payOrder(BackendServer.Call call) throws Exception {
		BackendServer.Member member = call.member();
		if (member == null) {
			return BackendServer.sessionGone();
		}
		JSONObject order = find(member.orders, "order_id", call.get("order_id"));
		if (order == null || !"待支付".equals(order.optString("order_status"))) {
			return BackendServer.v2("1002", order == null ? "订单不存在" : "订单当前不可支付", null);
		}
		String param = "out_trade_no=\"" + order.getString("order_no") + "\"&subject=\""
				+ order.getJSONObject("service_detail").getString("service_name") + "\"&total_fee=\"" + order.getString("total_price") + "\"";
		String checkcode = Integer.toHexString(param.hashCode());
		if ("wx_pay".equals(call.get("pay_type"))) {
			order.put("pay_type", "微信支付");
			return BackendServer.ok(new JSONObject().put("app_wx_conf", new JSONObject().put("app_id", "wx-stand-in")
					.put("partner_id", "stand-in").put("prepay_id", "prepay" + order.get("order_id")).put("package", "Sign=WXPay")
					.put("nonce_str", checkcode).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
					.put("sign", checkcode).put("checkcode", checkcode)));
		}
		order.put("pay_type", "支付宝支付");
		return BackendServer.ok(new JSONObject().put("alipay_conf", new JSONObject().put("param", param).put("checkcode", checkcode)));
	}
}
