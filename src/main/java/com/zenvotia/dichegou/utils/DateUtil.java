package com.zenvotia.dichegou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and the ranges of the quick time filters (today, this week, last quarter...).
 * Weeks run Monday to Sunday. Range ends keep the time of day of the given date.
 */
public class DateUtil {

    private DateUtil() {
    }

    /**
     * True when the yyyy-MM-dd date a is strictly later than b; false when equal, earlier or
     * unparsable.
     */
    public static boolean isDateOneBigger(String a, String b) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return sdf.parse(a).getTime() > sdf.parse(b).getTime();
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /** Formats date with the SimpleDateFormat pattern; "" for a null date. */
    public static String getStringByFormat(Date date, String format) {
        return date == null ? "" : new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /** Now minus one day. */
    public static Date getYesterdayDate() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        return c.getTime();
    }

    /** Monday of the week of date. */
    public static Date getFirstDayOfWeek(Date date) {
        return weekDay(date, 0, 0);
    }

    /** Sunday of the week of date. */
    public static Date getLastDayOfWeek(Date date) {
        return weekDay(date, 0, 6);
    }

    public static Date getFirstDayOfLastWeek(Date date) {
        return weekDay(date, -1, 0);
    }

    public static Date getLastDayOfLastWeek(Date date) {
        return weekDay(date, -1, 6);
    }

    public static Date getFirstDayOfMonth(Date date) {
        return monthDay(date, 0, 1, true);
    }

    public static Date getLastDayOfMonth(Date date) {
        return monthDay(date, 0, 1, false);
    }

    public static Date getFirstDayOfLastMonth(Date date) {
        return monthDay(date, -1, 1, true);
    }

    public static Date getLastDayOfLastMonth(Date date) {
        return monthDay(date, -1, 1, false);
    }

    public static Date getFirstDayOfQuarter(Date date) {
        return monthDay(date, -quarterOffset(date), 3, true);
    }

    public static Date getLastDayOfQuarter(Date date) {
        return monthDay(date, -quarterOffset(date), 3, false);
    }

    public static Date getFirstDayOfLastQuarter(Date date) {
        return monthDay(date, -quarterOffset(date) - 3, 3, true);
    }

    public static Date getLastDayOfLastQuarter(Date date) {
        return monthDay(date, -quarterOffset(date) - 3, 3, false);
    }

    public static Date getFirstDayOfYear(Date date) {
        return monthDay(date, -monthOf(date), 12, true);
    }

    public static Date getLastDayOfYear(Date date) {
        return monthDay(date, -monthOf(date), 12, false);
    }

    public static Date getFirstDayOfLastYear(Date date) {
        return monthDay(date, -monthOf(date) - 12, 12, true);
    }

    public static Date getLastDayOfLastYear(Date date) {
        return monthDay(date, -monthOf(date) - 12, 12, false);
    }

    /** The day (0 = Monday ... 6 = Sunday) of the week that is weeks away from date's week. */
    private static Date weekDay(Date date, int weeks, int day) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK is 1 for Sunday, 2 for Monday; this gives 0 for Monday and 6 for Sunday.
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DATE, weeks * 7 - fromMonday + day);
        return c.getTime();
    }

    /**
     * The first day of the month that is months away from date's month, or the last day of the
     * span of span months starting there.
     */
    private static Date monthDay(Date date, int months, int span, boolean first) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        if (!first) {
            c.add(Calendar.MONTH, span - 1);
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        return c.getTime();
    }

    private static int monthOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.MONTH);
    }

    /** Months since the start of date's quarter (0..2). */
    private static int quarterOffset(Date date) {
        return monthOf(date) % 3;
    }
}
