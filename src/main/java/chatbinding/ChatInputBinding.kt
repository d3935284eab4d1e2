package chatbinding

/** = binding.ChatInputBinding (the one-to-one chat screen). */
typealias ChatInputBinding = binding.ChatInputBinding
