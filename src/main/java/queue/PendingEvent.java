/*
 * Each constructor fixes eventType, the tag replay dispatches on, and requestKey, the event's key.
 * Only the fields its type needs are set; the rest stay null, 0 or 0.0. Plain events use their
 * name as the key, and callback requests use their type. Transactions and purchases build a key
 * from all four of their values.
 */
package queue;

import galdelia.AttributionCallback;
import galdelia.Callback;

/**
 * A request kept while the SDK is not connected, replayed by its eventType once a connect succeeds.
 * The static key methods build the queue and rate-limit keys of each kind of request.
 */
public final class PendingEvent {
    public final String eventType;
    /**
     * Not final, so the key can be changed after construction.
     */
    public String requestKey;
    public String eventValue;
    public int intValue;
    public String productId;
    public String currency;
    public int quantity;
    public double price;
    public String receipt;
    public String signature;
    public Callback callback;
    public AttributionCallback attributionCallback;

    public PendingEvent(String eventName) {
        // eventType is the fixed tag "eventName"; the name the caller passed goes into requestKey.
        eventType = "eventName";
        requestKey = eventName;
    }

    public PendingEvent(String eventName, String eventValue) {
        eventType = "eventNameValue";
        requestKey = eventName;
        this.eventValue = eventValue;
    }

    public PendingEvent(String eventName, int intValue) {
        eventType = "eventNameIntValue";
        requestKey = eventName;
        this.intValue = intValue;
    }

    /** A request of another type with an int, such as "requestConversionUpdate", under key. */
    public PendingEvent(String key, String eventType, int intValue) {
        this.eventType = eventType;
        requestKey = key;
        this.intValue = intValue;
    }

    public PendingEvent(String productId, String currency, int quantity, double price) {
        eventType = "eventNameTransaction";
        // ("gem", "USD", 2, 1.99) gives transaction.gem.USD.2.1.99. The price prints in Java's
        // double form, so 2.0 stays 2.0.
        requestKey = transactionKey(productId, currency, quantity, price);
        this.productId = productId;
        this.currency = currency;
        this.quantity = quantity;
        this.price = price;
    }

    public PendingEvent(String productId, String currency, int quantity, double price, String receipt, String signature) {
        eventType = "eventNameTransactionData";
        // The purchase prefix keeps a purchase with receipt and signature apart from a plain
        // transaction of the same four values.
        requestKey = purchaseKey(productId, currency, quantity, price);
        this.productId = productId;
        this.currency = currency;
        this.quantity = quantity;
        this.price = price;
        this.receipt = receipt;
        this.signature = signature;
    }

    /** A request answered through a callback: eventGetDeeplink or eventGetAttributionInfo. */
    public PendingEvent(String eventType, Callback callback) {
        this.eventType = eventType;
        requestKey = eventType;
        this.callback = callback;
        // Set only for an AttributionCallback, so replay can hand it attribution without a cast; a
        // DeeplinkCallback leaves it null.
        if (callback instanceof AttributionCallback) {
            attributionCallback = (AttributionCallback) callback;
        }
    }

    public static String valueKey(String eventName, String eventValue) {
        // Parts are joined with dots, so ("level", "5") gives level.5, and a null part prints as
        // null.
        return eventName + "." + eventValue;
    }

    public static String intValueKey(String eventName, int intValue) {
        return eventName + "." + intValue;
    }

    public static String transactionKey(String productId, String currency, int quantity, double price) {
        return "transaction." + productId + "." + currency + "." + quantity + "." + price;
    }

    public static String purchaseKey(String productId, String currency, int quantity, double price) {
        return "purchase." + productId + "." + currency + "." + quantity + "." + price;
    }

    public static String impressionKey(String mediationNetwork, String sessionId) {
        // ("admob", "s1") gives impression.admob.s1.
        return "impression." + mediationNetwork + "." + sessionId;
    }
}
