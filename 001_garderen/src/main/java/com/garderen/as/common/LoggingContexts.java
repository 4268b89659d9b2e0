package com.garderen.as.common;

/**
 * Holds named constants for logging contexts used within appservices.
 */
public class LoggingContexts
{
    /** Base context used for all VCM-logging. */
    public static final String VCM                =   "vcm";

    /** Base context used for all functionality that resides in appservices. */
    public static final String APPSVCS            =   "vcm.appsvcs";

    /** Base context used for all infrastructure in VCM. */
    public static final String APPSVCS_CORE       =   "vcm.appsvcs.core";

    /** Base context used for all content functionality. */
    public static final String APPSVCS_CONTENT    =   "vcm.appsvcs.content";

    /** Base context used for all CM functionality. */
    public static final String APPSVCS_CONTENT_MANAGEMENT = "vcm.appsvcs.content.management";

    /** Base context used for site functionality. */
    public static final String APPSVCS_SITE       =   "vcm.appsvcs.site";

    /** Base context used for channel functionality. */
    public static final String APPSVCS_CHANNEL    =   "vcm.appsvcs.channel";

    /** Base context used for user management logging. */
    public static final String APPSVCS_ROLE       =   "vcm.appsvcs.role";
    
    /** Base context used for all Workflow logging. */
    public static final String WORKFLOW           =   "vcm.workflow";

    /** Base context used for all Search logging. */
    public static final String SEARCH             =   "vcm.search";

    /** Base context used for all utility functions. */
    public static final String UTILITY            =   "vcm.utility";

    /** Base context used for all Importexport Utility logging */
    public static final String UTILITY_IMPORTEXPORT  =   "vcm.utility.importexport";

    /** Base context used for all FileScan Utility logging */
    public static final String UTILITY_FILESCAN      =   "vcm.utility.filescan";
    
    /** Context used for all Query infrastructure */
    public static final String QUERY                 =   "vcm.query";

    /** Base context used for system functionality. */
    public static final String SYSTEM = "vcm.system";

    /** Authorization functionality */
    public static final String AUTHORIZATION = "vcm.authorization";
    
    /** Publishing related logging */
    public static final String PUBLISHING = "vcm.publishing";
    
    /** Job logging */
    public static final String PUBLISHING_JOB = "vcm.publishing.job";
    
    /** Autopublishing logging */
    public static final String PUBLISHING_AUTOPUBLISH = "vcm.publishing.autopublish";
    
    /** Autojob logging */
    public static final String PUBLISHING_AUTOJOB = "vcm.publishing.autojob";

    /** VCM BulkImport logging */
    public static final String BULK_IMPORT_QUERY = "vcm.utility.bulkimport";
    
    /** VCM Auto Update logging */
    public static final String SYSTEM_AUTO_UPDATE = "vcm.system.autoupdate";
    
    /** Event Audit logging */
    public static final String EVENT_AUDIT = "vcm.eventaudit";
    
    /** Cache Logging */
    public static final String CACHE = "cache";
}
