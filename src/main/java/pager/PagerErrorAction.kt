package pager

import app.dispatch4.LocalCallback

/**
 * What the short-video pager does when loading the posts before the first page fails: the
 * load-more flag is cleared so the next swipe may try again, then onError runs. [kind] is the
 * caller's tag of this action.
 */
class PagerErrorAction(val onError: () -> Any?, val kind: Int) : LocalCallback, () -> Any? {
    override fun invoke(): Any? {
        com.bumptech.glide.c_2.f = false
        return onError()
    }
}
