package app.loader

/** Which way ChatPostSource pages through a chat's post messages (PostMessageHandler's history direction). */
typealias ChatLoader = app.loading.LoadDirection
