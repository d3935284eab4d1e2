package app.account;

/**
 * The signed-in account and the app's backend settings.
 */
public final class AccountManager {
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

    /** Where downloaded chat images are kept: the path prefix the file name is appended to. */
    public static String imageCacheDir = System.getProperty("java.io.tmpdir") + "/im_image_";

    /** The folder that picked images are copied into before use. */
    public static String imageDir = System.getProperty("java.io.tmpdir") + "/pick_image";

    /** The offline push business id registered with the IM SDK, from the app.pushBusinessId setting. */
    public static long pushBusinessId = Long.getLong("app.pushBusinessId", 0L);
}
