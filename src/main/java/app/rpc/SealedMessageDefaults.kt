/*
 * Supplies lambdas that build the polymorphic serializers for SealedMessage and RpcMessage. A
 * serializer is built only when its lambda is invoked, as RpcMessage's lazy value does on first
 * use. Each subclass is matched to its entry by the serial name in that serializer's descriptor.
 */
package app.rpc

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Factories of the serializers of the two message hierarchies, each naming its subclasses.
 */
@OptIn(InternalSerializationApi::class)
object SealedMessageDefaults {
    /**
     * The class array and the serializer array pair up by position, so ListPayload goes with
     * ListPayloadSerializer and ListWrapper with ListWrapperSerializer.
     */
    @JvmField
    val serializerFactory: () -> KSerializer<SealedMessage> = {
        SealedClassSerializer(
            "app.rpc.SealedMessage", SealedMessage::class,
            arrayOf(ListPayload::class, ListWrapper::class),
            arrayOf(ListPayloadSerializer.INSTANCE, ListWrapperSerializer.INSTANCE),
        )
    }

    /**
     * The five classes and five serializers must stay in the same order, because
     * SealedClassSerializer pairs them position by position.
     */
    @JvmField
    val rpcMessageFactory: () -> KSerializer<RpcMessage> = {
        SealedClassSerializer(
            "app.rpc.RpcMessage", RpcMessage::class,
            arrayOf(EmptyPayload::class, ErrorResponse::class, JsonRequest::class, TokenPayload::class, Transaction::class),
            arrayOf(
                EmptyPayloadSerializer.INSTANCE, ErrorResponseSerializer.INSTANCE, JsonRequestSerializer.INSTANCE,
                TokenPayloadSerializer.INSTANCE, TransactionSerializer.INSTANCE,
            ),
        )
    }
}
