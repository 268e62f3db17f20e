/*
 * Turns Unix timestamps in seconds into display labels that depend on how far the moment lies from
 * today, and converts between formatted date strings and epoch milliseconds. getTimeStr and
 * getChatTimeStr share one approach. One Calendar holds the target instant, and a second one
 * starts at the present and is moved backwards through a series of boundaries; the first boundary
 * the target lies after picks the pattern. Their year, month, day and yesterday words come from
 * app string resources through DcgApp's context, so those two methods need the application to be
 * initialised.
 */
package com.zenvotia.dichegou.utils;

import android.annotation.SuppressLint;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.DcgApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Only static helpers live here, so the private constructor keeps the class from being
     * instantiated.
     */
    private TimeUtil() {
    }

    /**
     * 根据日期返回用户可读的时间
     *
     * @param timestamp 时间戳
     * @return 用户可读的时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeStr(long timestamp) {
        String buf = "";
        // Zero is treated as no time at all and yields an empty string instead of the epoch date.
        if (timestamp == 0) {
            return buf;
        }
        Calendar calendar = Calendar.getInstance();
        // Input is in seconds; multiplying by 1000L in long arithmetic gives milliseconds without
        // int overflow.
        calendar.setTimeInMillis(timestamp * 1000L);
        Date time = calendar.getTime();
        SimpleDateFormat sdf;
        Calendar rightNow = Calendar.getInstance();
        // Moving the clock to 23:59 today, with seconds and milliseconds left from now, means only
        // moments after that point count as future and get the full year-month-day form.
        rightNow.set(Calendar.HOUR_OF_DAY, 23);
        rightNow.set(Calendar.MINUTE, 59);
        if (rightNow.before(calendar)) {
            sdf = new SimpleDateFormat("yyyy" + DcgApp.getAppContext().getResources().getString(R.string.time_year) + "MM" + DcgApp.getAppContext().getResources().getString(R.string.time_month) + "dd" + DcgApp.getAppContext().getResources().getString(R.string.time_day));
            buf = sdf.format(time);
            return buf;
        }
        // Once the target is known not to be later than tonight, midnight is the lower bound for
        // today; for example, with now at 15:00, a target at 09:30 today prints as 09:30.
        rightNow.set(Calendar.HOUR_OF_DAY, 0);
        rightNow.set(Calendar.MINUTE, 0);
        rightNow.set(Calendar.SECOND, 0);
        rightNow.set(Calendar.MILLISECOND, 0);
        if (rightNow.before(calendar)) {
            sdf = new SimpleDateFormat("HH:mm");
            buf = sdf.format(time);
            return buf;
        }
        // Stepping back one day from midnight gives yesterday's midnight, so anything from then up
        // to today's midnight becomes the yesterday label.
        rightNow.add(Calendar.DATE, -1);
        if (rightNow.before(calendar)) {
            buf = DcgApp.getAppContext().getResources().getString(R.string.time_yesterday);
            return buf;
        }

        // Setting day 1 and month 0 on yesterday's midnight gives January 1 of yesterday's year;
        // later targets show month and day only, and earlier ones fall through to the full date.
        rightNow.set(Calendar.DATE, 1);
        rightNow.set(Calendar.MONTH, 0);

        if (rightNow.before(calendar)) {
            sdf = new SimpleDateFormat("M" + DcgApp.getAppContext().getResources().getString(R.string.time_month) + "d" + DcgApp.getAppContext().getResources().getString(R.string.time_day));
            buf = sdf.format(time);
            return buf;
        }

        sdf = new SimpleDateFormat("yyyy" + DcgApp.getAppContext().getResources().getString(R.string.time_year) + "MM" + DcgApp.getAppContext().getResources().getString(R.string.time_month) + "dd" + DcgApp.getAppContext().getResources().getString(R.string.time_day));
        buf = sdf.format(time);
        return buf;
    }
    /**
     * 根据日期返回用户可读的时间
     *
     * @param timestamp 时间戳
     * @return 用户可读的时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String getChatTimeStr(long timestamp) {
        String buf = "";
        if (timestamp == 0) {
            return buf;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000L);
        Date time = calendar.getTime();
        SimpleDateFormat sdf;
        Calendar rightNow = Calendar.getInstance();
        // Unlike getTimeStr, the first bound is the present instant, so any future timestamp, even
        // one later today, shows the full date.
        if (rightNow.before(calendar)) {
            sdf = new SimpleDateFormat("yyyy" + DcgApp.getAppContext().getResources().getString(R.string.time_year) + "MM" + DcgApp.getAppContext().getResources().getString(R.string.time_month) + "dd" + DcgApp.getAppContext().getResources().getString(R.string.time_day));
            buf = sdf.format(time);
            return buf;
        }
        rightNow.set(Calendar.HOUR_OF_DAY, 0);
        rightNow.set(Calendar.MINUTE, 0);
        rightNow.set(Calendar.SECOND, 0);
        rightNow.set(Calendar.MILLISECOND, 0);
        if (rightNow.before(calendar)) {
            sdf = new SimpleDateFormat("HH:mm");
            buf = sdf.format(time);
            return buf;
        }
        rightNow.add(Calendar.DATE, -1);
        // Yesterday keeps the clock time here; for example, a target at 20:00 yesterday becomes
        // the yesterday label followed by a space and 20:00.
        if (rightNow.before(calendar)) {
            sdf = new SimpleDateFormat("HH:mm");
            buf = DcgApp.getAppContext().getResources().getString(R.string.time_yesterday) + " " + sdf.format(time);
            return buf;
        }

        rightNow.set(Calendar.DATE, 1);
        rightNow.set(Calendar.MONTH, 0);

        if (rightNow.before(calendar)) {
            sdf = new SimpleDateFormat("M" + DcgApp.getAppContext().getResources().getString(R.string.time_month) + "d" + DcgApp.getAppContext().getResources().getString(R.string.time_day) + " HH:mm");
            buf = sdf.format(time);
            return buf;
        }

        sdf = new SimpleDateFormat("yyyy" + DcgApp.getAppContext().getResources().getString(R.string.time_year) + "MM" + DcgApp.getAppContext().getResources().getString(R.string.time_month) + "dd" + DcgApp.getAppContext().getResources().getString(R.string.time_day) + " HH:mm");
        buf = sdf.format(time);
        return buf;
    }

    public static String getTodayDateTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());//设置日期格式
        return sdf.format(new Date());
    }

    /**
     * Takes milliseconds, unlike the two methods above, and formats in the default time zone.
     */
    public static String getYear_Month_Day(long timestamp) {
        LogUtil.i("getYear_Month_Day():" + timestamp);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(new Date(timestamp));
    }

    /**
     * 将字符串转为时间戳
     */
    public  static  long  getString2Date(String time,String pattern) {

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // Starting from the current time means a string that fails to parse returns now in epoch
        // milliseconds rather than throwing; the exception is only printed.
        Date date = new Date();

        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  date.getTime();
    }
}
