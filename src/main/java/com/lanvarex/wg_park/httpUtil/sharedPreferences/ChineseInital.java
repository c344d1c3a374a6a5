/*
 * Builds an initials string by replacing each Chinese character with the first letter of its
 * pinyin, taken from the Pinyin library, and keeping every other character unchanged.
 */
package com.lanvarex.wg_park.httpUtil.sharedPreferences;

import com.github.promeg.pinyinhelper.Pinyin;

public class ChineseInital {

    // 获取汉字首字母
    public static String getAllFirstLetter(String sourceStr) {
        // Null, empty or whitespace-only input gives an empty string. Any other input keeps its
        // spaces, so the result is as long as the input.
        if (null == sourceStr || sourceStr.trim().length() == 0) {
            return "";
        }

        String returnStr = "";
        for (int i = 0; i < sourceStr.length(); i++) {
            char currentChar = sourceStr.charAt(i);
            if (Pinyin.isChinese(currentChar)) {
                returnStr += Pinyin.toPinyin(currentChar).charAt(0);
            } else {
                returnStr += currentChar;
            }
        }
        return returnStr;
    }

}
