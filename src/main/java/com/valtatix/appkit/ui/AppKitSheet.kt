package com.valtatix.appkit.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The wallet modal, shown as a bottom sheet.
 */
open class AppKitSheet : BottomSheetDialogFragment()
