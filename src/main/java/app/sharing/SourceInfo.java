package app.sharing;

/** What a ResourceCache keeps for a URL. */
public class SourceInfo {
}
