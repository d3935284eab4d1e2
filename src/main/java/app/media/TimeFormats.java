/*
 * Shared date patterns for timestamps: a digits-only form down to milliseconds and a file-name
 * form with underscores.
 */
package app.media;

import java.text.SimpleDateFormat;

/**
 *
 * Desc:格式化使用
 */
public abstract class TimeFormats {

  public  static final SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
  public static final SimpleDateFormat fileFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");

  static {
    new SimpleDateFormat("MM.dd-HH:mm:ss");
  }

}
