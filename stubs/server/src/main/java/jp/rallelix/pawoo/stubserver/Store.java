// Stand-in: part of a small Mastodon-style server for this machine, used because the real
// instance cannot be had here. This file holds its whole state in memory (accounts, statuses,
// relationships, notifications, media, tags, emojis, play lists, OAuth apps and tokens), changes
// it, and renders it as the JSON (snake_case) a Mastodon-style API answers with. Callers hold the
// Store's monitor around every use.
package jp.rallelix.pawoo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {

    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Account {
        long id;
        String username;
        String domain; // null for a local account
        String displayName;
        String note = "";
        boolean locked;
        String privacy = "public";
        long pixivUid;
        long createdAt;
        int color;

        boolean local() {
            return domain == null;
        }

        String acct() {
            return domain == null ? username : username + "@" + domain;
        }
    }

    static final class Media {
        long id;
        Account owner;
        String type;
        String contentType;
        byte[] bytes;
        Status status;
    }

    static final class Status {
        long id;
        Account account;
        String text = "";
        String spoilerText = "";
        long inReplyToId;
        Status reblog;
        List<Media> media = new ArrayList<>();
        String visibility = "public";
        boolean sensitive;
        List<Account> mentions = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        long createdAt;
        long pinnedAt;
    }

    /** A directed link between two accounts: a follow, a follow request, a mute, a block or a favourite. */
    static final class Rel {
        long id;
        Account from;
        Account to;
        Status status;
    }

    static final class Notification {
        long id;
        Account to;
        String type;
        Account from;
        Status status;
        long createdAt;
    }

    static final class App {
        String clientId;
        String clientSecret;
        String name;
        String website;
        String redirectUri;
        String scopes;
    }

    static final class Tag {
        String name;
        String description;
        String type;
    }

    static final class Music {
        long id;
        String sourceId;
        String sourceType;
        String musicUrl;
        String videoUrl;
        String link;
        int duration;
        String info;
    }

    static final class Deck {
        int number;
        String name;
        String type;
        boolean writeProtect;
        final List<Music> queue = new ArrayList<>();
        long startedAt; // 0 while the head is not playing
    }

    static final class Report {
        long id;
        Account account;
        Account target;
        List<String> statusIds;
        String comment;
    }

    static final String MENTION = "(?<![\\p{L}\\p{N}_/])@([A-Za-z0-9_]+)(?:@([A-Za-z0-9.\\-]+[A-Za-z0-9]))?";
    static final String HASHTAG = "(?<![\\p{L}\\p{N}_/&])#([\\p{L}\\p{N}_]*[\\p{L}_][\\p{L}\\p{N}_]*)";
    static final String URL = "https?://[^\\s<>\"]+";
    static final List<String> VISIBILITIES = Arrays.asList("public", "unlisted", "private", "direct");
    static final Pattern MENTION_RE = Pattern.compile(MENTION);
    static final Pattern HASHTAG_RE = Pattern.compile(HASHTAG);
    static final Pattern EMOJI_RE = Pattern.compile(":([A-Za-z0-9_]+):");
    static final Pattern TOKEN_RE = Pattern.compile("(" + URL + ")|(" + MENTION + ")|(" + HASHTAG + ")");

    final Streaming streaming = new Streaming(this);
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;
    long seedTime; // when not 0, the clock used while seeding

    final List<Account> accounts = new ArrayList<>();
    final List<Status> statuses = new ArrayList<>(); // ascending ids
    final List<Rel> follows = new ArrayList<>();
    final List<Rel> requests = new ArrayList<>();
    final List<Rel> mutes = new ArrayList<>();
    final List<Rel> blocks = new ArrayList<>();
    final List<Rel> favourites = new ArrayList<>();
    final List<Notification> notifications = new ArrayList<>();
    final Map<Long, Media> media = new HashMap<>();
    final Map<String, Account> tokens = new LinkedHashMap<>();
    final Map<Long, String> seededTokens = new HashMap<>();
    final Map<String, App> apps = new HashMap<>();
    final Map<String, Object[]> codes = new HashMap<>(); // code -> {App, Account}
    final List<String> emojis = new ArrayList<>(); // shortcodes
    final Map<String, Integer> emojiColors = new HashMap<>();
    final List<Tag> suggestionTags = new ArrayList<>();
    final List<Deck> decks = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    final Map<Long, List<String>> firebaseTokens = new HashMap<>();
    final Map<Long, Music> musics = new HashMap<>();

    long nextId() {
        return nextId++;
    }

    long now() {
        return seedTime != 0 ? seedTime : System.currentTimeMillis();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    // ---- lookups

    Account account(long id) {
        for (Account a : accounts) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    Account localAccount(String username) {
        for (Account a : accounts) {
            if (a.local() && a.username.equalsIgnoreCase(username)) {
                return a;
            }
        }
        return null;
    }

    Account accountByAcct(String username, String domain) {
        if (domain == null) {
            return localAccount(username);
        }
        for (Account a : accounts) {
            if (a.username.equalsIgnoreCase(username) && domain.equalsIgnoreCase(a.domain)) {
                return a;
            }
        }
        // a domain naming this server itself
        return StubServer.HOSTS.contains(domain.toLowerCase(Locale.ROOT)) ? localAccount(username) : null;
    }

    Status status(long id) {
        for (Status s : statuses) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    Account byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    static Rel find(List<Rel> list, Account from, Account to) {
        for (Rel r : list) {
            if (r.from == from && r.to == to) {
                return r;
            }
        }
        return null;
    }

    boolean follows(Account a, Account b) {
        return find(follows, a, b) != null;
    }

    // ---- visibility

    boolean canSee(Account viewer, Status s) {
        if (s.reblog != null) {
            return canSee(viewer, s.reblog);
        }
        switch (s.visibility) {
            case "private":
                return viewer != null && (viewer == s.account || follows(viewer, s.account) || s.mentions.contains(viewer));
            case "direct":
                return viewer != null && (viewer == s.account || s.mentions.contains(viewer));
            default:
                return true;
        }
    }

    /** The viewer blocks or mutes the author (or booster), or the author blocks the viewer. */
    boolean hidden(Account viewer, Status s) {
        return viewer != null && (shuns(viewer, s.account) || s.reblog != null && shuns(viewer, s.reblog.account));
    }

    private boolean shuns(Account viewer, Account a) {
        return find(blocks, viewer, a) != null || find(mutes, viewer, a) != null || find(blocks, a, viewer) != null;
    }

    boolean inHome(Account viewer, Status s) {
        return (s.account == viewer || follows(viewer, s.account)) && canSee(viewer, s) && !hidden(viewer, s);
    }

    boolean inPublic(Account viewer, Status s, boolean local, boolean onlyMedia) {
        return s.reblog == null && "public".equals(s.visibility) && (!local || s.account.local())
                && (!onlyMedia || !s.media.isEmpty()) && !hidden(viewer, s);
    }

    static boolean hasTag(Status s, String tag) {
        for (String t : s.tags) {
            if (t.equalsIgnoreCase(tag)) {
                return true;
            }
        }
        return false;
    }

    // ---- timelines (newest first)

    List<Status> home(Account viewer) {
        List<Status> list = new ArrayList<>();
        for (int i = statuses.size() - 1; i >= 0; i--) {
            Status s = statuses.get(i);
            if (inHome(viewer, s)) {
                list.add(s);
            }
        }
        return list;
    }

    List<Status> publicTimeline(Account viewer, boolean local, boolean onlyMedia, String tag) {
        List<Status> list = new ArrayList<>();
        for (int i = statuses.size() - 1; i >= 0; i--) {
            Status s = statuses.get(i);
            if (inPublic(viewer, s, local, onlyMedia) && (tag == null || hasTag(s, tag))) {
                list.add(s);
            }
        }
        return list;
    }

    List<Status> accountStatuses(Account viewer, Account a, boolean onlyMedia, boolean excludeReplies, boolean pinned) {
        List<Status> list = new ArrayList<>();
        for (int i = statuses.size() - 1; i >= 0; i--) {
            Status s = statuses.get(i);
            if (s.account == a && canSee(viewer, s)
                    && (!onlyMedia || s.reblog == null && !s.media.isEmpty())
                    && (!excludeReplies || s.inReplyToId == 0)
                    && (!pinned || s.pinnedAt != 0)) {
                list.add(s);
            }
        }
        if (pinned) {
            Collections.sort(list, (x, y) -> Long.compare(y.pinnedAt, x.pinnedAt));
        }
        return list;
    }

    static List<Rel> relsTo(List<Rel> list, Account to) {
        List<Rel> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).to == to) {
                out.add(list.get(i));
            }
        }
        return out;
    }

    static List<Rel> relsFrom(List<Rel> list, Account from) {
        List<Rel> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).from == from) {
                out.add(list.get(i));
            }
        }
        return out;
    }

    List<Rel> favouritesOf(Status s) {
        List<Rel> out = new ArrayList<>();
        for (int i = favourites.size() - 1; i >= 0; i--) {
            if (favourites.get(i).status == s) {
                out.add(favourites.get(i));
            }
        }
        return out;
    }

    List<Status> reblogsOf(Status s) {
        List<Status> out = new ArrayList<>();
        for (int i = statuses.size() - 1; i >= 0; i--) {
            if (statuses.get(i).reblog == s) {
                out.add(statuses.get(i));
            }
        }
        return out;
    }

    Status reblogBy(Account a, Status s) {
        for (Status r : statuses) {
            if (r.reblog == s && r.account == a) {
                return r;
            }
        }
        return null;
    }

    List<Notification> notificationsOf(Account a) {
        List<Notification> out = new ArrayList<>();
        for (int i = notifications.size() - 1; i >= 0; i--) {
            if (notifications.get(i).to == a) {
                out.add(notifications.get(i));
            }
        }
        return out;
    }

    List<Account> suggestedAccounts(Account viewer) {
        List<Account> out = new ArrayList<>();
        for (int i = accounts.size() - 1; i >= 0; i--) {
            Account a = accounts.get(i);
            if (a.local() && a != viewer && !follows(viewer, a) && find(requests, viewer, a) == null && !shuns(viewer, a)) {
                out.add(a);
            }
        }
        return out;
    }

    List<Status> ancestors(Account viewer, Status s) {
        List<Status> out = new ArrayList<>();
        Status p = status(s.inReplyToId);
        while (p != null && canSee(viewer, p)) {
            out.add(0, p);
            p = status(p.inReplyToId);
        }
        return out;
    }

    void descendants(Account viewer, Status s, List<Status> out) {
        for (Status c : new ArrayList<>(statuses)) {
            if (c.inReplyToId == s.id && c.reblog == null && canSee(viewer, c) && !hidden(viewer, c)) {
                out.add(c);
                descendants(viewer, c, out);
            }
        }
    }

    // ---- search and tags

    List<Account> searchAccounts(String q) {
        // Only accounts already in the store can match, whereas Mastodon, when asked to resolve,
        // can also look up an unknown remote account over WebFinger.
        String query = q.startsWith("@") ? q.substring(1) : q;
        query = query.toLowerCase(Locale.ROOT);
        List<Account> out = new ArrayList<>();
        if (query.isEmpty()) {
            return out;
        }
        for (Account a : accounts) {
            if (a.acct().toLowerCase(Locale.ROOT).startsWith(query)
                    || a.displayName.toLowerCase(Locale.ROOT).startsWith(query)) {
                out.add(a);
            }
        }
        return out;
    }

    List<String> searchHashtags(String q) {
        String query = (q.startsWith("#") ? q.substring(1) : q).toLowerCase(Locale.ROOT);
        Set<String> seen = new LinkedHashSet<>();
        List<String> out = new ArrayList<>();
        if (query.isEmpty()) {
            return out;
        }
        List<String> names = new ArrayList<>();
        for (Tag t : suggestionTags) {
            names.add(t.name);
        }
        for (int i = statuses.size() - 1; i >= 0; i--) {
            names.addAll(statuses.get(i).tags);
        }
        for (String name : names) {
            String lower = name.toLowerCase(Locale.ROOT);
            if (lower.startsWith(query) && seen.add(lower)) {
                out.add(name);
            }
        }
        return out;
    }

    List<Status> searchStatuses(Account viewer, String q) {
        List<Status> out = new ArrayList<>();
        String query = q.toLowerCase(Locale.ROOT);
        for (int i = statuses.size() - 1; i >= 0 && out.size() < 20; i--) {
            Status s = statuses.get(i);
            if (s.reblog == null && !query.isEmpty() && s.text.toLowerCase(Locale.ROOT).contains(query)
                    && canSee(viewer, s) && !hidden(viewer, s)) {
                out.add(s);
            }
        }
        return out;
    }

    /** Tags used by public statuses, most used first; description gives the use count. */
    List<Tag> trendTags() {
        Map<String, int[]> counts = new LinkedHashMap<>();
        Map<String, String> names = new HashMap<>();
        for (int i = statuses.size() - 1; i >= 0; i--) {
            Status s = statuses.get(i);
            if (s.reblog != null || !"public".equals(s.visibility)) {
                continue;
            }
            for (String t : s.tags) {
                String key = t.toLowerCase(Locale.ROOT);
                names.putIfAbsent(key, t);
                counts.computeIfAbsent(key, k -> new int[1])[0]++;
            }
        }
        List<String> keys = new ArrayList<>(counts.keySet());
        Collections.sort(keys, (x, y) -> counts.get(y)[0] - counts.get(x)[0]); // stable: newest use first among ties
        List<Tag> out = new ArrayList<>();
        for (String key : keys) {
            Tag t = new Tag();
            t.name = names.get(key);
            int n = counts.get(key)[0];
            t.description = n + (n == 1 ? " post" : " posts");
            t.type = "trend";
            out.add(t);
        }
        return out;
    }

    // ---- changes

    Account addAccount(String username, String domain, String displayName, boolean locked) {
        Account a = new Account();
        a.id = nextId();
        a.username = username;
        a.domain = domain;
        a.displayName = displayName;
        a.locked = locked;
        a.createdAt = now();
        a.color = 0x404040 | (int) (a.id * 0x5a3c97 & 0xbfbfbf);
        String token = randomHex(24);
        tokens.put(token, a);
        seededTokens.put(a.id, token);
        accounts.add(a);
        return a;
    }

    private void notify(Account to, String type, Account from, Status s) {
        if (to == from || !to.local() || shuns(to, from)) {
            return;
        }
        Notification n = new Notification();
        n.id = nextId();
        n.to = to;
        n.type = type;
        n.from = from;
        n.status = s;
        n.createdAt = now();
        notifications.add(n);
        streaming.notification(n);
    }

    Media upload(Account owner, String contentType, byte[] bytes) {
        Media m = new Media();
        m.id = nextId();
        m.owner = owner;
        m.contentType = contentType;
        m.bytes = bytes;
        m.type = contentType.equals("image/gif") ? "gifv" : contentType.startsWith("video/") ? "video" : "image";
        media.put(m.id, m);
        return m;
    }

    /**
     * Unlike Mastodon, which by default refuses text over 500 characters or more than four
     * attachments with a 422, post sets no limit on text length or on how many media ids it
     * attaches.
     */
    Status post(Account a, String text, long inReplyToId, String spoilerText, List<Long> mediaIds,
                String visibility, boolean sensitive) throws ApiError {
        if (text == null) {
            text = "";
        }
        if (text.trim().isEmpty() && (mediaIds == null || mediaIds.isEmpty())) {
            throw new ApiError(422, "Validation failed: Text can't be blank");
        }
        if (visibility == null || visibility.isEmpty()) {
            visibility = a.privacy;
        }
        if (!VISIBILITIES.contains(visibility)) {
            throw new ApiError(422, "Validation failed: Visibility is not included in the list");
        }
        Status parent = null;
        if (inReplyToId != 0) {
            parent = status(inReplyToId);
            if (parent == null || !canSee(a, parent)) {
                throw new ApiError(404, "Record not found");
            }
        }
        List<Media> attached = new ArrayList<>();
        if (mediaIds != null) {
            for (Long id : mediaIds) {
                Media m = media.get(id);
                if (m == null || m.owner != a || m.status != null) {
                    throw new ApiError(422, "Validation failed: Media is invalid");
                }
                attached.add(m);
            }
        }
        Status s = new Status();
        s.id = nextId();
        s.account = a;
        s.text = text;
        s.spoilerText = spoilerText == null ? "" : spoilerText;
        s.inReplyToId = parent == null ? 0 : parent.id;
        s.visibility = visibility;
        s.sensitive = sensitive || !s.spoilerText.isEmpty();
        s.createdAt = now();
        for (Media m : attached) {
            m.status = s;
            s.media.add(m);
        }
        Matcher mention = MENTION_RE.matcher(text);
        while (mention.find()) {
            Account target = accountByAcct(mention.group(1), mention.group(2));
            if (target != null && !s.mentions.contains(target)) {
                s.mentions.add(target);
            }
        }
        Matcher tag = HASHTAG_RE.matcher(text);
        while (tag.find()) {
            if (!hasTag(s, tag.group(1))) {
                s.tags.add(tag.group(1));
            }
        }
        statuses.add(s);
        streaming.update(s);
        for (Account target : s.mentions) {
            notify(target, "mention", a, s);
        }
        return s;
    }

    void delete(Account a, Status s) throws ApiError {
        if (s.account != a) {
            throw new ApiError(403, "This action is not allowed");
        }
        List<Status> gone = reblogsOf(s);
        gone.add(s);
        for (Status g : gone) {
            statuses.remove(g);
            for (Iterator<Notification> it = notifications.iterator(); it.hasNext(); ) {
                if (it.next().status == g) {
                    it.remove();
                }
            }
            for (Iterator<Rel> it = favourites.iterator(); it.hasNext(); ) {
                if (it.next().status == g) {
                    it.remove();
                }
            }
            for (Media m : g.media) {
                media.remove(m.id);
            }
            streaming.delete(g.id);
        }
    }

    Status reblog(Account a, Status s) throws ApiError {
        Status target = s.reblog != null ? s.reblog : s;
        if (!canSee(a, target)) {
            throw new ApiError(404, "Record not found");
        }
        if (!"public".equals(target.visibility) && !"unlisted".equals(target.visibility)) {
            throw new ApiError(422, "Validation failed: Reblog of private status is not allowed");
        }
        Status existing = reblogBy(a, target);
        if (existing != null) {
            return existing;
        }
        Status r = new Status();
        r.id = nextId();
        r.account = a;
        r.reblog = target;
        r.visibility = target.visibility;
        r.createdAt = now();
        statuses.add(r);
        streaming.update(r);
        notify(target.account, "reblog", a, target);
        return r;
    }

    Status unreblog(Account a, Status s) {
        Status target = s.reblog != null ? s.reblog : s;
        Status existing = reblogBy(a, target);
        if (existing != null) {
            statuses.remove(existing);
            streaming.delete(existing.id);
        }
        return target;
    }

    Status favourite(Account a, Status s) throws ApiError {
        Status target = s.reblog != null ? s.reblog : s;
        if (!canSee(a, target)) {
            throw new ApiError(404, "Record not found");
        }
        for (Rel r : favourites) {
            if (r.from == a && r.status == target) {
                return target;
            }
        }
        Rel r = new Rel();
        r.id = nextId();
        r.from = a;
        r.to = target.account;
        r.status = target;
        favourites.add(r);
        notify(target.account, "favourite", a, target);
        return target;
    }

    Status unfavourite(Account a, Status s) {
        Status target = s.reblog != null ? s.reblog : s;
        for (Iterator<Rel> it = favourites.iterator(); it.hasNext(); ) {
            Rel r = it.next();
            if (r.from == a && r.status == target) {
                it.remove();
            }
        }
        return target;
    }

    boolean favourited(Account a, Status s) {
        for (Rel r : favourites) {
            if (r.from == a && r.status == s) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any number of statuses per account can be pinned here, while Mastodon refuses a sixth pin
     * with a 422.
     */
    Status pin(Account a, Status s, boolean pin) throws ApiError {
        if (s.account != a || s.reblog != null) {
            throw new ApiError(422, "Validation failed: Status is not yours");
        }
        if (pin && !"public".equals(s.visibility) && !"unlisted".equals(s.visibility)) {
            throw new ApiError(422, "Validation failed: Only public posts can be pinned");
        }
        if (!pin) {
            s.pinnedAt = 0;
        } else if (s.pinnedAt == 0) {
            s.pinnedAt = nextId();
        }
        return s;
    }

    private Rel link(List<Rel> list, Account from, Account to) {
        Rel r = find(list, from, to);
        if (r == null) {
            r = new Rel();
            r.id = nextId();
            r.from = from;
            r.to = to;
            list.add(r);
        }
        return r;
    }

    private void unlink(List<Rel> list, Account from, Account to) {
        Rel r = find(list, from, to);
        if (r != null) {
            list.remove(r);
        }
    }

    void follow(Account a, Account target) throws ApiError {
        if (a == target || find(blocks, target, a) != null || find(blocks, a, target) != null) {
            throw new ApiError(403, "This action is not allowed");
        }
        if (follows(a, target) || find(requests, a, target) != null) {
            return;
        }
        if (target.locked) {
            link(requests, a, target);
        } else {
            link(follows, a, target);
            notify(target, "follow", a, null);
        }
    }

    void unfollow(Account a, Account target) {
        unlink(follows, a, target);
        unlink(requests, a, target);
    }

    void authorize(Account a, Account requester) throws ApiError {
        Rel r = find(requests, requester, a);
        if (r == null) {
            throw new ApiError(404, "Record not found");
        }
        requests.remove(r);
        link(follows, requester, a);
    }

    void reject(Account a, Account requester) throws ApiError {
        Rel r = find(requests, requester, a);
        if (r == null) {
            throw new ApiError(404, "Record not found");
        }
        requests.remove(r);
    }

    void block(Account a, Account target, boolean block) {
        if (block) {
            unlink(follows, a, target);
            unlink(follows, target, a);
            unlink(requests, a, target);
            unlink(requests, target, a);
            link(blocks, a, target);
        } else {
            unlink(blocks, a, target);
        }
    }

    void mute(Account a, Account target, boolean mute) {
        if (mute) {
            link(mutes, a, target);
        } else {
            unlink(mutes, a, target);
        }
    }

    void clearNotifications(Account a) {
        notifications.removeIf(n -> n.to == a);
    }

    Report report(Account a, Account target, List<String> statusIds, String comment) {
        Report r = new Report();
        r.id = nextId();
        r.account = a;
        r.target = target;
        r.statusIds = statusIds;
        r.comment = comment == null ? "" : comment;
        reports.add(r);
        return r;
    }

    // ---- OAuth

    App registerApp(String name, String website, String redirectUri, String scopes) {
        // registerApp requires no field itself, while Mastodon answers 422 when client_name or
        // redirect_uris is missing.
        App app = new App();
        app.clientId = randomHex(32);
        app.clientSecret = randomHex(32);
        app.name = name;
        app.website = website;
        app.redirectUri = redirectUri;
        app.scopes = scopes == null ? "read" : scopes;
        apps.put(app.clientId, app);
        return app;
    }

    String issueCode(App app, Account a) {
        String code = randomHex(32);
        codes.put(code, new Object[]{app, a});
        return code;
    }

    /**
     * Codes here stay valid until exchanged, while Mastodon's authorization codes lapse ten
     * minutes after they are issued.
     */
    String exchangeCode(App app, String code, String redirectUri) throws ApiError {
        Object[] grant = code == null ? null : codes.get(code);
        if (grant == null || grant[0] != app || redirectUri != null && !redirectUri.equals(app.redirectUri)) {
            throw new ApiError(401, "invalid_grant");
        }
        codes.remove(code);
        String token = randomHex(32);
        tokens.put(token, (Account) grant[1]);
        return token;
    }

    // ---- play lists

    Deck deck(long number) {
        for (Deck d : decks) {
            if (d.number == number) {
                return d;
            }
        }
        return null;
    }

    Deck addDeck(int number, String name, String type, boolean writeProtect) {
        Deck d = new Deck();
        d.number = number;
        d.name = name;
        d.type = type;
        d.writeProtect = writeProtect;
        decks.add(d);
        return d;
    }

    /** Queues the music at a link at the tail of the deck; its source follows the link's host. */
    Music addMusic(Deck d, String link, int duration, String info) {
        Music m = new Music();
        m.id = nextId();
        m.link = link;
        m.duration = duration;
        m.info = info == null || info.isEmpty() ? link : info;
        String host = link.replaceFirst("^[a-z]+://", "").replaceFirst("[/?#].*$", "").toLowerCase(Locale.ROOT);
        if (host.endsWith("youtube.com") || host.endsWith("youtu.be")) {
            m.sourceType = "youtube";
        } else if (host.endsWith("soundcloud.com")) {
            m.sourceType = "soundcloud";
        } else if (host.contains("booth")) {
            m.sourceType = "booth";
        } else if ("apollo".equals(d.type)) {
            m.sourceType = "apollo";
        } else {
            m.sourceType = "pawoo-music";
        }
        Matcher v = Pattern.compile("[?&]v=([^&#]+)").matcher(link);
        m.sourceId = v.find() ? v.group(1) : link.replaceFirst("[?#].*$", "").replaceFirst("/+$", "").replaceFirst("^.*/", "");
        if ("youtube".equals(m.sourceType) || "pawoo-music".equals(m.sourceType)) {
            m.videoUrl = link;
        } else {
            m.musicUrl = link;
        }
        d.queue.add(m);
        musics.put(m.id, m);
        streaming.music(d.number, "add", m);
        return m;
    }

    /** Starts the head of the deck; null when the deck is empty. */
    Music play(Deck d) {
        if (d.queue.isEmpty()) {
            return null;
        }
        d.startedAt = now();
        Music head = d.queue.get(0);
        streaming.music(d.number, "play", head);
        return head;
    }

    /** Ends and removes the head of the deck; null when the deck is empty. */
    Music end(Deck d) {
        if (d.queue.isEmpty()) {
            return null;
        }
        d.startedAt = 0;
        Music head = d.queue.remove(0);
        streaming.music(d.number, "end", head);
        return head;
    }

    // ---- JSON

    private static final ThreadLocal<SimpleDateFormat> ISO = ThreadLocal.withInitial(() -> {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    });

    static String date(long millis) {
        return ISO.get().format(new Date(millis));
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;").replace("\n", "<br />");
    }

    static String accountUrl(Account a, String base) {
        return (a.local() ? base : "https://" + a.domain) + "/@" + a.username;
    }

    JsonObject accountJson(Account a, String base, boolean withMedia) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("username", a.username);
        o.addProperty("acct", a.acct());
        o.addProperty("display_name", a.displayName);
        o.addProperty("locked", a.locked);
        // bot is always false here, while Mastodon reports the account's own bot flag.
        o.addProperty("bot", false);
        o.addProperty("created_at", date(a.createdAt));
        // A blank line parts paragraphs, as Mastodon renders a note.
        o.addProperty("note", a.note.isEmpty() ? "" : "<p>" + escape(a.note).replace("<br /><br />", "</p><p>") + "</p>");
        o.addProperty("url", accountUrl(a, base));
        o.addProperty("avatar", base + "/avatars/" + a.id + ".png");
        o.addProperty("avatar_static", base + "/avatars/" + a.id + ".png");
        o.addProperty("header", base + "/headers/" + a.id + ".png");
        o.addProperty("header_static", base + "/headers/" + a.id + ".png");
        o.addProperty("followers_count", relsTo(follows, a).size());
        o.addProperty("following_count", relsFrom(follows, a).size());
        int count = 0;
        for (Status s : statuses) {
            if (s.account == a) {
                count++;
            }
        }
        o.addProperty("statuses_count", count);
        // Both arrays are always empty here, while Mastodon lists the custom emojis used in the
        // display name and note, and the account's profile fields.
        o.add("emojis", new JsonArray());
        o.add("fields", new JsonArray());
        JsonArray oauth = new JsonArray();
        if (a.pixivUid != 0) {
            JsonObject auth = new JsonObject();
            auth.addProperty("provider", "pixiv");
            auth.addProperty("uid", a.pixivUid);
            oauth.add(auth);
        }
        o.add("oauth_authentications", oauth);
        if (withMedia) {
            JsonArray list = new JsonArray();
            for (int i = statuses.size() - 1; i >= 0 && list.size() < 4; i--) {
                Status s = statuses.get(i);
                if (s.account == a && s.reblog == null && "public".equals(s.visibility)) {
                    for (Media m : s.media) {
                        if (list.size() < 4) {
                            list.add(mediaJson(m, base));
                        }
                    }
                }
            }
            o.add("media_attachments", list);
        }
        return o;
    }

    JsonObject credentialsJson(Account a, String base) {
        JsonObject o = accountJson(a, base, false);
        JsonObject source = new JsonObject();
        source.addProperty("privacy", a.privacy);
        // source.sensitive is always false here, while Mastodon returns the account's own default
        // for marking media sensitive.
        source.addProperty("sensitive", false);
        source.addProperty("note", a.note);
        o.add("source", source);
        return o;
    }

    JsonObject mediaJson(Media m, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("type", m.type);
        // Like a real instance, the file URLs end in the file's extension (e.g. ".png").
        String ext = "." + m.contentType.substring(m.contentType.indexOf('/') + 1).replaceAll("[^a-z0-9].*", "");
        o.addProperty("url", base + "/system/media/" + m.id + "/original" + ext);
        o.addProperty("preview_url", base + "/system/media/" + m.id + "/small" + ext);
        // remote_url and description are always null and no meta object with sizes is sent, while
        // Mastodon gives a set alt text as description, the source URL for media fetched from
        // another server, and meta for each attachment.
        o.add("remote_url", JsonNull.INSTANCE);
        o.addProperty("text_url", base + "/media/" + m.id);
        o.add("description", JsonNull.INSTANCE);
        return o;
    }

    JsonObject emojiJson(String shortcode, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("shortcode", shortcode);
        o.addProperty("url", base + "/emoji/" + shortcode + ".png");
        o.addProperty("static_url", base + "/emoji/" + shortcode + ".png");
        o.addProperty("visible_in_picker", true);
        return o;
    }

    /** The status text as HTML: links, mention links (h-card) and hashtag links, like Mastodon. */
    String content(Status s, String base) {
        StringBuilder html = new StringBuilder("<p>");
        Matcher m = TOKEN_RE.matcher(s.text);
        int last = 0;
        while (m.find()) {
            html.append(escape(s.text.substring(last, m.start())));
            if (m.group(1) != null) {
                String url = escape(m.group(1));
                // The link text is the whole escaped URL, while Mastodon splits it into invisible,
                // ellipsis and visible spans so that long links show shortened.
                html.append("<a href=\"").append(url).append("\" rel=\"nofollow noopener\" target=\"_blank\">")
                        .append(url).append("</a>");
            } else if (m.group(2) != null) {
                Account a = accountByAcct(m.group(3), m.group(4));
                if (a != null && s.mentions.contains(a)) {
                    html.append("<span class=\"h-card\"><a href=\"").append(accountUrl(a, base))
                            .append("\" class=\"u-url mention\">@<span>").append(escape(a.username))
                            .append("</span></a></span>");
                } else {
                    html.append(escape(m.group(2)));
                }
            } else {
                String tag = m.group(6);
                html.append("<a href=\"").append(base).append("/tags/").append(escape(tag))
                        .append("\" class=\"mention hashtag\" rel=\"tag\">#<span>").append(escape(tag))
                        .append("</span></a>");
            }
            last = m.end();
        }
        html.append(escape(s.text.substring(last))).append("</p>");
        return html.toString();
    }

    /**
     * No language field is sent, while Mastodon includes one on every status, null when the
     * language is unknown.
     */
    JsonObject statusJson(Status s, Account viewer, String base) {
        JsonObject o = new JsonObject();
        String authorBase = s.account.local() ? base : "https://" + s.account.domain;
        o.addProperty("id", String.valueOf(s.id));
        o.addProperty("uri", authorBase + "/users/" + s.account.username + "/statuses/" + s.id);
        o.addProperty("url", authorBase + "/@" + s.account.username + "/" + s.id);
        o.addProperty("created_at", date(s.createdAt));
        o.add("account", accountJson(s.account, base, false));
        if (s.reblog != null) {
            JsonObject inner = statusJson(s.reblog, viewer, base);
            o.add("in_reply_to_id", JsonNull.INSTANCE);
            o.add("in_reply_to_account_id", JsonNull.INSTANCE);
            o.add("reblog", inner);
            o.addProperty("content", "");
            o.addProperty("spoiler_text", "");
            for (String key : new String[]{"reblogged", "favourited", "reblogs_count", "favourites_count",
                    "replies_count", "sensitive", "visibility"}) {
                o.add(key, inner.get(key));
            }
            o.add("media_attachments", new JsonArray());
            o.add("mentions", new JsonArray());
            o.add("tags", new JsonArray());
            o.add("emojis", new JsonArray());
            o.add("pixiv_cards", new JsonArray());
            o.addProperty("pinned", false);
            return o;
        }
        Status parent = s.inReplyToId == 0 ? null : status(s.inReplyToId);
        if (s.inReplyToId == 0) {
            o.add("in_reply_to_id", JsonNull.INSTANCE);
            o.add("in_reply_to_account_id", JsonNull.INSTANCE);
        } else {
            o.addProperty("in_reply_to_id", s.inReplyToId);
            if (parent != null) {
                o.addProperty("in_reply_to_account_id", parent.account.id);
            }
        }
        o.add("reblog", JsonNull.INSTANCE);
        o.addProperty("content", content(s, base));
        o.addProperty("spoiler_text", s.spoilerText);
        o.addProperty("reblogged", viewer != null && reblogBy(viewer, s) != null);
        o.addProperty("favourited", viewer != null && favourited(viewer, s));
        o.addProperty("reblogs_count", reblogsOf(s).size());
        o.addProperty("favourites_count", favouritesOf(s).size());
        int replies = 0;
        for (Status c : statuses) {
            if (c.inReplyToId == s.id) {
                replies++;
            }
        }
        o.addProperty("replies_count", replies);
        o.addProperty("sensitive", s.sensitive);
        o.addProperty("visibility", s.visibility);
        JsonArray media = new JsonArray();
        for (Media m : s.media) {
            media.add(mediaJson(m, base));
        }
        o.add("media_attachments", media);
        JsonArray mentions = new JsonArray();
        for (Account a : s.mentions) {
            JsonObject mention = new JsonObject();
            mention.addProperty("id", a.id);
            mention.addProperty("username", a.username);
            mention.addProperty("acct", a.acct());
            mention.addProperty("url", accountUrl(a, base));
            mentions.add(mention);
        }
        o.add("mentions", mentions);
        JsonArray tags = new JsonArray();
        for (String t : s.tags) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", t);
            tag.addProperty("url", base + "/tags/" + t);
            tags.add(tag);
        }
        o.add("tags", tags);
        JsonArray emojiList = new JsonArray();
        Set<String> used = new LinkedHashSet<>();
        Matcher e = EMOJI_RE.matcher(s.text + " " + s.spoilerText);
        while (e.find()) {
            if (emojis.contains(e.group(1)) && used.add(e.group(1))) {
                emojiList.add(emojiJson(e.group(1), base));
            }
        }
        o.add("emojis", emojiList);
        o.add("pixiv_cards", new JsonArray());
        o.addProperty("pinned", viewer == s.account && s.pinnedAt != 0);
        return o;
    }

    JsonObject relationshipJson(Account viewer, Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("following", follows(viewer, a));
        o.addProperty("followed_by", follows(a, viewer));
        o.addProperty("blocking", find(blocks, viewer, a) != null);
        o.addProperty("muting", find(mutes, viewer, a) != null);
        // muting_notifications just copies muting, while in Mastodon a mute can leave
        // notifications on, so the two can differ.
        o.addProperty("muting_notifications", find(mutes, viewer, a) != null);
        o.addProperty("requested", find(requests, viewer, a) != null);
        // domain_blocking is always false and showing_reblogs always true here, while Mastodon
        // reports the viewer's domain blocks and the boost setting chosen on the follow.
        o.addProperty("domain_blocking", false);
        o.addProperty("showing_reblogs", true);
        return o;
    }

    JsonObject notificationJson(Notification n, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("type", n.type);
        o.addProperty("created_at", date(n.createdAt));
        o.add("account", accountJson(n.from, base, false));
        if (n.status != null) {
            o.add("status", statusJson(n.status, n.to, base));
        }
        return o;
    }

    JsonObject tagJson(Tag t, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("name", t.name);
        o.addProperty("description", t.description);
        o.addProperty("url", base + "/tags/" + t.name);
        o.addProperty("type", t.type);
        return o;
    }

    JsonObject musicJson(Music m, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(m.id));
        o.addProperty("source_id", m.sourceId);
        o.addProperty("source_type", m.sourceType);
        o.addProperty("music_url", m.musicUrl);
        o.addProperty("video_url", m.videoUrl);
        o.addProperty("thumbnail_url", base + "/thumbnails/" + m.id + ".png");
        o.addProperty("link", m.link);
        o.addProperty("duration", m.duration);
        o.addProperty("info", m.info);
        return o;
    }

    JsonObject deckJson(Deck d, String base) {
        JsonObject deck = new JsonObject();
        deck.addProperty("number", d.number);
        deck.addProperty("time_offset", d.startedAt == 0 ? 0 : (int) ((now() - d.startedAt) / 1000));
        JsonArray queues = new JsonArray();
        for (Music m : d.queue) {
            queues.add(musicJson(m, base));
        }
        deck.add("queues", queues);
        JsonObject o = new JsonObject();
        o.add("deck", deck);
        return o;
    }

    JsonObject playListJson() {
        JsonArray list = new JsonArray();
        for (Deck d : decks) {
            JsonObject o = new JsonObject();
            o.addProperty("name", d.name);
            o.addProperty("number", d.number);
            o.addProperty("type", d.type);
            o.addProperty("write_protect", d.writeProtect);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("decks", list);
        return o;
    }

    static JsonElement cue(Music m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(m.id));
        return o;
    }
}
