/*
 * Turns a tap on a PostViewHolder into a call to the adapter's PostActionHandler, passing the
 * tapped bean along with the owning adapter.
 */
package app.feed

import com.obrolix.common.bean.PostInfoBean

class PostClickAction : (PostInfoBean) -> Unit {

    val adapter: PostAdapter
    val actionType : Int

    constructor(adapter: PostAdapter, type: Int){
        this.adapter = adapter
        actionType = type
    }

    /**
     * Every branch makes the same call, so actionType does not change the outcome.
     */
    override fun invoke(bean: PostInfoBean) {
        when (actionType) {
            0 ->
                adapter.itemListener.invoke(bean, adapter)
            1 ->
                adapter.itemListener.invoke(bean, adapter)
            2 ->
                adapter.itemListener.invoke(bean, adapter)
            3 ->
                adapter.itemListener.invoke(bean, adapter)
            else ->
                adapter.itemListener.invoke(bean, adapter)
        }
    }

}
