/*
 * Text helpers: concatenating strings through one shared builder, rendering millisecond durations
 * as clock text, and squeezing runs of blank lines into a single blank line.
 */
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
   * Matches two or more line breaks together with any whitespace around them, so a gap of any
   * number of blank lines becomes one.
   */
  public static final Pattern blankLinesPattern = Pattern.compile("(\\s*\\n\\s*){2,}");
  public static final StringBuilder builder = new StringBuilder();
  public static final Pattern integerPattern = Pattern.compile("^[-\\+]?[\\d]*$");
  public static final Random random = new Random();

  // 复用同一个StringBuilder拼接
  public static String concat(String... parts) {
    StringBuilder builder = TextUtil.builder;
    // The static builder is emptied first so text from the previous call does not carry over;
    // toString then returns a separate String.
    builder.delete(0, builder.length());
    for (String str : parts) {
      builder.append(str);
    }
    return builder.toString();
  }

  public static String formatDuration(long duration) {
    // Integer division drops leftover milliseconds: 3,725,000 ms gives 3725 seconds, so hour 1,
    // minute 2, second 5 and "01:02:05", while 65,000 ms gives "01:05".
    long totalSeconds = duration / 1000;
    long hour = (totalSeconds / 3600L);
    long minute = (totalSeconds % 3600L / 60L);
    long second = (totalSeconds % 60L);
    if (hour > 0) {
      return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
    } else {
      return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }
  }

  public static String collapseBlankLines(String content) {
    if (TextUtils.isEmpty(content)) {
      return "";
    }
    Pattern pattern = blankLinesPattern;
    content = pattern.matcher(content).replaceAll("\n\n");
    // trim removes whitespace left at either end, so "a\n\n\n b " becomes "a\n\nb".
    return content.trim();
  }

  /** {@link #concat(String...)}, as the comment panel names it. */
  public static String contact(String... parts) {
    return concat(parts);
  }
}
