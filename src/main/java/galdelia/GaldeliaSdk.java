/*
 * Builds signed parameter maps and sends events, value events, purchases, ad revenue data and
 * conversion values to HTTPS endpoints through AsyncTasks on the thread-pool executor, and fetches
 * deeplink and attribution data for callbacks. getInstance must run first: it creates the shared
 * instance, wires a ConnectionManager and posts a startup runnable to the shared worker thread.
 * Apart from sendAdImpression, requests go out at once only while the static connected flag is
 * true. Otherwise they are stored in pendingRequests under PendingEvent keys and connect() is
 * started, and a successful ConnectTask replays and clears that map. lastSentTimes throttles
 * repeated keys, and JSON replies are parsed into referrerParams or attributionParams before
 * result runnables are posted to the main looper.
 */
package galdelia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import configuration.ConfigStore;
import configuration.EventConstants;
import queue.PendingEvent;
import params.AppParamsCollector;
import params.DeviceParamsCollector;
import params.ParamEncoder;
import interfaces.ParamCollector;
import connection.ConnectionManager;
import connection.WorkerHolder;
import worker.WorkerThread;
import tracking.PreferencesStore;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GaldeliaSdk {

    /**
     * Created by the first getInstance call that has a non-null context, then reused by every
     * later call.
     */
    public static GaldeliaSdk instance;

    /**
     * When non-null, addDeeplink adds a normalised, URL-encoded copy as deeplink_url to every
     * common parameter map.
     */
    public String deeplinkUrl;
    public final ParamEncoder paramEncoder;
    /**
     * Set by onInstallReferrer, first from the stored referrer-sent flag and then from the
     * ad_network referrer value when that value is present.
     */
    public boolean isNonOrganic;
    /**
     * Throttle windows used by isRateLimited: 30000 (1000 * 30) for the "connect" key and 1000 for
     * every other key, measured in the same readings as the stored stamps.
     */
    public long connectTimeout, eventTimeout;
    /**
     * Insertion-ordered, so ConnectTask replays queued requests in the order they were queued. The
     * queue methods wrap each check-then-put in synchronized(pendingRequests) because the wrapper
     * only makes single calls atomic.
     */
    public Map<String, Object> pendingRequests;
    /**
     * Replaced as a whole by onInstallReferrer when a referrer JSON object with at least one key
     * is parsed.
     */
    public HashMap referrerParams;
    /**
     * Replaced as a whole by AttributionTask.fetchAttribution when the reply is a JSON object with
     * at least one key.
     */
    public HashMap attributionParams;
    /**
     * Non-null while a connect is in flight. Send paths test it so that they only queue instead of
     * starting a second connect, and ConnectTask.onPostExecute sets it back to null.
     */
    public AsyncTask connectTask;
    /**
     * apiKey goes Base64-encoded into each Authorization header and is added as api_key to lookup
     * requests. When secretKey is non-null, it enables the HMAC signature in addSignature.
     */
    public String apiKey, secretKey;
    /**
     * Added as app_subversion only when it is non-null and non-zero.
     */
    public Integer appSubversion;
    /**
     * ConnectTask holds this lock while it builds the connect parameters and sends them.
     */
    public final Object startupLock;
    /**
     * A random UUID per instance. It is sent as session_id, forms part of the signed payload and
     * feeds the impression keys.
     */
    public String sessionId;
    public ConfigStore config;
    /**
     * Run in list order by addCommonParams, each adding its own entries to the map it is given.
     */
    public final List<ParamCollector> paramCollectors;
    /**
     * Maps a request key to the stamp recorded when its throttle window opened. Entries are
     * removed once a window has elapsed or a send succeeds.
     */
    public Map<String, Long> lastSentTimes;
    /**
     * Set by DeeplinkTask when the connection manager is not ready at the start of a deeplink
     * fetch.
     */
    public DeeplinkCallback pendingDeeplinkCallback;
    public Context appContext;
    public static String defaultString;
    public ConnectionManager connection;
    /**
     * Once set by onInstallReferrer it stays true, because no code in this class resets it, so
     * later referrer replies are ignored.
     */
    public static final AtomicBoolean configParsing;
    /**
     * Static and shared by every instance. ConnectTask sets it to the outcome of the last connect,
     * and the send methods use it to choose between sending now and queueing.
     */
    public static final AtomicBoolean connected;
    public static int counter;

    static {
        configParsing = new AtomicBoolean(false);
        connected = new AtomicBoolean(false);
        defaultString = "";
    }

    /**
     * Collectors are registered app first, then device. The device collector gets a
     * PreferencesStore built from the passed context, while appContext keeps the application
     * context.
     */
    public GaldeliaSdk(Context context) {
        deeplinkUrl = null;
        isNonOrganic = false;
        connectTimeout = 1000L * 30L;
        eventTimeout = 1000L;
        // Both maps are synchronized wrappers because caller threads and task callbacks on the
        // main thread use them.
        lastSentTimes = Collections.synchronizedMap(new LinkedHashMap());
        pendingRequests = Collections.synchronizedMap(new LinkedHashMap());
        referrerParams = new HashMap();
        attributionParams = new HashMap();
        connectTask = null;
        apiKey = "YOUR_GALDELIA_API_KEY";
        secretKey = null;
        appSubversion = null;
        startupLock = new Object();
        // Fixed for the life of the instance, so every request from it carries the same
        // session_id.
        sessionId = UUID.randomUUID().toString();
        config = new ConfigStore();
        paramCollectors = new ArrayList();
        PreferencesStore preferencesStore = new PreferencesStore(context);
        paramCollectors.add(new AppParamsCollector(context));
        paramCollectors.add(new DeviceParamsCollector(preferencesStore));
        paramEncoder = new ParamEncoder();
        appContext = context.getApplicationContext();

    }

    /**
     * Returns null for a null context. Every non-null call, even when the instance already exists,
     * replaces the connection manager and its listener and posts another StartupRunnable.
     */
    public static GaldeliaSdk getInstance(Context context) {
        if (context != null) {
            if (instance == null) {
                instance = new GaldeliaSdk(context);
            }

            instance.connection = new ConnectionManager(instance.appContext, new PreferencesStore(instance.appContext));
            instance.connection.listener = new ConnectionListener(instance);
            final Runnable startupRunnable = new StartupRunnable(instance);
            // The shared worker thread is started lazily on first use
            if (WorkerHolder.worker == null) {
                WorkerThread newWorker = new WorkerThread();
                newWorker.start();
                WorkerHolder.worker = newWorker;
            }
            WorkerThread workerThread = WorkerHolder.worker;
            // The handler is built on the worker's looper after start(), so the posted startup
            // runnable runs on that worker thread.
            if (workerThread.handler == null) {
                workerThread.handler = new Handler(workerThread.getLooper());
            }
            workerThread.handler.post(startupRunnable);

            return instance;
        }
        return null;
    }

    /**
     * Reads the connection manager's connected flag and returns false when there is no manager.
     * The lookup tasks use it as their readiness test.
     */
    public static boolean isBusy(GaldeliaSdk galdeliaSdk) {
        ConnectionManager connectionManager = galdeliaSdk.connection;
        return connectionManager == null ? false : connectionManager.connected.get();
    }

    /**
     * Returns a fresh map filled, encoded and signed by addCommonParams.
     */
    public static Map buildParams(GaldeliaSdk galdeliaSdk) {
        return galdeliaSdk.addCommonParams(new HashMap<>());
    }

    public final void getAttributionInfo(AttributionCallback attributionCallback) {
        dispatchRequest("eventGetAttributionInfo", attributionCallback);
    }

    /**
     * True when a request under this key is waiting in pendingRequests.
     */
    public final boolean isPending(String str) {
        return pendingRequests.containsKey(str);
    }

    /**
     * Only a Boolean true stored under the config key enables the feature. A missing key, a false
     * value or a non-Boolean value such as the string "true" all log the message and return false.
     */
    public final boolean isIlrdEnabled() {
        boolean z;
        Object obj = config.settings.get("__tjn_config_mopub_ilrd");
        Boolean bool = obj instanceof Boolean ? (Boolean) obj : null;
        if (bool != null && bool) {
            z = true;
        } else {
            Log.d("GaldeliaSDK", "Received ILRD data, but ILRD feature is not enabled");
            z = false;
        }
        return z;
    }

    /**
     * Works on lastSentTimes, not on pendingRequests. It drops the throttle stamp so that the next
     * isRateLimited call for the key passes, and reports whether a stamp existed.
     */
    public final boolean removePending(String str) {
        if (lastSentTimes.containsKey(str)) {
            lastSentTimes.remove(str);
            return true;
        }
        return false;
    }

    /**
     * The first call for a key records a stamp and returns false. Later calls inside the window
     * return true. Once the window has elapsed, the stamp is removed and false is returned without
     * a new stamp. With eventTimeout 1000: a stamp at 0 means a call at 400 is limited (400 <
     * 1000), a call at 1500 passes and clears the stamp, and a call at 1600 records 1600 and
     * passes.
     */
    public final boolean isRateLimited(String str) {
        if (lastSentTimes.containsKey(str)) {
            long elapsed = android.support.v4.media.f.e() - ((Number) lastSentTimes.get(str)).longValue();
            // Only the exact key "connect" gets the 30000 window, and every event, value, purchase
            // or lookup key gets 1000.
            if (elapsed >= (str.equals("connect") ? connectTimeout : eventTimeout)) {
                removePending(str);
                return false;
            }
            return true;
        }
        lastSentTimes.put(str, android.support.v4.media.f.e());
        return false;
    }

    /**
     * The steps run in a fixed order: collectors, session and time fields, deeplink, encoding,
     * then signature. The signature is computed from the encoded values and added after encoding.
     * On an exception the map built so far is returned, so a failure before encode returns leaves
     * the values unencoded and unsigned.
     */
    public final Map<String, String> addCommonParams(Map<String, String> map) {
        try {
            Iterator<ParamCollector> it = paramCollectors.iterator();
            while (it.hasNext()) {
                it.next().collect(map);
            }
            map.put("session_id", sessionId);
            // Milliseconds since the epoch. It is also the last field of the signed payload.
            map.put("sent_at", String.valueOf(new Date().getTime()));
            if (!(appSubversion == null || appSubversion.intValue() == 0)) {
                map.put("app_subversion", String.valueOf(appSubversion));
            }
            // URLDecoder throws IllegalArgumentException on a malformed escape. That exception
            // lands in the catch below and skips both encoding and signing.
            addDeeplink(map);
            // The result is assigned back because addSignature and the caller must use the map
            // that encode returns.
            map = paramEncoder.encode(map);
            addSignature(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Decodes the stored URL up to three times to find a form that no longer changes, then encodes
     * that form once. For "a%2520b" the decodes give "a%20b", then "a b", then "a b", so "a b" is
     * encoded to "a+b". Input that changes on all three decodes is encoded as it was stored.
     */
    public final void addDeeplink(Map<String, String> map) {
        String str = deeplinkUrl;
        if (str != null) {
            String encode;
            try {
                String decode1 = URLDecoder.decode(str, "UTF-8");
                String decode2 = URLDecoder.decode(decode1, "UTF-8");
                String decode3 = URLDecoder.decode(decode2, "UTF-8");
                // Encode the first fully decoded form exactly once
                if (str.equals(decode1)) {
                    encode = URLEncoder.encode(decode1, "UTF-8");
                } else if (decode1.equals(decode2)) {
                    encode = URLEncoder.encode(decode2, "UTF-8");
                } else {
                    encode = decode2.equals(decode3) ? URLEncoder.encode(decode3, "UTF-8") : URLEncoder.encode(str, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // An empty deeplink_url is still added when UTF-8 is unavailable.
                encode = "";
            }
            map.put("deeplink_url", encode);
        }
    }

    /**
     * Does nothing when secretKey is null. A missing map key shows up as the text "null" in the
     * payload. Key and payload bytes come from getBytes() in the platform default charset, and a
     * MAC failure stores an empty signature.
     */
    public final void addSignature(Map<String, String> map) {
        String str = secretKey;
        if (str != null) {
            // Signed payload: bundle_id.platform.session_id.galdelia_id.sdk_version.sent_at
            String sb2 = map.get("bundle_id") + "." + map.get("platform") + "." + map.get("session_id") + "."
                    + map.get("galdelia_id") + "." + map.get("sdk_version") + "." + map.get("sent_at");
            String str2 = "";
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(str.getBytes(), "HmacSHA256"));
                // Base64.DEFAULT wraps lines and ends the output with a line
                // break.
                str2 = Base64.encodeToString(mac.doFinal(sb2.getBytes()), Base64.DEFAULT);
            } catch (NoSuchAlgorithmException | InvalidKeyException e) {
                e.printStackTrace();
            }
            map.put("signature", str2);
        }
    }

    /**
     * A throttled request is silently dropped, and its callback is neither called nor queued.
     * While disconnected, the callback is queued under the event name and connect starts unless a
     * task is already in flight. Once connected, the matching lookup task runs. The callback is
     * cast to the task's type, so a mismatched callback throws ClassCastException, and any other
     * name throws IllegalStateException.
     */
    public final void dispatchRequest(String str, Callback callback) {
        if (!isRateLimited(str)) {
            if (!connected.get()) {
                queueCallbackEvent(str, callback);
                if (connectTask == null) {
                    connect();
                    return;
                }
                return;
            } else if (str.equals("eventGetDeeplink")) {
                (new DeeplinkTask((DeeplinkCallback) callback)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new DeeplinkCallback[0]);
                return;
            } else if (str.equals("eventGetAttributionInfo")) {
                (new AttributionTask((AttributionCallback) callback)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new DeeplinkCallback[0]);
                return;
            } else {
                throw new IllegalStateException("Unexpected event name in executing request with callback: " + str);
            }
        }
        return;
    }

    /**
     * Empty names are logged and dropped. The isPending check lets an already-queued key past the
     * throttle, so a resend inside the window still goes out. A repeated call while disconnected
     * leaves only the first queued entry, because queueEvent refuses duplicates.
     */
    public final void sendEvent(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (!isRateLimited(str) || isPending(str)) {
                if (!connected.get()) {
                    if (connectTask != null) {
                        queueEvent(str);
                    } else {
                        queueEvent(str);
                        connect();
                    }
                } else {
                    new EventTask(str).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            }
        } else {
            Log.d("GaldeliaSDK", "Galdelia WARNING: Your event was not sent because the eventName was not valid.");
        }
    }

    /**
     * Same flow as sendEvent, keyed by the name and value pair, so the same name with different
     * values is throttled and queued separately.
     */
    public final void sendValueEvent(String str, String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            Log.d("GaldeliaSDK", "Galdelia WARNING: Your event was not sent because the eventName or eventValue was not valid.");
            return;
        }
        String key = PendingEvent.valueKey(str, str2);
        if (!isRateLimited(key) || isPending(key)) {
            if (!connected.get()) {
                if (connectTask != null) {
                    queueValueEvent(str, str2);
                    return;
                }
                queueValueEvent(str, str2);
                connect();
                return;
            }
            new EventTask(str, str2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Same flow as sendValueEvent, keyed by name and int value. Zero is accepted here, but
     * EventTask leaves a value of 0 out of the request.
     */
    public final void sendIntValueEvent(String str, int i) {
        if (TextUtils.isEmpty(str)) {
            Log.d("GaldeliaSDK", "Galdelia WARNING: Your event was not sent because the eventName or eventValue is not valid.");
            return;
        }
        String key = PendingEvent.intValueKey(str, i);
        if (!isRateLimited(key) || isPending(key)) {
            if (!connected.get()) {
                if (connectTask != null) {
                    queueIntValueEvent(str, i);
                    return;
                }
                queueIntValueEvent(str, i);
                connect();
                return;
            }
            new EventTask(str, i).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Requires a non-empty product and a currency listed in EventConstants.validCurrencies, and
     * quantity must be at least 1. Price is not checked. Unlike the event senders there is no
     * isPending bypass, so a call inside the throttle window is dropped even when an entry is
     * queued.
     */
    public final void sendTransaction(String str, String str2, int i, double d) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2) && EventConstants.validCurrencies.contains(str2) && i > 0) {
            if (!isRateLimited(PendingEvent.transactionKey(str, str2, i, d))) {
                if (!connected.get()) {
                    if (connectTask != null) {
                        queueTransaction(str, str2, i, d);
                        return;
                    }
                    queueTransaction(str, str2, i, d);
                    connect();
                    return;
                }
                new EventTask(str, str2, i, d).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        } else {
            Log.d("GaldeliaSDK", "Galdelia WARNING: Your purchase was not sent because you didn't have valid parameters.");
        }
    }

    /**
     * Receipt and signature are URL-encoded before validation, so queued and sent entries hold
     * encoded text. If UTF-8 is unavailable, the purchase falls back to a plain transaction
     * without receipt data.
     */
    public final void sendPurchase(String str, String str2, int i, double d, String str3, String str4) {
        try {
            str3 = URLEncoder.encode(str3, "UTF-8");
            str4 = URLEncoder.encode(str4, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            sendTransaction(str, str2, i, d);
            return;
        }
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2) && EventConstants.validCurrencies.contains(str2) && i > 0) {
            if (!isRateLimited(PendingEvent.purchaseKey(str, str2, i, d))) {
                if (!connected.get()) {
                    if (connectTask != null) {
                        queueTransactionData(str, str2, i, d, str3, str4);
                        return;
                    }
                    queueTransactionData(str, str2, i, d, str3, str4);
                    connect();
                    return;
                }
                new EventTask(str, str2, i, d, str3, str4).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        } else {
            Log.d("GaldeliaSDK", "Galdelia WARNING: Your purchase was not sent because you didn't have valid parameters.");
        }
    }

    /**
     * Each queue method returns false and keeps the existing entry when the key is already
     * present, so the first queued copy wins.
     */
    public final boolean queueEvent(String str) {
        synchronized (pendingRequests) {
            if (pendingRequests.containsKey(str)) {
                return false;
            }
            pendingRequests.put(str, new PendingEvent(str));
            return true;
        }
    }

    /**
     * Keyed by PendingEvent.intValueKey, the same key that sendIntValueEvent throttles on, so
     * isPending finds this entry.
     */
    public final boolean queueIntValueEvent(String str, int i) {
        synchronized (pendingRequests) {
            String key = PendingEvent.intValueKey(str, i);
            if (pendingRequests.containsKey(key)) {
                return false;
            }
            pendingRequests.put(key, new PendingEvent(str, i));
            return true;
        }
    }

    public final boolean queueValueEvent(String str, String str2) {
        synchronized (pendingRequests) {
            String key = PendingEvent.valueKey(str, str2);
            if (pendingRequests.containsKey(key)) {
                return false;
            }
            pendingRequests.put(key, new PendingEvent(str, str2));
            return true;
        }
    }

    /**
     * The key comes from transactionKey, which differs from purchaseKey, so a plain transaction
     * and a purchase with receipt data are queued separately.
     */
    public final boolean queueTransaction(String str, String str2, int i, double d) {
        synchronized (pendingRequests) {
            String key = PendingEvent.transactionKey(str, str2, i, d);
            if (pendingRequests.containsKey(key)) {
                return false;
            }
            pendingRequests.put(key, new PendingEvent(str, str2, i, d));
            return true;
        }
    }

    /**
     * Keyed by the bare event name, so only one waiting callback per lookup name is kept. A second
     * callback queued for that name while one waits is dropped.
     */
    public final boolean queueCallbackEvent(String str, Callback callback) {
        synchronized (pendingRequests) {
            if (pendingRequests.containsKey(str)) {
                return false;
            }
            pendingRequests.put(str, new PendingEvent(str, callback));
            return true;
        }
    }

    public final boolean queueTransactionData(String str, String str2, int i, double d, String str3, String str4) {
        synchronized (pendingRequests) {
            String key = PendingEvent.purchaseKey(str, str2, i, d);
            if (pendingRequests.containsKey(key)) {
                return false;
            }
            pendingRequests.put(key, new PendingEvent(str, str2, i, d, str3, str4));
            return true;
        }
    }

    /**
     * Follows the same throttle-or-pending rule as the event senders. While disconnected, the
     * entry is stored with the "requestConversionUpdate" type so ConnectTask's replay routes it
     * back here, and connect starts unless a task is in flight.
     */
    public final void updateConversionValue(int conversionValue) {
        Log.d("GaldeliaSDK", "update conversion value " + conversionValue);
        String intKey = PendingEvent.intValueKey("requestConversionUpdate", conversionValue);
        if (this.isRateLimited(intKey) && !this.isPending(intKey)) {
            return;
        } else if (connected.get()) {
            (new ConversionTask(conversionValue)).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            return;
        } else {
            Map requests = this.pendingRequests;
            synchronized (requests) {
                String key = PendingEvent.intValueKey("requestConversionUpdate", conversionValue);
                if (!this.pendingRequests.containsKey(key)) {
                    PendingEvent pendingEvent = new PendingEvent(key, "requestConversionUpdate", conversionValue);
                    this.pendingRequests.put(key, pendingEvent);
                }
            }

            if (this.connectTask == null) {
                this.connect();
            }

        }
    }

    /**
     * isRateLimited is evaluated before the in-flight check, so even a call dropped for an
     * in-flight task can open the 30000 window. A later connect inside that window is dropped too.
     */
    public final void connect() {
        Log.d("GaldeliaSDK", "Connecting...");
        if (isRateLimited("connect") || connectTask != null) {
            Log.d("GaldeliaSDK", "Dropping duplicate connect call");
            return;
        }
        this.connectTask = (new ConnectTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Sends at once with no revenue JSON, bypassing the connected check, throttling and queueing.
     * With null JSON, EventTask adds no revenue fields.
     */
    public final void sendAdImpression(String str) {
        new EventTask(str, null, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Runs at most once per process because of configParsing. Every top-level JSON key is copied
     * as a string. The organic flag defaults to whether a referrer was already confirmed sent, and
     * a present ad_network makes it true unless that value is "organic". The result runnable is
     * posted to the main looper even when parsing fails, because callers run this on a pool
     * thread.
     */
    public static void onInstallReferrer(GaldeliaSdk galdeliaSdk, DeeplinkCallback callback, String str, boolean first_launch) {
        if (!configParsing.get()) {
            configParsing.set(true);
            HashMap<String, String> referrerParams = new HashMap<>();

            try {
                JSONObject json = new JSONObject(str);
                if (json.length() > 0) {
                    JSONArray names = json.names();

                    for (int i = 0; i < names.length(); ++i) {
                        referrerParams.put(names.getString(i), json.getString(names.getString(i)));
                    }

                    galdeliaSdk.referrerParams = referrerParams;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            SharedPreferences preferences = galdeliaSdk.appContext.getSharedPreferences("galdeliaInstallPreferences", Context.MODE_PRIVATE);

            boolean installReferrerSent = preferences.getBoolean("galdeliaInstallReferrerSent", false);

            galdeliaSdk.isNonOrganic = installReferrerSent;
            if (referrerParams.get("ad_network") != null) {
                galdeliaSdk.isNonOrganic = !Objects.equals(referrerParams.get("ad_network"), "organic");
            }

            (new Handler(Looper.getMainLooper())).post(new InstallResultRunnable(galdeliaSdk, callback, first_launch));
        }

    }

    /**
     * Sends the connect request, records the connection outcome, and replays the queued requests
     * after a successful connect.
     */
    public final class ConnectTask extends AsyncTask {

        /**
         * Kept so that onPostExecute can check whether a referrer field went out with this
         * connect.
         */
        public Map<String, String> connectParams;

        public ConnectTask() {
        }

        @Override
        public final Object doInBackground(Object[] params) {
            Log.d("GaldeliaSDK", "Starting connect task");
            boolean success = false;
            try {
                // Base64.URL_SAFE | Base64.NO_WRAP keeps the header value on a single
                // line. The raw apiKey is encoded with no user:password pair.
                String auth = "Basic " + Base64.encodeToString(apiKey.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", auth);
                Log.d("GaldeliaSDK", "Ready to connect - lock available? " + GaldeliaSdk.isBusy(GaldeliaSdk.this));
                Object startupLock = GaldeliaSdk.this.startupLock;
                synchronized (startupLock) {
                    Log.d("GaldeliaSDK", "Acquired startup lock, sending connect.");
                    connectParams = GaldeliaSdk.buildParams(GaldeliaSdk.this);
                    // The send result becomes the task result and decides connected in
                    // onPostExecute. An exception leaves it false.
                    success = new HttpClient().send("https://track.galdelia.com/v0/event", connectParams, headers);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return success;
        }

        /**
         * Runs on the main thread. When the connect succeeded and carried a referrer, the stored
         * referrer-sent flag is set once. connected takes the result, so a failure sets it back to
         * false, and connectTask is cleared so a later call can reconnect.
         */
        @Override
        public final void onPostExecute(Object o) {
            boolean success = (Boolean) o;
            if (success) {
                if (connectParams != null && connectParams.containsKey("referrer")) {
                    SharedPreferences preferences = appContext.getSharedPreferences("galdeliaInstallPreferences", Context.MODE_PRIVATE);
                    boolean installReferrerSent = preferences.getBoolean("galdeliaInstallReferrerSent", false);
                    if (!installReferrerSent) {
                        Log.d("GaldeliaSDK", "Confirmed referral sent");
                        preferences.edit().putBoolean("galdeliaInstallReferrerSent", true).apply();

                    }
                }
            }
            AtomicBoolean connectedFlag = connected;
            synchronized (connectedFlag) {
                GaldeliaSdk.connected.set(success);
            }
            connectTask = null;
            if (success) {
                Map requests = pendingRequests;
                // Each branch clears the throttle stamp before resending so isRateLimited lets the
                // replay through. Because connected is now true, the send methods start tasks
                // instead of queueing, so the map is not changed during iteration. The tasks' own
                // onPostExecute runs later on this same main thread, after the clear below.
                synchronized (requests) {
                    Iterator<Map.Entry<String, Object>> iterator = pendingRequests.entrySet().iterator();

                    // Replay everything queued while disconnected
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> entry = iterator.next();
                        PendingEvent pending = (PendingEvent) entry.getValue();
                        // eventType picks which PendingEvent fields rebuild the original call. For
                        // the first two types, requestKey holds the event name.
                        if (pending.eventType.equals("eventName")) {
                            removePending(pending.requestKey);
                            sendEvent(pending.requestKey);
                        } else if (pending.eventType.equals("eventNameValue")) {
                            removePending(PendingEvent.valueKey(pending.requestKey, pending.eventValue));
                            sendValueEvent(pending.requestKey, pending.eventValue);
                        } else if (pending.eventType.equals("eventNameIntValue")) {
                            removePending(PendingEvent.intValueKey(pending.requestKey, pending.intValue));
                            sendIntValueEvent(pending.requestKey, pending.intValue);
                        } else if (pending.eventType.equals("eventNameTransaction")) {
                            removePending(PendingEvent.transactionKey(pending.productId, pending.currency, pending.quantity, pending.price));
                            sendTransaction(pending.productId, pending.currency, pending.quantity, pending.price);
                        } else if (pending.eventType.equals("eventNameTransactionData")) {
                            removePending(PendingEvent.purchaseKey(pending.productId, pending.currency, pending.quantity, pending.price));
                            // The queued receipt and signature are already URL-encoded, so they are sent as they are.
                            new EventTask(pending.productId, pending.currency, pending.quantity, pending.price, pending.receipt, pending.signature).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else if (pending.eventType.equals("eventGetDeeplink")) {
                            removePending("eventGetDeeplink");
                            dispatchRequest("eventGetDeeplink", pending.callback);
                        } else if (pending.eventType.equals("eventGetAttributionInfo")) {
                            removePending("eventGetAttributionInfo");
                            getAttributionInfo(pending.attributionCallback);
                        } else if (pending.eventType.equals("eventAdImpressionDataAppLovin")) {
                            // Impression entries clear a stamp built with a null network, and they
                            // are resent with no revenue JSON, only when isIlrdEnabled is true.
                            removePending(PendingEvent.impressionKey((String) null, sessionId));
                            if (isIlrdEnabled()) {
                                sendAdImpression("applovin");
                            }
                        } else if (pending.eventType.equals("eventAdImpressionDataIronSource")) {
                            removePending(PendingEvent.impressionKey((String) null, sessionId));
                            if (isIlrdEnabled()) {
                                sendAdImpression("ironsource");
                            }
                        } else if (pending.eventType.equals("eventAdImpressionDataHyperBid")) {
                            removePending(PendingEvent.impressionKey((String) null, sessionId));
                            if (isIlrdEnabled()) {
                                sendAdImpression("hyperbid");
                            }
                        } else if (pending.eventType.equals("eventAdImpressionDataAdMob")) {
                            removePending(PendingEvent.impressionKey((String) null, sessionId));
                            if (isIlrdEnabled()) {
                                sendAdImpression("admob");
                            }
                        } else if (pending.eventType.equals("eventAdImpressionDataTopOn")) {
                            removePending(PendingEvent.impressionKey((String) null, sessionId));
                            if (isIlrdEnabled()) {
                                sendAdImpression("topon");
                            }
                        } else if (pending.eventType.equals("eventAdImpressionData")) {
                        } else if (pending.eventType.equals("requestConversionUpdate")) {
                            removePending(pending.requestKey);
                            updateConversionValue(pending.intValue);
                        }
                    }
                    // Entries without a matching branch, including generic impression entries, are
                    // dropped here. Resends that fail are queued again later by their tasks'
                    // onPostExecute.
                    pendingRequests.clear();
                }
            }

        }

    }

    /**
     * Fetches attribution data for a callback, retrying on empty replies, and passes the final
     * reply to handleDeeplinkResponse.
     */
    public final class AttributionTask extends AsyncTask {

        public final AttributionCallback callback;

        public AttributionTask(AttributionCallback callback) {
            this.callback = callback;
        }

        /**
         * Sends the common parameters plus api_key. For a non-null reply, six fields are read with
         * optString, so a missing field maps to null, and attributionParams is replaced only for a
         * non-empty object. The result runnable is posted for every non-null reply, including
         * "{}", so retries can post it more than once.
         */
        public final String fetchAttribution() {
            Map params = GaldeliaSdk.buildParams(GaldeliaSdk.this);
            params.put("api_key", apiKey);
            String response = new HttpClient().fetch(params);
            if (response != null) {
                GaldeliaSdk galdeliaSdk = GaldeliaSdk.this;
                AttributionCallback attributionCallback = callback;
                HashMap<String, String> attribution = new HashMap<>();
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.length() > 0) {
                        attribution.put("ad_network", json.optString("ad_network", null));
                        attribution.put("campaign_name", json.optString("campaign_name", null));
                        attribution.put("campaign_id", json.optString("campaign_id", null));
                        attribution.put("advertising_id", json.optString("advertising_id", null));
                        attribution.put("creative_name", json.optString("creative_name", null));
                        attribution.put("site_id", json.optString("site_id", null));
                        galdeliaSdk.attributionParams = attribution;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Handler(Looper.getMainLooper()).post(new AttributionResultRunnable(galdeliaSdk, attributionCallback));
            }
            return response;
        }

        /**
         * At most five attempts. An attempt fetches only while isBusy is true, and a null or
         * empty-object reply sleeps 5000 before the next one. If all five attempts fail, the last
         * reply is returned after about 25000 of sleeping, and an interrupt returns null.
         */
        @Override
        public final Object doInBackground(Object[] params) {
            int attempt = 0;
            String result = null;
            String response = null;
            // Retry until a non-empty response arrives, at most five times
            while (attempt < 5) {
                try {
                    attempt++;
                    Log.d("GaldeliaSDK", "Attempting to retrieve getAttributionInfo, attempt " + attempt + " of 5");
                    if (GaldeliaSdk.isBusy(GaldeliaSdk.this)) {
                        response = fetchAttribution();
                    }
                    // Removing all whitespace makes "{ }" and "{\n}" count as empty as well.
                    if (response == null || response.replaceAll("[\\s]+", "").equals("{}")) {
                        Thread.sleep(5000L);
                        continue;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return result;
                }
                break;
            }
            result = response;
            return result;
        }

        @Override
        public final void onPostExecute(Object o) {
            // A reply without data queues the callback again under "eventGetAttributionInfo", and
            // a reply with data clears that entry.
            String result = (String) o;
            GaldeliaSdk.handleDeeplinkResponse(GaldeliaSdk.this, result, "eventGetAttributionInfo", callback);
        }
    }

    /**
     * Fetches deeplink data for a callback, waiting once if the connection manager is not ready.
     */
    public final class DeeplinkTask extends AsyncTask {

        public final DeeplinkCallback callback;

        public DeeplinkTask(DeeplinkCallback callback) {
            this.callback = callback;
        }

        /**
         * The first-launch flag defaults to true and is cleared with commit before the fetch. The
         * value read before clearing is what reaches onInstallReferrer. If the manager is not
         * ready, the callback is stored and the task waits 5000 once, then fetches anyway.
         */
        @Override
        public final Object doInBackground(Object[] params) {
            SharedPreferences preferences = appContext.getSharedPreferences("galdeliaInstallPreferences", Context.MODE_PRIVATE);
            boolean firstLaunch = preferences.getBoolean("galdeliaFirstLaunchKey", true);
            String deeplinkData;
            if (GaldeliaSdk.isBusy(GaldeliaSdk.this)) {
                if (firstLaunch) {
                    preferences.edit().putBoolean("galdeliaFirstLaunchKey", false).commit();
                }
                Map buildParams = GaldeliaSdk.buildParams(GaldeliaSdk.this);
                buildParams.put("api_key", apiKey);
                deeplinkData = new HttpClient().fetch(buildParams);
                if (deeplinkData != null) {
                    GaldeliaSdk.onInstallReferrer(GaldeliaSdk.this, callback, deeplinkData, firstLaunch);
                }
            } else {
                pendingDeeplinkCallback = callback;
                try {
                    Thread.sleep(5000L);
                    if (firstLaunch) {
                        preferences.edit().putBoolean("galdeliaFirstLaunchKey", false).commit();
                    }
                    Map buildParams = GaldeliaSdk.buildParams(GaldeliaSdk.this);
                    buildParams.put("api_key", apiKey);
                    deeplinkData = new HttpClient().fetch(buildParams);
                    if (deeplinkData != null) {
                        GaldeliaSdk.onInstallReferrer(GaldeliaSdk.this, callback, deeplinkData, firstLaunch);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    deeplinkData = null;
                }
            }
            return deeplinkData;
        }

        @Override
        public final void onPostExecute(Object o) {
            // handleDeeplinkResponse decides from this reply whether the callback stays queued
            // under "eventGetDeeplink".
            String result = (String) o;
            GaldeliaSdk.handleDeeplinkResponse(GaldeliaSdk.this, result, "eventGetDeeplink", callback);

        }
    }

    /**
     * Sends one conversion value. Its constructor builds the same intValueKey that
     * updateConversionValue uses, so success and failure act on that same queue entry.
     */
    public final class ConversionTask extends AsyncTask {

        public Map<String, String> conversionParams;
        public String pendingKey;
        public Integer conversionValue;

        public ConversionTask(Integer conversionValue) {
            this.conversionValue = conversionValue;
            pendingKey = PendingEvent.intValueKey("requestConversionUpdate", conversionValue);
        }

        @Override
        public final Object doInBackground(Object[] params) {
            Log.d("GaldeliaSDK", "Starting conversion task");
            Boolean success = false;

            try {

                String auth = "Basic " + Base64.encodeToString(apiKey.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", auth);

                HashMap<String, String> conversionMap = new HashMap<>();
                conversionMap.put("conversion_value", conversionValue.toString());
                // conversion_value is added before addCommonParams so it is encoded with the rest.
                // The signature does not cover it, because addSignature reads only fixed keys.
                conversionParams = GaldeliaSdk.this.addCommonParams(conversionMap);
                success = new HttpClient().send("https://track.galdelia.com/v0/conversion-values", conversionParams, headers);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return success;
        }

        /**
         * A successful send removes the queued entry. A requeued entry only goes out again through
         * a later successful connect replay or another updateConversionValue call.
         */
        @Override
        public final void onPostExecute(Object o) {

            boolean success = (Boolean) o;
            if (success) {
                if (pendingRequests.containsKey(pendingKey)) {
                    pendingRequests.remove(pendingKey);
                }
            } else {
                // A failed conversion send puts pendingKey back in the queue as a conversion update.
                pendingRequests.putIfAbsent(pendingKey, new PendingEvent(pendingKey, "requestConversionUpdate", conversionValue));
            }


        }

    }

    /**
     * Carries every kind of send. Each constructor sets eventType, requestKey and url,
     * doInBackground adds only the fields that are set, and onPostExecute clears or requeues the
     * request.
     */
    public final class EventTask extends AsyncTask {

        public int intValue;
        public String eventName;
        public String eventValue;
        public String productId;
        public String currency;
        public String receipt;
        public String signature;
        public int quantity;
        public double price;
        public String eventType;
        public String mediationNetwork;
        public JSONObject adRevenueJson;
        public String url = "https://track.galdelia.com/v0/event";
        public String requestKey;

        public EventTask(String eventName) {
            intValue = 0;
            eventType = "eventName";
            this.requestKey = eventName;
            this.eventName = eventName;
        }

        public EventTask(String eventName, String eventValue) {
            intValue = 0;
            eventType = "eventNameValue";
            this.requestKey = PendingEvent.valueKey(eventName, eventValue);
            this.eventName = eventName;
            this.eventValue = eventValue;
        }

        public EventTask(String eventName, int intValue) {
            this.intValue = 0;
            eventType = "eventNameIntValue";
            requestKey = PendingEvent.intValueKey(eventName, intValue);
            this.eventName = eventName;
            this.intValue = intValue;
        }

        /**
         * eventName stays null here, so the request carries an empty event field.
         */
        public EventTask(String productId, String currency, int quantity, double price) {
            intValue = 0;
            String url = "https://track.galdelia.com/v0/purchase";
            eventType = "eventNameTransaction";
            requestKey = PendingEvent.transactionKey(productId, currency, quantity, price);
            this.url = url;
            this.productId = productId;
            this.currency = currency;
            this.quantity = quantity;
            this.price = price;
        }

        public EventTask(String productId, String currency, int quantity, double price, String receipt, String signature) {
            intValue = 0;
            String url = "https://track.galdelia.com/v0/purchase";
            eventType = "eventNameTransactionData";
            requestKey = PendingEvent.purchaseKey(productId, currency, quantity, price);
            this.url = url;
            this.productId = productId;
            this.currency = currency;
            this.quantity = quantity;
            this.price = price;
            this.receipt = receipt;
            this.signature = signature;
        }

        /**
         * Names without a match fall to the generic type and endpoint. The requestKey combines the
         * network with sessionId.
         */
        public EventTask(String mediationNetwork, JSONObject adRevenueJson, ConnectionListener connectionListener) {
            intValue = 0;
            switch (mediationNetwork) {
                case "applovin":
                    eventType = "eventAdImpressionDataAppLovin";
                    url = "https://track.galdelia.com/v0/ad_impressions/max";
                    break;
                case "ironsource":
                    eventType = "eventAdImpressionDataIronSource";
                    url = "https://track.galdelia.com/v0/ad_impressions/ironsource";
                    break;
                case "hyperbid":
                    eventType = "eventAdImpressionDataHyperBid";
                    url = "https://track.galdelia.com/v0/ad_impressions/hyperbid";
                    break;
                case "admob":
                    eventType = "eventAdImpressionDataAdMob";
                    url = "https://track.galdelia.com/v0/ad_impressions/admob";
                    break;
                case "topon":
                    eventType = "eventAdImpressionDataTopOn";
                    url = "https://track.galdelia.com/v0/ad_impressions/topon";
                    break;
                default:
                    eventType = "eventAdImpressionData";
                    url = "https://track.galdelia.com/v0/ad_impression";
                    break;
            }
            this.mediationNetwork = mediationNetwork;
            requestKey = PendingEvent.impressionKey(mediationNetwork, sessionId);
            this.adRevenueJson = adRevenueJson;
        }


        @Override
        public final Object doInBackground(Object[] params) {
            Boolean success = false;
            try {
                String name = this.eventName;
                if (name == null) {
                    name = "";
                }

                String event = name;
                Map requestParams = GaldeliaSdk.buildParams(GaldeliaSdk.this);
                try {
                    requestParams.put("event", event);
                    // An int value of 0 is never sent: sendIntValueEvent("level", 0) sends event
                    // "level" with no value field.
                    if (eventValue == null && intValue != 0) {
                        requestParams.put("value", Integer.toString(intValue));
                    }

                    String value;
                    String auth;
                    if (eventValue != null) {
                        value = eventValue;
                        requestParams.put("value", value);
                    }

                    // Both purchase constructors point at this endpoint. A non-null receipt
                    // signature replaces the HMAC signature that addCommonParams stored under the
                    // same "signature" key.
                    if (url.equals("https://track.galdelia.com/v0/purchase")) {
                        requestParams.put("currency", currency);
                        requestParams.put("product_id", productId);
                        requestParams.put("quantity", String.valueOf(quantity));
                        requestParams.put("price", String.valueOf(price));
                        value = this.signature;
                        if (value != null) {
                            requestParams.put("signature", value);
                        }

                        auth = this.receipt;
                        if (auth != null) {
                            requestParams.put("receipt", auth);
                        }
                    }

                    // Revenue fields need both a non-empty network and a revenue JSON, so
                    // sendAdImpression's null JSON sends only the common fields and an empty
                    // event.
                    if (!TextUtils.isEmpty(this.mediationNetwork) && adRevenueJson != null) {
                        String ad_revenue_field = "publisher_revenue";
                        String mediation;
                        // Picks the bracket prefix and the revenue field to read. The field
                        // defaults to publisher_revenue and the prefix to the raw network name,
                        // while ad_revenue_mediation always carries the raw name.
                        switch (this.mediationNetwork) {
                            case "applovin":
                                mediation = "max";
                                ad_revenue_field = "revenue";
                                break;
                            case "ironsource":
                                mediation = "ironsource";
                                ad_revenue_field = "revenue";
                                break;
                            case "hyperbid":
                                mediation = "hyperbid";
                                break;
                            case "admob":
                                mediation = "admob";
                                ad_revenue_field = "value_micros";
                                break;
                            case "topon":
                                mediation = "topon";
                                break;
                            default:
                                mediation = this.mediationNetwork;
                        }

                        requestParams.put("ad_revenue_mediation", this.mediationNetwork);

                        try {
                            Double publisher_revenue;
                            Double publisher_revenue_decimal;
                            Double revenue;
                            // AdMob reports micros, the other networks report decimal revenue
                            if ("admob".equals(this.mediationNetwork)) {
                                // A value_micros of 1500000 gives a decimal of 1.5 and a micro
                                // value of 1500000. On the other path, a revenue of 1.5 gives 1.5
                                // and 1500000.
                                revenue = adRevenueJson.getDouble(ad_revenue_field);
                                publisher_revenue_decimal = revenue / 1000000.0;
                                publisher_revenue = revenue;
                            } else {
                                revenue = adRevenueJson.getDouble(ad_revenue_field);
                                publisher_revenue_decimal = revenue;
                                publisher_revenue = revenue * 1000000;
                            }

                            // The long all-optional pattern with English symbols prints plain
                            // digits with a '.' separator, no grouping and no exponent. For
                            // example, 1500000.0 prints as "1500000" and 1.5 as "1.5".
                            NumberFormat formatter = NumberFormat.getInstance(Locale.ENGLISH);
                            ((DecimalFormat) formatter).applyPattern("################################################.###########################################");
                            auth = formatter.format(publisher_revenue_decimal);
                            if (auth != null) {
                                requestParams.put(mediation + "[publisher_revenue_decimal]", auth);
                            }

                            auth = formatter.format(publisher_revenue);
                            if (auth != null) {
                                requestParams.put(mediation + "[publisher_revenue_micro]", auth);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Every JSON key is copied as prefix[key] after the computed fields. A
                        // JSON key named publisher_revenue_decimal or publisher_revenue_micro
                        // therefore overwrites the computed value.
                        Iterator<String> keys = adRevenueJson.keys();

                        while (keys.hasNext()) {
                            String key = keys.next();
                            requestParams.put(mediation + "[" + key + "]", adRevenueJson.getString(key));
                        }
                    }

                    auth = "Basic " + Base64.encodeToString(apiKey.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", auth);
                    // Any exception from building the fields or sending is swallowed by the catch
                    // below, which leaves success false so onPostExecute requeues the request.
                    success = new HttpClient().send(url, requestParams, headers);

                } catch (Exception e) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return success;
        }

        /**
         * On success, both the queue entry and the throttle stamp are cleared, so an identical
         * request can go out at once. On failure, the five event and purchase types are requeued
         * without starting a connect, and impression types are not requeued. A requeued key goes
         * out again when the same request is sent again, since isPending lets it past the
         * throttle, or on the next successful connect replay.
         */
        @Override
        public final void onPostExecute(Object o) {
            boolean success = (Boolean) o;
            if (success) {
                if (pendingRequests.containsKey(requestKey)) {
                    pendingRequests.remove(requestKey);
                }
                removePending(requestKey);

            } else {
                switch (eventType) {
                    case "eventName":
                        queueEvent(eventName);
                        break;
                    case "eventNameValue":
                        queueValueEvent(eventName, eventValue);
                        break;
                    case "eventNameIntValue":
                        queueIntValueEvent(eventName, intValue);
                        break;
                    case "eventNameTransaction":
                        queueTransaction(productId, currency, quantity, price);
                        break;
                    case "eventNameTransactionData":
                        queueTransactionData(productId, currency, quantity, price, receipt, signature);
                        break;

                }
            }

        }

    }


    /**
     * A reply counts as data only when it parses as a JSON object with at least one key. Null,
     * empty, unparsable or "{}" replies queue the callback under the event name unless one is
     * already waiting, and those callbacks are dispatched again only by a later successful connect
     * replay.
     */
    public static void handleDeeplinkResponse(GaldeliaSdk galdeliaSdk, String response, String eventName, Callback callback) {
        boolean hasData = false;
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.length() > 0) {
                    hasData = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (hasData) {
            if (galdeliaSdk.pendingRequests.containsKey(eventName)) {
                galdeliaSdk.pendingRequests.remove(eventName);
            }
        } else {
            galdeliaSdk.queueCallbackEvent(eventName, callback);
        }

    }

}
