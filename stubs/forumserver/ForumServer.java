/*
 * Stand-in for the forum server that the SDK's news API calls: a small working replacement on the
 * JDK's HttpServer, on loopback, with the state seeded from forum-seed.json. It answers the REST
 * paths /v2/portal/... and, for plugin mode, /plugin.php?id=bbssdk:api&mod=portal&action=...
 * Answers are {"status":200,"res":...}; errors carry their HTTP status and {"status":..,"error":..}.
 */
package forumserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;

public class ForumServer {
	/** The plugin actions and the REST path ends that they stand for. */
	private static final HashMap<String, String> PLUGIN_ACTIONS = new HashMap<String, String>();

	static {
		PLUGIN_ACTIONS.put("categories", "categories");
		PLUGIN_ACTIONS.put("list", "list");
		PLUGIN_ACTIONS.put("commentslist", "comments");
		PLUGIN_ACTIONS.put("click", "like");
		PLUGIN_ACTIONS.put("detail", "detail");
		PLUGIN_ACTIONS.put("addcomment", "comment/add");
	}

	private final HttpServer server;
	private final JSONObject data;
	private long nextCid;

	private ForumServer(int port) throws IOException, JSONException {
		InputStream in = ForumServer.class.getResourceAsStream("forum-seed.json");
		try {
			data = new JSONObject(new String(readAll(in), "utf-8"));
		} finally {
			in.close();
		}
		JSONArray comments = data.getJSONArray("comments");
		for (int i = 0; i < comments.length(); i++) {
			nextCid = Math.max(nextCid, comments.getJSONObject(i).getLong("cid"));
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
	}

	/**
	 * Starts a server with a fresh copy of the seed data; port 0 takes a free port.
	 */
	public static ForumServer start(int port) throws IOException, JSONException {
		ForumServer forumServer = new ForumServer(port);
		forumServer.server.start();
		return forumServer;
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public String getPluginUrl() {
		return getUrl() + "/plugin.php";
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		int status = 200;
		JSONObject answer = new JSONObject();
		try {
			String path = exchange.getRequestURI().getPath();
			String op;
			if (path.equals("/plugin.php")) {
				HashMap<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
				op = "bbssdk:api".equals(query.get("id")) && "portal".equals(query.get("mod"))
						? PLUGIN_ACTIONS.get(query.get("action")) : null;
			} else {
				op = path.startsWith("/v2/portal/") ? path.substring("/v2/portal/".length()) : null;
			}
			byte[] body = readAll(exchange.getRequestBody());
			JSONObject params = body.length == 0 ? new JSONObject() : new JSONObject(new String(body, "utf-8"));
			answer.put("res", answer(op, params));
			answer.put("status", 200);
		} catch (ForumError e) {
			status = e.status;
			answer = error(status, e.getMessage());
		} catch (JSONException e) {
			status = 400;
			answer = error(status, "bad request: " + e.getMessage());
		}
		byte[] bytes = answer.toString().getBytes("utf-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private Object answer(String op, JSONObject params) throws JSONException, ForumError {
		if ("banner".equals(op)) {
			return data.getJSONArray("banners");
		} else if ("categories".equals(op)) {
			return new JSONObject().put("categories", data.getJSONArray("categories"));
		} else if ("list".equals(op)) {
			long catid = params.optLong("catid");
			JSONArray list = new JSONArray();
			JSONArray articles = data.getJSONArray("articles");
			for (int i = 0; i < articles.length(); i++) {
				JSONObject article = articles.getJSONObject(i);
				if (article.getLong("catid") == catid) {
					JSONObject item = new JSONObject(article.toString());
					item.remove("content");
					item.remove("related");
					item.remove("attachment");
					list.put(item);
				}
			}
			return page(list, params);
		} else if ("comments".equals(op)) {
			long aid = article(params).getLong("aid");
			return new JSONObject().put("comments", page(commentsOf(aid), params));
		} else if ("like".equals(op)) {
			JSONObject article = article(params);
			int clickid = params.optInt("clickid");
			if (clickid < 1 || clickid > 5) {
				throw new ForumError(400, "clickid must be 1 to 5");
			}
			article.put("click" + clickid, article.getInt("click" + clickid) + 1);
			JSONObject clicks = new JSONObject();
			for (int i = 1; i <= 5; i++) {
				clicks.put("click" + i, article.getInt("click" + i));
			}
			return clicks;
		} else if ("detail".equals(op)) {
			JSONObject article = article(params);
			JSONObject detail = new JSONObject(article.toString());
			detail.put("catname", find("categories", "catid", article.getLong("catid")).getString("catname"));
			JSONArray related = new JSONArray();
			JSONArray relatedIds = article.getJSONArray("related");
			for (int i = 0; i < relatedIds.length(); i++) {
				JSONObject other = find("articles", "aid", relatedIds.getLong(i));
				related.put(new JSONObject().put("aid", other.get("aid")).put("title", other.get("title"))
						.put("summary", other.get("summary")).put("pic", other.get("pic")).put("displayorder", i));
			}
			detail.put("related", related);
			return detail;
		} else if ("comment/add".equals(op)) {
			JSONObject article = article(params);
			String message = params.optString("message").trim();
			if (message.length() == 0) {
				throw new ForumError(400, "the comment is empty");
			}
			JSONObject user = find("users", "uid", params.optLong("uid"));
			if (user == null) {
				throw new ForumError(404, "no such user");
			}
			JSONObject comment = new JSONObject().put("cid", ++nextCid).put("id", article.getLong("aid"))
					.put("idtype", "aid").put("uid", user.getLong("uid")).put("username", user.getString("username"))
					.put("avatar", user.getString("avatar")).put("dateline", System.currentTimeMillis() / 1000)
					.put("message", message).put("postip", "127.0.0.1").put("fromType", params.optString("deviceName"))
					.putOpt("POITitle", params.opt("POITitle")).putOpt("address", params.opt("address"))
					.putOpt("lat", params.opt("lat")).putOpt("lon", params.opt("lon"));
			data.getJSONArray("comments").put(comment);
			article.put("commentnum", article.getInt("commentnum") + 1);
			return comment;
		}
		throw new ForumError(404, "no such action");
	}

	/** One page of a list: pageSize items, pageIndex counted from 1. */
	private static JSONArray page(JSONArray list, JSONObject params) throws JSONException {
		int size = Math.max(params.optInt("pageSize", 20), 0);
		int from = Math.max(params.optInt("pageIndex", 1) - 1, 0) * size;
		JSONArray page = new JSONArray();
		for (int i = from; i < list.length() && i < from + size; i++) {
			page.put(list.get(i));
		}
		return page;
	}

	private JSONArray commentsOf(long aid) throws JSONException {
		JSONArray list = new JSONArray();
		JSONArray comments = data.getJSONArray("comments");
		for (int i = 0; i < comments.length(); i++) {
			if (comments.getJSONObject(i).getLong("id") == aid) {
				list.put(comments.getJSONObject(i));
			}
		}
		return list;
	}

	private JSONObject article(JSONObject params) throws JSONException, ForumError {
		JSONObject article = find("articles", "aid", params.optLong("aid"));
		if (article == null) {
			throw new ForumError(404, "no such article");
		}
		return article;
	}

	private JSONObject find(String table, String key, long id) throws JSONException {
		JSONArray rows = data.getJSONArray(table);
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getLong(key) == id) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject error(int status, String message) {
		try {
			return new JSONObject().put("status", status).put("error", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static HashMap<String, String> parseQuery(String query) {
		HashMap<String, String> map = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return map;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static class ForumError extends Exception {
		final int status;

		ForumError(int status, String message) {
			super(message);
			this.status = status;
		}
	}
}
