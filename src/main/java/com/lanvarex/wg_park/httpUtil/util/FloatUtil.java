/*
 * Rounds floats to two decimal places, either as default-locale text or as a float parsed back
 * from US-formatted text.
 */
package com.lanvarex.wg_park.httpUtil.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FloatUtil {
	public static String float2Dot(float data) {
		DecimalFormat df = new DecimalFormat("######0.00");
		return df.format(data);
	}

	public static float DotFloat(float data) {
		// US symbols keep a dot as the separator so that Float.valueOf can parse the text.
		DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
		return Float.valueOf(df.format(data));
	}
	
}
