/*
 * Computes the fraction of a year between two spreadsheet date serial numbers under day-count
 * bases 0 to 4. yearFraction drops the time of day, orders the two dates so argument order does
 * not matter, and dispatches on the basis. The 30/360 bases split serials into calendar fields
 * through toDateParts and finish in days360. The actual-day bases count days between serials or
 * between UTC timestamps. isEndOfMonth and isLeapYear supply the calendar rules these branches
 * rely on.
 */
package app.formula;

import org.apache.poi.ss.formula.eval.ErrorEval;
import org.apache.poi.ss.formula.eval.EvaluationException;
import org.apache.poi.ss.usermodel.DateUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class YearFracCalculator {

    /**
     * UTC has no daylight-saving shifts, so the timestamps of two midnights differ by a whole
     * number of days, which the ACT/ACT branch checks.
     */
    public static final TimeZone UTC_ZONE = TimeZone.getTimeZone("UTC");

    public static double yearFraction(final double sDate, final double eDate, final int basis) throws EvaluationException {
        // Only bases 0 to 4 are defined; any other basis gives #NUM!.
        if (basis < 0 || basis >= 5) {
            throw new EvaluationException(ErrorEval.NUM_ERROR);
        }
        // Flooring drops the time of day, so two times on the same date yield 0 below.
        int startDateInt = (int) Math.floor(sDate);
        int endDateInt = (int) Math.floor(eDate);

        if (startDateInt == endDateInt) {
            return 0.0;
        }
        int startDateInt2;
        int endDateInt2;
        // Swapping makes the result independent of argument order.
        if (startDateInt > endDateInt) {
            startDateInt2 = endDateInt;
            endDateInt2 = startDateInt;
        } else {
            startDateInt2 = startDateInt;
            endDateInt2 = endDateInt;
        }
        long dayDiff;
        switch (basis) {
            case 0:
                // 30/360 NASD
                DateParts startDateParts2 = toDateParts(startDateInt2);
                DateParts endDateParts2 = toDateParts(endDateInt2);
                int startDay = startDateParts2.day;
                int endDay = endDateParts2.day;
                // US rules: a start on the 31st becomes 30, and an end on the 31st becomes 30 only
                // when the start is already the 30th or 31st. Example: Jan 31 to Mar 31 gives (0 +
                // 60) / 360 = 0.1667.
                if (startDay == 31) {
                    startDay = 30;
                    if (endDay == 31) {
                        endDay = 30;
                    }
                } else if (startDay == 30 && endDay == 31) {
                    startDay = 30;
                    endDay = 30;
                } else if (startDateParts2.month == 2 && isEndOfMonth(startDateParts2)) {
                    if (endDateParts2.month == 2 && isEndOfMonth(endDateParts2)) {
                        endDay = 30;
                    }
                    startDay = 30;
                }
                return days360(startDateParts2, endDateParts2, startDay, endDay);
            case 1:
                // ACT/ACT
                DateParts startDateParts = toDateParts(startDateInt2);
                DateParts endDateParts = toDateParts(endDateInt2);
                int startYear = startDateParts.year;
                int endYear = endDateParts.year;

                double yearDays; // days in year

                boolean quickAlmostExact;
                // True only when the end falls after the start's month and day in a later year,
                // that is, when the span exceeds one year; only then is the year length averaged.
                if (startYear == endYear) {
                    quickAlmostExact = false;
                } else if (startYear + 1 != endYear) {
                    // more than 1 calendar year apart
                    quickAlmostExact = true;
                } else {
                    // 1 calendar year apart
                    if (startDateParts.month > endDateParts.month) {
                        quickAlmostExact = false;
                    } else if (startDateParts.month < endDateParts.month) {
                        quickAlmostExact = true;
                    } else {
                        quickAlmostExact = startDateParts.day < endDateParts.day;
                    }
                }

                // Example: 2019-03-01 to 2021-06-01 spans 2019, 2020 and 2021, so yearDays is (365
                // + 366 + 365) / 3 = 365.33.
                if (quickAlmostExact) {
                    // Average year length over all calendar years spanned
                    int sum = 0;
                    for (int y = startYear; y <= endYear; y++) {
                        sum += 365;
                        if (isLeapYear(y)) {
                            sum++;
                        }
                    }
                    yearDays = ((double) sum) / (endYear - startYear + 1);
                } else {
                    // Within a year, 366 is used when both dates lie in the same leap year.
                    // Otherwise it is used only when the period can contain a leap day. A leap
                    // start year counts only for a January or February start, and a leap end year
                    // only when the end is on or after February 29.
                    boolean startYearIsLeap = isLeapYear(startYear);
                    boolean isLeapYear;
                    if (startYearIsLeap && startDateParts.year == endDateParts.year) {
                        isLeapYear = true;
                    } else {
                        boolean endYearIsLeap = isLeapYear(endDateParts.year);
                        // one of the years should be a leap year
                        isLeapYear = startYearIsLeap || endYearIsLeap;

                        if (startYearIsLeap) {
                            if (startDateParts.month != 1 && startDateParts.month != 2) {
                                // irrelevant year
                                isLeapYear = false;
                            }
                        }
                        if (endYearIsLeap) {
                            boolean lesitimate;
                            if (endDateParts.month == 1) {
                                lesitimate = true;
                            } else if (endDateParts.month == 2 && endDateParts.day != 29) {
                                lesitimate = true;
                            } else {
                                lesitimate = false;
                            }
                            if (lesitimate) {
                                // irrelevant year
                                isLeapYear = false;
                            }
                        }
                    }

                    yearDays = isLeapYear ? 366 : 365;
                }
                // Days come from UTC midnight timestamps rather than from serial subtraction. The
                // exception fires if the difference is off a whole day by an hour or more.
                dayDiff = endDateParts.timeMillis - startDateParts.timeMillis;
                // 86400000 ms per day, 3600000 ms per hour
                if ((int) ((dayDiff % 86400000L) / 3600000L) != 0) {
                    throw new RuntimeException("Unexpected date diff between " + startDateParts.timeMillis + " and " + endDateParts.timeMillis);
                }
                // Adding 0.5 before truncating rounds to the nearest whole day.
                int dayDiffInt = (int) (dayDiff / 8.64E7 + 0.5);

                // Example: 2021-01-01 to 2021-07-01 is 181 days in a non-leap year, so the result
                // is 181 / 365 = 0.4959.
                return dayDiffInt / yearDays;
            case 2:
                // ACT/360
                dayDiff = endDateInt2 - startDateInt2;
                return dayDiff / 360.0;
            case 3:
                // ACT/365
                dayDiff = endDateInt2 - startDateInt2;
                return dayDiff / 365.0;
            case 4:
                // 30/360 Europe
                startDateParts = toDateParts(startDateInt2);
                endDateParts = toDateParts(endDateInt2);
                startDay = startDateParts.day;
                endDay = endDateParts.day;
                // European rule: a 31st becomes 30 on either end, with no February adjustment.
                startDay = startDay == 31 ? 30 : startDay;
                endDay = endDay == 31 ? 30 : endDay;
                return days360(startDateParts, endDateParts, startDay, endDay);
        }
        // Unreachable, since the basis was range-checked at entry.
        throw new IllegalStateException("cannot happen");
    }

    /**
     * Converts a whole serial to calendar fields at UTC midnight, using the 1900 date system. A
     * fresh calendar per call keeps calls independent of each other.
     */
    public static YearFracCalculator.DateParts toDateParts(final int serialIntVal) {
        GregorianCalendar c = new GregorianCalendar(UTC_ZONE);
        DateUtil.setCalendar(c, serialIntVal, 0, false, false);
        return new YearFracCalculator.DateParts(c);
    }

    public static boolean isEndOfMonth(final DateParts dp1) {
        // No month ends before the 28th, so earlier days skip the month lookup.
        if (dp1.day < 28) {
            return false;
        }
        int endDay;
        switch (dp1.month) {
            case 2:
                endDay = isLeapYear(dp1.year) ? 29 : 28;
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                endDay = 31;
                break;
            default:
                endDay = 30;
                break;
        }
        return dp1.day == endDay;
    }

    /**
     * Gregorian rule: a year divisible by 4 is a leap year, except centuries not divisible by 400.
     * So 1900 is not a leap year and 2000 is.
     */
    public static boolean isLeapYear(final int year) {
        if (year % 4 != 0) {
            return false;
        }
        if (year % 400 == 0) {
            return true;
        }
        return year % 100 != 0;
    }

    public static double days360(final YearFracCalculator.DateParts startDateParts, final YearFracCalculator.DateParts endDateParts,
                                 final int startDay, final int endDay) {
        int monthDiff = endDateParts.month - startDateParts.month;
        int yearDiff = endDateParts.year - startDateParts.year;
        // Each month counts as 30 days and each year as 360. Example: start day 30 in January 2021
        // and end day 15 in March 2021 give (15 - 30 + 60) / 360 = 0.125.
        return ((endDay - startDay) + (monthDiff * 30 + yearDiff * 360)) / 360.0;
    }

    /**
     * Holds the calendar fields read once from a Calendar, with the month converted from
     * Calendar's zero-based value to 1 to 12. It also holds the epoch timestamp in milliseconds,
     * used for counting days.
     */
    public static final class DateParts {
        public final int year;
        public final int month;
        public final int day;
        public long timeMillis;

        public DateParts(final Calendar c) {
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH) + 1;
            day = c.get(Calendar.DAY_OF_MONTH);
            timeMillis = c.getTimeInMillis();
        }
    }
}
