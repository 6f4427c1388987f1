package app.model;

/**
 * The tag of a pair.Triple; the triple prints its value.
 */
public class Marker {
    public final String value;

    public Marker(String value) {
        this.value = value;
    }
}
