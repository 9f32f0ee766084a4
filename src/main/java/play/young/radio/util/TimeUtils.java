/*
 * Formats timestamps and durations as display strings and converts between hours, minutes, seconds
 * and milliseconds. formatDuration takes milliseconds while secToTime takes seconds; both add an
 * hour field only when the duration reaches at least one hour. The two enable checks compare a
 * stored millisecond time against the current clock using fixed windows.
 */
package play.young.radio.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * 24 × 60 × 60 × 1000 ms, one day, is the window for enableContineMsgBox.
     */
    private static final long ENABLE_TIME = 86400000;
    /**
     * 60 × 60 × 1000 ms, one hour, is the window for enableContineDown.
     */
    private static final long ENABLE_DOWN_TIME = 3600000;

    /**
     * Date reads the argument as milliseconds since the epoch. The output is an English
     * abbreviated month followed by an unpadded day.
     */
    public static String getNoticeTime(long second) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "MMM d", Locale.ENGLISH);
        Date date = new Date(second);
        String str = simpleDateFormat.format(date);
        return str;
    }

    /**
     * Uses the default locale and time zone, giving a zero-padded year-month-day.
     */
    public static String getNoticeTime2(long second) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date = new Date(second);
        String str = simpleDateFormat.format(date);
        return str;
    }

    @SuppressLint("DefaultLocale")
    public static String formatDuration(final int duration) {
        int sec = duration / 1000;
        int min = sec / 60;
        int hour = min / 60;
        min %= 60;
        sec %= 60;
        return hour != 0 ? String.format("%2d:%02d:%02d", hour, min, sec) : String.format("%02d:%02d", min, sec);
    }

    @SuppressLint("DefaultLocale")
    public static String formatDuration(final long duration) {
        long sec = duration / 1000;
        long min = sec / 60;
        long hour = min / 60;
        min %= 60;
        sec %= 60;
        return hour != 0 ? String.format("%2d:%02d:%02d", hour, min, sec) : String.format("%02d:%02d", min, sec);
    }

    /**
     * True when the current time is at most one day after oldTime. A future oldTime gives a
     * negative difference and also returns true.
     */
    public static boolean enableContineMsgBox(long oldTime) {
        long nowTime = System.currentTimeMillis();
        long c = nowTime - oldTime;
        if (c <= ENABLE_TIME) {
            return true;
        }
        return false;
    }

    /**
     * Same check as above with a one-hour window.
     */
    public static boolean enableContineDown(long oldTime) {
        long nowTime = System.currentTimeMillis();
        long c = nowTime - oldTime;
        if (c <= ENABLE_DOWN_TIME) {
            return true;
        }
        return false;
    }


    /**
     * For example, 125 gives minute 2, which becomes "02:05". 3725 gives minute 62, then hour 1,
     * minute 2 and second 3725 − 3600 − 120 = 5, which becomes "01:02:05". Zero or negative input
     * gives "00:00".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                // Durations of 100 hours or more display the fixed ceiling "99:59:59".
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Only 0 to 9 get a leading zero. Negative values and values of 10 or more are printed as they
     * are.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Long overload with the same steps and examples as secToTime(int).
     */
    public static String secToTime(long time) {
        String timeStr = null;
        long hour = 0;
        long minute = 0;
        long second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(long i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Truncates toward zero, so 7,199,999 ms gives 1.
     */
    public static long millisToHours(long millis) {

        long hours = millis / 1000 / 60 / 60;
        return hours;
    }

    /**
     * For example, 2 gives 2 × 60 × 60 × 1000 = 7,200,000. The arithmetic is done in int and
     * widened to long on return.
     */
    public static long hourToMillis(int hours) {
        int min = hours * 60;
        int second = min * 60;
        int mills = second * 1000;
        return mills;
    }

    /**
     * For example, 3 gives 3 × 60 × 1000 = 180,000.
     */
    public static long minToMillis(int min) {
        int second = min * 60;
        int mills = second * 1000;
        return mills;
    }

    public static long hourToSecond(int hours) {
        int min = hours * 60;
        int second = min * 60;
        return second;
    }


    public static long minToSecond(int min) {
        int second = min * 60;
        return second;
    }


}
