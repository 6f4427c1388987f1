/*
 * Value holder for two elements and a marker, with null-tolerant equality, an XOR-combined hash
 * and a bracketed text form.
 */
package app.model.pair;

import app.model.Element;
import app.model.Marker;

public final class Triple {

    public final Element first;

    public final Element second;

    public final Marker third;

    public Triple(
            Element first,
            Element second,
            Marker thrid) {
        this.first = first;
        this.second = second;
        this.third = thrid;
    }

    public static boolean equalsNullable(Object a, Object b) {
        // Two nulls are equal; a null never equals a non-null.
        return (a == null) ? (b == null) : a.equals(b);
    }

    public static int hashNullable(Object o) {
        return (o == null) ? 0 : o.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Triple)) return false;
        Triple pairo = (Triple) o;
        return equalsNullable(this.first, pairo.first) &&
                equalsNullable(this.second, pairo.second) &&
                equalsNullable(this.third, pairo.third);
    }

    @Override
    public final int hashCode() {
        // XOR of the three hashes: swapping first and second gives the same hash, and equal
        // non-null parts cancel, so equal first and second with a null third hash to 0.
        return hashNullable(this.first) ^ hashNullable(this.second) ^ hashNullable(this.third);
    }

    @Override
    public final String toString() {
        // Prints the marker's value field, or null when the marker is absent, for example "[ a , b
        // : null ]".
        return "[ " + first + " , " + second + " : " + (third == null ? "null" : third.value) + " ]";
    }

}
