package app.chat.binding

/** The renamed name of the received voice row's binding. */
typealias ViewBinderX = app.binding.VoiceMessageBinding
