package app.device

/**
 * Brand lists for telling which ROM a device runs, and a reader for system properties. The first
 * name of each list is the ROM's canonical name.
 */
object RomDetector {
  val KNOWN_BRANDS_HUAWEI = arrayOf("huawei")
  val KNOWN_BRANDS_VIVO = arrayOf("vivo")
  val KNOWN_BRANDS_XIAOMI = arrayOf("xiaomi")
  val KNOWN_BRANDS_OPPO = arrayOf("oppo")
  val KNOWN_BRANDS_LETV = arrayOf("leeco", "letv")
  val KNOWN_BRANDS_ZTE = arrayOf("zte")
  val KNOWN_BRANDS_LG = arrayOf("lg", "lge")
  val KNOWN_BRANDS_SONY = arrayOf("sony")
  val KNOWN_BRANDS_LENOVO = arrayOf("lenovo")
  val KNOWN_BRANDS_ASUS = arrayOf("asus")
  val KNOWN_BRANDS_MEIZU = arrayOf("meizu")
  val KNOWN_BRANDS_SAMSUNG = arrayOf("samsung")
  val KNOWN_BRANDS_HTC = arrayOf("htc")
  val KNOWN_BRANDS_GIONEE = arrayOf("gionee", "amigo")
  val KNOWN_BRANDS_MOTOROLA = arrayOf("motorola")
  val KNOWN_BRANDS_ALPS = arrayOf("alps")
  val KNOWN_BRANDS_ZUK = arrayOf("zuk")
  val KNOWN_BRANDS_YUNOS = arrayOf("yunos")
  val KNOWN_BRANDS_NUBIA = arrayOf("nubia")
  val KNOWN_BRANDS_SMARTISAN = arrayOf("smartisan", "deltainno")
  val KNOWN_BRANDS_COOLPAD = arrayOf("coolpad", "yulong")

  /** True when the (lowercased) brand or manufacturer contains one of the names. */
  fun matches(brand: String, manufacturer: String, names: Array<String>): Boolean =
    names.any { brand.contains(it) || manufacturer.contains(it) }

  /** The value of a system property, or "" when it is unset or cannot be read. */
  fun getSystemProperty(name: String): String =
    try {
      val get = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java, String::class.java)
      get.invoke(null, name, "") as String
    } catch (_: Throwable) {
      ""
    }
}
