package message

/** Names the chat screens give the history page direction (app.loading.LoadDirection). */
typealias ResultKt = app.loading.LoadDirection

typealias MessageContent = app.loading.LoadDirection
