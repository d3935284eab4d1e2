/*
 * Classifies the device from Build data and returns 100 or 300. The brand and manufacturer are
 * lowercased, or default to "unknown", and then tested against RomDetector's brand lists in a
 * fixed order. The first list that matches replaces the manufacturer with its first entry, and
 * some branches also read a system property specific to that ROM. The result comes only from the
 * final check: it is 100 when the manufacturer is "blackberry" and the model starts with "bbf100",
 * and 300 for every other device.
 */
package app.rom

import android.os.Build
import android.text.TextUtils
import app.device.RomDetector
import java.util.Locale

internal class RomVersionLookup() : () -> Int {
  override fun invoke(): Int {
    var brand = "unknown"
    var manufacturer = "unknown"
    // Each Build field is read in its own try block, so a failure reading one leaves only that
    // value at "unknown". An empty value also keeps the default.
    try {
      val rawBrand = Build.BRAND
      if (!TextUtils.isEmpty(rawBrand)) {
        // Lowercasing here uses the default locale, while the model check below uses Locale.ROOT.
        brand = rawBrand.lowercase(Locale.getDefault())
      }
    } catch (_: Throwable) {
    }
    try {
      val rawManufacturer = Build.MANUFACTURER
      if (!TextUtils.isEmpty(rawManufacturer)) {
        manufacturer = rawManufacturer.lowercase(Locale.getDefault())
      }
    } catch (_: Throwable) {
    }
    val osVersion = Build.VERSION.RELEASE
    val deviceModel = Build.MODEL

    // From here on, manufacturer holds the name of the matched ROM, if any matched
    if (RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_HUAWEI)) {
      // Once a branch matches, no later list is tested, so a brand that appears in several lists
      // is claimed by the earliest one, starting with Huawei.
      manufacturer = RomDetector.KNOWN_BRANDS_HUAWEI[0]
      // Splits the property on underscores and takes the second piece when there are at least two.
      // For example "X_9.1" gives "9.1", while a value with no underscore yields a single piece
      // and nothing is taken.
      val segments = RomDetector.getSystemProperty("ro.build.version.emui")
        .split("_")
        .toTypedArray()
      if (segments.size > 1) {
        val version = segments[1]
      }
    } else if (RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_VIVO)) {
      manufacturer = RomDetector.KNOWN_BRANDS_VIVO[0]
      RomDetector.getSystemProperty("ro.vivo.os.build.display.id")
    } else if (RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_XIAOMI)) {
      manufacturer = RomDetector.KNOWN_BRANDS_XIAOMI[0]
      RomDetector.getSystemProperty("ro.build.version.incremental")
    } else if (RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_OPPO)) {
      manufacturer = RomDetector.KNOWN_BRANDS_OPPO[0]
      RomDetector.getSystemProperty("ro.build.version.opporom")
    } else if (RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_LETV)) {
      manufacturer = RomDetector.KNOWN_BRANDS_LETV[0]
      RomDetector.getSystemProperty("ro.letv.release.version")
    } else if (RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_ZTE)) {
      manufacturer = RomDetector.KNOWN_BRANDS_ZTE[0]
      RomDetector.getSystemProperty("ro.build.uiversion")
    } else if (RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_LG)) {
      manufacturer = RomDetector.KNOWN_BRANDS_LG[0]
      RomDetector.getSystemProperty("ro.build.MiFavor_version")
    } else if (RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_SONY)) {
      manufacturer = RomDetector.KNOWN_BRANDS_SONY[0]
      RomDetector.getSystemProperty("ro.rom.version")
    } else if (RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_LENOVO)) {
      manufacturer = RomDetector.KNOWN_BRANDS_LENOVO[0]
      RomDetector.getSystemProperty("ro.build.rom.id")
    } else {
      // These brands have no property of their own. The first list that matches wins, and if none
      // matches, manufacturer keeps its lowercased Build value or "unknown".
      when {
        RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_ASUS) ->
          manufacturer = RomDetector.KNOWN_BRANDS_ASUS[0]
        RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_MEIZU) ->
          manufacturer = RomDetector.KNOWN_BRANDS_MEIZU[0]
        RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_SAMSUNG) ->
          manufacturer = RomDetector.KNOWN_BRANDS_SAMSUNG[0]
        RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_HTC) ->
          manufacturer = RomDetector.KNOWN_BRANDS_HTC[0]
        RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_GIONEE) ->
          manufacturer = RomDetector.KNOWN_BRANDS_GIONEE[0]
        RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_MOTOROLA) ->
          manufacturer = RomDetector.KNOWN_BRANDS_MOTOROLA[0]
        RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_ALPS) ->
          manufacturer = RomDetector.KNOWN_BRANDS_ALPS[0]
        RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_ZUK) ->
          manufacturer = RomDetector.KNOWN_BRANDS_ZUK[0]
        RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_YUNOS) ->
          manufacturer = RomDetector.KNOWN_BRANDS_YUNOS[0]
        RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_NUBIA) ->
          manufacturer = RomDetector.KNOWN_BRANDS_NUBIA[0]
        RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_SMARTISAN) ->
          manufacturer = RomDetector.KNOWN_BRANDS_SMARTISAN[0]
        RomDetector.matches(brand, manufacturer, RomDetector.KNOWN_BRANDS_COOLPAD) ->
          manufacturer = RomDetector.KNOWN_BRANDS_COOLPAD[0]
      }
      RomDetector.getSystemProperty("")
    }

    var isBbf100 = false
    // Build.MODEL can be null, so the check requires a non-null model before lowercasing it.
    if (manufacturer == "blackberry" && deviceModel != null) {
      // For example, manufacturer "blackberry" with model "BBF100-6" lowercases to "bbf100-6",
      // which starts with "bbf100", so the result is 100. A model "BBB100" or any other
      // manufacturer gives 300.
      isBbf100 = deviceModel.lowercase(Locale.ROOT).startsWith("bbf100")
    }
    return if (isBbf100) 100 else 300
  }

  private companion object {
    /**
     * One shared instance is kept in the private companion.
     */
    val instance = RomVersionLookup()
  }
}
