package util.numeric;

import ug.m_2;

public abstract class StringConstants {
    public static final String unit = m_2.V0(10, "H");
    /**
     * Two copies of unit separated by one newline.
     */
    public static final String doubleUnit = unit + "\n" + unit;
}
