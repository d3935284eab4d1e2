/*
 * Shows a three-column grid inside a refresh view, reading an item limit and a data type from the
 * fragment arguments before inflating the layout. The view model comes from the activity's store,
 * so fragments of the same activity share one instance. Two coroutines in the fragment's lifecycle
 * scope collect its selection and upload-progress flows. Extension functions at the end expose
 * that activity's store, default factory and default creation extras.
 */
package app.post

import com.garrevex.phonelive.R
import app.support.RefreshDataHelper
import app.media.DensityUtils
import app.view.RefreshViewHolder
import app.decoration.SpacingDecoration
import postinfo.PostInfoViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.obrolix.common.custom.CommonRefreshView
import kotlinx.coroutines.launch

class ShareGridFragment : Fragment() {

    lateinit var binding: RefreshViewHolder
    val viewModel: PostInfoViewModel by lazy {
        ViewModelProvider(requireActivity())[PostInfoViewModel::class.java]
    }
    var maxCount = 1
    private val type: Int by lazy {
        -1
    }
    private val spanCount = 3
    var shareDataType = 1

    /** The grid's adapter, made on first use (PostViewModelFactory kind 1). */
    val typeLazy: Lazy<Any> = lazy(PostViewModelFactory(this, 1))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both values fall back to 1 when the arguments bundle is null or lacks the key.
        maxCount = arguments?.getInt("maxCount", 1) ?: 1
        shareDataType = arguments?.getInt("SharePostDataType", 1) ?: 1
        val rootView = inflater.inflate(R.layout.fragment_common_refresh_view, container, false)
            ?: throw NullPointerException("rootView")
        // The layout root must be a CommonRefreshView, or this cast throws.
        val refreshView = rootView as CommonRefreshView
        // The one refresh view fills both roles, so the view returned at the end is the same one
        // configured as secondaryView.
        binding = RefreshViewHolder(refreshView, refreshView, 0)
        refreshView.setEmptyLayoutId(R.layout.view_empty_data2)

        val gridLayoutManager = GridLayoutManager(context, spanCount)

        binding.secondaryView.setLayoutManager(gridLayoutManager)
        // Uses the same spanCount as the layout manager so the gaps line up with the three
        // columns; 1 dp is converted to whole pixels.
        binding.secondaryView.recyclerView.addItemDecoration(SpacingDecoration(spanCount, DensityUtils.dipToPxInt(1), 1))
        // With no animator, RecyclerView plays no default animations when items change.
        binding.secondaryView.recyclerView.itemAnimator = null


        binding.secondaryView.setDataHelper(RefreshDataHelper(4, this))
        binding.secondaryView.initData()

        lifecycleScope.launch {
            viewModel.selectMedia.collect {
            }
        }

        lifecycleScope.launch {
            viewModel.uploadProgressFlow.collect {

            }
        }

        return binding.primaryView
    }


    override fun onStart() {
        super.onStart()
    }

}

/** The shared view model, as the collectors and the adapter factory read it. */
fun ShareGridFragment.getViewModel(): PostInfoViewModel = viewModel

/** The activity whose store keeps the shared view model. */
internal fun ShareGridFragment.viewModelOwner(): androidx.activity.ComponentActivity = requireActivity()

internal fun androidx.activity.ComponentActivity.store() = viewModelStore

internal fun androidx.activity.ComponentActivity.factory() = defaultViewModelProviderFactory

internal fun androidx.activity.ComponentActivity.extras() = defaultViewModelCreationExtras
