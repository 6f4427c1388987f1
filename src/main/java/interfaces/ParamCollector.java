package interfaces;

import java.util.Map;

/** Adds its group of request params to every request the SDK sends. */
public interface ParamCollector {
    void collect(Map<String, String> params);
}
