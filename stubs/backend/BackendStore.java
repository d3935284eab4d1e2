// Stand-in for the app backend's database: users, sessions, posts, comments, topics, groups and
// files kept in memory, part of the backend stand-in that BackendServer runs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app backend's database (part of the backend stand-in, see {@link BackendServer}):
 * users, sessions and tokens, verification codes, posts (Dynamic), comments, likes, follows,
 * blocks, topics (labels), IM groups and their invitations, points, sign-ins and uploaded files,
 * all in memory, plus the JSON shapes the app's beans read. Callers lock on the store.
 */
public final class BackendStore {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** How long a login token lives, in seconds ({@code backend.session.ttl}, default 30 days). */
    static final long SESSION_TTL = Long.getLong("backend.session.ttl", 30L * 24 * 3600);
    static final long INVITE_TTL = 7L * 24 * 3600;
    static final int SIGN_IN_POINTS = 10;
    private static final BackendStore INSTANCE = new BackendStore();

    public static BackendStore get() { return INSTANCE; }

    String host = "";
    long nextId = 10001;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** Verification codes by account ("mobile:cc:number" or "email:addr"). */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Topic> topics = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Invite> invites = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> uploadSigns = new HashMap<>();
    /** How many of the next storage uploads (PUT) are refused (tests: a failed upload). */
    int failUploads;
    /** The VOD space: upload session tokens (token -> uid) and uploaded videos (vid -> file name). */
    final Map<String, String> vodTokens = new HashMap<>();
    final Map<String, String> vodVideos = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();

    private BackendStore() {
        for (String name : new String[]{"Daily", "Travel", "Food"}) {
            Topic t = new Topic();
            t.id = id();
            t.name = name;
            t.description = name;
            topics.put(t.id, t);
        }
        official();
    }

    /** The official account, whose inviter code is the one the app offers built in. */
    private void official() {
        User u = newUser(null);
        u.nickname = "Obrolix";
        u.inviterCode = System.getProperty("backend.official.inviter", "8WYZ8X");
    }

    /** Forgets every user, post and group (tests). */
    public synchronized void reset() {
        users.clear(); sessions.clear(); codes.clear(); posts.clear(); comments.clear();
        groups.clear(); invites.clear(); files.clear(); uploadSigns.clear(); vodTokens.clear(); vodVideos.clear(); feedback.clear(); failUploads = 0;
        for (Topic t : topics.values()) t.followers.clear();
        official();
    }

    /** Feedback the app has sent, oldest first (tests). */
    public synchronized List<String> feedback() {
        List<String> out = new ArrayList<>();
        for (JsonObject o : feedback) out.add(o.toString());
        return out;
    }

    /** The last verification code sent to a phone ("86", "13800000000") or email (null, address): tests read it as a user reads the SMS. */
    public synchronized String lastCode(String countryCode, String account) {
        return codes.get(countryCode == null ? "email:" + account : "mobile:" + countryCode + ":" + account);
    }

    /** The uid of the account of a phone ("86", "13800000000") or email (null, address), or null (tests). */
    public synchronized String accountId(String countryCode, String account) {
        User u = countryCode == null ? byEmail(account) : byMobile(countryCode, account);
        return u == null ? null : u.id;
    }

    /** The uid of the user whose inviter code brought uid in, or "" (tests). */
    public synchronized String invitedBy(String uid) {
        return users.get(uid).invitedBy;
    }

    /** The inviter code of the user uid (tests). */
    public synchronized String inviterCodeOf(String uid) {
        return users.get(uid).inviterCode;
    }

    /**
     * A new user with an open session, as a login would leave it (tests): {uid, token, usersign}.
     * With signedToday the user has already signed in today (no reward dialog at start).
     */
    public synchronized String[] standInLogin(String nickname, boolean signedToday) {
        User u = newUser(null);
        u.nickname = nickname;
        if (signedToday) u.signDays.add(today());
        JsonObject o = login(u, false);
        return new String[] {u.id, o.get("token").getAsString(), o.get("usersign").getAsString()};
    }

    /**
     * A text post by author with one comment by commenter, as if both had been sent (tests):
     * {post id, comment id, the post as PostInfoBean reads it}.
     */
    public synchronized String[] standInPostWithComment(String author, String title, String commenter, String content) {
        Post p = new Post();
        p.id = id();
        p.uid = author;
        p.title = title;
        p.addtime = now();
        posts.put(p.id, p);
        Comment c = new Comment();
        c.id = id();
        c.dynamicId = p.id;
        c.uid = commenter;
        c.touid = author;
        c.commentId = c.id;
        c.content = content;
        c.addtime = now();
        comments.put(c.id, c);
        return new String[] {p.id, c.id, postJson(p, null).toString()};
    }

    /**
     * A post by author as if published (tests): type 0 text, 1 images (media: their addresses),
     * 2 video (media: address, cover, optionally a VOD media id), 3 voice (media: address, seconds). Returns its id.
     */
    public synchronized String standInPost(String author, int type, String title, String... media) {
        Post p = new Post();
        p.id = id();
        p.uid = author;
        p.type = type;
        p.title = title;
        p.addtime = now();
        if (type == 1) p.thumbs.addAll(java.util.Arrays.asList(media));
        if (type == 2) {
            p.href = media[0];
            p.videoThumb = media[1];
            // A third item is the post's VOD media id: its transcoding ends now (21 when the VOD space lacks it).
            if (media.length > 2) {
                p.mediaId = media[2];
                p.status = 20;
                p.transcodedAt = now();
            }
        }
        if (type == 3) {
            p.voice = media[0];
            p.length = Integer.parseInt(media[1]);
        }
        posts.put(p.id, p);
        return p.id;
    }

    /** A post by uid (type 0 text, 2 video), in topic labelid unless it is empty, as if published (tests): its id. */
    public synchronized String standInPost(String uid, String title, int type, String labelid) {
        String id = type == 2 ? standInPost(uid, type, title, "", "") : standInPost(uid, type, title);
        posts.get(id).labelid = labelid;
        return id;
    }

    /** uid follows other, as a follow from the app leaves it (tests). */
    public synchronized void standInFollow(String uid, String other) {
        follow(users.get(uid), other, true);
    }

    /** uid blocks other, as User.SetBlack leaves it: neither follows the other (tests). */
    public synchronized void standInBlock(String uid, String other) {
        User u = users.get(uid);
        u.blocks.add(other);
        u.blockedAt.put(other, now());
        follow(u, other, false);
        follow(users.get(other), uid, false);
    }

    /** A topic made by uid, who follows it, as if created (tests): its id. */
    public synchronized String standInTopic(String uid, String name, String description) {
        Topic t = new Topic();
        t.id = id();
        t.uid = uid;
        t.name = name;
        t.description = description;
        t.followers.add(uid);
        topics.put(t.id, t);
        return t.id;
    }

    /** The users who like a comment (tests). */
    public synchronized Set<String> commentLikes(String commentId) {
        return new LinkedHashSet<>(comments.get(commentId).likes);
    }

    /** A group's members, owner first, or null when there is no such group (tests). */
    public synchronized List<String> groupMembers(String groupId) {
        Group g = groups.get(groupId);
        return g == null ? null : new ArrayList<>(g.members);
    }

    /** Refuses the next count storage uploads (PUT /upload/) with 503 (tests). */
    public synchronized void standInFailUploads(int count) { failUploads = count; }

    /** Puts a file in storage as an upload would (tests); returns its address. */
    public synchronized String standInFile(String name, byte[] data) {
        files.put(name, data);
        return host + "/upload/" + name;
    }

    /** A stored upload's bytes, or null (tests). */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    /**
     * A user whose account is a phone (countryCode, mobile) or, with a null countryCode, an email,
     * with a password unless it is empty, and an open session (tests): {uid, token, usersign}.
     */
    public synchronized String[] standInAccount(String countryCode, String account, String password) {
        User u = newUser(null);
        if (countryCode == null) u.email = account;
        else {
            u.countryCode = countryCode;
            u.mobile = account;
        }
        if (!password.isEmpty()) u.pass = BackendServer.md5(password);
        u.signDays.add(today());
        JsonObject o = login(u, false);
        return new String[] {u.id, o.get("token").getAsString(), o.get("usersign").getAsString()};
    }

    /** Binds a wallet to a user, with points to show, as signing up with that wallet leaves it (tests). */
    public synchronized void standInWallet(String uid, String address, String source, int points) {
        User u = users.get(uid);
        u.walletAddress = address;
        u.walletSource = source;
        u.points = points;
    }

    /** The wallet address bound to a user, or "" (tests). */
    public synchronized String walletOf(String uid) {
        return users.get(uid).walletAddress;
    }

    /** Gives or takes a user's points with a history record, as the backend's point rules do (tests). */
    public synchronized void standInPoints(String uid, int score, String action, int type) {
        addPoints(users.get(uid), score, action, type);
    }

    /** Bans a user for some days with a reason, as the admin panel does (tests); its logins then answer 1005. */
    public synchronized void standInBan(String uid, String reason, int days) {
        User u = users.get(uid);
        u.banReason = reason;
        u.banUntil = now() + days * 24L * 3600;
    }

    // ---- entities ----

    static final class User {
        String id, mobile = "", countryCode = "", email = "", pass = "", nickname = "", username = "",
                avatar = "", signature = "", walletAddress = "", walletSource = "", inviterCode = "",
                invitedBy = "", source = "", birthday = "", city = "";
        int sex, points;
        long created = now();
        /** Cancelled by its owner (User.cancelAccount): its sessions are closed and no login finds it. */
        boolean cancelled;
        /** A ban in force until banUntil (seconds) blocks logins (code 1005). */
        String banReason = "";
        long banUntil;
        final Set<String> follows = new LinkedHashSet<>();
        /** When each follow was made (seconds), for the fans list. */
        final Map<String, Long> followedAt = new HashMap<>();
        final Set<String> blocks = new LinkedHashSet<>();
        /** When each block was made (seconds), for the blocked-users list. */
        final Map<String, Long> blockedAt = new HashMap<>();
        final Set<String> dislikedAuthors = new LinkedHashSet<>();
        final Set<String> dislikedPosts = new LinkedHashSet<>();
        final Set<Long> signDays = new LinkedHashSet<>();
        final List<JsonObject> scoreRecords = new ArrayList<>();
    }

    static final class Session { String uid; long expires; }

    static final class Post {
        String id, uid, title = "", titlen = "", videoThumb = "", href = "", videoLength = "", voice = "",
                lat = "0", lng = "0", city = "", address = "", labelid = "", mediaId = "";
        int type, length, status = 1;
        long addtime, transcodedAt;
        boolean deleted;
        final List<String> thumbs = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>();
        final Set<String> wows = new LinkedHashSet<>();
    }

    static final class Comment {
        String id, dynamicId, uid, touid = "0", parentId = "0", commentId = "0", content = "", atInfo = "";
        long addtime;
        final Set<String> likes = new LinkedHashSet<>();
    }

    static final class Topic {
        String id, name = "", thumb = "", description = "", uid = "0";
        final Set<String> followers = new LinkedHashSet<>();
    }

    static final class Group {
        String id, name, owner;
        final List<String> members = new ArrayList<>();
    }

    static final class Invite {
        String token, groupId, inviter, invitee;
        long created;
        boolean used;
    }

    // ---- state helpers ----

    synchronized String id() { return String.valueOf(nextId++); }

    /** Days the stand-in's clock runs ahead of the machine's (tests: "the next day"). */
    private static volatile long daysAhead;

    static long now() { return System.currentTimeMillis() / 1000 + daysAhead * 86400; }

    /** The time a post or comment shows, as the app writes times ("yyyy-MM-dd HH:mm"). */
    static String datetime(long seconds) { return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(seconds * 1000L)); }

    static long today() { return LocalDate.now(ZoneOffset.UTC).plusDays(daysAhead).toEpochDay(); }

    /** Sets the stand-in's clock days ahead of the machine's (tests); 0 puts it back. */
    public static void standInDaysAhead(long days) { daysAhead = days; }

    static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String code() { return String.format("%06d", RANDOM.nextInt(1_000_000)); }

    synchronized User session(String uid, String token) {
        Session s = sessions.get(token);
        if (s == null || !s.uid.equals(uid)) return null;
        if (s.expires < now()) {
            sessions.remove(token);
            return null;
        }
        return users.get(uid);
    }

    /** Opens a session; the reply is what the app's login callbacks read (id, token, isreg, usersign). */
    synchronized JsonObject login(User u, boolean created) {
        Session s = new Session();
        s.uid = u.id;
        s.expires = now() + SESSION_TTL;
        String token = token();
        sessions.put(token, s);
        com.tencent.imsdk.v2.V2TIMManager.standInSetUserProfile(u.id, u.nickname, u.avatar);
        JsonObject o = userJson(u, u, true);
        o.addProperty("token", token);
        o.addProperty("isreg", created ? 1 : 0);
        o.addProperty("usersign", BackendServer.md5(u.id + ":" + token));
        return o;
    }

    synchronized User newUser(String inviterCode) {
        User u = new User();
        u.id = id();
        u.nickname = "User" + u.id;
        u.username = "u" + u.id;
        String own;
        do { own = Long.toString(RANDOM.nextInt(Integer.MAX_VALUE), 36).toUpperCase(); } while (own.length() < 6 || byInviterCode(own) != null);
        u.inviterCode = own.substring(0, 6);
        User inviter = byInviterCode(inviterCode);
        if (inviter != null) u.invitedBy = inviter.id;
        users.put(u.id, u);
        return u;
    }

    synchronized User byInviterCode(String code) {
        if (code == null || code.isEmpty()) return null;
        for (User u : users.values()) if (u.inviterCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    synchronized User byMobile(String cc, String mobile) {
        for (User u : users.values()) if (!u.cancelled && !mobile.isEmpty() && u.mobile.equals(mobile) && (cc.isEmpty() || u.countryCode.equals(cc))) return u;
        return null;
    }

    synchronized User byEmail(String email) {
        for (User u : users.values()) if (!u.cancelled && !email.isEmpty() && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    synchronized User byWallet(String address) {
        for (User u : users.values()) if (!u.cancelled && !address.isEmpty() && u.walletAddress.equalsIgnoreCase(address)) return u;
        return null;
    }

    /** Sends (stores) a fresh code for the account key and returns it. */
    synchronized String sendCode(String key) {
        String c = code();
        codes.put(key, c);
        return c;
    }

    /** True once when code matches the last one sent to key; the code is used up. */
    synchronized boolean useCode(String key, String code) {
        String c = codes.get(key);
        if (c == null || !c.equals(code)) return false;
        codes.remove(key);
        return true;
    }

    synchronized void addPoints(User u, int score, String action, int type) {
        u.points += score;
        JsonObject r = new JsonObject();
        r.addProperty("action_name", action);
        r.addProperty("score", score);
        r.addProperty("type", type);
        r.addProperty("addtime_stamp", now());
        u.scoreRecords.add(0, r);
    }

    synchronized void follow(User u, String other, boolean on) {
        if (on) {
            u.follows.add(other);
            u.followedAt.put(other, now());
        } else {
            u.follows.remove(other);
            u.followedAt.remove(other);
        }
    }

    synchronized int fans(String uid) {
        int n = 0;
        for (User u : users.values()) if (u.follows.contains(uid)) n++;
        return n;
    }

    synchronized boolean visible(Post p, User viewer) {
        if (p.deleted) return false;
        if (viewer == null) return true;
        return !viewer.blocks.contains(p.uid) && !viewer.dislikedAuthors.contains(p.uid) && !viewer.dislikedPosts.contains(p.id);
    }

    // ---- JSON the app's beans read (UserBean, PostInfoBean, PostCommentBean, topic) ----

    synchronized JsonObject userJson(User u, User viewer) {
        return userJson(u, viewer, false);
    }

    /** A user as UserBean reads it, relations as seen by viewer; self adds the private fields. */
    synchronized JsonObject userJson(User u, User viewer, boolean self) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("user_nickname", u.nickname);
        o.addProperty("username", u.username);
        o.addProperty("avatar", u.avatar);
        o.addProperty("avatar_thumb", u.avatar);
        o.addProperty("signature", u.signature);
        o.addProperty("sex", u.sex);
        o.addProperty("birthday", u.birthday);
        o.addProperty("city", u.city);
        o.addProperty("level", 1 + u.points / 100);
        o.addProperty("follows", u.follows.size());
        o.addProperty("fans", fans(u.id));
        o.addProperty("source", u.source);
        o.addProperty("user_dignity", "");
        o.addProperty("expert_sign", "");
        o.addProperty("sign_in_remind", 0);
        if (self) {
            o.addProperty("mobile", u.mobile);
            o.addProperty("user_email", u.email);
            o.addProperty("inviter_code", u.inviterCode);
            o.addProperty("wallet_address", u.walletAddress);
            o.addProperty("wallet_source", u.walletSource);
            o.addProperty("score", u.points);
        }
        boolean follows = viewer != null && viewer.follows.contains(u.id);
        o.addProperty("isattention", follows ? 1 : 0);
        o.addProperty("isattent", follows ? 1 : 0);
        o.addProperty("mutual_attention", follows && u.follows.contains(viewer.id) ? 1 : 0);
        o.addProperty("isblack", viewer != null && viewer.blocks.contains(u.id) ? 1 : 0);
        return o;
    }

    synchronized JsonObject topicJson(Topic t, User viewer) {
        JsonObject o = new JsonObject();
        int n = 0;
        for (Post p : posts.values()) if (!p.deleted && t.id.equals(p.labelid)) n++;
        o.addProperty("id", t.id);
        o.addProperty("uid", t.uid);
        o.addProperty("name", t.name);
        o.addProperty("thumb", t.thumb);
        o.addProperty("thumb_format", t.thumb);
        o.addProperty("description", t.description);
        o.addProperty("fans", String.valueOf(t.followers.size()));
        o.addProperty("dynamic_nums", String.valueOf(n));
        o.addProperty("isattent", viewer != null && t.followers.contains(viewer.id) ? 1 : 0);
        o.addProperty("isAttention", viewer != null && t.followers.contains(viewer.id));
        return o;
    }

    /**
     * A video's transcoding ends transcodeSeconds after it starts: passed (status 1, played from the
     * uploaded file) when the VOD space holds its media id, else failed (21).
     */
    static final long TRANSCODE_SECONDS = Long.getLong("backend.transcode.seconds", 2);

    synchronized void refresh(Post p) {
        if (p.status != 20 || now() < p.transcodedAt) return;
        String file = vodVideos.get(p.mediaId);
        p.status = file == null ? 21 : 1;
        if (file != null && p.href.isEmpty()) p.href = host + "/upload/" + file;
    }

    synchronized JsonObject postJson(Post p, User viewer) {
        refresh(p);
        JsonObject o = new JsonObject();
        int n = 0;
        for (Comment c : comments.values()) if (c.dynamicId.equals(p.id)) n++;
        o.addProperty("id", p.id);
        o.addProperty("uid", p.uid);
        o.addProperty("type", p.type);
        o.addProperty("title", p.title);
        o.addProperty("titlen", p.titlen);
        JsonArray thumbs = new JsonArray();
        p.thumbs.forEach(thumbs::add);
        o.add("thumbs", thumbs);
        o.addProperty("video_thumb", p.videoThumb);
        o.addProperty("href", p.href);
        o.addProperty("video_length", p.videoLength);
        o.addProperty("media_id", p.mediaId);
        o.addProperty("voice", p.voice);
        o.addProperty("length", p.length);
        o.addProperty("lat", p.lat);
        o.addProperty("lng", p.lng);
        o.addProperty("city", p.city);
        o.addProperty("address", p.address);
        o.addProperty("likes", String.valueOf(p.likes.size()));
        o.addProperty("comments", n);
        o.addProperty("islike", viewer != null && p.likes.contains(viewer.id) ? 1 : 0);
        o.addProperty("wows", p.wows.size());
        o.addProperty("iswow", viewer != null && p.wows.contains(viewer.id) ? 1 : 0);
        o.addProperty("status", p.deleted ? 999 : p.status);
        o.addProperty("isdel", p.deleted ? 1 : 0);
        o.addProperty("datetime", datetime(p.addtime));
        Topic t = topics.get(p.labelid);
        o.addProperty("labelid", t == null ? "" : t.id);
        o.addProperty("label_name", t == null ? "" : t.name);
        o.addProperty("label_info", t == null ? "{}" : topicJson(t, viewer).toString());
        o.addProperty("hub_info", "{}");
        User author = users.get(p.uid);
        o.add("userinfo", author == null ? new JsonObject() : userJson(author, viewer));
        JsonObject page = new JsonObject();
        page.addProperty("before_id", p.id);
        page.addProperty("before_uid", p.uid);
        page.addProperty("recommend_id", p.id);
        page.addProperty("node_time", String.valueOf(p.addtime));
        o.addProperty("pagination", page.toString());
        return o;
    }

    synchronized JsonObject commentJson(Comment c, User viewer, boolean withReplies) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("uid", c.uid);
        o.addProperty("touid", c.touid);
        o.addProperty("dynamicid", c.dynamicId);
        o.addProperty("commentid", c.commentId);
        o.addProperty("parentid", c.parentId);
        o.addProperty("at_info", c.atInfo);
        o.addProperty("content", c.content);
        o.addProperty("likes", String.valueOf(c.likes.size()));
        o.addProperty("addtime", String.valueOf(c.addtime));
        o.addProperty("datetime", datetime(c.addtime));
        o.addProperty("islike", viewer != null && c.likes.contains(viewer.id) ? 1 : 0);
        Post p = posts.get(c.dynamicId);
        o.addProperty("is_author_like", p != null && c.likes.contains(p.uid) ? 1 : 0);
        User author = users.get(c.uid);
        o.add("userinfo", author == null ? new JsonObject() : userJson(author, viewer));
        User to = users.get(c.touid);
        o.add("touserinfo", to == null ? new JsonObject() : userJson(to, viewer));
        boolean fan = viewer != null && author != null && author.follows.contains(viewer.id);
        o.addProperty("isfans", fan ? 1 : 0);
        o.addProperty("isfriend", fan && viewer.follows.contains(c.uid) ? 1 : 0);
        List<Comment> replies = replies(c.id);
        o.addProperty("replys", replies.size());
        JsonArray list = new JsonArray();
        if (withReplies && !replies.isEmpty()) list.add(commentJson(replies.get(0), viewer, false));
        o.add("replylist", list);
        return o;
    }

    /** Replies under a top-level comment, oldest first. */
    synchronized List<Comment> replies(String topId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) if (topId.equals(c.commentId) && !c.id.equals(topId)) out.add(c);
        return out;
    }
}
