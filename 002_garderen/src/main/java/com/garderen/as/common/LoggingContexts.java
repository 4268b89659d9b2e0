/*
 * Defines logging context names as string constants that form a dot-separated tree under "vcm",
 * where each child is its parent's string plus a dot and one more segment, as "vcm.publishing.job"
 * is under PUBLISHING. Because the strings are compile-time constants, Java copies them into every
 * class that uses them.
 */
package com.garderen.as.common;

/**
 * List of all the context ids for Application Services.
 */
public class LoggingContexts {

    public static final String VCM = "vcm";

    public static final String APPSVCS = "vcm.appsvcs";
    public static final String APPSVCS_CORE = "vcm.appsvcs.core";
    public static final String APPSVCS_CONTENT = "vcm.appsvcs.content";
    /**
     * This is the deepest name here, four segments long, and it sits under APPSVCS_CONTENT.
     */
    public static final String APPSVCS_CONTENT_MANAGEMENT = "vcm.appsvcs.content.management";
    public static final String APPSVCS_SITE = "vcm.appsvcs.site";
    public static final String APPSVCS_CHANNEL = "vcm.appsvcs.channel";
    public static final String APPSVCS_ROLE = "vcm.appsvcs.role";
    /**
     * WORKFLOW and SEARCH hang directly off VCM rather than APPSVCS, so a prefix match on
     * "vcm.appsvcs" does not cover them.
     */
    public static final String WORKFLOW = "vcm.workflow";
    public static final String SEARCH = "vcm.search";

    public static final String UTILITY = "vcm.utility";
    public static final String UTILITY_IMPORTEXPORT = "vcm.utility.importexport";
    public static final String UTILITY_FILESCAN = "vcm.utility.filescan";

    public static final String QUERY = "vcm.query";

    public static final String SYSTEM = "vcm.system";

    public static final String AUTHORIZATION = "vcm.authorization";

    public static final String PUBLISHING = "vcm.publishing";
    public static final String PUBLISHING_JOB = "vcm.publishing.job";
    public static final String PUBLISHING_AUTOPUBLISH = "vcm.publishing.autopublish";

}
