/*
 * Gives each App Services code package a fixed integer ID, held as public static final int
 * constants and grouped under comment headings into numeric bands: 0 and 26 stand alone, 10–60
 * cover CIS, client, common, configuration, install, endpoint and reporting, 110–197 cover server,
 * 200–378 cover UI, 400–461 mix enum and other IDs, 500–506 cover apps, and 670 covers unit tests.
 * The class holds only constants, so there is no state or call order to follow. Every value in the
 * list is distinct, but nothing checks this, so a new ID has to be compared against the whole
 * class, not just its own heading. Each field is a compile-time constant, so Java copies its value
 * into each class that uses it, and a changed number takes effect only in classes recompiled
 * afterwards.
 */
package com.garderen.as.common;

/**
 * AppServicesPackageIds holds statically defined IDs of all App Services code
 * packages.  These IDs are used to uniquely identify individual packages.
 */
public final class AppServicesPackageIds
{
    // Test Package
    public static final int TEST                       = 0;

    // Core AppServices Packages
    public static final int PRODUCT                    = 26;

    // AppServices CIS Package
    public static final int AS_CIS                     = 10;

    // AppServices Client Packages
    public static final int AS_CLIENT_COMMON                         = 11;
    /**
     * The client heading runs 11 through 18 with no gaps and includes three app-named IDs (14, 15
     * and 18), so the only free value before the common band at 20 is 19.
     */
    public static final int AS_CLIENT_JAVABEAN                       = 12;
    public static final int AS_CLIENT_JOB                            = 13;
    public static final int AS_APPS_CONTENTSCAN                      = 14;
    public static final int AS_APPS_IMPORTEXPORT                     = 15;
    public static final int AS_CLIENT_COMMON_PKGFILESURVEY           = 16;
    public static final int AS_CLIENT_API                            = 17;
    public static final int AS_APPS_CONTENTINDEX                     = 18;

    // AppServices Common Packages
    public static final int AS_COMMON_PLUGGABLE        = 20;
    /**
     * The common band is 20–23. Of 24 to 29 only 26 is taken, by PRODUCT, which sits inside this
     * range though it is declared under its own heading.
     */
    public static final int AS_COMMON_CONFIG           = 21;
    public static final int AS_COMMON_UTIL             = 22;
    public static final int AS_COMMON_AUTH             = 23;

    // AppServices Configuration Packages
    public static final int AS_CONFIG                  = 30;
    /**
     * The configuration band is 30–32, but 32 carries a client-common name, so a name does not
     * tell which band an ID lies in.
     */
    public static final int AS_CONFIG_COMPONENT        = 31;
    public static final int AS_CLIENT_COMMON_LABELS    = 32;

    // AppServices Install Packages
    public static final int AS_INSTALL                 = 40;
    /**
     * The install band holds only 40 and 41.
     */
    public static final int AS_INSTALL_CONSOLE         = 41;

    // AppServices Endpoint Packages
    public static final int AS_ENDPOINTS_PLUGGABLE     = 50;
    /**
     * The endpoint band is 50–52, and reporting follows alone at 60. Values 61 to 109 are unused.
     */
    public static final int AS_ENDPOINTS_VCTD          = 51;
    public static final int AS_ENDPOINTS_SEARCH        = 52;

    // AppServices Reporting Packages
    public static final int AS_REPORTING               = 60;

    // AppServices Server Packages
    public static final int AS_SERVER_COMMON                         = 110;
    /**
     * The server heading starts at 110 but skips 112–119, 121–123 and 127. Event at 120 comes
     * before the archive logic ID at 124.
     */
    public static final int AS_SERVER_COMMON_AUTH                    = 111;
    public static final int AS_SERVER_EVENT                          = 120;
    public static final int AS_SERVER_LOGIC_ARCHIVE                  = 124;
    public static final int AS_SERVER_LOGIC_ALARM                    = 125;
    public static final int AS_SERVER_LOGIC_AUDIT                    = 126;
    public static final int AS_SERVER_LOGIC_AUTOPUBLISH              = 128;
    public static final int AS_SERVER_LOGIC_VCMSYSTEM                = 129;
    /**
     * From 128 through 153 the logic and persistence IDs are consecutive with no free slot. The
     * nearest free values before the pluggable run at 160 are 154–159.
     */
    public static final int AS_SERVER_LOGIC_AUTH                     = 130;
    public static final int AS_SERVER_LOGIC_CHANNEL                  = 131;
    public static final int AS_SERVER_LOGIC_CM                       = 132;
    public static final int AS_SERVER_LOGIC_COMMON                   = 133;
    public static final int AS_SERVER_LOGIC_CUSTOM                   = 134;
    public static final int AS_SERVER_LOGIC_PRESENTATION             = 135;
    public static final int AS_SERVER_LOGIC_SITE                     = 136;
    public static final int AS_SERVER_LOGIC_SEARCH                   = 137;
    public static final int AS_SERVER_LOGIC_WORKFLOW                 = 138;
    public static final int AS_SERVER_LOGIC_PROFILE                  = 139;
    public static final int AS_SERVER_LOGIC_CRITERION                = 140;
    public static final int AS_SERVER_LOGIC_SEGMENT                  = 141;
    public static final int AS_SERVER_LOGIC_CMS                      = 142;
    public static final int AS_SERVER_LOGIC_TAXONOMY                 = 143;
    public static final int AS_SERVER_LOGIC_WFGATEWAY                = 144;
    public static final int AS_SERVER_LOGIC_REPOSITORY               = 145;
    public static final int AS_SERVER_LOGIC_QUERY                    = 146;
    public static final int AS_SERVER_LOGIC_IMPORTEXPORT             = 147;
    public static final int AS_SERVER_LOGIC_PREFS                    = 148;
    public static final int AS_SERVER_LOGIC_SERVICE                  = 149;
    /**
     * Persistence takes 150–153, directly after the last logic ID at 149.
     */
    public static final int AS_SERVER_PERSIST                        = 150;
    public static final int AS_SERVER_PERSIST_DAO                    = 151;
    public static final int AS_SERVER_PERSIST_XML                    = 152;
    public static final int AS_SERVER_PERSIST_SNAPSHOT               = 153;
    public static final int AS_SERVER_PLUGGABLE                      = 160;
    /**
     * Each search variant here has a base, a _PROPERTIES and a _DIAGNOSTIC ID, but they are not
     * adjacent. Bases 161, 163 and 165 are each followed by their properties ID, while the three
     * diagnostics are grouped at 167–169.
     */
    public static final int AS_SERVER_PLUGGABLE_SEARCH               = 161;
    public static final int AS_SERVER_PLUGGABLE_SEARCH_PROPERTIES    = 162;
    public static final int AS_SERVER_PLUGGABLE_SEARCH_OPENTEXT      = 163;
    public static final int AS_SERVER_PLUGGABLE_SEARCH_OPENTEXT_PROPERTIES = 164;
    public static final int AS_SERVER_PLUGGABLE_SEARCH_AUTONOMY      = 165;
    public static final int AS_SERVER_PLUGGABLE_SEARCH_AUTONOMY_PROPERTIES = 166;
    public static final int AS_SERVER_PLUGGABLE_SEARCH_DIAGNOSTIC    = 167;
    public static final int AS_SERVER_PLUGGABLE_SEARCH_OPENTEXT_DIAGNOSTIC = 168;
    public static final int AS_SERVER_PLUGGABLE_SEARCH_AUTONOMY_DIAGNOSTIC = 169;
    /**
     * Monitor sits at 170, between the search set ending at 169 and the archive set starting at
     * 171, rather than in a band of its own.
     */
    public static final int AS_SERVER_MONITOR                        = 170;
    /**
     * The archive set follows the search layout with two variants: base 171 and properties 172,
     * variant 173 and properties 174, then diagnostics 175 and 176.
     */
    public static final int AS_SERVER_PLUGGABLE_ARCHIVE              = 171;
    public static final int AS_SERVER_PLUGGABLE_ARCHIVE_PROPERTIES   = 172;
    public static final int AS_SERVER_PLUGGABLE_ARCHIVE_OPENTEXT     = 173;
    public static final int AS_SERVER_PLUGGABLE_ARCHIVE_OPENTEXT_PROPERTIES = 174;
    public static final int AS_SERVER_PLUGGABLE_ARCHIVE_DIAGNOSTIC   = 175;
    public static final int AS_SERVER_PLUGGABLE_ARCHIVE_OPENTEXT_DIAGNOSTIC = 176;
    /**
     * The last search variant keeps its base, properties and diagnostic IDs together as one run,
     * 177–179, after the archive set instead of beside the other search IDs.
     */
    public static final int AS_SERVER_PLUGGABLE_SEARCH_SOLR          = 177;
    public static final int AS_SERVER_PLUGGABLE_SEARCH_SOLR_PROPERTIES = 178;
    public static final int AS_SERVER_PLUGGABLE_SEARCH_SOLR_DIAGNOSTIC = 179;
    /**
     * Startup takes 180 alone, and 181–189 are unused before renditioning at 190.
     */
    public static final int AS_SERVER_STARTUP                        = 180;
    public static final int AS_SERVER_RENDITIONING                   = 190;
    /**
     * Service plug-ins repeat the base, properties, diagnostic order twice, at 191–193 and
     * 194–196, with the event entry at 197. That leaves 198 and 199 free before the UI band.
     */
    public static final int AS_SERVER_PLUGGABLE_SERVICE              = 191;
    public static final int AS_SERVER_PLUGGABLE_SERVICE_PROPERTIES   = 192;
    public static final int AS_SERVER_PLUGGABLE_SERVICE_DIAGNOSTIC   = 193;
    public static final int AS_SERVER_PLUGGABLE_SERVICE_SAMPLE       = 194;
    public static final int AS_SERVER_PLUGGABLE_SERVICE_SAMPLE_PROPERTIES    = 195;
    public static final int AS_SERVER_PLUGGABLE_SERVICE_SAMPLE_DIAGNOSTIC    = 196;
    public static final int AS_SERVER_PLUGGABLE_SERVICE_EVENT        = 197;

    // AppServices UI Packages
    public static final int AS_UI_CONSOLE              = 200;
    /**
     * The UI heading spans 200 to 378 with gaps at 201–204, 207–209 and 214–218. Its IDs are not
     * ordered by sub-area: the date-time tag at 219 precedes the common UI base at 220, and the
     * matching selector ID is 223.
     */
    public static final int AS_UI_ROLE_BASED_HOME_PAGE = 205;
    public static final int AS_UI_SYSTEM_HEALTH        = 206;
    public static final int AS_UI_ACCESSCONTROL                       = 210;
    public static final int AS_UI_ACCESSCONTROL_STRUTS_LOGIC          = 211;
    public static final int AS_UI_ACCESSCONTROL_STRUTS_ACTION         = 212;
    public static final int AS_UI_ACCESSCONTROL_STRUTS_FORM           = 213;
    public static final int AS_UI_COMMON_SELECTORS_DATETIME_TAG       = 219;
    public static final int AS_UI_COMMON                              = 220;
    public static final int AS_UI_COMMON_PROPERTY                     = 221;
    public static final int AS_UI_COMMON_PROPERTY_COMMANDS            = 222;
    public static final int AS_UI_COMMON_SELECTORS_DATETIME           = 223;
    public static final int AS_UI_COMMON_TAGLIB                       = 224;
    public static final int AS_UI_COMMON_STRUTS_ACTION                = 225;
    public static final int AS_UI_COMMON_STRUTS_LOGIC                 = 226;
    public static final int AS_UI_COMMON_STRUTS_FORM                  = 227;
    public static final int AS_UI_COMMON_WIDGETS                      = 228;
    /**
     * The two CM sub-areas share 229–239 with their entries interleaved. Their base IDs come much
     * later at 360 and 361, with more CTM entries at 350, 362, 364 and 369–373, so one sub-area's
     * IDs are spread over several stretches.
     */
    public static final int AS_UI_CM_COE_STRUTS_COMMANDS              = 229;
    public static final int AS_UI_CM_COE_STRUTS_ACTION                = 230;
    public static final int AS_UI_CM_COE_STRUTS_FORM                  = 231;
    public static final int AS_UI_CM_COE_STRUTS_LOGIC                 = 232;
    public static final int AS_UI_CM_CTM_UI_BEANS                     = 233;
    public static final int AS_UI_CM_CTM_STRUTS_ACTION                = 234;
    public static final int AS_UI_CM_CTM_COMPONENTS                   = 235;
    public static final int AS_UI_CM_CTM_DATABASE                     = 236;
    public static final int AS_UI_CM_CTM_IR                           = 237;
    public static final int AS_UI_CM_CTM_STRUTS_FORM                  = 238;
    public static final int AS_UI_CM_CTM_STRUTS_LOGIC                 = 239;
    /**
     * The SP common IDs are 240–242, and 243–249 are unused.
     */
    public static final int AS_UI_SP_COMMON                           = 240;
    public static final int AS_UI_SP_COMMON_STRUTS_ACTION             = 241;
    public static final int AS_UI_SP_COMMON_STRUTS_FORM               = 242;
    public static final int AS_UI_SP_CHANNEL                          = 250;
    public static final int AS_UI_SP_CHANNEL_STRUTS_LOGIC             = 251;
    public static final int AS_UI_SP_CHANNEL_STRUTS_ACTION            = 252;
    public static final int AS_UI_SP_CHANNEL_STRUTS_FORM              = 253;
    /**
     * The job pair 255–256 is bracketed by unused 254 and 257–259.
     */
    public static final int AS_UI_SP_JOB                              = 255;
    public static final int AS_UI_SP_JOB_STRUTS_LOGIC                 = 256;
    public static final int AS_UI_SP_MANAGED_OBJECT                   = 260;
    public static final int AS_UI_SP_MO_STRUTS_ACTION                 = 261;
    public static final int AS_UI_SP_MO_STRUTS_LOGIC                  = 262;
    /**
     * Profile (270–274), criteria (275–279) and segment (340–344) each use the order base, form,
     * command, logic, JSP, so another block of this shape needs five consecutive free values.
     */
    public static final int AS_UI_SP_PROFILE                          = 270;
    public static final int AS_UI_SP_PROFILE_STRUTS_FORM              = 271;
    public static final int AS_UI_SP_PROFILE_STRUTS_COMMAND           = 272;
    public static final int AS_UI_SP_PROFILE_STRUTS_LOGIC             = 273;
    public static final int AS_UI_SP_PROFILE_JSP                      = 274;
    public static final int AS_UI_SP_CRITERIA                         = 275;
    public static final int AS_UI_SP_CRITERIA_STRUTS_FORM             = 276;
    public static final int AS_UI_SP_CRITERIA_STRUTS_COMMAND          = 277;
    public static final int AS_UI_SP_CRITERIA_STRUTS_LOGIC            = 278;
    public static final int AS_UI_SP_CRITERIA_JSP                     = 279;
    public static final int AS_UI_SP_ROLE                             = 280;
    public static final int AS_UI_SP_ROLE_STRUTS_ACTIONS              = 281;
    public static final int AS_UI_SP_ROLE_STRUTS_FORM                 = 282;
    public static final int AS_UI_SP_ROLE_STRUTS_LOGIC                = 283;
    /**
     * Setting at 284 and search at 287 sit among the site IDs 285–286, so this stretch is not
     * grouped by area.
     */
    public static final int AS_UI_SP_SETTING                  = 284;
    public static final int AS_UI_SP_SITE                             = 285;
    public static final int AS_UI_SP_SITE_STRUTS_FORM                 = 286;
    public static final int AS_UI_SP_SEARCH                           = 287;
    public static final int AS_UI_SP_TASK                             = 290;
    public static final int AS_UI_SP_TASK_JSP                         = 291;
    public static final int AS_UI_SP_TASK_STRUTS_LOGIC                = 292;
    /**
     * Taxonomy, version, status and workflow are spaced at 295, 300, 301 and 305, leaving 296–299
     * and 302–304 unused.
     */
    public static final int AS_UI_SP_TAXONOMY                         = 295;
    public static final int AS_UI_SP_VERSION                          = 300;
    public static final int AS_UI_SP_STATUS                           = 301;
    public static final int AS_UI_SP_WORKFLOW                         = 305;
    /**
     * These criteria, profile and segment IDs at 309–313 are separate from their main blocks at
     * 270–279 and 340–344.
     */
    public static final int AS_UI_SP_CRITERIA_INTERACTION_RULES       = 309;
    public static final int AS_UI_SP_CRITERIA_CHOOSERS_JSP            = 310;
    public static final int AS_UI_SP_CRITERIA_STRUTS_ACTION           = 311;
    public static final int AS_UI_SP_PROFILES_STRUTS_ACTION           = 312;
    public static final int AS_UI_SP_SEGMENTS_STRUTS_ACTION           = 313;
    public static final int AS_UI_SPF                     = 320;
    public static final int AS_UI_SPF_REGISTRY                        = 321;
    /**
     * The program-task name gets a UI ID at 325 and a server-logic ID right after at 326.
     * Server-logic IDs are therefore not confined to 124–153; 366 and 367 are two more.
     */
    public static final int AS_UI_SP_PROGRAM_TASK                     = 325;
    public static final int AS_SERVER_LOGIC_PROGRAM_TASK              = 326;
    public static final int AS_INTERACTION_COMMON                     = 330;
    public static final int AS_INTERACTION_COMMON_DB                  = 331;
    public static final int AS_UI_SP_SEGMENT                          = 340;
    public static final int AS_UI_SP_SEGMENT_STRUTS_FORM              = 341;
    public static final int AS_UI_SP_SEGMENT_STRUTS_COMMAND           = 342;
    public static final int AS_UI_SP_SEGMENT_STRUTS_LOGIC             = 343;
    public static final int AS_UI_SP_SEGMENT_JSP                      = 344;
    /**
     * CTM commands take 350, 351–352 are unused, and 354 places a common-utility ID inside the UI
     * stretch. The unused values on either side are 345–349 and 355–359.
     */
    public static final int AS_UI_CM_CTM_STRUTS_COMMANDS              = 350;
    public static final int AS_UI_COMMON_CAPABILITY_LOGIC             = 353;
    public static final int AS_COMMON_UTIL_DATABASE                   = 354;
    public static final int AS_UI_CM_CTM                              = 360;
    public static final int AS_UI_CM_COE                              = 361;
    public static final int AS_UI_CM_CTM_WIDGETS                      = 362;
    public static final int AS_UI_SP_WORKFLOW_STRUTS_ACTION           = 363;
    public static final int AS_UI_CM_CTM_TAGLIB                       = 364;
    public static final int AS_UI_COMMON_SELECTORS_WORKFLOW_IO_TAG    = 365;
    /**
     * This server-logic job ID at 366 falls within the 360–378 run, which mixes UI, server, common
     * and app IDs with no gaps.
     */
    public static final int AS_SERVER_LOGIC_JOB                       = 366;
    public static final int AS_SERVER_LOGIC_FOO                       = 367;
    public static final int AS_UI_COMMON_SELECTORS_WORKFLOW_IO        = 368;
    public static final int AS_UI_CM_CTM_FEATURES                     = 369;
    public static final int AS_UI_CM_CTM_UTIL_CLASSLOADERS            = 370;
    public static final int AS_UI_CM_CTM_UTIL_DECORATORS              = 371;
    public static final int AS_UI_CM_CTM_UTIL_PROPERTIESDICTIONARY    = 372;
    public static final int AS_UI_CM_CTM_UTIL_XML                     = 373;
    public static final int AS_UI_COMMON_UTIL                         = 374;
    public static final int AS_UI_COMMON_VIEWER                       = 375;
    public static final int AS_UI_COMMON_VIEWER_ACTION                = 376;
    public static final int AS_UI_COMMON_EMAIL                        = 377;
    /**
     * 378 closes the UI run, and 379–399 are unused before the enum heading.
     */
    public static final int AS_APPS_PRESEED                           = 378;


    // AppServices Enum Packages
    public static final int AS_ENUM_ALARM              = 400;
    /**
     * The enum heading starts with 400–403, which already includes a UI ID at 402 and a status
     * code book at 403. Values 404–409 are unused.
     */
    public static final int AS_ENUM_ENDPOINT_STATE     = 401;
    public static final int AS_UI_JOBCONSOLE           = 402;
    public static final int AS_PUBLISH_STATUS_CODE_BOOK = 403;
    /**
     * From 410 through 436 every value is taken by a mix of enum, UI, common-utility and app IDs
     * assigned in one sequence. The next free value after this run is 437, and 437–449 are all
     * unused.
     */
    public static final int AS_TAS                      = 410;
    public static final int AS_ENUM_PUBLISHPOLICY      = 411;
    public static final int AS_ENUM_JOBITEMSTATUS      = 412;
    public static final int AS_ENUM_AUTOPUBLISHITEMSTATUS = 413;
    public static final int AS_ENUM_ENDPOINTCMD        = 414;
    public static final int AS_COMMON_UTIL_CLONE       = 415;
    public static final int AS_UI_CM_MULTICOE          = 416;
    public static final int AS_ENUM_SWITCH             = 417;
    public static final int AS_ENUM_ALARMLEVEL         = 418;
    public static final int AS_ENUM_ALARMSOURCE        = 419;
    public static final int AS_ENUM_AUDIT              = 420;
    public static final int AS_UI_SYSCONSOLE           = 421;
    public static final int AS_ENUM_OMNIBUS            = 422;
    public static final int AS_BE_VIRTUALACTIONS       = 423;
    public static final int AS_UI_VIRTUALACTIONS       = 424;
    public static final int AS_APPS_BEANGEN            = 425;
    public static final int AS_APPS_CONTENTINDEXER     = 426;
    public static final int AS_APPS_AUTONOMYCONTENTINDEXER = 427;
    public static final int AS_WMM_COMMON              = 428;
    public static final int AS_APPS_DBMIGRATETOOL      = 429;
	public static final int AS_SERVER_LOGIC_ASLOCALE   = 430;
	public static final int AS_CLIENT_WORKFLOW				= 431;
	public static final int AS_CLIENT_WORKFLOW_PROPERTIES   = 432;
	public static final int AS_COMMON_UTIL_CLONE_CORE       = 433;
	public static final int AS_COMMON_UTIL_MLC              = 434;
	public static final int AS_VIRTUAL_ATTRIBUTES           = 435;
	public static final int AS_APPS_REFERENCECHECKER        = 436;
    /**
     * The pluggable segment IDs repeat the shape of the 161–169 search set. The base and
     * properties pairs are 450/451, 452/453 and 454/455, and the three diagnostics are grouped at
     * 456–458.
     */
    public static final int AS_SERVER_PLUGGABLE_SEGMENT                     = 450;
    public static final int AS_SERVER_PLUGGABLE_SEGMENT_PROPERTIES          = 451;

    public static final int AS_SERVER_PLUGGABLE_SEGMENT_OPENTEXT_DEVICE     = 452;
    public static final int AS_SERVER_PLUGGABLE_SEGMENT_OPENTEXT_DEVICE_PROPERTIES = 453;

    public static final int AS_SERVER_PLUGGABLE_SEGMENT_OPENTEXT_PORTAL     = 454;
    public static final int AS_SERVER_PLUGGABLE_SEGMENT_OPENTEXT_PORTAL_PROPERTIES = 455;

    public static final int AS_SERVER_PLUGGABLE_SEGMENT_DIAGNOSTIC          = 456;
    public static final int AS_SERVER_PLUGGABLE_SEGMENT_OPENTEXT_DEVICE_DIAGNOSTIC = 457;
    public static final int AS_SERVER_PLUGGABLE_SEGMENT_OPENTEXT_PORTAL_DIAGNOSTIC = 458;
    /**
     * 459–461 finish this stretch, and 462–499 are unused.
     */
    public static final int AS_ECM_COMMON              = 459;
    public static final int AS_SERVER_LOGIC_OBJECT_LABEL = 460;    
    public static final int AS_SERVER_LOGIC_TRANSLATION_GROUP = 461;
    
    // AppServices Apps Packages
    public static final int AS_APPS_COMMON                     = 500;
    /**
     * The apps heading at 500–506 also holds two segment properties IDs and a service properties
     * ID. They are numbered apart from the segment run at 450–458 and the service run at 191–197.
     */
    public static final int AS_SERVER_PLUGGABLE_REMOTE_SEGMENT_PROPERTIES	= 501;
    public static final int AS_SERVER_PLUGGABLE_SEGMENT_USER_PROFILE_PROPERTIES = 502;
    public static final int AS_APPS_DISASTERRECOVERY      = 503;
    public static final int AS_APPS_ARCHIVENICKNAME = 504;
    public static final int AS_SERVER_PLUGGABLE_SERVICE_OTDS_PROPERTIES = 505;
    /**
     * 506 is the last apps ID, and 507–669 are unused before the unit-test ID at 670.
     */
    public static final int AS_APPS_CATEGORY_MIGRATION = 506;    

// AppServices UnitTest Packages
    public static final int AS_UTEST_SERVER_MONITOR        = 670;

}
