// Stand-in for the Tencent IM SDK class V2TIMManager (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: SDK start, login, the managers, user status, leaving and dismissing groups.
 * All state lives in one process-wide store (see StandInStore); callbacks come on the main thread.
 *
 * <p>The static {@code standIn*} methods are not SDK API. They let tests and the start command
 * play the other side: users' profiles and online state, groups made by the backend, and acting
 * as another user (e.g. sending the logged-in user a message).
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    /**
     * Starts the SDK for an app id (must be positive). SDK listeners then hear connecting and
     * connected. Sent files are stored under the context's cache dir.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (sdkAppID <= 0) {
            return false;
        }
        synchronized (StandInStore.LOCK) {
            if (context != null) {
                Context app = context.getApplicationContext();
                StandInStore.context = app != null ? app : context;
            }
            StandInStore.initialized = true;
            StandInStore.sdkAppId = sdkAppID;
        }
        for (V2TIMSDKListener l : StandInStore.sdkListeners) {
            StandInStore.post(l::onConnecting);
            StandInStore.post(l::onConnectSuccess);
        }
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !StandInStore.sdkListeners.contains(listener)) {
            StandInStore.sdkListeners.add(listener);
        }
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !StandInStore.groupListeners.contains(listener)) {
            StandInStore.groupListeners.add(listener);
        }
    }

    /** Logs userID in (replacing any current login). The signature is not checked, only required. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (StandInStore.LOCK) {
            if (!StandInStore.initialized) {
                StandInStore.fail(callback, StandInStore.ERR_SDK_NOT_INITIALIZED, "initSDK not called");
            } else if (StandInStore.isEmpty(userID) || StandInStore.isEmpty(userSig)) {
                StandInStore.fail(callback, StandInStore.ERR_INVALID_PARAMETERS, "userID and userSig required");
            } else {
                StandInStore.onLogin(userID);
                StandInStore.done(callback);
            }
        }
    }

    /** Logs out; the user's data stays in the store for their next login. */
    public void logout(V2TIMCallback callback) {
        synchronized (StandInStore.LOCK) {
            StandInStore.loginUser = null;
            StandInStore.loginStatus = V2TIM_STATUS_LOGOUT;
        }
        StandInStore.done(callback);
    }

    /** The logged-in user id, or null. */
    public String getLoginUser() {
        synchronized (StandInStore.LOCK) {
            return StandInStore.loginUser;
        }
    }

    public int getLoginStatus() {
        synchronized (StandInStore.LOCK) {
            return StandInStore.loginStatus;
        }
    }

    /** Online for the logged-in user and for users set online with standInSetUserOnline. */
    public void getUserStatus(List<String> userIDList, V2TIMValueCallback<? super List<V2TIMUserStatus>> callback) {
        synchronized (StandInStore.LOCK) {
            if (StandInStore.actor() == null) {
                StandInStore.failValue(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (userIDList == null || userIDList.isEmpty()) {
                StandInStore.failValue(callback, StandInStore.ERR_INVALID_PARAMETERS, "no user ids");
                return;
            }
            List<V2TIMUserStatus> result = new ArrayList<>();
            for (String id : userIDList) {
                boolean online = StandInStore.isViewer(id) || StandInStore.profile(id).online;
                result.add(new V2TIMUserStatus(id, online
                        ? V2TIMUserStatus.V2TIM_USER_STATUS_ONLINE : V2TIMUserStatus.V2TIM_USER_STATUS_OFFLINE));
            }
            StandInStore.succeed(callback, result);
        }
    }

    /**
     * Leaves a group. The owner cannot leave (they dismiss it instead). Remaining members hear
     * onMemberLeave; the conversation stays with its messages.
     */
    public void quitGroup(String groupID, V2TIMCallback callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            StandInStore.Group g = StandInStore.group(groupID);
            if (me == null) {
                StandInStore.fail(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
            } else if (g == null) {
                StandInStore.fail(callback, StandInStore.ERR_GROUP_NOT_FOUND, "no such group");
            } else if (!g.members.containsKey(me)) {
                StandInStore.fail(callback, StandInStore.ERR_NO_PERMISSION, "not a member");
            } else if (me.equals(g.owner)) {
                StandInStore.fail(callback, StandInStore.ERR_OWNER_CANNOT_QUIT, "the owner cannot quit");
            } else {
                V2TIMGroupMemberInfo info = StandInStore.memberInfo(g, me);
                g.members.remove(me);
                StandInStore.touch(me, StandInStore.groupConvID(groupID));
                if (g.members.containsKey(StandInStore.loginUser)) {
                    for (V2TIMGroupListener l : StandInStore.groupListeners) {
                        StandInStore.post(() -> l.onMemberLeave(groupID, info));
                    }
                }
                StandInStore.done(callback);
            }
        }
    }

    /**
     * Dismisses a group (owner only). Every member, the owner included, hears onGroupDismissed;
     * their conversations stay with their messages.
     */
    public void dismissGroup(String groupID, V2TIMCallback callback) {
        synchronized (StandInStore.LOCK) {
            String me = StandInStore.actor();
            StandInStore.Group g = StandInStore.group(groupID);
            if (me == null) {
                StandInStore.fail(callback, StandInStore.ERR_NOT_LOGGED_IN, "not logged in");
            } else if (g == null) {
                StandInStore.fail(callback, StandInStore.ERR_GROUP_NOT_FOUND, "no such group");
            } else if (!me.equals(g.owner)) {
                StandInStore.fail(callback, StandInStore.ERR_NO_PERMISSION, "only the owner can dismiss");
            } else {
                V2TIMGroupMemberInfo op = StandInStore.memberInfo(g, me);
                boolean viewerWasMember = g.members.containsKey(StandInStore.loginUser);
                g.dismissed = true;
                if (viewerWasMember) {
                    for (V2TIMGroupListener l : StandInStore.groupListeners) {
                        StandInStore.post(() -> l.onGroupDismissed(groupID, op));
                    }
                }
                StandInStore.done(callback);
            }
        }
    }

    // ---- stand-in helpers (not SDK API) ----

    /** Helper: the app id the SDK was started with (0 before initSDK). */
    public static int standInSdkAppId() {
        synchronized (StandInStore.LOCK) {
            return StandInStore.sdkAppId;
        }
    }

    /** Test helper: forgets all users, messages, conversations and groups, and logs out. Listeners stay registered. */
    public static void standInReset() {
        StandInStore.reset();
    }

    /** Helper: sets the nickname and avatar URL that messages, members and conversations show for a user. */
    public static void standInSetUserProfile(String userID, String nickName, String faceUrl) {
        synchronized (StandInStore.LOCK) {
            StandInStore.Profile p = StandInStore.profile(userID);
            p.nickName = nickName == null ? "" : nickName;
            p.faceUrl = faceUrl == null ? "" : faceUrl;
        }
    }

    /** Helper: marks another user online or offline for getUserStatus. */
    public static void standInSetUserOnline(String userID, boolean online) {
        synchronized (StandInStore.LOCK) {
            StandInStore.profile(userID).online = online;
        }
    }

    /**
     * Helper: runs action with every SDK call made in it on this thread acting for userID instead
     * of the logged-in user. E.g. to deliver a message to the logged-in user "me":
     * {@code standInRunAs("u2", () -> getMessageManager().sendMessage(
     * getMessageManager().createTextMessage("hi"), "me", null, 0, false, null, null))}.
     * The logged-in user's listeners hear the result as they would from a real peer.
     */
    public static void standInRunAs(String userID, Runnable action) {
        StandInStore.runAs(userID, action);
    }

    /**
     * Helper: creates a group as the app's backend does (Group.Create): ownerID owns it, the
     * members join, each gets an empty group conversation. Throws if the id is taken.
     */
    public static void standInCreateGroup(String groupID, String groupName, String ownerID, List<String> memberIDs) {
        synchronized (StandInStore.LOCK) {
            StandInStore.createGroup(groupID, groupName, ownerID, memberIDs);
        }
    }

    /**
     * Helper: adds members to a group as the backend does on an accepted invitation (Group.Join),
     * with a tips message from inviterID and onMemberEnter.
     */
    public static void standInAddGroupMembers(String groupID, String inviterID, List<String> memberIDs) {
        synchronized (StandInStore.LOCK) {
            StandInStore.addMembers(groupID, inviterID, memberIDs);
        }
    }

    /** Helper: the text convertVoiceToText gives for this voice message (the stand-in has no recogniser). */
    public static void standInSetRecognisedText(V2TIMMessage soundMessage, String text) {
        V2TIMSoundElem elem = soundMessage.getSoundElem();
        if (elem == null) {
            throw new IllegalArgumentException("not a voice message");
        }
        elem.recognisedText = text;
    }
}
