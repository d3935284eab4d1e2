package app.postitem

/** The row type app.postfeed.PostAdapter (a Gson type token) reads. */
typealias PostItem = app.video.model.VideoSourceBean
