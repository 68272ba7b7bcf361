package util;

import java.util.Calendar;

/**
 * Date comparisons in the device's time zone.
 */
public class DateUtils {

    /**
     * Compares the year and the day of the year in the default time zone. For example, 23:59 and
     * 00:01 the next day count as different days though they are two minutes apart.
     */
    public static boolean isSameDay(long millis1, long millis2) {
        Calendar a = Calendar.getInstance(), b = Calendar.getInstance();
        a.setTimeInMillis(millis1);
        b.setTimeInMillis(millis2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
