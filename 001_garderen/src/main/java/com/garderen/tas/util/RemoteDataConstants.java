package com.garderen.tas.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A constants class to maintain all the constants
 */

public class RemoteDataConstants {
    /** Text used when a SocketException is ignored */
    public static final String DEFAULT_SOCKET_EXCEPTION_TEXT = "Ignoring SocketException";
    /** System property naming the override class of UserNameCallback */
    public static final String USER_NAME_CALLBACK_CLASS = "com.garderen.tas.usernamecallback.class.name";
    /** System property naming the SSL config class */
    public static final String SSL_CONFIG_CLASS = "com.garderen.tas.jsse.config.class.name";
    /** Ext Templating set system property that appinstance name key */
    public static final String VGN_EXT_TEMPLATING_APP_INSTANCE_NAME = "com.garderen.appinstancename";
    /** The default UserNameCallback class name */
    public static final String DEFAULT_USER_NAME_CALLBACK_CLASS = "com.garderen.tas.util.VAPUserNameCallback";
    
    /** The default ITASProxyValue class name */
    public static final String DEFAULT_TAS_PROXY_VALUE_CLASS = "com.garderen.tas.util.DefaultTASProxyValue";

    /** The ext templating ITASProxyValue class name */
    public static final String VGN_EXT_TEMPLATING_PROXY_VALUE_CLASS = "com.garderen.ext.templating.proxy.VgnExtTemplatingProxyValue";
    
    /** The appconsole context value */
    public static final String APPCONSOLE_CONTEXT_VALUE = "/AppConsole";
    /** The default(/) or default(ROOT) application context value */
    public static final String DEFAULT_CONTEXT_VALUE = "/";
    /** The help context value */
    public static final String HELP_CONTEXT_VALUE = "/help";
    /** String to distinguish the automatically set TAS related attributes in the Portlet */
    public static final String REQ_ATTR_TAS_PREFIX = "com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.";
    /** The remote URL path request Attribute */
    public static final String REQ_ATTR_URL_PATH = "com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.remote.path";
    /** The TAS session setting request attribute */
    public static final String REQ_ATTR_TAS_SESSION_SETTING = "com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.";
    /** The user locale string (to set the request attribute) */
    public static final String REQ_ATTR_USER_LOCALE = REQ_ATTR_TAS_SESSION_SETTING + "user.locale";
    /** The cookie cache (to set the request attribute) */
    public static final String REQ_ATTR_COOKIE_CACHE = REQ_ATTR_TAS_SESSION_SETTING + "cookie.cache";
    /** The TAS internal SSO param added to the user browser session */
    public static final String SSO_USER_NAME = REQ_ATTR_TAS_SESSION_SETTING + "sso.user.name";
    /** The URL param name used for SSO user when the SSO user name is passed in the URL and attached to the action URL */
    public static final String SSO_USER_NAME_URL_PARAM = "sso_user_name";
    /** The proxy page name parameter */
    public static final String VGN_PROXY_PAGE_NAME = "vgn_proxy_pageName";
    /** The specific vgn_proxy_remoteParams value, to process and pass to the connector */
    public static final String VGN_PROXY_REMOTE_PARAMS = "vgn_proxy_remoteParams";
    /** The vgn_proxy_user added by the connector in the URL with the SSO name */
    public static final String VGN_PROXY_USER = "vgn_proxy_user";
    /** The vgn_proxy_referer added by the connector in the URL when SSO, but request is in TAS */
    public static final String VGN_PROXY_REFERER = "vgn_proxy_referer";
    /** The include context path request Attribute */
    public static final String REQ_ATTR_INCLUDE_CONTEXT_PATH = "javax.servlet.include.context_path";
    /** Request attribute flag name, Boolean value set/removed during update default children request */
    public static final String REQ_ATTR_UPDATE_FLAG = "tas-update-flag";
    /** Request attribute flag name, Boolean value set/removed during serving image request */
    public static final String REQ_ATTR_IMAGE_PASS_FLAG = "tas-image-pass-flag";

    /** The VAP session class to check if the session from VAP or TAS */
    public static final String VAP_SESSION_CLASS = "com.garderen.portal.website.internal.HttpSessionWrapper";
    /** The include path used to retrieve setting */
    public static final String INCLUDE_RETRIEVE_PATH = "vgnTASRetrieve";
    /** The include path to use to add/set setting */
    public static final String INCLUDE_SET_PATH = "vgnTASSet";
    /** The referer request header name */
    public static final String REQ_HEADER_REFERER = "referer";

    /** UTF-8 encoding */
    public static final String ENCODING_UTF_8 = "UTF-8";
    /** The HTTP protocol prefix */
    public static final String HTTP_PROTOCOL = "http://";
    /** The HTTPS protocol prefix */
    public static final String HTTPS_PROTOCOL = "https://";

    /** This identifies VGN AS login authentication/login url */
    public static final String AUTHENTICATION_URL = "/sso/login.jsp";	
    /** This identifies the j_security check url required by TAS (to forward user to with j_password and j_username) */
    public static final String LOGIN_URL_CHECK = "/j_security_check";
    /** This identifies login failure url */
    public static final String LOGIN_FAILURE_URL = "/AppConsole/common/login_failure.jsp";
    public static final String LOGIN_PAGE = "/AppConsole/common/login.jsp";
    /** Ping Page for login check */
    public static final String CPS_PING_PAGE = "/cps/script/preview/cps-ping.jsp";
    /** This identifies cookie name for authentication with the vgn-auth token */
    public static final String AUTHENTICATION_TOKEN_NAME = "vgn-auth-token";
    /** This identifies page name if user wants to logout */
    public static final String LOG_OUT_PAGE = "logout.jsp";
    /** This identifies page name if user wants to logout  to JSON */
    public static final String LOG_OUT_PAGE_JSON = "logout.json";
    /** This identifies page name if user wants to logout  to XML */
    public static final String LOG_OUT_PAGE_XML = "logout.xml";
    /** This identifies page name if user wants to logout  to HTML*/
    public static final String LOG_OUT_PAGE_HTML = "logout.html";
    /** This identifies page name if user wants to logout  to API */
    public static final String LOG_OUT_PAGE_API = "logout.api";
    /** This identifies page name if user wants to logout  to Otag */
    public static final String LOG_OUT_PAGE_OTAG = "logout.otag";
    /** This identifies page name if user wants to logout  to SWF resource */
    public static final String LOG_OUT_PAGE_FLASH = "logout.flash";
	/** A set containing all the logout related page extensions */
	public static final Set<String> LOGOUT_EXTN_SET ;
	static {
		// Entries are whole page names, not bare extensions, because isLogOutPage matches the text
		// from the last "logout." to the end of the path. A new logout page constant takes effect
		// only once it is also added here.
		Set<String> logoutExtns = new HashSet<String>();
		logoutExtns.add(LOG_OUT_PAGE);
		logoutExtns.add(LOG_OUT_PAGE_JSON);
		logoutExtns.add(LOG_OUT_PAGE_XML);
		logoutExtns.add(LOG_OUT_PAGE_HTML);
		logoutExtns.add(LOG_OUT_PAGE_FLASH);
		logoutExtns.add(LOG_OUT_PAGE_OTAG);
		logoutExtns.add(LOG_OUT_PAGE_API);
		// Callers get a read-only view, so an add or remove on LOGOUT_EXTN_SET throws
		// UnsupportedOperationException.
		LOGOUT_EXTN_SET = Collections.unmodifiableSet(logoutExtns);
	}
    
    
    /** This identifies VGN AS authentication token  header */
    public static final String AUTHENTICATION_TOKEN_VALUE_HEADER = "vgn_user_id=";

    /** Buffer size increment */
    public static final int BUFFER_INCREMENT = 1024; 


    /* cookie related constants */
    /** header name for cookie **/
    public static final String COOKIE_HEADER_NAME = "Cookie"; //$NON-NLS-1$
    /** Separator used for cookie **/
    public static final String COOKIE_SEPARATOR = "; "; //$NON-NLS-1$

    /** http default port **/
    public static final String HTTPS_DEFAULT_PORT = "443"; //$NON-NLS-1$
    /**
     * Ports are kept as strings, like HTTPS_DEFAULT_PORT above, so they append to a host and COLON
     * without conversion.
     */
    public static final String HTTP_DEFAULT_PORT = "80"; //$NON-NLS-1$

    /** constant for host **/
    public static final String HOST = "host"; //$NON-NLS-1$

    /** constants for POST action **/
    public static final String POST_ACTION = "POST"; //$NON-NLS-1$


    /* Application Server Specific Constants */


    /** VGN AS weblogic cookie name, used for single sign  */
    public static final String WL_AUTHCOOKIE = "_wl_authcookie_";

    /** J2EE session ID cookie name */
    public static final String JSESSIONID_COOKIE = "JSESSIONID";

    /** J2EE SSO session ID cookie name, used for single sign on */
    public static final String JSESSIONIDSSO_COOKIE = "JSESSIONIDSSO";

    /** SSO Username cookie name as set by the connector for SSO authentication */
    public static final String SSO_USER_NAME_COOKIE = "SSO_USER_NAME";

    /** The session data from the connector for synchronization with the user session in TAS */
    public static final String SESSION_DATA = "session_data";


    /**
     * A URL goes between START and END to give a zero-size image tag, e.g. START + "u" + END
     * yields <img src="u" width="0" height="0" border="0">. START leaves the src attribute open,
     * so the URL must not hold an unescaped double quote.
     */
    public static final String SESSION_SET_IMAGE_START = "<img src=\"";
    public static final String SESSION_SET_IMAGE_END = "\" width=\"0\" height=\"0\" border=\"0\">";

    /* System Properties */

    /** java.protocol.handler.pkgs value for init */
    public static final String JAVA_PROTOCOL_SYSTEM_SETTING = "java.protocol.handler.pkgs";

    /* Filter related static vars */

    /* HttpServletRequest attribute that holds the exception that occured in the remote data handler
     * call or when retrieving the stream 
     */
    public static final String REMOTE_DATA_HANDLER_EXCEPTION = "remote_data_handler_exception";

    /* default log configuration items */
    public static final String DEFAULT_LOG_PATTERN = "[%d{ISO8601}][%p][%c] - %m%n"; //$NON-NLS-1$
    /**
     * The size is a string with a unit suffix, while the backup count is an int. If used for a
     * rolling log, these values keep the active file plus up to 10 backups of about 1000KB each.
     */
    public static final String DEFAULT_LOG_FILENAME = "vgn-tas.log"; //$NON-NLS-1$
    public static final String DEFAULT_LOG_SIZE = "1000KB"; //$NON-NLS-1$
    public static final int DEFAULT_LOG_MAX_BACKUP_INDEX = 10;

    /* String Constants */

    public static final String TRUE_STR = "true"; //$NON-NLS-1$
    /**
     * Lower case, matching Boolean.toString, so String.valueOf of a boolean compares equal to
     * these.
     */
    public static final String FALSE_STR = "false"; //$NON-NLS-1$
    /**
     * These follow URL query syntax, e.g. QUESTION_MARK then name EQUALS value pairs joined by
     * AMPERSAND gives "?a=1&b=2".
     */
    public static final String AMPERSAND = "&"; //$NON-NLS-1$
    public static final String EQUALS = "="; //$NON-NLS-1$
    public static final String QUESTION_MARK = "?"; //$NON-NLS-1$
    public static final String FORWARD_SLASH = "/"; //$NON-NLS-1$
    /**
     * getVcmServerURLPrefix uses this to separate host and port.
     */
    public static final String COLON = ":";
    public static final String SEMI_COLON = ";";

    /* http response headers */
    public static final String CONTENT_TYPE_HEADER = "Content-Type";
    /**
     * This name is all lower case, unlike the others here. HTTP header names compare
     * case-insensitively, but a plain String.equals against "Location" does not match.
     */
    public static final String LOCATION_RESPONSE_HEADER = "location";
    public static final String CONTENT_DISPOSITION_HEADER = "Content-Disposition";
    public static final String DATE_RESPONSE_HEADER = "Date";
    public static final String LAST_MODIFIED_RESPONSE_HEADER = "Last-Modified";
    public static final String CONTENT_ENCODING_RESPONSE_HEADER = "Content-Encoding";
    public static final String CACHE_CONTROL_RESPONSE_HEADER = "Cache-Control";
    public static final String EXPIRES_RESPONSE_HEADER = "Expires";
    public static final String ETAG_RESPONSE_HEADER = "ETag";
    public static final String VUI_SYNC_TOKEN_RESPONSE_HEADER = "VUI-Sync-Token";

    public static final String X_CONTENT_TYPE_OPTIONS_HEADER = "X-Content-Type-Options";
    public static final String X_FRAME_OPTIONS_HEADER = "X-Frame-Options";
    public static final String CONTENT_SECURITY_POLICY_HEADER = "Content-Security-Policy";
    public static final String X_XSS_PROTECTION_HEADER = "X-XSS-Protection";

    //TomEE single sign-on cookie name.
    public static final String TOMEE_SINGLE_SIGN_ON_COOKIE = System.getProperty(
            "org.apache.catalina.authenticator.Constants.SSO_SESSION_COOKIE_NAME", "JSESSIONIDSSO");

    /* constant for file / and back slash. Used in many places. */
    public static final char FORWARD_SLASH_CHAR = '/';
    /**
     * The Java literal '\\' is a single backslash character.
     */
    public static final char BACKWARD_SLASH_CHAR = '\\';
    /* Constant for comma */
    public static final char COMMA = ',';
    /** The System Property "com.garderen.installDir" **/
    public static final String INSTALLDIR_SYSTEM_PROP = "com.garderen.installDir";

    /** constant for MIME-type text/html */
    public static final String MIME_TYPE_TEXT_HTML = "text/html"; //$NON-NLS-1$
    /** OTDS single sign-on ticket cookie name */
    public static final String OTDS_SSO_COOKIE = "otdsticket";

}
