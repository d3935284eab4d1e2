/*
 * Seeds a post of type 1 with three uploaded PNG files and checks the latest tab's gallery card,
 * the image browser and the link to the detail. png builds small solid-colour images, and the
 * store returns a URL for each one. The post's imageList must equal those URLs in order. The
 * browser is found by its fragment tag, and its ViewPager2 and index label are read from its
 * content view.
 */
package app.post2

import android.graphics.Bitmap
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.account.AccountManager
import app.dialogs.ImagePreviewDialog
import app.feed2.BasePostFragment
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.R
import com.garrevex.phonelive.activity.LauncherActivity
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.main.activity.MainActivity
import com.obrolix.main.activity.PostDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import testsupport.tap
import testsupport.waitFor

/**
 * A card of the latest tab with three images shows them in its gallery; tapping the second
 * opens the image browser at that image (loaded from the stand-in's storage), swiping shows the
 * third; tapping the card opens the post's detail with the post.
 */
@RunWith(RobolectricTestRunner::class)
class PostImagesTest {

    /**
     * A 4×4 ARGB_8888 bitmap filled with one colour and compressed to PNG, which is lossless, so
     * the quality argument has no effect.
     */
    private fun png(color: Int): ByteArray {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    @Test
    fun galleryTapOpensBrowserAtTappedImage() {
        BackendServer.startShared()
        val st = BackendStore.get()
        st.reset() // the lists show every post the stand-in holds
        val me = st.standInLogin("Viewer", true)
        val author = st.standInLogin("Painter", true)
        // 0xFF000000 or 0x404040·n gives 0xFF404040, 0xFF808080 and 0xFFC0C0C0 for n = 1 to 3:
        // three opaque greys, so the three files differ.
        val images = (1..3).map { st.standInFile("img$it.png", png(0xFF000000.toInt() or (it * 0x404040))) }
        // The spread passes the three URLs as the post's images. The returned id is compared at
        // the end with the bean in the detail intent.
        val postId = st.standInPost(author[0], 1, "Three colours", *images.toTypedArray())
        AccountManager.getInstance().saveLogin(me[0], me[1], false)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val tabs = main.tabsPage!!
        tabs.viewPager.currentItem = 2
        val latest = tabs.pages[2] as BasePostFragment
        val list = latest.refreshView.recyclerView
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val card = list.findViewHolderForAdapterPosition(0) as GalleryPostViewHolder
        assertEquals(images, latest.presenter!!.posts[0].imageList)

        // image2 is the second image, so the browser opens at pager index 1 and the 1-based label
        // reads 2/3.
        tap(card.gallery.findViewById(R.id.image2))
        waitFor { main.supportFragmentManager.findFragmentByTag("ImagePreviewDialog") != null }
        val browser = main.supportFragmentManager.findFragmentByTag("ImagePreviewDialog") as ImagePreviewDialog
        val pager = browser.contentView!!.findViewById<ViewPager2>(R.id.image_preview_pager)
        val index = browser.contentView!!.findViewById<TextView>(R.id.image_preview_index)
        assertEquals(1, pager.currentItem)
        assertEquals("2/3", index.text.toString())
        // ViewPager2's first child is its internal RecyclerView, which gives each page's holder. A
        // page is an ImageView whose drawable appears once the image has loaded from the storage
        // URL.
        val pages = pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        waitFor { (pages.findViewHolderForAdapterPosition(1)?.itemView as? android.widget.ImageView)?.drawable != null }
        assertNotNull((pages.findViewHolderForAdapterPosition(1)!!.itemView as android.widget.ImageView).drawable)
        // Jumps without smooth scrolling, and the label then follows to 3/3.
        pager.setCurrentItem(2, false)
        waitFor { index.text.toString() == "3/3" }
        assertEquals("3/3", index.text.toString())
        // The browser is dismissed before the tap on the card.
        browser.dismiss()

        // Tapping the card starts PostDetailActivity, carrying the post as a PostInfoBean under
        // activeBean with the seeded id.
        tap(card.itemView)
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(PostDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(postId, (detail.getParcelableExtra<PostInfoBean>("activeBean"))!!.id)
    }
}
