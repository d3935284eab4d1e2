package app.post

/** A row of the VOD demo list as PostEditCallback parses it. */
typealias PostBean = app.video.model.VideoSourceBean
