package app.dynamic.dialog

/** The topic sheet's button listener (kinds: 0/1 close, 2 search, other clear). */
typealias TopicClickListener = InputClickListener

/** RecyclerView.addOnScrollListener under the shrunk name the sheet calls. */
internal fun androidx.recyclerview.widget.RecyclerView.j(listener: androidx.recyclerview.widget.RecyclerView.OnScrollListener) =
    addOnScrollListener(listener)
