package app.dispatch4

import com.obrolix.short_video_player.view.PostInfoDialogView

/** Kind 16: the views of the video page's post info panel (title, text, translate button). */
internal val PostInfoDialogView.binding get() = PostInfoDialogView.bindingOf(this)
