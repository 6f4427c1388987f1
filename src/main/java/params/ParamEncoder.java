package params;

import java.util.Map;
import java.util.TreeMap;

/** Gives the params in the form they are sent: sorted by name, with null values left out. */
public final class ParamEncoder {
    public Map<String, String> encode(Map<String, String> params) {
        Map<String, String> encoded = new TreeMap<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey() != null && param.getValue() != null) {
                encoded.put(param.getKey(), param.getValue());
            }
        }
        return encoded;
    }
}
