package app.flow;

/**
 * Holds a single shared composable instance created once when the class loads.
 */
public abstract class CacheConfig {
    // Composable lambda instance keyed by its group id.
    public static final C0.f_2 defaultConfig;

    static {
        FeedComposables content = FeedComposables.content;
        defaultConfig = new C0.f_2(1192353792, content, false);
    }
}
