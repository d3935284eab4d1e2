/*
 * Defines how a short-video pager gets and converts posts for one feed type. The default loadPosts
 * builds an API request from apiPath and typeName, adds the buildParams pairs in order and runs
 * it, so most subclasses only override those three members. refresh and loadMore are fixed entry
 * points that forward to loadPosts and loadLocal. transDouYinPostInfo turns a response body into
 * conversation items, and toPostList turns the current pre-data's post bean into the first list.
 */
package app.postfeed

import app.api.ApiClient
import app.chat.ActionRunner
import chat.ChatAnimatedContent
import conversation.ConversationMapper
import app.dispatch4.LocalCallback
import app.json.JsonParser
import app.mapper.PostMapper
import app.ui.listeners.DispatchFunction
import app.ui.listeners.VerifyCodeCallback
import androidx.viewpager2.widget.ViewPager2
import com.obrolix.common.bean.BasePostPreData
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.ShortVideoResourcePreData
import com.obrolix.short_video_player.entity.PostBeanWrap
import java.util.Arrays

abstract class PostSource(baseResourceData: ShortVideoResourcePreData) {

    /**
     * Each subclass overrides this with its own constructor argument; the base class never reads
     * baseResourceData itself.
     */
    abstract val resourceData: ShortVideoResourcePreData

    open val typeName: String
        get() = ""

    open val apiPath: String
        get() = ""

    open fun buildParams(preData: ShortVideoResourcePreData): List<Pair<String, Any?>> = emptyList()

    open fun loadPosts(
        preData: ShortVideoResourcePreData,
        postBeanWrap: PostBeanWrap,
        callback: DispatchFunction,
        loadFilter: ActionRunner
    ) {
        // clearCache removes the cache entry named by this same typeName.
        val request = ApiClient.instance().newRequest(apiPath, typeName)
        buildParams(preData).forEach { param -> request.params(param.first, param.second) }
        // The wrapper carries loadFilter along with the callback and this source. When the call
        // comes through refresh, loadFilter is the onError runner.
        request.execute(VerifyCodeCallback(callback, this, loadFilter, 4))
    }

    open fun loadLocal(
        preData: ShortVideoResourcePreData,
        postBeanWrap: PostBeanWrap,
        callback: DispatchFunction,
        cache: LocalCallback
    ) {
        // By default this answers at once with an empty list, so loadMore yields nothing for a
        // source that does not override loadLocal.
        callback.invoke(emptyList<Any>())
    }

    /** Loads the posts after [postBeanWrap] (the short-video pager's refresh); [onError] runs on failure. */
    fun refresh(
        preData: ShortVideoResourcePreData,
        postBeanWrap: PostBeanWrap,
        callback: DispatchFunction,
        onError: ActionRunner
    ) = loadPosts(preData, postBeanWrap, callback, onError)

    /** Loads the posts before [postBeanWrap] (the short-video pager's load-more). */
    fun loadMore(
        preData: ShortVideoResourcePreData,
        postBeanWrap: PostBeanWrap,
        callback: DispatchFunction,
        onError: LocalCallback
    ) = loadLocal(preData, postBeanWrap, callback, onError)

    open fun attachPager(vp: ViewPager2) { }

    open fun clearCache() {
        ApiClient.instance().removeCache(typeName)
    }

    /**
     * Arrays.toString joins the elements as [a, b], so a body of ["{...}", "{...}"] becomes the
     * JSON array text [{...}, {...}], which parses into two PostInfoBean items. An empty body
     * skips parsing.
     */
    open fun transDouYinPostInfo(body: Array<String>): ArrayList<*> =
        if (body.isEmpty()) ArrayList<Any?>() else ChatAnimatedContent.toConversation(
            JsonParser.parseArray(PostInfoBean::class.java, Arrays.toString(body)),
            PostMapper.of(this)
        )

    open fun toPostList(): List<*> {
        // Any pre-data type other than BasePostPreData fails fast with an IllegalArgumentException
        // that names its class.
        if (resourceData !is BasePostPreData) {
            throw IllegalArgumentException("Unsupported baseResourceData, now is ${resourceData.javaClass.name}")
        }
        return ConversationMapper.mapToList(
            ChatAnimatedContent.fromPostBean(resourceData.postBean, "", PostMapper.of(this))
        )
    }

}
