package adapter

/** The share grid's post adapter, written once in app.feed. */
typealias PostAdapter = app.feed.PostAdapter
