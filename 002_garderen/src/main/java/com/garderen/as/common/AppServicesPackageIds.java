/*
 * Gives each package of the application a fixed integer id, with ids laid out in numeric bands
 * such as common at 10 to 23, server at 110 and up, UI at 200 and up, logging status codes at 400
 * and up, and unit tests at 670. The class only holds public static final int constants that other
 * code reads; nothing here computes or changes them. Each initializer is a literal, so the values
 * are compile-time constants that Java copies into every class using them, and changing one means
 * recompiling those users. No two constants in the list share a value, and a new id has to keep it
 * that way.
 */
package com.garderen.as.common;

/**
 * Package ids.  If you add a new package, it must have a unique
 * integer id AND you must ensure that there is a entry in the
 * property file Application Services resource bundle
 * (AppServicesI18NResources.properties) which has the
 * message/info for that id
 *
 */
public final class AppServicesPackageIds extends Object {

	// root
	public static final int PRODUCT =        26;

    // test
	public static final int TEST = 0;

    // common
	public static final int AS_CIS = 10;
	/**
	 * After AS_CIS at 10, the ids rise by one up to 18, and 19 is left unassigned before the
	 * second run at 20.
	 */
	public static final int AS_CLIENT_COMMON = 11;
	public static final int AS_CLIENT_JAVABEAN = 12;
	public static final int AS_CLIENT_JOB = 13;
	public static final int AS_APPS_CONTENTSCAN = 14;
	public static final int AS_APPS_IMPORTEXPORT = 15;
	public static final int AS_CLIENT_COMMON_PKGFILESURVEY = 16;
	public static final int AS_CLIENT_API = 17;
	public static final int AS_APPS_CONTENTINDEX = 18;
	/**
	 * This second common run uses 20 to 23, which leaves 24 and 25 free, while 26 is already held
	 * by PRODUCT, so a new common id placed after 23 has to skip 26.
	 */
	public static final int AS_COMMON_PLUGGABLE = 20;
	public static final int AS_COMMON_CONFIG = 21;
	public static final int AS_COMMON_UTIL = 22;
	public static final int AS_COMMON_AUTH = 23;

	/**
	 * Config takes 30 and 31, which leaves 32 to 39 unassigned before the install band starts at
	 * 40.
	 */
	public static final int AS_CONFIG = 30;
	public static final int AS_CONFIG_COMPONENT = 31;

	// install
	public static final int AS_INSTALL = 40;
	/**
	 * Install uses 40 and 41, and 42 to 49 carry no constant.
	 */
	public static final int AS_INSTALL_CONSOLE = 41;

	// endpoints
	public static final int AS_ENDPOINTS_PLUGGABLE = 50;
	/**
	 * Endpoint ids run 50 to 52, and reporting holds only 60, so every value from 53 to 109 except
	 * 60 is free.
	 */
	public static final int AS_ENDPOINTS_VCTD = 51;
	public static final int AS_ENDPOINTS_SEARCH = 52;

	// reporting
	public static final int AS_REPORTING = 60;

    // server
	public static final int AS_SERVER_COMMON = 110;
	/**
	 * Server ids jump to 110, and 111 and 120 are the only other values below 124 in this band,
	 * which leaves 112 to 119 and 121 to 123 unassigned.
	 */
	public static final int AS_SERVER_COMMON_AUTH = 111;
	public static final int AS_SERVER_EVENT = 120;

	/**
	 * This run skips 127, which no constant takes, so 124 to 129 is not contiguous.
	 */
	public static final int AS_SERVER_LOGIC_ARCHIVE = 124;
	public static final int AS_SERVER_LOGIC_ALARM = 125;
	public static final int AS_SERVER_LOGIC_AUDIT = 126;
	public static final int AS_SERVER_LOGIC_AUTOPUBLISH = 128;
	public static final int AS_SERVER_LOGIC_VCMSYSTEM = 129;

	/**
	 * From 130 the logic ids rise by one with no gap up to 148, so 149 is the only free value
	 * before persistence starts at 150.
	 */
	public static final int AS_SERVER_LOGIC_AUTH = 130;
	public static final int AS_SERVER_LOGIC_CHANNEL = 131;
	public static final int AS_SERVER_LOGIC_CM = 132;
	public static final int AS_SERVER_LOGIC_COMMON = 133;
    public static final int AS_SERVER_LOGIC_CUSTOM = 134;
    public static final int AS_SERVER_LOGIC_PRESENTATION = 135;
	public static final int AS_SERVER_LOGIC_SITE = 136;
	public static final int AS_SERVER_LOGIC_SEARCH = 137;
	public static final int AS_SERVER_LOGIC_WORKFLOW = 138;
	public static final int AS_SERVER_LOGIC_PROFILE = 139;
	public static final int AS_SERVER_LOGIC_CRITERION = 140;
	public static final int AS_SERVER_LOGIC_SEGMENT = 141;
	public static final int AS_SERVER_LOGIC_CMS = 142;
	public static final int AS_SERVER_LOGIC_TAXONOMY = 143;
	public static final int AS_SERVER_LOGIC_WFGATEWAY = 144;
	public static final int AS_SERVER_LOGIC_REPOSITORY = 145;
	public static final int AS_SERVER_LOGIC_QUERY = 146;
    public static final int AS_SERVER_LOGIC_IMPORTEXPORT = 147;
    public static final int AS_SERVER_LOGIC_PREFS = 148;

	/**
	 * Persistence fills 150 to 153, and 154 to 159 stay unassigned.
	 */
	public static final int AS_SERVER_PERSIST = 150;
	public static final int AS_SERVER_PERSIST_DAO = 151;
	public static final int AS_SERVER_PERSIST_XML = 152;
    public static final int AS_SERVER_PERSIST_SNAPSHOT = 153;

    // pluggable
	public static final int AS_SERVER_PLUGGABLE = 160;

	/**
	 * Each pluggable family lists a base id followed by PROPERTIES and DIAGNOSTIC variants at
	 * nearby values, and 161 to 169 are filled without gaps, so another search variant has to go
	 * above 169.
	 */
	public static final int AS_SERVER_PLUGGABLE_SEARCH = 161;
	public static final int AS_SERVER_PLUGGABLE_SEARCH_PROPERTIES = 162;
	public static final int AS_SERVER_PLUGGABLE_SEARCH_OPENTEXT = 163;
	public static final int AS_SERVER_PLUGGABLE_SEARCH_OPENTEXT_PROPERTIES = 164;
	public static final int AS_SERVER_PLUGGABLE_SEARCH_AUTONOMY = 165;
	public static final int AS_SERVER_PLUGGABLE_SEARCH_AUTONOMY_PROPERTIES = 166;
    public static final int AS_SERVER_PLUGGABLE_SEARCH_DIAGNOSTIC = 167;
    public static final int AS_SERVER_PLUGGABLE_SEARCH_OPENTEXT_DIAGNOSTIC = 168;
    public static final int AS_SERVER_PLUGGABLE_SEARCH_AUTONOMY_DIAGNOSTIC = 169;

    /**
     * AS_SERVER_MONITOR at 170 shares the 170s with the archive ids 171 to 176, so one decade does
     * not always belong to one area, and 177 to 179 stay free.
     */
    public static final int AS_SERVER_MONITOR = 170;
	public static final int AS_SERVER_PLUGGABLE_ARCHIVE = 171;
	public static final int AS_SERVER_PLUGGABLE_ARCHIVE_PROPERTIES = 172;
	public static final int AS_SERVER_PLUGGABLE_ARCHIVE_OPENTEXT = 173;
	public static final int AS_SERVER_PLUGGABLE_ARCHIVE_OPENTEXT_PROPERTIES = 174;
    public static final int AS_SERVER_PLUGGABLE_ARCHIVE_DIAGNOSTIC = 175;
    public static final int AS_SERVER_PLUGGABLE_ARCHIVE_OPENTEXT_DIAGNOSTIC = 176;

    // startup
	public static final int AS_SERVER_STARTUP = 180;

	// rendition
	public static final int AS_SERVER_RENDITIONING = 190;

	// UI
	public static final int AS_UI_CONSOLE = 200;
	/**
	 * The console ids leave 201 to 204 and 207 to 209 unassigned.
	 */
	public static final int AS_UI_ROLE_BASED_HOME_PAGE = 205;
	public static final int AS_UI_SYSTEM_HEALTH = 206;

	// UI libraries
	public static final int AS_UI_ACCESSCONTROL = 210;
	public static final int AS_UI_ACCESSCONTROL_STRUTS_LOGIC = 211;
	public static final int AS_UI_ACCESSCONTROL_STRUTS_ACTION = 212;
	public static final int AS_UI_ACCESSCONTROL_STRUTS_FORM = 213;
	/**
	 * This id sits at 219, just below 220, instead of next to AS_UI_COMMON_SELECTORS_DATETIME at
	 * 223, so related ids are not always adjacent.
	 */
	public static final int AS_UI_COMMON_SELECTORS_DATETIME_TAG = 219;

	/**
	 * The ids 220 to 228 are filled one by one, and the numbering runs on into 229 to 239 without
	 * a gap.
	 */
	public static final int AS_UI_COMMON = 220;
	public static final int AS_UI_COMMON_PROPERTY = 221;
	public static final int AS_UI_COMMON_PROPERTY_COMMANDS = 222;
	public static final int AS_UI_COMMON_SELECTORS_DATETIME = 223;
	public static final int AS_UI_COMMON_TAGLIB = 224;
	public static final int AS_UI_COMMON_STRUTS_ACTION = 225;
	public static final int AS_UI_COMMON_STRUTS_LOGIC = 226;
	public static final int AS_UI_COMMON_STRUTS_FORM = 227;
	public static final int AS_UI_COMMON_WIDGETS = 228;

	public static final int AS_UI_CM_COE_STRUTS_COMMANDS = 229;
	public static final int AS_UI_CM_COE_STRUTS_ACTION = 230;
	public static final int AS_UI_CM_COE_STRUTS_FORM = 231;
	public static final int AS_UI_CM_COE_STRUTS_LOGIC = 232;
	public static final int AS_UI_CM_CTM_UI_BEANS = 233;
	public static final int AS_UI_CM_CTM_STRUTS_ACTION = 234;
	public static final int AS_UI_CM_CTM_COMPONENTS = 235;
	public static final int AS_UI_CM_CTM_DATABASE  = 236;
	public static final int AS_UI_CM_CTM_IR = 237;
	public static final int AS_UI_CM_CTM_STRUTS_FORM = 238;
    public static final int AS_UI_CM_CTM_STRUTS_LOGIC = 239;

	/**
	 * From 240 the ids form small blocks, each with a base value followed by its variants, for
	 * example 250 to 253 and then 255 to 256.
	 */
	public static final int AS_UI_SP_COMMON = 240;
	public static final int AS_UI_SP_COMMON_STRUTS_ACTION = 241;
	public static final int AS_UI_SP_COMMON_STRUTS_FORM = 242;

	public static final int AS_UI_SP_CHANNEL = 250;
	public static final int AS_UI_SP_CHANNEL_STRUTS_LOGIC = 251;
	public static final int AS_UI_SP_CHANNEL_STRUTS_ACTION = 252;
	public static final int AS_UI_SP_CHANNEL_STRUTS_FORM = 253;

	public static final int AS_UI_SP_JOB = 255;
	public static final int AS_UI_SP_JOB_STRUTS_LOGIC = 256;

	public static final int AS_UI_SP_MANAGED_OBJECT = 260;
	public static final int AS_UI_SP_MO_STRUTS_ACTION = 261;
	public static final int AS_UI_SP_MO_STRUTS_LOGIC = 262;

	public static final int AS_UI_SP_PROFILE = 270;
	public static final int AS_UI_SP_PROFILE_STRUTS_FORM = 271;
	public static final int AS_UI_SP_PROFILE_STRUTS_COMMAND = 272;
	public static final int AS_UI_SP_PROFILE_STRUTS_LOGIC = 273;
	public static final int AS_UI_SP_PROFILE_JSP = 274;

	/**
	 * The criteria block from 275 to 279 follows the profile block that ends at 274, so there is
	 * no spare value between them.
	 */
	public static final int AS_UI_SP_CRITERIA = 275;
	public static final int AS_UI_SP_CRITERIA_STRUTS_FORM = 276;
	public static final int AS_UI_SP_CRITERIA_STRUTS_COMMAND = 277;
	public static final int AS_UI_SP_CRITERIA_STRUTS_LOGIC = 278;
	public static final int AS_UI_SP_CRITERIA_JSP = 279;

	public static final int AS_UI_SP_ROLE = 280;
	public static final int AS_UI_SP_ROLE_STRUTS_ACTIONS = 281;
	public static final int AS_UI_SP_ROLE_STRUTS_FORM = 282;
	public static final int AS_UI_SP_ROLE_STRUTS_LOGIC = 283;

	/**
	 * The single ids 284 to 287 are packed between the role block ending at 283 and the task block
	 * at 290, which leaves only 288 and 289 free.
	 */
	public static final int AS_UI_SP_SETTING = 284;
	public static final int AS_UI_SP_SITE = 285;
	public static final int AS_UI_SP_SITE_STRUTS_FORM = 286;
	public static final int AS_UI_SP_SEARCH = 287;

	public static final int AS_UI_SP_TASK = 290;
	public static final int AS_UI_SP_TASK_JSP = 291;
	public static final int AS_UI_SP_TASK_STRUTS_LOGIC = 292;

	public static final int AS_UI_SP_TAXONOMY = 295;

	public static final int AS_UI_SP_VERSION = 300;
	public static final int AS_UI_SP_STATUS = 301;

	public static final int AS_UI_SP_WORKFLOW = 305;

	/**
	 * More criteria ids appear here, at 309 to 311, well away from the main criteria block at 275,
	 * so the ids for one feature may be spread across bands.
	 */
	public static final int AS_UI_SP_CRITERIA_INTERACTION_RULES = 309;
	public static final int AS_UI_SP_CRITERIA_CHOOSERS_JSP = 310;

	public static final int AS_UI_SP_CRITERIA_STRUTS_ACTION = 311;
	public static final int AS_UI_SP_PROFILES_STRUTS_ACTION = 312;
	public static final int AS_UI_SP_SEGMENTS_STRUTS_ACTION = 313;

	/**
	 * 320 and 321 form their own block, and 322 to 324 are free.
	 */
	public static final int AS_UI_SPF = 320;
	public static final int AS_UI_SPF_REGISTRY = 321;
	public static final int AS_UI_SP_PROGRAM_TASK = 325;
	/**
	 * A server logic id at 326 sits inside the UI numbering, so the band a value falls in does not
	 * fix its layer.
	 */
	public static final int AS_SERVER_LOGIC_PROGRAM_TASK = 326;

	public static final int AS_INTERACTION_COMMON = 330;
	public static final int AS_INTERACTION_COMMON_DB = 331;

	public static final int AS_UI_SP_SEGMENT = 340;
	public static final int AS_UI_SP_SEGMENT_STRUTS_FORM = 341;
	public static final int AS_UI_SP_SEGMENT_STRUTS_COMMAND = 342;
	public static final int AS_UI_SP_SEGMENT_STRUTS_LOGIC = 343;
	public static final int AS_UI_SP_SEGMENT_JSP = 344;

	/**
	 * 350, 353 and 354 leave 351, 352 and 355 to 359 unassigned.
	 */
	public static final int AS_UI_CM_CTM_STRUTS_COMMANDS  = 350;
	public static final int AS_UI_COMMON_CAPABILITY_LOGIC = 353;
        public static final int AS_COMMON_UTIL_DATABASE   = 354;

	/**
	 * 360 to 378 is one gapless run that mixes UI, server logic and apps ids.
	 */
	public static final int AS_UI_CM_CTM = 360;
	public static final int AS_UI_CM_COE = 361;
	public static final int AS_UI_CM_CTM_WIDGETS = 362;
	public static final int AS_UI_SP_WORKFLOW_STRUTS_ACTION = 363;
	public static final int AS_UI_CM_CTM_TAGLIB = 364;
	public static final int AS_UI_COMMON_SELECTORS_WORKFLOW_IO_TAG = 365;
	public static final int AS_SERVER_LOGIC_JOB = 366;
	public static final int AS_SERVER_LOGIC_FOO = 367;
	public static final int AS_UI_COMMON_SELECTORS_WORKFLOW_IO = 368;
	public static final int AS_UI_CM_CTM_FEATURES = 369;
	public static final int AS_UI_CM_CTM_UTIL_CLASSLOADERS = 370;
	public static final int AS_UI_CM_CTM_UTIL_DECORATORS = 371;
	public static final int AS_UI_CM_CTM_UTIL_PROPERTIESDICTIONARY = 372;
	public static final int AS_UI_CM_CTM_UTIL_XML = 373;
        public static final int AS_UI_COMMON_UTIL = 374;
	public static final int AS_UI_COMMON_VIEWER = 375;
	public static final int AS_UI_COMMON_VIEWER_ACTION = 376;
        public static final int AS_UI_COMMON_EMAIL = 377;
	/**
	 * 378 is the highest id below the 400 band, so 379 to 399 are free.
	 */
	public static final int AS_APPS_PRESEED = 378;


	// logging status codes

	public static final int AS_ENUM_ALARM = 400;
	/**
	 * This band holds 400 to 403, then 410 to 429 with no gap, which leaves 404 to 409 free.
	 */
	public static final int AS_ENUM_ENDPOINT_STATE = 401;
	public static final int AS_UI_JOBCONSOLE = 402;
	public static final int AS_PUBLISH_STATUS_CODE_BOOK = 403;
	public static final int AS_TAS = 410;
	public static final int AS_ENUM_PUBLISHPOLICY = 411;
	public static final int AS_ENUM_JOBITEMSTATUS = 412;
	public static final int AS_ENUM_AUTOPUBLISHITEMSTATUS = 413;
	public static final int AS_ENUM_ENDPOINTCMD = 414;
	public static final int AS_COMMON_UTIL_CLONE = 415;
    public static final int AS_UI_CM_MULTICOE = 416;
	public static final int AS_ENUM_SWITCH = 417;
    public static final int AS_ENUM_ALARMLEVEL = 418;
    public static final int AS_ENUM_ALARMSOURCE = 419;
    public static final int AS_ENUM_AUDIT = 420;

    public static final int AS_UI_SYSCONSOLE = 421;
    public static final int AS_ENUM_OMNIBUS = 422;

    public static final int AS_BE_VIRTUALACTIONS = 423;
    public static final int AS_UI_VIRTUALACTIONS = 424;

    public static final int AS_APPS_BEANGEN = 425;

    public static final int AS_APPS_CONTENTINDEXER = 426;
    public static final int AS_APPS_AUTONOMYCONTENTINDEXER = 427;

	public static final int AS_WMM_COMMON = 428;

	public static final int AS_APPS_DBMIGRATETOOL = 429;

	/**
	 * 500 is the only value between 430 and 669, and the unit-test id 670 below is the highest in
	 * the class.
	 */
	public static final int AS_APPS_COMMON = 500;

    // unit test packages

    public static final int AS_UTEST_SERVER_MONITOR = 670;



 }
