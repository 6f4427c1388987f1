/*
 * Gathers the currency codes the Java runtime knows into one set, filled once when the class
 * loads.
 */
package configuration;

import java.util.Currency;
import java.util.HashSet;
import java.util.Set;

public final class EventConstants {
    /** ISO 4217 codes a purchase may be reported in. */
    public static final Set<String> validCurrencies = new HashSet<>();

    static {
        // The contents follow the runtime's currency data.
        for (Currency currency : Currency.getAvailableCurrencies()) {
            validCurrencies.add(currency.getCurrencyCode());
        }
    }

    /**
     * Private constructor; the class only holds the static set.
     */
    private EventConstants() {
    }
}
