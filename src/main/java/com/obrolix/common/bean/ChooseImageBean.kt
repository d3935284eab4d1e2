package com.obrolix.common.bean

import android.net.Uri
import java.io.File

/**
 * A cell of the group image grid: type 0 is the camera entry (no uri), type 1 an image of the
 * device's media store. [imageFile] is the file behind [uri], filled in when the cell is shown.
 */
class ChooseImageBean(
    @JvmField var type: Int,
    @JvmField var uri: Uri?,
) {
    @JvmField
    var isChecked: Boolean = false

    @JvmField
    var imageFile: File? = null
}
