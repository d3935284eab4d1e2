package app.loader

import android.content.Context

/** What an image load runs against; keys and decoders read the context's resources from it. */
class LoaderContext(val context: Context)
