/*
 * A SecureRandom whose output comes from AES encryptions of a 16-byte counter under a 32-byte key.
 * The constructor turns the entropy into exactly 48 seed bytes and passes them to drbgUpdate,
 * which derives key and counter. nextBytes then encrypts successive counter values and calls
 * drbgUpdate again afterwards, so key and counter change after every request. generateBlocks is
 * the single place AES runs, and the two arrays are the only state, mutated in place.
 */
package app.crypto.drbg;

import java.security.SecureRandom;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.Arrays;

public final class DrbgSecureRandom extends SecureRandom {
    public final byte[] key;
    public final byte[] counter;

    public DrbgSecureRandom(byte[] entropy, Digest digest) {
        // With 48 or more bytes, only the first 48 are used, and the digest is never touched on
        // this path.
        if (entropy.length >= 48) {
            byte[] seed = new byte[48];
            System.arraycopy(entropy, 0, seed, 0, 48);
            // Fresh 32-byte key and 16-byte counter arrays are allocated here and then overwritten
            // by drbgUpdate. The 48 seed bytes match their combined length exactly.
            drbgUpdate(seed, key = new byte[32], counter = new byte[16]);
        } else {
            // Stretch the entropy with the digest until 48 bytes of seed material are available
            int remaining = 48 - entropy.length;
            int digestSize = digest.getDigestSize();
            digest.update(entropy, 0, entropy.length);
            byte[] block = new byte[digestSize];
            digest.doFinal(block, 0);
            // There are three cases, with digest size d and remaining r = 48 minus the entropy
            // length: r == d keeps the single hash, r < d truncates it, and r > d chains hashes.
            // Example with 10 entropy bytes and d = 32: r = 38, expanded holds 32 bytes, r drops
            // to 6, and one more hash supplies 6 bytes. That gives 38 bytes, or 48 with the
            // entropy.
            if (remaining != digestSize) {
                if (remaining >= digestSize) {
                    byte[] expanded = new byte[digestSize];
                    System.arraycopy(block, 0, expanded, 0, Math.min(digestSize, digestSize));
                    while (true) {
                        // Each pass counts off the d bytes already in expanded before deciding
                        // whether another full hash is needed. Every new hash is taken over the
                        // previous one.
                        remaining -= digestSize;
                        if (remaining < digestSize) {
                            break;
                        }
                        digest.update(block, 0, digestSize);
                        block = new byte[digestSize];
                        digest.doFinal(block, 0);
                        expanded = Arrays.concatenate(expanded, block);
                    }
                    // When r was an exact multiple of d, remaining reaches 0 and expanded already
                    // has the needed length.
                    if (remaining > 0) {
                        digest.update(block, 0, digestSize);
                        byte[] last = new byte[digestSize];
                        digest.doFinal(last, 0);
                        int length = expanded.length;
                        int total = length + remaining;
                        block = new byte[total];
                        System.arraycopy(expanded, 0, block, 0, Math.min(expanded.length, total));
                        System.arraycopy(last, 0, block, length, remaining);
                    } else {
                        block = expanded;
                    }
                } else {
                    byte[] truncated = new byte[remaining];
                    System.arraycopy(block, 0, truncated, 0, Math.min(digestSize, remaining));
                    block = truncated;
                }
            }
            byte[] material = Arrays.concatenate(entropy, block);
            byte[] seed = new byte[48];
            // material holds exactly 48 bytes in every branch, so this copy takes all of it.
            System.arraycopy(material, 0, seed, 0, 48);
            drbgUpdate(seed, key = new byte[32], counter = new byte[16]);
        }
    }

    /**
     * Fills a 48-byte buffer with three counter-mode AES blocks and XORs the seed in when one is
     * given. It then splits the buffer into the new key (first 32 bytes) and the new counter (last
     * 16). The copies come last so that all three blocks are made under the old key.
     */
    public static void drbgUpdate(byte[] seed, byte[] key, byte[] counter) {
        byte[] temp = new byte[48];
        for (int i = 0; i < 3; i++) {
            // Increments the counter as a big-endian integer. A byte of 255 becomes 0 and the
            // carry moves one byte left, so an all-255 counter wraps to zero.
            for (int j = 15; j >= 0; j--) {
                int value = counter[j];
                if ((value & 0xff) != 255) {
                    value++;
                    counter[j] = (byte) value;
                    break;
                }
                counter[j] = 0;
            }
            generateBlocks(key, counter, temp, i * 16);
        }
        // nextBytes passes null, so that update re-keys from AES output alone.
        if (seed != null) {
            for (int i = 0; i < 48; i++) {
                temp[i] ^= seed[i];
            }
        }
        System.arraycopy(temp, 0, key, 0, key.length);
        System.arraycopy(temp, 32, counter, 0, counter.length);
    }

    /**
     * Each 16-byte block comes from incrementing the counter and encrypting it, and the last block
     * is cut to what is left. Example: 20 bytes take two blocks, 16 bytes then 4, and the other 12
     * bytes of the second block are discarded. An empty array skips the loop but still triggers
     * the update at the end.
     */
    @Override
    public final void nextBytes(byte[] arr) {
        byte[] block = new byte[16];
        int len = arr.length;
        int off = 0;
        while (len > 0) {
            for (int i = 15; i >= 0; i--) {
                byte[] bArr = this.counter;
                int value = bArr[i];
                if ((value & 0xff) != 255) {
                    value++;
                    bArr[i] = (byte) value;
                    break;
                }
                bArr[i] = 0;
            }

            generateBlocks(this.key, this.counter, block, 0);

            if (len > 15) {
                System.arraycopy(block, 0, arr, off, 16);
                off += 16;
                len -= 16;
            } else {
                System.arraycopy(block, 0, arr, off, len);
                len = 0;
            }
        }

        // Final update with null
        drbgUpdate(null, this.key, this.counter);
    }

    public static void generateBlocks(byte[] key, byte[] input, byte[] output, int outOff) {
        try {
            AESEngine engine = new AESEngine();
            // A new engine is built and keyed on every call, so no AES state carries over between
            // calls.
            engine.init(true, new KeyParameter(key));

            // Encrypts each 16-byte block of input into output, starting at outOff. Callers here
            // pass the 16-byte counter, so each call makes one block.
            for (int i = 0; i != input.length; i += 16) {
                engine.processBlock(input, i, output, outOff + i);
            }
        } catch (Throwable throwable) {
            // Any failure in key setup or encryption surfaces as an IllegalStateException, with
            // the cause attached.
            throw new IllegalStateException("drbg failure: " + throwable.getMessage(), throwable);
        }
    }
}
