package app.media;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 *
 * Desc:文字处理util
 */
public abstract class TextUtil {

    static {
        new DecimalFormat("#.#").setRoundingMode(RoundingMode.HALF_UP);
        new DecimalFormat("#.##").setRoundingMode(RoundingMode.DOWN);
    }

    /**
     * Optional sign, then any run of digits; a lone sign or an empty string also matches.
     */
    public static final Pattern integerPattern = Pattern.compile("^[-\\+]?[\\d]*$");

    public static final Random random = new Random();

    public static final StringBuilder builder = new StringBuilder();
    /**
     * A run of two or more newlines, with the whitespace around them, counts as one blank-line
     * block.
     */
    public static final Pattern blankLinesPattern = Pattern.compile("(\\s*\\n\\s*){2,}");

    // 复用同一个StringBuilder拼接
    public static String concat(String... feed) {
        // The shared builder is cleared on every call, so concat must not run from two threads at
        // once or be nested.
        builder.delete(0, builder.length());
        for (String item : feed) {
            builder.append(item);
        }
        return builder.toString();
    }

    public static String formatDuration(long millis) {
        // Integer division drops the sub-second part: 3723999 ms gives 3723 s, shown as 01:02:03.
        long totalSeconds = millis / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        // The hours field is printed only when non-zero, so 59:59 is followed by 01:00:00.
        return hours > 0L ? String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public static String collapseBlankLines(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Each blank block becomes exactly one empty line, and leading and trailing whitespace is
        // trimmed.
        return blankLinesPattern.matcher(content).replaceAll("\n\n").trim();
    }

}
