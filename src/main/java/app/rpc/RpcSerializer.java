/*
 * Runs the decode and encode loop for the app.rpc structure serializers shown here. Each subclass
 * passes its serial name, element names, a required-element mask and child serializers, then
 * supplies create and values. deserialize gathers elements by index into an array and a presence
 * mask before handing both to create. serialize takes the subclass's array and writes it in
 * descriptor order.
 */
package app.rpc;

import java.util.List;
import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.LongCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Shared body of the app.rpc serializers: named elements in declaration order, a presence mask
 * (bit i for element i) handed to the class's deserialization constructor, and optional elements
 * that are left out when null.
 */
public abstract class RpcSerializer<T> implements GeneratedSerializer<T> {
    static final KSerializer<String> STRING = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
    static final KSerializer<Integer> INT = BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE);
    static final KSerializer<Long> LONG = BuiltinSerializersKt.serializer(LongCompanionObject.INSTANCE);
    /** Lists whose element type the messages leave open are kept as JSON elements. */
    static final KSerializer<List<JsonElement>> JSON_LIST = BuiltinSerializersKt.ListSerializer(JsonElement.Companion.serializer());

    /**
     * Lets an element hold null. This is separate from being optional, which only the required
     * mask decides; ContractInfo's index, for example, is required yet nullable.
     */
    static <E> KSerializer<E> nullable(KSerializer<E> serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }

    private final PluginGeneratedSerialDescriptor desc;
    private final KSerializer<?>[] children;

    /**
     * children must line up with names by index. The descriptor is sized from names, while
     * decoding sizes its array from children and serializes each element with children[i].
     */
    RpcSerializer(String serialName, String[] names, int requiredMask, KSerializer<?>... children) {
        this.children = children;
        desc = new PluginGeneratedSerialDescriptor(serialName, this, names.length);
        for (int i = 0; i < names.length; i++) {
            // Element i is optional exactly when bit i of requiredMask is clear. For example, mask
            // 3 with three names makes elements 0 and 1 required and element 2 optional.
            desc.addElement(names[i], (requiredMask & (1 << i)) == 0);
        }
    }

    /** Builds the value from the presence mask and the decoded elements (null where absent). */
    abstract T create(int mask, Object[] values);

    /** The value's elements in descriptor order. */
    abstract Object[] values(T value);

    /**
     * A missing number becomes 0, so a primitive field still gets a value when its element was
     * never decoded.
     */
    static int intOf(Object o) {
        return o == null ? 0 : ((Number) o).intValue();
    }

    static long longOf(Object o) {
        return o == null ? 0L : ((Number) o).longValue();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return desc;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        return children;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer<?>[0];
    }

    @Override
    public T deserialize(Decoder decoder) {
        CompositeDecoder in = decoder.beginStructure(desc);
        Object[] values = new Object[children.length];
        int mask = 0;
        while (true) {
            // Elements are taken in whatever order the decoder reports them until DECODE_DONE.
            int i = in.decodeElementIndex(desc);
            if (i == CompositeDecoder.DECODE_DONE) {
                break;
            }
            // Negative indexes such as CompositeDecoder.UNKNOWN_NAME, and indexes past the last
            // element, end the decode with UnknownFieldException.
            if (i < 0 || i >= values.length) {
                throw new UnknownFieldException(i);
            }
            // The previous value is passed along, so a repeated element goes through the decoder
            // again rather than being silently dropped. If only elements 0 and 2 arrive, the mask
            // ends as 5 (binary 101) and values[1] stays null.
            values[i] = in.decodeSerializableElement(desc, i, children[i], values[i]);
            mask |= 1 << i;
        }
        in.endStructure(desc);
        return create(mask, values);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void serialize(Encoder encoder, T value) {
        Object[] values = values(value);
        CompositeEncoder out = encoder.beginStructure(desc);
        for (int i = 0; i < values.length; i++) {
            // Required elements are always written. Optional ones are written only when non-null
            // or when the encoder asks for defaults, so a JsonRequest with a null description has
            // no description element.
            if (!desc.isElementOptional(i) || values[i] != null || out.shouldEncodeElementDefault(desc, i)) {
                out.encodeSerializableElement(desc, i, (KSerializer<Object>) children[i], values[i]);
            }
        }
        out.endStructure(desc);
    }
}
