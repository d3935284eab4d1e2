/*
 * unit is ten H characters, and doubleUnit is two such lines joined by a newline.
 */
package util.numeric;

public abstract class StringConstants {
    public static final String unit = kotlin.text.StringsKt.repeat("H", 10);
    public static final String doubleUnit = unit + "\n" + unit;
}
