// Stand-in backend (not the real server): the catalogue it starts with (categories, photographers, packages, works,
// places, albums, banners), which the areas' paths read and change.
package backend;

import java.util.ArrayList;
import java.util.List;

public class Catalog {
	public static class Category {
		public long id;
		public String name, icon;
	}

	public static class Photographer {
		public long id;
		public String nick, avatar, score, intro;
		public int levelScore, sale, exp;
		public List<Package> packages = new ArrayList<Package>();
	}

	/** A service package of one photographer in one category. */
	public static class Package {
		public long id;
		public Category category;
		public Photographer owner;
		public String name, icon, extra;
		public double originPrice, realPrice;
		public int duration;
	}

	public static class Work {
		public long id;
		public Photographer owner;
		public Category category;
		public String miniature, origin;
	}

	/** An outdoor scene or a studio. */
	public static class Place {
		public long id;
		public String name, detail;
		public List<String> urls = new ArrayList<String>();
	}

	public static class Album {
		public long id;
		public String name, img;
		public double originPrice, realPrice;
		public int maxCnt;
	}

	public static class Banner {
		public String miniature, detail;
	}

	public final List<Category> categories = new ArrayList<Category>();
	public final List<Photographer> photographers = new ArrayList<Photographer>();
	public final List<Work> works = new ArrayList<Work>();
	public final List<Place> outdoorScenes = new ArrayList<Place>();
	public final List<Place> studios = new ArrayList<Place>();
	public final List<Album> albums = new ArrayList<Album>();
	public final List<Banner> banners = new ArrayList<Banner>();
	/** Coupon codes on offer (code -> face value in yuan); each is redeemed once. */
	public final java.util.Map<String, Integer> couponCodes = new java.util.LinkedHashMap<String, Integer>();
	/** versionCode of the newest app release (the app itself is 1); raise it to offer an update. */
	public int appVersion = 1;
	/** Reviews of photographers, each with cameraman_id and the keys of v2/order/comment_list; each order review adds one. */
	public final List<org.json.JSONObject> reviews = new ArrayList<org.json.JSONObject>();

	Catalog(BackendServer server) {
		String[] names = { "新生儿", "满月", "百天", "周岁", "玩儿拍" };
		int[] colours = { 0x8E24AA, 0x1E88E5, 0x43A047, 0xFB8C00, 0x00897B };
		for (int i = 0; i < names.length; i++) {
			Category category = new Category();
			category.id = i + 1;
			category.name = names[i];
			category.icon = server.image("category-" + category.id, colours[i]);
			categories.add(category);
		}
		String[] nicks = { "张晓光", "李明", "王芳", "赵小雨" };
		// score and sales in other orders than price (which rises with the index), so that each sort order differs
		String[] scores = { "4.6", "4.7", "4.9", "4.8" };
		int[] sales = { 27, 41, 20, 34 };
		for (int p = 0; p < nicks.length; p++) {
			Photographer photographer = new Photographer();
			photographer.id = 100 + p;
			photographer.nick = nicks[p];
			photographer.avatar = server.image("cameraman-" + photographer.id, 0x5D4037 + p * 0x101010);
			photographer.score = scores[p];
			photographer.levelScore = 10 + p * 20;
			photographer.sale = sales[p];
			photographer.exp = 2 + p;
			photographer.intro = nicks[p] + "，专注儿童摄影" + (2 + p) + "年。";
			for (Category category : categories) {
				Package pack = new Package();
				pack.id = photographer.id * 10 + category.id;
				pack.category = category;
				pack.owner = photographer;
				pack.name = category.name;
				pack.icon = category.icon;
				pack.extra = category.name + "套餐：精修10张，底片全送。";
				pack.originPrice = 800 + 100 * p + 50 * category.id;
				pack.realPrice = pack.originPrice - 200;
				pack.duration = 60 + 30 * (int) (category.id % 3);
				photographer.packages.add(pack);
				for (int w = 0; w < 3; w++) {
					Work work = new Work();
					work.id = pack.id * 10 + w;
					work.owner = photographer;
					work.category = category;
					work.miniature = server.image("work-" + work.id + "-s", colours[(int) category.id - 1] + w * 0x111111);
					work.origin = server.image("work-" + work.id, colours[(int) category.id - 1] + w * 0x111111);
					works.add(work);
				}
			}
			photographers.add(photographer);
		}
		String[][] outdoor = { { "滨江公园", "江边草地，适合周岁外景" }, { "植物园", "花海与树林" } };
		String[][] studio = { { "一号影棚", "白色背景棚，含道具" }, { "二号影棚", "主题场景棚" } };
		for (int i = 0; i < 2; i++) {
			outdoorScenes.add(place(server, 1 + i, outdoor[i], 0x66BB6A));
			studios.add(place(server, 11 + i, studio[i], 0x78909C));
		}
		String[] albumNames = { "经典相册", "水晶相册" };
		for (int i = 0; i < albumNames.length; i++) {
			Album album = new Album();
			album.id = 1 + i;
			album.name = albumNames[i];
			album.originPrice = 300 + 200 * i;
			album.realPrice = 200 + 150 * i;
			album.maxCnt = 5;
			album.img = server.image("album-" + album.id, 0xA1887F);
			albums.add(album);
		}
		for (int i = 0; i < 3; i++) {
			Banner banner = new Banner();
			banner.miniature = server.image("banner-" + i + "-s", 0xE8553E - i * 0x200000);
			banner.detail = server.image("banner-" + i, 0xE8553E - i * 0x200000);
			banners.add(banner);
		}
		java.util.Random random = new java.util.Random();
		for (int value : new int[] { 20, 50, 100 }) {
			couponCodes.put(String.format("YH%06d", random.nextInt(1000000)), value);
		}
	}

	private static Place place(BackendServer server, long id, String[] text, int colour) {
		Place place = new Place();
		place.id = id;
		place.name = text[0];
		place.detail = text[1];
		for (int i = 0; i < 3; i++) {
			place.urls.add(server.image("place-" + id + "-" + i, colour + i * 0x0A0A0A));
		}
		return place;
	}

	public Photographer photographer(long id) {
		for (Photographer photographer : photographers) {
			if (photographer.id == id) {
				return photographer;
			}
		}
		return null;
	}

	public Package pack(long id) {
		for (Photographer photographer : photographers) {
			for (Package pack : photographer.packages) {
				if (pack.id == id) {
					return pack;
				}
			}
		}
		return null;
	}
}
