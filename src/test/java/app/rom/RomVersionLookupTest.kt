package app.rom

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/** The lookup gives 100 only for a BlackBerry BBF100 model, 300 for other devices. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RomVersionLookupTest {
    private fun lookup(brand: String, manufacturer: String, model: String): Int {
        ShadowBuild.setBrand(brand)
        ShadowBuild.setManufacturer(manufacturer)
        ShadowBuild.setModel(model)
        return RomVersionLookup().invoke()
    }

    @Test
    fun recognisesBlackBerryBbf100() {
        assertEquals(100, lookup("BlackBerry", "BlackBerry", "BBF100-6"))
        assertEquals(300, lookup("BlackBerry", "BlackBerry", "BBB100-1"))
        // A brand on one of the ROM lists takes that ROM's name, whatever the model.
        assertEquals(300, lookup("samsung", "samsung", "BBF100-6"))
    }
}
