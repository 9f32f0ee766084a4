/*
 * Stand-in for the servers the app talks to and that can't be had here: its own backend (NetApi.HOST,
 * NewNetApi.API_SERVER_URL), the YouTube Data API v3 (search, playlistItems, channels), the Yahoo search
 * suggestions and the YouTube watch pages that the NewPipe extractor stand-in reads. The app reaches it
 * through the system property radio.server, so it routes by path only. Every answer is computed from the
 * catalogue in data.json beside this file and from what earlier requests of the same run stored.
 * Alone: java -cp target/classes:<gson jar> radio.server.ReplacementServer 8080 (from the project root).
 */
package radio.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ReplacementServer implements HttpHandler {

    private static final Gson GSON = new Gson();
    private static final int PAGE_SIZE = 20;

    private final Data data;
    private final HttpServer http;
    /** The catalogue's songs and those users added by YouTube id, by song id. */
    private final Map<Integer, Song> songs = new LinkedHashMap<>();
    private final Map<String, Playlist> playlists = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    /** Device (or login) to its invite code, and code to {activations, activations not yet credited}. */
    private final Map<String, String> inviteCodes = new HashMap<>();
    private final Map<String, int[]> invited = new HashMap<>();
    private final Set<String> activated = new HashSet<>();
    private final Map<String, Long> installTimes = new HashMap<>();
    /** Datapoints, feedback, video reports and push registrations, by the route that brought them. */
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private int nextId = 10000;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new ReplacementServer(new InetSocketAddress(port));
        System.out.println("replacement server: http://localhost:" + port + " (start the app with -Dradio.server=that URL)");
    }

    /** Starts a server on a free port of this machine's loopback address and returns its base URL. */
    public static String startOnFreePort() {
        try {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            ReplacementServer server = new ReplacementServer(new InetSocketAddress(loopback, 0));
            String host = loopback instanceof Inet6Address ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
            return "http://" + host + ":" + server.http.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public ReplacementServer(InetSocketAddress address) throws IOException {
        data = load();
        for (Song s : data.songs) {
            songs.put(s.id, s);
        }
        for (Playlist p : data.playlists) {
            playlists.put(p.id, p);
        }
        http = HttpServer.create(address, 0);
        http.createContext("/", this);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    private static Data load() throws IOException {
        InputStream in = ReplacementServer.class.getResourceAsStream("data.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/radio/server/data.json"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, Data.class);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            URI uri = ex.getRequestURI();
            Map<String, String> p = new HashMap<>();
            parse(uri.getRawQuery(), p);
            if ("POST".equals(ex.getRequestMethod())) {
                parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            }
            String path = uri.getPath();
            if (path.startsWith("/media/") || path.startsWith("/vi/")) {
                reply = media(path);
            } else {
                String route = path.trim().replaceAll("^/+|/+$", "");
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "localhost:" + http.getAddress().getPort());
                Object body;
                synchronized (this) {
                    body = answer(route, p, base);
                }
                reply = body instanceof Reply ? (Reply) body : new Reply(200, "application/json", GSON.toJson(body));
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, "application/json", GSON.toJson(fail(500, String.valueOf(e))));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        ex.getResponseBody().write(reply.bytes);
        ex.close();
    }

    private Object answer(String route, Map<String, String> p, String base) {
        switch (route) {
            // home feeds
            case "maininfo_newpage": return newHome(p, base);
            case "maininfo": return oldHome(p, base);
            case "maininfo_new": return newSongs(base);
            case "discovery_tab": return discovery(p, base);
            case "single_page_recommend": return playingRecommend(p.get("youtube_id"), base);
            // charts, genres, moods, tags, categories
            case "maininfo_charts": return charts(base);
            case "show_new_category": return m("status", 200, "data", categories());
            case "show_tag_playlists": return tagPlaylists(p, base);
            case "mainpage_genres_tab": return genresTab(base);
            case "recommand_show_detail": return detail(p, base, "recommend", "recommend_playlist");
            case "genres_show_detail": return detail(p, base, "genre", "genres_playlist");
            case "moods_show_detail": return detail(p, base, "mood", "moods_playlist");
            // playlists
            case "showplaylist":
            case "personal_recommond_detail": return showPlaylist(p, base);
            // search
            case "search_song": return searchSongs(p, base);
            case "search_artist": return searchArtists(p, base);
            case "search_playlist": return searchPlaylists(p, base);
            case "best_match": return bestMatch(p.get("keyword"), base);
            case "hot_word": return ok("data", hotWords(p.get("lang")));
            case "sg": return suggestions(p.get("command"), num(p.get("nresults"), 10));
            // cloud playlists and collections
            case "user_info_playlist": return userPlaylists(p, base);
            case "user_create_playlist": return createPlaylist(p);
            case "user_update_playlist": return renamePlaylist(p);
            case "user_add_collections": return collect(p, true);
            case "user_del_collections": return collect(p, false);
            case "user_add_song_to_collections": return addSongs(p);
            case "user_del_playlist_song": return removeSongs(p);
            case "fav_ytb_pl_channel": return saveYoutubeList(p);
            case "cancel_fav_ytb_pl_channel": return dropYoutubeList(p);
            case "video_fav_list": return videoFavourites(p, base);
            case "video_fav_operation": return videoFavourite(p);
            // coins, invites and switches
            case "invite_code_dealt": return inviteCode(p);
            case "check_invited_coins": return invitedCoins(p.get("invite_code"));
            case "invite_active": return activateInvite(p);
            case "download_conf_info": return downloadConfig(p.get("module"));
            case "check_show_login": return m("data", data.switches.get("check_show_login"));
            case "opening_app_switch": return openingSwitch(p.get("country"));
            case "ends_no_lock_screen": return m("status", 200, "data", data.switches.get("ends_no_lock_screen"));
            case "maininfo_content": return mainInfoContent(p.get("country"));
            case "dealt_server_installtime": return installTime(p.get("deviceNo"));
            // videos, sharing, messages, feedback, analytics
            case "mainpage_video":
            case "passion_video_list": return videos(p, base, null, null);
            case "passion_video_more": return videos(p, base, p.get("category"), null);
            case "video_recommand": return videos(p, base, p.get("category_id"), p.get("youtube_id"));
            case "take_part_info": return share(p.get("share_desc"));
            case "notice_list": return notices(p.get("last_timestamp"), base);
            case "privacy_statement": return policy();
            case "commit_user_feedback":
            case "passion_video_feebback":
            case "save_regid_playlistid":
                record(route, p);
                return ok();
            case "datapoint":
                record(route, p);
                return "ok";
            // YouTube Data API and watch pages
            case "youtube/v3/search": return youtubeSearch(p, base);
            case "youtube/v3/playlistItems": return youtubePlaylistItems(p, base);
            case "youtube/v3/channels": return youtubeChannels(p.get("id"));
            case "watch": return watch(p.get("v"), base);
            default: return new Reply(404, "application/json", GSON.toJson(fail(404, "no such endpoint: /" + route)));
        }
    }

    // ----- home feeds

    private Map<String, Object> newHome(Map<String, String> p, String base) {
        String prefer = p.get("prefer");
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Playlist pl : preferred(prefer)) {
            if (pl.banner) {
                banners.add(m("img", cover(base, pl), "new_img", cover(base, pl), "playlist_id", pl.id));
            }
        }
        Playlist top = first("top_track");
        Playlist fresh = first("new_release");
        List<Playlist> recommended = kind(prefer, "recommend");
        // The home shows the first six; its "see all" opens the whole list, page by page.
        Map<String, Object> d = m("banner", banners,
                "recommand_info", cards(recommended.subList(0, Math.min(6, recommended.size())), base),
                "moods_info", cards(kind(prefer, "mood"), base),
                "genres_info", cards(kind(prefer, "genre"), base),
                "charts_playlists", cards(kind(prefer, "chart"), base),
                "toptrack_plid", top.id, "toptrack_songs", songBeans(songsOf(top), base),
                "newrelease_plid", fresh.id, "newrelease_songs", songBeans(songsOf(fresh), base));
        return ok("data", d);
    }

    private Map<String, Object> oldHome(Map<String, String> p, String base) {
        List<Playlist> recommended = kind(p.get("prefer"), "recommend");
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Playlist pl : recommended) {
            if (pl.banner) {
                banners.add(m("img", cover(base, pl), "new_img", cover(base, pl), "playlist_id", pl.id));
            }
        }
        Map<String, Object> topList = m("playlist_id", first("top_track").id,
                "today_hits", m("playlist_id", first("new_release").id),
                "hot_charts", m("playlist_id", first("hot_songs").id));
        return ok("data", m("banner", banners, "recommend_playlist", cards(page(recommended, p, PAGE_SIZE), base),
                "total", pages(recommended, p, PAGE_SIZE), "top_list", topList));
    }

    /** The newest songs: the first category picked, the next three offered beside it. */
    private Map<String, Object> newSongs(String base) {
        List<Playlist> cats = kind(null, "category");
        Playlist first = cats.get(0);
        Map<String, Object> right = new LinkedHashMap<>();
        for (int i = 1; i < cats.size() && i <= 3; i++) {
            right.put(String.valueOf(i), m("id", cats.get(i).id, "name", cats.get(i).name));
        }
        return ok("data", m("cover", cover(base, first), "left_type", m("id", first.id, "name", first.name),
                "right_index", right, "songs_info", songLists(songsOf(first))));
    }

    private Map<String, Object> discovery(Map<String, String> p, String base) {
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Tag tag : data.tags) {
            List<Map<String, Object>> lists = new ArrayList<>();
            for (Playlist pl : preferred(p.get("prefer"))) {
                if (tag.id.equals(pl.tag_id) && lists.size() < 3) {
                    lists.add(m("playlist_id", pl.id, "playlist_name", pl.name, "playlist_cover", cover(base, pl)));
                }
            }
            if (lists.size() == 3) {
                tags.add(m("tag_id", tag.id, "tag_name", tag.name, "playlists", lists));
            }
        }
        List<Map<String, Object>> trending = new ArrayList<>();
        for (Map<String, String> t : data.trending_search) {
            Map<String, Object> item = new LinkedHashMap<String, Object>(t);
            item.put("cover", thumb(base, t.get("youtube_id")));
            trending.add(item);
        }
        return ok("data", tags, "playlist", cards(kind(p.get("prefer"), "recommend"), base), "trending_search", trending);
    }

    /** Playlists holding the song first, then those holding other songs of its artist. */
    private Map<String, Object> playingRecommend(String youtubeId, String base) {
        Song song = song(youtubeId);
        List<Playlist> found = new ArrayList<>();
        if (song != null) {
            for (int pass = 0; pass < 2; pass++) {
                for (Playlist pl : data.playlists) {
                    for (Song s : songsOf(pl)) {
                        if ((pass == 0 ? s == song : s.artist.equals(song.artist)) && !found.contains(pl)) {
                            found.add(pl);
                        }
                    }
                }
            }
        }
        return ok("data", cards(found, base));
    }

    // ----- charts, genres, moods, tags, categories

    private Map<String, Object> charts(String base) {
        String updated = "Updated " + LocalDate.now();
        List<Map<String, Object>> global = cards(kind(null, "chart"), base);
        for (Map<String, Object> c : global) {
            c.put("update_str", updated);
        }
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Playlist pl : kind(null, "hot_songs")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Song s : songsOf(pl)) {
                list.add(m("id", String.valueOf(s.id), "name", s.name));
            }
            hot.add(m("id", pl.id, "cover", cover(base, pl), "update_str", updated, "songs", list));
        }
        return ok("data", m("global_charts", global, "hot_songs", hot));
    }

    private List<Map<String, Object>> categories() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Playlist pl : kind(null, "category")) {
            list.add(m("id", Integer.valueOf(pl.id), "name", pl.name));
        }
        return list;
    }

    private Map<String, Object> tagPlaylists(Map<String, String> p, String base) {
        List<Playlist> found = new ArrayList<>();
        for (Playlist pl : data.playlists) {
            if (pl.tag_id.equals(p.get("tag_id"))) {
                found.add(pl);
            }
        }
        List<Playlist> shown = p.containsKey("page") ? page(found, p, PAGE_SIZE) : found;
        if (shown.isEmpty() && num(p.get("page"), 1) > 1) {
            return fail(404, "no more playlists");
        }
        return ok("data", cards(shown, base));
    }

    private Map<String, Object> genresTab(String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Playlist pl : kind(null, "genre")) {
            list.add(m("name", pl.name, "img", cover(base, pl)));
        }
        return ok("data", list);
    }

    private Map<String, Object> detail(Map<String, String> p, String base, String kind, String key) {
        List<Playlist> all = kind(p.get("prefer"), kind);
        return ok("data", m(key, cards(page(all, p, PAGE_SIZE), base), "total", pages(all, p, PAGE_SIZE)));
    }

    // ----- playlists

    private Map<String, Object> showPlaylist(Map<String, String> p, String base) {
        String id = p.get("id");
        User user = user(p.get("uid"), p.get("tpid"));
        UserList own = user == null ? null : user.lists.get(id);
        if (own != null) {
            List<Song> list = new ArrayList<>();
            for (int songId : own.songs) {
                list.add(songs.get(songId));
            }
            return ok("data", m("playlist_name", own.name, "playlist_cover", list.isEmpty() ? cover(base, id) : thumb(base, list.get(0).youtube_id),
                    "playlist_creator", "", "playlist_tag", "", "playlist_desc", "", "fav_flag", 0, "songs_info", songLists(list)));
        }
        Playlist pl = playlists.get(id);
        if (pl == null) {
            return fail(404, "no playlist " + id);
        }
        return ok("data", m("playlist_name", pl.name, "playlist_cover", cover(base, pl), "playlist_creator", "Radio",
                "playlist_tag", tagName(pl.tag_id), "playlist_desc", pl.desc == null ? pl.name : pl.desc,
                "fav_flag", user != null && user.collections.contains(id) ? 1 : 0, "songs_info", songLists(songsOf(pl))));
    }

    // ----- search

    private Map<String, Object> searchSongs(Map<String, String> p, String base) {
        List<Song> found = new ArrayList<>();
        for (Song s : data.songs) {
            if (matches(p.get("keyword"), s.name, s.artist, s.album)) {
                found.add(s);
            }
        }
        return ok("data", m("song", songBeans(page(found, p, PAGE_SIZE), base)));
    }

    private Map<String, Object> searchArtists(Map<String, String> p, String base) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Playlist pl : page(artists(p.get("keyword")), p, PAGE_SIZE)) {
            Map<String, Object> card = card(pl, base);
            card.put("artist_name", pl.artist);
            found.add(card);
        }
        return ok("data", m("artist", found));
    }

    private List<Playlist> artists(String keyword) {
        List<Playlist> found = new ArrayList<>();
        for (Playlist pl : kind(null, "artist")) {
            if (matches(keyword, pl.artist, pl.name)) {
                found.add(pl);
            }
        }
        return found;
    }

    private Map<String, Object> searchPlaylists(Map<String, String> p, String base) {
        List<Playlist> found = new ArrayList<>();
        for (Playlist pl : data.playlists) {
            if (matches(p.get("keyword"), pl.name, tagName(pl.tag_id))) {
                found.add(pl);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Playlist pl : page(found, p, PAGE_SIZE)) {
            list.add(m("id", Integer.valueOf(pl.id), "name", pl.name, "cover", cover(base, pl)));
        }
        return ok("data", m("play_list", list));
    }

    private Map<String, Object> bestMatch(String keyword, String base) {
        List<Playlist> found = artists(keyword);
        if (found.isEmpty()) {
            return ok("data", m());
        }
        Playlist pl = found.get(0);
        return ok("data", m("best_match", m("artist_name", pl.artist, "playlist_id", pl.id, "playlist_cover", cover(base, pl))));
    }

    /** Hot words in the listener's language first. */
    private List<Map<String, String>> hotWords(String lang) {
        List<Map<String, String>> words = new ArrayList<>(data.hot_words);
        words.sort(Comparator.comparing((Map<String, String> w) -> !w.get("language").equals(lang)));
        return words;
    }

    /** Words starting with the typed text, then words holding it: song names, artists, hot words. */
    private Map<String, Object> suggestions(String text, int max) {
        Set<String> words = new LinkedHashSet<>();
        for (Song s : data.songs) {
            words.add(s.name);
            words.add(s.artist);
        }
        for (Map<String, String> w : data.hot_words) {
            words.add(w.get("word"));
        }
        String t = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> results = new ArrayList<>();
        for (int pass = 0; pass < 2 && !t.isEmpty(); pass++) {
            for (String w : words) {
                String l = w.toLowerCase(Locale.ROOT);
                if (results.size() < max && (pass == 0 ? l.startsWith(t) : !l.startsWith(t) && l.contains(t))) {
                    results.add(m("key", w));
                }
            }
        }
        return m("gossip", m("qry", text, "results", results));
    }

    // ----- cloud playlists and collections

    private Object userPlaylists(Map<String, String> p, String base) {
        User user = user(p.get("uid"), p.get("tpid"));
        if (user == null) {
            return fail(401, "login required");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (UserList own : user.lists.values()) {
            String cover = own.songs.isEmpty() ? cover(base, own.id) : thumb(base, songs.get(own.songs.get(0)).youtube_id);
            list.add(m("playlist_id", own.id, "name", own.name, "type", own.type, "songs_cnts", own.songs.size(), "cover", cover));
        }
        for (String id : user.collections) {
            Playlist pl = playlists.get(id);
            list.add(m("playlist_id", id, "name", pl.name, "type", 0, "songs_cnts", songsOf(pl).size(), "cover", cover(base, pl)));
        }
        // YouTube playlists and channels are saved under the device's id (DevicesUtils.getUserID).
        List<Map<String, Object>> youtube = new ArrayList<>(user.youtube);
        User device = users.get(p.get("deviceNo"));
        if (device != null && device != user) {
            youtube.addAll(device.youtube);
        }
        for (Map<String, Object> saved : youtube) {
            list.add(m("playlist_id", saved.get("id"), "recognition", saved.get("youtube_link"), "name", saved.get("title"),
                    "type", saved.get("flag"), "songs_cnts", 0, "cover", saved.get("cover")));
        }
        return ok("data", m("playlists", list));
    }

    private Object createPlaylist(Map<String, String> p) {
        User user = user(p.get("uid"), p.get("tpid"));
        String name = p.get("pl_name") == null ? "" : p.get("pl_name").trim();
        if (user == null || name.isEmpty()) {
            return fail(user == null ? 401 : 400, user == null ? "login required" : "empty name");
        }
        UserList own = user.add(String.valueOf(nextId++), name, 1);
        return ok("data", m("playlist_id", own.id));
    }

    private Object renamePlaylist(Map<String, String> p) {
        UserList own = ownList(p);
        if (own == null || own.type != 1) {
            return fail(404, "no such playlist");
        }
        own.name = p.get("pl_name");
        return ok();
    }

    private Object collect(Map<String, String> p, boolean add) {
        User user = user(p.get("uid"), p.get("tpid"));
        String id = p.get("pl_id");
        if (user == null || !playlists.containsKey(id)) {
            return fail(user == null ? 401 : 404, user == null ? "login required" : "no playlist " + id);
        }
        if (add) {
            user.collections.add(id);
        } else {
            user.collections.remove(id);
        }
        return ok();
    }

    /** Songs come by server ids (comma separated) or, when the server doesn't know them, by YouTube id with name and length. */
    private Object addSongs(Map<String, String> p) {
        UserList own = ownList(p);
        if (own == null) {
            return fail(404, "no such playlist");
        }
        List<Integer> ids = new ArrayList<>();
        if (p.get("song_id") != null) {
            for (String id : p.get("song_id").split(",")) {
                if (songs.containsKey(num(id.trim(), -1))) {
                    ids.add(num(id.trim(), -1));
                }
            }
        } else if (p.get("youtube_id") != null) {
            for (String youtubeId : p.get("youtube_id").split(",")) {
                Song s = song(youtubeId.trim());
                if (s == null) {
                    s = new Song();
                    s.id = nextId++;
                    s.youtube_id = youtubeId.trim();
                    s.name = p.get("song_name");
                    s.artist = "";
                    s.album = "";
                    s.length = num(p.get("song_length"), 0);
                    s.views = num(p.get("song_views"), 0);
                    songs.put(s.id, s);
                }
                ids.add(s.id);
            }
        }
        if (ids.isEmpty()) {
            return fail(400, "no song");
        }
        for (Integer id : ids) {
            if (!own.songs.contains(id)) {
                own.songs.add(id);
            }
        }
        return ok();
    }

    private Object removeSongs(Map<String, String> p) {
        UserList own = ownList(p);
        if (own == null) {
            return fail(404, "no such playlist");
        }
        for (String id : String.valueOf(p.get("song_id")).split(",")) {
            own.songs.remove(Integer.valueOf(num(id.trim(), -1)));
        }
        return ok();
    }

    private Object saveYoutubeList(Map<String, String> p) {
        User user = user(p.get("user_id"), null);
        if (user == null) {
            return fail(401, "login required");
        }
        int flag = num(p.get("flag"), 7);
        for (Map<String, Object> saved : user.youtube) {
            if (saved.get("youtube_link").equals(p.get("youtube_link")) && saved.get("flag").equals(flag)) {
                return fail(201, "already saved");
            }
        }
        user.youtube.add(m("id", String.valueOf(nextId++), "youtube_link", p.get("youtube_link"), "cover", p.get("cover"),
                "title", p.get("title"), "flag", flag));
        return ok();
    }

    private Object dropYoutubeList(Map<String, String> p) {
        User user = user(p.get("user_id"), null);
        if (user == null) {
            return fail(401, "login required");
        }
        for (Map<String, Object> saved : user.youtube) {
            if (saved.get("id").equals(p.get("plid"))) {
                user.youtube.remove(saved);
                return ok();
            }
        }
        return fail(404, "not saved");
    }

    private Object videoFavourites(Map<String, String> p, String base) {
        User user = user(p.get("user_id"), null);
        if (user == null) {
            return fail(401, "login required");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : user.videos) {
            Video v = video(id);
            list.add(m("id", v.video_id, "name", v.name, "youtube_id", v.youtube_id, "cover", thumb(base, v.youtube_id), "cnt", v.browser_count));
        }
        return ok("data", list);
    }

    private Object videoFavourite(Map<String, String> p) {
        User user = user(p.get("user_id"), null);
        int id = num(p.get("vid"), -1);
        if (user == null || video(id) == null) {
            return fail(user == null ? 401 : 404, user == null ? "login required" : "no video " + id);
        }
        if ("1".equals(p.get("flag"))) {
            user.videos.add(id);
        } else {
            user.videos.remove(id);
        }
        return ok();
    }

    // ----- coins, invites and switches

    private Object inviteCode(Map<String, String> p) {
        String who = first(p.get("tpid"), p.get("deviceNo"));
        if (who == null) {
            return fail(400, "no device");
        }
        String code = inviteCodes.get(who);
        if (code == null) {
            code = "R" + Integer.toString(nextId++, 36).toUpperCase(Locale.ROOT);
            inviteCodes.put(who, code);
            invited.put(code, new int[2]);
        }
        return ok("data", Collections.singletonList(m("invite_code", code)));
    }

    /** Reports all activations of the code and credits the new ones once. */
    private Object invitedCoins(String code) {
        int[] counts = invited.get(code);
        if (counts == null) {
            return fail(404, "unknown invite code");
        }
        Map<String, Object> d = m("history_active_count", counts[0], "coins_nows_active_count", counts[1]);
        counts[1] = 0;
        return ok("data", d);
    }

    private Object activateInvite(Map<String, String> p) {
        String device = p.get("deviceNo");
        int[] counts = invited.get(p.get("invite_code"));
        String msg = counts == null ? "invalid invite code"
                : p.get("invite_code").equals(inviteCodes.get(device)) ? "this is your own invite code"
                : activated.contains(device) ? "this device has already been invited" : null;
        if (msg != null) {
            return m("status", 200, "msg", msg, "data", m("invite_result", 0, "channel_flag", 0));
        }
        activated.add(device);
        counts[0]++;
        counts[1]++;
        return ok("data", m("invite_result", 1, "channel_flag", 1));
    }

    private Object downloadConfig(String module) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : data.switches.getAsJsonArray("download_conf_info")) {
            if (module == null || module.equals(e.getAsJsonObject().get("module").getAsString())) {
                list.add(e);
            }
        }
        return ok("data", list);
    }

    /** The business switches: those of the device's country where the data has them, else the default. */
    private Object mainInfoContent(String country) {
        JsonObject byCountry = data.switches.getAsJsonObject("maininfo_content_by_country");
        return m("status", 200, "data", country != null && byCountry.has(country) ? byCountry.get(country)
                : data.switches.get("maininfo_content"));
    }

    private Object openingSwitch(String country) {
        JsonObject byCountry = data.switches.getAsJsonObject("opening_app_switch");
        int status = country != null && byCountry.has(country) ? byCountry.get(country).getAsInt() : 0;
        return ok("data", Collections.singletonList(m("status", status)));
    }

    /** The privacy statement, one paragraph an entry, in the shape PolicyData reads. */
    private Object policy() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String statement : data.privacy_statement) {
            list.add(m("statement", statement));
        }
        return ok("data", list);
    }

    /** The moment the server first saw the device, in seconds. */
    private Object installTime(String device) {
        String key = device == null ? "" : device;
        if (!installTimes.containsKey(key)) {
            installTimes.put(key, System.currentTimeMillis() / 1000);
        }
        return ok("data", Collections.singletonList(m("installTime_server", installTimes.get(key))));
    }

    // ----- videos, sharing, messages

    private Object videos(Map<String, String> p, String base, String category, String except) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Video v : data.videos) {
            if ((category == null || category.equals(String.valueOf(v.category))) && !v.youtube_id.equals(except)) {
                list.add(m("video_id", v.video_id, "type", v.type == 0 ? 1 : v.type, "category", v.category, "name", v.name, "youtube_id", v.youtube_id,
                        "cover", thumb(base, v.youtube_id), "browser_count", v.browser_count, "length", v.length, "rate", v.rate));
            }
        }
        return ok("data", page(list, p, 10));
    }

    private Object share(String kind) {
        Map<String, String> texts = data.share.get(kind);
        return texts == null ? m("status", "404", "msg", "no share text " + kind) : m("status", "200", "data", texts);
    }

    /** Notices that took effect after the client's last one, newest first. */
    private Object notices(String lastTimestamp, String base) {
        long last = num(lastTimestamp, 0L);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> n : data.notices) {
            if (num(n.get("effective_time"), 0L) > last) {
                Map<String, Object> notice = new LinkedHashMap<String, Object>(n);
                notice.put("tp_icon", base + "/media/icon/notice.png");
                list.add(notice);
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> n) -> num((String) n.get("effective_time"), 0L)).reversed());
        return ok("data", m("system", list));
    }

    private void record(String route, Map<String, String> p) {
        if (!records.containsKey(route)) {
            records.put(route, new ArrayList<Map<String, String>>());
        }
        records.get(route).add(new HashMap<>(p));
        if (!route.equals("datapoint")) {
            // What a person sends (feedback, a report) shows in the start command's output.
            System.out.println("[server] /" + route + "/ " + p);
        }
    }

    // ----- YouTube Data API v3 and watch pages

    private Object youtubeSearch(Map<String, String> p, String base) {
        String q = p.get("q");
        // With no type, only videos are searched here, while YouTube's own search returns videos,
        // channels and playlists together when type is absent.
        String type = p.get("type") == null ? "video" : p.get("type");
        List<Map<String, Object>> items = new ArrayList<>();
        if (type.equals("video")) {
            for (Song s : data.songs) {
                if (matches(q, s.name, s.artist, s.album)) {
                    items.add(m("kind", "youtube#searchResult", "id", m("kind", "youtube#video", "videoId", s.youtube_id),
                            "snippet", snippet(s.name, s.artist + " - " + s.album, s.artist, thumb(base, s.youtube_id))));
                }
            }
        } else if (type.equals("playlist")) {
            for (Playlist pl : data.playlists) {
                // Every catalogue playlist is music: "Pop music" (a genre page's query) finds the pop ones.
                if (matches(q, pl.name, tagName(pl.tag_id), "music música")) {
                    items.add(m("kind", "youtube#searchResult", "id", m("kind", "youtube#playlist", "playlistId", "PL" + pl.id),
                            "snippet", snippet(pl.name, pl.desc == null ? pl.name : pl.desc, "Radio", cover(base, pl))));
                }
            }
        } else {
            for (Playlist pl : artists(q)) {
                items.add(m("kind", "youtube#searchResult", "id", m("kind", "youtube#channel", "channelId", "UC" + pl.id),
                        "snippet", snippet(pl.artist, pl.name, pl.artist, cover(base, pl))));
            }
        }
        return youtubePage("youtube#searchListResponse", items, p);
    }

    /** PL + a catalogue playlist id, or UU + an artist playlist id for that artist's uploads. */
    private Object youtubePlaylistItems(Map<String, String> p, String base) {
        String id = p.get("playlistId") == null ? "" : p.get("playlistId");
        Playlist pl = id.length() > 2 ? playlists.get(id.substring(2)) : null;
        if (pl == null || !(id.startsWith("PL") || id.startsWith("UU") && pl.artist != null)) {
            // The error body carries only a code and a message, while YouTube's error also lists
            // an errors array with reason and domain.
            return new Reply(404, "application/json", GSON.toJson(m("error", m("code", 404, "message", "playlistNotFound"))));
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Song s : songsOf(pl)) {
            Map<String, Object> snippet = snippet(s.name, s.artist + " - " + s.album, s.artist, thumb(base, s.youtube_id));
            snippet.put("playlistId", id);
            snippet.put("position", items.size());
            snippet.put("resourceId", m("kind", "youtube#video", "videoId", s.youtube_id));
            items.add(m("kind", "youtube#playlistItem", "snippet", snippet, "contentDetails", m("videoId", s.youtube_id),
                    "status", m("privacyStatus", "public")));
        }
        return youtubePage("youtube#playlistItemListResponse", items, p);
    }

    private Object youtubeChannels(String ids) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            Playlist pl = id.startsWith("UC") ? playlists.get(id.substring(2)) : null;
            if (pl != null && pl.artist != null) {
                items.add(m("kind", "youtube#channel", "id", id,
                        "contentDetails", m("relatedPlaylists", m("uploads", "UU" + pl.id))));
            }
        }
        return m("kind", "youtube#channelListResponse", "pageInfo", m("totalResults", items.size()), "items", items);
    }

    private static Map<String, Object> youtubePage(String kind, List<Map<String, Object>> items, Map<String, String> p) {
        // maxResults is not held to YouTube's range of 0 to 50 here; any number is taken, and one
        // that does not parse gives the default of 5.
        int max = num(p.get("maxResults"), 5);
        String token = p.get("pageToken");
        // Page tokens are "T" followed by the index of the page's first item. With 12 items and
        // maxResults 5, the first page hands out T5, the second T10, and the third ends at 12 with
        // no token. An unknown or malformed token gives the first page here, where YouTube answers
        // with an error.
        int from = token != null && token.matches("T\\d+") ? Math.min(items.size(), Integer.parseInt(token.substring(1))) : 0;
        int to = Math.min(items.size(), from + max);
        Map<String, Object> page = m("kind", kind, "pageInfo", m("totalResults", items.size(), "resultsPerPage", max),
                "items", items.subList(from, to));
        if (to < items.size()) {
            page.put("nextPageToken", "T" + to);
        }
        return page;
    }

    private static Map<String, Object> snippet(String title, String description, String channel, String thumb) {
        // All three sizes share one URL and carry no width or height, while YouTube gives each
        // thumbnail size its own image and dimensions.
        Map<String, Object> url = m("url", thumb);
        return m("title", title, "description", description, "channelTitle", channel,
                "thumbnails", m("default", url, "medium", url, "high", url));
    }

    /** The watch page, read by the extractor stand-in: the song's or video's streams at this server's /media/. */
    private Object watch(String id, String base) {
        Song s = song(id);
        Video v = s == null ? videoByYoutubeId(id) : null;
        if (s == null && v == null) {
            return new Reply(404, "application/json", GSON.toJson(m("error", "Video unavailable")));
        }
        String media = base + "/media/" + id;
        return m("id", id, "title", s != null ? s.name : v.name, "uploader", s != null ? s.artist : "Radio",
                "length", s != null ? s.length : 0, "thumbnail_url", thumb(base, id),
                "audio_streams", list(m("url", media + "/audio.m4a", "format", 3, "bitrate", 128),
                        m("url", media + "/audio.webm", "format", 4, "bitrate", 160)),
                "video_streams", list(m("url", media + "/360p.mp4", "format", 0, "resolution", "360p"),
                        m("url", media + "/144p.3gp", "format", 1, "resolution", "144p")),
                "video_only_streams", list(m("url", media + "/720p.mp4", "format", 0, "resolution", "720p")));
    }

    /** Images are a small solid square in a colour of their own; anything else is a few bytes. */
    private static Reply media(String path) throws IOException {
        String type = path.endsWith(".m4a") ? "audio/mp4" : path.endsWith(".webm") ? "video/webm"
                : path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".3gp") ? "video/3gpp" : "image/png";
        if (!type.equals("image/png")) {
            return new Reply(200, type, ("radio media " + path + "\n").getBytes(StandardCharsets.UTF_8));
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.55f, 0.8f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, type, out.toByteArray());
    }

    // ----- catalogue helpers

    private List<Song> songsOf(Playlist pl) {
        List<Song> list = new ArrayList<>();
        if (pl.songs != null) {
            for (int id : pl.songs) {
                list.add(songs.get(id));
            }
        } else if (pl.artist != null) {
            for (Song s : data.songs) {
                if (s.artist.equals(pl.artist)) {
                    list.add(s);
                }
            }
        } else {
            list.addAll(data.songs);
            list.sort(Comparator.comparingLong((Song s) -> s.views).reversed());
            list = list.subList(0, Math.min(pl.top, list.size()));
        }
        return list;
    }

    /** Playlists for the listener's interest: those meant for it first, those meant for another left out. */
    private List<Playlist> preferred(String prefer) {
        List<Playlist> list = new ArrayList<>();
        for (Playlist pl : data.playlists) {
            if (pl.prefer == null || pl.prefer.equals(prefer)) {
                list.add(pl);
            }
        }
        list.sort(Comparator.comparing((Playlist pl) -> pl.prefer == null));
        return list;
    }

    private List<Playlist> kind(String prefer, String kind) {
        List<Playlist> list = new ArrayList<>();
        for (Playlist pl : preferred(prefer)) {
            if (pl.kind.equals(kind)) {
                list.add(pl);
            }
        }
        return list;
    }

    private Playlist first(String kind) {
        return kind(null, kind).get(0);
    }

    private Song song(String youtubeId) {
        for (Song s : songs.values()) {
            if (s.youtube_id.equals(youtubeId)) {
                return s;
            }
        }
        return null;
    }

    private Video video(int id) {
        for (Video v : data.videos) {
            if (v.video_id == id) {
                return v;
            }
        }
        return null;
    }

    private Video videoByYoutubeId(String youtubeId) {
        for (Video v : data.videos) {
            if (v.youtube_id.equals(youtubeId)) {
                return v;
            }
        }
        return null;
    }

    private String tagName(String tagId) {
        for (Tag t : data.tags) {
            if (t.id.equals(tagId)) {
                return t.name;
            }
        }
        return "";
    }

    /** The user named by the login id, else by the third-party id; none when both are empty. */
    private User user(String uid, String tpid) {
        String key = first(uid, tpid);
        if (key == null) {
            return null;
        }
        User user = users.get(key);
        if (user == null) {
            user = new User();
            user.add(String.valueOf(nextId++), data.favorites_name, 2);
            users.put(key, user);
        }
        return user;
    }

    private UserList ownList(Map<String, String> p) {
        User user = user(p.get("uid"), p.get("tpid"));
        return user == null ? null : user.lists.get(p.get("pl_id"));
    }

    private static String first(String a, String b) {
        return a != null && !a.isEmpty() ? a : b != null && !b.isEmpty() ? b : null;
    }

    private static String cover(String base, Playlist pl) {
        return cover(base, pl.id);
    }

    private static String cover(String base, String playlistId) {
        return base + "/media/cover/" + playlistId + ".png";
    }

    private static String thumb(String base, String youtubeId) {
        return base + "/media/thumb/" + youtubeId + ".png";
    }

    /** The playlist card that RecomendBean and its look-alikes read. */
    private Map<String, Object> card(Playlist pl, String base) {
        return m("id", pl.id, "name", pl.name, "cover", cover(base, pl), "play_cnts", String.valueOf(pl.plays),
                "tag", tagName(pl.tag_id), "tag_id", pl.tag_id);
    }

    private List<Map<String, Object>> cards(List<Playlist> list, String base) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Playlist pl : list) {
            cards.add(card(pl, base));
        }
        return cards;
    }

    /** Song rows of search results and of the home sections. */
    private static List<Map<String, Object>> songBeans(List<Song> list, String base) {
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Song s : list) {
            beans.add(m("id", s.id, "name", s.name, "artist_name", s.artist, "youtube_id", s.youtube_id,
                    "cover", thumb(base, s.youtube_id), "description", s.album, "length", String.valueOf(s.length),
                    "length_formated", minutes(s.length), "browser_count", String.valueOf(s.views)));
        }
        return beans;
    }

    /** Song rows of a playlist page (SongList). */
    private static List<Map<String, Object>> songLists(List<Song> list) {
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Song s : list) {
            beans.add(m("id", s.id, "song_name", s.name, "artist_name", s.artist, "album_name", s.album,
                    "youtube_id", s.youtube_id, "order", String.valueOf(beans.size() + 1), "length", s.length,
                    "duration", minutes(s.length), "views", String.valueOf(s.views)));
        }
        return beans;
    }

    private static String minutes(int seconds) {
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Every word of the keyword appears in one of the fields, ignoring case. */
    private static boolean matches(String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        for (String f : fields) {
            text.append(' ').append(f);
        }
        String hay = text.toString().toLowerCase(Locale.ROOT);
        for (String word : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!hay.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** One page (1-based "page", "page_size" or the given size) of the list. */
    private static <T> List<T> page(List<T> all, Map<String, String> p, int size) {
        int pageSize = num(p.get("page_size"), size) > 0 ? num(p.get("page_size"), size) : size;
        int from = Math.min(all.size(), (Math.max(1, num(p.get("page"), 1)) - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** How many pages of that size the list fills ("total" in the paged answers), at least one. */
    private static int pages(List<?> all, Map<String, String> p, int size) {
        int pageSize = num(p.get("page_size"), size) > 0 ? num(p.get("page_size"), size) : size;
        return Math.max(1, (all.size() + pageSize - 1) / pageSize);
    }

    private static int num(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long num(String s, long fallback) {
        try {
            return s == null ? fallback : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static List<Object> list(Object... items) {
        List<Object> list = new ArrayList<>();
        Collections.addAll(list, items);
        return list;
    }

    private static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> map = m("status", 200, "msg", "success!");
        map.putAll(m(keysAndValues));
        return map;
    }

    private static Map<String, Object> fail(int status, String msg) {
        return m("status", status, "msg", msg);
    }

    private static void parse(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static class Reply {
        final int code;
        final String type;
        final byte[] bytes;

        Reply(int code, String type, String body) {
            this(code, type, body.getBytes(StandardCharsets.UTF_8));
        }

        Reply(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }
    }

    // ----- the data file and what users stored

    private static class Data {
        String favorites_name;
        List<Song> songs;
        List<Tag> tags;
        List<Playlist> playlists;
        List<Video> videos;
        List<Map<String, String>> hot_words;
        List<Map<String, String>> trending_search;
        List<Map<String, String>> notices;
        Map<String, Map<String, String>> share;
        List<String> privacy_statement;
        JsonObject switches;
    }

    private static class Song {
        int id;
        String youtube_id;
        String name;
        String artist;
        String album;
        int length;
        long views;
    }

    /** A catalogue playlist: its songs are listed, or those of an artist, or the top ones by views. */
    private static class Playlist {
        String id;
        String kind;
        String name;
        String tag_id;
        String desc;
        String prefer;
        String artist;
        long plays;
        boolean banner;
        int top;
        List<Integer> songs;
    }

    private static class Tag {
        String id;
        String name;
    }

    private static class Video {
        int video_id;
        /** 1 a YouTube video (the default), 2 an exciting clip, which opens PassionDialog. */
        int type;
        String youtube_id;
        String name;
        int category;
        String length;
        String rate;
        int browser_count;
    }

    private static class User {
        final Map<String, UserList> lists = new LinkedHashMap<>();
        final Set<String> collections = new LinkedHashSet<>();
        final List<Map<String, Object>> youtube = new ArrayList<>();
        final Set<Integer> videos = new LinkedHashSet<>();

        UserList add(String id, String name, int type) {
            UserList list = new UserList();
            list.id = id;
            list.name = name;
            list.type = type;
            lists.put(id, list);
            return list;
        }
    }

    private static class UserList {
        String id;
        String name;
        int type;
        final List<Integer> songs = new ArrayList<>();
    }
}
