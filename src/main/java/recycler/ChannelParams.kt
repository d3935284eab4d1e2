package recycler

/** The list adapter base MixedListAdapter extends: a RecyclerView adapter over list.BaseViewHolder rows. */
typealias ChannelParams = androidx.recyclerview.widget.RecyclerView.Adapter<list.BaseViewHolder>
