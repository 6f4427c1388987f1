/*
 * Groups unrelated static helpers: building Facebook platform share bundles, resolving a cache
 * subfolder on disk, choosing Kotlin lazy implementations, logging under one fixed tag, and
 * relaying messages to Unity by reflection. createShareBundle calls createContentBundle for the
 * keys common to link and photo content, then adds photo URLs. The shared instance also acts as a
 * Kotlin deserialization ErrorReporter that turns each report into an IllegalStateException, and
 * as a ResourceCache whose put and release do nothing and whose get returns null. The only mutable
 * shared state is the cached Unity player class.
 */
package app.sharing;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.internal.Utility;
import com.facebook.share.internal.ShareInternalUtility;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideoContent;
import com.nortaro.xfoldx.AppContext;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter;

public class FacebookShareHelper implements ResourceCache, ErrorReporter {
    /**
     * Set by sendUnityMessage on its first successful lookup and reused afterwards; if
     * Class.forName fails it stays null, so every later call tries the lookup again.
     */
    public static Class unityPlayerClass;
    /**
     * Instance used for the interface roles; none of the static helpers read it.
     */
    public static final FacebookShareHelper instance = new FacebookShareHelper();

    /**
     * Link content gets only the common bundle, and photo content also gets a photo URL list.
     * Any other type, video included, yields null.
     */
    public static final Bundle createShareBundle(UUID callId, ShareContent shareContent, boolean dataFailuresFatal) {
        // A null callId or content fails here, before any type test runs.
        Intrinsics.checkNotNullParameter(callId, "callId");
        Intrinsics.checkNotNullParameter(shareContent, "shareContent");
        if (shareContent instanceof ShareLinkContent) {
            // Link content gets no keys beyond the common ones.
            return createContentBundle(shareContent, dataFailuresFatal);
        } else
            if (shareContent instanceof SharePhotoContent) {
                SharePhotoContent photoContent = (SharePhotoContent) shareContent;
                // Starts from an empty list and is replaced only when photo URLs come back, so the PHOTOS
                // key is always written for photo content.
                List list = Collections.emptyList();
                // callId is used only on this path.
                List<String> photoUrls = ShareInternalUtility.getPhotoUrls(photoContent, callId);
                if (photoUrls != null) {
                    list = photoUrls;
                }

                Bundle bundle = createContentBundle(photoContent, dataFailuresFatal);

                // The list is copied into an ArrayList because Bundle.putStringArrayList accepts
                // only that type.
                bundle.putStringArrayList("com.facebook.platform.extra.PHOTOS", new ArrayList(list));
                return bundle;
            } else
                if (shareContent instanceof ShareVideoContent) {
                    return null;
                }
        // Reached by any ShareContent subtype not tested above.
        return null;
    }

    /**
     * Link, place and ref go through the Utility helpers. FRIENDS is added only for a non-empty list,
     * so null or empty leaves the key absent.
     */
    public static final Bundle createContentBundle(ShareContent shareContent, boolean dataFailuresFatal) {
        Bundle bundle = new Bundle();
        Utility.putUri(bundle, "com.facebook.platform.extra.LINK", shareContent.getContentUrl());
        Utility.putNonEmptyString(bundle, "com.facebook.platform.extra.PLACE", shareContent.getPlaceId());
        Utility.putNonEmptyString(bundle, "com.facebook.platform.extra.REF", shareContent.getRef());
        // Unlike the optional keys above, this flag is written for every content, whether true or
        // false.
        bundle.putBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL", dataFailuresFatal);
        Collection list = shareContent.getPeopleIds();
        boolean listIsNullOrEmpty = list == null || list.isEmpty();
        if (!listIsNullOrEmpty) {
            bundle.putStringArrayList("com.facebook.platform.extra.FRIENDS", new ArrayList(list));
        }
        return bundle;
    }

    /**
     * The internal cache dir is used only when external storage is both unmounted and removable;
     * otherwise the external cache dir is used. When that is unavailable, the internal cache dir
     * is used too; only without a context is the base left empty.
     */
    public static final File getSafeFolder() {
        StringBuilder strb = new StringBuilder();
        String innerPath1;
        try {
            // For example, state "mounted" takes the external branch, and state "removed" on
            // removable storage takes the internal one.
            if (!Intrinsics.areEqual("mounted", Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
                Context context = AppContext.Companion.getInstance();
                // With no context this throws. The catch below handles it and, because the context
                // is also null there, the base path becomes empty.
                Intrinsics.checkNotNull(context);
                innerPath1 = context.getCacheDir().getPath();
                Intrinsics.checkNotNullExpressionValue(innerPath1, "{\n                AppCon\u2026cheDir.path\n            }");
            } else {
                Context context = AppContext.Companion.getInstance();
                Intrinsics.checkNotNull(context);
                File file = context.getExternalCacheDir();
                // A null external cache dir throws here, and the catch then falls back to the
                // internal cache dir.
                Intrinsics.checkNotNull(file);
                innerPath1 = file.getPath();
                Intrinsics.checkNotNullExpressionValue(innerPath1, "{\n                AppCon\u2026eDir!!.path\n            }");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Context context = AppContext.Companion.getInstance();
            // With the empty base, the folder resolves to File.separator plus "safefolder", a path
            // at the filesystem root.
            innerPath1 = context != null ? context.getCacheDir().getPath() : "";
        }
        strb.append(innerPath1);
        StringBuilder strb1 = strb;
        // For example, a base of "/data/x/cache" yields "/data/x/cache/safefolder".
        strb1.append(File.separator).append("safefolder");

        String path = strb1.toString();
        File innerPath = new File(path);
        if (!innerPath.exists()) {
            // Creates missing parent directories too. Its result is not checked, so the File is
            // returned whether or not creation worked.
            innerPath.mkdirs();
        }
        return innerPath;
    }

    /**
     * Ordinals 0, 1 and 2 map to a synchronized, a safe-publication and an unsafe lazy; any other
     * ordinal throws NoWhenBranchMatchedException.
     */
    public static final Lazy createLazy(LazyThreadSafetyMode mode, Function0 initializer) {
        // mode is not checked, so a null mode throws NullPointerException on ordinal().
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Picks the lazy implementation by the mode's ordinal
        int ordinal = mode.ordinal();
        // LazyThreadSafetyMode declares SYNCHRONIZED, PUBLICATION and NONE in that order, so each
        // branch passes on the same mode it received.
        if (ordinal == 0) {
            return LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer);
        }
        if (ordinal == 1) {
            return LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer);
        }
        if (ordinal == 2) {
            return LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
        }
        // No constant of LazyThreadSafetyMode reaches this line.
        throw new NoWhenBranchMatchedException();
    }

    public static void logError(String tag, Exception e) {
        // The message is logged at error level only when non-empty, but the stack trace is printed
        // every time, so e must be non-null.
        if (!TextUtils.isEmpty(tag)) {
            Log.e("HttpProxyCacheDebuger", tag);
        }
        e.printStackTrace();
    }

    public static void logInfo(String tag) {
        // The parameter is the message text; the log tag is always the fixed one.
        if (tag == null || TextUtils.isEmpty(tag)) return;
        Log.i("HttpProxyCacheDebuger", tag);
    }

    public static void logWarning(String tag) {
        // Sends warnings under the same fixed tag that logError and logInfo use.
        logWarningWithTag("HttpProxyCacheDebuger", tag);
    }

    public static void logWarningWithTag(String tag, String msg) {
        // Null or empty messages are dropped; the tag itself is not checked.
        if (msg == null || TextUtils.isEmpty(msg)) return;

        Log.w(tag, msg);
    }

    /**
     * Never returns normally. The message names the class and the unresolved list, and the
     * exception is thrown to the caller.
     */
    @Override
    public void reportIncompleteHierarchy(ClassDescriptor descriptor, List unresolvedSuperClasses) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        StringBuilder strb = new StringBuilder();
        strb.append("Incomplete hierarchy for class ").append(descriptor.getName())
                .append(", unresolved classes ").append(unresolvedSuperClasses);

        throw new IllegalStateException(strb.toString());
    }

    /**
     * Always builds a synchronized lazy, the same kind createLazy returns for ordinal 0.
     */
    public static final Lazy createSynchronizedLazy(Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // LazyKt.lazy without a mode uses SYNCHRONIZED.
        return LazyKt.lazy(initializer);
    }

    /**
     * Always throws; the message relies on the descriptor's toString.
     */
    @Override
    public void reportCannotInferVisibility(CallableMemberDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        throw new IllegalStateException("Cannot infer visibility for " + descriptor);
    }

    public static final void sendUnityMessage(String method, String payload) {
        try {
            if (unityPlayerClass == null) {
                unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            }
            // Unlike the class, the method is looked up again on each call.
            Method unitySendMessage = unityPlayerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
            // The class is passed as the receiver, which Method.invoke ignores for a static
            // method. The message goes to the Unity object "UnityFacebookSDKPlugin".
            unitySendMessage.invoke(unityPlayerClass, "UnityFacebookSDKPlugin", method, payload);
        } catch (Exception e) {
            // A missing class or method, or an invocation failure, is only logged here, so the
            // caller cannot tell that the message failed.
            Log.e("a1.b", "Failed to send message to Unity", e);
        }
    }

    /**
     * Entries are discarded, so nothing stored here can be read back.
     */
    @Override
    public void put(String url, SourceInfo res) {

    }

    @Override
    public SourceInfo get(String url) {
        // Every lookup misses, whatever the url.
        return null;
    }

    /**
     * Holds nothing, so there is nothing to free.
     */
    @Override
    public void release() {

    }
}
