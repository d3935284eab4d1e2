package text;

/** Appends several pieces to a builder in order. */
public final class StringConcat {
    private StringConcat() {
    }

    public static void appendAll(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
    }

    /** [prefix] followed by [value] ("c2c_" + a user id gives the conversation id). */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
