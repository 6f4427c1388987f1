package configuration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Remote settings of the SDK by name (such as the ILRD switch); empty until something fills it. */
public final class ConfigStore {
    public final Map<String, Object> settings = new ConcurrentHashMap<>();
}
