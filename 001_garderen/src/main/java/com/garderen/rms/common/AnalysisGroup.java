package com.garderen.rms.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;

/**
 * A constant-valued enumeration object for analysis group.
 */


public final class AnalysisGroup extends EnumObject {

    /**
     * Values run from 1 to 3. ALL is not used by any entry in BUILT_IN_ANALYSIS_GROUPS.
     */
    public static final int ALL_VAL = 1;
    public static final String ALL_STR = "All";
    public static final AnalysisGroup ALL = new AnalysisGroup(ALL_VAL);
    public static final int DELIVERY_VAL = 2;
    public static final String DELIVERY_STR = "Delivery";
    public static final AnalysisGroup DELIVERY = new AnalysisGroup(DELIVERY_VAL);
    public static final int PROCESS_VAL = 3;
    public static final String PROCESS_STR = "Process";
    public static final AnalysisGroup PROCESS = new AnalysisGroup(PROCESS_VAL);

    /**
     * Explicit constructor call
     * @param value the value of AnalysisGroup object.
     */
    private AnalysisGroup(int value) {
        super(value);
    }

    /**
     * Safe conversion to AnalysisGroup.
     */
    public static AnalysisGroup getInstance(int value) {
        // Unknown values give null rather than an exception, so callers must check the result.
        if (value == ALL_VAL)
            return ALL;
        else if (value == DELIVERY_VAL)
            return DELIVERY;
        else if (value == PROCESS_VAL)
            return PROCESS;
        else
            return null;
    }

    /**
     * Get the unique String for the value (not the name)
     * @return toString.
     */
    @Override
    public String toString() {
        // Returns the display string for the value, or null for a value outside 1-3.
        switch (getValue()) {
            case ALL_VAL:
                return ALL_STR;
            case DELIVERY_VAL:
                return DELIVERY_STR;
            case PROCESS_VAL:
                return PROCESS_STR;
            default:
                return null;
        }
    }

    /**
     * Readresolve to ensure singletons.
     * @return Singleton object.
     */
    @Override
    public Object readResolve() throws ObjectStreamException {
        // Maps a deserialized copy back to the static instance so == comparisons keep working. A
        // value outside 1-3 deserializes as null.
        return getInstance(getValue());
    }


}
