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
}
