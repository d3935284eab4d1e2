/*
 * Supplies a ViewPager with one page per image URL in list. instantiateItem inflates a page, wires
 * the click and long-click handlers on its image view, queues an image-loading task and adds the
 * page to the container. destroyItem clears the image view's load and detaches the page. The
 * inflated view itself is the page object, so isViewFromObject only has to compare the two.
 */
package app.post2

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.dispatch4.ActionHandler
import app.clicks.TabClickListener
import tasks.DownloadProgressTask
import com.garrevex.phonelive.R
import image.glide.ImageLoader

class ImagePagerAdapter(val list: MutableList<String>,val clickListener: ActionHandler,val longClickListener: View.OnLongClickListener) : PagerAdapter() {
    override fun getCount(): Int {
        return list.size
    }

    /**
     * Any load on the page's image view is cleared before the page is detached; objects that are
     * not Views are ignored.
     */
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        if(any is View){
            val imageView = any.findViewById<ImageView>(R.id.post_view_pager_item_id)
            ImageLoader.clear(imageView)
            container.removeView(any)
        }
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // instantiateItem returns the page view itself, so a page matches its object only when
        // they are the same view.
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ctx = container.context
        val view = LayoutInflater.from(ctx).inflate(2131558503,container,false)
        val url = list[position]
        val imageView = view.findViewById<ImageView>(R.id.post_view_pager_item_id)
        // The click listener gets the adapter and this page's position, so it can tell which image
        // was tapped.
        imageView.setOnClickListener(TabClickListener(this, position, 8))
        imageView.setOnLongClickListener(longClickListener)
        // post puts the loading task on the view's message queue, so it runs on the UI thread
        // after the current pass rather than during instantiateItem.
        imageView.post(DownloadProgressTask(container,url,imageView, 7))
        container.addView(view)
        return view
    }
}
