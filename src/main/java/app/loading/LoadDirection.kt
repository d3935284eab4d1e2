package app.loading

/** Which page of chat history to load, relative to the anchor message. */
enum class LoadDirection {
    /** The first page of an opened chat. */
    LoadInitial,

    /** Older messages, before the anchor. */
    LoadPrevious,

    /** Newer messages, after the anchor. */
    LoadNext
}
