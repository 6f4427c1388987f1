/*
 * Static helpers that convert between 1-based ordinals and names, plus small builders for strings,
 * fill objects, path lines and timestamps. j and l map 1–18 to an HTTP method name, and n maps a
 * name back, so n(j(k)) equals k for each k in 1–18; a wraps n and yields 0 instead of throwing. k
 * and o form the same kind of pair for seven list-view names, while m and c are one-way tables.
 * The only stored state is the singleton a; every other member is static and keeps nothing between
 * calls.
 */
package android.support.v4.media;

import android.graphics.Path;
import android.graphics.Rect;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.zalratec.office.common.bg.BackgroundAndFill;

import java.util.Date;
import java.util.Objects;

public final class f implements ActivityResultCallback {

    /**
     * Shared instance; f has no instance fields, so one object can serve any caller that needs an
     * ActivityResultCallback.
     */
    public static final f a = new f();

    @Override
    public void onActivityResult(Object obj) {
        // The cast throws ClassCastException for any result that is not ActivityResultParameters,
        // while a null result passes.
        CallbackManager.ActivityResultParameters activityResultData = (CallbackManager.ActivityResultParameters) obj;
    }

    /**
     * Milliseconds since the epoch at the moment of the call, read from a freshly built Date.
     */
    public static long e() {
        return new Date().getTime();
    }

    /**
     * Builds a new BackgroundAndFill on each call with only its fill type set, so no two callers
     * share the object.
     */
    public static BackgroundAndFill f(byte fillType) {
        BackgroundAndFill backgroundAndFill = new BackgroundAndFill();
        backgroundAndFill.setFillType(fillType);
        return backgroundAndFill;
    }

    /**
     * The fragment contributes its toString(), and any null part appears as the text null, e.g.
     * g("a", null, "b") gives "anullb".
     */
    public static String g(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending, e.g. h("id=",
     * 42L, ";") holds "id=42;".
     */
    public static StringBuilder h(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder i(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Adds a line to (x, y + offsetY), e.g. y 10 and offsetY 4 end at (x, 14), then returns the
     * rect's horizontal center; the two steps share no values.
     */
    public static int d(float y, float offsetY, Path path, float x, Rect rect) {
        path.lineTo(x, y + offsetY);
        return rect.centerX();
    }

    // Maps a 1-based method ordinal to its HTTP method name.
    public static String j(int i) {
        // Valid input is 1–18 only; the default branch runs throw null, which raises a
        // NullPointerException, so 0 or 19 fail instead of mapping to a name.
        switch (i) {
            case 1:
                return "GET";
            case 2:
                return "PUT";
            case 3:
                return "POST";
            case 4:
                return "DELETE";
            case 5:
                return "HEAD";
            case 6:
                return "OPTIONS";
            case 7:
                return "TRACE";
            case 8:
                return "CONNECT";
            case 9:
                return "PATCH";
            case 10:
                return "PROPFIND";
            case 11:
                return "PROPPATCH";
            case 12:
                return "MKCOL";
            case 13:
                return "MOVE";
            case 14:
                return "COPY";
            case 15:
                return "LOCK";
            case 16:
                return "UNLOCK";
            case 17:
                return "NOTIFY";
            case 18:
                return "SUBSCRIBE";
            default:
                throw null;
        }
    }

    /**
     * Only 1 and 2 have names; any other value, 0 included, yields the four-letter string "null",
     * not a null reference.
     */
    public static String m(int i) {
        if (i == 1) {
            return "OK";
        }
        if (i == 2) {
            return "BAD_CONFIG";
        }
        return "null";
    }

    /**
     * Maps 1–15 to a two-character code starting with an ampersand; 0 and anything above 15 raise
     * a NullPointerException through throw null.
     */
    public static String c(int i) {
        switch (i) {
            case 1:
                return "&A";
            case 2:
                return "&D";
            case 3:
                return "&F";
            case 4:
                return "&Z";
            case 5:
                return "&P";
            case 6:
                return "&T";
            case 7:
                return "&N";
            case 8:
                return "&G";
            case 9:
                return "&B";
            case 10:
                return "&I";
            case 11:
                return "&S";
            case 12:
                return "&Y";
            case 13:
                return "&X";
            case 14:
                return "&U";
            case 15:
                return "&E";
            default:
                throw null;
        }
    }

    public static String k(int i) {
        switch (i) {
            case 1:
                return "UNKNOWN_VIEW";
            case 2:
                return "INIT_VIEW";
            case 3:
                return "LOADING_VIEW";
            case 4:
                return "NORMAL_VIEW";
            case 5:
                return "EMPTY_VIEW";
            case 6:
                return "FAILURE_VIEW";
            case 7:
                return "PAGINATION_IN_PROGRESS_VIEW";
            default:
                throw null;
        }
    }

    /**
     * A new zero-filled array on each call; its length of 15 equals the number of codes c accepts.
     */
    public static int[] b() {
        return new int[15];
    }

    // Returns 0 for a null or unknown method name.
    public static int a(String name) {
        // Checked first because n raises NullPointerException from requireNonNull, which the catch
        // below does not handle.
        if (name == null) {
            return 0;
        }
        try {
            return n(name);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * Same table as j, but out-of-range input returns the string "null" instead of throwing, e.g.
     * l(19) is "null" while j(19) throws.
     */
    public static String l(int i) {
        switch (i) {
            case 1:
                return "GET";
            case 2:
                return "PUT";
            case 3:
                return "POST";
            case 4:
                return "DELETE";
            case 5:
                return "HEAD";
            case 6:
                return "OPTIONS";
            case 7:
                return "TRACE";
            case 8:
                return "CONNECT";
            case 9:
                return "PATCH";
            case 10:
                return "PROPFIND";
            case 11:
                return "PROPPATCH";
            case 12:
                return "MKCOL";
            case 13:
                return "MOVE";
            case 14:
                return "COPY";
            case 15:
                return "LOCK";
            case 16:
                return "UNLOCK";
            case 17:
                return "NOTIFY";
            case 18:
                return "SUBSCRIBE";
            default:
                return "null";
        }
    }

    /**
     * Inverse of j: compares the name exactly, case included, against each method in turn and
     * returns its 1-based position, e.g. "POST" gives 3. A null name throws NullPointerException
     * with the message "Name is null"; any other unmatched name throws IllegalArgumentException.
     */
    public static int n(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("GET")) {
            return 1;
        }
        if (name.equals("PUT")) {
            return 2;
        }
        if (name.equals("POST")) {
            return 3;
        }
        if (name.equals("DELETE")) {
            return 4;
        }
        if (name.equals("HEAD")) {
            return 5;
        }
        if (name.equals("OPTIONS")) {
            return 6;
        }
        if (name.equals("TRACE")) {
            return 7;
        }
        if (name.equals("CONNECT")) {
            return 8;
        }
        if (name.equals("PATCH")) {
            return 9;
        }
        if (name.equals("PROPFIND")) {
            return 10;
        }
        if (name.equals("PROPPATCH")) {
            return 11;
        }
        if (name.equals("MKCOL")) {
            return 12;
        }
        if (name.equals("MOVE")) {
            return 13;
        }
        if (name.equals("COPY")) {
            return 14;
        }
        if (name.equals("LOCK")) {
            return 15;
        }
        if (name.equals("UNLOCK")) {
            return 16;
        }
        if (name.equals("NOTIFY")) {
            return 17;
        }
        if (name.equals("SUBSCRIBE")) {
            return 18;
        }
        throw new IllegalArgumentException("No enum constant org.nanohttpd.protocols.http.request.Method.".concat(name));
    }

    /**
     * Inverse of k under the same rules as n, e.g. "EMPTY_VIEW" gives 5 and k(5) returns it;
     * unmatched names throw IllegalArgumentException and null throws NullPointerException.
     */
    public static int o(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("UNKNOWN_VIEW")) {
            return 1;
        }
        if (name.equals("INIT_VIEW")) {
            return 2;
        }
        if (name.equals("LOADING_VIEW")) {
            return 3;
        }
        if (name.equals("NORMAL_VIEW")) {
            return 4;
        }
        if (name.equals("EMPTY_VIEW")) {
            return 5;
        }
        if (name.equals("FAILURE_VIEW")) {
            return 6;
        }
        if (name.equals("PAGINATION_IN_PROGRESS_VIEW")) {
            return 7;
        }
        throw new IllegalArgumentException("No enum constant com.folioreader.ui.adapter.ListViewType.".concat(name));
    }
}
