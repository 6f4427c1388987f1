package app.sharing;

import x0.o_2;

/**
 * Stores and looks up resources keyed by a URL string.
 */
public interface ResourceCache {

    public void put(String url, o_2 res);

    public o_2 get(String url);

    void release();
}
