package app.refresh

/** The pull-to-refresh container as the app's refresh listeners get it (SmartRefreshLayout's). */
typealias PullRefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
