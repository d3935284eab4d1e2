// Stand-in for the app backend's post services (Dynamic.*, V2_Dynamic.*), part of the backend
// stand-in that BackendServer runs.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendStore.Comment;
import backend.BackendStore.Post;
import backend.BackendStore.Topic;
import backend.BackendStore.User;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for the app backend's post services, Dynamic.* and V2_Dynamic.* (part of the backend
 * stand-in, see {@link BackendServer}): publishing, the feeds with their before-id cursors, search,
 * likes, wows, dislikes, comments and replies with their likes, topics (labels), deletion, plus
 * the daily task list built from the same state. Names the tree only reaches through its missing
 * facades are listed on {@link BackendServices}.
 */
final class DynamicServices {
    private DynamicServices() {}

    static final int PAGE = 10;

    static Reply handle(Req r) {
        BackendStore st = BackendStore.get();
        synchronized (st) {
            switch (r.service) {
                case "V2_Dynamic.SetDynamic": return publish(r);
                case "Dynamic.GetDynamic": {
                    // A deleted post still answers, marked deleted (the app shows "post deleted").
                    Post p = st.posts.get(r.s("dynamicid"));
                    if (p == null) throw new Reply(1014, "post does not exist");
                    return Reply.ok(st.postJson(p, r.looker()));
                }
                case "Dynamic.GetNewDVBeforeId": {
                    // The home tabs of a guest (signed out) load the newest and recommended posts too.
                    User me = r.viewer();
                    return feed(me, r.s("dynamicid"), p -> true);
                }
                case "Dynamic.GetFollowingDVBeforeId": {
                    User me = r.user();
                    return feed(me, r.s("dynamicid"), p -> me.follows.contains(p.uid));
                }
                case "Dynamic.GetHomeDVBeforeId": {
                    User me = r.user();
                    String who = r.s("touid");
                    return feed(me, r.s("dynamicid"), p -> p.uid.equals(who));
                }
                case "Dynamic.GetLabelsWithDVBeforeId": {
                    // A guest opens a topic's posts too, as the home tabs.
                    User me = r.viewer();
                    String label = r.s("labelid");
                    return feed(me, r.s("dynamicid"), p -> p.labelid.equals(label));
                }
                case "Dynamic.GetLikeDVBeforeId": {
                    User me = r.user();
                    return feed(me, r.s("beforeid"), p -> p.likes.contains(me.id));
                }
                case "Dynamic.GetRecommendDVBeforeId": {
                    // Recommended: newest first, other users' posts, skipping the post on screen.
                    User me = r.viewer();
                    String current = r.s("dynamicid");
                    Reply page = feed(me, r.s("beforeid"), p -> (me == null || !p.uid.equals(me.id)) && !p.id.equals(current));
                    JsonObject o = new JsonObject();
                    o.addProperty("list", page.info.toString());
                    return Reply.ok(o);
                }
                case "Dynamic.GetRecommendDynamicByLabel": {
                    // One item: the page as a list (the caller parses info[0] as the list).
                    User me = r.looker();
                    String label = r.s("labelid"), current = r.s("currentid");
                    List<Post> list = select(me, Long.MAX_VALUE, p -> p.labelid.equals(label) && !p.id.equals(current));
                    int from = Math.max(0, r.i("p") - 1) * PAGE;
                    com.google.gson.JsonArray items = new com.google.gson.JsonArray();
                    for (int n = from; n < Math.min(list.size(), from + PAGE); n++) items.add(st.postJson(list.get(n), me));
                    return Reply.ok(items);
                }
                case "Dynamic.addLike": {
                    User me = r.user();
                    Post p = post(r.s("dynamicid"));
                    boolean liked = p.likes.add(me.id);
                    if (!liked) p.likes.remove(me.id);
                    JsonObject o = new JsonObject();
                    o.addProperty("islike", liked ? 1 : 0);
                    o.addProperty("likes", String.valueOf(p.likes.size()));
                    return Reply.ok(o);
                }
                case "Dynamic.addWow": {
                    User me = r.user();
                    Post p = post(r.s("dynamicid"));
                    boolean wow = p.wows.add(me.id);
                    if (!wow) p.wows.remove(me.id);
                    JsonObject o = new JsonObject();
                    o.addProperty("iswow", wow ? 1 : 0);
                    o.addProperty("wows", p.wows.size());
                    return Reply.ok(o);
                }
                case "Dynamic.DisLike": {
                    User me = r.user();
                    me.dislikedPosts.add(post(r.s("dynamicid")).id);
                    return Reply.msg("fewer posts like this");
                }
                case "Dynamic.DislikeAuthor": {
                    User me = r.user();
                    me.dislikedAuthors.add(BackendServices.other(r, "touid").id);
                    return Reply.msg("fewer posts from this author");
                }
                case "Dynamic.del": {
                    User me = r.user();
                    Post p = post(r.s("dynamicid"));
                    if (!p.uid.equals(me.id)) throw new Reply(1012, "not your post");
                    p.deleted = true;
                    return Reply.msg("deleted", st.postJson(p, me));
                }
                case "Dynamic.DynamicTranscode": {
                    User me = r.user();
                    Post p = post(r.s("dynamicid"));
                    if (!p.uid.equals(me.id)) throw new Reply(1012, "not your post");
                    // Transcoding starts again for a post whose transcoding failed.
                    if (p.status == 21) {
                        p.status = 20;
                        p.transcodedAt = BackendStore.now() + BackendStore.TRANSCODE_SECONDS;
                    }
                    return Reply.ok(st.postJson(p, me));
                }
                case "Dynamic.AiGenerateTitle": {
                    r.user();
                    String text = r.s("content").replaceAll("\\s+", " ").trim();
                    if (text.isEmpty()) throw new Reply(1001, "no content");
                    int end = text.length();
                    for (char c : new char[]{'.', '!', '?', '\u3002', '\uff01', '\uff1f'}) {
                        int at = text.indexOf(c);
                        if (at > 0 && at < end) end = at;
                    }
                    String title = text.substring(0, Math.min(end, 20)); // the editor takes titles of up to 20 characters
                    JsonObject o = new JsonObject();
                    o.addProperty("title", title);
                    return Reply.ok(o);
                }
                case "Dynamic.GetLabels": {
                    User me = r.looker();
                    // With a key (search, the topic sheet's search box): the topics whose name holds it.
                    String key = r.s("key").toLowerCase();
                    Reply rep = Reply.ok();
                    for (Topic t : st.topics.values()) if (t.name.toLowerCase().contains(key)) rep.add(st.topicJson(t, me));
                    return rep;
                }
                case "Dynamic.createLabel":
                case "Dynamic.editLabel": {
                    User me = r.user();
                    Topic t;
                    if (r.service.equals("Dynamic.editLabel")) {
                        t = topic(r.s("labelid"));
                        if (!t.uid.equals(me.id)) throw new Reply(1012, "not your topic");
                    } else {
                        t = new Topic();
                        t.id = st.id();
                        t.uid = me.id;
                        t.followers.add(me.id);
                    }
                    String name = r.p.containsKey("name") ? r.s("name") : t.name;
                    if (name.isEmpty()) throw new Reply(1001, "topic name is empty");
                    for (Topic o : st.topics.values()) {
                        if (o != t && o.name.equalsIgnoreCase(name)) throw new Reply(1019, "topic exists");
                    }
                    t.name = name;
                    // An uploaded cover comes as its storage name; the topic keeps its address.
                    if (r.p.containsKey("thumb")) t.thumb = r.s("thumb").isEmpty() || r.s("thumb").contains("://") ? r.s("thumb") : st.host + "/upload/" + r.s("thumb");
                    if (r.p.containsKey("description")) t.description = r.s("description");
                    st.topics.put(t.id, t);
                    return Reply.ok(st.topicJson(t, me));
                }
                case "Dynamic.CreateLabelCondition": {
                    // One requirement: a bound phone number.
                    User me = r.user();
                    com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                    JsonObject phone = new JsonObject();
                    phone.addProperty("title", "Bind a phone number");
                    phone.addProperty("content", "Topics are created by accounts with a bound phone number.");
                    phone.addProperty("status", me.mobile.isEmpty() ? 0 : 1);
                    list.add(phone);
                    JsonObject o = new JsonObject();
                    o.addProperty("title", "Create a topic");
                    o.add("list", list);
                    return Reply.ok(o);
                }
                case "Dynamic.GetLabelInfo": return Reply.ok(st.topicJson(topic(r.s("labelid")), r.looker()));
                case "Dynamic.GetCreateLabelTips": {
                    // What an account needs before it creates a topic (the app's create-topic
                    // dialog): a bound phone number; status 1 = met.
                    User me = r.user();
                    JsonObject tip = new JsonObject();
                    tip.addProperty("title", "Bind a phone number");
                    tip.addProperty("content", "Topics are made by accounts with a bound phone number.");
                    tip.addProperty("status", me.mobile.isEmpty() ? 0 : 1);
                    com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                    list.add(tip);
                    JsonObject info = new JsonObject();
                    info.addProperty("title", "Create a topic");
                    info.addProperty("list", list.toString());
                    return Reply.ok(info);
                }
                case "Dynamic.setAttentDynamicLabel": {
                    User me = r.user();
                    Topic t = topic(r.s("labelid"));
                    if (!t.followers.add(me.id)) t.followers.remove(me.id);
                    return Reply.ok(st.topicJson(t, me));
                }
                case "Dynamic.getComments": {
                    User me = r.looker();
                    Post p = post(r.s("dynamicid"));
                    List<Comment> top = new ArrayList<>();
                    for (Comment c : st.comments.values()) if (c.dynamicId.equals(p.id) && c.parentId.equals("0")) top.add(c);
                    return page(top, r.i("p"), me, true);
                }
                case "Dynamic.getReplys": {
                    User me = r.looker();
                    Comment c = comment(r.s("commentid"));
                    return page(st.replies(c.id), r.i("p"), me, false);
                }
                case "Dynamic.setComment": {
                    User me = r.user();
                    Post p = post(r.s("dynamicid"));
                    User author = st.users.get(p.uid);
                    if (author != null && author.blocks.contains(me.id)) throw new Reply(1013, "you cannot comment here");
                    if (r.s("content").isEmpty()) throw new Reply(1001, "empty comment");
                    Comment c = new Comment();
                    c.id = st.id();
                    c.dynamicId = p.id;
                    c.uid = me.id;
                    c.content = r.s("content");
                    c.atInfo = r.s("at_info");
                    c.addtime = BackendStore.now();
                    Comment parent = r.s("parentid").isEmpty() || r.s("parentid").equals("0") ? null : comment(r.s("parentid"));
                    if (parent != null) {
                        c.parentId = parent.id;
                        c.commentId = parent.commentId.equals("0") ? parent.id : parent.commentId;
                        c.touid = parent.uid;
                    } else {
                        c.commentId = c.id;
                        c.touid = p.uid;
                    }
                    st.comments.put(c.id, c);
                    return Reply.msg("commented", st.commentJson(c, me, false));
                }
                case "Dynamic.delComment": {
                    User me = r.user();
                    Comment c = comment(r.s("commentid"));
                    Post p = st.posts.get(c.dynamicId);
                    if (!c.uid.equals(me.id) && (p == null || !p.uid.equals(me.id))) throw new Reply(1012, "not your comment");
                    st.comments.values().removeIf(x -> x.id.equals(c.id) || x.commentId.equals(c.id) && c.parentId.equals("0"));
                    return Reply.msg("deleted");
                }
                case "Dynamic.addCommentLike": {
                    User me = r.user();
                    r.checkSign("commentid", "uid");
                    Comment c = comment(r.s("commentid"));
                    boolean liked = c.likes.add(me.id);
                    if (!liked) c.likes.remove(me.id);
                    JsonObject o = new JsonObject();
                    o.addProperty("islike", liked ? 1 : 0);
                    o.addProperty("likes", String.valueOf(c.likes.size()));
                    return Reply.ok(o);
                }
                default: throw new Reply(1000, "unknown service " + r.service);
            }
        }
    }

    private static Post post(String id) {
        Post p = BackendStore.get().posts.get(id);
        if (p == null || p.deleted) throw new Reply(1014, "post does not exist");
        return p;
    }

    private static Comment comment(String id) {
        Comment c = BackendStore.get().comments.get(id);
        if (c == null) throw new Reply(1015, "comment does not exist");
        return c;
    }

    private static Topic topic(String id) {
        Topic t = BackendStore.get().topics.get(id);
        if (t == null) throw new Reply(1016, "topic does not exist");
        return t;
    }

    /** Visible posts older than the cursor id, newest first. */
    private static List<Post> select(User me, long before, Predicate<Post> keep) {
        BackendStore st = BackendStore.get();
        List<Post> out = new ArrayList<>();
        for (Post p : st.posts.values()) {
            if (Long.parseLong(p.id) < before && st.visible(p, me) && keep.test(p)) out.add(0, p);
        }
        return out;
    }

    private static Reply feed(User me, String cursor, Predicate<Post> keep) {
        List<Post> list = select(me, BackendServices.cursor(cursor), keep);
        Reply rep = Reply.ok();
        for (Post p : list.subList(0, Math.min(PAGE, list.size()))) rep.add(BackendStore.get().postJson(p, me));
        return rep;
    }

    private static Reply page(List<Comment> list, int p, User me, boolean withReplies) {
        int from = Math.max(0, p - 1) * PAGE;
        Reply rep = Reply.ok();
        for (int n = from; n < Math.min(list.size(), from + PAGE); n++) {
            rep.add(BackendStore.get().commentJson(list.get(n), me, withReplies));
        }
        return rep;
    }

    private static Reply publish(Req r) {
        BackendStore st = BackendStore.get();
        User me = r.user();
        r.checkSign("type", "uid");
        Post p = new Post();
        p.type = r.i("type");
        p.title = r.s("title");
        p.titlen = r.s("titlen");
        for (String t : r.s("thumb").split(";")) if (!t.isEmpty()) p.thumbs.add(t);
        p.videoThumb = r.s("video_thumb");
        p.href = r.s("href");
        p.videoLength = r.s("video_length");
        p.mediaId = r.s("media_id");
        p.voice = r.s("voice");
        p.length = r.i("length");
        p.lat = r.s("lat").isEmpty() ? "0" : r.s("lat");
        p.lng = r.s("lng").isEmpty() ? "0" : r.s("lng");
        p.city = r.s("city");
        p.address = r.s("address");
        if (!r.s("labelid").isEmpty()) p.labelid = topic(r.s("labelid")).id;
        if (p.title.isEmpty() && p.titlen.isEmpty() && p.thumbs.isEmpty() && p.mediaId.isEmpty() && p.voice.isEmpty()) {
            throw new Reply(1001, "empty post");
        }
        // A video is transcoding (20) for a moment before it shows as passed (1).
        p.status = p.mediaId.isEmpty() ? 1 : 20;
        p.transcodedAt = BackendStore.now() + BackendStore.TRANSCODE_SECONDS;
        p.id = st.id();
        p.uid = me.id;
        p.addtime = BackendStore.now();
        st.posts.put(p.id, p);
        return Reply.msg("published", st.postJson(p, me));
    }

    static Reply search(Req r) {
        BackendStore st = BackendStore.get();
        synchronized (st) {
            User me = r.looker();
            String key = r.s("key").toLowerCase();
            if ("user".equals(r.s("type"))) {
                long before = BackendServices.cursor(r.s("beforeid"));
                Reply rep = Reply.ok();
                List<User> users = new ArrayList<>(st.users.values());
                for (int n = users.size() - 1; n >= 0 && rep.info.size() < PAGE; n--) {
                    User u = users.get(n);
                    if (Long.parseLong(u.id) >= before || !(u.nickname.toLowerCase().contains(key) || u.username.toLowerCase().contains(key))) continue;
                    JsonObject o = st.userJson(u, me);
                    JsonObject page = new JsonObject();
                    page.addProperty("before_id", u.id);
                    o.addProperty("pagination", page.toString());
                    rep.add(o);
                }
                return rep;
            }
            boolean videoOnly = r.i("dynamic_isvideo") == 1;
            return feed(me, r.s("beforeid"), p -> (!videoOnly || p.type == 2)
                    && (p.title.toLowerCase().contains(key) || p.titlen.toLowerCase().contains(key)));
        }
    }

    /** Video posts with a play token each, paged by p (the VOD demo list, type=byteplus). */
    static Reply playList(Req r) {
        BackendStore st = BackendStore.get();
        List<Post> list = select(r.looker(), Long.MAX_VALUE, p -> {
            st.refresh(p);
            return !p.mediaId.isEmpty() && p.status == 1;
        });
        int from = Math.max(0, r.i("p") - 1) * PAGE;
        Reply rep = Reply.ok();
        for (int n = from; n < Math.min(list.size(), from + PAGE); n++) {
            Post p = list.get(n);
            // As VODDemoActivity's list reads it (videoId, vidType, playAuthToken, resolution, expireTime).
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("videoId", p.mediaId);
            o.addProperty("videoType", 0);
            o.addProperty("vidType", 0);
            o.addProperty("playAuthToken", BackendServer.md5(p.mediaId + ":" + System.getProperty("app.sign.key", "")));
            o.addProperty("resolution", "720p");
            o.addProperty("expireTime", BackendStore.now() + 3600);
            o.addProperty("title", p.titlen.isEmpty() ? p.title : p.titlen);
            o.addProperty("cover", p.videoThumb);
            rep.add(o);
        }
        return rep;
    }

    /** Today's tasks (TaskCenterBean): sign in, publish, comment, with progress from the state. */
    static Reply tasks(User me) {
        BackendStore st = BackendStore.get();
        long dayStart = BackendStore.today() * 86400;
        int posted = 0, commented = 0;
        for (Post p : st.posts.values()) if (p.uid.equals(me.id) && p.addtime >= dayStart) posted++;
        for (Comment c : st.comments.values()) if (c.uid.equals(me.id) && c.addtime >= dayStart) commented++;
        Reply rep = Reply.ok();
        rep.add(task(1, "sign", "Daily sign-in", me.signDays.contains(BackendStore.today()) ? 1 : 0, 1));
        rep.add(task(2, "post", "Publish a post", posted, 1));
        rep.add(task(4, "comment", "Comment on a post", commented, 1));
        return rep;
    }

    private static JsonObject task(int id, String type, String title, int progress, int goal) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("desc", progress + "/" + goal);
        o.addProperty("current_progress", Math.min(progress, goal));
        o.addProperty("status", progress >= goal ? 1 : 0);
        o.addProperty("is_new", 0);
        return o;
    }
}
