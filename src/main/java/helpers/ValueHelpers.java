package helpers;

/**
 * Pieces of the generated equals/hashCode/toString of value classes.
 */
public final class ValueHelpers {
    private ValueHelpers() {
    }

    /** Adds the hash of the next float field to the running hash and multiplies by the factor. */
    public static int combineHash(int hash, float value, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    /** Appends the last field and the closing character and gives the finished text. */
    public static String finish(StringBuilder sb, float value, char end) {
        return sb.append(value).append(end).toString();
    }
}
