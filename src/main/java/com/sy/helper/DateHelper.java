/*
 * Formats timestamps and durations into display strings and computes whole-year ages from birth
 * dates. Each call creates its own SimpleDateFormat in the default locale, except the English
 * month name, so calls share no formatter state. getChatTime and the String age overload build on
 * the simpler methods here.
 */
package com.sy.helper;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateHelper extends DateUtils {
    public static final String FORMAT_TIME = "HH:mm";
    public static final String FORMAT_MONTH_DAY = "MM-dd";
    public static final String FORMAT_MONTH_ENGLISH = "MMMM";
    public static final String DATE_MD_HM = "MM-dd HH:mm";
    public static final String DATE_YMD_HMS_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 获取通话时长
     *
     * @param seconds 单位秒
     * @return
     */
    public static String getCallDuration(long seconds) {
        // Under an hour the result is mm:ss, otherwise HH:mm:ss with no cap on hours; 125 gives
        // "02:05" and 3725 gives "01:02:05".
        String duration = "";
        if (seconds < 3600) {
            //分钟
            int min = (int) ((seconds % 3600) / 60);
            //秒
            int sec = (int) (seconds % 60);
            duration = String.format(Locale.getDefault(), "%02d:%02d", min, sec);
        } else {
            //小时
            int hour = (int) (seconds / 3600);
            //分钟
            int min = (int) ((seconds % 3600) / 60);
            //秒
            int sec = (int) (seconds % 60);
            duration = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec);
        }

        return duration;

    }


    /**
     * Compares calendar days as yyyy-MM-dd strings in the default time zone. A timestamp from
     * today shows as HH:mm, and any other day, even from another year, shows as MM-dd.
     */
    public static String getChatTime(long timesamp) {
        String result;
        String today = getYearMonthDate(System.currentTimeMillis());
        String otherDay = getYearMonthDate(timesamp);

        if (today.equals(otherDay)) {
            result = getTime(timesamp, FORMAT_TIME);
        } else {
            result = getTime(timesamp, FORMAT_MONTH_DAY);
        }
        return result;
    }


    public static String getYearMonthDate(long timestamp) {
        String time = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        time = format.format(new Date(timestamp));
        return time;
    }

    public static String getTime(long timestamp, String pattern) {
        if (StringHelper.isEmpty(pattern)) {
            pattern = DATE_YMD_HMS_FORMAT;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(timestamp));
    }


    public static  String getBirthDate(long timestamp){
        return  getTime(timestamp,"yyyy-MM-dd");
    }

    public static String getYearAndMonthDate(long timestamp){
        return  getTime(timestamp,"yyyy-MM");
    }

    /**
     * Locale.ENGLISH keeps the full month name, such as January, independent of the device
     * language.
     */
    public static String getMonthWithEnglish(long timestamp){
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_MONTH_ENGLISH, Locale.ENGLISH);
        String date = format.format(new Date(timestamp));
        return  date;
    }

    /**
     * Age is the year difference, reduced by one when this year's birthday has not yet come. For
     * example, with birth month 6, day 15, today month 6, day 10, and years 24 apart, the result
     * is 23. A birth year equal to or after the current year returns 0.
     */
    public static int getAgeFromBirthTime(Date birthTime) {
        if (birthTime == null) return 0;
        // cal用来装当前时间.
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);  //当前年
        int monthNow = cal.get(Calendar.MONTH) + 1;  //当前月
        int dayNow = cal.get(Calendar.DATE); //当前日
        // 得到当时的出生日期
        cal.setTime(birthTime);
        int yearBirth = cal.get(Calendar.YEAR);  //出生年
        int monthBirth = cal.get(Calendar.MONTH) + 1; //出生月
        int dayBirth = cal.get(Calendar.DATE);  //出生日
        int age = 0;
        if (yearNow > yearBirth) {
            age = yearNow - yearBirth;   //计算整岁数
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayNow < dayBirth) age--;  //当前日期在生日之前，年龄减一
                } else {
                    age--;//当前月份在生日之前，年龄减一
                }
            }
        }
        return age;
    }
    /**
     * An empty or unparsable string leaves date null, which the Date overload turns into age 0.
     */
    public static int getAgeFromBirthTime(String  birthTime) {
            Date date = null;
        if(!StringHelper.isEmpty(birthTime)){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                date = simpleDateFormat.parse(birthTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
            return getAgeFromBirthTime(date);
    }

}
