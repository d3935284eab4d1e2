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
}
