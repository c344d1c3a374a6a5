/*
 * Shows a string in a TextView with only its first character colored dark red (RGB 182, 0, 0).
 */
package com.lanvarex.wg_park.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SpannableStringUtils {

    /**
     * 红色米号样式
     * @param textView 要显示的TextView
     * @param str 显示的文字内容
     */
    public static void setRedStar(TextView textView, String str) {
        SpannableString spannable = new SpannableString(str);
        // The span covers index 0 to 1, so str needs at least one character; an empty string makes
        // setSpan throw.
        spannable.setSpan(new ForegroundColorSpan(Color.rgb(182, 0, 0)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
