// Stand-in: part of a small Mastodon-style server for this machine, used because the real
// instance cannot be had here. This file answers each HTTP request (OAuth, REST API v1, uploaded
// and generated files, and the streaming handshake) from the in-memory Store.
package jp.rallelix.pawoo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.ToLongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class Api extends Dispatcher {

    static final int DEFAULT_LIMIT = 20;
    static final int MAX_LIMIT = 40;

    static final class Req {
        String method;
        String path;
        String host;
        String base;
        String contentType;
        String token;
        byte[] body;
        JsonObject json;
        Store.Account viewer;
        final List<String[]> query = new ArrayList<>();
        final Map<String, List<String>> params = new LinkedHashMap<>();

        void put(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** Values of name and of name[] together. */
        List<String> list(String name) {
            List<String> out = new ArrayList<>();
            if (params.containsKey(name)) {
                out.addAll(params.get(name));
            }
            if (params.containsKey(name + "[]")) {
                out.addAll(params.get(name + "[]"));
            }
            return out;
        }

        long longParam(String name, long fallback) throws Store.ApiError {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                throw new Store.ApiError(422, name + " is not a number");
            }
        }

        boolean flag(String name) {
            String value = param(name);
            return "true".equalsIgnoreCase(value) || "1".equals(value);
        }
    }

    private final Store store;
    private final MockWebServer server;
    private final Map<String, Pattern> patterns = new ConcurrentHashMap<>();

    Api(Store store, MockWebServer server) {
        this.store = store;
        this.server = server;
    }

    @Override
    public MockResponse dispatch(RecordedRequest recorded) throws InterruptedException {
        // MockWebServer keeps every request it has read; nothing here reads them back.
        while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
            // dropped
        }
        Req req = parse(recorded);
        synchronized (store) {
            try {
                req.viewer = store.byToken(req.token);
                return route(req);
            } catch (Store.ApiError e) {
                return error(e.code, e.getMessage());
            } catch (NumberFormatException e) {
                return error(422, "Validation failed: " + e.getMessage());
            } catch (RuntimeException e) {
                return error(500, e.toString());
            }
        }
    }

    // ---- request parsing

    private Req parse(RecordedRequest recorded) {
        Req r = new Req();
        r.method = recorded.getMethod();
        String target = recorded.getPath();
        int q = target.indexOf('?');
        r.path = q < 0 ? target : target.substring(0, q);
        if (q >= 0) {
            for (String[] pair : pairs(target.substring(q + 1))) {
                r.query.add(pair);
                r.put(pair[0], pair[1]);
            }
        }
        r.host = recorded.getHeader("Host");
        if (r.host == null) {
            r.host = "localhost:" + server.getPort();
        }
        r.base = "https://" + r.host;
        r.contentType = recorded.getHeader("Content-Type");
        Buffer body = recorded.getBody();
        r.body = body.readByteArray();
        String type = r.contentType == null ? "" : r.contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String[] pair : pairs(new String(r.body, StandardCharsets.UTF_8))) {
                r.put(pair[0], pair[1]);
            }
        } else if (type.contains("json") && r.body.length > 0) {
            JsonElement json = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                r.json = json.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        r.put(e.getKey(), e.getValue().getAsString());
                    } else if (e.getValue().isJsonArray()) {
                        for (JsonElement item : e.getValue().getAsJsonArray()) {
                            if (item.isJsonPrimitive()) {
                                r.put(e.getKey(), item.getAsString());
                            }
                        }
                    }
                }
            }
        }
        String auth = recorded.getHeader("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            r.token = auth.substring(7).trim();
        } else if (auth != null && !auth.trim().isEmpty()) {
            r.token = auth.trim();
        } else {
            r.token = r.param("access_token");
        }
        return r;
    }

    private static List<String[]> pairs(String encoded) {
        List<String[]> out = new ArrayList<>();
        for (String part : encoded.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            out.add(new String[]{decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1))});
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** A path segment: %XX decoded, '+' kept. */
    private static String decodeSegment(String s) {
        return decode(s.replace("+", "%2B"));
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- answers

    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    static MockResponse json(JsonElement body) {
        return json(200, body);
    }

    static MockResponse error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return json(code, o);
    }

    private static MockResponse html(int code, String body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><body>" + body + "</body></html>");
    }

    private static MockResponse file(String contentType, byte[] bytes) {
        return new MockResponse().setHeader("Content-Type", contentType).setBody(new Buffer().write(bytes));
    }

    /**
     * One page of a list that is ordered newest first by key: max_id, since_id, min_id and limit
     * apply, and the Link header names the next (older) page first, then the previous one.
     */
    private <T> MockResponse page(Req r, List<T> items, ToLongFunction<T> key, Function<T, JsonElement> render)
            throws Store.ApiError {
        long maxId = r.longParam("max_id", Long.MAX_VALUE);
        long sinceId = r.longParam("since_id", 0);
        long minId = r.longParam("min_id", 0);
        int limit = (int) Math.max(1, Math.min(MAX_LIMIT, r.longParam("limit", DEFAULT_LIMIT)));
        List<T> matching = new ArrayList<>();
        for (T item : items) {
            long k = key.applyAsLong(item);
            if (k < maxId && k > sinceId && k > minId) {
                matching.add(item);
            }
        }
        List<T> page = minId > 0
                ? matching.subList(Math.max(0, matching.size() - limit), matching.size())
                : matching.subList(0, Math.min(limit, matching.size()));
        JsonArray array = new JsonArray();
        for (T item : page) {
            array.add(render.apply(item));
        }
        MockResponse response = json(array);
        if (!page.isEmpty()) {
            long last = key.applyAsLong(page.get(page.size() - 1));
            long first = key.applyAsLong(page.get(0));
            boolean older = false;
            for (T item : items) {
                older |= key.applyAsLong(item) < last;
            }
            StringBuilder link = new StringBuilder();
            if (older) {
                link.append('<').append(pageUrl(r, "max_id", last)).append(">; rel=\"next\", ");
            }
            link.append('<').append(pageUrl(r, "min_id", first)).append(">; rel=\"prev\"");
            response.setHeader("Link", link.toString());
        }
        return response;
    }

    private static String pageUrl(Req r, String name, long value) {
        StringBuilder url = new StringBuilder(r.base).append(r.path).append('?');
        for (String[] pair : r.query) {
            if (!pair[0].equals("max_id") && !pair[0].equals("since_id") && !pair[0].equals("min_id")) {
                url.append(encode(pair[0])).append('=').append(encode(pair[1])).append('&');
            }
        }
        return url.append(name).append('=').append(value).toString();
    }

    // ---- routing

    private Matcher match(Req r, String method, String regex) {
        if (!r.method.equals(method)) {
            return null;
        }
        Matcher m = patterns.computeIfAbsent(regex, Pattern::compile).matcher(r.path);
        return m.matches() ? m : null;
    }

    private static Store.Account need(Req r) throws Store.ApiError {
        if (r.viewer == null) {
            throw new Store.ApiError(401, "The access token is invalid");
        }
        return r.viewer;
    }

    private Store.Account account(String id) throws Store.ApiError {
        Store.Account a = store.account(Long.parseLong(id));
        if (a == null) {
            throw new Store.ApiError(404, "Record not found");
        }
        return a;
    }

    private Store.Status status(Req r, String id) throws Store.ApiError {
        Store.Status s = store.status(Long.parseLong(id));
        if (s == null || !store.canSee(r.viewer, s)) {
            throw new Store.ApiError(404, "Record not found");
        }
        return s;
    }

    private MockResponse statuses(Req r, List<Store.Status> list) throws Store.ApiError {
        return page(r, list, s -> s.id, s -> store.statusJson(s, r.viewer, r.base));
    }

    private MockResponse accounts(Req r, List<Store.Rel> list, boolean from) throws Store.ApiError {
        // Account lists here page with the status defaults (20, at most 40); Mastodon pages
        // account lists with 40 by default and at most 80.
        return page(r, list, rel -> rel.id, rel -> store.accountJson(from ? rel.from : rel.to, r.base, false));
    }

    private MockResponse route(Req r) throws Store.ApiError {
        Matcher m;

        // OAuth
        if (match(r, "POST", "/api/v1/apps") != null) {
            if (r.param("client_name") == null || r.param("redirect_uris") == null) {
                throw new Store.ApiError(422, "Validation failed: client_name and redirect_uris are required");
            }
            Store.App app = store.registerApp(r.param("client_name"), r.param("website"), r.param("redirect_uris"), r.param("scopes"));
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(store.apps.size()));
            o.addProperty("name", app.name);
            o.addProperty("website", app.website);
            o.addProperty("redirect_uri", app.redirectUri);
            o.addProperty("client_id", app.clientId);
            o.addProperty("client_secret", app.clientSecret);
            return json(o);
        }
        if (match(r, "GET", "/oauth/authorize") != null) {
            // Stands in for the sign-in page: signs in as ?username= (default: the seeded "user")
            // and redirects at once.
            Store.App app = r.param("client_id") == null ? null : store.apps.get(r.param("client_id"));
            if (app == null) {
                return html(400, "<p>Unknown client.</p>");
            }
            if (r.param("redirect_uri") != null && !r.param("redirect_uri").equals(app.redirectUri)) {
                return html(400, "<p>The redirect URI does not match the registered one.</p>");
            }
            String username = r.param("username") == null ? Seed.DEFAULT_USER : r.param("username");
            Store.Account a = store.localAccount(username);
            if (a == null) {
                return html(404, "<p>No such account: " + Store.escape(username) + "</p>");
            }
            String code = store.issueCode(app, a);
            if (app.redirectUri.equals("urn:ietf:wg:oauth:2.0:oob")) {
                return html(200, "<p>Signed in as @" + Store.escape(a.username) + ". Code: <code>" + code + "</code></p>");
            }
            String location = app.redirectUri + (app.redirectUri.contains("?") ? "&" : "?") + "code=" + code
                    + (r.param("state") == null ? "" : "&state=" + encode(r.param("state")));
            return html(302, "<p>Signed in as @" + Store.escape(a.username) + ". <a href=\"" + Store.escape(location)
                    + "\">Continue</a></p>").setHeader("Location", location);
        }
        if (match(r, "POST", "/oauth/token") != null) {
            Store.App app = r.param("client_id") == null ? null : store.apps.get(r.param("client_id"));
            if (app == null || !app.clientSecret.equals(r.param("client_secret"))) {
                throw new Store.ApiError(401, "invalid_client");
            }
            // Only the authorization_code grant is accepted here, so Mastodon's password and
            // client_credentials grants get 400 unsupported_grant_type from this stub.
            if (!"authorization_code".equals(r.param("grant_type"))) {
                throw new Store.ApiError(400, "unsupported_grant_type");
            }
            String token = store.exchangeCode(app, r.param("code"), r.param("redirect_uri"));
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("token_type", "Bearer");
            o.addProperty("scope", r.param("scope") == null ? app.scopes : r.param("scope"));
            o.addProperty("created_at", store.now() / 1000);
            return json(o);
        }

        // streaming
        if (match(r, "GET", "/api/v1/streaming") != null) {
            Streaming.Sub sub = new Streaming.Sub();
            sub.stream = r.param("stream") == null ? "" : r.param("stream");
            sub.viewer = r.viewer;
            sub.base = r.base;
            sub.media = r.flag("media");
            sub.tag = r.param("tag");
            switch (sub.stream) {
                case "user":
                    need(r);
                    break;
                case "public":
                case "public:local":
                    break;
                case "hashtag":
                case "hashtag:local":
                    if (sub.tag == null || sub.tag.isEmpty()) {
                        throw new Store.ApiError(400, "tag is missing");
                    }
                    break;
                case "playlist":
                    sub.deck = r.longParam("deck", 0);
                    if (store.deck(sub.deck) == null) {
                        throw new Store.ApiError(404, "Record not found");
                    }
                    break;
                default:
                    throw new Store.ApiError(400, "Unknown stream type");
            }
            return store.streaming.subscribe(sub);
        }

        // accounts
        if (match(r, "GET", "/api/v1/accounts/verify_credentials") != null) {
            return json(store.credentialsJson(need(r), r.base));
        }
        if (match(r, "GET", "/api/v1/accounts/relationships") != null) {
            Store.Account v = need(r);
            JsonArray array = new JsonArray();
            // In ascending id order, whatever the order asked, as the instance the app was made
            // for answers (the app pairs each relationship with its account by id).
            List<Long> ids = new ArrayList<>();
            for (String id : r.list("id")) {
                ids.add(Long.parseLong(id));
            }
            Collections.sort(ids);
            for (long id : ids) {
                Store.Account a = store.account(id);
                if (a != null) {
                    array.add(store.relationshipJson(v, a));
                }
            }
            return json(array);
        }
        if (match(r, "GET", "/api/v1/accounts/search") != null) {
            JsonArray array = new JsonArray();
            for (Store.Account a : limit(store.searchAccounts(nonNull(r.param("q"))), r)) {
                array.add(store.accountJson(a, r.base, false));
            }
            return json(array);
        }
        if ((m = match(r, "GET", "/api/v1/accounts/(\\d+)")) != null) {
            return json(store.accountJson(account(m.group(1)), r.base, false));
        }
        if ((m = match(r, "GET", "/api/v1/accounts/(\\d+)/statuses")) != null) {
            return statuses(r, store.accountStatuses(r.viewer, account(m.group(1)), r.flag("only_media"),
                    r.flag("exclude_replies"), r.flag("pinned")));
        }
        if ((m = match(r, "GET", "/api/v1/accounts/(\\d+)/pinned_statuses")) != null) {
            return statuses(r, store.accountStatuses(r.viewer, account(m.group(1)), false, false, true));
        }
        if ((m = match(r, "GET", "/api/v1/accounts/(\\d+)/followers")) != null) {
            return accounts(r, Store.relsTo(store.follows, account(m.group(1))), true);
        }
        if ((m = match(r, "GET", "/api/v1/accounts/(\\d+)/following")) != null) {
            return accounts(r, Store.relsFrom(store.follows, account(m.group(1))), false);
        }
        if ((m = match(r, "POST", "/api/v1/accounts/(\\d+)/(follow|unfollow|block|unblock|mute|unmute)")) != null) {
            Store.Account v = need(r);
            Store.Account a = account(m.group(1));
            switch (m.group(2)) {
                case "follow":
                    store.follow(v, a);
                    break;
                case "unfollow":
                    store.unfollow(v, a);
                    break;
                case "block":
                case "unblock":
                    store.block(v, a, m.group(2).equals("block"));
                    break;
                default:
                    store.mute(v, a, m.group(2).equals("mute"));
                    break;
            }
            return json(store.relationshipJson(v, a));
        }
        if (match(r, "GET", "/api/v1/follow_requests") != null) {
            return accounts(r, Store.relsTo(store.requests, need(r)), true);
        }
        if ((m = match(r, "POST", "/api/v1/follow_requests/(\\d+)/(authorize|reject)")) != null) {
            Store.Account v = need(r);
            Store.Account a = account(m.group(1));
            if (m.group(2).equals("authorize")) {
                store.authorize(v, a);
            } else {
                store.reject(v, a);
            }
            return json(store.relationshipJson(v, a));
        }
        if (match(r, "GET", "/api/v1/mutes") != null) {
            return accounts(r, Store.relsFrom(store.mutes, need(r)), false);
        }
        if (match(r, "GET", "/api/v1/blocks") != null) {
            return accounts(r, Store.relsFrom(store.blocks, need(r)), false);
        }
        if (match(r, "GET", "/api/v1/favourites") != null) {
            return page(r, Store.relsFrom(store.favourites, need(r)), rel -> rel.id,
                    rel -> store.statusJson(rel.status, r.viewer, r.base));
        }
        if (match(r, "GET", "/api/v1/suggested_accounts") != null) {
            return page(r, store.suggestedAccounts(need(r)), a -> a.id, a -> store.accountJson(a, r.base, true));
        }
        if ((m = match(r, "GET", "/api/v1/oauth_authentications/(\\d+)")) != null) {
            long uid = Long.parseLong(m.group(1));
            for (Store.Account a : store.accounts) {
                if (a.pixivUid == uid) {
                    return json(store.accountJson(a, r.base, false));
                }
            }
            throw new Store.ApiError(404, "Record not found");
        }

        // timelines
        if (match(r, "GET", "/api/v1/timelines/home") != null) {
            return statuses(r, store.home(need(r)));
        }
        if (match(r, "GET", "/api/v1/timelines/public") != null) {
            return statuses(r, store.publicTimeline(r.viewer, r.flag("local"), r.flag("media") || r.flag("only_media"), null));
        }
        if ((m = match(r, "GET", "/api/v1/timelines/tag/([^/]+)")) != null) {
            return statuses(r, store.publicTimeline(r.viewer, r.flag("local"), r.flag("only_media"), decodeSegment(m.group(1))));
        }

        // statuses
        if (match(r, "POST", "/api/v1/statuses") != null) {
            Store.Account v = need(r);
            List<Long> mediaIds = new ArrayList<>();
            for (String id : r.list("media_ids")) {
                mediaIds.add(Long.parseLong(id));
            }
            String reply = r.param("in_reply_to_id");
            Store.Status s = store.post(v, r.param("status"), reply == null || reply.isEmpty() ? 0 : Long.parseLong(reply),
                    r.param("spoiler_text"), mediaIds, r.param("visibility"), r.flag("sensitive"));
            return json(store.statusJson(s, v, r.base));
        }
        if ((m = match(r, "GET", "/api/v1/statuses/(\\d+)")) != null) {
            return json(store.statusJson(status(r, m.group(1)), r.viewer, r.base));
        }
        if ((m = match(r, "DELETE", "/api/v1/statuses/(\\d+)")) != null) {
            store.delete(need(r), status(r, m.group(1)));
            return json(new JsonObject());
        }
        if ((m = match(r, "GET", "/api/v1/statuses/(\\d+)/context")) != null) {
            Store.Status s = status(r, m.group(1));
            JsonObject o = new JsonObject();
            JsonArray ancestors = new JsonArray();
            for (Store.Status a : store.ancestors(r.viewer, s)) {
                ancestors.add(store.statusJson(a, r.viewer, r.base));
            }
            List<Store.Status> below = new ArrayList<>();
            store.descendants(r.viewer, s, below);
            JsonArray descendants = new JsonArray();
            for (Store.Status d : below) {
                descendants.add(store.statusJson(d, r.viewer, r.base));
            }
            o.add("ancestors", ancestors);
            o.add("descendants", descendants);
            return json(o);
        }
        if ((m = match(r, "GET", "/api/v1/statuses/(\\d+)/favourited_by")) != null) {
            return accounts(r, store.favouritesOf(status(r, m.group(1))), true);
        }
        if ((m = match(r, "GET", "/api/v1/statuses/(\\d+)/reblogged_by")) != null) {
            return page(r, store.reblogsOf(status(r, m.group(1))), s -> s.id, s -> store.accountJson(s.account, r.base, false));
        }
        if ((m = match(r, "POST", "/api/v1/statuses/(\\d+)/(reblog|unreblog|favourite|unfavourite|pin|unpin)")) != null) {
            Store.Account v = need(r);
            Store.Status s = status(r, m.group(1));
            Store.Status result;
            switch (m.group(2)) {
                case "reblog":
                    result = store.reblog(v, s);
                    break;
                case "unreblog":
                    result = store.unreblog(v, s);
                    break;
                case "favourite":
                    result = store.favourite(v, s);
                    break;
                case "unfavourite":
                    result = store.unfavourite(v, s);
                    break;
                default:
                    result = store.pin(v, s, m.group(2).equals("pin"));
                    break;
            }
            return json(store.statusJson(result, v, r.base));
        }
        if ((m = match(r, "DELETE", "/api/v1/statuses/(\\d+)/pin")) != null) {
            Store.Account v = need(r);
            return json(store.statusJson(store.pin(v, status(r, m.group(1)), false), v, r.base));
        }

        // notifications
        if (match(r, "GET", "/api/v1/notifications") != null) {
            Store.Account v = need(r);
            List<String> excluded = r.list("exclude_types");
            List<Store.Notification> list = new ArrayList<>();
            for (Store.Notification n : store.notificationsOf(v)) {
                if (!excluded.contains(n.type)) {
                    list.add(n);
                }
            }
            return page(r, list, n -> n.id, n -> store.notificationJson(n, r.base));
        }
        if (match(r, "POST", "/api/v1/notifications/clear") != null) {
            store.clearNotifications(need(r));
            return json(new JsonObject());
        }

        // media
        if (match(r, "POST", "/api/v1/media") != null) {
            Store.Account v = need(r);
            Object[] part = filePart(r);
            if (part == null) {
                throw new Store.ApiError(422, "Validation failed: File is missing");
            }
            String type = contentType((String) part[0], (String) part[1], (byte[]) part[2]);
            if (type == null) {
                throw new Store.ApiError(422, "Validation failed: File content type is invalid");
            }
            return json(store.mediaJson(store.upload(v, type, (byte[]) part[2]), r.base));
        }

        // emojis, tags, search
        if (match(r, "GET", "/api/v1/custom_emojis") != null) {
            JsonArray array = new JsonArray();
            for (String code : store.emojis) {
                array.add(store.emojiJson(code, r.base));
            }
            return json(array);
        }
        if (match(r, "GET", "/api/v1/suggestion_tags") != null) {
            JsonArray array = new JsonArray();
            for (Store.Tag t : store.suggestionTags) {
                if ((r.param("type") == null || r.param("type").equals(t.type)) && array.size() < r.longParam("limit", MAX_LIMIT)) {
                    array.add(store.tagJson(t, r.base));
                }
            }
            return json(array);
        }
        if (match(r, "GET", "/api/v1/trend_tags") != null) {
            JsonArray array = new JsonArray();
            for (Store.Tag t : limit(store.trendTags(), r)) {
                array.add(store.tagJson(t, r.base));
            }
            return json(array);
        }
        if (match(r, "GET", "/api/v1/search") != null) {
            String q = nonNull(r.param("q")).trim();
            JsonObject o = new JsonObject();
            JsonArray accounts = new JsonArray();
            for (Store.Account a : limit(store.searchAccounts(q), r)) {
                accounts.add(store.accountJson(a, r.base, false));
            }
            JsonArray statuses = new JsonArray();
            for (Store.Status s : store.searchStatuses(r.viewer, q)) {
                statuses.add(store.statusJson(s, r.viewer, r.base));
            }
            JsonArray hashtags = new JsonArray();
            for (String tag : limit(store.searchHashtags(q), r)) {
                hashtags.add(tag);
            }
            o.add("accounts", accounts);
            o.add("statuses", statuses);
            o.add("hashtags", hashtags);
            return json(o);
        }

        // reports and push tokens
        if (match(r, "POST", "/api/v1/reports") != null) {
            Store.Account v = need(r);
            Store.Account target = account(nonNull(r.param("account_id")).isEmpty() ? "0" : r.param("account_id"));
            Store.Report report = store.report(v, target, r.list("status_ids"), r.param("comment"));
            return json(reportJson(report));
        }
        if (match(r, "GET", "/api/v1/reports") != null) {
            Store.Account v = need(r);
            JsonArray array = new JsonArray();
            for (Store.Report report : store.reports) {
                if (report.account == v) {
                    array.add(reportJson(report));
                }
            }
            return json(array);
        }
        if (match(r, "POST", "/api/v1/firebase_cloud_messaging_tokens") != null) {
            Store.Account v = need(r);
            String token = r.param("firebase_cloud_messaging_token[token]");
            if (r.json != null && r.json.has("firebase_cloud_messaging_token") && r.json.get("firebase_cloud_messaging_token").isJsonObject()) {
                JsonObject o = r.json.getAsJsonObject("firebase_cloud_messaging_token");
                token = o.has("token") ? o.get("token").getAsString() : null;
            }
            if (token == null || token.isEmpty()) {
                throw new Store.ApiError(422, "Validation failed: Token can't be blank");
            }
            List<String> list = store.firebaseTokens.computeIfAbsent(v.id, k -> new ArrayList<>());
            if (!list.contains(token)) {
                list.add(token);
            }
            return json(new JsonObject());
        }

        // play lists
        if (match(r, "GET", "/api/v1/playlists") != null) {
            return json(store.playListJson());
        }
        if ((m = match(r, "GET", "/api/v1/playlists/(\\d+)")) != null) {
            return json(store.deckJson(deck(m.group(1)), r.base));
        }
        if ((m = match(r, "POST", "/api/v1/playlists/(\\d+)/deck_queues")) != null) {
            need(r);
            Store.Deck d = deck(m.group(1));
            String link = r.param("link");
            if (link == null || link.isEmpty()) {
                throw new Store.ApiError(422, "Validation failed: Link can't be blank");
            }
            Store.Music music = store.addMusic(d, link, (int) r.longParam("duration", 180), r.param("info"));
            return json(store.musicJson(music, r.base));
        }

        // files
        if ((m = match(r, "GET", "/system/media/(\\d+)/(original|small)(?:\\.[a-z0-9]+)?")) != null) {
            Store.Media media = store.media.get(Long.parseLong(m.group(1)));
            if (media == null) {
                throw new Store.ApiError(404, "Record not found");
            }
            // The small variant gets the same bytes as the original here, whereas Mastodon serves
            // a resized preview for image uploads.
            return file(media.contentType, media.bytes);
        }
        if ((m = match(r, "GET", "/media/(\\d+)")) != null) {
            if (!store.media.containsKey(Long.parseLong(m.group(1)))) {
                throw new Store.ApiError(404, "Record not found");
            }
            return new MockResponse().setResponseCode(302).setHeader("Location", r.base + "/system/media/" + m.group(1) + "/original");
        }
        if ((m = match(r, "GET", "/(avatars|headers)/(\\d+)\\.png")) != null) {
            Store.Account a = account(m.group(2));
            // Avatars and headers are generated solid PNGs of the account's colour here, not
            // uploaded images; the header halves each channel, so 0xff8040 becomes 0x7f4020.
            return file("image/png", Png.solid(m.group(1).equals("avatars") ? a.color : a.color >> 1 & 0x7f7f7f, 120));
        }
        if ((m = match(r, "GET", "/emoji/([A-Za-z0-9_]+)\\.png")) != null) {
            if (!store.emojis.contains(m.group(1))) {
                throw new Store.ApiError(404, "Record not found");
            }
            return file("image/png", Png.solid(store.emojiColors.get(m.group(1)), 32));
        }
        if ((m = match(r, "GET", "/thumbnails/(\\d+)\\.png")) != null) {
            if (!store.musics.containsKey(Long.parseLong(m.group(1)))) {
                throw new Store.ApiError(404, "Record not found");
            }
            return file("image/png", Png.solid(0x305080 + (int) (Long.parseLong(m.group(1)) * 0x1f3d % 0x4f4f4f), 90));
        }
        throw new Store.ApiError(404, "Record not found");
    }

    private Store.Deck deck(String number) throws Store.ApiError {
        Store.Deck d = store.deck(Long.parseLong(number));
        if (d == null) {
            throw new Store.ApiError(404, "Record not found");
        }
        return d;
    }

    private static JsonObject reportJson(Store.Report report) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(report.id));
        o.addProperty("action_taken", false);
        return o;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static <T> List<T> limit(List<T> list, Req r) throws Store.ApiError {
        long limit = Math.max(1, Math.min(MAX_LIMIT, r.longParam("limit", MAX_LIMIT)));
        return list.size() > limit ? list.subList(0, (int) limit) : list;
    }

    // ---- multipart upload

    /** The "file" part of a multipart/form-data body: {file name, content type, bytes}. */
    private static Object[] filePart(Req r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(r.contentType == null ? "" : r.contentType);
        if (!b.find()) {
            return null;
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2; // CRLF
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart > body.length) {
                return null;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                return null;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)content-disposition:[^\\r\\n]*[; ]name=\"([^\"]*)\"").matcher(headers);
            if (name.find() && name.group(1).equals("file")) {
                Matcher fileName = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
                Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(headers);
                int dataEnd = next - 2; // CRLF before the delimiter
                return new Object[]{fileName.find() ? fileName.group(1) : null, type.find() ? type.group(1).trim() : null,
                        Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, dataEnd))};
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The image or video type of an upload from its part header, its name or its first bytes; else null. */
    private static String contentType(String fileName, String declared, byte[] bytes) {
        String type = declared;
        if ((type == null || !type.contains("/")) && fileName != null) {
            type = URLConnection.guessContentTypeFromName(fileName);
        }
        if (type == null || !type.contains("/")) {
            if (bytes.length > 8 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
                type = "image/png";
            } else if (bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
                type = "image/jpeg";
            } else if (bytes.length > 4 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F' && bytes[3] == '8') {
                type = "image/gif";
            } else if (bytes.length > 12 && bytes[4] == 'f' && bytes[5] == 't' && bytes[6] == 'y' && bytes[7] == 'p') {
                type = "video/mp4";
            }
        }
        type = type == null ? null : type.toLowerCase(Locale.ROOT);
        return type != null && (type.startsWith("image/") || type.startsWith("video/")) ? type : null;
    }
}
