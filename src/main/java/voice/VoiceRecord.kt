package voice

/** A recorded voice clip to send (= app.chat.VoiceFile: file path and length in seconds). */
typealias VoiceRecord = app.chat.VoiceFile
