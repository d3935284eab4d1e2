package chat

/** The image preview's loader of the images after the last one shown; called with its error action. */
interface LoadNextAction : (Any?) -> Any?
