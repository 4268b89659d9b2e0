/*
 * Decides whether single sign-on authentication is needed for requests carrying the
 * "vgn_proxy_user" attribute. It compares that user name with the last authenticated name stored
 * in the session, and checks whether SessionUtils finds a cookie cache on the request.
 * needsAuthentication only answers the question, while doNonProxyActivity runs the same comparison
 * and calls RemoteDataHandler.getAuthenticatedUserData when the cache is missing or the user
 * differs. isProxyRequest reads a request flag, and getLocale prefers a stored locale attribute
 * over the request's own locale.
 */
package com.garderen.tas.util;

import com.garderen.as.tas.TASMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** An implementation of interface {@link UserNameCallback} for
 *  requests coming through VAP.
 */

public class VAPUserNameCallback implements UserNameCallback
{

  private static final ContextLogger LOG = LoggingManager.getContextLogger(VAPUserNameCallback.class);
  /**
   * Request attribute read by isProxyRequest; a value of "true" selects the non-proxy activity.
   */
  private static final String VGN_DO_NON_PROXY_ACTIVITY = "vgn_do_non_proxy_activity";

  public boolean needsAuthentication(HttpServletRequest request,
              HttpServletResponse response)
    {

       if( LOG.isTraceEnabled() ) {
         LOG.trace ("Entered method needsAuthentication() with request url : " + request.getRequestURL());
       }


        String userName = null;

        // Any exception from getUserName is logged and leaves userName null, so the method answers
        // false.
        try
        {
           // get the user name from the request.
            userName = this.getUserName(request, response);

        }
        catch(Exception e)
        {
            MsgObject msg = TASMsg.getMsgObject(1+"");
                LOG.error(msg, e);
        }

        if( userName == null ) {
            //user name has not been set, leave this alone.
            LOG.trace ("User name is null, SSO not needed");
            return false;
        }
        else
        {
            Set cookieCache = SessionUtils.getCookieCache(request);

            // Without a cookie cache the method falls through to true even if the names match, and
            // likewise when no name was stored.
            if ( cookieCache != null)
            {
                String lastAuthSSOUser = (String) request.getSession().getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.sso.user.name");

                if (lastAuthSSOUser != null && userName.equals(lastAuthSSOUser) )
                {
                    LOG.trace ("Cookie cache found for the sso user : " + lastAuthSSOUser + ", no need of Authentication");
                    return false;
                }
            }
        }

        LOG.trace ("Cookie cache NOT found, SSO Authentication might be needed");
        if( LOG.isTraceEnabled() ) {
          LOG.trace ("Exit method needsAuthentication() for request url : " + request.getRequestURL());
        }

        return true;

    }

	/** Returns false when the request asks for a non-proxy activity,
	 * true otherwise.
	 */
    public boolean isProxyRequest(HttpServletRequest request) throws RemoteDataException
    {
        if( LOG.isTraceEnabled() ) {
          LOG.trace ("Entered method isProxyRequest() with request url : " + request.getRequestURL());
        }

        String doNonProxy = (String) request.getAttribute(VGN_DO_NON_PROXY_ACTIVITY);

        // Boolean.valueOf ignores case, so "TRUE" also returns false here, while any other text
        // such as "yes" counts as a proxy request.
        if (doNonProxy != null && (Boolean.valueOf(doNonProxy)).booleanValue())
        {
            return false;
        }

        if( LOG.isTraceEnabled() ) {
          LOG.trace ("Exit method isProxyRequest() with request url : " + request.getRequestURL());
        }

        return true;

    }

     /** Authenticates the VAP user when no cookie cache exists for that user. */
    public void doNonProxyActivity(HttpServletRequest request, HttpServletResponse response) throws RemoteDataException
    {
        if( LOG.isTraceEnabled() ) {
          LOG.trace ("Entered method doNonProxyActivity() with request url : " + request.getRequestURL());
        }
        String userName = getUserName(request, response);
        if( LOG.isDebugEnabled() )
        {

          LOG.debug("Doing a Non-Proxy Activity for the user : " + userName);
        }

        // Here an empty name also ends processing, whereas needsAuthentication returns true for
        // "".
        if ( RemoteDataUtils.isNullOrEmpty(userName))
        {
            LOG.debug("User name from VAP is empty, returning without doing any Non-Proxy Activity");
            return;
        }

        Set cookieCache = SessionUtils.getCookieCache(request);
        // Authentication runs in three cases: no cache, no stored SSO name, or a stored name
        // different from the current one. Only a cache with the same stored name skips it.
        if ( cookieCache == null)
        {
            LOG.trace ("Cookie cache not found for the SSO user : " + userName + ", Authentication is required");
            RemoteDataHandler.getInstance().getAuthenticatedUserData(request, response, userName);
        }
        else
        {
            String lastAuthSSOUser = (String) request.getSession().getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.sso.user.name");
            if (lastAuthSSOUser != null)
            {
                if ( !userName.equals(lastAuthSSOUser))
                {
                    LOG.trace ("Last Authenticated SSO user " + lastAuthSSOUser +
                               " is different from present SSO user " + userName + ", Authentication is required");
                    RemoteDataHandler.getInstance().getAuthenticatedUserData(request, response, userName);
                }
            }
            else
            {
                RemoteDataHandler.getInstance().getAuthenticatedUserData(request, response, userName);
            }
        }
        if( LOG.isTraceEnabled() )
        {
          LOG.trace ("Exit method doNonProxyActivity() with request url : " + request.getRequestURL());
        }
    }

	/** Get the user name of the authenticated user from VAP.
     *  @return the name of the user or null if it is not set
     *  on the request.
    */
	public  String getUserName(HttpServletRequest request,
                   HttpServletResponse response) throws RemoteDataException
    {
    	// Returns whatever the proxy placed on the request; the cast fails if the attribute is not
    	// a String.
    	return (String)request.getAttribute("vgn_proxy_user");
    }

    public Locale getLocale(HttpServletRequest request)
    {
        String userLocale = (String)request.getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.user.locale");
        if (userLocale == null)
            return request.getLocale();
        else
        {
            // The stored value is used as the language code alone with an empty country, for
            // example "fr" gives Locale("fr", "").
            return new Locale(userLocale,"");
        }
    }

}
