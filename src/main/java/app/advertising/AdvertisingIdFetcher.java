/*
 * Runnable that, given a non-null context, reads two strings through h_2 and hands each non-empty
 * one to callback.a, under the keys "gaid" and "lat".
 */
package app.advertising;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.c.a_2;
import com.ironsource.environment.h_2;

/**
 * 读取广告ID（gaid）和限制广告追踪标志（lat）并写入callback，结束后将其标志置为false
 */
public final class AdvertisingIdFetcher implements Runnable {
    public a_2 callback;
    public Context context;

    public AdvertisingIdFetcher(a_2 callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            a_2 callback = this.callback;
            Context context = this.context;
            if (context != null) {
                String str = h_2.C(context);
                if (!TextUtils.isEmpty(str)) {
                    callback.a("gaid", str);
                }
                str = h_2.D(context);

                if (!TextUtils.isEmpty(str)) {
                    // parseBoolean yields true only for "true" in any letter case, so any other
                    // non-empty text is passed as false.
                    callback.a("lat", Boolean.valueOf(Boolean.parseBoolean(str)));
                }
            }
        } catch (Exception e) {
        }
        // Runs even when context is null or when an exception was swallowed above.
        this.callback.b_3.set(false);
    }
}
