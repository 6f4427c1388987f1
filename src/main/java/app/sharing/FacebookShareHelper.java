package app.sharing;

import ai.r_2;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import c2.d;
import c2.f;
import c2.j_2;
import c2.m_2;

import com.facebook.internal.w0;
import com.nortaro.xfoldx.AppContext;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import tg.e_2;

import uf.g_2;
import uf.i_2;
import uf.n_2;
import uf.s_2;

import vf.q_2;

import x0.o_2;

public class FacebookShareHelper implements ResourceCache, r_2 {
    public static Class unityPlayerClass;
    public static final FacebookShareHelper instance = new FacebookShareHelper();

    /**
     * Link content (f) gets only the common bundle, and photo content (j_2) also gets a photo URL
     * list. Any other type, m_2 included, yields null.
     */
    public static final Bundle createShareBundle(UUID callId, d shareContent, boolean dataFailuresFatal) {
        r8.a_2.h(callId, "callId");
        r8.a_2.h(shareContent, "shareContent");
        if (shareContent instanceof f) {
            return createContentBundle(shareContent, dataFailuresFatal);
        } else
            if (shareContent instanceof j_2) {
                j_2 photoContent = (j_2) shareContent;
                // Starts from q_2.c and is replaced only when photo URLs come back, so the PHOTOS
                // key is always written for photo content.
                List list = q_2.c;
                List<String> photoUrls = b2.j_2.c(photoContent, callId);
                if (photoUrls != null) {
                    list = photoUrls;
                }

                Bundle bundle = createContentBundle(photoContent, dataFailuresFatal);

                bundle.putStringArrayList("com.facebook.platform.extra.PHOTOS", new ArrayList(list));
                return bundle;
            } else
                if (shareContent instanceof m_2) {
                    return null;
                }
        return null;
    }

    /**
     * Link, place and ref go through the w0 helpers. FRIENDS is added only for a non-empty list,
     * so null or empty leaves the key absent.
     */
    public static final Bundle createContentBundle(d shareContent, boolean dataFailuresFatal) {
        Bundle bundle = new Bundle();
        w0.O(bundle, "com.facebook.platform.extra.LINK", shareContent.c);
        w0.N(bundle, "com.facebook.platform.extra.PLACE", shareContent.e);
        w0.N(bundle, "com.facebook.platform.extra.REF", shareContent.g);
        bundle.putBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL", dataFailuresFatal);
        Collection list = shareContent.d;
        boolean listIsNullOrEmpty = list == null || list.isEmpty();
        if (!listIsNullOrEmpty) {
            bundle.putStringArrayList("com.facebook.platform.extra.FRIENDS", new ArrayList(list));
        }
        return bundle;
    }

    /**
     * The internal cache dir is used only when external storage is both unmounted and removable;
     * otherwise the external cache dir is used. Any exception leaves the base empty, giving the
     * relative path "/safefolder" on Android.
     */
    public static final File getSafeFolder() {
        StringBuilder strb = new StringBuilder();
        String innerPath1;
        try {
            if (!r8.a_2.c("mounted", Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
                AppContext.AppContextHelper companion3 = AppContext.Companion;
                Context context = AppContext.instance;
                r8.a_2.e(context);
                innerPath1 = context.getCacheDir().getPath();
                r8.a_2.g(innerPath1, "{\n                AppCon\u2026cheDir.path\n            }");
            } else {
                AppContext.AppContextHelper companion2 = AppContext.Companion;
                Context context = AppContext.instance;
                r8.a_2.e(context);
                File file = context.getExternalCacheDir();
                r8.a_2.e(file);
                innerPath1 = file.getPath();
                r8.a_2.g(innerPath1, "{\n                AppCon\u2026eDir!!.path\n            }");
            }
        } catch (Exception e) {
            e.printStackTrace();
            innerPath1 = "";
        }
        strb.append(innerPath1);
        StringBuilder strb1 = strb;
        strb1.append(File.separator).append("safefolder");

        String path = strb1.toString();
        File innerPath = new File(path);
        if (!innerPath.exists()) {
            innerPath.mkdirs();
        }
        return innerPath;
    }

    /**
     * Ordinals 0, 1 and 2 map to n_2, m_2 and s_2; any other ordinal throws i_2.
     */
    public static final uf.f createLazy(g_2 mode, fg.a_2 initializer) {
        r8.a_2.h(initializer, "initializer");
        // Picks the lazy implementation by the mode's ordinal
        int ordinal = mode.ordinal();
        if (ordinal == 0) {
            return new n_2(initializer);
        }
        if (ordinal == 1) {
            return new uf.m_2(initializer);
        }
        if (ordinal == 2) {
            return new s_2(initializer);
        }
        throw new i_2();
    }

    /**
     * The tag is logged only when non-empty, but the stack trace is always printed.
     */
    public static void logError(String tag, Exception e) {
        if (!TextUtils.isEmpty(tag)) {
            Log.e("HttpProxyCacheDebuger", tag);
        }
        e.printStackTrace();
    }

    public static void logInfo(String tag) {
        if (tag == null || TextUtils.isEmpty(tag)) return;
        Log.i("HttpProxyCacheDebuger", tag);
    }

    public static void logWarning(String tag) {
        logWarningWithTag("HttpProxyCacheDebuger", tag);
    }

    /**
     * A null or empty message is dropped without logging.
     */
    public static void logWarningWithTag(String tag, String msg) {
        if (msg == null || TextUtils.isEmpty(msg)) return;

        Log.w(tag, msg);
    }

    @Override
    public void a(e_2 descriptor, List unresolvedSuperClasses) {
        r8.a_2.i(descriptor, "descriptor");
        StringBuilder strb = new StringBuilder();
        strb.append("Incomplete hierarchy for class ").append(((wg.a_2) descriptor).a)
                .append(", unresolved classes ").append(unresolvedSuperClasses);

        throw new IllegalStateException(strb.toString());
    }

    /**
     * Always builds n_2, the same type createLazy returns for ordinal 0.
     */
    public static final uf.f createSynchronizedLazy(fg.a_2 initializer) {
        r8.a_2.h(initializer, "initializer");
        return new n_2(initializer);
    }

    @Override
    public void b(tg.b descriptor) {
        r8.a_2.i(descriptor, "descriptor");
        throw new IllegalStateException("Cannot infer visibility for " + descriptor);
    }

    /**
     * The UnityPlayer class is looked up once and kept in a static field. Any failure is logged,
     * never thrown.
     */
    public static final void sendUnityMessage(String method, String payload) {
        try {
            if (unityPlayerClass == null) {
                unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            }
            Method unitySendMessage = unityPlayerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
            unitySendMessage.invoke(unityPlayerClass, "UnityFacebookSDKPlugin", method, payload);
        } catch (Exception e) {
            Log.e("a1.b", "Failed to send message to Unity", e);
        }
    }

    @Override
    public void put(String url, o_2 res) {

    }

    @Override
    public o_2 get(String url) {
        return null;
    }

    @Override
    public void release() {

    }
}
