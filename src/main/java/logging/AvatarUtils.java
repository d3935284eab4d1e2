package logging;

import android.util.Log;

/** Debug lines of the video SDK setup, under the TTSDK tag. */
public final class AvatarUtils {
    private AvatarUtils() {
    }

    public static void log(String tag, String message) {
        Log.d("TTSDK", tag + ": " + message);
    }
}
