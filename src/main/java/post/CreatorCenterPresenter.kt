package post

import com.obrolix.main.activity.CreatorCenterActivity

/** The creator center screen's helper (SwitchingProvider kind 3); it holds the screen. */
class CreatorCenterPresenter(val activity: CreatorCenterActivity)
