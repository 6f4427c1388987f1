// Stand-in for ironSource's shrunk device-parameter collector (ironsource is not served): keeps
// the parameters handed to it (a) and whether a fetch is still running (b_3).
package com.ironsource.environment.c;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    public final Map<String, Object> params = new ConcurrentHashMap<>();
    public final AtomicBoolean b_3 = new AtomicBoolean(false);

    public void a(String key, Object value) {
        params.put(key, value);
    }
}
