/*
 * Hosts the topic's posts list as a nested fragment inside a blank frame that gets an id at
 * runtime, and passes the host activity's topic id and this tab's sort to the list through
 * arguments.
 */
package com.obrolix.main.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.topic.TopicCommentsFragment

/**
 * The topic page's feed tab ([sort] 0: newest first): the topic's posts list
 * (TopicCommentsFragment) for the hosting MetaTopicActivity's topic id.
 */
class LatestFeedFragment(val sort: Int = 0) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(inflater.context)
        // The child transaction below adds into view.id, so the frame needs an id before any
        // fragment can go into it.
        frame.id = View.generateViewId()
        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child fragment manager brings back the posts fragment it held, so
        // adding one again would stack a second list.
        if (savedInstanceState != null) return
        val posts = TopicCommentsFragment()
        posts.arguments = Bundle().apply {
            putString("topicId", (activity as? MetaTopicActivity)?.topicId ?: "")
            putInt("sort", sort)
        }
        childFragmentManager.beginTransaction().add(view.id, posts).commit()
    }
}
