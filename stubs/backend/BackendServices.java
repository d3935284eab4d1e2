// Stand-in for the app backend's service handlers (Login, User, Home, Message, Upload, Video, Group),
// part of the backend stand-in that BackendServer runs.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendStore.Group;
import backend.BackendStore.Invite;
import backend.BackendStore.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app backend's service handlers (part of the backend stand-in, see
 * {@link BackendServer}): Login.*, User.*, Home.*, Message.*, Upload.*, Video.* and Group.* here,
 * Dynamic.* and V2_Dynamic.* in {@link DynamicServices}. Every reply is computed from
 * {@link BackendStore} and the request. Group calls also act on the IM stand-in as the real backend
 * acts on the IM server (create group, add members, send the invitation card).
 * <p>The tree calls further services only through facades it lacks (PostApi, MainApi, ApiService,
 * ApiRequests, CommentApi, VerifyCodeApi, MainHttpUtil, HttpUtil); their service names are not in
 * the tree, so this stand-in answers them under these names, for the facades to call:
 * <ul>
 * <li>send a login/sign-up code: Login.getCode (mobile, country_code), Login.getEmailCode (email);
 *     check it and log in or sign up: Login.mobileLoginByCode / Login.EmailLoginByCode (+ inviter_code)
 * <li>password login: Login.userLogin (mobile + country_code or email, user_pass);
 *     sign-up by code: Login.userReg (+ code, inviter_code; the account has no password until one is set)
 * <li>whether a wallet has an account: Login.CheckWallet (wallet_address, wallet_source, signed;
 *     1201 when it has, 0 for a new one)
 * <li>own profile: User.getBaseInfo; edit it: User.updateFields (user_nickname, username,
 *     signature, sex, birthday, city); bind: User.setEmail, User.setMobile (+ code),
 *     User.bindWallet (wallet_address, wallet_source, signed like User.UnbindWallet)
 * <li>cancel the account: User.cancelAccount (the account can no longer log in or be found)
 * <li>security centre: User.getSecurityInfo (is_setpassword, is_bindmobile, is_bindemail,
 *     is_bindWallet); change or first set the password: User.updatePassword (old_pass, user_pass,
 *     user_pass2), User.setPassword (user_pass, user_pass2)
 * <li>follow or unfollow: User.setAttent (touid); relation to a user: User.getUserHome;
 *     whom a user follows and their fans, paged: User.getFollowsList, User.getFansList (touid, p)
 * <li>block or unblock: User.SetBlack (touid); the blocked users, paged: User.getBlackList (p)
 * <li>config (ConfigBean): Home.getConfig; feedback: Home.setFeedback (content, url, video, thumb)
 * <li>sign-in board: User.getSignInfo, User.signIn; tasks: User.getTaskList; points and records:
 *     User.getScore; invitations: User.getInviteList
 * <li>post like and wow toggles: Dynamic.addLike, Dynamic.addWow (dynamicid)
 * <li>comments: Dynamic.getComments (dynamicid, p), Dynamic.getReplys (commentid, p),
 *     Dynamic.setComment (dynamicid, content, parentid, at_info), Dynamic.delComment (commentid)
 * <li>topics: Dynamic.GetLabels (key), Dynamic.GetLabelInfo (labelid), Dynamic.GetCreateLabelTips (what
 *     creating one needs; the app's name for it is not known), Dynamic.createLabel and
 *     Dynamic.editLabel (labelid, name, thumb, description)
 * </ul>
 * Tests read sent codes with {@link BackendStore#lastCode}, as a user reads the SMS or mail.
 */
final class BackendServices {
    private BackendServices() {}

    static Reply handle(Req r) {
        String s = r.service;
        if (s.startsWith("Dynamic.") || s.startsWith("V2_Dynamic.")) return DynamicServices.handle(r);
        BackendStore st = BackendStore.get();
        synchronized (st) {
            switch (s) {
                // Login
                case "Login.getCode": return sendCode(r, phoneKey(r), false);
                case "Login.getEmailCode": return sendCode(r, emailKey(r), false);
                case "Login.getForgetCode": r.checkSign("mobile"); return sendCode(r, phoneKey(r), true);
                case "Login.getEmailForgetCode": r.checkSign("email"); return sendCode(r, emailKey(r), true);
                case "Login.mobileLoginByCode": return codeLogin(r, phoneKey(r));
                case "Login.EmailLoginByCode": return codeLogin(r, emailKey(r));
                case "Login.CheckUserPwd": return checkUserPwd(r);
                case "Login.userLogin": return passwordLogin(r);
                case "Login.userReg": {
                    String key = r.s("email").isEmpty() ? phoneKey(r) : emailKey(r);
                    if (accountOf(key) != null) throw new Reply(1017, "account already registered");
                    if (!st.useCode(key, r.s("code"))) throw new Reply(1009, "wrong verification code");
                    return Reply.ok(st.login(register(r, key), true));
                }
                case "Login.CheckInviterCode":
                    if (r.s("code").isEmpty() || st.byInviterCode(r.s("code")) == null) throw new Reply(1401, "invalid inviter code");
                    return Reply.ok(st.userJson(st.byInviterCode(r.s("code")), null));
                case "Login.mobileFindPass": return findPass(r, phoneKey(r));
                case "Login.emailFindPass": return findPass(r, emailKey(r));
                case "Login.CheckWallet":
                    r.checkSign("wallet_address", "wallet_source");
                    if (st.byWallet(r.s("wallet_address")) != null) throw new Reply(1201, "wallet registered");
                    return Reply.msg("new wallet");
                case "Login.NewWalletLogin": {
                    r.checkSign("wallet_address", "wallet_source");
                    User u = st.byWallet(r.s("wallet_address"));
                    if (u == null) throw new Reply(1002, "wallet not registered");
                    return Reply.ok(st.login(u, false));
                }
                case "Login.WalletRegisterByEmail":
                    r.checkSign("email", "wallet_address", "wallet_source");
                    return walletRegister(r, emailKey(r));
                case "Login.WalletRegisterByMobile":
                    r.checkSign("mobile", "wallet_address", "wallet_source");
                    return walletRegister(r, phoneKey(r));
                // User
                case "User.getBaseInfo": {
                    User u = r.user();
                    return Reply.ok(st.userJson(u, u, true));
                }
                case "User.getUserHome": return userHome(r);
                case "User.updateFields": {
                    User u = r.user();
                    if (r.p.containsKey("user_nickname")) {
                        if (r.s("user_nickname").isEmpty()) throw new Reply(1001, "nickname is empty");
                        u.nickname = r.s("user_nickname");
                        V2TIMManager.standInSetUserProfile(u.id, u.nickname, u.avatar);
                    }
                    if (r.p.containsKey("username")) {
                        for (User o : st.users.values()) {
                            if (o != u && o.username.equalsIgnoreCase(r.s("username"))) throw new Reply(1018, "username taken");
                        }
                        if (r.s("username").isEmpty()) throw new Reply(1001, "username is empty");
                        u.username = r.s("username");
                    }
                    if (r.p.containsKey("signature")) u.signature = r.s("signature");
                    if (r.p.containsKey("sex")) u.sex = r.i("sex");
                    if (r.p.containsKey("birthday")) u.birthday = r.s("birthday");
                    if (r.p.containsKey("city")) u.city = r.s("city");
                    JsonObject o = st.userJson(u, u, true);
                    o.addProperty("msg", "saved");
                    return Reply.msg("saved", o);
                }
                case "User.setEmail":
                case "User.setMobile": {
                    User u = r.user();
                    String key = s.equals("User.setEmail") ? emailKey(r) : phoneKey(r);
                    User owner = accountOf(key);
                    if (owner != null && owner != u) throw new Reply(1017, "already bound to another account");
                    if (!st.useCode(key, r.s("code"))) throw new Reply(1009, "wrong verification code");
                    if (s.equals("User.setEmail")) u.email = r.s("email");
                    else {
                        u.mobile = r.s("mobile");
                        u.countryCode = r.s("country_code");
                    }
                    return Reply.msg("bound");
                }
                case "User.cancelAccount": {
                    User u = r.user();
                    u.cancelled = true;
                    st.sessions.values().removeIf(x -> x.uid.equals(u.id));
                    return Reply.msg("account cancelled");
                }
                case "User.bindWallet": {
                    User u = r.user();
                    r.checkSign("wallet_address", "wallet_source");
                    User owner = st.byWallet(r.s("wallet_address"));
                    if (owner != null && owner != u) throw new Reply(10043, "wallet bound to another account");
                    u.walletAddress = r.s("wallet_address");
                    u.walletSource = r.s("wallet_source");
                    return Reply.msg("bound");
                }
                case "User.getInviteList": {
                    User u = r.user();
                    List<User> invited = new ArrayList<>();
                    for (User o : st.users.values()) if (u.id.equals(o.invitedBy)) invited.add(o);
                    JsonObject head = new JsonObject();
                    head.addProperty("id", u.id);
                    head.addProperty("user_nickname", u.nickname);
                    head.addProperty("avatar", u.avatar);
                    head.addProperty("user_dignity", "");
                    head.addProperty("score", u.points);
                    head.addProperty("create_time", u.created);
                    head.addProperty("invite_count", invited.size());
                    head.addProperty("invite_rewards", invited.size() * INVITE_POINTS);
                    JsonArray list = new JsonArray();
                    for (User o : invited) {
                        JsonObject e = st.userJson(o, u);
                        e.addProperty("create_time", o.created);
                        list.add(e);
                    }
                    head.add("list", list);
                    head.addProperty("inviter_code", u.inviterCode);
                    return Reply.ok(head);
                }
                case "User.updateAvatar": {
                    User u = r.user();
                    if (r.s("avatar").isEmpty()) throw new Reply(1001, "no avatar");
                    // The app sends the uploaded file's name (aws_file_name); it is kept as a link on the storage domain.
                    u.avatar = r.s("avatar").contains("://") ? r.s("avatar") : st.host + "/upload/" + r.s("avatar");
                    JsonObject o = new JsonObject();
                    o.addProperty("avatar", u.avatar);
                    return Reply.msg("updated", o);
                }
                case "User.updatePassword": {
                    User u = r.user();
                    if (!u.pass.equals(BackendServer.md5(r.s("old_pass")))) throw new Reply(1003, "old password is wrong");
                    return setPass(u, r);
                }
                case "User.getSecurityInfo": {
                    // What the security centre shows: whether a password is set and what is bound.
                    User u = r.user();
                    JsonObject o = new JsonObject();
                    o.addProperty("is_setpassword", u.pass.isEmpty() ? 0 : 1);
                    o.addProperty("is_bindmobile", u.mobile.isEmpty() ? 0 : 1);
                    o.addProperty("is_bindemail", u.email.isEmpty() ? 0 : 1);
                    o.addProperty("is_bindWallet", u.walletAddress.isEmpty() ? 0 : 1);
                    return Reply.ok(o);
                }
                case "User.setPassword": {
                    User u = r.user();
                    if (!u.pass.isEmpty()) throw new Reply(1004, "password already set");
                    return setPass(u, r);
                }
                case "User.UnbindWallet": {
                    User u = r.user();
                    r.checkSign("wallet_address", "wallet_source");
                    if (u.walletAddress.isEmpty() || !u.walletAddress.equalsIgnoreCase(r.s("wallet_address"))) throw new Reply(1005, "wallet not bound");
                    u.walletAddress = "";
                    u.walletSource = "";
                    return Reply.msg("unbound");
                }
                case "User.WalletAuth": {
                    User u = r.user();
                    JsonObject o = new JsonObject();
                    o.addProperty("auth_token", st.login(u, false).get("token").getAsString());
                    o.addProperty("data", u.walletAddress.isEmpty() ? u.id : u.walletAddress);
                    return Reply.ok(o);
                }
                case "User.SetBlack": {
                    User u = r.user();
                    User other = other(r, "touid");
                    boolean block = u.blocks.add(other.id);
                    if (!block) u.blocks.remove(other.id);
                    else {
                        u.blockedAt.put(other.id, BackendStore.now());
                        st.follow(u, other.id, false);
                        st.follow(other, u.id, false);
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("isblack", block ? 1 : 0);
                    return Reply.ok(o);
                }
                case "User.getBlackList": {
                    // The users the caller blocks, newest block first, 20 a page (p from 1), as
                    // BlockUserBean reads them.
                    User u = r.user();
                    List<String> ids = new ArrayList<>(u.blocks);
                    Collections.reverse(ids);
                    int page = Math.max(1, r.i("p"));
                    Reply rep = Reply.ok();
                    for (String id : ids.subList(Math.min((page - 1) * 20, ids.size()), Math.min(page * 20, ids.size()))) {
                        User o = st.users.get(id);
                        JsonObject b = new JsonObject();
                        b.addProperty("id", o.id);
                        b.addProperty("avatar", o.avatar);
                        b.addProperty("nickname", o.nickname);
                        b.addProperty("blockTime", u.blockedAt.getOrDefault(o.id, 0L));
                        rep.add(b);
                    }
                    return rep;
                }
                case "User.setAttent": {
                    User u = r.user();
                    User other = other(r, "touid");
                    if (other.id.equals(u.id)) throw new Reply(1006, "cannot follow yourself");
                    boolean had = u.follows.contains(other.id);
                    if (!had && other.blocks.contains(u.id)) throw new Reply(1020, "you cannot follow this user");
                    st.follow(u, other.id, !had);
                    JsonObject o = new JsonObject();
                    o.addProperty("isattent", had ? 0 : 1);
                    o.addProperty("mutual_attention", !had && other.follows.contains(u.id) ? 1 : 0);
                    o.addProperty("has_followed", had ? 1 : 0);
                    return Reply.ok(o);
                }
                case "User.getSignInfo": return signInfo(r.user());
                case "User.signIn": {
                    User u = r.user();
                    if (!u.signDays.add(BackendStore.today())) throw new Reply(1007, "already signed in today");
                    st.addPoints(u, BackendStore.SIGN_IN_POINTS, "sign in", 1);
                    JsonObject o = new JsonObject();
                    o.addProperty("score", BackendStore.SIGN_IN_POINTS);
                    return Reply.msg("+" + BackendStore.SIGN_IN_POINTS, o);
                }
                case "User.getSignList": {
                    // The sign-in records (points history entries of type 1), newest first.
                    User u = r.user();
                    Reply rep = Reply.ok();
                    for (JsonObject rec : u.scoreRecords) {
                        if (rec.get("type").getAsInt() != 1) continue;
                        JsonObject o = new JsonObject();
                        o.addProperty("type", 1);
                        o.addProperty("text", rec.get("action_name").getAsString());
                        o.addProperty("score", rec.get("score").getAsDouble());
                        o.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(rec.get("addtime_stamp").getAsLong() * 1000L)));
                        rep.add(o);
                    }
                    return rep;
                }
                case "User.getTaskList": return DynamicServices.tasks(r.user());
                case "User.getScore": {
                    User u = r.user();
                    JsonObject o = new JsonObject();
                    o.addProperty("score", String.valueOf(u.points));
                    JsonArray list = new JsonArray();
                    u.scoreRecords.forEach(list::add);
                    o.add("list", list);
                    return Reply.ok(o);
                }
                // Home
                case "Home.getConfig": return Reply.ok(config());
                case "Home.setFeedback": {
                    User u = r.user();
                    if (r.s("content").isEmpty()) throw new Reply(1001, "feedback is empty");
                    JsonObject o = new JsonObject();
                    o.addProperty("uid", u.id);
                    o.addProperty("content", r.s("content"));
                    o.addProperty("thumb", r.s("thumb"));
                    o.addProperty("url", r.s("url"));
                    o.addProperty("video", r.s("video"));
                    o.addProperty("addtime", BackendStore.now());
                    st.feedback.add(o);
                    return Reply.msg("thanks for your feedback");
                }
                case "Home.getRecommend": {
                    User me = r.looker();
                    List<User> list = new ArrayList<>();
                    for (User u : st.users.values()) {
                        if (me != null && (u.id.equals(me.id) || me.follows.contains(u.id) || me.blocks.contains(u.id))) continue;
                        list.add(u);
                    }
                    list.sort((a, b) -> st.fans(b.id) - st.fans(a.id));
                    Reply rep = Reply.ok();
                    for (User u : list.subList(0, Math.min(20, list.size()))) rep.add(st.userJson(u, me));
                    return rep;
                }
                case "Home.attentRecommend": {
                    User me = st.users.get(r.s("uid"));
                    if (me == null) throw new Reply(700, "login expired");
                    for (String id : r.s("touid").split(",")) {
                        if (st.users.containsKey(id.trim()) && !id.trim().equals(me.id)) st.follow(me, id.trim(), true);
                    }
                    return Reply.msg("followed");
                }
                case "Home.SearchBeforeId": return DynamicServices.search(r);
                // Message
                case "User.getFollowsList":
                case "User.getFansList": {
                    // The fans of touid (getFollowsList: the users touid follows), 20 a page (p from
                    // 1), each with whether the caller follows them.
                    User me = r.user();
                    String of = r.s("touid").isEmpty() ? me.id : r.s("touid");
                    User owner = st.users.get(of);
                    List<User> fans = new ArrayList<>();
                    for (User u : st.users.values()) {
                        if (s.equals("User.getFollowsList") ? owner != null && owner.follows.contains(u.id) : u.follows.contains(of)) fans.add(u);
                    }
                    int page = 1;
                    try {
                        page = Math.max(1, Integer.parseInt(r.s("p")));
                    } catch (NumberFormatException e) {
                        // no page: the first
                    }
                    Reply rep = Reply.ok();
                    for (User u : fans.subList(Math.min((page - 1) * 20, fans.size()), Math.min(page * 20, fans.size()))) {
                        JsonObject o = st.userJson(u, me);
                        o.addProperty("attention", me.follows.contains(u.id) ? 1 : 0);
                        rep.add(o);
                    }
                    return rep;
                }
                case "Message.fansListsBeforeId": {
                    User me = r.user();
                    long before = cursor(r.s("beforeid"));
                    List<User> fans = new ArrayList<>();
                    for (User u : st.users.values()) if (u.follows.contains(me.id) && Long.parseLong(u.id) < before) fans.add(u);
                    Collections.reverse(fans);
                    Reply rep = Reply.ok();
                    for (User u : fans.subList(0, Math.min(20, fans.size()))) {
                        // One "followed you" notice: who, when, whether you follow back.
                        JsonObject o = new JsonObject();
                        o.addProperty("fromuid", u.id);
                        o.addProperty("addtime", String.valueOf(u.followedAt.getOrDefault(me.id, 0L)));
                        o.addProperty("isattent", me.follows.contains(u.id) ? 1 : 0);
                        o.add("userinfo", st.userJson(u, me));
                        JsonObject page = new JsonObject();
                        page.addProperty("before_id", u.id);
                        o.addProperty("pagination", page.toString());
                        rep.add(o);
                    }
                    return rep;
                }
                // Upload and video
                case "Upload.getCosInfo": {
                    User u = r.user();
                    String name = u.id + "_" + BackendStore.token().substring(0, 8) + "_" + r.s("file_name").replaceAll("[^A-Za-z0-9._-]", "_");
                    String signature = BackendStore.token();
                    st.uploadSigns.put(name, signature);
                    JsonObject aws = new JsonObject();
                    aws.addProperty("aws_file_name", name);
                    aws.addProperty("aws_sign_url", st.host + "/upload/" + name + "?signature=" + signature);
                    JsonObject o = new JsonObject();
                    o.add("awsInfo", aws);
                    return Reply.ok(o);
                }
                case "Upload.GetCosInfoBP": {
                    JsonObject o = new JsonObject();
                    o.add("bpInfo", vodAccess(r.user()));
                    return Reply.ok(o);
                }
                case "Video.GetAuthByUpload": return Reply.ok(vodAccess(r.user()));
                case "Video.GetAuthByPlay": return DynamicServices.playList(r);
                // Group
                case "Group.Create": return createGroup(r);
                case "Group.Invite": return inviteToGroup(r);
                case "Group.CheckJoinGroupToken": return joinGroup(r, false);
                case "Group.Join": return joinGroup(r, true);
                default: throw new Reply(1000, "unknown service " + s);
            }
        }
    }

    // ---- helpers ----

    /** Upload credentials for the video SDK's space, per user. */
    static JsonObject vodAccess(User u) {
        JsonObject bp = new JsonObject();
        String token = BackendStore.token();
        BackendStore.get().vodTokens.put(token, u.id);
        bp.addProperty("token", token);
        bp.addProperty("access_key", "AK" + u.id);
        bp.addProperty("secret_key", BackendServer.md5("SK" + u.id + System.getProperty("app.sign.key", "")));
        bp.addProperty("space_Name", "obrolix-video");
        return bp;
    }

    static String phoneKey(Req r) { return "mobile:" + r.s("country_code") + ":" + r.s("mobile"); }

    static String emailKey(Req r) { return "email:" + r.s("email"); }

    static User accountOf(String key) {
        BackendStore st = BackendStore.get();
        String[] k = key.split(":", 3);
        return k[0].equals("email") ? st.byEmail(k[1]) : st.byMobile(k[1], k[2]);
    }

    static long cursor(String v) {
        try {
            long c = Long.parseLong(v);
            return c <= 0 ? Long.MAX_VALUE : c;
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    static User other(Req r, String key) {
        User u = BackendStore.get().users.get(r.s(key));
        if (u == null) throw new Reply(1008, "user does not exist");
        return u;
    }

    private static Reply sendCode(Req r, String key, boolean mustExist) {
        if (key.endsWith(":")) throw new Reply(1001, "account is empty");
        if (mustExist && accountOf(key) == null) throw new Reply(1002, "account does not exist");
        BackendStore.get().sendCode(key);
        return Reply.msg("code sent");
    }

    private static Reply codeLogin(Req r, String key) {
        if (!BackendStore.get().useCode(key, r.s("code"))) throw new Reply(1009, "wrong verification code");
        User u = accountOf(key);
        boolean created = u == null;
        if (created) u = register(r, key);
        checkBan(u);
        return Reply.ok(BackendStore.get().login(u, created));
    }

    /** A banned account logs in with neither password nor code: 1005 with the reason and when the ban ends. */
    static void checkBan(User u) {
        if (u.banUntil <= BackendStore.now()) return;
        JsonObject o = new JsonObject();
        o.addProperty("ban_reason", u.banReason);
        o.addProperty("ban_tip", "Banned until " + java.time.Instant.ofEpochSecond(u.banUntil).toString().replace('T', ' ').replace("Z", " UTC"));
        throw new Reply(1005, "account banned").add(o);
    }

    static final int INVITE_POINTS = 50;

    private static User register(Req r, String key) {
        BackendStore st = BackendStore.get();
        User u = st.newUser(r.s("inviter_code"));
        User inviter = st.users.get(u.invitedBy);
        if (inviter != null) st.addPoints(inviter, INVITE_POINTS, "invited " + u.nickname, 2);
        String[] k = key.split(":", 3);
        if (k[0].equals("email")) u.email = k[1];
        else {
            u.countryCode = k[1];
            u.mobile = k[2];
        }
        u.source = r.s("source");
        return u;
    }

    private static Reply checkUserPwd(Req r) {
        User u = "email".equals(r.s("type")) ? BackendStore.get().byEmail(r.s("email"))
                : BackendStore.get().byMobile(r.s("country_code"), r.s("mobile"));
        JsonObject o = new JsonObject();
        o.addProperty("exist", u == null ? 0 : 1);
        o.addProperty("is_setpassword", u != null && !u.pass.isEmpty() ? 1 : 0);
        return Reply.ok(o);
    }

    private static Reply passwordLogin(Req r) {
        User u = r.s("email").isEmpty() ? BackendStore.get().byMobile(r.s("country_code"), r.s("mobile"))
                : BackendStore.get().byEmail(r.s("email"));
        if (u == null || u.pass.isEmpty() || !u.pass.equals(BackendServer.md5(r.s("user_pass")))) {
            throw new Reply(1003, "wrong account or password");
        }
        checkBan(u);
        return Reply.ok(BackendStore.get().login(u, false));
    }

    private static Reply findPass(Req r, String key) {
        User u = accountOf(key);
        if (u == null) throw new Reply(1002, "account does not exist");
        if (!BackendStore.get().useCode(key, r.s("code"))) throw new Reply(1009, "wrong verification code");
        return setPass(u, r);
    }

    private static Reply setPass(User u, Req r) {
        String p = r.s("user_pass");
        if (p.length() < 6) throw new Reply(1010, "password too short");
        if (!p.equals(r.s("user_pass2"))) throw new Reply(1011, "passwords differ");
        u.pass = BackendServer.md5(p);
        return Reply.msg("password set");
    }

    private static Reply walletRegister(Req r, String key) {
        BackendStore st = BackendStore.get();
        if (!st.useCode(key, r.s("code"))) throw new Reply(1009, "wrong verification code");
        User owner = st.byWallet(r.s("wallet_address"));
        User u = accountOf(key);
        if (owner != null && owner != u) throw new Reply(10043, "wallet bound to another account");
        boolean created = u == null;
        if (created) u = register(r, key);
        u.walletAddress = r.s("wallet_address");
        u.walletSource = r.s("wallet_source");
        return Reply.ok(st.login(u, created));
    }

    private static Reply userHome(Req r) {
        BackendStore st = BackendStore.get();
        User me = r.looker();
        User u = other(r, "touid");
        JsonObject o = st.userJson(u, me, u == r.viewer());
        int posts = 0, likes = 0;
        for (BackendStore.Post p : st.posts.values()) {
            if (!p.deleted && p.uid.equals(u.id)) {
                posts++;
                likes += p.likes.size();
            }
        }
        o.addProperty("dynamic_nums", posts);
        o.addProperty("likes", likes);
        o.addProperty("isblacked", me != null && u.blocks.contains(me.id) ? 1 : 0);
        o.addProperty("isblack", me != null && me.blocks.contains(u.id) ? 1 : 0);
        return Reply.ok(o);
    }

    static Reply signInfo(User u) {
        long today = BackendStore.today();
        int run = 0;
        for (long d = u.signDays.contains(today) ? today : today - 1; u.signDays.contains(d); d--) run++;
        JsonObject bonus = new JsonObject();
        bonus.addProperty("score", BackendStore.SIGN_IN_POINTS);
        // The week the board shows (three days back to three ahead): each day's points, and the
        // sign-ins among them.
        JsonArray days = new JsonArray();
        JsonArray records = new JsonArray();
        for (long d = today - 3; d <= today + 3; d++) {
            days.add(bonus);
            if (!u.signDays.contains(d)) continue;
            JsonObject rec = new JsonObject();
            rec.addProperty("uid", Long.parseLong(u.id));
            rec.addProperty("sign_time", d * 86400);
            rec.addProperty("score", BackendStore.SIGN_IN_POINTS);
            records.add(rec);
        }
        JsonObject o = new JsonObject();
        o.addProperty("sys_time", BackendStore.now());
        o.addProperty("bonus_switch", 1);
        o.addProperty("sign_status", u.signDays.contains(today) ? 1 : 0);
        o.addProperty("count_day", run);
        o.addProperty("bonus_day", u.signDays.size());
        o.add("today_bonus", bonus);
        o.add("sign_records", records);
        o.add("user_bonus_list", days);
        o.addProperty("serial_sign_day", run);
        o.addProperty("serial_sign_reward", run * BackendStore.SIGN_IN_POINTS);
        o.addProperty("score", String.valueOf(u.points));
        return Reply.ok(o);
    }

    static JsonObject config() {
        BackendStore st = BackendStore.get();
        JsonObject o = new JsonObject();
        o.addProperty("site", st.host);
        o.addProperty("apk_ver", System.getProperty("backend.apk.version", ""));
        o.addProperty("isup", 0);
        o.addProperty("apk_des", "");
        o.addProperty("apk_url", "");
        o.addProperty("storage_domain", st.host + "/upload/");
        o.addProperty("wallet_url", st.host + "/wallet/");
        o.add("cloud_conf", new JsonObject());
        o.addProperty("ios_im_push", 0);
        o.addProperty("max_inviter_num", 5);
        o.addProperty("maintain_switch", Boolean.getBoolean("backend.maintenance") ? 1 : 0);
        o.addProperty("maintain_tips", "");
        return o;
    }

    // ---- groups (JSON bodies, as ImHttpHelper writes them) ----

    private static User bodyUser(Req r, String uidKey) {
        User u = BackendStore.get().session(r.s(uidKey), r.s("token"));
        if (u == null) throw new Reply(700, "login expired");
        return u;
    }

    private static List<String> memberIds(String json) {
        List<String> ids = new ArrayList<>();
        if (json.isEmpty()) return ids;
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            String id = e.getAsJsonObject().get("uid").getAsString();
            if (BackendStore.get().users.containsKey(id) && !ids.contains(id)) ids.add(id);
        }
        return ids;
    }

    private static final int MAX_GROUP_MEMBERS = 200;

    private static Reply createGroup(Req r) {
        BackendStore st = BackendStore.get();
        User me = bodyUser(r, "uid");
        List<String> members = memberIds(r.s("members"));
        members.remove(me.id);
        if (members.isEmpty()) throw new Reply(1001, "no members");
        if (members.size() + 1 > MAX_GROUP_MEMBERS) throw new Reply(1408, "too many members");
        Group g = new Group();
        g.id = "group_" + st.id();
        g.name = r.s("name");
        g.owner = me.id;
        g.members.add(me.id);
        g.members.addAll(members);
        st.groups.put(g.id, g);
        V2TIMManager.standInCreateGroup(g.id, g.name, me.id, members);
        JsonObject o = new JsonObject();
        o.addProperty("groupId", g.id);
        return Reply.ok(o);
    }

    private static Reply inviteToGroup(Req r) {
        BackendStore st = BackendStore.get();
        User me = bodyUser(r, "inviter_uid");
        Group g = st.groups.get(r.s("group_id"));
        if (g == null || !g.members.contains(me.id)) throw new Reply(1001, "not a member of this group");
        List<String> invitees = memberIds(r.s("invite_members"));
        invitees.removeAll(g.members);
        if (invitees.isEmpty()) throw new Reply(1001, "no one to invite");
        if (g.members.size() + invitees.size() > MAX_GROUP_MEMBERS) throw new Reply(1408, "group is full");
        JsonArray shown = new JsonArray();
        for (String id : g.members.subList(0, Math.min(10, g.members.size()))) shown.add(baseUser(st.users.get(id)));
        for (String invitee : invitees) {
            Invite inv = new Invite();
            inv.token = BackendStore.token();
            inv.groupId = g.id;
            inv.inviter = me.id;
            inv.invitee = invitee;
            inv.created = BackendStore.now();
            JsonObject info = new JsonObject();
            info.addProperty("token", inv.token);
            info.addProperty("groupId", g.id);
            info.addProperty("groupName", g.name);
            info.addProperty("memberCount", String.valueOf(g.members.size()));
            info.add("inviter", baseUser(me));
            info.add("members", shown);
            info.addProperty("ownerId", g.owner);
            JsonObject card = new JsonObject();
            card.addProperty("type", "GroupInvitation");
            card.add("invitationInfo", info);
            byte[] data = card.toString().getBytes(StandardCharsets.UTF_8);
            V2TIMManager.standInRunAs(me.id, () -> V2TIMManager.getMessageManager().sendMessage(
                    V2TIMManager.getMessageManager().createCustomMessage(data), invitee, null, 0, false, null, null));
            st.invites.put(inv.token, inv);
        }
        return Reply.msg("invited");
    }

    private static JsonObject baseUser(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("avatar", u.avatar);
        o.addProperty("username", u.nickname);
        return o;
    }

    /** Token check (1401 used, 1407 expired) and, when join is set, the join itself. */
    private static Reply joinGroup(Req r, boolean join) {
        BackendStore st = BackendStore.get();
        User me = bodyUser(r, "uid");
        Invite inv = st.invites.get(r.s("invite_token"));
        if (inv == null || !inv.invitee.equals(me.id)) throw new Reply(1001, "invalid invitation");
        Group g = st.groups.get(inv.groupId);
        if (inv.used || g == null || g.members.contains(me.id)) throw new Reply(1401, "invitation already used");
        if (BackendStore.now() - inv.created > BackendStore.INVITE_TTL) throw new Reply(1407, "invitation expired");
        if (!join) return Reply.ok();
        if (g.members.size() >= MAX_GROUP_MEMBERS) throw new Reply(1408, "group is full");
        inv.used = true;
        g.members.add(me.id);
        V2TIMManager.standInAddGroupMembers(g.id, inv.inviter, Collections.singletonList(me.id));
        JsonObject o = new JsonObject();
        o.addProperty("groupId", g.id);
        return Reply.ok(o);
    }
}
