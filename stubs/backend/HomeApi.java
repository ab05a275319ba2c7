// Stand-in backend (not the real server): home page, photographer and works browsing, service packages, favourites.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeApi {
	/** Rows per page of the paged lists. */
	static final int PAGE = 3;

	private final BackendServer server;
	private final Catalog catalog;

	HomeApi(BackendServer server) {
		this.server = server;
		this.catalog = server.catalog;
		server.route("v2/app/idx_content", call -> {
			if (call.member() == null) {
				return BackendServer.sessionGone();
			}
			JSONArray advs = new JSONArray();
			for (Catalog.Banner banner : catalog.banners) {
				advs.put(new JSONObject().put("miniature_url", banner.miniature).put("detail_url", banner.detail));
			}
			JSONArray services = new JSONArray();
			for (Catalog.Category category : catalog.categories) {
				services.put(new JSONObject().put("icon", category.icon).put("id", category.id).put("name", category.name));
			}
			return BackendServer.ok(new JSONObject().put("advs", advs).put("services", services));
		});
		server.route("v2/cameraman/list", call -> {
			long category = call.getInt("service_id", -1);
			String time = call.get("available_time");
			List<Catalog.Package> packs = new ArrayList<Catalog.Package>();
			for (Catalog.Photographer p : catalog.photographers) {
				for (Catalog.Package pack : p.packages) {
					if (pack.category.id == category
							&& (time == null || !BookingApi.taken(server, String.valueOf(p.id)).contains(time))) {
						packs.add(pack);
					}
				}
			}
			packs.sort(order(call.get("sort_type"), pack -> pack));
			JSONArray data = new JSONArray();
			for (Catalog.Package pack : call.page(packs, PAGE)) {
				Catalog.Photographer p = pack.owner;
				data.put(new JSONObject().put("id", p.id).put("nick", p.nick).put("miniature_url", p.avatar).put("sale", p.sale)
						.put("level_score", p.levelScore).put("price", pack.realPrice).put("score", p.score));
			}
			return BackendServer.ok(data);
		});
		server.route("v2/cameraman/detail", call -> {
			Catalog.Photographer p = catalog.photographer(call.getInt("cameraman_id", -1));
			if (p == null) {
				return BackendServer.v2("1002", "摄影师不存在", null);
			}
			BackendServer.Member member = call.member();
			JSONArray services = new JSONArray();
			for (Catalog.Package pack : p.packages) {
				services.put(new JSONObject().put("name", pack.name).put("id", pack.id).put("price", pack.realPrice)
						.put("favorite_cnt", favoriteCount(pack.id)));
			}
			return BackendServer.ok(new JSONObject().put("id", p.id).put("miniature_url", p.avatar).put("nick", p.nick)
					.put("score", p.score).put("level_score", p.levelScore).put("sale", p.sale).put("sign_status", "true")
					.put("vouch_status", "true").put("exp", String.valueOf(p.exp))
					.put("favorite_status", String.valueOf(member != null && member.favoritePhotographers.contains(p.id)))
					.put("services", services));
		});
		server.route("v2/cameraman/personal_detail", call -> {
			Catalog.Photographer p = catalog.photographer(call.getInt("cameraman_id", -1));
			if (p == null) {
				return BackendServer.v2("1002", "摄影师不存在", null);
			}
			JSONArray pictures = new JSONArray().put(BackendServer.picture(p.avatar, p.avatar));
			for (Catalog.Work work : catalog.works) {
				if (work.owner == p && pictures.length() < 4) {
					pictures.put(BackendServer.picture(work.miniature, work.origin));
				}
			}
			return BackendServer.ok(new JSONObject().put("self_introduction", p.intro).put("header_profile", pictures));
		});
		server.route("v2/cameraman/production_list", call -> {
			List<Catalog.Work> works = new ArrayList<Catalog.Work>();
			for (Catalog.Work work : catalog.works) {
				if ((call.get("cameraman_id") == null || work.owner.id == call.getInt("cameraman_id", -1))
						&& (call.get("service_id") == null || work.category.id == call.getInt("service_id", -1))) {
					works.add(work);
				}
			}
			works.sort(order(call.get("sort_type"), this::pack));
			JSONArray data = new JSONArray();
			for (Catalog.Work work : call.page(works, PAGE)) {
				data.put(new JSONObject().put("id", work.id).put("miniature_url", work.miniature)
						.put("origin_url", work.origin).put("cameraman_id", work.owner.id));
			}
			return BackendServer.ok(data);
		});
		server.route("v2/cameraman/service_detail", call -> {
			Catalog.Package pack = catalog.pack(call.getInt("service_id", -1));
			if (pack == null || pack.owner.id != call.getInt("cameraman_id", -1)) {
				return BackendServer.v2("1002", "服务不存在", null);
			}
			Catalog.Photographer p = pack.owner;
			JSONArray pictures = new JSONArray();
			for (Catalog.Work work : catalog.works) {
				if (pack(work) == pack) {
					pictures.put(BackendServer.picture(work.miniature, work.origin));
				}
			}
			BackendServer.Member member = call.member();
			return BackendServer.ok(new JSONObject().put("name", pack.name).put("pic_urls", pictures)
					.put("duration", pack.duration).put("origin_price", pack.originPrice).put("real_price", pack.realPrice)
					.put("extra_infor", pack.extra).put("detail_pic", pack.icon).put("cameraman_url", p.avatar)
					.put("cameraman_nick", p.nick).put("cameraman_score", p.score).put("cameraman_level_score", p.levelScore)
					.put("cameraman_sale", String.valueOf(p.sale))
					.put("favorite_status", String.valueOf(member != null && member.favoriteServices.contains(pack.id))));
		});
		server.route("v2/order/comment_list", call -> {
			List<JSONObject> reviews = new ArrayList<JSONObject>();
			for (JSONObject review : catalog.reviews) {
				if (review.optLong("cameraman_id") == call.getInt("cameraman_id", -1)) {
					reviews.add(review);
				}
			}
			return BackendServer.ok(new JSONArray(call.page(reviews, PAGE)));
		});
		server.route("v2/member/favorite", call -> favorite(call, true));
		server.route("v2/member/cancel_favorite", call -> favorite(call, false));
		server.route("v2/member/favorite_service", call -> favoriteService(call, true));
		server.route("v2/member/cancel_favorite_service", call -> favoriteService(call, false));
	}

	private Object favorite(BackendServer.Call call, boolean add) throws Exception {
		BackendServer.Member member = call.member();
		Catalog.Photographer p = catalog.photographer(call.getInt("cameraman_id", -1));
		if (member == null) {
			return BackendServer.sessionGone();
		} else if (p == null) {
			return BackendServer.v2("1002", "摄影师不存在", null);
		}
		if (add) {
			member.favoritePhotographers.add(p.id);
		} else {
			member.favoritePhotographers.remove(p.id);
		}
		return BackendServer.ok(null);
	}

	private Object favoriteService(BackendServer.Call call, boolean add) throws Exception {
		BackendServer.Member member = call.member();
		Catalog.Package pack = catalog.pack(call.getInt("service_id", -1));
		if (member == null) {
			return BackendServer.sessionGone();
		} else if (pack == null || pack.owner.id != call.getInt("cameraman_id", -1)) {
			return BackendServer.v2("1002", "服务不存在", null);
		}
		if (add) {
			member.favoriteServices.add(pack.id);
		} else {
			member.favoriteServices.remove(pack.id);
		}
		return BackendServer.ok(null);
	}

	private int favoriteCount(long packId) {
		int count = 0;
		for (BackendServer.Member member : server.membersByMobile.values()) {
			count += member.favoriteServices.contains(packId) ? 1 : 0;
		}
		return count;
	}

	/** The package a work belongs to: its owner's package in its category. */
	private Catalog.Package pack(Catalog.Work work) {
		for (Catalog.Package pack : work.owner.packages) {
			if (pack.category == work.category) {
				return pack;
			}
		}
		return null;
	}

	/** The list order of sort_type average_desc (score), sale_desc, price_desc or price_asc, read through the package. */
	private static <T> Comparator<T> order(String sortType, java.util.function.Function<T, Catalog.Package> pack) {
		Comparator<T> byPrice = Comparator.comparingDouble(item -> pack.apply(item).realPrice);
		if ("price_asc".equals(sortType)) {
			return byPrice;
		} else if ("price_desc".equals(sortType)) {
			return byPrice.reversed();
		} else if ("sale_desc".equals(sortType)) {
			return Comparator.comparingInt((T item) -> pack.apply(item).owner.sale).reversed();
		}
		return Comparator.comparing((T item) -> pack.apply(item).owner.score).reversed();
	}
}
