/*
 * Binds PostItem values through the shared typed adapter base and adds nothing of its own.
 */
package app.postfeed

import app.adapter.TypeAdapterBase
import app.postitem.PostItem

class PostAdapter : TypeAdapterBase<PostItem>()
