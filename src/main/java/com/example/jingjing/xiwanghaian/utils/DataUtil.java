/*
 * Converts between Unix-second timestamps held as strings and date text: times formats seconds as
 * a Chinese-style year-month-day date, and dataOne parses a dashed date back to seconds.
 */
package com.example.jingjing.xiwanghaian.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataUtil {
    public static String times(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
        long lcc = Long.valueOf(time);
        int i = Integer.parseInt(time);
        // The 1000L literal makes the multiplication long, so seconds become milliseconds without
        // int wraparound.
        String times = sdr.format(new Date(i * 1000L));
        return times;
    }

    public static String dataOne(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date;
        String times= null;
        {
            try {
                date = sdr.parse(time);
                long l = date.getTime();
                 times = String.valueOf(l / 1000);
                Log.i("TAG", "times------>" + times);

            } catch (Exception e)
            {e.printStackTrace();
            }
            // Stays null if parsing throws.
            return times;
        }

    }
}
