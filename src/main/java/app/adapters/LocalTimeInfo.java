/*
 * Caches the device's local offset from UTC in minutes and a lowercase language-country tag.
 * refreshLocale recomputes both from the default Calendar and Locale, and each getter calls
 * ensureRefreshed before returning its cached field.
 */
package app.adapters;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import text.StringTrimmer;

public final class LocalTimeInfo extends ComponentTask {
    public long offsetMinutes;
    public String localeTag;

    public LocalTimeInfo(AppComponent appComponent) {
        super(appComponent);
    }

    @Override
    public final boolean refreshLocale() {
        Calendar calendar = Calendar.getInstance();
        // zone offset plus daylight saving offset, in minutes
        this.offsetMinutes = TimeUnit.MINUTES.convert(calendar.get(16) + calendar.get(15), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        Locale english = Locale.ENGLISH;
        // Lowercasing with the English locale avoids locale-specific case rules, so a default
        // locale of en_US yields "en-us" joined with "-".
        this.localeTag = StringTrimmer.join(locale.getLanguage().toLowerCase(english), "-", locale.getCountry().toLowerCase(english));
        return false;
    }

    public final long getOffsetMinutes() {
        ensureRefreshed();
        return this.offsetMinutes;
    }

    public final String getLocaleTag() {
        ensureRefreshed();
        return this.localeTag;
    }
}
