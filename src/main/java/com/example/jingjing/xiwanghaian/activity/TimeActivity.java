/*
 * Lets the user pick a month, a day, a start time and an end time on six scroll pickers, then
 * returns the choice to the calling activity. initView reads the current time, seeds the string
 * fields and calls init, which fills the pickers and moves them to now. initData then attaches
 * listeners that copy each picker's selected item into its field and rebuild two strings. content
 * holds a readable range for display, and startTime holds a slash-separated start that is used
 * only to compute a timestamp. On confirm, startTime is parsed into Unix seconds and both values
 * go back through setResult.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.content.Intent;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jingjing.xiwanghaian.CustomView.ScrollPickerView;
import com.example.jingjing.xiwanghaian.CustomView.StringScrollPicker;
import com.example.jingjing.xiwanghaian.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class TimeActivity extends BaseActivity {
    /**
     * Start of the chosen slot as year/month/day/hour/minute, the pattern that data parses; the
     * end time is never part of it.
     */
    private String startTime;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.picker_month)
    StringScrollPicker picker_Month;
    @BindView(R.id.picker_day)
    StringScrollPicker picker_Day;
    @BindView(R.id.picker_start_hour)
    StringScrollPicker picker_startHour;
    @BindView(R.id.picker_start_minute)
    StringScrollPicker picker_startMinute;
    @BindView(R.id.picker_end_hour)
    StringScrollPicker picker_endHour;
    @BindView(R.id.picker_end_minute)
    StringScrollPicker picker_endMinute;

    /**
     * Item arrays for the pickers, built once in the static block; every item is a zero-padded
     * two-digit string, and the month listener's string compares depend on that.
     */
    private static final String[] MONTHS;
    private static final String[] DAYS;
    /**
     * DAYS_SMALL holds 01 to 28 for February, DAYS_BIG holds 01 to 31 and DAYS holds 01 to 30.
     */
    private static final String[] DAYS_SMALL;
    private static final String[] DAYS_BIG;
    private static final String[] HOURS;
    private static final String[] MINUTES;
    /**
     * Clock reading taken in initView; no picker ever changes initYear, so every built string uses
     * the current year.
     */
    private int initYear, initMonth, initDay, initHour, initMinute;
    /**
     * initView replaces these defaults with the current time before init positions the pickers.
     */
    private String month = "01";
    private String day = "16";
    private String start_hour = "12";
    private String start_minute = "30";
    private String end_hour = "12";
    private String end_minute = "30";
    private static final int ORIGIN_MONTH = 1;
    /**
     * Display text returned under the "result" extra.
     */
    private String content;
    private String selectTime;

    static {
        ArrayList<String> list = new ArrayList<>();
        int i;
        // Months 1 to 12 are padded to "01" to "12", so a month's position is its number minus
        // one.
        for (i = 1; i < 13; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }
        }
        MONTHS = list.toArray(new String[list.size()]);

        ArrayList<Object> list_day = new ArrayList<>();
        ArrayList<Object> list_day_small = new ArrayList<>();
        ArrayList<Object> list_day_big = new ArrayList<>();
        // One pass over 1 to 31 fills three lists: DAYS_SMALL stops at 28, DAYS stops at 30 and
        // DAYS_BIG keeps 31, so position p always shows day p+1.
        for (i = 1; i < 32; ++i) {
            if (i < 10) {
                list_day.add("0" + i);
                list_day_small.add("0" + i);
                list_day_big.add("0" + i);
            } else {
                if (i < 29) {
                    list_day_small.add("" + i);
                }
                if (i < 31) {
                    list_day.add("" + i);
                }
                list_day_big.add("" + i);
            }
        }
        DAYS = list_day.toArray(new String[list_day.size()]);
        DAYS_SMALL = list_day_small.toArray(new String[list_day_small.size()]);
        DAYS_BIG = list_day_big.toArray(new String[list_day_big.size()]);

        ArrayList<String> list_hour = new ArrayList<>();
        ArrayList<String> list_minute = new ArrayList<>();
        // Hours and minutes both start at 00, so a picker position equals the hour or minute
        // number.
        for (i = 0; i < 25; ++i) {
            if (i < 10) {
                list_hour.add("0" + i);
            } else {
                list_hour.add("" + i);
            }
        }
        for (i = 0; i < 61; ++i) {
            if (i < 10) {
                list_minute.add("0" + i);
            } else {
                list_minute.add("" + i);
            }
        }
        HOURS = list_hour.toArray(new String[list_hour.size()]);
        MINUTES = list_minute.toArray(new String[list_minute.size()]);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_time;
    }

    @Override
    protected void initView() {
        tv_title.setText("开课时间选择");
        tv_next.setText("确定");

        // Time counts month from 0 and monthDay from 1; in March, for example, initMonth is 2,
        // which is the MONTHS position of "03", while month becomes "3".
        Time t = new Time();
        t.setToNow();
        initYear = t.year;
        initMonth = t.month;
        initDay = t.monthDay;
        initHour = t.hour;
        initMinute = t.minute;
        int second = t.second;
        month = String.valueOf(initMonth + 1);
        day = String.valueOf(initDay);
        start_hour = String.valueOf(initHour);
        start_minute = String.valueOf(initMinute);
        end_hour = start_hour;
        end_minute = start_minute;
        // Until a picker fires, these strings hold unpadded clock numbers, such as 9 rather than
        // 09; the slash-delimited pattern in data still parses them.
        content = initYear + "/" + month + "/" + day + " " + start_hour + ":" + start_minute + "-" + end_hour + ":" + end_minute;
        startTime = initYear + "/" + month + "/" + day + "/" + start_hour + "/" + start_minute;
        // init must run after the fields above are set, because it positions the pickers from
        // initMonth, initDay, initHour and initMinute.
        init();
    }

    @Override
    protected void initData() {
        // Each listener stores one picker's selected text and rebuilds content, and also rebuilds
        // startTime when a date or start field changes.
        picker_Month.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                month = picker_Month.getSelectedItem();
                // Items are zero-padded, so the month is compared by its two-digit text; February
                // always gets 28 days.
                if (month.equals("02")) {
                    picker_Day.setData(new ArrayList<>(Arrays.asList(DAYS_SMALL)));
                } else {
                    if (month.equals("01") || month.equals("03") || month.equals("05") || month.equals("07") || month.equals("08") || month.equals("10") || month.equals("12")) {
                        picker_Day.setData(new ArrayList<>(Arrays.asList(DAYS_BIG)));
                    } else {
                        picker_Day.setData(new ArrayList<>(Arrays.asList(DAYS)));
                    }
                }
                // 保留已选的日（新月份没有这一天时取该月最后一天）
                picker_Day.setSelectedPosition(Math.min(Integer.parseInt(day), picker_Day.getData().size()) - 1);
                // For example, with day "31" and a switch to "04" (30 items), min(31, 30) - 1 = 29
                // selects "30"; day is then reread from the picker so the field matches the view.
                day = picker_Day.getSelectedItem();
                content = initYear + "/" + month + "/" + day + "/" + start_hour + ":" + start_minute + "-" + end_hour + ":" + end_minute;
                startTime = initYear + "/" + month + "/" + day + "/" + start_hour + "/" + start_minute;
                Log.i("TAG", "startTime1----------->" + startTime);
            }
        });

        picker_Day.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                day = picker_Day.getSelectedItem();
                content = initYear + "/" + month + "/" + day + "/" + start_hour + ":" + start_minute + "-" + end_hour + ":" + end_minute;
                startTime = initYear + "/" + month + "/" + day + "/" + start_hour + "/" + start_minute;
                Log.i("TAG", "startTime2----------->" + startTime);
            }
        });

        picker_startHour.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                start_hour = picker_startHour.getSelectedItem();
                content = initYear + "/" + month + "/" + day + " " + start_hour + ":" + start_minute + "-" + end_hour + ":" + end_minute;
                startTime = initYear + "/" + month + "/" + day + "/" + start_hour + "/" + start_minute;
                Log.i("TAG", "startTime3----------->" + startTime);
            }
        });

        picker_startMinute.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                start_minute = picker_startMinute.getSelectedItem();
                content = initYear + "/" + month + "/" + day + " " + start_hour + ":" + start_minute + "-" + end_hour + ":" + end_minute;
                startTime = initYear + "/" + month + "/" + day + "/" + start_hour + "/" + start_minute;
                Log.i("TAG", "startTime4----------->" + startTime);
            }
        });

        // The end pickers change only content, so startTime, and with it the returned timestamp,
        // never includes the end time.
        picker_endHour.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                end_hour = picker_endHour.getSelectedItem();
                content = initYear + "/" + month + "/" + day + " " + start_hour + ":" + start_minute + "-" + end_hour + ":" + end_minute;
            }

        });

        picker_endMinute.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                end_minute = picker_endMinute.getSelectedItem();
                content = initYear + "/" + month + "/" + day + " " + start_hour + ":" + start_minute + "-" + end_hour + ":" + end_minute;
            }

        });

    }

    /**
     * 时间转时间戳（秒）
     */
    public String data(String time) {
        // The pattern matches startTime's layout; SimpleDateFormat parses in the device's default
        // time zone.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy/MM/dd/HH/mm", Locale.CHINA);
        String times = null;
        try {
            Date date = sdr.parse(time);
            long l = date.getTime();
            String stf = String.valueOf(l);
            // getTime is in milliseconds; keeping the first ten characters of a 13-digit value
            // drops its last three digits, so "1234567890123" becomes "1234567890" seconds.
            times = stf.substring(0, 10);

        } catch (Exception e) {
            // On a parse failure times stays null, and click then leaves the timestamp out.
            e.printStackTrace();
        }
        return times;
    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void click(View view) {
        // Back finishes without setResult, so the caller receives the default canceled result.
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_next:
                Log.i("TAG", "startTime5*********>" + startTime);
                selectTime = data(startTime);
                Log.i("TAG", "startTime6*********>" + selectTime);
                Intent intent = new Intent();
                // selectTime is omitted when parsing failed, while result is always set, so the
                // caller must handle a missing selectTime.
                if (selectTime != null) {
                    intent.putExtra("selectTime", selectTime);
                }
                intent.putExtra("result", content);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
        }
    }


    private void init() {
        // Each picker gets its own new ArrayList; the day picker starts with 31 entries whatever
        // the current month is.
        picker_Month.setData(new ArrayList<>(Arrays.asList(MONTHS)));
        picker_Day.setData(new ArrayList<>(Arrays.asList(DAYS_BIG)));
        picker_startHour.setData(new ArrayList<>(Arrays.asList(HOURS)));
        picker_startMinute.setData(new ArrayList<>(Arrays.asList(MINUTES)));
        picker_endHour.setData(new ArrayList<>(Arrays.asList(HOURS)));
        picker_endMinute.setData(new ArrayList<>(Arrays.asList(MINUTES)));

        // Positions are zero-based indexes into the arrays: initMonth already counts from 0, the
        // day needs minus one, and the hour and minute map directly.
        picker_Month.setSelectedPosition(initMonth);
        picker_Day.setSelectedPosition(initDay - 1);
        picker_startHour.setSelectedPosition(initHour);
        picker_startMinute.setSelectedPosition(initMinute);
        picker_endHour.setSelectedPosition(initHour);
        picker_endMinute.setSelectedPosition(initMinute);

    }


}
