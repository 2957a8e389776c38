package util;

import java.text.NumberFormat;

/** Number-to-text helpers for bean prices and balances (grouped digits, e.g. 1,600). */
public final class ViewExtensions {
    private ViewExtensions() {
    }

    public static String formatPrice(int price) {
        return NumberFormat.getIntegerInstance().format(price);
    }

    public static String formatCount(int count) {
        return NumberFormat.getIntegerInstance().format(count);
    }
}
