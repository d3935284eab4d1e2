/*
 * Resolves string resources in the locale LocaleManager reports, pushing that locale into the
 * shared application Resources configuration before a lookup whenever it differs from the first
 * configured locale.
 */
package app.media;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public abstract class LocalizedStrings {
  static {
    core.AppState state = core.AppHolder.state;
  }

  public static final Resources resources = context.ContextProvider.getContext().getResources();

  public static String getString(int resourceId) {
    // ID 0 returns an empty string without touching the configuration; Resources.getString(0)
    // would otherwise throw Resources.NotFoundException.
    if (resourceId == 0) {
      return "";
    }
    Locale locale = LocaleManager.getLocale();
    Resources resources = LocalizedStrings.resources;
    Configuration configuration = resources.getConfiguration();
    LocaleList localeList = configuration.getLocales();
    // The update changes the shared Resources, so later lookups anywhere in the app also see this
    // locale; it runs only when the list is empty or its first entry differs, such as en against
    // an app locale of fr.
    if (localeList.isEmpty() || !localeList.get(0).equals(locale)) {
      configuration.setLocale(locale);
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
    return resources.getString(resourceId);
  }

  public static String getFormattedString(int resID, Object... args) {
    if (resID == 0) {
      return "";
    }
    Locale currentLocale = LocaleManager.getLocale();
    Resources resources = LocalizedStrings.resources;
    Configuration config = resources.getConfiguration();
    // As in getString, this updates whenever the locale isn't first in the list, so the formatted
    // string is resolved in the app locale.
    if (config.getLocales().isEmpty() || !config.getLocales().get(0).equals(currentLocale)) {
      config.setLocale(currentLocale);
      resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
    // args fill the resource's format specifiers in the same way String.format does.
    return resources.getString(resID, args);
  }

  /** {@link #getFormattedString(int, Object...)}, as the comment panel names it. */
  public static String formatString(int resID, Object... args) {
    return getFormattedString(resID, args);
  }
}
