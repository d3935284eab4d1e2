package viewmodel

/** The post chooser's selection state: the activity-scoped view model its grid pages share. */
typealias SharePostChooseViewModel = postinfo.PostInfoViewModel
