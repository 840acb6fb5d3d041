// A stand-in for the YouTube servers, used by the tests and the Device start: answers computed from a data file.
package youtube;

import com.sun.net.httpserver.*;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.*;

public class YouTubeServer {
	private static final DateTimeFormatter RFC822 =
			DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).withZone(ZoneOffset.UTC);
	private static final String[] FORMATS = { "18/640x360/9/0/115", "22/1280x720/9/0/115" };

	/** One line of the data file. */
	private record Video(String user, String id, Instant published, int length, String title, String description) { }

	private final Path dataFile;
	private final HttpServer http;
	private final HttpsServer https;
	private final ExecutorService pool = Executors.newCachedThreadPool();

	private YouTubeServer(Path dataFile) throws Exception {
		this.dataFile = dataFile;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(Paths.get("stubs/youtube/standin.p12"))) {
			ks.load(in, "standin".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "standin".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer s : new HttpServer[] { http, https }) {
			s.createContext("/", this::handle);
			s.setExecutor(pool);
		}
	}

	public static YouTubeServer start(Path dataFile) throws Exception {
		YouTubeServer server = new YouTubeServer(dataFile);
		server.http.start();
		server.https.start();
		return server;
	}

	public void stop() {
		http.stop(0);
		https.stop(0);
		pool.shutdown();
	}

	private List<Video> videos() throws IOException {
		List<Video> list = new ArrayList<>();
		for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] f = line.split("\t", -1);
			list.add(new Video(f[0], f[1], Instant.parse(f[2]), Integer.parseInt(f[3]), f[4], f.length > 5 ? f[5] : ""));
		}
		return list;
	}

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null) for (String pair : raw.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
		}
		return q;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			respond(ex);
		} finally {
			ex.close();
		}
	}

	private void respond(HttpExchange ex) throws IOException {
		if (!(ex instanceof HttpsExchange) && "www.youtube.com".equals(ex.getRequestHeaders().getFirst("Host"))) {
			ex.getResponseHeaders().set("Location", "https://www.youtube.com" + ex.getRequestURI());
			send(ex, 301, "text/plain", new byte[0]); // like the real site: plain http is sent on to https
			return;
		}
		String path = ex.getRequestURI().getPath();
		String[] p = path.split("/");
		Map<String, String> q = query(ex);
		List<Video> all = videos();
		if (path.startsWith("/feeds/api/users/") && p.length == 6 && p[5].equals("uploads")) {
			List<Video> mine = all.stream().filter(v -> v.user.equals(p[4]))
					.sorted(Comparator.comparing(Video::published).reversed()).toList();
			int max = Integer.parseInt(q.getOrDefault("max-results", "25"));
			if (mine.isEmpty()) send(ex, 404, "text/plain", new byte[0]);
			else send(ex, 200, "application/rss+xml; charset=UTF-8", rss(p[4], mine.subList(0, Math.min(max, mine.size()))));
			return;
		}
		if (path.equals("/get_video_info")) {
			Video v = find(all, q.get("video_id"));
			send(ex, 200, "application/x-www-form-urlencoded", v == null
					? "status=fail&reason=Invalid+parameters.&errorcode=2".getBytes(StandardCharsets.UTF_8) : info(v));
			return;
		}
		boolean thumb = path.startsWith("/vi/") && p.length == 4 && p[3].equals("mqdefault.jpg");
		Video v = thumb ? find(all, p[2]) : path.equals("/videoplayback") ? find(all, q.get("id"))
				: path.equals("/watch") ? find(all, q.get("v")) : null;
		if (v == null) send(ex, 404, "text/plain", new byte[0]);
		else if (thumb) send(ex, 200, "image/jpeg", jpeg(v.id));
		else if (path.equals("/watch")) send(ex, 200, "text/html; charset=UTF-8", ("<html><head><title>" + xml(v.title)
				+ "</title></head><body><h1>" + xml(v.title) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
		else send(ex, 200, "video/mp4", ("fake mp4 " + v.id + "\n").repeat(20).getBytes(StandardCharsets.UTF_8));
	}

	private static Video find(List<Video> all, String id) {
		return all.stream().filter(v -> v.id.equals(id)).findFirst().orElse(null);
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) ex.getResponseBody().write(body);
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static byte[] rss(String user, List<Video> items) {
		StringBuilder b = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>\n<rss version='2.0'"
				+ " xmlns:media='http://search.yahoo.com/mrss/' xmlns:yt='http://gdata.youtube.com/schemas/2007'>\n<channel>\n");
		b.append("<title>").append(xml(user)).append("</title>\n<image><url>https://www.youtube.com/img/pic_youtubelogo_123x63.gif</url><title>")
				.append(xml(user)).append("</title><link>https://www.youtube.com/user/").append(xml(user)).append("</link></image>\n");
		for (Video v : items) {
			b.append("<item><title>").append(xml(v.title)).append("</title><link>https://www.youtube.com/watch?v=").append(v.id)
					.append("&amp;feature=youtube_gdata</link><pubDate>").append(RFC822.format(v.published))
					.append("</pubDate><description>").append(xml(v.description))
					.append("</description><media:group><yt:videoid>").append(v.id).append("</yt:videoid></media:group></item>\n");
		}
		return b.append("</channel>\n</rss>\n").toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	private static byte[] info(Video v) {
		List<String> streams = new ArrayList<>();
		for (String f : FORMATS) {
			String itag = f.substring(0, f.indexOf('/'));
			String url = "https://www.youtube.com/videoplayback?id=" + v.id + "&itag=" + itag;
			streams.add("url=" + enc(url) + "&sig=" + Integer.toHexString((v.id + itag).hashCode()));
		}
		String form = "author=" + enc(v.user) + "&length_seconds=" + v.length
				+ "&keywords=" + enc(String.join(",", v.title.trim().split("\\s+")))
				+ "&title=" + enc(v.title) + "&video_id=" + enc(v.id) + "&timestamp=" + v.published.getEpochSecond()
				+ "&thumbnail_url=" + enc("https://i.ytimg.com/vi/" + v.id + "/mqdefault.jpg")
				+ "&fmt_list=" + enc(enc(String.join(",", FORMATS)))
				+ "&url_encoded_fmt_stream_map=" + enc(String.join(",", streams));
		return form.getBytes(StandardCharsets.UTF_8);
	}

	private static byte[] jpeg(String id) throws IOException {
		BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = img.createGraphics();
		// The real mqdefault thumbnail is a 320x180 still from the video. This one is a single
		// solid colour taken from the low 24 bits of the id's hash, so a given id gets the same
		// colour each time.
		g.setColor(new Color(id.hashCode() & 0xFFFFFF));
		g.fillRect(0, 0, 320, 180);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", out);
		return out.toByteArray();
	}
}
