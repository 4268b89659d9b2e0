/*
 * Holds the shared string, char and int constants for the TAS code: system property keys, class
 * names loaded by reflection, servlet context paths, request attribute, cookie and header names,
 * URL pieces and logging defaults. RemoteDataUtils reads several of them. Property keys pair with
 * default class names for reflective loading, the two context paths are compared to detect a
 * non-default deployment, and protocol prefixes and page paths are concatenated into server URLs.
 * Every field is a compile-time constant, so classes that use one hold a copy of its value and
 * must be recompiled when it changes.
 */
package com.garderen.tas.util;

/**
 * Collection of TAS constants
 * 
 */
public class RemoteDataConstants 
{                 
    /**
     * getUserNameCallback reads this system property and falls back to
     * DEFAULT_USER_NAME_CALLBACK_CLASS when it is unset. A class that fails to load or
     * instantiate, or is not a UserNameCallback, gives RemoteDataException "8".
     */
    public static final String USER_NAME_CALLBACK_CLASS                 = "com.garderen.tas.usernamecallback.class.name";
    public static final String SSL_CONFIG_CLASS                         = "com.garderen.tas.jsse.config.class.name";
    /**
     * loadTASProxyValueClass only checks whether this property is null or empty. When
     * com.garderen.tas.proxy.class is unset, a non-empty value selects
     * VGN_EXT_TEMPLATING_PROXY_VALUE_CLASS and anything else selects
     * DEFAULT_TAS_PROXY_VALUE_CLASS.
     */
    public static final String VGN_EXT_TEMPLATING_APP_INSTANCE_NAME     = "com.garderen.appinstancename";
    public static final String DEFAULT_SOCKET_EXCEPTION_TEXT            = "Ignoring SocketException";

    /**
     * These class names go to Class.forName and newInstance, so each named class needs an
     * accessible no-argument constructor.
     */
    public static final String DEFAULT_USER_NAME_CALLBACK_CLASS         = "com.garderen.tas.util.VAPUserNameCallback";
    public static final String DEFAULT_TAS_PROXY_VALUE_CLASS            = "com.garderen.tas.util.DefaultTASProxyValue";
    public static final String VGN_EXT_TEMPLATING_PROXY_VALUE_CLASS     = "com.garderen.ext.templating.proxy.VgnExtTemplatingProxyValue";

    /**
     * isNonDefault passes this path and DEFAULT_CONTEXT_VALUE to ServletContext.getContext. The
     * deployment counts as non-default when the two returned contexts are different objects.
     */
    public static final String APPCONSOLE_CONTEXT_VALUE                 = "/AppConsole";
    public static final String DEFAULT_CONTEXT_VALUE                    = "/";
    public static final String HELP_CONTEXT_VALUE                       = "/help";                   
    /**
     * The next five names extend this prefix. For example, REQ_ATTR_USER_LOCALE is the prefix plus
     * "session." plus "user.locale", so editing the prefix renames all of them.
     */
    public static final String REQ_ATTR_TAS_PREFIX                      = "com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.";                             
    public static final String REQ_ATTR_URL_PATH                        = REQ_ATTR_TAS_PREFIX + "remote.path";    
    /**
     * Ends in a dot so that each suffix appended to it produces a dotted attribute name.
     */
    public static final String REQ_ATTR_TAS_SESSION_SETTING             = REQ_ATTR_TAS_PREFIX + "session.";     
    public static final String REQ_ATTR_USER_LOCALE                     =    REQ_ATTR_TAS_SESSION_SETTING + "user.locale";    
    public static final String REQ_ATTR_COOKIE_CACHE                    =    REQ_ATTR_TAS_SESSION_SETTING + "cookie.cache";
    public static final String SSO_USER_NAME                            =    REQ_ATTR_TAS_SESSION_SETTING + "sso.user.name";
    public static final String SSO_USER_NAME_URL_PARAM                  =    "sso_user_name";
    public static final String VGN_PROXY_PAGE_NAME                      =    "vgn_proxy_pageName";
    public static final String VGN_PROXY_REMOTE_PARAMS                  =    "vgn_proxy_remoteParams";
    public static final String VGN_PROXY_USER                           =    "vgn_proxy_user";
    public static final String VGN_PROXY_REFERER                        =    "vgn_proxy_referer";    
    /**
     * This is the standard servlet request attribute that the container sets on a request reached
     * through an include.
     */
    public static final String REQ_ATTR_INCLUDE_CONTEXT_PATH            =    "javax.servlet.include.context_path";
    public static final String REQ_ATTR_UPDATE_FLAG                     =    "tas-update-flag";
    public static final String REQ_ATTR_IMAGE_PASS_FLAG                 =    "tas-image-pass-flag";
    
    public static final String VAP_SESSION_CLASS                        =    "com.garderen.portal.website.internal.HttpSessionWrapper" ;
    
    public static final String INCLUDE_RETRIEVE_PATH                    =    "vgnTASRetrieve";   
    public static final String INCLUDE_SET_PATH                         =    "vgnTASSet";
    public static final String REQ_HEADER_REFERER                       =    "referer";    
    public static final String ENCODING_UTF_8                           =    "UTF-8";
    public static final String HTTP_PROTOCOL                            =    "http://";
    public static final String HTTPS_PROTOCOL                           =    "https://"; 
    public static final String AUTHENTICATION_URL                       =    "/sso/login.jsp";
    public static final String LOGIN_URL_CHECK                          =    "/j_security_check";     
    public static final String LOGIN_FAILURE_URL                        =    "/AppConsole/common/login_failure.jsp";    
    public static final String LOGIN_PAGE                               =    "/AppConsole/common/login.jsp";
    /**
     * isVcmServerLive requests this page and reports the server down on any response code other
     * than 200 or on an IOException.
     */
    public static final String CPS_PING_PAGE                            =    "/cps/script/preview/cps-ping.jsp";    
    public static final String AUTHENTICATION_TOKEN_NAME                =    "vgn-auth-token";
    /**
     * isLogOutPage matches with endsWith on the path info, or the servlet path when path info is
     * null, so "/x/mylogout.jsp" also matches.
     */
    public static final String LOG_OUT_PAGE                             =    "logout.jsp"; 
    public static final String AUTHENTICATION_TOKEN_VALUE_HEADER        =    "vgn_user_id=";  
    public static final int    BUFFER_INCREMENT                         =    1024;     
    public static final String COOKIE_HEADER_NAME                       =    "Cookie"; 
    public static final String HTTPS_DEFAULT_PORT                       =    "443";
    public static final String HTTP_DEFAULT_PORT                        =    "80";
    public static final String HOST                                     =    "host";    
    public static final String POST_ACTION                              =    "POST";  
    public static final String WL_AUTHCOOKIE                            =    "_wl_authcookie_";
    public static final String JSESSIONID_COOKIE                        =    "JSESSIONID";    
    public static final String SSO_USER_NAME_COOKIE                     =    "SSO_USER_NAME";      
    public static final String SESSION_DATA                             =    "session_data"; 
    /**
     * A URL placed between this and SESSION_SET_IMAGE_END yields a zero-size image tag, as in
     * START + url + END giving <img src="url" width="0" height="0" border="0">.
     */
    public static final String SESSION_SET_IMAGE_START                  =    "<img src=\"";
    public static final String SESSION_SET_IMAGE_END                    =    "\" width=\"0\" height=\"0\" border=\"0\">";         
    // the java system property naming the packages of protocol handlers to use
    // when dealing with a protocol (https).  The value is a list of packages
    // separated by |.
    public static final String JAVA_PROTOCOL_SYSTEM_SETTING             =    "java.protocol.handler.pkgs";    
    public static final String REMOTE_DATA_HANDLER_EXCEPTION            =    "remote_data_handler_exception";  
    public static final String DEFAULT_LOG_PATTERN                      =    "[%d{ISO8601}][%p][%c] - %m%n";
    public static final String DEFAULT_LOG_FILENAME                     =    "vgn-tas.log";
    public static final String DEFAULT_LOG_SIZE                         =    "1000KB";
    public static final int    DEFAULT_LOG_MAX_BACKUP_INDEX             =    10; 
    public static final String TRUE_STR                                 =    "true";
    public static final String FALSE_STR                                =    "false";    
    public static final String AMPERSAND                                =    "&";
    public static final String EQUALS                                   =    "=";
    public static final String QUESTION_MARK                            =    "?";    
    public static final String FORWARD_SLASH                            =    "/"; 
    public static final String COLON                                    =    ":";   
    public static final String SEMI_COLON                               =    ";";      
    public static final String CONTENT_TYPE_HEADER                      =    "Content-Type";
    /**
     * Unlike the other header names this one is lower case. HTTP header names are
     * case-insensitive, but String.equals is not.
     */
    public static final String LOCATION_RESPONSE_HEADER                 =    "location";
    public static final String CONTENT_DISPOSITION_HEADER               =    "Content-Disposition";
    public static final String DATE_RESPONSE_HEADER                     =    "Date";
    public static final String LAST_MODIFIED_RESPONSE_HEADER            =    "Last-Modified";
    public static final String CONTENT_ENCODING_RESPONSE_HEADER         =    "Content-Encoding";
    public static final String CACHE_CONTROL_RESPONSE_HEADER            =    "Cache-Control";
    public static final String EXPIRES_RESPONSE_HEADER                  =    "Expires";
    public static final String ETAG_RESPONSE_HEADER                     =    "ETag";
    public static final char FORWARD_SLASH_CHAR                         =    '/';
    /**
     * The doubled backslash is a Java escape, so this holds a single backslash character.
     */
    public static final char   BACKWARD_SLASH_CHAR                      =    '\\';
    /**
     * Unlike the separators above it, this is a char rather than a String, so it suits char-based
     * methods such as indexOf(int) or split logic on single characters.
     */
    public static final char    COMMA                                   =    ',';         
    public static final String INSTALLDIR_SYSTEM_PROP                   =    "com.garderen.installDir";
    public static final String MIME_TYPE_TEXT_HTML                      =    "text/html";       
}
