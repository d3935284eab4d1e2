package app.chat.binding

/** The renamed name of the sent voice row's binding. */
typealias ViewBinderY = databinding.VoiceSendBinding
