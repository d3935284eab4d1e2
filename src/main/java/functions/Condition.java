package functions;

/**
 * A test on one value; a filter passes the value on only when it answers true.
 */
public interface Condition {
    boolean test(Object value) throws Exception;
}
