package app.rpc;

/**
 * Returns RpcMessage's lazily created serializer.
 */
public final class LazySerializerHolder {
    public final xg.a_2 serializer() {
        return (xg.a_2) ((Re.i_2) RpcMessage.lazyValue).getValue();
    }
}
