package app.post2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrevex.phonelive.R
import com.obrolix.main.bean.CreateTopicTipBean

/**
 * The requirements shown in the create-topic dialog: title and content of each tip; a tip whose
 * status is not 1 (not met yet) is dimmed to half opacity.
 */
class TopicTipAdapter(context: Context, private val list: List<*>) :
    RecyclerView.Adapter<TopicTipAdapter.TipHolder>() {

    private val inflater = LayoutInflater.from(context)

    class TipHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val content: TextView = view.findViewById(R.id.tvContent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipHolder =
        TipHolder(inflater.inflate(R.layout.item_create_topic_tip, parent, false))

    override fun onBindViewHolder(holder: TipHolder, position: Int) {
        val tip = list[position] as CreateTopicTipBean
        holder.title.text = tip.title
        holder.content.text = tip.content
        holder.itemView.alpha = if (tip.status == 1) 1F else 0.5F
    }

    override fun getItemCount(): Int = list.size
}
