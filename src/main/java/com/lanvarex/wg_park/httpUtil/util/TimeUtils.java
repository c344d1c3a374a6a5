/*
 * Formats, parses, shifts and compares dates described by pattern strings. Each call creates its
 * own SimpleDateFormat with the default locale and time zone, and an invalid pattern throws from
 * that constructor. Shifting methods work in whole seconds from the current time or a given time.
 * The formatting, parsing and comparison methods print the stack trace on failure and return false
 * or null instead of throwing.
 */
package com.lanvarex.wg_park.httpUtil.util;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>日期操作工具类</p>
 */
public class TimeUtils {

    /**
     * 将date类型转换为指定格式的字符串
     *
     * @param date
     * @param formater
     * @return
     */
    public static String getStringByFormat(Date date, String formater) {
        // Stays null when formatting fails, for example for a null date, so the caller gets null
        // instead of an exception.
        String result = null;
        SimpleDateFormat sdf = new SimpleDateFormat(formater);
        try {
            result = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取当前日期的指定格式的字符串
     *
     * @param dateformat
     * @return
     */
    public static String getCurrentDate(String dateformat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取当前日期偏移 daysNum 天后的指定格式的字符串
     *
     * @param dateformat
     * @return
     */
    public static String getNewData(String dateformat, int daysNum) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
        // Shifts by fixed 86400-second days, not calendar days, so the wall-clock time can move
        // across a daylight-saving change. The product is computed in int, so daysNum must stay
        // within ±24855 to avoid wrapping.
        int daySecond = 60 * 60 * 24;
        long daySecondI = daySecond * daysNum;
        long nd = 1000;
        //获得现在的时间戳
        Date newDate = new Date();
        // Dividing by 1000 drops the milliseconds, so the result falls on a whole second. For
        // example, daysNum 1 adds 86400 to this seconds count before it is multiplied back by
        // 1000.
        long newDateSecond = newDate.getTime() / 1000;
        long newDateSecondlater = newDateSecond + daySecondI;
        //算出偏移后的时间
        long later_ld = newDateSecondlater * nd;
        Date date_later = new Date();
        date_later.setTime(later_ld);
        return sdf.format(date_later);
    }

    /**
     * 获取当前时间偏移 second 秒后的指定格式的字符串
     *
     * @param dateformat
     * @return
     */
    public static String getNewDataSecond(String dateformat, int second) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
        long nd = 1000;
        //获得现在的时间戳
        Date newDate = new Date();
        long newDateSecond = newDate.getTime() / 1000;
        // second may be negative to go back in time. The sum is a long, so adding an int cannot
        // wrap here.
        long newDateSecondlater = newDateSecond + second;
        //算出偏移后的时间
        long later_ld = newDateSecondlater * nd;
        Date date_later = new Date();
        date_later.setTime(later_ld);
        return sdf.format(date_later);
    }

    /**
     * 获取指定日期偏移 daysNum 天后的指定格式的字符串
     *
     * @param dateformat
     * @return
     */
    public static String getNewData(Date date, String dateformat, int daysNum) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
        int daySecond = 60 * 60 * 24;
        // Uses the same day arithmetic and int range as the current-time overload, but starts from
        // the given date's milliseconds truncated to whole seconds.
        long daySecondI = daySecond * daysNum;
        long nd = 1000;
        //获得指定日期的时间戳
        long newDateSecond = date.getTime() / 1000;
        long newDateSecondlater = newDateSecond + daySecondI;
        //算出偏移后的时间
        long later_ld = newDateSecondlater * nd;
        Date date_later = new Date();
        date_later.setTime(later_ld);
        return sdf.format(date_later);
    }


    /**
     * 比较本地系统时间与data时间
     *
     * @param date
     * @param dateformat
     * @return
     */
    public static boolean compare_date(String date, String dateformat) {
        DateFormat df = new SimpleDateFormat(dateformat);
        try {
            // SimpleDateFormat parses leniently by default, and a date-only pattern such as
            // yyyy-MM-dd parses to midnight, so today's date returns false.
            Date dt1 = df.parse(date);
            Date dt2 = new Date();
            // True only when the parsed time is strictly later than now. An equal or earlier time
            // gives false, and a parse failure also falls through to false, so false cannot tell a
            // past date from bad input.
            if (dt1.getTime() > dt2.getTime())
                return true;
            else if (dt1.getTime() <= dt2.getTime())
                return false;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * 比较两个时间
     *
     * @param date1      时间1
     * @param date2      时间2
     * @param dateformat 比较格式
     * @return 时间1 > 时间2 返回true
     */
    public static boolean compare_date(String date1, String date2, String dateformat) {
        DateFormat df = new SimpleDateFormat(dateformat);
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            // Equal times give false, and the method also returns false if either string fails to
            // parse.
            if (dt1.getTime() > dt2.getTime())
                return true;
            else if (dt1.getTime() <= dt2.getTime())
                return false;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * 将字符串转换为Date类型
     *
     * @param strTime
     * @param format
     * @return
     */
    public static Date stringToDate(String strTime, String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        Date date = null;
        try {
            // Left null when parsing fails, so callers must check the result before using it.
            date = sf.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将字符串转换为指定格式的字符串
     *
     * @param strTime
     * @param format
     * @return
     */
    public static String strTimeToFormat(String strTime, String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sf.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Parsing and formatting use the same pattern, so the text is normalised by lenient
        // parsing, where an out-of-range field rolls over. On a parse failure the date is null and
        // getStringByFormat returns null.
        return TimeUtils.getStringByFormat(date, format);
    }

}
