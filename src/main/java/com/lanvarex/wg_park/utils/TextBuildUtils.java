/*
 * Text helpers: one bolds the leading run of a string, and the other strips trailing zeros and a
 * trailing point from a decimal string.
 */
package com.lanvarex.wg_park.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

public class TextBuildUtils {

    public static SpannableStringBuilder disposeBold(String wholeText, String boldText){
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(wholeText);
        // The bold span covers the first boldText.length() characters of wholeText, so boldText
        // must not be longer than wholeText.
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD),0,boldText.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    /**
     * 使用java正则表达式去掉多余的.与0
     */
    public static String subZeroAndDot(String s){
        // Only strings with a '.' after index 0 are trimmed. For example, "12.500" becomes "12.5"
        // and "3.00" becomes "3", while "100" and ".50" stay unchanged.
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}
