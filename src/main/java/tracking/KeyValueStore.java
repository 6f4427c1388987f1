package tracking;

/** String settings the SDK keeps between runs. */
public interface KeyValueStore {
    String getString(String key, String defaultValue);

    boolean hasKey(String key);

    void putString(String key, String value);
}
