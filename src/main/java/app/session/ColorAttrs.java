/*
 * Builds two nine-value color groups from a map keyed by attribute ID, falling back slot by slot
 * to the matching value in the supplied styles. It also exposes a table that pairs indices 0 to 23
 * with attribute IDs. Indices 3 to 11 hold, in order, the nine keys read for the primary group,
 * and indices 12 to 20 hold the nine read for the secondary group.
 */
package app.session;

import N0.s_2;

import Se.F_2;

import java.util.Map;

import kotlin.Pair;

/**
 * 颜色属性工具类
 * 用于从属性映射解析颜色
 */
public abstract class ColorAttrs {
    /**
     * 解析两组颜色，映射中缺失的属性使用默认样式中的颜色
     * 
     * @param attrs 属性ID到颜色值的映射
     * @param styles 默认样式
     * @return 包含主要和次要颜色的配对
     */
    public static Pair<Lc.d_2, Lc.d_2> resolveAttrs(Map attrs, ItemCollector styles) {
        // A null attrs map throws NullPointerException here, and a value that is not s_2 throws
        // ClassCastException.
        s_2 value = (s_2) attrs.get(2130969541);
        Lc.d_2 primary = styles.primaryColors;
        // A missing key and a key mapped to null both fall back. For example, if attrs holds only
        // 2130969542, just the second primary value comes from the map; the other eight come from
        // styles.primaryColors.
        long primary1 = value != null ? value.a : primary.a;
        value = (s_2) attrs.get(2130969542);
        long primary2 = value != null ? value.a : primary.b;
        value = (s_2) attrs.get(2130969543);
        long primary3 = value != null ? value.a : primary.c;
        value = (s_2) attrs.get(2130969544);
        long primary4 = value != null ? value.a : primary.d;
        value = (s_2) attrs.get(2130969545);
        long primary5 = value != null ? value.a : primary.e;
        value = (s_2) attrs.get(2130969546);
        long primary6 = value != null ? value.a : primary.f;
        value = (s_2) attrs.get(2130969547);
        long primary7 = value != null ? value.a : primary.g;
        value = (s_2) attrs.get(2130969548);
        long primary8 = value != null ? value.a : primary.h;
        value = (s_2) attrs.get(2130969549);
        long primary9 = value != null ? value.a : primary.i;
        // The nine values keep the order of the fallback fields a through i, so slot n of the
        // result always corresponds to the n-th key read above.
        Lc.d_2 primaryResult = new Lc.d_2(primary1, primary2, primary3, primary4, primary5, primary6, primary7, primary8, primary9);
        value = (s_2) attrs.get(2130969531);
        // The secondary group repeats the same per-slot fallback against styles.secondaryColors,
        // using its own nine keys 2130969531 to 2130969539.
        Lc.d_2 secondary = styles.secondaryColors;
        long secondary1 = value != null ? value.a : secondary.a;
        value = (s_2) attrs.get(2130969532);
        long secondary2 = value != null ? value.a : secondary.b;
        value = (s_2) attrs.get(2130969533);
        long secondary3 = value != null ? value.a : secondary.c;
        value = (s_2) attrs.get(2130969534);
        long secondary4 = value != null ? value.a : secondary.d;
        value = (s_2) attrs.get(2130969535);
        long secondary5 = value != null ? value.a : secondary.e;
        value = (s_2) attrs.get(2130969536);
        long secondary6 = value != null ? value.a : secondary.f;
        value = (s_2) attrs.get(2130969537);
        long secondary7 = value != null ? value.a : secondary.g;
        value = (s_2) attrs.get(2130969538);
        long secondary8 = value != null ? value.a : secondary.h;
        value = (s_2) attrs.get(2130969539);
        long secondary9 = value != null ? value.a : secondary.i;
        Lc.d_2 secondaryResult = new Lc.d_2(secondary1, secondary2, secondary3, secondary4, secondary5, secondary6, secondary7, secondary8, secondary9);
        // The first element of the pair is the primary group and the second is the secondary
        // group.
        return new Pair<>(primaryResult, secondaryResult);
    }

    /**
     * 索引到颜色属性ID的映射
     */
    public static final Object attrPairs = F_2.h0(new Pair[] {
        new Pair(0, 2130969528),
        new Pair(1, 2130969530),
        new Pair(2, 2130969529),
        new Pair(3, 2130969541),
        new Pair(4, 2130969542),
        new Pair(5, 2130969543),
        new Pair(6, 2130969544),
        new Pair(7, 2130969545),
        new Pair(8, 2130969546),
        new Pair(9, 2130969547),
        new Pair(10, 2130969548),
        new Pair(11, 2130969549),
        new Pair(12, 2130969531),
        new Pair(13, 2130969532),
        new Pair(14, 2130969533),
        new Pair(15, 2130969534),
        new Pair(16, 2130969535),
        new Pair(17, 2130969536),
        new Pair(18, 2130969537),
        new Pair(19, 2130969538),
        new Pair(20, 2130969539),
        new Pair(21, 2130969550),
        new Pair(22, 2130969552),
        new Pair(23, 2130969540)});
}
