package app.config

import androidx.recyclerview.widget.RecyclerView
import app.api.ImageSelectionHelper
import app.feed2.FeedDataHelper
import app.feed2.StaggeredPage
import app.feed2.UserSearchFragment
import app.post2.HomeAdapter
import com.obrolix.common.custom.CommonRefreshView
import app.account.AccountManager
import app.api.ApiClient
import app.json.JsonParser
import app.post2.FollowUserAdapter
import com.obrolix.common.bean.SearchUserBean
import java.util.Arrays
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import app.choosevideo.AbsActivity
import app.media.ActivityResultCallback
import app.media.ResultListener
import app.media.requestImagePermission
import app.media.startIntentForResult
import com.obrolix.main.activity.MetaTopicCreateActivity
import com.obrolix.main.activity.MetaTopicEditActivity
import image.glide.ImageLoader
import java.io.File
import java.io.FileOutputStream

/**
 * Data helper chosen by kind for the list of owner: kind 19 is the post feed of a home tab
 * (StaggeredPage), kind 20 the users found by a search (UserSearchFragment). Kinds 9 and 10 answer
 * the cover options of the topic screens (ResultListener).
 */
class AnalysisConfigBuilder(@JvmField val kind: Int, @JvmField val owner: Any?) : CommonRefreshView.DataHelper<Any?>,
    ResultListener {

    /**
     * The cover option picked on a topic screen (kind 9 MetaTopicCreateActivity, kind 10
     * MetaTopicEditActivity): [resultCode] is the option's text id, the first one (2131951662)
     * takes a photo, the other picks one image. The image becomes the screen's cover file.
     */
    override fun onResult(resultCode: Int, resultData: String?) {
        when (kind) {
            9, 10 -> {
                val activity = owner as AbsActivity
                if (resultCode == 2131951662) {
                    startIntentForResult(activity, Intent(MediaStore.ACTION_IMAGE_CAPTURE), object : ActivityResultCallback() {
                        override fun onActivityResult(intent: Intent) {
                            val photo = intent.extras?.get("data") as? Bitmap ?: return
                            val file = File(activity.cacheDir, "topic_cover_" + System.currentTimeMillis() + ".jpg")
                            FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                            setTopicCover(file)
                        }
                    })
                } else {
                    requestImagePermission(activity, 1) { paths ->
                        val path = (paths as? List<*>)?.firstOrNull() as? String
                        if (path != null) {
                            setTopicCover(File(path))
                        }
                        null
                    }
                }
            }
        }
    }

    private fun setTopicCover(file: File) {
        when (val screen = owner) {
            is MetaTopicCreateActivity -> {
                screen.imageFile = file
                ImageLoader.loadFile(screen, file, screen.coverView)
                MetaTopicCreateActivity.updateSubmitState(screen)
            }
            is MetaTopicEditActivity -> {
                // A new cover is uploaded on submit; the old url no longer applies.
                screen.imageFile = file
                screen.coverUrl = null
                ImageLoader.loadFile(screen, file, screen.coverView)
            }
        }
    }

    private val helper: CommonRefreshView.DataHelper<Any?> by lazy {
        when (kind) {
            19 -> FeedDataHelper.of(owner as StaggeredPage, FeedDataHelper.RECOMMEND, HomeAdapter.MODE_GRID)
            20 -> UserSearchHelper(owner as UserSearchFragment)
            else -> throw IllegalArgumentException("no list for kind $kind")
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? = helper.adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) = helper.loadData(page, callback)

    override fun processData(info: Array<String>?): List<Any?>? = helper.processData(info)

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) = helper.onRefreshSuccess(list, count)

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) = helper.onLoadMoreSuccess(list, count)
}

/** Users whose name matches the search keyword, page by page (before the last user shown). */
private class UserSearchHelper(private val page: UserSearchFragment) : CommonRefreshView.DataHelper<Any?> {
    private val adapter: FollowUserAdapter = page.presenter ?: FollowUserAdapter(page.context).also { page.presenter = it }

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        val last = if (page > 1 && adapter.items.isNotEmpty()) adapter.items[adapter.items.size - 1] as SearchUserBean else null
        val request = ApiClient.getInstance().newRequest(FeedDataHelper.SEARCH, FeedDataHelper.SEARCH)
        request.params("uid", AccountManager.getInstance().getUid())
        request.params("key", this.page.searchKeyword)
        request.params("type", "user")
        val cursor = last?.let { it.paginationInfoBean.beforeId ?: it.id }
        request.params("beforeid", if (cursor.isNullOrEmpty()) "0" else cursor)
        request.execute(callback)
    }

    override fun processData(info: Array<String>?): List<Any?> {
        if (info == null || info.isEmpty()) {
            return ArrayList()
        }
        return ArrayList<Any?>(JsonParser.parseArray(SearchUserBean::class.java, Arrays.toString(info)))
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
    }

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {
    }
}
