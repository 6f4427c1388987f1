/*
 * A cache of SourceInfo entries keyed by URL, with a release step.
 */
package app.sharing;

public interface ResourceCache {

    public void put(String url, SourceInfo res);

    public SourceInfo get(String url);

    void release();
}
