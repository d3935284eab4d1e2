package app.popup

import app.config.AnalysisConfigBuilder
import app.media.ConfigBuilder
import app.refresh.DataHelperFactory
import com.obrolix.main.activity.FeedbackActivity
import com.obrolix.main.activity.MetaTopicCreateActivity
import com.obrolix.main.activity.MetaTopicEditActivity
import image.glide.ImageLoader
import java.io.File

/* The picked-image step of the screens' image options (CallbackAdapter 6, 7 and 8 hand the file). */

/** Feedback screen (kind 9): the image fills the slot being picked and shows there. */
fun ConfigBuilder.onSuccess(file: File) {
    val screen = target as FeedbackActivity
    screen.imageFiles[screen.selectedIndex] = file
    ImageLoader.loadFile(screen, file, screen.imageViews[screen.selectedIndex])
}

/** Topic create / edit screens (kind 9): the image becomes the topic's cover file. */
fun DataHelperFactory.onSuccess(file: File) {
    when (val screen = owner) {
        is MetaTopicCreateActivity -> {
            screen.imageFile = file
            ImageLoader.loadFile(screen, file, screen.coverView)
            MetaTopicCreateActivity.updateSubmitState(screen)
        }
        is MetaTopicEditActivity -> {
            screen.imageFile = file
            ImageLoader.loadFile(screen, file, screen.coverView)
        }
    }
}

/** The screen the topic cover options work for (= owner; CallbackAdapter 7). */
val AnalysisConfigBuilder.activity: Any? get() = owner
