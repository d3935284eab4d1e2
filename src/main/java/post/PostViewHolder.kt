package post

/** The post row holder under the name MultiClickListener imports (= app.post2.PostViewHolder). */
typealias PostViewHolder = app.post2.PostViewHolder
