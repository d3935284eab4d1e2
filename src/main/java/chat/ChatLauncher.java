package chat;

import android.content.Context;

import com.obrolix.common.bean.UserBean;

/** Opens the private chat with a user from the Java screens (= app.chat.ChatLauncher.start). */
public final class ChatLauncher {
    private ChatLauncher() {
    }

    public static void startChat(Context context, UserBean user) {
        app.chat.ChatLauncher.start(context, user);
    }

    public static void openChat(Context context, UserBean user) {
        app.chat.ChatLauncher.start(context, user);
    }
}
