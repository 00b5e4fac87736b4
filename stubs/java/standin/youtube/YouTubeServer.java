/*
 * Stand-in for the YouTube Data API v3 server. Serves the calls the app makes (playlistItems, search by
 * channel or by query, videos by id, the signed-in user's playlists) from the data file stubs/youtube-data.json
 * on 127.0.0.1, doing the filtering, ordering and paging (nextPageToken) itself, and answers thumbnail URLs
 * ".../thumb/<name>.png" with a plain image. Token "ya29.standin.<account>" stands for that account.
 */
package standin.youtube;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * A small HTTP server answering like the YouTube Data API v3 from a data file.
 */
public class YouTubeServer {

    private static final String PREFIX = "/youtube/v3/";
    private static final String TOKEN_PREFIX = "ya29.standin.";

    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final Data mData;
    private final Map<String, Video> mVideos = new HashMap<>();
    private final Map<String, Channel> mChannels = new HashMap<>();
    private final byte[] mThumb;
    private String mBaseUrl;

    public YouTubeServer() {
        String path = System.getProperty("youtube.data", "stubs/youtube-data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            mData = mGson.fromJson(reader, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
        for (Video video : mData.videos) mVideos.put(video.id, video);
        for (Channel channel : mData.channels) mChannels.put(channel.id, channel);
        mThumb = makeThumb();
    }

    /** Binds 127.0.0.1 on a free port and returns the API base URL. */
    public String start() {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        mBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
        return mBaseUrl;
    }

    public static void main(String[] args) {
        System.out.println(new YouTubeServer().start());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith(PREFIX)) {
            error(exchange, 404, "Not Found");
            return;
        }
        String name = path.substring(PREFIX.length());
        // Real thumbnail URLs point at YouTube's image host and serve JPEG frames of each video;
        // here every thumbnail URL points back at this server and gets the same grey PNG.
        if (name.startsWith("thumb/") && name.endsWith(".png")) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, mThumb.length);
            exchange.getResponseBody().write(mThumb);
            return;
        }
        // Unlike the real API, which requires a part parameter and returns only the parts it
        // names, this stub ignores part and always answers with snippet, plus contentDetails for
        // playlists.
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = host != null ? "http://" + host + PREFIX : mBaseUrl;
        if (name.equals("playlistItems")) {
            Playlist playlist = findPlaylist(q.get("playlistId"));
            if (playlist == null) {
                error(exchange, 404, "The playlist identified with the request's playlistId parameter cannot be found.");
                return;
            }
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < playlist.videoIds.size(); i++) {
                Video video = mVideos.get(playlist.videoIds.get(i));
                Map<String, Object> snippet = snippet(video, base);
                snippet.put("playlistId", playlist.id);
                snippet.put("position", i);
                snippet.put("resourceId", map("kind", "youtube#video", "videoId", video.id));
                items.add(map("kind", "youtube#playlistItem", "id", playlist.id + "." + i, "snippet", snippet));
            }
            page(exchange, q, "youtube#playlistItemListResponse", items, false);
        } else if (name.equals("search")) {
            String channelId = q.get("channelId");
            // Search here returns only videos, keeps those whose title and description contain
            // every query word as a substring, and keeps data file order unless order=date,
            // whereas the real search also returns channels and playlists unless type=video is
            // given and ranks by relevance.
            String[] words = q.containsKey("q") ? q.get("q").toLowerCase(Locale.ROOT).trim().split("\\s+") : new String[0];
            List<Video> found = new ArrayList<>();
            for (Video video : mData.videos) {
                if (channelId != null && !channelId.equals(video.channelId)) continue;
                String text = (video.title + " " + video.description).toLowerCase(Locale.ROOT);
                boolean match = true;
                for (String word : words) match &= text.contains(word);
                if (match) found.add(video);
            }
            if ("date".equals(q.get("order"))) {
                Collections.sort(found, new Comparator<Video>() {
                    @Override
                    public int compare(Video a, Video b) {
                        return b.publishedAt.compareTo(a.publishedAt);
                    }
                });
            }
            List<Object> items = new ArrayList<>();
            for (Video video : found) {
                items.add(map("kind", "youtube#searchResult",
                        "id", map("kind", "youtube#video", "videoId", video.id), "snippet", snippet(video, base)));
            }
            page(exchange, q, "youtube#searchListResponse", items, true);
        } else if (name.equals("videos")) {
            List<Object> items = new ArrayList<>();
            String ids = q.get("id");
            if (ids != null) {
                for (String id : ids.split(",")) {
                    Video video = mVideos.get(id.trim());
                    if (video != null) items.add(map("kind", "youtube#video", "id", video.id, "snippet", snippet(video, base)));
                }
            }
            json(exchange, 200, map("kind", "youtube#videoListResponse",
                    "pageInfo", map("totalResults", items.size(), "resultsPerPage", items.size()), "items", items));
        } else if (name.equals("playlists")) {
            // Only the access_token query parameter is read, not the Authorization: Bearer header
            // the real API also accepts, and the token is never verified: any text after the
            // prefix is taken as the account name.
            String token = q.get("access_token");
            if (token == null || !token.startsWith(TOKEN_PREFIX) || token.length() == TOKEN_PREFIX.length()) {
                error(exchange, 401, "Request had invalid authentication credentials.");
                return;
            }
            if (!"true".equals(q.get("mine"))) {
                error(exchange, 400, "No filter selected. Expected one of: mine, id, channelId");
                return;
            }
            String account = token.substring(TOKEN_PREFIX.length());
            List<Object> items = new ArrayList<>();
            for (Playlist playlist : mData.playlists) {
                if (!account.equals(playlist.owner)) continue;
                items.add(map("kind", "youtube#playlist", "id", playlist.id,
                        "snippet", map("title", playlist.title, "description", playlist.description,
                                "thumbnails", thumbnails(base, playlist.id)),
                        "contentDetails", map("itemCount", playlist.videoIds.size())));
            }
            page(exchange, q, "youtube#playlistListResponse", items, false);
        } else {
            error(exchange, 404, "Not Found");
        }
    }

    /**
     * Answers one page of items: maxResults (default 5, at most 50) from the offset the pageToken holds.
     * Like YouTube's search, a search page that is full carries a nextPageToken even when nothing follows.
     */
    private void page(HttpExchange exchange, Map<String, String> q, String kind, List<Object> items, boolean search) throws IOException {
        int max = q.containsKey("maxResults") ? Math.max(0, Math.min(50, Integer.parseInt(q.get("maxResults")))) : 5;
        int offset = 0;
        // Page tokens here are URL-safe Base64 of "offset:" plus a number, so clients could build
        // them, whereas real tokens are opaque strings that only the server hands out.
        String token = q.get("pageToken");
        if (token != null && !token.isEmpty()) {
            try {
                String decoded = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
                if (!decoded.startsWith("offset:")) throw new IllegalArgumentException(decoded);
                offset = Integer.parseInt(decoded.substring(7));
            } catch (IllegalArgumentException e) {
                error(exchange, 400, "The request specifies an invalid page token.");
                return;
            }
        }
        int from = Math.min(offset, items.size());
        int to = Math.min(from + max, items.size());
        Map<String, Object> body = map("kind", kind);
        if (to < items.size() || (search && max > 0 && to - from == max)) {
            String next = "offset:" + to;
            body.put("nextPageToken", Base64.getUrlEncoder().withoutPadding().encodeToString(next.getBytes(StandardCharsets.UTF_8)));
        }
        body.put("pageInfo", map("totalResults", items.size(), "resultsPerPage", max));
        body.put("items", items.subList(from, to));
        json(exchange, 200, body);
    }

    private Playlist findPlaylist(String id) {
        for (Playlist playlist : mData.playlists) {
            if (playlist.id.equals(id)) return playlist;
        }
        return null;
    }

    private Map<String, Object> snippet(Video video, String base) {
        Channel channel = mChannels.get(video.channelId);
        return map("publishedAt", video.publishedAt, "channelId", video.channelId, "title", video.title,
                "description", video.description, "thumbnails", thumbnails(base, video.id),
                "channelTitle", channel != null ? channel.title : "");
    }

    private static Map<String, Object> thumbnails(String base, String name) {
        String url = base + "thumb/" + name + ".png";
        return map("default", map("url", url, "width", 120, "height", 90),
                "medium", map("url", url, "width", 320, "height", 180),
                "high", map("url", url, "width", 480, "height", 360));
    }

    private void error(HttpExchange exchange, int code, String message) throws IOException {
        json(exchange, code, map("error", map("code", code, "message", message)));
    }

    private void json(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = mGson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** A plain grey 120x90 PNG, made once. */
    private static byte[] makeThumb() {
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, 0x888888);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static class Data {
        List<Channel> channels;
        List<Video> videos;
        List<Playlist> playlists;
    }

    private static class Channel {
        String id;
        String title;
    }

    private static class Video {
        String id;
        String channelId;
        String title;
        String description;
        String publishedAt;
    }

    private static class Playlist {
        String id;
        String title;
        String description;
        String owner;
        List<String> videoIds;
    }
}
