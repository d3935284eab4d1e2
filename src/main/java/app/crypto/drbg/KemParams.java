/*
 * Fixed size presets, chosen by a version number and labelled with a security level. Versions 3
 * and 5 each fix three lengths and a digest, and the constructor derives two sums from those
 * lengths. The six static instances cover both versions at levels 1 to 3.
 */
package app.crypto.drbg;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA384Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;

public final class KemParams {
    public static final KemParams v3Set1 = new KemParams(3, 1);
    public static final KemParams v3Set2 = new KemParams(3, 2);
    public static final KemParams v3Set3 = new KemParams(3, 3);
    public static final KemParams v5Set1 = new KemParams(5, 1);
    public static final KemParams v5Set2 = new KemParams(5, 2);
    public static final KemParams v5Set3 = new KemParams(5, 3);
    public final int seedLength;
    public final int blockLength;
    public final int outputLength;
    public final Digest xof;
    public final int totalSize;
    public final int mismatch;
    public final int securityLevel;

    public KemParams(int version, int securityLevel) {
        // Only 3 and 5 are accepted; any other version throws before a field is set.
        switch (version) {
            case 3: {
                this.seedLength = 68;
                this.blockLength = 32;
                this.outputLength = 48;
                // The digest output size, 48 bytes for SHA-384 and 64 for SHA-512, equals
                // outputLength for that version.
                this.xof = new SHA384Digest();
                break;
            }
            case 5: {
                this.seedLength = 96;
                this.blockLength = 36;
                this.outputLength = 64;
                this.xof = new SHA512Digest();
                break;
            }
            default: {
                throw new IllegalArgumentException("No valid version. Please choose one of the following: 3, 5");
            }
        }

        // Version 3 gives 68 + 32 + 48 = 148 and a mismatch of 80. Version 5 gives 96 + 36 + 64 =
        // 196 and a mismatch of 100.
        this.totalSize = (this.seedLength + this.blockLength + this.outputLength);
        this.mismatch = (this.blockLength + this.outputLength);
        // Stored as given; unlike version, it is not checked.
        this.securityLevel = securityLevel;
    }
}
