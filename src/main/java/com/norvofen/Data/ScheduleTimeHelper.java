/*
 * Converts between transit schedule times and calendar dates, on a service day that starts at
 * NEW_DAY_TIME (03:00), so times after midnight and before 03:00 are stored as minutes past 24:00.
 * Schedule strings are parsed by getTime into ScheduleTime values, and the next/previous lookups
 * compare them with the current minute from getMinutesOfDay on that same shifted scale. The
 * constructor reads factory-calendar dates from DatabaseManager once, and getCalendarDayNumber
 * uses them to turn a date into Sunday (holiday) or Friday (working day) rather than its real
 * weekday. The rest formats times, durations and day names through the Context's string resources.
 */
package com.norvofen.Data;

import android.content.Context;
import android.text.TextUtils;

import com.norvofen.Domain.FactoryCalendar;
import com.norvofen.Domain.ScheduleTime;
import com.norvofen.Domain.TripTime;
import com.norvofen.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ScheduleTimeHelper {
    /**
     * Minutes of day at which a new service day begins; clock times below it belong to the
     * previous service day.
     */
    public final static int NEW_DAY_TIME = 180;
    /**
     * Separators of the schedule string format parsed by getTimes(String) and getTime, e.g.
     * "400/405[12];420".
     */
    private final String DELIMITER = ";";
    private final String TIME_INTERVAL_DELIMITER = "/";
    private final String TRIP_NUMBER_DELIMITER = "[";
    private Context context;
    /**
     * Template only: getCalendar clones it and resets the time, so no caller changes this shared
     * instance.
     */
    private Calendar CALENDAR_INSTANCE = Calendar.getInstance();
    /**
     * Midnight millis of each factory-calendar date, filled only in the constructor; lookups must
     * normalize with clearCalendarTime to match.
     */
    private ArrayList<Long> holidaysByFactoryCalendar = new ArrayList<Long>();
    private ArrayList<Long> workDaysByFactoryCalendar = new ArrayList<Long>();

    public ScheduleTimeHelper(Context context) {
        this.context = context;
        initHolidaysByFactoryCalendar();
    }

    private Calendar getCalendar() {
        // Cloning keeps the template's time zone and locale while handing each caller its own
        // instance.
        Calendar calendar = (Calendar) CALENDAR_INSTANCE.clone();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar;
    }

    private Calendar getCalendar(Date date) {
        Calendar calendar = getCalendar();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Normalizes to local midnight so dates can be compared as plain millis in the holiday and
     * work-day lists.
     */
    public static void clearCalendarTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
    }

    /**
     * A date listed as both holiday and work day lands in both lists; getCalendarDayNumber checks
     * holidays first, so the holiday wins.
     */
    private void initHolidaysByFactoryCalendar() {
        Calendar calendar = getCalendar();
        for (FactoryCalendar factoryCalendar : DatabaseManager.getInstance(context).getFactoryCalendars()) {
            calendar.setTimeInMillis(factoryCalendar.getDate().getTime());
            clearCalendarTime(calendar);
            if (factoryCalendar.isHoliday()) {
                holidaysByFactoryCalendar.add(calendar.getTimeInMillis());
            } else {
                workDaysByFactoryCalendar.add(calendar.getTimeInMillis());
            }
        }
    }

    public ArrayList<Integer> getTimes(List<TripTime> tripTimes) {
        ArrayList<Integer> res = new ArrayList<Integer>();
        for (TripTime tripTime : tripTimes) {
            res.add(tripTime.getTime());
        }
        return res;
    }

    /**
     * Spaces are removed before splitting, and empty items such as a trailing ';' are skipped.
     * Only each item's arrival time is kept, already shifted: "400/405[12]; 120" gives [400,
     * 1560]. A non-numeric part makes Integer.parseInt throw NumberFormatException.
     */
    public ArrayList<Integer> getTimes(String timesStr) {
        timesStr = timesStr.replace(" ", "").trim();
        ArrayList<Integer> times = new ArrayList<Integer>();
        if (!TextUtils.isEmpty(timesStr)) {
            String[] timesStrArray = TextUtils.split(timesStr, DELIMITER);
            for (String item : timesStrArray) {
                if (!TextUtils.isEmpty(item)) {
                    ScheduleTime scheduleTime = getTime(item);
                    times.add(scheduleTime.getArrivalTime());
                }
            }
        }
        return times;
    }

    public ScheduleTime getTime(String time) {
        // Format: arrival/departure[tripNumber], times in minutes of day
        String arrive = "";
        String depart = "";
        String tripNumber = "";
        String itemTrim = time.trim();
        int timeIntervalDelimeterIndex = itemTrim.indexOf(TIME_INTERVAL_DELIMITER);
        int tripNumberDelimiterIndex = itemTrim.indexOf(TRIP_NUMBER_DELIMITER);
        // Four shapes are handled: "a/d[n]", "a/d", "a[n]" and "a". Example "400/405[12]": arrive
        // "400", depart "405" (between '/' and '['), trip "12" (between '[' and ']').
        if (timeIntervalDelimeterIndex >= 0) {
            arrive = itemTrim.substring(0, timeIntervalDelimeterIndex);
            if (tripNumberDelimiterIndex >= 0) {
                timeIntervalDelimeterIndex++;
                depart = itemTrim.substring(timeIntervalDelimeterIndex, tripNumberDelimiterIndex);
                tripNumberDelimiterIndex++;
                tripNumber = itemTrim.substring(tripNumberDelimiterIndex, itemTrim.indexOf("]"));
            } else {
                depart = itemTrim.substring(timeIntervalDelimeterIndex + 1);
            }
        } else {
            if (tripNumberDelimiterIndex >= 0) {
                arrive = itemTrim.substring(0, tripNumberDelimiterIndex);
                tripNumberDelimiterIndex++;
                tripNumber = itemTrim.substring(tripNumberDelimiterIndex, itemTrim.indexOf("]"));
            } else {
                arrive = itemTrim;
            }
        }
        ScheduleTime scheduleTime = new ScheduleTime();
        // Empty parts leave the ScheduleTime field at its default; times below NEW_DAY_TIME are
        // moved past midnight, so 120 becomes 1560.
        if (!TextUtils.isEmpty(arrive)) {
            scheduleTime.setArrivalTime(getTimeForNewDay(Integer.parseInt(arrive)));
        }
        if (!TextUtils.isEmpty(depart)) {
            scheduleTime.setDepartureTime(getTimeForNewDay(Integer.parseInt(depart)));
        }
        if (!TextUtils.isEmpty(tripNumber)) {
            scheduleTime.setTripNumber(Integer.parseInt(tripNumber));
        }
        return scheduleTime;
    }

    public int getCalendarDayNumber() {
        return getCalendarDayNumber(true);
    }

    public int getCalendarDayNumber(boolean isUseFactoryCalendar) {
        return getCalendarDayNumber(getCalendarForToday(), isUseFactoryCalendar);
    }

    public int getCalendarDayNumber(Date date, boolean isUseFactoryCalendar) {
        return getCalendarDayNumber(getCalendar(date), isUseFactoryCalendar);
    }

    /**
     * A factory holiday is reported as Sunday and a factory working day as Friday, so callers
     * select the weekend or weekday schedule; other dates keep their real weekday.
     */
    public int getCalendarDayNumber(Calendar calendar, boolean isUseFactoryCalendar) {
        if (isUseFactoryCalendar) {
            if (isHolidayByFactoryCalendar(calendar)) {
                return Calendar.SUNDAY;
            }
            if (isWorkDayByFactoryCalendar(calendar)) {
                return Calendar.FRIDAY;
            }
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public Calendar getCalendarForToday() {
        Calendar calendar = getCalendar();
        // Before 03:00 the clock still belongs to the previous service day, so the date moves back
        // three hours. Example: 02:30 on Tuesday becomes 23:30 Monday, so Monday's schedule is
        // used.
        if (getMinutesOfDay(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false) < NEW_DAY_TIME) {
            calendar.add(Calendar.HOUR_OF_DAY, -3);
        }
        return calendar;
    }

    /**
     * timeInMin is on the shifted scale, like getMinutesOfDay(), and counts from the current
     * service day (getCalendarForToday). If that moment has already passed, the next service day is
     * used. A time past midnight falls on the calendar day after its service day. Example: 1470
     * gives 00:30 of the next calendar day when asked at 23:00.
     */
    public Calendar getCalendar(int timeInMin) {
        Calendar calendar = getCalendarForToday();
        if (getMinutesOfDay() > timeInMin) {
            calendar.add(Calendar.DATE, 1);
        }
        if (timeInMin >= 24 * 60) {
            calendar.add(Calendar.DATE, 1);
        }
        clearCalendarTime(calendar);
        calendar.set(Calendar.HOUR_OF_DAY, getHours(timeInMin));
        calendar.set(Calendar.MINUTE, getMinutesOfHour(timeInMin));
        return calendar;
    }

    /**
     * Accepts shifted times: 1530 is reduced to 90 by extract24hours and gives hour 1.
     */
    public int getHours(int timeInDayInMin) {
        int timeIn24 = extract24hours(timeInDayInMin);
        return timeIn24 / 60;
    }

    /**
     * Example 1530: reduced to 90, minus 1 * 60, gives 30.
     */
    public int getMinutesOfHour(int timeInDayInMin) {
        int timeIn24 = extract24hours(timeInDayInMin);
        return timeIn24 - getHours(timeIn24) * 60;
    }

    private boolean isHolidayByFactoryCalendar(Calendar calendar) {
        Calendar temp = (Calendar) calendar.clone();
        clearCalendarTime(temp);
        return holidaysByFactoryCalendar.contains(temp.getTimeInMillis());
    }

    private boolean isWorkDayByFactoryCalendar(Calendar calendar) {
        Calendar temp = (Calendar) calendar.clone();
        clearCalendarTime(temp);
        return workDaysByFactoryCalendar.contains(temp.getTimeInMillis());
    }

    /**
     * Position of the first trip with exactly this time, or -1 when none matches.
     */
    public int getTimePosition(int time, List<TripTime> tripTimes) {
        List<Integer> times = getTimes(tripTimes);
        return times.indexOf(time);
    }

    /**
     * Walks forward from position, in list order, until a time not earlier than currentTimeInMin
     * is found. Example [400, 500, 600], position 0, current 450: reads 400, then 500 and stops,
     * returning 500. Returns -1 when position is out of range, and the last time read when every
     * remaining time is earlier.
     */
    public int getTimeByPosition(List<TripTime> tripTimes, int position, int currentTimeInMin) {
        List<Integer> times = getTimes(tripTimes);
        int scheduleTime = -1;
        if (times.size() > position) {
            while (scheduleTime < currentTimeInMin && position < times.size()) {
                scheduleTime = times.get(position++);
            }
        }
        return scheduleTime;
    }

    /**
     * Each trip string is kept when it contains the day digit of today's service day ('1' Monday
     * to '7' Sunday), with factory-calendar overrides applied.
     */
    public ArrayList<String> getScheduleForToday(List<String> trips) {
        ArrayList<String> schedule = new ArrayList<String>();
        char dayNumberStr = getDayNumberStr(getCalendarDayNumber());
        for (String trip : trips) {
            if (trip.contains(String.valueOf(dayNumberStr))) {
                schedule.add(trip);
            }
        }
        return schedule;
    }

    public ArrayList<Integer> getNextScheduleTimes(List<TripTime> tripTimes, int count) {
        return getNextScheduleTimes(tripTimes, count, 0);
    }

    public ArrayList<Integer> getNextScheduleTimes(List<TripTime> times, int count, int currentTimeInMin) {
        return getTimes(getNextScheduleTripTimes(times, count, currentTimeInMin));
    }

    /**
     * Sorts the caller's list in place by time, then takes up to count trips strictly after
     * currentTimeInMin. 0 means "now"; getMinutesOfDay never returns 0 because 00:00 is shifted to
     * 1440.
     */
    public ArrayList<TripTime> getNextScheduleTripTimes(List<TripTime> tripTimes, int count, int currentTimeInMin) {
        ArrayList<TripTime> sortedForNextTimes = new ArrayList<TripTime>();
        if (tripTimes.size() > 0) {
            Collections.sort(tripTimes, new Comparator<TripTime>() {
                @Override
                public int compare(TripTime lhs, TripTime rhs) {
                    return lhs.getTime() - rhs.getTime();
                }
            });
            if (currentTimeInMin == 0) {
                currentTimeInMin = getMinutesOfDay();
            }
            for (TripTime tripTime : tripTimes) {
                if (tripTime.getTime() > currentTimeInMin) {
                    sortedForNextTimes.add(tripTime);
                }
                if (sortedForNextTimes.size() >= count) {
                    break;
                }
            }
        }
        return sortedForNextTimes;
    }

    public ArrayList<Integer> getPrevScheduleTimesFromTripTimes(List<TripTime> tripTimes, int count) {
        return getPrevScheduleTimesFromTripTimes(tripTimes, count, 0);
    }

    public ArrayList<Integer> getPrevScheduleTimesFromTripTimes(List<TripTime> tripTimes, int count, int currentTimeInMin) {
        ArrayList<Integer> times = getTimes(tripTimes);
        return getPrevScheduleTimes(times, count, currentTimeInMin);
    }

    /**
     * Sorts the list in place and scans from the latest time down, so results come out newest
     * first. Example [300, 600, 900], current 700, count 2 gives [600, 300]. Times at or below
     * NEW_DAY_TIME are never returned.
     */
    private ArrayList<Integer> getPrevScheduleTimes(ArrayList<Integer> times, int count, int currentTimeInMin) {
        ArrayList<Integer> prevTimes = new ArrayList<Integer>();
        if (times.size() > 0) {
            Collections.sort(times);
            if (currentTimeInMin == 0) {
                currentTimeInMin = getMinutesOfDay();
            }
            for (int i = times.size() - 1; i >= 0; i--) {
                int prevTime = times.get(i);
                if (prevTime < currentTimeInMin && prevTime > NEW_DAY_TIME && currentTimeInMin > NEW_DAY_TIME) {
                    prevTimes.add(prevTime);
                }
                if (prevTimes.size() >= count) {
                    break;
                }
            }
        }
        return prevTimes;
    }

    /**
     * The full set "1234567" is shown as one word; otherwise each digit becomes a day name joined
     * by spaces, so "135" gives Monday, Wednesday and Friday names.
     */
    public String getWeekDaysNames(String weekDays) {
        if (TextUtils.isEmpty(weekDays)) {
            return "";
        }
        if ("1234567".equals(weekDays)) {
            return context.getString(R.string.everyday);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < weekDays.length(); i++) {
            char dayNumberStr = weekDays.charAt(i);
            int calendarDay = getCalendarDayNumber(dayNumberStr);
            if (i > 0) {
                builder.append(" ");
            }
            builder.append(getDayName(calendarDay));
        }
        return builder.toString();
    }

    /**
     * Any character other than '1' to '6' is read as Sunday.
     */
    public int getCalendarDayNumber(char dayNumberStr) {
        switch (dayNumberStr) {
            case '1':
                return Calendar.MONDAY;
            case '2':
                return Calendar.TUESDAY;
            case '3':
                return Calendar.WEDNESDAY;
            case '4':
                return Calendar.THURSDAY;
            case '5':
                return Calendar.FRIDAY;
            case '6':
                return Calendar.SATURDAY;
            default:
                return Calendar.SUNDAY;
        }
    }

    /**
     * Inverse of getCalendarDayNumber(char); an unknown value falls back to '7' (Sunday).
     */
    public char getDayNumberStr(int dayNumber) {
        switch (dayNumber) {
            case Calendar.MONDAY:
                return '1';
            case Calendar.TUESDAY:
                return '2';
            case Calendar.WEDNESDAY:
                return '3';
            case Calendar.THURSDAY:
                return '4';
            case Calendar.FRIDAY:
                return '5';
            case Calendar.SATURDAY:
                return '6';
            case Calendar.SUNDAY:
                return '7';
            default:
                return '7';
        }
    }

    public String getDayName(int calendarDay) {
        // The WeekDays resource array is read as Monday first, so it must hold at least seven
        // entries in that order.
        String[] dayNames = context.getResources().getStringArray(R.array.WeekDays);
        switch (calendarDay) {
            case Calendar.MONDAY:
                return dayNames[0];
            case Calendar.TUESDAY:
                return dayNames[1];
            case Calendar.WEDNESDAY:
                return dayNames[2];
            case Calendar.THURSDAY:
                return dayNames[3];
            case Calendar.FRIDAY:
                return dayNames[4];
            case Calendar.SATURDAY:
                return dayNames[5];
            case Calendar.SUNDAY:
                return dayNames[6];
            default:
                return "";
        }
    }

    public String getEmptyTimeString() {
        return "--:--";
    }

    /**
     * Negative values, such as the -1 from getTimeByPosition, show as "--:--". One day is removed
     * from shifted times, so 1470 prints "0:30"; hours are not zero-padded, minutes are (545
     * prints "9:05").
     */
    public String timeToString(int timeInMin) {
        if (timeInMin < 0) {
            return getEmptyTimeString();
        }
        if (timeInMin >= 24 * 60) {
            timeInMin = timeInMin - (24 * 60);
        }
        int hour = timeInMin / 60;
        int min = timeInMin - hour * 60;
        String strMins = String.valueOf(min);
        if (strMins.length() < 2) {
            strMins = "0" + strMins;
        }
        return String.valueOf(hour) + ":" + strMins;
    }

    /**
     * A raw time before 03:00 is treated as the next night when it is already past 03:00. Example:
     * now 23:50 (1430) and time 20 becomes 1460, a 30-minute wait.
     */
    public String timeToWaitingString(int time) {
        int currentTime = getMinutesOfDay();
        if (time < NEW_DAY_TIME && currentTime > NEW_DAY_TIME) {
            time = time + 24 * 60;
        }
        return durationToString(time - currentTime);
    }

    /**
     * A zero duration shows as "--:--". 135 gives "2 <hours> 15 <minutes>"; the hour part is left
     * out below 60 minutes.
     */
    public String durationToString(int duration) {
        if (duration == 0) {
            return getEmptyTimeString();
        }
        int hour = duration / 60;
        int min = duration - hour * 60;
        StringBuilder builder = new StringBuilder();
        if (hour > 0) {
            builder.append(hour);
            builder.append(" ");
            builder.append(context.getString(R.string.HoursStrCaps));
            builder.append(" ");
        }
        builder.append(min);
        builder.append(" ");
        builder.append(context.getString(R.string.MinutesStrCaps));
        return builder.toString();
    }

    /**
     * The minutes suffix depends on whether an hour part was written: MinutesStrShort after hours,
     * MinutesStr alone.
     */
    public String durationToStringShort(int duration) {
        if (duration == 0) {
            return getEmptyTimeString();
        }
        int hour = duration / 60;
        int min = duration - hour * 60;
        StringBuilder builder = new StringBuilder();
        if (hour > 0) {
            builder.append(hour);
            builder.append(context.getString(R.string.HoursStr));
            builder.append(" ");
        }
        builder.append(min);
        if (hour > 0) {
            builder.append(context.getString(R.string.MinutesStrShort));
        } else {
            builder.append(context.getString(R.string.MinutesStr));
        }
        return builder.toString();
    }

    public ArrayList<String> timeToString(List<Integer> times) {
        ArrayList<String> res = new ArrayList<String>(times.size());
        for (int time : times) {
            res.add(timeToString(time));
        }
        return res;
    }

    public int getMinutesOfDay() {
        return getMinutesOfDay(getCalendar(), true);
    }

    public int getMinutesOfDay(Date date) {
        return getMinutesOfDay(getCalendar(date), true);
    }

    public int getMinutesOfDay(Calendar calendar, boolean needNewDay) {
        return getMinutesOfDay(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), needNewDay);
    }

    /**
     * With needNewDay, 01:30 (90) becomes 1530, so the shifted scale runs from 180 to 1619 and
     * stays ordered across midnight within one service day.
     */
    public int getMinutesOfDay(int hourOfDay, int minute, boolean needNewDay) {
        int timeInMin = hourOfDay * 60 + minute;
        if (timeInMin < NEW_DAY_TIME && needNewDay) {
            timeInMin = timeInMin + 24 * 60;
        }
        return timeInMin;
    }

    /**
     * Same shift as getMinutesOfDay with needNewDay, applied to parsed schedule times so they
     * share its scale.
     */
    private int getTimeForNewDay(int timeInMin) {
        if (timeInMin < NEW_DAY_TIME) {
            timeInMin = timeInMin + 24 * 60;
        }
        return timeInMin;
    }

    /**
     * Removes one day only when the value is strictly greater than 1440; 1530 gives 90.
     */
    public int extract24hours(int timeInDayInMin) {
        int timeIn24;
        if (timeInDayInMin > 24 * 60) {
            timeIn24 = timeInDayInMin - 24 * 60;
        } else {
            timeIn24 = timeInDayInMin;
        }
        return timeIn24;
    }

    /**
     * Combined with getCalendarDayNumber, factory holidays count here as weekend days (Sunday) and
     * factory working days do not (Friday).
     */
    public boolean isHoliday(int calendarDayNumber) {
        return calendarDayNumber == Calendar.SATURDAY || calendarDayNumber == Calendar.SUNDAY;
    }
}
