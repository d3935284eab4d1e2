package app.util

import androidx.recyclerview.widget.RecyclerView

/** The shrunk name of [RecyclerView.addItemDecoration] some screens still call. */
fun RecyclerView.i(decoration: RecyclerView.ItemDecoration) {
    addItemDecoration(decoration)
}
