package app.media;

import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 *
 * Desc:指定Codec类型
 */
/* left out: merged ExoPlayer internals (README)
public final class Codec implements s9.n_2, rh.a_2 {
*/
public final class Codec {
    public final int type;
    public final String codecName;
    public Codec(String codecName, int mode) {
        this.type = mode;
        this.codecName = codecName;
    }


    public static Codec parse(ParsableByteArray data) {
        String codecMimeType;
        // Skips two bytes, then reads the profile from the upper seven bits and the level split
        // across two bytes.
        data.skipBytes(2);
        int firstByte = data.readUnsignedByte();
        int profile = firstByte >> 1;
        // The level's high bit comes from the first byte and its low five bits from the second.
        int level = ((data.readUnsignedByte() >> 3) & 31) | ((firstByte & 1) << 5);
        if (profile == 4 || profile == 5 || profile == 7) {
            codecMimeType = "dvhe";
        } else if (profile == 8) {
            codecMimeType = "hev1";
        } else if (profile != 9) {
            // Any profile other than 4, 5, 7, 8 or 9 yields null.
            return null;
        } else {
            codecMimeType = "avc3";
        }
        // The profile is zero-padded to two digits only when it is below 10, and the level always
        // is: profile 8 with level 6 gives hev1.08.06.
        String codecString = codecMimeType + ".0" + profile + (level >= 10 ? "." : ".0") + level;
        // The type is 1, so toString does not return this string.
        return new Codec(codecString, 1);
    }


    @Override
    public String toString() {
        switch (type) {
            case 4:
                return codecName;
            default:
                return super.toString();
        }
    }

    /* left out: merged ExoPlayer internals (README)
    @Override
    public Object A() {
        // Always throws; never returns a value.
        throw new q9.r_2(codecName, 16);
    }


    @Override
    public String a() {

        return codecName;
    }
    */
}
