package galdelia;

/** What a request with a callback hands back to: a DeeplinkCallback or an AttributionCallback. */
public interface Callback {
}
