/*
 * Stand-in for the quiz game's server (www.quizhost.example/MyQuiz/*.aspx), which can't be had
 * here. It answers the forms that HttpPostData and MultiHttpPostData post, on 127.0.0.1 port 80,
 * from what it keeps in memory: the users who signed up, the multiplayer room, and the questions
 * of stubs/server/questions.txt. stubs/hosts points the server's name at this machine.
 */
package quizserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuizServer {
	private static HttpServer server;
	private static List<String[]> questions;
	/** ids are not given twice, not even after a restart */
	private static int lastId;
	/** user name to {password, id} */
	private static final Map<String, String[]> users = new HashMap<String, String[]>();
	/** user id to {name, score, status}, in the order the users came in */
	private static final Map<String, String[]> room = new LinkedHashMap<String, String[]>();

	/** Starts the server once, and empties it on every call. */
	public static synchronized void start() throws IOException {
		if (server == null) {
			questions = new ArrayList<String[]>();
			for (String line : Files.readAllLines(Paths.get("stubs/server/questions.txt"))) {
				if (!line.trim().isEmpty()) {
					questions.add(line.split("\t"));
				}
			}
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/MyQuiz/", QuizServer::handle);
			server.start();
		}
		users.clear();
		room.clear();
	}

	/** Stops the server, as when it does not answer. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** A user in the room as {name, score, status}, or null when not there. */
	public static synchronized String[] user(String id) {
		String[] user = room.get(id);
		return user == null ? null : user.clone();
	}

	private static synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2 && !kv[1].isEmpty()) {
				form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		String page = exchange.getRequestURI().getPath().substring("/MyQuiz/".length());
		Map<String, String> reply = new LinkedHashMap<String, String>();
		if (page.equals("UserList.aspx")) {
			String name = form.get("UserName");
			if (name != null && !users.containsKey(name)) {
				users.put(name, new String[] { form.get("Password"), String.valueOf(++lastId) });
			}
		} else if (page.equals("ResponseUserList.aspx")) {
			String[] user = users.get(form.get("UserName"));
			if (user != null && user[0] != null && user[0].equals(form.get("PassWord"))) {
				reply.put("id", user[1]);
			}
		} else if (page.equals("ResponseQuestion_indo.aspx")) {
			String[] q = questions.get(Integer.parseInt(form.get("QuestionNo")) % questions.size());
			reply.put("Question", q[0]);
			for (int i = 1; i <= 4; i++) {
				reply.put("Ans" + i, q[i]);
			}
			reply.put("RightAns", q[Integer.parseInt(q[5])]);
		} else if (page.equals("OnlineUserRoom.aspx") && form.containsKey("UserName")) {
			String id = form.get("UserId");
			room.put(id, new String[] { form.get("UserName"), form.get("Score"), form.get("Status") });
			int n = 0;
			for (Map.Entry<String, String[]> other : room.entrySet()) {
				if (n < 3 && !other.getKey().equals(id) && "online".equalsIgnoreCase(other.getValue()[2])) {
					reply.put("Name" + n, other.getValue()[0]);
					reply.put("Uid" + n, other.getKey());
					n++;
				}
			}
		} else if (page.equals("OnlineUserRoom.aspx")) {
			String[] me = room.get(form.get("UserId"));
			if (me != null) {
				me[1] = form.get("Score");
				me[2] = form.get("Status");
			}
			for (int i = 0; i < 3; i++) {
				String[] other = room.get(form.get("User" + (i + 1)));
				reply.put("Score" + i, other == null ? "0" : other[1]);
			}
		} else if (page.equals("UserPlay.aspx")) {
			for (int i = 1; i <= 3; i++) {
				String[] user = room.get(form.get("UserId" + i));
				if (user != null) {
					user[2] = form.get("Status");
				}
			}
		} else if (page.equals("LogOutUser.aspx")) {
			room.remove(form.get("UserId"));
		} else {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		StringBuilder json = new StringBuilder("{");
		for (Map.Entry<String, String> e : reply.entrySet()) {
			json.append(json.length() > 1 ? "," : "").append(quote(e.getKey())).append(':').append(quote(e.getValue()));
		}
		byte[] bytes = json.append('}').toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String quote(String s) {
		return "\"" + String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
