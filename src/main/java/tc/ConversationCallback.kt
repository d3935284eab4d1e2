package tc

import android.content.Context

/**
 * Callback the app's message handler is built with: the application [context] and the
 * [warmer] it was given at start.
 */
class ConversationCallback(val context: Context, val warmer: Any)
