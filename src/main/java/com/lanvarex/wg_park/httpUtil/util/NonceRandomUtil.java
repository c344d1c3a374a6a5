/*
 * Builds a random string of ASCII letters and digits using SecureRandom.
 */
package com.lanvarex.wg_park.httpUtil.util;

import java.security.SecureRandom;

public class NonceRandomUtil {
    public static String getStringRandom() {
        String val = "";
        // The length below runs from 6 to 32: nextInt(32) gives 0..31, and % 27 folds 27..31 onto
        // 0..4, so lengths 6 to 10 are twice as likely as the others.
        SecureRandom random = new SecureRandom();

        //STRING随机长度
        int length = random.nextInt(32) % 27 + 6;

        //生成随机字母与数字
        for (int i = 0; i < length; i++) {
            // Each position is a digit or a letter with equal chance, and the two string tests
            // always match one branch.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) //字符型
            {
                // 65 and 97 start the uppercase and lowercase ASCII letters; adding 0..25 picks
                // one of the 26.
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97; //取得大写字母还是小写字母
                val += (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) //数字型
            {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }


}
