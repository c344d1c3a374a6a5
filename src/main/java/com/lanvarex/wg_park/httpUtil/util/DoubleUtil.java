/*
 * Rounds doubles to a fixed number of decimal places, returning either text or a Double parsed
 * back from text.
 */
package com.lanvarex.wg_park.httpUtil.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DoubleUtil {
	public static String double2Dot(double data) {
		// Uses default-locale symbols, so the separator may be a comma. For example, 0.5 gives
		// "0.50" and 3.14159 gives "3.14".
		DecimalFormat df = new DecimalFormat("######0.00");
		return df.format(data);
	}

	public static Double DotDouble(double data) {
		// The pattern uses a dot whatever the device's locale, because the text is parsed back.
		DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
		return Double.valueOf(df.format(data));
	}
	/**
	 * double类型保留一位小数
	 * @param data
	 * @return
	 */
	public static Double DotDoubleOne(double data) {
		// One decimal place, parsed back: 2.46 gives 2.5.
		DecimalFormat df = new DecimalFormat("######0.0", DecimalFormatSymbols.getInstance(Locale.US));
		return Double.valueOf(df.format(data));
	}
	public static String doubleNoDot(double data) {
		// DecimalFormat rounds half-even by default, so 2.5 gives "2" and 3.5 gives "4".
		DecimalFormat df = new DecimalFormat("######0");
		return df.format(data);
	}

	public static String bigDecimal2Dot(double d) {
		// new BigDecimal(double) keeps the exact binary value, so 1.005, which is stored just
		// below that, rounds HALF_UP to 1.00. String.valueOf then prints "1.0", dropping the
		// second zero.
		BigDecimal b = new BigDecimal(d);
		double redus = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		return String.valueOf(redus);
	}
}
