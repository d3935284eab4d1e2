package app.rpc;

import J8.ChatAnimatedContent;

@xg.g_2
public abstract class SealedMessage {
    public static final SealedMessageLazyCompanion Companion = new SealedMessageLazyCompanion();
    /**
     * The serializer is created on first use in PUBLICATION mode.
     */
    public static final Object lazyValue = ChatAnimatedContent.lazy(Re.j.PUBLICATION, SealedMessageDefaults.serializerFactory);
}
