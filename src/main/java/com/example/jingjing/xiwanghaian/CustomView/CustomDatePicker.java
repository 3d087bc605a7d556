/*
 * Bottom-sheet dialog with five wheels for picking a date and time between two bounds given as
 * "yyyy-MM-dd HH:mm" strings. The constructor parses the bounds, fills the year, month, hour and
 * minute wheels, and links year and month changes to updateDays so the day wheel always matches
 * the month's length. show preselects a time. OK builds a Calendar from the wheels, clamps it into
 * the bounds and hands the formatted string to the handler.
 */
package com.example.jingjing.xiwanghaian.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.example.jingjing.xiwanghaian.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 底部弹出的日期（可带时分）选择器，可选范围是构造时给的开始和结束时间（"yyyy-MM-dd HH:mm"）。
 * 点"确定"把选中的时间（超出范围时取最近的边界）以"yyyy-MM-dd HH:mm"交给ResultHandler。
 */
public class CustomDatePicker {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final ResultHandler handler;
    /**
     * start and end hold the bounds; if a bound fails to parse, it keeps the current time set by
     * getInstance.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Dialog dialog;
    private final StringScrollPicker year;
    private final StringScrollPicker month;
    private final StringScrollPicker day;
    private final StringScrollPicker hour;
    private final StringScrollPicker minute;

    public CustomDatePicker(Context context, ResultHandler handler, String startTime, String endTime) {
        this.handler = handler;
        parse(startTime, start);
        parse(endTime, end);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.customdatepicker);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        year = (StringScrollPicker) dialog.findViewById(R.id.customdatepicker_year);
        month = (StringScrollPicker) dialog.findViewById(R.id.customdatepicker_month);
        day = (StringScrollPicker) dialog.findViewById(R.id.customdatepicker_day);
        hour = (StringScrollPicker) dialog.findViewById(R.id.customdatepicker_hour);
        minute = (StringScrollPicker) dialog.findViewById(R.id.customdatepicker_minute);
        // Year item 0 is the start year, so a year's position is its offset from start; show
        // relies on this.
        year.setData(range(start.get(Calendar.YEAR), end.get(Calendar.YEAR)));
        // Month positions 0 to 11 line up with Calendar.MONTH values.
        month.setData(range(1, 12));
        hour.setData(range(0, 23));
        minute.setData(range(0, 59));
        ScrollPickerView.OnSelectedListener updateDays = new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                updateDays();
            }
        };
        year.setOnSelectedListener(updateDays);
        month.setOnSelectedListener(updateDays);
        // Called once at the start so the day wheel has items before any selection is made.
        updateDays();

        dialog.findViewById(R.id.customdatepicker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.customdatepicker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The result is clamped, so a selection outside the range is replaced by the
                // nearer bound.
                CustomDatePicker.this.handler.handle(
                        new SimpleDateFormat(FORMAT, Locale.CHINA).format(clamp(getSelected()).getTime()));
            }
        });
    }

    private static void parse(String time, Calendar into) {
        try {
            into.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            // A bad string is only logged; the Calendar keeps whatever time it held before.
            e.printStackTrace();
        }
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Two-digit zero padding: 5 becomes "05", and value parses it back to 5.
            list.add(String.format(Locale.CHINA, "%02d", i));
        }
        return list;
    }

    private static int value(StringScrollPicker picker) {
        // Integer.parseInt throws on a null label, so this needs a wheel that has data.
        return Integer.parseInt(picker.getSelectedItem());
    }

    /**
     * 按选中的年月更新当月的天数
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // clear resets every field first, so leftover time fields do not affect the month length.
        c.clear();
        // Setting day 1 avoids rollover; February of a leap year then gives a maximum of 29, so
        // the day wheel gets 01 to 29.
        c.set(value(year), value(month) - 1, 1);
        // setData keeps the old position if it still fits and otherwise moves it to the last item,
        // so 31 becomes 30 when switching to a 30-day month.
        day.setData(range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private Calendar getSelected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Seconds and milliseconds stay zero after clear, so comparisons with the parsed bounds
        // work at minute precision.
        c.set(value(year), value(month) - 1, value(day), value(hour), value(minute));
        return c;
    }

    private Calendar clamp(Calendar c) {
        // The range is inclusive: a time equal to start or end is kept as it is.
        return c.before(start) ? start : c.after(end) ? end : c;
    }

    /**
     * 是否显示时、分
     */
    public void showSpecificTime(boolean show) {
        // Only visibility changes; the hour and minute wheels still feed getSelected, so the
        // result carries whatever they have selected.
        dialog.findViewById(R.id.customdatepicker_time).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 滚轮是否首尾循环
     */
    public void setIsLoop(boolean isLoop) {
        year.setLoop(isLoop);
        month.setLoop(isLoop);
        day.setLoop(isLoop);
        hour.setLoop(isLoop);
        minute.setLoop(isLoop);
    }

    /**
     * 弹出选择器，先选中time（"yyyy-MM-dd"或"yyyy-MM-dd HH:mm"）
     */
    public void show(String time) {
        Calendar c = Calendar.getInstance();
        // A date-only string of ten characters or fewer gets " 00:00" appended, so the single
        // FORMAT can parse it.
        parse(time.length() > 10 ? time : time + " 00:00", c);
        // Clamping first keeps the preselected year among the year wheel's items.
        c = clamp(c);
        year.setSelectedPosition(c.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        month.setSelectedPosition(c.get(Calendar.MONTH));
        // The day wheel is refilled for the chosen month before the day is selected; otherwise a
        // day such as 31 could be out of range and ignored.
        updateDays();
        day.setSelectedPosition(c.get(Calendar.DAY_OF_MONTH) - 1);
        hour.setSelectedPosition(c.get(Calendar.HOUR_OF_DAY));
        minute.setSelectedPosition(c.get(Calendar.MINUTE));
        dialog.show();
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
