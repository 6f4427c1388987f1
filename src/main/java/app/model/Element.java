package app.model;

/**
 * One part of a pair.Triple; it is compared and printed as a whole.
 */
public class Element {
}
