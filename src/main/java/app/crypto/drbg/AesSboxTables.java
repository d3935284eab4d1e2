/*
 * Fills two static byte tables once, at class load, by running bitwise word operations on 64-bit
 * values. The nested loops call gfMultiplyWide on every pairing of a row value with a column word,
 * and the last loop chains gfInverse and gfMultiplyWide. Each resulting word goes to A1_2.W along
 * with a table and an offset that steps by 8. gfMultiplyWide is built on gfMultiply, and all three
 * helpers are pure functions of their arguments.
 */
package app.crypto.drbg;

import com.google.android.gms.internal.measurement.A1_2;

public abstract class AesSboxTables {
    public static final byte[][] tables;
    public static final byte[] sbox;

    static {
        // Row 0 of tables is never visited by the loops below, since j starts at 1.
        tables = new byte[256][256];
        sbox = new byte[256];
        long val = 72340172838076673L;
        for (int j = 1; j < 256; ++j) {
            long factor = 506097522914230528L;
            // i steps by 8, so each row is covered by 32 words.
            for (int i = 0; i < 256; i += 8) {
                A1_2.W(gfMultiplyWide(val, factor), tables[j], i);
                factor += 578721382704613384L;
            }
            val += 72340172838076673L;
        }
        long factor = 506097522914230528L;
        for (int k = 0; k < 256; k += 8) {
            // Each pass uses the current factor word and then advances it by the same step as the
            // loop above, so both loops walk the same 32 factor values.
            long inv = gfInverse(factor);
            long i = gfInverse(inv);
            long j = gfInverse(i);
            long r = i;
            r = gfMultiplyWide(r, inv);
            r = gfMultiplyWide(r, j);
            long s = r;
            s = gfInverse(s);
            s = gfInverse(s);
            s = gfInverse(s);
            s = gfMultiplyWide(s, r);
            s = gfInverse(s);
            s = gfMultiplyWide(inv, s);
            A1_2.W(s, sbox, k);
            factor += 578721382704613384L;
        }
    }

    public static long gfInverse(long t) {
        // Works on the whole 64-bit word at once with masks, shifts and XOR only, with no branches
        // or lookups.
        long u = t ^ (t & 0xAAAAAAAAAAAAAAAAL) >>> 1;
        long high = 0x8888888888888888L & u;
        long v = u ^ ((0x4444444444444444L & u) << 1 ^ high ^ high >>> 1) >>> 2;
        long top = 0xC0C0C0C0C0C0C0C0L & v;
        long topShifted = top >>> 2;
        long mixed = (0x3030303030303030L & v) << 2 ^ top ^ topShifted;
        long odd = 0xAAAAAAAAAAAAAAAAL & mixed;
        return v ^ (odd >>> 1 ^ ((0x5555555555555555L & mixed) << 1 ^ odd) ^ topShifted) >>> 4;
    }

    /**
     * Takes gfMultiply of the full words and keeps its low nibbles. It then folds a second
     * gfMultiply, taken over nibble-combined operands, into the high nibbles.
     */
    public static long gfMultiplyWide(long x, long y) {
        long product = gfMultiply(x, y);
        long lo = 0x0F0F0F0F0F0F0F0FL & product;
        return gfMultiply((x ^ x << 4) & 0xF0F0F0F0F0F0F0F0L ^ (product & 0xF0F0F0F0F0F0F0F0L) >>> 4,
                (y ^ y << 4) & 0xF0F0F0F0F0F0F0F0L ^ 0x0808080808080808L) ^ lo << 4 ^ lo;
    }

    public static long gfMultiply(long x, long y)
    {
        long c = x & y;
        long l = (x << 1 & y ^ y << 1 & x) & 0xAAAAAAAAAAAAAAAAL ^ c ^ (c & 0xAAAAAAAAAAAAAAAAL) >>> 1;
        long low = 0x3333333333333333L & l;
        long xs = (x ^ x << 2) & 0xCCCCCCCCCCCCCCCCL ^ (l & 0xCCCCCCCCCCCCCCCCL) >>> 2;
        long ys = (y ^ y << 2) & 0xCCCCCCCCCCCCCCCCL ^ 0x2222222222222222L;
        long l2 = xs & ys;
        return (l2 & 0xAAAAAAAAAAAAAAAAL) >>> 1 ^ (l2 ^ (xs << 1 & ys ^ ys << 1 & xs) & 0xAAAAAAAAAAAAAAAAL) ^ low << 2
                ^ low;
    }
}
