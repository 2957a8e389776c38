package app.util;

import java.util.Locale;

/** Number-to-text helpers of the screens that show bean amounts. */
public final class ViewExtensions {
    private ViewExtensions() {
    }

    /** A price in beans with thousands separators: 1600 gives "1,600". */
    public static String formatPrice(int price) {
        return formatCount(price);
    }

    /** A bean count with thousands separators: 12000 gives "12,000". */
    public static String formatCount(int count) {
        return String.format(Locale.US, "%,d", count);
    }
}
