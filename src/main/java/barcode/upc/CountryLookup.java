/*
 * Maps GS1 prefix numbers to country codes using two parallel lists that share an index and start
 * empty. init fills them once, so callers must call init before reading either list.
 */
package barcode.upc;

import java.util.ArrayList;
import java.util.List;

/**
 * Country of the GS1 prefix (first three digits) of an EAN-13 or UPC-A code. Ranges are in
 * ascending order; a one-element range is a single prefix. Names line up with ranges by index.
 */
public final class CountryLookup {
    /**
     * By the class comment, {0, 19} stands for prefixes 0 to 19 and {380} for 380 alone. A prefix
     * of 470 matches no entry, since it lies between {460, 469} and {471}.
     */
    public final List<int[]> ranges = new ArrayList<>();
    public final List<String> countries = new ArrayList<>();

    /** Fills the table on first use. */
    public synchronized void init() {
        // A non-empty list means the table is already filled, so returning here keeps a second
        // call from appending every entry again. synchronized stops two threads from both passing
        // this check.
        if (!ranges.isEmpty()) {
            return;
        }
        add(new int[]{0, 19}, "US/CA");
        add(new int[]{30, 39}, "US");
        add(new int[]{60, 139}, "US/CA");
        add(new int[]{300, 379}, "FR");
        add(new int[]{380}, "BG");
        add(new int[]{383}, "SI");
        add(new int[]{385}, "HR");
        add(new int[]{400, 440}, "DE");
        add(new int[]{450, 459}, "JP");
        add(new int[]{460, 469}, "RU");
        add(new int[]{471}, "TW");
        add(new int[]{489}, "HK");
        add(new int[]{490, 499}, "JP");
        add(new int[]{500, 509}, "GB");
        add(new int[]{520}, "GR");
        add(new int[]{539}, "IE");
        add(new int[]{540, 549}, "BE/LU");
        add(new int[]{560}, "PT");
        add(new int[]{570, 579}, "DK");
        add(new int[]{590}, "PL");
        add(new int[]{599}, "HU");
        add(new int[]{600, 601}, "ZA");
        add(new int[]{640, 649}, "FI");
        add(new int[]{690, 695}, "CN");
        add(new int[]{700, 709}, "NO");
        add(new int[]{729}, "IL");
        add(new int[]{730, 739}, "SE");
        add(new int[]{750}, "MX");
        add(new int[]{760, 769}, "CH");
        add(new int[]{789, 790}, "BR");
        add(new int[]{800, 839}, "IT");
        add(new int[]{840, 849}, "ES");
        add(new int[]{869}, "TR");
        add(new int[]{870, 879}, "NL");
        add(new int[]{880}, "KR");
        add(new int[]{885}, "TH");
        add(new int[]{888}, "SG");
        add(new int[]{890}, "IN");
        add(new int[]{893}, "VN");
        add(new int[]{899}, "ID");
        add(new int[]{900, 919}, "AT");
        add(new int[]{930, 939}, "AU");
        add(new int[]{940, 949}, "NZ");
        add(new int[]{955}, "MY");
    }

    /**
     * Adding to both lists in one place keeps index i of countries naming range i, so the lists
     * must only grow through here.
     */
    private void add(int[] range, String country) {
        ranges.add(range);
        countries.add(country);
    }
}
