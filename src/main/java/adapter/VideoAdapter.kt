package adapter

/** The video picker's grid adapter, under the name the picker's jobs import. */
typealias VideoAdapter = app.adapter.VideoAdapter
