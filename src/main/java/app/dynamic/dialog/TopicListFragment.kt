/*
 * Presents a searchable list of topics in a bottom sheet built on a refresh view. onViewReady
 * wires four clickable views, the search field's editor action and text watcher, and the list's
 * padding, hints, empty view, spacing and vertical layout. It then starts loading through a
 * DataHelperFactory created with code 13. The chosen topic is reported through topicCallback.
 * dismiss detaches the data helper and cancels both topic requests before the sheet closes.
 */
package app.dynamic.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TopicListAdapter
import app.binding.TopicListBinding
import app.chat.EditorActionListener
import app.chat.FlowState
import app.chat.MultiScrollListener
import app.choosevideo.AbsActivity
import app.decoration.SpacingDecoration
import app.dialogs.BaseSheetFragment
import app.http.HttpRequests
import app.media.AppSettings
import app.media.DensityUtils
import app.media.LocalizedStrings
import app.refresh.DataHelperFactory
import app.text.TextChangeWatcher
import com.obrolix.main.R

class TopicListFragment : BaseSheetFragment<TopicListBinding>() {

    /**
     * Created on first access and owned by this fragment rather than taken from a
     * ViewModelProvider, so it is not shared with the activity.
     */
    val viewModel : FlowState by lazy {
        FlowState()
    }

    var adapter: TopicListAdapter? = null

    /** Told the chosen topic's name and id (CreatePostActivity's SubmitCallback). */
    var topicCallback: ((Any?, Any?) -> Any?)? = null

    fun closeDialog() = dismiss()

    override fun onViewReady(rootView: View) = with(binding) {
        // All four views share TopicClickListener, told apart by the index passed with it.
        root.setOnClickListener(TopicClickListener(this@TopicListFragment, 0))
        moreBtn.setOnClickListener(TopicClickListener(this@TopicListFragment, 1))
        angry.setOnClickListener(TopicClickListener(this@TopicListFragment, 2))
        rightText.setOnClickListener(TopicClickListener(this@TopicListFragment, 3))
        edit.setOnEditorActionListener(EditorActionListener(3, this@TopicListFragment))
        edit.addTextChangedListener(TextChangeWatcher(8, this@TopicListFragment))
        val recyclerView = refreshView.recyclerView
        // With clip-to-padding off, rows scroll through the 10 dp bottom padding, and the last row
        // can still rest above it.
        recyclerView.clipToPadding = false
        recyclerView.setPadding(0, 0, 0, DensityUtils.dipToPxInt(10))
        recyclerView.j(MultiScrollListener(2, this@TopicListFragment))
        refreshView.setNoMoreDataHint(LocalizedStrings.getString(R.string.all_loaded))
        // Inflated with no parent, then handed to the refresh view to show when the list is empty.
        val emptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.common_empty_view, null)
        refreshView.setEmptyLayoutView(emptyView)

        refreshView.setItemDecoration(
            SpacingDecoration(
                DensityUtils.dipToPxInt(15),
                DensityUtils.dipToPxInt(16),
                3
            )
        )

        // Pull-to-refresh is turned off, so the list is filled from initData below.
        refreshView.setRefreshEnable(false)
        refreshView.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
        refreshView.setDataHelper(DataHelperFactory(13, this@TopicListFragment))
        // Called last, after the layout manager, decoration and data helper are set, so the first
        // load uses all of them.
        refreshView.initData()
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogThemeNoFloating
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TopicListBinding {
        return TopicListBinding.inflate(inflater, container, false)
    }

    override fun onPageSelected(position: Int) {
        // Skips the update when the fragment is detached or its view is gone, since binding is
        // then not usable.
        if (!isAdded || view == null) return
        val layoutParams = binding.emptyBarSpace.layoutParams as FrameLayout.LayoutParams
        // The bottom margin is position minus the host's bottomOffset, taken as pixels. For
        // example, position 300 with bottomOffset 120 gives 180 px. The cast throws if the host is
        // not an AbsActivity.
        layoutParams.setMargins(0, 0, 0, position - (requireActivity() as AbsActivity).bottomOffset)
        binding.emptyBarSpace.layoutParams = layoutParams
    }

    override fun dismiss() {
        // Detaches the data helper first, then cancels the requests tagged getActiveAllTopic and
        // searchActiveTopic, before the base class closes the sheet.
        binding.refreshView.setDataHelper(null)
        HttpRequests.cancel("getActiveAllTopic")
        HttpRequests.cancel("searchActiveTopic")
        super.dismiss()
    }
}

/** The sheet's views, as MultiScrollListener reads them. */
fun TopicListFragment.getBinding(): TopicListBinding = binding
