package app.clicks

import androidx.activity.ComponentActivity

// The activity's view-model pieces in the getter form SwitchingProvider kind 0 calls them with
// (ComponentActivity exposes them to Kotlin as properties).

internal fun ComponentActivity.getViewModelStore() = viewModelStore

internal fun ComponentActivity.getDefaultViewModelProviderFactory() = defaultViewModelProviderFactory

internal fun ComponentActivity.getDefaultViewModelCreationExtras() = defaultViewModelCreationExtras
