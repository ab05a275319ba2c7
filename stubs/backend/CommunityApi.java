// Stand-in backend (not the real server): community posts and replies (addTalk, getTalkByRoot, getTalkByParentId) and each member's image library (userImgLib).
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CommunityApi {
	static final int PAGE_SIZE = 10;

	static class Talk {
		String id, parentId, userId, name, avatar, content, date;
		final List<String> images = new ArrayList<String>();
	}

	/** Posts and replies, oldest first. */
	private final List<Talk> talks = new ArrayList<Talk>();
	/** Member -> the images it uploaded here; userImgLib lists its order review photos before them. */
	private final Map<BackendServer.Member, JSONArray> libraries = new HashMap<BackendServer.Member, JSONArray>();

	CommunityApi(final BackendServer server) {
		for (Catalog.Work work : server.catalog.works) {
			if (work.id % 10 == 0) {
				Talk talk = talk(server, "0", String.valueOf(work.owner.id), work.owner.nick, work.owner.avatar,
						"分享一张" + work.category.name + "作品");
				talk.images.add(work.origin);
			}
		}
		server.route("getTalkByRoot", call -> page(call, "0", true));
		server.route("getTalkByParentId", call -> page(call, call.get("talk_id"), false));
		server.route("userImgLib", call -> {
			BackendServer.Member member = call.member();
			if (member == null) {
				return BackendServer.legacySessionGone();
			}
			JSONArray images = new JSONArray();
			for (JSONObject order : member.orders) {
				JSONObject review = order.optJSONObject("comment");
				JSONArray pictures = review == null ? new JSONArray() : review.getJSONArray("pictures");
				for (int i = 0; i < pictures.length(); i++) {
					images.put(new JSONObject().put("imgLib", pictures.get(i)).put("imgLib_small", pictures.get(i)));
				}
			}
			JSONArray uploads = library(member);
			for (int i = 0; i < uploads.length(); i++) {
				images.put(uploads.get(i));
			}
			return BackendServer.legacy(1, "成功", images);
		});
		server.route("addTalk", call -> {
			BackendServer.Member member = call.member();
			if (member == null) {
				return BackendServer.legacySessionGone();
			}
			String content = call.get("talk_content") == null ? "" : call.get("talk_content").trim();
			String parent = call.get("parent_id") == null ? "0" : call.get("parent_id");
			if (content.isEmpty() && call.files.isEmpty()) {
				return BackendServer.legacy(0, "内容不能为空", null);
			}
			if (!parent.equals("0") && find(parent) == null) {
				return BackendServer.legacy(0, "帖子不存在", null);
			}
			Talk talk = talk(server, parent, member.id, member.nickName, member.headerUrl, content);
			JSONArray added = new JSONArray();
			for (BackendServer.Part part : call.files) {
				String url = server.storeFile(part.fileName, part.data);
				talk.images.add(url);
				added.put(new JSONObject().put("imgLib", url).put("imgLib_small", url));
				library(member).put(added.get(added.length() - 1));
			}
			return BackendServer.legacy(1, "发表成功", added);
		});
	}

	private Talk talk(BackendServer server, String parentId, String userId, String name, String avatar, String content) {
		Talk talk = new Talk();
		talk.id = String.valueOf(server.newId());
		talk.parentId = parentId;
		talk.userId = userId;
		talk.name = name;
		talk.avatar = avatar;
		talk.content = content;
		talk.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		talks.add(talk);
		return talk;
	}

	private Talk find(String id) {
		for (Talk talk : talks) {
			if (talk.id.equals(id)) {
				return talk;
			}
		}
		return null;
	}

	private JSONArray library(BackendServer.Member member) {
		if (!libraries.containsKey(member)) {
			libraries.put(member, new JSONArray());
		}
		return libraries.get(member);
	}

	/** Posts newest first, replies oldest first; pages are 1-based and nextPage 0 means none after this one. */
	private JSONObject page(BackendServer.Call call, String parentId, boolean posts) throws Exception {
		if (call.member() == null) {
			return BackendServer.legacySessionGone();
		}
		List<Talk> matching = new ArrayList<Talk>();
		for (Talk talk : talks) {
			if (talk.parentId.equals(parentId)) {
				matching.add(posts ? 0 : matching.size(), talk);
			}
		}
		int page = Math.max(1, call.getInt("page", 1));
		JSONArray data = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
			Talk talk = matching.get(i);
			JSONArray images = new JSONArray();
			for (String url : talk.images) {
				images.put(new JSONObject().put("imgpath", url).put(posts ? "imgpath_small" : "imgPath_small", url));
			}
			JSONObject item = new JSONObject().put("talk_id", talk.id).put("parent_id", talk.parentId)
					.put("user_id", talk.userId).put("username", talk.name).put("user_img", talk.avatar)
					.put("talk_content", talk.content).put("talk_date", talk.date);
			if (posts) {
				int replies = 0;
				for (Talk reply : talks) {
					replies += reply.parentId.equals(talk.id) ? 1 : 0;
				}
				item.put("talk_img_path", images).put("commnet_count", String.valueOf(replies)).put("status", "1");
			} else {
				item.put("talk_imgpath", images).put("user_img_small", talk.avatar);
			}
			data.put(item);
		}
		return BackendServer.legacy(1, "成功", data).put("nextPage", page * PAGE_SIZE < matching.size() ? page + 1 : 0);
	}
}
