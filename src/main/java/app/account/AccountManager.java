package app.account;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.media.AppSettings;
import com.obrolix.common.bean.ConfigBean;
import com.obrolix.common.bean.UserBean;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * The signed-in account and the app's backend settings. The login (uid and token) is kept in the
 * app's saved settings, so it outlives the process; the profile and server config are kept
 * while the process runs.
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private String uid = "";
    public String token = "";
    private UserBean userInfo;
    private ConfigBean config;
    private boolean loaded;

    /**
     * The backend's base address, from the app.host setting (which the backend stand-in sets to
     * its own address).
     */
    public static String host = System.getProperty("app.host", "https://api.example");

    /** The IM SDK app id (a whole number), from the app.imAppId setting. */
    public static String appId = System.getProperty("app.imAppId", "1400000001");

    /** The video SDK's licence app id, from the app.vodAppId setting. */
    public static String licenseId = System.getProperty("app.vodAppId", "100001");

    /** The app's package name; test builds use a com.test.garrevex name. */
    public static String packageName = "com.garrevex.phonelive";

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        INSTANCE.load();
        return INSTANCE;
    }

    public static AccountManager get() {
        return getInstance();
    }

    public static AccountManager account() {
        return getInstance();
    }

    public static AccountManager current() {
        return getInstance();
    }

    /** Reads the saved login, once. */
    public static void init() {
        getInstance();
    }

    private synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        SharedPreferences prefs = AppSettings.getInstance().getPrefs();
        uid = prefs.getString("uid", "");
        token = prefs.getString("token", "");
    }

    public String getUid() {
        return uid;
    }

    public String userId() {
        return getUid();
    }

    public String getUserId() {
        return uid;
    }

    public String currentUserId() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token);
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    /** The signed-in user's profile, once loaded (User.getBaseInfo). */
    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public UserBean getUser() {
        return userInfo;
    }

    public UserBean getUserBean() {
        return userInfo;
    }

    public UserBean currentUser() {
        return userInfo;
    }

    public UserBean getCurrentUser() {
        return userInfo;
    }

    /** The same user, under the name the wallet rows read it by. */
    public UserBean userInfo() {
        return userInfo;
    }

    /** The server config (Home.getConfig), once loaded. */
    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    /** The same config, under the name the topic share link reads it by. */
    public ConfigBean config() {
        return config;
    }

    /**
     * Keeps a new login: uid and token are saved; with loginIm the IM SDK is logged in as uid with
     * the IM signature saved under "txImUserSign".
     */
    public synchronized void saveLogin(String uid, String token, boolean loginIm) {
        load();
        this.uid = uid == null ? "" : uid;
        this.token = token == null ? "" : token;
        AppSettings.getInstance().getPrefs().edit()
                .putString("uid", this.uid)
                .putString("token", this.token)
                .apply();
        if (loginIm) {
            loginIm();
        }
    }

    public void login(String uid, String token, boolean loginIm) {
        saveLogin(uid, token, loginIm);
    }

    /**
     * Run at start before the home tabs open: a saved login logs the IM SDK in again and loads the
     * user's profile again (what the screens show and send as the user's name and avatar).
     */
    public void initialize() {
        load();
        if (isLoggedIn()) {
            loginIm();
            http.MainHttpUtil.loadUserInfo(null);
        }
    }

    /** Logs the IM SDK in again with the saved signature when an account is signed in (GroupChatAction reconnect). */
    public void reconnectIm() {
        load();
        if (isLoggedIn()) {
            loginIm();
        }
    }

    private void loginIm() {
        String userSig = AppSettings.getInstance().getStringValue("txImUserSign");
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(userSig)) {
            V2TIMManager.getInstance().login(uid, userSig, null);
        }
    }

    /** Forgets the login and the profile (the saved IM signature too). */
    public synchronized void clear() {
        load();
        uid = "";
        token = "";
        userInfo = null;
        AppSettings.getInstance().getPrefs().edit()
                .remove("uid")
                .remove("token")
                .remove("txImUserSign")
                .apply();
    }

    public void logout() {
        clear();
    }

    /** = packageName. */
    public static String appPackageName = packageName;

    /**
     * A link as the app opens it: absolute http(s) links stay, a path ("/...") is taken on the
     * backend host, anything else gets "https://"; null reads as "".
     */
    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("/")) {
            return host + url;
        }
        return "https://" + url;
    }

    /** Where downloaded chat images are kept: the path prefix the file name is appended to. */
    public static String imageCacheDir = System.getProperty("java.io.tmpdir") + "/im_image_";

    /** The folder that picked images are copied into before use. */
    public static String imageDir = System.getProperty("java.io.tmpdir") + "/pick_image";

    /** Where voice messages are recorded before they are sent. */
    public static String recordDir = System.getProperty("java.io.tmpdir") + "/im_record";

    /** The offline push business id registered with the IM SDK, from the app.pushBusinessId setting. */
    public static long pushBusinessId = Long.getLong("app.pushBusinessId", 0L);

    /**
     * Restricted mode (the app.restrictedMode setting): the app runs with its smaller limits, such
     * as at most 5 @-mentions in one chat message instead of 30.
     */
    public static boolean isRestrictedMode() {
        return Boolean.getBoolean("app.restrictedMode");
    }

    /** A limited account is one running in restricted mode: a group invitation adds at most 5 members. */
    public static boolean isLimitedAccount() {
        return isRestrictedMode();
    }
}
