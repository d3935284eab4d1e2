package app.chat

import android.graphics.Color
import android.text.style.ForegroundColorSpan

/**
 * 显示 @指派名字样式
 */
class MentionSpan(val userId: String) : ForegroundColorSpan(Color.parseColor("#5C7ECA"))
