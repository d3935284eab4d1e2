package model

/** The answer to a finished session disconnect. */
class DisconnectResult
