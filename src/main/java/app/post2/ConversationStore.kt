package app.post2

import androidx.recyclerview.widget.RecyclerView
import list.BaseViewHolder

/**
 * The list whose user rows are UserViewHolder (avatar, badge and name); the holder only keeps it
 * for its click and binding lookups, and no list in this tree builds such rows, so it adds nothing
 * to RecyclerView.Adapter.
 */
abstract class ConversationStore : RecyclerView.Adapter<BaseViewHolder>()
