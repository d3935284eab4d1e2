/*
 * Uses native graphics mode so bitmaps hold real pixels. It stores a 64×64 avatar, left half red
 * and right half blue, for a second user and blocks that user so the blocked-users screen lists
 * them. It then samples the row avatar, which must keep a sharp edge, and a blurred rounded load
 * into a spare ImageView, which must mix the halves at the edge.
 */
package image.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.account.AccountManager
import app.api.ImageSelectionHelper
import app.api.PostApi
import app.media.DensityUtils
import backend.BackendServer
import backend.BackendStore
import com.obrolix.common.custom.CommonRefreshView
import com.obrolix.main.activity.BlockUserListActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.waitFor
import java.io.ByteArrayOutputStream
import java.net.URL

/**
 * An avatar that the backend stores (left half red, right half blue) loads through Glide into
 * the blocked-users row, and the rounded loader that the voice post cards use blurs it, so the two
 * halves run into each other.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoaderTest {

    /**
     * Draws any drawable into a new size×size ARGB bitmap, so its pixels can be read whatever its
     * type.
     */
    private fun pixels(d: Drawable, size: Int): Bitmap {
        val out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        d.setBounds(0, 0, size, size)
        d.draw(Canvas(out))
        return out
    }

    @Test
    fun avatarLoadsIntoRowAndBlurs() {
        BackendServer.startShared()
        val st = BackendStore.get()
        val me = st.standInLogin("Viewer", true)
        val other = st.standInLogin("Pictured", true)
        val face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        // Columns 0–31 are red and 32–63 blue, so the colour edge falls between x = 31 and x = 32.
        for (x in 0 until 64) for (y in 0 until 64) face.setPixel(x, y, if (x < 32) Color.RED else Color.BLUE)
        val png = ByteArrayOutputStream().also { face.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        st.standInFile("face.png", png)
        // The response is read only to make the request; its body is ignored.
        URL("${AccountManager.host}/appapi/?service=User.updateAvatar&uid=${other[0]}&token=${other[1]}&avatar=face.png").readBytes()
        AccountManager.getInstance().saveLogin(me[0], me[1], false)
        // The callback sets blocked only on code 0, and the wait keeps the screen from opening
        // before the block is stored.
        var blocked = false
        PostApi.blockUser(other[0], object : ImageSelectionHelper() {
            override fun onResponse(code: Int, msg: String?, info: Array<String>?) { blocked = code == 0 }
        })
        waitFor { blocked }

        val screen = Robolectric.buildActivity(BlockUserListActivity::class.java).setup().get()
        val list = screen.findViewById<CommonRefreshView>(app.R.id.refreshView).recyclerView
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val avatar = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(app.R.id.avatar)
        // The wait holds until a drawable as wide as the 64 px avatar is set.
        waitFor { avatar.drawable?.intrinsicWidth == 64 }
        val shown = pixels(avatar.drawable, 64)
        // Loaded as RGB_565: each half keeps its colour up to the edge.
        val left = shown.getPixel(31, 32)
        val right = shown.getPixel(32, 32)
        // The margins allow for RGB_565 rounding: above 230 for the own colour and below 25 for
        // the other.
        assertTrue(Color.red(left) > 230 && Color.blue(left) < 25)
        assertTrue(Color.blue(right) > 230 && Color.red(right) < 25)

        // The voice post cards load the author's avatar blurred, with a 10 dp radius.
        val card = ImageView(screen)
        // The card is attached with a fixed 64×64 size, so Glide can measure its target.
        screen.findViewById<ViewGroup>(android.R.id.content).addView(card, FrameLayout.LayoutParams(64, 64))
        ImageLoader.loadRoundedUrl(screen, "${AccountManager.host}/upload/face.png", card,
            DensityUtils.dipToPxInt(10).toFloat())
        waitFor { (card.drawable as? BitmapDrawable)?.bitmap?.width == 64 }
        val blurred = (card.drawable as BitmapDrawable).bitmap
        val edge = blurred.getPixel(31, 32)
        // At x = 31 both channels fall between 40 and 215, so the halves have run together. Near
        // the sides, at x = 2 and x = 61, each half's own colour still dominates.
        assertTrue(Color.red(edge) in 40..215 && Color.blue(edge) in 40..215)
        assertTrue(Color.red(blurred.getPixel(2, 32)) > Color.blue(blurred.getPixel(2, 32)))
        assertTrue(Color.blue(blurred.getPixel(61, 32)) > Color.red(blurred.getPixel(61, 32)))
    }
}
