package util.numeric;

public abstract class PackedFloats {
    public static final int ZERO = 0;
    public static final long PACKED_NAN_PAIR = pack(Float.NaN, Float.NaN);

    // Raw bits of value0 go to the high 32 bits, those of value1 to the low 32 bits.
    public static long pack(float value0, float value1) {
        return (Float.floatToRawIntBits(value1) & 0xffffffffL) | ((long) Float.floatToRawIntBits(value0) << 32);
    }
}
