package B6;

/** The settings an app component hands out (AppComponent.getSettings). */
public interface SettingsStore {
}
