/*
 * Joins the elements of a collection into a StringBuilder with a fixed separator between them,
 * converting elements that are not text via toString.
 */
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

  public void appendTo(StringBuilder builder, AbstractCollection parts) {
    Iterator parts2 = parts.iterator();
    try {
      if (parts2.hasNext()) {
        Object next = parts2.next();
        Objects.requireNonNull(next);
        ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());

        // The separator goes before each element after the first, so a, b, c with "," give
        // "a,b,c"; an empty collection appends nothing, and a null element throws
        // NullPointerException.
        while (parts2.hasNext()) {
          ((Appendable) builder).append((CharSequence) separator);
          next = parts2.next();
          Objects.requireNonNull(next);
          ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());

        }
      }
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }

  public Joiner(String separator) {
    separator.getClass();
    this.separator = separator;

  }

  public Joiner() {}
}
