package chat

/** The image preview's loader of the images before the first one shown; called with its error action. */
interface LoadPreviousAction : (Any?) -> Any?
