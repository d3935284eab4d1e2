package app.namespace

/** The sink a session-namespace function is built with. */
interface LongClickListener
