package callback;

/** A two-argument function object (a suspend block takes its scope and its continuation). */
public interface BiCallback extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
