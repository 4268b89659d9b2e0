package com.garderen.tas.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A grab bag of TAS utility methods
 */

public class RemoteDataUtils {
    private static final ContextLogger LOG = LoggingManager
    .getContextLogger(RemoteDataUtils.class);
    private static boolean IS_TOMCAT_SUN_NON_DEFAULT = false;
    private static boolean IS_TOMCAT_4_1_NON_DEFAULT = false;
    private static boolean IS_WEBSPHERE_NON_DEFAULT = false;
    private static boolean IS_WILDFLY = false;
    private static ITASProxyValue tasProxyValueClass;
    private static volatile boolean nonDefaultFlagsSet = false;

    static {
        // These run once and fix the flags for the life of the class. All but setWildfly reach
        // isNonDefault, which needs the servlet context held by RemoteDataHandler; if it is not
        // set yet at class load, those flags are set on first use after it is set.
        setNonDefaultFlags();
        setWildfly();
    }

    // Called on every check: once the flags are set, it returns without taking the lock.
    private static void setNonDefaultFlags(){
        if (nonDefaultFlagsSet){
            return;
        }
        synchronized (RemoteDataUtils.class){
            if (nonDefaultFlagsSet || RemoteDataHandler.getInstance().getServletContext() == null){
                return;
            }
            setTomcatSunNonDefault();
            setTomcat41NonDefault();
            setWebsphereNonDefault();
            nonDefaultFlagsSet = true;
        }
    }

    // set the boolean to true if the TAS was deployed with a non-default context and it's a tomcat application server
    private static void setTomcatSunNonDefault(){
        int serverType = ServerTypes.getServerType();
        // Type 21 also sets the Tomcat 4.1 flag below, so for that type both checks return true.
        if ((serverType == ServerTypes.SERVER_TYPE_SUN || serverType == ServerTypes.SERVER_TYPE_TOMCAT || serverType == ServerTypes.SERVER_TYPE_TOMCAT_VERSION_4_1) && isNonDefault()){
            IS_TOMCAT_SUN_NON_DEFAULT = true;
        }
    }

    // check if it's a non tomcat or non sun server, it can be default TAS deployment
    public static boolean isTomcatSunNonDefault(){
        setNonDefaultFlags();
        if (IS_TOMCAT_SUN_NON_DEFAULT) 
            LOG.trace("Server info Tomcat or Sun server, and TAS deployed as Non-Default");
        return IS_TOMCAT_SUN_NON_DEFAULT;
    }

    // set the boolean to true if the TAS was deployed with a non-default context and it's a tomcat 4.1.x application server
    private static void setTomcat41NonDefault(){
        if (ServerTypes.getServerType() == ServerTypes.SERVER_TYPE_TOMCAT_VERSION_4_1 && isNonDefault()){
            IS_TOMCAT_4_1_NON_DEFAULT = true;
        }
    }

    // check if the server is tomcat 4.1.x and not running with default context, return true if Non-Default
    public static boolean isTomcat41NonDefault(){
        setNonDefaultFlags();
        if (IS_TOMCAT_4_1_NON_DEFAULT)
            LOG.trace("Tomcat version 4.1.x found with TAS Non-Default");
        return IS_TOMCAT_4_1_NON_DEFAULT;
    }

    private static void setWebsphereNonDefault(){
        int serverType = ServerTypes.getServerType();
        if (serverType == ServerTypes.SERVER_TYPE_WEBSPHERE && isNonDefault()){
            IS_WEBSPHERE_NON_DEFAULT = true;
        }
    }

    public static boolean isWildfly(){
        if (IS_WILDFLY)
            LOG.trace("Wildfly application server found.");
        return IS_WILDFLY;
    }

    private static void setWildfly(){
        int serverType = ServerTypes.getServerType();
        if (serverType == ServerTypes.SERVER_TYPE_WILDFLY){
            IS_WILDFLY = true;
        }
    }

    // check if the server is websphere and not running with default context, return true if Non-Default
    public static boolean isWebsphereNonDefault(){
        setNonDefaultFlags();
        if (IS_WEBSPHERE_NON_DEFAULT)
            LOG.trace("Websphere found with TAS Non-Default");
        return IS_WEBSPHERE_NON_DEFAULT;
    }

    private static boolean isNonDefault(){
        ServletContext tasContext = RemoteDataHandler.getInstance().getServletContext();
        ServletContext defaultContext = tasContext.getContext(RemoteDataConstants.DEFAULT_CONTEXT_VALUE);
        ServletContext appConsoleContext = tasContext.getContext(RemoteDataConstants.APPCONSOLE_CONTEXT_VALUE);

        // The contexts are compared by reference, not equals. A container may return null from
        // getContext to restrict cross-context access. If both lookups are null they compare equal
        // and the deployment counts as default.
        return defaultContext != appConsoleContext; // its NonDefault if the components corresponding to the two contexts are different
    }

    /**
     * get the UserNameCallback implementation, a property is used to 
     * override the default VAPUserNameCallback. The property,
     * "com.garderen.tas.usernamecallback.class.name", should be set to a class name
     * that extends the default VAP class.
     * 
     * @return the user name callback to use
     */
    public static UserNameCallback getUserNameCallback()
    throws Exception {

        // check the system property 
        String classNameString = System.getProperty(
                RemoteDataConstants.USER_NAME_CALLBACK_CLASS, 
                RemoteDataConstants.DEFAULT_USER_NAME_CALLBACK_CLASS);
        Class clazz = null;
        Object instance = null;
        try {
            // The class needs a public no-argument constructor. Any Throwable here, Errors
            // included, becomes the same exception with key "8". So does a class that is not a
            // UserNameCallback.
            clazz = Class.forName( classNameString );
            instance = clazz.newInstance();
        } catch (Throwable e) {
            // throw remote data exception if not found
            throw new RemoteDataException( "8", "" );
        }
        if ( instance instanceof UserNameCallback ) {
            UserNameCallback callback = ( UserNameCallback ) instance;
            return callback;
        }
        else { // exception instead, for now
            throw new RemoteDataException( "8", "" );
        }
    }

    public static void loadTASProxyValueClass() 
    throws ServletException {

        // check the system property 
        String tasProxyClass = System.getProperty( "com.garderen.tas.proxy.class" );
        // When the property is unset or empty, the app instance name property decides. If it is
        // set, the ext templating class is used; if it is unset or empty, the default class is
        // used.
        if (isNullOrEmpty(tasProxyClass))
        {
            tasProxyClass = isNullOrEmpty(System.getProperty( RemoteDataConstants.VGN_EXT_TEMPLATING_APP_INSTANCE_NAME )) ? 
                    					RemoteDataConstants.DEFAULT_TAS_PROXY_VALUE_CLASS : 
                    					RemoteDataConstants.VGN_EXT_TEMPLATING_PROXY_VALUE_CLASS;
        }
        
        try {
            // A class of the wrong type fails the cast with ClassCastException, which is wrapped
            // just like a missing class. Until this succeeds, getTASProxyValueClass returns null.
            ITASProxyValue tasProxyValue = ( ITASProxyValue)Class.forName( tasProxyClass ).newInstance();
            setTASProxyValueClass(tasProxyValue);
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }

    private static void setTASProxyValueClass(ITASProxyValue iTASProxyValue) {
        tasProxyValueClass = iTASProxyValue;
    }

    public static ITASProxyValue getTASProxyValueClass() {
        return tasProxyValueClass;
    }

    /**
     * @param request HTTP request
     * @return true if Logout page else false
     */
    public static boolean isLogOutPage(HttpServletRequest request) {
        String path = request.getPathInfo();
        if (path == null) {
            path = request.getServletPath();
        }

        boolean isLogoutPage = false;

        // lastIndexOf takes the final "logout." in the path, and the rest must equal a set entry
        // exactly. "/a/logout.jsp" gives "logout.jsp" and matches, while "/a/logout.jspx" does
        // not. "/a/mylogout.jsp" also matches, since no boundary is checked.
        if (path != null && path.lastIndexOf("logout.") != -1) {
            String extn = path.substring(path.lastIndexOf("logout."));
            // check if the extension is valid for a logout
            if(RemoteDataConstants.LOGOUT_EXTN_SET.contains(extn)) {
                isLogoutPage = true;
            }

        }
        return isLogoutPage;
    }

    public static String getLoginURL(String protocol ) throws RemoteDataException {
        String loginURL = getVcmServerURLPrefix( protocol ) + RemoteDataConstants.LOGIN_PAGE;
        return loginURL;
    }

    private static String getVcmServerURLPrefix(String protocol) throws RemoteDataException {
        if( isNullOrEmpty( protocol) ) {
            protocol = RemoteDataConstants.HTTP_PROTOCOL;
        }
        // get the server info
        RemoteDataConfig remoteDataConfig = RemoteDataHandler.getInstance().getRemoteDataConfig();
        String prefixUrl = protocol + remoteDataConfig.getHost() + RemoteDataConstants.COLON;
        // got the port info
        prefixUrl = prefixUrl + ( ( protocol.equals( RemoteDataConstants.HTTP_PROTOCOL ) )? remoteDataConfig.getPort() : remoteDataConfig.getSSLPort() );
        return prefixUrl;
    }

    private static String getCpsPingURL(String protocol) throws RemoteDataException {
        String cpsPingUrl = getVcmServerURLPrefix( protocol ) +  RemoteDataConstants.CPS_PING_PAGE;
        return cpsPingUrl;
    }

    /**
     * @return true if the CPS ping page answers with HTTP 200, else false
     */
    public static boolean isVcmServerLive( ServletContext servletContext  ) throws RemoteDataException {
        boolean vcmServerLive = true;
        RemoteDataHandler remoteDataHandler = RemoteDataHandler.getInstance();
        // The servlet context must be set on the shared handler before its config is read. This
        // call sets it on the singleton for every other caller too.
        remoteDataHandler.setServletContext( servletContext );
        RemoteDataConfig remoteDataConfig = remoteDataHandler.getRemoteDataConfig();
        // check if the SSL is enabled 
        boolean isSSLEnabled = ( remoteDataConfig.isEnableSSLForSSO() || remoteDataConfig.isEnableSSLForProxy() );
        // Either SSL flag switches the ping to HTTPS, and with it to the SSL port.
        String protocol = RemoteDataConstants.HTTP_PROTOCOL;
        if( isSSLEnabled ) {
            protocol = RemoteDataConstants.HTTPS_PROTOCOL;
        }
        HttpURLConnection connection = null;
        try {
            String cpsPingUrl = getCpsPingURL( protocol );
            if( LOG.isTraceEnabled() )  LOG.trace( "Test if VCMServer is live by connecting to " + cpsPingUrl );
            connection = ( HttpURLConnection )new URL( cpsPingUrl ).openConnection();
            int serverType = ServerTypes.getServerType();
            // For server type 3 the connection is swapped before connect(). The replacement is the
            // one that is connected and then disconnected in finally.
            if ( serverType == ServerTypes.SERVER_TYPE_WEBLOGIC ) {
                WLSJSSEFactory wlsjsseFactory = WLSJSSEFactory.getInstance();
                // get the certicom protocol handler URL connection
                connection = wlsjsseFactory.getCertiComHttpsURLConnection( connection );
            } 
            connection.connect();
            int responseCode = connection.getResponseCode();
            // Any status other than 200 counts as down. Only IOException is caught, so other
            // exceptions propagate, though finally still disconnects.
            if( responseCode != HttpServletResponse.SC_OK ) {
                if( LOG.isDebugEnabled() )  LOG.debug( "VCMServer is down. response code:" + responseCode );
                vcmServerLive = false;
            }
        } catch( IOException e ) {
            if( LOG.isDebugEnabled() ) LOG.debug( "VCMServer is down. IOExcpetion on connect " );
            vcmServerLive = false;
        } finally {
            if( connection != null )
                connection.disconnect();
        }
        if( LOG.isTraceEnabled() )    LOG.trace( "Exit method isVcmServerLive() " );
        return vcmServerLive;
    }
    
	/**
	 * Return true if a String is null or equal to "".
	 * 
	 * @param s String to test.
	 * @return      True or false;
	 */
	public static boolean isNullOrEmpty(String s) {
		// Only null and "" count as empty. Whitespace such as " " does not.
		if (s == null || s.equals("")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true if a Set is null or isEmpty().
	 * 
	 * @param s Set to test.
	 * @return     True or false;
	 */
	public static boolean isNullOrEmpty(Set s) {
		if (s == null || s.isEmpty()) {
			return true; 
		}
		return false;
	}
	

	/**
	 * Returns true if a List is null or isEmpty()
	 * @param list List to test.
	 * @return     True or false;
	 */
	public static boolean isNullOrEmpty(List list){
		if(list == null || list.isEmpty()){
			return true;
		}
		return false;
	}

	/**
	 * Returns true if an array is null or has length 0.
	 * 
	 * @param o array to test.
	 * @return     True or false;
	 */
	public static boolean isNullOrEmpty(Object[] o) {
		if (o == null || o.length == 0) {
			return true;
		}
		return false;
	}



}
