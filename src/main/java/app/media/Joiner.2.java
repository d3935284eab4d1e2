package app.media;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Objects;

/**
 *
 * Desc:以分隔符拼接集合元素
 */
public final class Joiner {

    public String separator;

    public Joiner(String separator) {
        // Forces an early NullPointerException if the separator is null.
        separator.getClass();
        this.separator = separator;
    }


    /**
     * The separator goes only between items, never before the first or after the last; a null
     * element throws NullPointerException.
     */
    public void appendTo(StringBuilder appendable, AbstractCollection<?> parts) {
        Iterator<?> it = parts.iterator();
        try {
            if (it.hasNext()) {
                Object obj = it.next();
                Objects.requireNonNull(obj);
                ((Appendable) appendable).append(obj instanceof CharSequence ? (CharSequence) obj : obj.toString());
                while (it.hasNext()) {
                    ((Appendable) appendable).append((CharSequence) separator);
                    Object obj2 = it.next();
                    Objects.requireNonNull(obj2);
                    ((Appendable) appendable).append(obj2 instanceof CharSequence ? (CharSequence) obj2 : obj2.toString());
                }
            }
        } catch (IOException e) {
            // StringBuilder never throws IOException, so reaching this line is treated as
            // impossible.
            throw new AssertionError(e);
        }
    }

    /**
     * Leaves the separator null, and appendTo would then throw once a second item is appended.
     */
    public Joiner() {
    }

}
