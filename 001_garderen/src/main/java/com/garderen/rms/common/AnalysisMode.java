package com.garderen.rms.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;

/**
 * A constant-valued enumeration object for analysis modes.
 */


public final class AnalysisMode extends EnumObject {

    /**
     * Values are 0 and 1. BUILT_IN_ANALYSIS_MODES uses only AGGREGATED, except ID 13, which is
     * NONAGGREGATED.
     */
    public static final int AGGREGATED_VAL = 0;
    public static final String AGGREGATED_STR = "Aggregated";
    public static final AnalysisMode AGGREGATED = new AnalysisMode(AGGREGATED_VAL);
    public static final int NONAGGREGATED_VAL = 1;
   
    public static final String NONAGGREGATED_STR = "Non-Aggregated";
    public static final AnalysisMode NONAGGREGATED = new AnalysisMode(NONAGGREGATED_VAL);

    /**
     * Explicit constructor call
     * @param value the value of AnalysisMode object.
     */
    private AnalysisMode(int value) {
        super(value);
    }

    /**
     * Safe conversion to AnalysisMode.
     */
    public static AnalysisMode getInstance(int value) {
        // Unknown values give null rather than an exception, so callers must check the result.
        if (value == AGGREGATED_VAL)
            return AGGREGATED;
        else if (value == NONAGGREGATED_VAL)
            return NONAGGREGATED;
        else
            return null;
    }

    /**
     * Get the unique String for the value (not the name)
     * @return toString.
     */
    @Override
    public String toString() {
        // Display string for the value, or null for anything other than 0 or 1.
        switch (getValue()) {
            case AGGREGATED_VAL:
                return AGGREGATED_STR;
            case NONAGGREGATED_VAL:
                return NONAGGREGATED_STR;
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
        // Swaps a deserialized copy for the matching static instance so == comparisons hold. Any
        // other value deserializes as null.
        return getInstance(getValue());
    }


}
