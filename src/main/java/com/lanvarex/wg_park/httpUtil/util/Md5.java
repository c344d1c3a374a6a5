/*
 * Computes the MD5 digest of a string and returns it as lowercase hexadecimal. Empty or null
 * input, or an unavailable algorithm, returns an empty string.
 */
package com.lanvarex.wg_park.httpUtil.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */

public class Md5 {

    public static String md5(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        // Bytes come from the platform default charset, so non-ASCII text gives the same hash only
        // where that charset is the same.
        try {
            //使用平台的默认字符集将此 String 编码为 byte序列，并将结果存储到一个新的 byte数组中
            byte[] btInput = info.getBytes();
            //信息摘要是安全的单向哈希函数
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            /*
            功能：　用哈希算法对指定的byte进行加密，返回加密后的byte数组。
            注意：　它通过执行诸如填充之类的最终操作完成哈希计算。在调用了digest之后，MessageDigest对象被重新设置成其初始状态。
             */
            byte[] md = mdInst.digest(btInput);


            String result = "";
            for (byte temp : md) {
                // Masking with 0xff turns a signed byte into 0..255, so -1 becomes 255 ("ff").
                // Values under 16 get a leading zero (10 gives "0a"), so the 16-byte digest always
                // gives 32 characters.
                int val = ((int) temp) & 0xff;
                if (val < 16) {
                    result += "0";
                }
                result += Integer.toHexString(val);
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
