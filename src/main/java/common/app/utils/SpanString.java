/*
 * Styles a string in two ranges split at splitIndex, each range with its own colour and pixel
 * size.
 */
package common.app.utils;

import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import common.app.AppApplication;

/**
 * Two-part styled text: up to splitIndex in the default colour and size1, the rest in colorRes and size2.
 */
public class SpanString {
    public static CharSequence getSpannString(String text, ColorStateList defaultColors, int splitIndex, int colorRes,
                                              int size1, int size2) {
        SpannableString span = new SpannableString(text);
        // splitIndex must lie between 0 and the text length, or setSpan throws; with "¥128" and 1,
        // "¥" takes the first style and "128" the second.
        span.setSpan(new ForegroundColorSpan(defaultColors.getDefaultColor()), 0, splitIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(size1), 0, splitIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // colorRes is a resource id resolved through the application's resources, while the first
        // colour is the default of a ColorStateList.
        int color = AppApplication.getInstance().getResources().getColor(colorRes);
        span.setSpan(new ForegroundColorSpan(color), splitIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(size2), splitIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
