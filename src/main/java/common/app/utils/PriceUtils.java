package common.app.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Price text helpers.
 */
public class PriceUtils {

    /**
     * Splits a price for display: {symbol, whole part, "." + two decimals}; "128.5" with "¥"
     * gives {"¥", "128", ".50"}. The score is not part of the split.
     */
    public static String[] getUnitPriceDemal(String symbol, String price, String score) {
        BigDecimal value;
        try {
            value = new BigDecimal(TextUtils.isEmpty(price) ? "0" : price).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO.setScale(2);
        }
        String text = value.toPlainString();
        int dot = text.indexOf('.');
        return new String[]{symbol, text.substring(0, dot), text.substring(dot)};
    }

    /**
     * The sum of the numbers given; empty or non-numeric ones count as 0.
     */
    public static BigDecimal addAllNum(String[] nums) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String num : nums) {
            if (TextUtils.isEmpty(num)) {
                continue;
            }
            try {
                sum = sum.add(new BigDecimal(num));
            } catch (NumberFormatException ignored) {
            }
        }
        return sum;
    }
}
