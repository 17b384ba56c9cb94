/*
 * Parses date and time strings in several textual layouts into java.util.Date, and renders dates
 * as display text, duration phrases and elapsed-time clocks. The three parsers try fixed pattern
 * lists in order and return the current time when every pattern fails, so callers get no parse
 * error from them. The string-taking formatters pass their input through parseDate or
 * parseDateFallback and then print it in the device zone or in a given zone. The single instance
 * holds no state: each call builds its own SimpleDateFormat, so no formatter object is shared
 * between calls or threads. formatAmPm is the only method that lets a ParseException out.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class DateUtils {
    /**
     * Shared instance; the private constructor below keeps it the only one.
     */
    public static final DateUtils INSTANCE = new DateUtils();
    // Java callers also reach the single instance as DateUtils.Companion and DateUtils.instance.
    public static final DateUtils Companion = INSTANCE;
    public static final DateUtils instance = INSTANCE;

    private DateUtils() {
    }

    /**
     * Reads a timestamp by trying four layouts in turn: ISO-style with milliseconds and a literal
     * Z, then 'yyyy-MM-dd HH:mm:ss', then 'MM/dd/yyyy', then the layout Date.toString() produces.
     * Each failure falls through to the next catch. Every Exception is swallowed, so a string that
     * matches none of them yields the current time rather than an error.
     */
    public final Date parseDate(String date) {
        // Rejects a null date with an exception before any parsing starts.
        Intrinsics.checkParameterIsNotNull(date, "date");
        try {
            // The 'Z' is a quoted literal, not a zone field; the UTC meaning comes only from the
            // GMT zone set on the next line.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            // DateFormat.parse(String) needs only a matching prefix and is lenient, so trailing
            // text is ignored and out-of-range fields roll over. For example, a minute of 75
            // becomes the next hour plus 15 minutes.
            Date parse = formatter.parse(date);
            Intrinsics.checkExpressionValueIsNotNull((Object) parse, "parse.parse(date)");
            return parse;
        } catch (Exception e) {
            try {
                // Reached when the first layout fails; for example, text with a space instead of
                // 'T' before '18:30:00' stops at the missing 'T'.
                SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                formatter2.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date parse2 = formatter2.parse(date);
                Intrinsics.checkExpressionValueIsNotNull((Object) parse2, "parse.parse(date)");
                return parse2;
            } catch (Exception e2) {
                try {
                    // Date only; the time of day comes out as midnight GMT.
                    SimpleDateFormat formatter3 = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                    formatter3.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date parse3 = formatter3.parse(date);
                    Intrinsics.checkExpressionValueIsNotNull((Object) parse3, "parse.parse(date)");
                    return parse3;
                } catch (Exception e3) {
                    try {
                        // Matches the text Date.toString() produces, hence Locale.US for English
                        // day and month names. A zone name parsed from the text overrides the GMT
                        // set below.
                        SimpleDateFormat formatter4 = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy", Locale.US);
                        formatter4.setTimeZone(TimeZone.getTimeZone("GMT"));
                        Date parse4 = formatter4.parse(date);
                        Intrinsics.checkExpressionValueIsNotNull((Object) parse4, "parse.parse(date)");
                        return parse4;
                    } catch (Exception e4) {
                        // Every layout failed, so the current time stands in; callers cannot tell
                        // it apart from a real parse result.
                        return new Date();
                    }
                }
            }
        }
    }

    /**
     * Same approach as parseDate, but with twelve layouts and no zone set, so every pattern, the
     * ISO one included, is read in the device's default zone. An input ending in 'T18:30:00.000Z'
     * therefore means 18:30 local time here but 18:30 GMT in parseDate. Order matters because
     * parse accepts a matching prefix: longer layouts must come before their shorter forms, and
     * the bare 'yyyy-MM-dd' comes last.
     */
    public final Date parseDateFallback(String date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        try {
            Date parse = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).parse(date);
            Intrinsics.checkExpressionValueIsNotNull((Object) parse, "parse.parse(date)");
            return parse;
        } catch (Exception e) {
            try {
                Date parse2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
                Intrinsics.checkExpressionValueIsNotNull((Object) parse2, "parse.parse(date)");
                return parse2;
            } catch (Exception e2) {
                try {
                    // Comes after the ':ss' layout, so text with seconds keeps them; text such as
                    // '… 10:30' fails the ':ss' layout at the missing seconds and is taken here.
                    Date parse3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(date);
                    Intrinsics.checkExpressionValueIsNotNull((Object) parse3, "parse.parse(date)");
                    return parse3;
                } catch (Exception e3) {
                    try {
                        Date parse4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
                        Intrinsics.checkExpressionValueIsNotNull((Object) parse4, "parse.parse(date)");
                        return parse4;
                    } catch (Exception e4) {
                        try {
                            // Month-name layouts with no year; the year falls back to the epoch
                            // year, as do the date fields of the time-only layouts below.
                            Date parse5 = new SimpleDateFormat("MMM dd, h:mm aa", Locale.getDefault()).parse(date);
                            Intrinsics.checkExpressionValueIsNotNull((Object) parse5, "parse.parse(date)");
                            return parse5;
                        } catch (Exception e5) {
                            try {
                                Date parse6 = new SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault()).parse(date);
                                Intrinsics.checkExpressionValueIsNotNull((Object) parse6, "parse.parse(date)");
                                return parse6;
                            } catch (Exception e6) {
                                try {
                                    // The 12-hour form comes before 'yyyy/MM/dd HH:mm', which
                                    // would accept the same prefix and silently drop the AM/PM
                                    // marker.
                                    Date parse7 = new SimpleDateFormat("yyyy/MM/dd hh:mm aa", Locale.getDefault()).parse(date);
                                    Intrinsics.checkExpressionValueIsNotNull((Object) parse7, "parse.parse(date)");
                                    return parse7;
                                } catch (Exception e7) {
                                    try {
                                        Date parse8 = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).parse(date);
                                        Intrinsics.checkExpressionValueIsNotNull((Object) parse8, "parse.parse(date)");
                                        return parse8;
                                    } catch (Exception e8) {
                                        try {
                                            Date parse9 = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).parse(date);
                                            Intrinsics.checkExpressionValueIsNotNull((Object) parse9, "parse.parse(date)");
                                            return parse9;
                                        } catch (Exception e9) {
                                            try {
                                                // Time-only layouts give a Date on the epoch day in
                                                // the device zone. '10:30 PM' lands here, because
                                                // the earlier patterns stop at its ':' or at the
                                                // month name. '22:30' fails here for want of a
                                                // marker and moves on to 'HH:mm'.
                                                Date parse10 = new SimpleDateFormat("hh:mm aa", Locale.getDefault()).parse(date);
                                                Intrinsics.checkExpressionValueIsNotNull((Object) parse10, "parse.parse(date)");
                                                return parse10;
                                            } catch (Exception e10) {
                                                try {
                                                    Date parse11 = new SimpleDateFormat("HH:mm", Locale.getDefault()).parse(date);
                                                    Intrinsics.checkExpressionValueIsNotNull((Object) parse11, "parse.parse(date)");
                                                    return parse11;
                                                } catch (Exception e11) {
                                                    try {
                                                        // Date-only ISO text such as 'yyyy-MM-dd' reaches
                                                        // this last layout, because every earlier one either
                                                        // needs more than that prefix or expects a different
                                                        // separator.
                                                        Date parse12 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
                                                        Intrinsics.checkExpressionValueIsNotNull((Object) parse12, "parse.parse(date)");
                                                        return parse12;
                                                    } catch (Exception e12) {
                                                        // No layout matched, so the current time is
                                                        // returned.
                                                        return new Date();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads a time of day in the given zone, or in the device zone when timezone is null or empty,
     * trying 'hh:mm aa', then 'HH:mm', then 'yyyy-MM-dd HH:mm'. A time-only match yields that wall
     * time on the epoch day in that zone; for example, '10:30 PM' in a UTC+9 zone is 13:30 GMT. An
     * unknown zone ID is treated as GMT by TimeZone.getTimeZone.
     */
    public final Date parseTimeWithZone(String date, String timezone) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
            if (timezone == null || timezone.length() == 0) {
                formatter.setTimeZone(TimeZone.getDefault());
            } else {
                formatter.setTimeZone(TimeZone.getTimeZone(timezone));
            }
            Date parse = formatter.parse(date);
            Intrinsics.checkExpressionValueIsNotNull((Object) parse, "parse.parse(date)");
            return parse;
        } catch (Exception e) {
            try {
                // '14:30' lands here: the 12-hour pattern reads 14:30 but then fails because no
                // AM/PM marker follows.
                SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
                if (timezone == null || timezone.length() == 0) {
                    formatter2.setTimeZone(TimeZone.getDefault());
                } else {
                    formatter2.setTimeZone(TimeZone.getTimeZone(timezone));
                }
                Date parse2 = formatter2.parse(date);
                Intrinsics.checkExpressionValueIsNotNull((Object) parse2, "parse.parse(date)");
                return parse2;
            } catch (Exception e2) {
                try {
                    SimpleDateFormat formatter3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    if (timezone == null || timezone.length() == 0) {
                        formatter3.setTimeZone(TimeZone.getDefault());
                    } else {
                        formatter3.setTimeZone(TimeZone.getTimeZone(timezone));
                    }
                    Date parse3 = formatter3.parse(date);
                    Intrinsics.checkExpressionValueIsNotNull((Object) parse3, "parse.parse(date)");
                    return parse3;
                } catch (Exception e3) {
                    // All three layouts failed, so the current time is returned instead.
                    return new Date();
                }
            }
        }
    }

    /**
     * Prints in the device's default zone; Locale.US fixes the numerals as ASCII digits.
     */
    public final String formatDate(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "format.format(date)");
        return format;
    }

    /**
     * Prints a 24-hour date and time in the device zone, without seconds.
     */
    public final String formatDateTime(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "format.format(date)");
        return format;
    }

    /**
     * Prints the full month name, localized by the device locale, followed by the year.
     */
    public final String formatMonthYear(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        String format = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date);
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "format.format(date)");
        return format;
    }

    /**
     * In 24-hour mode this prints e.g. '18:30'; otherwise the hour has no leading zero and is
     * followed by a marker, e.g. '6:30 PM'. Uses the device zone.
     */
    public final String formatDateOrTime(Date date, boolean isTwentyFourHourMode) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        SimpleDateFormat formatter = isTwentyFourHourMode ? new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()) : new SimpleDateFormat("MMM dd, yyyy h:mm aa", Locale.getDefault());
        String format = formatter.format(date);
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "format.format(date)");
        return format;
    }

    /**
     * Parses with parseDate, so ISO input is taken as GMT, then prints month, day and time in the
     * given zone; a null or empty timezone means the device zone. For example, an input ending in
     * 'T18:30:00.000Z' with 'Asia/Tokyo' (UTC+9) prints 03:30 on the following day, or '3:30 AM'
     * in 12-hour mode. Text that parseDate cannot read prints the current time.
     */
    public final String formatMonthDayTimeWithZone(String date, String timezone, boolean isTwentyFourHourMode) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        SimpleDateFormat formatter = isTwentyFourHourMode ? new SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault()) : new SimpleDateFormat("MMM dd, h:mm aa", Locale.getDefault());
        if (TextUtils.isEmpty(timezone)) {
            formatter.setTimeZone(TimeZone.getDefault());
        } else {
            formatter.setTimeZone(TimeZone.getTimeZone(timezone));
        }
        Date mDate = parseDate(date);
        String reservationTime = formatter.format(mDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) reservationTime, "formatter.format(mDate)");
        return reservationTime;
    }

    /**
     * Same parsing and zone choice as formatMonthDayTimeWithZone, printed as a slash-separated
     * date and 24-hour time with no mode switch.
     */
    public final String formatSlashDateTimeWithZone(String date, String timezone) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        if (TextUtils.isEmpty(timezone)) {
            formatter.setTimeZone(TimeZone.getDefault());
        } else {
            formatter.setTimeZone(TimeZone.getTimeZone(timezone));
        }
        Date mDate = parseDate(date);
        String reservationTime = formatter.format(mDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) reservationTime, "formatter.format(mDate)");
        return reservationTime;
    }

    /**
     * Parses with parseDateFallback, which reads in the device zone, and prints in that same zone,
     * so the wall time in the text is shown as written: '… 18:30' prints 18:30, or 6:30 PM in
     * 12-hour mode. Unreadable text shows the current time.
     */
    public final String formatDateOrTimeString(String date, boolean isTwentyFourHourMode) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        SimpleDateFormat formatter = isTwentyFourHourMode ? new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()) : new SimpleDateFormat("MMM dd, yyyy h:mm aa", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        Date mDate = parseDateFallback(date);
        String reservationTime = formatter.format(mDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) reservationTime, "formatter.format(mDate)");
        return reservationTime;
    }

    /**
     * Inverse of parseDate's first layout: prints in GMT with milliseconds and a literal 'Z', so
     * passing the result back to parseDate returns the same instant.
     */
    public final String formatIso8601(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String formattedDate = format.format(date);
        Intrinsics.checkExpressionValueIsNotNull((Object) formattedDate, "format.format(date)");
        return formattedDate;
    }

    /**
     * Like formatMonthDayTimeWithZone, with the year added.
     */
    public final String formatMonthDayYearTimeWithZone(String date, String timezone, boolean isTwentyFourHourMode) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        SimpleDateFormat formatter = isTwentyFourHourMode ? new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()) : new SimpleDateFormat("MMM dd, yyyy h:mm aa", Locale.getDefault());
        if (TextUtils.isEmpty(timezone)) {
            formatter.setTimeZone(TimeZone.getDefault());
        } else {
            formatter.setTimeZone(TimeZone.getTimeZone(timezone));
        }
        Date mDate = parseDate(date);
        String reservationTime = formatter.format(mDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) reservationTime, "formatter.format(mDate)");
        return reservationTime;
    }

    /**
     * Parses with parseDateFallback and prints only the time, in the device zone. The 12-hour form
     * here pads the hour to two digits ('06:30 PM'), unlike the 'h:mm aa' used by
     * formatDateOrTime.
     */
    public final String formatTimeOfDayString(String date, boolean isTwentyFourHourMode) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        SimpleDateFormat formatter = isTwentyFourHourMode ? new SimpleDateFormat("HH:mm", Locale.getDefault()) : new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        Date mDate = parseDateFallback(date);
        String time = formatter.format(mDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) time, "formatter.format(mDate)");
        return time;
    }

    /**
     * Same output as formatTimeOfDayString, but parses with parseDate, so ISO input is read as GMT
     * and shifted to the device zone before printing.
     */
    public final String formatTimeOfDayFromString(String date, boolean isTwentyFourHourMode) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        SimpleDateFormat formatter = isTwentyFourHourMode ? new SimpleDateFormat("HH:mm", Locale.getDefault()) : new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        Date mDate = parseDate(date);
        String time = formatter.format(mDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) time, "formatter.format(mDate)");
        return time;
    }

    /**
     * Extracts the AM/PM marker from 'hh:mm aa' text, as named by the device locale; for example,
     * '10:30 PM' gives 'PM'. Unlike the other parsers there is no fallback: text that does not
     * match throws ParseException to the caller.
     */
    public final String formatAmPm(String date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        SimpleDateFormat formatter = new SimpleDateFormat("aa", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat dateParser = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        Date mDate;
        try {
            mDate = dateParser.parse(date);
        } catch (ParseException e) {
            // sneakyThrow never returns; the leading throw tells the compiler this branch ends, so
            // mDate counts as assigned below.
            throw sneakyThrow(e);
        }
        String time = formatter.format(mDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) time, "formatter.format(mDate)");
        return time;
    }

    /**
     * Prints the month abbreviation, two-digit day and year in the device zone, after parsing with
     * parseDate.
     */
    public final String formatMonthDayYear(String date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        Date mDate = parseDate(date);
        String time = formatter.format(mDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) time, "dateParse.format(mDate)");
        return time;
    }

    /**
     * Prints the month abbreviation, two-digit day and short weekday name in the device zone,
     * after parsing with parseDate.
     */
    public final String formatMonthDayWeekday(String date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, EEE", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        Date mDate = parseDate(date);
        String time = formatter.format(mDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) time, "dateParse.format(mDate)");
        return time;
    }

    /**
     * Turns start + duration, taken as seconds, into text from one of six string resources. hour
     * is the whole hours and minutes the whole minutes left over; leftover seconds are dropped.
     * The plural-suffixed resources are chosen only when a value exceeds 1, so 0 and 1 both take
     * the singular ones. For example, 5400 gives hour 1 and minutes 30, so format_hour_mins; 7260
     * gives 2 and 1, so format_hours_min; 59 gives 0 and 0, so format_min.
     */
    @SuppressLint({"StringFormatMatches"})
    public final String formatDurationHoursMinutes(long start, long duration, Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        long total = start + duration;
        long hour = total / 3600;
        long minutes = (total % 3600) / 60;
        String string;
        // With at least one hour, both numbers are passed to every two-argument resource, even
        // when the minutes are 0.
        if (hour > 0) {
            if (hour > 1 && minutes > 1) {
                string = context.getString(R.string.format_hours_mins, Long.valueOf(hour), Long.valueOf(minutes));
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.stri…ours_mins, hour, minutes)");
                return string;
            } else if (hour > 1 && minutes <= 1) {
                string = context.getString(R.string.format_hours_min, Long.valueOf(hour), Long.valueOf(minutes));
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "if (hour > 1 && minutes \u2026r, minutes)\n            }");
                return string;
            } else if (hour <= 1 && minutes > 1) {
                string = context.getString(R.string.format_hour_mins, Long.valueOf(hour), Long.valueOf(minutes));
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "if (hour > 1 && minutes \u2026r, minutes)\n            }");
                return string;
            } else {
                string = context.getString(R.string.format_hour_min, Long.valueOf(hour), Long.valueOf(minutes));
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "if (hour > 1 && minutes \u2026r, minutes)\n            }");
                return string;
            }
        } else if (minutes > 1) {
            string = context.getString(R.string.format_mins, Long.valueOf(minutes));
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.format_mins, minutes)");
            return string;
        } else {
            string = context.getString(R.string.format_min, Long.valueOf(minutes));
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.format_min, minutes)");
            return string;
        }
    }

    @SuppressLint({"StringFormatMatches"})
    public final String formatMinutesDuration(int minutes, Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        int hour = minutes / 60;
        int minutesConsumed = minutes % 60;
        String string;
        if (hour > 0) {
            if (hour > 1 && minutesConsumed > 1) {
                string = context.getString(R.string.format_hours_mins, Integer.valueOf(hour), Integer.valueOf(minutesConsumed));
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.stri…ours_mins, hour, minutes)");
                return string;
            } else if (hour > 1 && minutesConsumed <= 1) {
                string = context.getString(R.string.format_hours_min, Integer.valueOf(hour), Integer.valueOf(minutesConsumed));
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "if (hour > 1 && minutes \u2026r, minutes)\n            }");
                return string;
            } else if (hour <= 1 && minutesConsumed > 1) {
                string = context.getString(R.string.format_hour_mins, Integer.valueOf(hour), Integer.valueOf(minutesConsumed));
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "if (hour > 1 && minutes \u2026r, minutes)\n            }");
                return string;
            } else {
                string = context.getString(R.string.format_hour_min, Integer.valueOf(hour), Integer.valueOf(minutesConsumed));
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "if (hour > 1 && minutes \u2026r, minutes)\n            }");
                return string;
            }
        } else if (minutesConsumed > 1) {
            string = context.getString(R.string.format_mins, Integer.valueOf(minutesConsumed));
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.format_mins, minutes)");
            return string;
        } else {
            string = context.getString(R.string.format_min, Integer.valueOf(minutesConsumed));
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.format_min, minutes)");
            return string;
        }
    }

    /**
     * Renders a millisecond span as a clock: 'HH:MM:SS' from one hour upward, otherwise 'MM:SS'.
     * Minutes and seconds are the remainders after whole hours and whole minutes are removed, and
     * hours do not wrap at 24. For example, 3,725,000 ms gives 1 h, 62 − 60 = 2 min and 3725 −
     * 3720 = 5 s, so '01:02:05'; 65,000 ms gives '01:05'; 90,000,000 ms gives '25:00:00'.
     */
    @SuppressLint({"DefaultLocale"})
    public final String formatElapsedClock(long milliseconds) {
        String hms;
        if (TimeUnit.MILLISECONDS.toHours(milliseconds) > 0) {
            hms = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(milliseconds)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)))}, 3));
            Intrinsics.checkExpressionValueIsNotNull((Object) hms, "java.lang.String.format(format, *args)");
        } else {
            // Whole hours are 0 here, so the subtracted hour term is zero and minutes run up to
            // 59.
            hms = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)))}, 2));
            Intrinsics.checkExpressionValueIsNotNull((Object) hms, "java.lang.String.format(format, *args)");
        }
        return hms;
    }

    /**
     * Parses the ISO layout without setting a zone, so the trailing 'Z' is only a literal and the
     * time is read as device-local. It then prints date and time in the device zone, with a
     * two-digit hour in 12-hour mode. Only ParseException is caught; when parsing fails, the
     * current time set first is kept.
     */
    public final String formatDateTimeLocal(String date, boolean isTwentyFourHourMode) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        Date mDate = new Date();
        try {
            SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            mDate = dateParser.parse(date);
            Intrinsics.checkExpressionValueIsNotNull((Object) mDate, "dateParse.parse(date)");
        } catch (ParseException e) {
            // unparsable input falls back to the current date
        }
        SimpleDateFormat formatter = isTwentyFourHourMode ? new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()) : new SimpleDateFormat("MMM dd, yyyy hh:mm aa", Locale.getDefault());
        String reservationTime = formatter.format(mDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) reservationTime, "formatter.format(mDate)");
        return reservationTime;
    }

    /**
     * Same as formatDateTimeLocal, but the input layout is 'yyyy-MM-dd HH:mm:ss'; the seconds are
     * read but not printed.
     */
    public final String formatDateTimeSeconds(String date, boolean isTwentyFourHourMode) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        Date mDate = new Date();
        try {
            SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            mDate = dateParser.parse(date);
            Intrinsics.checkExpressionValueIsNotNull((Object) mDate, "dateParse.parse(date)");
        } catch (ParseException e) {
            // unparsable input falls back to the current date
        }
        SimpleDateFormat formatter = isTwentyFourHourMode ? new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()) : new SimpleDateFormat("MMM dd, yyyy hh:mm aa", Locale.getDefault());
        String reservationTime = formatter.format(mDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) reservationTime, "formatter.format(mDate)");
        return reservationTime;
    }

    /**
     * Same parsing as formatDateTimeLocal; the output puts the time on a second line, split from
     * the date by a newline.
     */
    public final String formatDateTimeWrapped(String date, boolean isTwentyFourHourMode) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        Date mDate = new Date();
        try {
            SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            mDate = dateParser.parse(date);
            Intrinsics.checkExpressionValueIsNotNull((Object) mDate, "dateParse.parse(date)");
        } catch (ParseException e) {
            // unparsable input falls back to the current date
        }
        SimpleDateFormat formatter = isTwentyFourHourMode ? new SimpleDateFormat("MMM dd, yyyy\nHH:mm", Locale.getDefault()) : new SimpleDateFormat("MMM dd, yyyy\nhh:mm aa", Locale.getDefault());
        String reservationTime = formatter.format(mDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) reservationTime, "formatter.format(mDate)");
        return reservationTime;
    }

    /**
     * Prints the month abbreviation and two-digit day after parsing with parseDateFallback, in the
     * device zone; year and time are dropped.
     */
    public final String formatMonthDay(String date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        Date mDate = parseDateFallback(date);
        String time = formatter.format(mDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) time, "formatter.format(mDate)");
        return time;
    }

    /**
     * Prints a Date's time of day in venueTimeZone, or in the device zone when it is null or
     * empty. An unknown ID prints in GMT, since TimeZone.getTimeZone falls back to it.
     */
    public final String formatTimeInZone(Date date, boolean isTwentyFourHourMode, String venueTimeZone) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        SimpleDateFormat formatter = isTwentyFourHourMode ? new SimpleDateFormat("HH:mm", Locale.getDefault()) : new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        if (venueTimeZone == null || venueTimeZone.length() == 0) {
            formatter.setTimeZone(TimeZone.getDefault());
        } else {
            formatter.setTimeZone(TimeZone.getTimeZone(venueTimeZone));
        }
        String time = formatter.format(date);
        Intrinsics.checkExpressionValueIsNotNull((Object) time, "formatter.format(date)");
        return time;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at run time,
        // so the original checked exception is thrown unchanged. The RuntimeException return type
        // only lets callers write throw before the call.
        throw (T) thrown;
    }
}
