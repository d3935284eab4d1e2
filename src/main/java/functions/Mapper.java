package functions;

/**
 * Turns one value into another.
 */
public interface Mapper {
    Object apply(Object value) throws Exception;
}
