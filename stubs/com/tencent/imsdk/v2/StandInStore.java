// Part of the stand-in for the Tencent IM SDK (package com.tencent.imsdk.v2, outside code that can't
// be had). Not an SDK class: the one process-wide in-memory state behind V2TIMManager and its
// managers, and the routines they share. Nothing is written anywhere except the stored copies of
// sent images and voice clips, which stand in for the SDK's file server.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class StandInStore {
    // Error codes the stand-in reports (its own choice of numbers, in the SDK's ranges).
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_MSG_NOT_FOUND = 6008;
    static final int ERR_FILE_NOT_FOUND = 6010;
    static final int ERR_IO = 6022;
    static final int ERR_VOICE_TO_TEXT = 6021;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_IN_BLACKLIST = 20007;

    /** Every read and write of the state below holds this lock. */
    static final Object LOCK = new Object();

    /** A user's profile: what messages, members and conversations show for them. */
    static final class Profile {
        String nickName = "";
        String faceUrl = "";
        boolean online;
    }

    /** One conversation in one user's list. */
    static final class Conv {
        final String id;
        final int type;
        /** Peer user id (one-to-one) or group id. */
        final String target;
        int unread;
        boolean pinned;
        String draft;
        long draftTime;
        long orderKey;
        final List<V2TIMGroupAtInfo> atInfos = new ArrayList<>();

        Conv(String id, int type, String target) {
            this.id = id;
            this.type = type;
            this.target = target;
        }
    }

    /** One user's local side: conversations, messages by conversation id, settings. */
    static final class Owner {
        final Map<String, Conv> convs = new HashMap<>();
        /** Kept apart from convs: deleting a conversation may keep its messages. Oldest first. */
        final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
        final Map<String, Long> lastSeq = new HashMap<>();
        final Map<String, Integer> c2cRecvOpt = new HashMap<>();
        final Set<String> blacklist = new LinkedHashSet<>();
        V2TIMOfflinePushConfig pushConfig;
    }

    static final class Member {
        final String userID;
        int role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
        String nameCard = "";
        int recvOpt = V2TIMMessage.V2TIM_RECEIVE_MESSAGE;

        Member(String userID) {
            this.userID = userID;
        }
    }

    static final class Group {
        final String id;
        String name;
        String notification = "";
        String owner;
        /** A dismissed group is kept only for its name; group() no longer returns it. */
        boolean dismissed;
        final Map<String, Member> members = new LinkedHashMap<>();

        Group(String id) {
            this.id = id;
        }
    }

    static Context context;
    static boolean initialized;
    /** The app id of the last successful initSDK (0 before). */
    static int sdkAppId;
    static String loginUser;
    static int loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
    static final Map<String, Profile> profiles = new HashMap<>();
    static final Map<String, Owner> owners = new HashMap<>();
    static final Map<String, Group> groups = new HashMap<>();

    // Listener registrations, kept across standInReset.
    static final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListener> convListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();

    /** Set by V2TIMManager.standInRunAs on the calling thread only. */
    private static final ThreadLocal<String> acting = new ThreadLocal<>();
    private static long msgCounter;
    private static long orderCounter;
    /** Last total unread told to the listeners, so a change is reported once. */
    private static long toldTotalUnread;
    private static ExecutorService io;

    private StandInStore() {
    }

    // ---- who is acting, threads and callbacks ----

    /** The user an API call acts for: the standInRunAs user, or the logged-in user. */
    static String actor() {
        String user = acting.get();
        return user != null ? user : loginUser;
    }

    static void runAs(String userID, Runnable action) {
        String before = acting.get();
        acting.set(userID);
        try {
            action.run();
        } finally {
            acting.set(before);
        }
    }

    /** True when userID is the logged-in user, whose listeners the app registered. */
    static boolean isViewer(String userID) {
        return userID != null && userID.equals(loginUser);
    }

    /** Runs on the main thread, later, as the SDK's callbacks do. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void done(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static <T> void succeed(V2TIMValueCallback<? super T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    static void failValue(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** Activity order for conversations: each call is larger than the last. */
    static long nextOrderKey() {
        synchronized (LOCK) {
            return ++orderCounter;
        }
    }

    static String newMsgID() {
        synchronized (LOCK) {
            msgCounter++;
            return "standin-" + msgCounter;
        }
    }

    /** Drops all users, messages, conversations and groups and logs out; listeners stay. */
    static void reset() {
        synchronized (LOCK) {
            profiles.clear();
            owners.clear();
            groups.clear();
            loginUser = null;
            loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
            toldTotalUnread = 0;
        }
    }

    // ---- users ----

    static Profile profile(String userID) {
        return profiles.computeIfAbsent(userID, k -> new Profile());
    }

    static Owner owner(String userID) {
        return owners.computeIfAbsent(userID, k -> new Owner());
    }

    /** Sets the sender and the sender's current name and avatar on a message. */
    static void stamp(V2TIMMessage msg, String sender) {
        Profile p = profile(sender);
        msg.sender = sender;
        msg.nickName = p.nickName;
        msg.faceUrl = p.faceUrl;
    }

    static void onLogin(String userID) {
        loginUser = userID;
        loginStatus = V2TIMManager.V2TIM_STATUS_LOGINED;
        profile(userID);
        toldTotalUnread = totalUnread(userID);
    }

    // ---- conversations ----

    static String c2cID(String userID) {
        return "c2c_" + userID;
    }

    static String groupConvID(String groupID) {
        return "group_" + groupID;
    }

    static String convIDOf(V2TIMMessage msg) {
        return msg.groupID != null ? groupConvID(msg.groupID) : c2cID(msg.userID);
    }

    /** A new, unsaved conversation for a well-formed id ("c2c_..." / "group_..."), else null. */
    static Conv parse(String convID) {
        if (convID == null) {
            return null;
        }
        if (convID.startsWith("c2c_") && convID.length() > 4) {
            return new Conv(convID, V2TIMConversation.V2TIM_C2C, convID.substring(4));
        }
        if (convID.startsWith("group_") && convID.length() > 6) {
            return new Conv(convID, V2TIMConversation.V2TIM_GROUP, convID.substring(6));
        }
        return null;
    }

    /** The owner's conversation, created (and reported as new to the viewer) if missing. */
    static Conv ensureConv(String ownerID, String convID) {
        Owner o = owner(ownerID);
        Conv c = o.convs.get(convID);
        if (c == null) {
            c = parse(convID);
            c.orderKey = nextOrderKey();
            o.convs.put(convID, c);
            conversationEvent(ownerID, c, true);
        }
        return c;
    }

    static List<V2TIMMessage> messages(String ownerID, String convID) {
        return owner(ownerID).messages.computeIfAbsent(convID, k -> new ArrayList<>());
    }

    static int indexOf(List<V2TIMMessage> list, String msgID) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).msgID.equals(msgID)) {
                return i;
            }
        }
        return -1;
    }

    /** Finds the owner's copy of a message in any of their conversations. */
    static V2TIMMessage find(String ownerID, String msgID) {
        for (List<V2TIMMessage> list : owner(ownerID).messages.values()) {
            int i = indexOf(list, msgID);
            if (i >= 0) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Puts a message at the end of the owner's conversation (moving it there on a resend), gives
     * it the next seq, creates the conversation if needed, and counts it unread / @me when asked.
     */
    static void store(String ownerID, String convID, V2TIMMessage msg, boolean countUnread) {
        Owner o = owner(ownerID);
        List<V2TIMMessage> list = messages(ownerID, convID);
        int old = indexOf(list, msg.msgID);
        if (old >= 0) {
            list.remove(old);
        }
        long seq = o.lastSeq.getOrDefault(convID, 0L) + 1;
        o.lastSeq.put(convID, seq);
        msg.seq = seq;
        msg.owner = ownerID;
        list.add(msg);
        boolean isNew = !o.convs.containsKey(convID);
        Conv c = isNew ? parse(convID) : o.convs.get(convID);
        if (isNew) {
            o.convs.put(convID, c);
        }
        c.orderKey = nextOrderKey();
        if (countUnread) {
            c.unread++;
            if (msg.groupID != null && msg.groupAtUserList.contains(ownerID)) {
                c.atInfos.add(new V2TIMGroupAtInfo(seq, V2TIMGroupAtInfo.TIM_AT_ME));
            }
        }
        conversationEvent(ownerID, c, isNew);
    }

    /** Reports a change of an existing conversation of the owner (no-op if it has none). */
    static void touch(String ownerID, String convID) {
        Conv c = owner(ownerID).convs.get(convID);
        if (c != null) {
            conversationEvent(ownerID, c, false);
        }
    }

    /** Tells the viewer's conversation listeners, then their total unread if it changed. */
    static void conversationEvent(String ownerID, Conv c, boolean isNew) {
        if (!isViewer(ownerID)) {
            return;
        }
        List<V2TIMConversation> list = Collections.singletonList(snapshot(ownerID, c));
        for (V2TIMConversationListener l : convListeners) {
            post(() -> {
                if (isNew) {
                    l.onNewConversation(list);
                } else {
                    l.onConversationChanged(list);
                }
            });
        }
        totalUnreadEvent(ownerID);
    }

    static void totalUnreadEvent(String ownerID) {
        if (!isViewer(ownerID)) {
            return;
        }
        long total = totalUnread(ownerID);
        if (total != toldTotalUnread) {
            toldTotalUnread = total;
            for (V2TIMConversationListener l : convListeners) {
                post(() -> l.onTotalUnreadMessageCountChanged(total));
            }
        }
    }

    static long totalUnread(String ownerID) {
        long total = 0;
        for (Conv c : owner(ownerID).convs.values()) {
            total += c.unread;
        }
        return total;
    }

    static int recvOpt(String ownerID, Conv c) {
        if (c.type == V2TIMConversation.V2TIM_C2C) {
            return owner(ownerID).c2cRecvOpt.getOrDefault(c.target, V2TIMMessage.V2TIM_RECEIVE_MESSAGE);
        }
        Group g = group(c.target);
        Member m = g == null ? null : g.members.get(ownerID);
        return m == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : m.recvOpt;
    }

    static V2TIMConversation snapshot(String ownerID, Conv c) {
        V2TIMConversation s = new V2TIMConversation();
        s.conversationID = c.id;
        s.type = c.type;
        if (c.type == V2TIMConversation.V2TIM_C2C) {
            Profile p = profile(c.target);
            s.userID = c.target;
            s.showName = isEmpty(p.nickName) ? c.target : p.nickName;
            s.faceUrl = p.faceUrl;
        } else {
            Group g = groups.get(c.target);
            s.groupID = c.target;
            s.showName = g == null || isEmpty(g.name) ? c.target : g.name;
            s.faceUrl = "";
        }
        s.recvOpt = recvOpt(ownerID, c);
        s.unreadCount = c.unread;
        s.pinned = c.pinned;
        s.orderKey = c.orderKey;
        List<V2TIMMessage> list = owner(ownerID).messages.get(c.id);
        s.lastMessage = list == null || list.isEmpty() ? null : list.get(list.size() - 1);
        s.draftText = c.draft;
        s.draftTimestamp = c.draftTime;
        s.groupAtInfoList = new ArrayList<>(c.atInfos);
        return s;
    }

    /** The owner's conversations of a type (0 = all): pinned first, then most recent first. */
    static List<Conv> sorted(String ownerID, int type) {
        List<Conv> list = new ArrayList<>();
        for (Conv c : owner(ownerID).convs.values()) {
            if (type == 0 || c.type == type) {
                list.add(c);
            }
        }
        list.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderKey, a.orderKey));
        return list;
    }

    // ---- delivery ----

    /** Gives each recipient of a sent message its own copy, and tells the viewer. */
    static void deliver(V2TIMMessage msg) {
        if (msg.groupID == null) {
            String to = msg.userID;
            if (to.equals(msg.sender)
                    || owner(to).c2cRecvOpt.getOrDefault(msg.sender, 0) == V2TIMMessage.V2TIM_NOT_RECEIVE_MESSAGE) {
                return;
            }
            receive(to, c2cID(msg.sender), msg.copyFor(to), true);
            return;
        }
        Group g = group(msg.groupID);
        if (g == null) {
            return;
        }
        for (Member m : g.members.values()) {
            if (!m.userID.equals(msg.sender) && m.recvOpt != V2TIMMessage.V2TIM_NOT_RECEIVE_MESSAGE) {
                receive(m.userID, groupConvID(g.id), msg.copyFor(m.userID), true);
            }
        }
    }

    static void receive(String ownerID, String convID, V2TIMMessage copy, boolean countUnread) {
        store(ownerID, convID, copy, countUnread);
        if (isViewer(ownerID)) {
            for (V2TIMAdvancedMsgListener l : msgListeners) {
                post(() -> l.onRecvNewMessage(copy));
            }
        }
    }

    /** A group tips message from opUser, stored for every current member (not counted unread). */
    static void tips(Group g, String opUser, int type, List<V2TIMGroupMemberInfo> members,
                     List<V2TIMGroupChangeInfo> changes) {
        V2TIMGroupTipsElem elem = new V2TIMGroupTipsElem(type, g.id, memberInfo(g, opUser), members, changes);
        V2TIMMessage msg = new V2TIMMessage(newMsgID(), V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS, elem, opUser);
        stamp(msg, opUser);
        msg.groupID = g.id;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        for (Member m : g.members.values()) {
            receive(m.userID, groupConvID(g.id), msg.copyFor(m.userID), false);
        }
    }

    // ---- groups ----

    /** The group if it exists and is not dismissed, else null. */
    static Group group(String groupID) {
        Group g = groupID == null ? null : groups.get(groupID);
        return g == null || g.dismissed ? null : g;
    }

    static V2TIMGroupMemberInfo memberInfo(Group g, String userID) {
        return fill(new V2TIMGroupMemberInfo(), g, userID);
    }

    static V2TIMGroupMemberFullInfo fullMemberInfo(Group g, Member m) {
        V2TIMGroupMemberFullInfo info = fill(new V2TIMGroupMemberFullInfo(), g, m.userID);
        info.role = m.role;
        return info;
    }

    private static <T extends V2TIMGroupMemberInfo> T fill(T info, Group g, String userID) {
        Profile p = profile(userID);
        Member m = g.members.get(userID);
        info.userID = userID;
        info.nickName = p.nickName;
        info.faceUrl = p.faceUrl;
        info.nameCard = m == null ? "" : m.nameCard;
        return info;
    }

    static List<V2TIMGroupMemberInfo> memberInfos(Group g, List<String> userIDs) {
        List<V2TIMGroupMemberInfo> list = new ArrayList<>();
        for (String id : userIDs) {
            list.add(memberInfo(g, id));
        }
        return list;
    }

    /** Creates a group as the backend would; every member gets an empty conversation. */
    static void createGroup(String groupID, String name, String ownerID, List<String> memberIDs) {
        if (isEmpty(groupID) || isEmpty(ownerID) || groups.containsKey(groupID)) {
            throw new IllegalArgumentException("cannot create group " + groupID);
        }
        Group g = new Group(groupID);
        g.name = name == null ? "" : name;
        g.owner = ownerID;
        Member owner = new Member(ownerID);
        owner.role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
        g.members.put(ownerID, owner);
        if (memberIDs != null) {
            for (String id : memberIDs) {
                if (!isEmpty(id)) {
                    g.members.putIfAbsent(id, new Member(id));
                }
            }
        }
        groups.put(groupID, g);
        for (String id : g.members.keySet()) {
            ensureConv(id, groupConvID(groupID));
        }
    }

    /** Adds members as invited by inviterID: tips message and onMemberEnter. */
    static void addMembers(String groupID, String inviterID, List<String> memberIDs) {
        Group g = group(groupID);
        if (g == null) {
            throw new IllegalArgumentException("no group " + groupID);
        }
        List<String> added = new ArrayList<>();
        for (String id : memberIDs) {
            if (!isEmpty(id) && !g.members.containsKey(id)) {
                g.members.put(id, new Member(id));
                added.add(id);
            }
        }
        if (added.isEmpty()) {
            return;
        }
        List<V2TIMGroupMemberInfo> infos = memberInfos(g, added);
        tips(g, inviterID, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE, infos, Collections.emptyList());
        if (g.members.containsKey(loginUser)) {
            for (V2TIMGroupListener l : groupListeners) {
                post(() -> l.onMemberEnter(groupID, infos));
            }
        }
    }

    // ---- files ----

    static String urlOf(File file) {
        return file == null ? "" : "file://" + file.getAbsolutePath();
    }

    private static File storeDir() {
        File base = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "imsdk-standin");
        dir.mkdirs();
        return dir;
    }

    /**
     * "Uploads" an image or voice message's file: copies it into the store and fills the element,
     * recording percent progress. Returns an error text, or null when done (or nothing to do).
     */
    static String upload(V2TIMMessage msg, List<Integer> progress) {
        try {
            if (msg.elem instanceof V2TIMImageElem) {
                V2TIMImageElem image = (V2TIMImageElem) msg.elem;
                if (!image.imageList.isEmpty()) {
                    return null;
                }
                File source = new File(image.path);
                if (!source.isFile()) {
                    return "image file not found: " + image.path;
                }
                String uuid = UUID.randomUUID().toString();
                File stored = new File(storeDir(), uuid);
                copy(source, stored, progress);
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(stored.getAbsolutePath(), bounds);
                int w = Math.max(bounds.outWidth, 0);
                int h = Math.max(bounds.outHeight, 0);
                image.imageList.add(new V2TIMImageElem.V2TIMImage(V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN, uuid, w, h, stored));
                image.imageList.add(new V2TIMImageElem.V2TIMImage(V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB, uuid, w, h, stored));
                image.imageList.add(new V2TIMImageElem.V2TIMImage(V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE, uuid, w, h, stored));
            } else if (msg.elem instanceof V2TIMSoundElem) {
                V2TIMSoundElem sound = (V2TIMSoundElem) msg.elem;
                if (sound.stored != null) {
                    return null;
                }
                File source = new File(sound.path);
                if (!source.isFile()) {
                    return "sound file not found: " + sound.path;
                }
                String uuid = UUID.randomUUID().toString();
                File stored = new File(storeDir(), uuid);
                copy(source, stored, progress);
                sound.uuid = uuid;
                sound.stored = stored;
            }
            return null;
        } catch (IOException e) {
            return "upload failed: " + e.getMessage();
        }
    }

    /** Copies a file, adding each new whole percent to progress (if given). */
    private static void copy(File from, File to, List<Integer> progress) throws IOException {
        long total = from.length();
        long done = 0;
        int told = -1;
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                int percent = total == 0 ? 100 : (int) (done * 100 / total);
                if (progress != null && percent != told) {
                    progress.add(percent);
                    told = percent;
                }
            }
        }
        if (progress != null && told != 100) {
            progress.add(100);
        }
    }

    private static synchronized ExecutorService io() {
        if (io == null) {
            io = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "imsdk-standin-io");
                t.setDaemon(true);
                return t;
            });
        }
        return io;
    }

    /**
     * Copies a stored file to path on a worker thread, then reports byte progress and the result
     * on the main thread.
     */
    static void download(File stored, String path, V2TIMDownloadCallback callback) {
        if (callback == null) {
            return;
        }
        io().execute(() -> {
            if (stored == null || !stored.isFile()) {
                post(() -> callback.onError(ERR_FILE_NOT_FOUND, "file not uploaded"));
                return;
            }
            if (isEmpty(path)) {
                post(() -> callback.onError(ERR_INVALID_PARAMETERS, "no download path"));
                return;
            }
            File to = new File(path);
            File parent = to.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long total = stored.length();
            try (InputStream in = new FileInputStream(stored); OutputStream out = new FileOutputStream(to)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int told = -1;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = (int) (done * 100 / total);
                    if (percent != told) {
                        told = percent;
                        V2TIMElem.V2ProgressInfo info = new V2TIMElem.V2ProgressInfo(done, total);
                        post(() -> callback.onProgress(info));
                    }
                }
            } catch (IOException e) {
                post(() -> callback.onError(ERR_IO, "download failed: " + e.getMessage()));
                return;
            }
            post(callback::onSuccess);
        });
    }
}
