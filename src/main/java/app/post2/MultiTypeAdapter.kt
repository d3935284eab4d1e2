/*
 * Backs five simple lists with one adapter class: the viewType fixed at construction picks the
 * layout, holder class and bean type for every row. Kind 0 shows country entries, kind 1 cancel
 * conditions, kind 2 policy entries and kind 3 task-center tasks with progress; any other kind
 * shows impression tags. Both callbacks switch on the field, and onBindViewHolder casts holder and
 * item to the matching types for that kind. The extra field is a shared per-kind slot: kind 1 rows
 * read it as a Drawable, kind 3 as a ClickHandler, and the default kind as a ProfileClickListener,
 * which onItemClickListener can store.
 */
package app.post2

import com.garrevex.phonelive.R
import android.content.Context
import app.callback.SearchUserCallback
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.choosevideo.AbsActivity
import app.clicks.ClickHandler
import app.media.TextUtil
import com.obrolix.common.bean.TaskCenterBean
import com.obrolix.main.bean.CancelConditionBean
import com.obrolix.main.bean.ChooseCountryBean
import com.obrolix.main.bean.ImpressBean
import com.obrolix.main.bean.SettingPolicyBean
import list.BaseViewHolder
import base.PostAdapter
import app.feed2.ProfileClickListener

class MultiTypeAdapter : PostAdapter {

    /**
     * Set once per instance, so every row of the adapter is of this kind.
     */
    val viewType: Int
    @JvmField
    var extra: Any? = null

    /** Told of a tapped row (ClickHandler kinds 16/26/27). */
    var itemClickListener: SearchUserCallback? = null

    /** The profile rows' click listener, kept in [extra] (the default branch casts it). */
    var onItemClickListener: Any?
        get() = extra
        set(value) { extra = value }

    /**
     * Leaves extra null, so extra must be set before kinds 1 and 3 or the default kind create or
     * bind rows, for example through onItemClickListener.
     */
    constructor(context: Context, viewType: Int) : super(context) {
        this.viewType = viewType
    }

    constructor(context: AbsActivity, list: ArrayList<*>, viewType: Int) : super(context, list) {
        this.viewType = viewType
        // Kind 1 gets one Drawable shared by every row's icon and kind 2 a ClickHandler of kind
        // 26. Every other kind gets one of kind 16, including the default kind, whose rows cast
        // extra to ProfileClickListener, so that kind needs onItemClickListener set first.
        when (viewType) {
            1 -> extra = context.getDrawable(R.drawable.home_refuse_bg)
            2 -> extra = ClickHandler(26, this)
            else -> extra = ClickHandler(16, this)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val commentHolder = holder as CommentViewHolder2
                val data = items[position] as ChooseCountryBean
                // The row's tag carries its bean.
                commentHolder.itemView.tag = data
                val phone = data.tel
                // A tel of "1" shows as "+1".
                val title = TextUtil.concat("+", phone)
                commentHolder.titleView.text = title
                val subtitle = data.name
                commentHolder.subtitleView.text = subtitle
                // The divider goes INVISIBLE, keeping its space, only on the last row: with 5
                // items, position 4 hides it. The size is read through the holder's adapter, which
                // onCreateViewHolder sets to this adapter.
                val lastIndex = commentHolder.adapter.items.size - 1
                val divider = commentHolder.dividerView
                val visibility = if (position == lastIndex) View.INVISIBLE else View.VISIBLE
                // Visibility is written only when it differs; kind 3 follows the same pattern.
                if (divider.visibility != visibility) {
                    divider.visibility = visibility
                }
            }
            1 -> {
                val tagHolder = holder as TagViewHolder
                val data = items[position] as CancelConditionBean
                val title = data.title
                tagHolder.titleView.text = title
                val subtitle = data.content
                tagHolder.subtitleView.text = subtitle
                val icon = tagHolder.adapter.extra as Drawable
                tagHolder.iconView.setImageDrawable(icon)
            }
            2 -> {
                val titleHolder = holder as TitleViewHolder
                val data = items[position] as SettingPolicyBean
                titleHolder.itemView.tag = data
                val text = titleHolder.titleText
                // titleText may be null, and then the name is not shown.
                text?.text = data.name
            }
            3 -> {
                val itemHolder = holder as PlaceholderViewHolder
                val lastIndex = items.size - 1
                // Unlike in kind 0, the last row's separator is GONE and takes no space.
                val errorVisibility = if (position == lastIndex) View.GONE else View.VISIBLE
                itemHolder.errorView.visibility = errorVisibility
                val data = items[position] as TaskCenterBean
                val title = data.title
                itemHolder.titleView.text = title
                val subtitle = data.des
                itemHolder.subtitleView.text = subtitle
                val isNew = data.isNew
                val actionView = itemHolder.actionView
                // Only isNew equal to 1 shows actionView; any other value hides it.
                val newVisibility = if (isNew == 1) View.VISIBLE else View.GONE
                if (actionView.visibility != newVisibility) {
                    actionView.visibility = newVisibility
                }
                val emptyView = itemHolder.emptyView
                // Both tappable views carry the bean as their tag and share the ClickHandler
                // attached in onCreateViewHolder.
                emptyView.tag = data
                val emptyText = itemHolder.emptyText
                emptyText.tag = data
                emptyText.setText(data.todoText)
                // The literal comes first, so a null type counts as not percent.
                val isPercent = "percent".equals(data.type)
                val contentView = itemHolder.contentView
                val loadingView = itemHolder.loadingView
                // Visible views by case: a percent task at 100 shows only emptyView, and one below
                // 100 shows contentView with the bar. A non-percent task with isDone 1 shows
                // emptyView; otherwise emptyText and loadingView are shown.
                if (isPercent) {
                    val progress = data.progress
                    // Only exactly 100 counts as complete; 99 or 101 takes the bar path.
                    if (progress == 100) {
                        if (emptyView.visibility != View.VISIBLE) {
                            emptyView.visibility = View.VISIBLE
                        }
                        if (emptyText.visibility != View.GONE) {
                            emptyText.visibility = View.GONE
                        }
                        if (loadingView.visibility != View.GONE) {
                            loadingView.visibility = View.GONE
                        }
                        if (contentView.visibility != View.GONE) {
                            contentView.visibility = View.GONE
                        }
                    } else {
                        if (contentView.visibility != View.VISIBLE) {
                            contentView.visibility = View.VISIBLE
                        }
                        if (emptyView.visibility != View.GONE) {
                            emptyView.visibility = View.GONE
                        }
                        if (emptyText.visibility != View.GONE) {
                            emptyText.visibility = View.GONE
                        }
                        if (loadingView.visibility != View.GONE) {
                            loadingView.visibility = View.GONE
                        }
                        val progress = data.progress
                        val percentText = progress.toString() + "%"
                        itemHolder.footerText.text = percentText
                        val headerView = itemHolder.headerView
                        val params = headerView.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                        // A progress of 40 shows "40%" and gives the bar a 0.4 share of its
                        // constrained width.
                        params.matchConstraintPercentWidth = data.progress.toFloat() / 100.0f
                        headerView.layoutParams = params
                    }
                } else {
                    if (contentView.visibility != View.GONE) {
                        contentView.visibility = View.GONE
                    }
                    val isDone = data.isDone
                    if (isDone == 1) {
                        if (emptyText.visibility != View.GONE) {
                            emptyText.visibility = View.GONE
                        }
                        if (loadingView.visibility != View.GONE) {
                            loadingView.visibility = View.GONE
                        }
                        if (emptyView.visibility != View.VISIBLE) {
                            emptyView.visibility = View.VISIBLE
                        }
                    } else {
                        if (emptyText.visibility != View.VISIBLE) {
                            emptyText.visibility = View.VISIBLE
                        }
                        if (loadingView.visibility != View.VISIBLE) {
                            loadingView.visibility = View.VISIBLE
                        }
                        if (emptyView.visibility != View.GONE) {
                            emptyView.visibility = View.GONE
                        }
                    }
                }
            }
            else -> {
                val countryHolder = holder as TitleViewHolder2
                val data = items[position] as ImpressBean
                countryHolder.titleView.text = data.name
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Switches on the adapter's kind, not on the viewType argument.
        when (this.viewType) {
            0 -> {
                val root = inflater.inflate(R.layout.item_choose_country, parent, false)
                // Holders of kinds 0 to 2 get this adapter, which binding later reads back for the
                // row count and for extra.
                return CommentViewHolder2(this, root)
            }
            1 -> {
                val root = inflater.inflate(R.layout.item_tag, parent, false)
                return TagViewHolder(this, root)
            }
            2 -> {
                val root = inflater.inflate(R.layout.item_setting_policy, parent, false)
                return TitleViewHolder(this, root)
            }
            3 -> {
                val root = inflater.inflate(R.layout.item_task_center, parent, false)
                val holder = PlaceholderViewHolder(root)
                val titleView = root.findViewById<TextView>(R.id.title)
                holder.titleView = titleView
                val subtitleView = root.findViewById<TextView>(R.id.content)
                holder.subtitleView = subtitleView
                val actionView = root.findViewById<View>(R.id.theView)
                holder.actionView = actionView
                val contentView = root.findViewById<View>(R.id.relContent)
                holder.contentView = contentView
                val footerText = root.findViewById<TextView>(R.id.tvPercent)
                holder.footerText = footerText
                val headerView = root.findViewById<View>(R.id.theViewRun)
                holder.headerView = headerView
                val emptyView = root.findViewById<View>(R.id.btnAction)
                holder.emptyView = emptyView
                // Kind 3 needs extra to be a ClickHandler, and the same instance serves both
                // tappable views of every row.
                val clickHandler = extra as ClickHandler
                emptyView.setOnClickListener(clickHandler)
                val emptyText = root.findViewById<TextView>(R.id.btnCheck)
                holder.emptyText = emptyText
                val loadingView = root.findViewById<View>(R.id.progressAdd)
                holder.loadingView = loadingView
                val errorView = root.findViewById<View>(R.id.viewDivision)
                holder.errorView = errorView
                emptyText.setOnClickListener(clickHandler)
                return holder
            }
            else -> {
                val root = inflater.inflate(R.layout.item_impress, parent, false)
                // One ProfileClickListener, taken from extra, is shared by every impression row.
                root.setOnClickListener(extra as ProfileClickListener)
                val holder = TitleViewHolder2(root)
                val titleView = root.findViewById<TextView>(R.id.tv_tag_name)
                holder.titleView = titleView
                return holder
            }
        }
    }

    /** Kind 4 (a profile's impressions row): shows [impresses] in place of the current rows. */
    fun setImpresses(impresses: List<*>) {
        refreshData(impresses)
    }

    fun clearImpresses() {
        clearData()
    }
}
