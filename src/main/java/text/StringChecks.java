/*
 * Converts the text to a String and tests it with String.contains.
 */
package text;

/** Plain (case-sensitive) substring test. */
public final class StringChecks {
    public static boolean contains(CharSequence text, CharSequence part) {
        return text.toString().contains(part);
    }

    private StringChecks() {
    }
}
