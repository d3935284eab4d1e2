/*
 * Shows the comments of postInfo in a bottom sheet, fetched page by page. loadNextPage requests
 * page + 1 from Dynamic.getComments, appends the parsed rows to the CommentData list that
 * CommentRows also reads, and then announces the inserted range. The loading and hasMore flags
 * gate each request, so repeated scroll events at the bottom start at most one request, and a page
 * with no rows ends paging. The binding exists from onCreateView to onDestroyView; a response that
 * arrives outside that window is dropped.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.dialogs.binding.CommentSheetBinding
import app.json.JsonParser
import app.media.AppUtils
import com.garrevex.phonelive.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obrolix.common.bean.PostCommentBean
import com.obrolix.common.bean.PostInfoBean

/**
 * Bottom sheet with the comments of [postInfo], loaded page by page (Dynamic.getComments) as the
 * list is scrolled to its end. Closing it by the close button, back or a tap outside runs
 * [dismissListener]; [dismissSheet] closes it without.
 */
class CommentSheetDialog : BottomSheetDialogFragment() {

    /** The comments loaded so far. */
    class CommentData(@JvmField val list: MutableList<PostCommentBean>)

    /**
     * This is read on each load; while it is null, no request is sent.
     */
    var postInfo: PostInfoBean? = null
    /**
     * Run by dismiss() and by onCancel (back or a tap outside). dismissSheet skips it.
     */
    var dismissListener: (() -> Any?)? = null
    /**
     * Recreated on each onViewCreated. Its list is the same object CommentRows shows, so appending
     * to it and then notifying is how rows appear.
     */
    var commentData: CommentData? = null

    private var binding: CommentSheetBinding? = null
    /**
     * The number of pages loaded so far. After two pages, the next request sends p=3.
     */
    private var page = 0
    /**
     * Set from the start of a request until onFinish, so scroll events that arrive meanwhile do
     * not start a second request.
     */
    private var loading = false
    /**
     * Cleared when a page comes back with no rows; after that, loadNextPage returns at once.
     */
    private var hasMore = true

    /**
     * Throws outside the view's lifetime.
     */
    fun getBinding(): CommentSheetBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = CommentSheetBinding.inflate(inflater, container, false)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sheet = getBinding()
        val data = CommentData(ArrayList())
        commentData = data
        // The title carries the comment count, which starts at 0 until the first page arrives.
        sheet.titleText.text = getString(R.string.comment_sheet_title, 0)
        sheet.closeButton.setOnClickListener(ClickListenerV(this, 0))
        sheet.commentList.layoutManager = LinearLayoutManager(requireContext())
        sheet.commentList.adapter = CommentRows(data.list)
        sheet.commentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list is at its bottom. This fires on
                // every scroll event there, and loadNextPage's guard filters the repeats.
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPage()
                }
            }
        })
        // The first page is requested as soon as the view exists.
        loadNextPage()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissListener?.invoke()
    }

    override fun dismiss() {
        // The listener runs before the sheet closes.
        dismissListener?.invoke()
        super.dismiss()
    }

    /** Closes the sheet without running [dismissListener]. */
    fun dismissSheet() {
        // Calls the superclass dismiss directly, bypassing the override above.
        super.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes a late response return early and makes getBinding() throw.
        binding = null
    }

    private fun loadNextPage() {
        val post = postInfo ?: return
        if (loading || !hasMore) {
            return
        }
        loading = true
        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createGet("Dynamic.getComments", "getActiveComments")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.params("dynamicid", post.id)
        request.params("p", page + 1)
        request.execute(object : ImageSelectionHelper() {
            override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
                // If the view has been destroyed, the response is ignored and page is not
                // advanced.
                val sheet = binding ?: return
                // A nonzero code shows msg as a toast and leaves page and hasMore unchanged, so
                // the next scroll to the bottom asks for the same page again.
                if (code != 0) {
                    AppUtils.showToast(msg)
                    return
                }
                page++
                val rows = info ?: emptyArray()
                // A null or empty page ends paging; a short but non-empty page keeps it going.
                hasMore = rows.isNotEmpty()
                val list = commentData?.list ?: return
                // The start index of the new rows: with 20 loaded and 10 arriving, rows 20 to 29
                // are announced as inserted.
                val start = list.size
                for (row in rows) {
                    list.add(JsonParser.parseObject(PostCommentBean::class.java, row))
                }
                sheet.commentList.adapter?.notifyItemRangeInserted(start, list.size - start)
                sheet.titleText.text = getString(R.string.comment_sheet_title, list.size)
                // The empty text shows only when no comment has been loaded at all.
                sheet.emptyText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFinish() {
                super.onFinish()
                // Clearing the flag lets the next scroll to the bottom request again.
                loading = false
            }
        })
    }

    /** One row per comment: the writer's name and the text. */
    private class CommentRows(private val list: List<PostCommentBean>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LayoutInflater.from(parent.context).inflate(R.layout.item_sheet_comment, parent, false)
            // A bare holder; the row's views are looked up by id on every bind.
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val comment = list[position]
            holder.itemView.findViewById<TextView>(R.id.sheet_comment_name).text =
                comment.userBean?.userNiceName ?: ""
            holder.itemView.findViewById<TextView>(R.id.sheet_comment_content).text = comment.content
        }

        override fun getItemCount(): Int = list.size
    }
}
