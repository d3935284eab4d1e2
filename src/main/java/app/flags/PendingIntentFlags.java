package app.flags;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Флаг изменяемости для создания PendingIntent.
 * На Android 12+ возвращает FLAG_MUTABLE, на Android 11 и ниже — 0.
 */
public abstract class PendingIntentFlags {

    /**
     * Evaluated once at class load; on Android 11 and below the value is 0, so OR-ing it in adds
     * no flag.
     */
    public static final int FLAG_MUTABLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? PendingIntent.FLAG_MUTABLE
            : 0;
}
