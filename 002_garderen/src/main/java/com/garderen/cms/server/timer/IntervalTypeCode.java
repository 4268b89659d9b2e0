/*
 * Maps the five supported timer interval units onto the matching java.util.Calendar field numbers,
 * with one shared instance for each unit. getInstance turns a stored field number back into its
 * instance and rejects any other number, and getAsMilliseconds converts a count of units into a
 * period length for scheduling.
 */
package com.garderen.cms.server.timer;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Type safe enumeration to handle the different interval values.
 */
public final class IntervalTypeCode implements Serializable {
    public final static int INTERVAL_SECOND = Calendar.SECOND;
    public final static IntervalTypeCode SECOND = new IntervalTypeCode(INTERVAL_SECOND);
    public final static int INTERVAL_MINUTE = Calendar.MINUTE;
    public final static IntervalTypeCode MINUTE = new IntervalTypeCode(INTERVAL_MINUTE);
    public final static int INTERVAL_HOUR = Calendar.HOUR;
    public final static IntervalTypeCode HOUR = new IntervalTypeCode(INTERVAL_HOUR);
    public final static int INTERVAL_DAY = Calendar.DAY_OF_MONTH;
    public final static IntervalTypeCode DAY = new IntervalTypeCode(INTERVAL_DAY);
    public final static int INTERVAL_MONTH = Calendar.MONTH;
    public final static IntervalTypeCode MONTH = new IntervalTypeCode(INTERVAL_MONTH);

    /**
     * Holds the Calendar field number; it is also the hash code and the only thing equals
     * compares.
     */
    protected int mValue = 0;

    // no instantiation
    private IntervalTypeCode() {
    }

    private IntervalTypeCode(int val) {
        mValue = val;
    }

    public int getValue() {
        return mValue;
    }

    public static IntervalTypeCode getInstance(int val) throws IllegalArgumentException {
        switch (val) {
            case INTERVAL_SECOND:
                return IntervalTypeCode.SECOND;
            case INTERVAL_MINUTE:
                return IntervalTypeCode.MINUTE;
            case INTERVAL_HOUR:
                return IntervalTypeCode.HOUR;
            case INTERVAL_DAY:
                return IntervalTypeCode.DAY;
            case INTERVAL_MONTH:
                return IntervalTypeCode.MONTH;
            default:
                throw new IllegalArgumentException(Integer.toString(val));
        }
    }

    /**
     * Compares by value rather than identity, since a deserialized copy is a separate object from
     * the shared constant.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        IntervalTypeCode that = (IntervalTypeCode) obj;
        return this.mValue == that.mValue;
    }

    @Override
    public int hashCode() {
        return mValue;
    }

    /**
     * Multiplies in long arithmetic from the first factor on, so large counts do not overflow int:
     * one month gives 30 × 86,400,000 = 2,592,000,000 ms, which is above Integer.MAX_VALUE. A
     * count of 0 yields 0 for every unit, and a null itype throws NullPointerException at
     * getValue.
     */
    public static long getAsMilliseconds(IntervalTypeCode itype, int value) {
        switch (itype.getValue()) {
            // Month interval approximated at 1 month == 30 days
            case INTERVAL_MONTH:
                return value * 30L * 24 * 60 * 60 * 1000;
            case INTERVAL_DAY:
                return value * 24L * 60 * 60 * 1000;
            case INTERVAL_HOUR:
                return value * 60L * 60 * 1000;
            case INTERVAL_MINUTE:
                return value * 60L * 1000;
            case INTERVAL_SECOND:
                return value * 1000L;
        }
        throw new IllegalArgumentException();
    }
}
