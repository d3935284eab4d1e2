package dnscache;

import java.util.regex.Pattern;

/**
 * Patterns shared by the resolver: an IPv4 address literal, which needs no lookup.
 */
public final class RegexConstants {
    public static final Pattern pattern = Pattern.compile("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");

    private RegexConstants() {
    }
}
