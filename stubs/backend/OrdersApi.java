// Stand-in backend (not the real server): a member's orders, listed by status and moved through their states.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrdersApi {
	/** The list filter's codes for the labels that orders carry. */
	private static final List<String> CODES = Arrays.asList("UNPAY", "UNSHOOT", "UNRECEIVE", "UNCOMMENT", "FINISH", "CANCEL");
	private static final List<String> LABELS = Arrays.asList("待支付", "待拍摄", "待收货", "待评价", "已完成", "已取消");
	private static final int PAGE = 10;
	private final Set<BackendServer.Member> seen = new HashSet<BackendServer.Member>();

	OrdersApi(final BackendServer server) {
		server.route("v2/order/list", call -> {
			BackendServer.Member member = member(server, call);
			if (member == null) {
				return BackendServer.sessionGone();
			}
			List<String> wanted = Arrays.asList(String.valueOf(call.get("order_status")).split(","));
			JSONArray page = new JSONArray();
			int skip = call.getInt("page_index", 0) * PAGE;
			for (int i = member.orders.size() - 1; i >= 0 && page.length() < PAGE; i--) {
				JSONObject order = member.orders.get(i);
				String status = order.getString("order_status");
				String code = LABELS.indexOf(status) < 0 ? status : CODES.get(LABELS.indexOf(status));
				if (call.get("order_status") != null && !call.get("order_status").isEmpty()
						&& !wanted.contains(code) || skip-- > 0) {
					continue;
				}
				JSONObject service = order.optJSONObject("service_detail");
				JSONObject cameraman = order.optJSONObject("cameraman_info");
				page.put(new JSONObject().put("order_id", order.getLong("order_id")).put("order_status", status)
						.put("create_time", order.optString("create_time")).put("pay_price", order.optString("total_price"))
						.put("service_start_time", order.optString("service_time"))
						.put("service_name", service == null ? "" : service.optString("service_name"))
						.put("srv_icon", service == null ? "" : service.optString("service_img"))
						.put("cameraman_nick_name", cameraman == null ? "" : cameraman.optString("name")));
			}
			return BackendServer.ok(page);
		});
		server.route("v2/order/query_order", call -> reply(server, call, null, null));
		server.route("v2/order/cancel_order", call -> reply(server, call, "待支付", "已取消"));
		server.route("v2/order/receive", call -> reply(server, call, "待收货", "待评价"));
		server.route("v2/order/delivery_status", call -> {
			JSONObject order = order(server, call);
			return order == null ? BackendServer.v2("1002", "订单不存在", null)
					: BackendServer.ok(new JSONObject().putOpt("corp_name", order.opt("corp_name"))
							.putOpt("corp_no", order.opt("corp_no")));
		});
		server.route("v2/order/comment_order", call -> {
			JSONObject order = order(server, call);
			JSONObject reply = reply(server, call, "待评价", "已完成");
			if ("200".equals(reply.getString("statusCode"))) {
				JSONArray pictures = new JSONArray(), photos = new JSONArray();
				for (BackendServer.Part part : call.files) {
					String url = server.storeFile(part.fileName, part.data);
					pictures.put(url);
					photos.put(BackendServer.picture(url, url));
				}
				order.put("comment", new JSONObject().put("content", call.get("content"))
						.put("score", call.get("score")).put("pictures", pictures));
				// the photographer's reviews (v2/order/comment_list) list it too, newest first
				BackendServer.Member member = call.member();
				server.catalog.reviews.add(0, new JSONObject().put("id", server.newId())
						.put("cameraman_id", order.getJSONObject("cameraman_info").getLong("c_id"))
						.put("member_nick", member.nickName).put("member_mobile", member.mobile)
						.put("member_header_url", member.headerUrl).put("content", call.get("content"))
						.put("score", Math.round(Double.parseDouble(call.get("score"))))
						.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
						.put("product_img_urls", photos));
			}
			return reply;
		});
	}

	/** The caller's member; one seen for the first time without orders gets one order in each later state. */
	private BackendServer.Member member(BackendServer server, BackendServer.Call call) throws Exception {
		BackendServer.Member member = call.member();
		if (member != null && seen.add(member) && member.orders.isEmpty()) {
			for (int i = 0; i < 3; i++) {
				addOrder(server, member, server.catalog.photographers.get(i).packages.get(i), LABELS.get(i + 1));
			}
		}
		return member;
	}

	private JSONObject order(BackendServer server, BackendServer.Call call) throws Exception {
		BackendServer.Member member = member(server, call);
		for (JSONObject order : member == null ? Arrays.<JSONObject>asList() : member.orders) {
			if (String.valueOf(order.optLong("order_id")).equals(call.get("order_id"))) {
				return order;
			}
		}
		return null;
	}

	/** Answers the order; with a move, only from its state "from" and then in state "to". */
	private JSONObject reply(BackendServer server, BackendServer.Call call, String from, String to) throws Exception {
		JSONObject order = order(server, call);
		if (order == null) {
			return call.member() == null ? BackendServer.sessionGone() : BackendServer.v2("1002", "订单不存在", null);
		}
		if (from == null) {
			return BackendServer.ok(order);
		}
		if (!from.equals(order.getString("order_status"))) {
			return BackendServer.v2("1003", "订单" + order.getString("order_status") + "，不能操作", null);
		}
		order.put("order_status", to);
		return BackendServer.ok(new JSONObject().put("order_id", order.getLong("order_id")).put("order_status", to));
	}

	/** Adds an order in the form v2/order/query_order answers; a delivered one has a carrier and waybill. */
	public static JSONObject addOrder(BackendServer server, BackendServer.Member member, Catalog.Package pack,
			String status) throws Exception {
		long id = server.newId();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		JSONObject order = new JSONObject().put("order_id", id).put("order_no", "NO" + id).put("order_status", status)
				.put("create_time", format.format(new Date())).put("contact_name", member.nickName)
				.put("contact_mobile", member.mobile).put("pay_type", "支付宝支付")
				.put("service_time", format.format(new Date(System.currentTimeMillis() + 86400000L)))
				.put("total_price", String.valueOf(pack.realPrice))
				.put("service_detail", new JSONObject().put("service_id", pack.id).put("service_name", pack.name)
						.put("service_img", pack.icon).put("service_price", String.valueOf(pack.realPrice)))
				.put("cameraman_info", new JSONObject().put("c_id", pack.owner.id).put("name", pack.owner.nick)
						.put("header_profile", pack.owner.avatar));
		if (LABELS.indexOf(status) >= 2 && LABELS.indexOf(status) <= 4) {
			order.put("corp_name", "顺丰速运").put("corp_no", "SF" + (1000000000L + id));
		}
		member.orders.add(order);
		return order;
	}
}
