package com.garderen.rms.common;

/**
 *
 * This class defines constants and static methods for all built-in Analyses and
 * Availability.  These constants are for use internally within RMS; the names of all built-in Analyses
 * (such as "Snapshot") should not be hard-coded within RMS or custom Analysis source code.
 *
 */

public class AnalysisConstants {

    /** Lowest ID available to custom analyses */
    public static final int MIN_CUSTOM_ANALYSIS_ID = 1000;

    /** Internal Built-In Analysis names, indexed by ID number. */
    public static final String BUILT_IN_ANALYSIS_NAMES[] =
    {null, "Site", "Impression", "Page", "Referral", "Interaction",
     "Clickstream", "HTTP", "Snapshot", "Segment", "FullPath",
     "Temporal", "Process", "ProcessInstance"};

    /**
     * For each Built-In analysis (index), whether it is currently enabled.
     * Must be consistent with parallel arrays BUILT_IN_ANALYSIS_NAMES,
     * BUILT_IN_ANALYSIS_MODES, and BUILT_IN_ANALYSIS_GROUPS.
     */
    public static final boolean BUILT_IN_ANALYSIS_ENABLED[] = { false, 
      true, true, true, true, false, false,
      true, false, true, true, true, true, true };
    
    /**
     * Which built-in analyses are enabled for management, indexed by analysis ID. Only IDs 12 and
     * 13 (Process, ProcessInstance) are true. Keep it the same length as BUILT_IN_ANALYSIS_NAMES.
     */
    public static final boolean BUILT_IN_ANALYSIS_ENABLED_MGMT[] = { false, 
      false, false, false, false, false, false,
      false, false, false, false, false, true, true };

    /**
     * For each Built-In analysis (index), its mode.
     * Must be consistent with parallel arrays BUILT_IN_ANALYSIS_NAMES,
     * BUILT_IN_ANALYSIS_ENABLED, and BUILT_IN_ANALYSIS_GROUPS.
     */
    public static final AnalysisMode BUILT_IN_ANALYSIS_MODES[] = {
    /*0*/null, 
    /*1*/AnalysisMode.AGGREGATED,
    /*2*/AnalysisMode.AGGREGATED,
    /*3*/AnalysisMode.AGGREGATED,
    /*4*/AnalysisMode.AGGREGATED,
    /*5*/AnalysisMode.AGGREGATED,
    /*6*/AnalysisMode.AGGREGATED,
    /*7*/AnalysisMode.AGGREGATED,
    /*8*/AnalysisMode.AGGREGATED,
    /*9*/AnalysisMode.AGGREGATED,
    /*10*/AnalysisMode.AGGREGATED,
    /*11*/AnalysisMode.AGGREGATED,
    /*12*/AnalysisMode.AGGREGATED,
    /*13*/AnalysisMode.NONAGGREGATED
    };
    
    /**
     * The group of each built-in analysis, indexed by ID. IDs 1-11 are DELIVERY and 12-13 are
     * PROCESS. Index 0 is null because there is no analysis ID 0. Keep it the same length as
     * BUILT_IN_ANALYSIS_NAMES.
     */
    public static final AnalysisGroup BUILT_IN_ANALYSIS_GROUPS[] = {
    /*0*/null, 
    /*1*/AnalysisGroup.DELIVERY,
    /*2*/AnalysisGroup.DELIVERY,
    /*3*/AnalysisGroup.DELIVERY,
    /*4*/AnalysisGroup.DELIVERY,
    /*5*/AnalysisGroup.DELIVERY,
    /*6*/AnalysisGroup.DELIVERY,
    /*7*/AnalysisGroup.DELIVERY,
    /*8*/AnalysisGroup.DELIVERY,
    /*9*/AnalysisGroup.DELIVERY,
    /*10*/AnalysisGroup.DELIVERY,
    /*11*/AnalysisGroup.DELIVERY,
    /*12*/AnalysisGroup.PROCESS,
    /*13*/AnalysisGroup.PROCESS
    };
    
        /**
     * For each Built-In analysis (index), the result (internal) names of
     * associated tables, or null if no associated results. (FullPath
     * and Temporal both return 2 results.)
     * Must be consistent with parallel array BUILT_IN_ANALYSIS_NAMES.
     */
    public static final String ANALYSIS_RESULT_TABLES[][] = {
        null,           // no ID 0
        { "SITE" },
        { "IMPRESSION" },
        { "PAGE" },
        { "REFERRAL" },
        { "INTERACTION" },
        { "FULLPATH", "TEMPORAL", "CPSESSION", "FULLPATHLENGTH"},
        { "HTTP" },
        { "SNAPSHOT" },
        { "SEGMENT" },
        { "FULLPATH", "FULLPATHLENGTH" },
        { "TEMPORAL", "CPSESSION"},
        { "BPRPROC", "BPRACT" },
        { "BPRPROCINST", "BPRAUDIT" }
    };

    /** Top value of Built-In Analyses ID range */
    public static final int MAX_BUILT_IN_ANALYSIS_ID = BUILT_IN_ANALYSIS_NAMES.length - 1 ;

    /*** Built-In Analysis Time descriptions, indexed by corresponding ID numbers. */
    public static final String TIME_DESCRIPTIONS[] =
    { "", "HOURLY", "DAILY", "WEEKLY", "MONTHLY", "QUARTERLY", "YEARLY" };


    /** Top value of Time IDs range */
    public static final int MAX_TIME_ID = TIME_DESCRIPTIONS.length - 1 ;


    /**
     * Check if analysis name is for a Built-In analysis.
     * @param analysisName Analysis name to check.
     * @return true if a Built-In analysis, names matched case-insensitive, false otherwise.
     */
    public static final boolean isBuiltInAnalysis( String analysisName ) {

        // Stays false for null, empty or unmatched names.
        boolean bIsBuiltIn = false;

        // Null and empty names return false without scanning the table.
        if ( (analysisName != null) && ( analysisName.length() > 0 ) ) {
            // The scan includes index 0, which holds null.
            for ( int i=0; i<BUILT_IN_ANALYSIS_NAMES.length; ++i ) {
                // equalsIgnoreCase(null) is false, so the null slot never matches. For example,
                // "snapshot" matches "Snapshot" at ID 8.
                if ( analysisName.equalsIgnoreCase( BUILT_IN_ANALYSIS_NAMES[i]) ) {
                    bIsBuiltIn = true;
                    break;
                }
            }
        }
        return bIsBuiltIn;
    }

} // END: class AnalysisConstants
