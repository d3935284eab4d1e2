package security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Request signatures of the HTTP DNS servers: the values sorted in ASCII order, joined with "_",
 * as a lower-case hex MD5.
 */
public final class AvatarUtils {
    private AvatarUtils() {
    }

    public static String sign(String[] values) {
        String[] sorted = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            sorted[i] = values[i] == null ? "" : values[i];
        }
        Arrays.sort(sorted);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.join("_", sorted).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
