package app.dispatch4

/** The local-cache hook a post source's loadLocal receives; the sources here do not call into it. */
interface LocalCallback
