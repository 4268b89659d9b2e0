package com.garderen.tas.util;

import com.garderen.as.tas.TASMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Public class that implements the <tt>UserNameCallback</tt> interface
 * This is invoked when TAS module is active in this application and the app is
 * running independently. The callback is necessary to obtain the VAP-SSO user. 
 *  
 */
public class VAPUserNameCallback implements UserNameCallback 
{
    private static final ContextLogger LOG = 
                LoggingManager.getContextLogger(VAPUserNameCallback.class);

   private static final String VGN_DO_NON_PROXY_ACTIVITY = 
                                    "vgn_do_non_proxy_activity";


    /* (non-Javadoc)
     * @see com.garderen.tas.util.UserNameCallback#needsAuthentication(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    public boolean needsAuthentication(HttpServletRequest req, 
                                       HttpServletResponse res)
    {
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Entered method needsAuthentication() " +
            		"with request url : " + req.getRequestURL());
        }

        String userName = null;
        
        try
        {
            //Important note: There can be multiple spaces involved. Make sure that
            //all callbacks are implemented correctly along with the
            //TAS filters/ functionalities. Especially, Cookie cache needs
            //to be checked.
            userName = getUserName(req,res);
        }
        catch(Exception e)
        {
            // Any failure while reading the user name is logged and leaves userName null, which
            // means no SSO.
            MsgObject msg = TASMsg.getMsgObject("1");
            LOG.error(msg, e);
        }

        if (userName == null)
        {
            LOG.trace ("User name is null, SSO not needed");
            return false;
        }

        //If Cookie cache is found for the SSO user, then process the request.
        // 
        
        if (SessionUtils.getCookieCache(req) != null)
        {
            String lastAuthSSOUser = 
                (String)req.getSession().getAttribute
                        ("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.sso.user.name");
            
            if (lastAuthSSOUser != null)
            {
                // Authentication is skipped only when a cookie cache exists and the session
                // records this same SSO user. A missing cache, a missing stored user or a
                // different user all return true.
                if (userName.equals(lastAuthSSOUser))
                {
                    LOG.trace ("Cookie cache found for the sso user : " +
                                lastAuthSSOUser + ", no need of Authentication");
                    return false;
                }
            }
        }
        
        LOG.trace("Cookie cache NOT found, SSO Authentication might be needed");

        if (LOG.isTraceEnabled())
        {
            LOG.trace("Exit method needsAuthentication() for request url : " + 
                        req.getRequestURL());
        }

        return true;
    }

    /* (non-Javadoc)
     * @see com.garderen.tas.util.UserNameCallback#isProxyRequest(javax.servlet.http.HttpServletRequest)
     */
    @Override
    public boolean isProxyRequest(HttpServletRequest req)
                    throws RemoteDataException
    {
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Entered method isProxyRequest() " +
            		"with request url : " + req.getRequestURL());
        }

        //sometimes, the do-non-proxy flag might be set along with the request,
        //check if the flag is set and has the value true. If this requires 
        //non-proxy activity e.g., getting data from AC, etc., this method returns
        //false.

        String doNonProxy = (String)req.getAttribute(VGN_DO_NON_PROXY_ACTIVITY);

        // Boolean.valueOf is true only for "true", ignoring case. Any other value, such as "yes",
        // keeps proxy mode.
        if ((doNonProxy != null) && (Boolean.valueOf(doNonProxy).booleanValue()))
        {
            return false;
        }

        if (LOG.isTraceEnabled())
        {
            LOG.trace("Exit method isProxyRequest() with request url : " + 
                        req.getRequestURL());
        }

        return true;
    }

    /* (non-Javadoc)
     * @see com.garderen.tas.util.UserNameCallback#doNonProxyActivity(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    public void doNonProxyActivity(HttpServletRequest req, HttpServletResponse res) 
                                   throws RemoteDataException
    {
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Entered method doNonProxyActivity() " +
            		"with request url : " + req.getRequestURL());
        }
        String userName = getUserName(req, res);

        if (LOG.isDebugEnabled())
        {
            LOG.debug("Doing a Non-Proxy Activity for the user : " + userName);
        }

        // Both null and empty names skip authentication entirely.
        if (RemoteDataUtils.isNullOrEmpty(userName)) {
            LOG.debug("User name from VAP is empty, returning without doing any Non-Proxy Activity");
            return;
        }
        
        /* Check whether the CookieCache exists or not.
         * If not, lets go to CAC to authenticate/get the user context
         */
        if (SessionUtils.getCookieCache(req) == null)
        {
            LOG.trace ("Cookie cache not found for the SSO user : " + userName +
                ", Authentication is required");
            RemoteDataHandler.getInstance().getAuthenticatedUserData(req,res, userName);
        }
        else
        {
            /* If the cookie cache exists, lets compare the current SSO user
             * against the last Authenticated SSO user, if exists. If they do
             * not match, lets go to CAC to authenticate.
             * If the last authenticated SSO user name is null, then hit the CAC
             * to get Authenticated user data
             */
            String lastAuthSSOUser =
                (String)req.getSession().getAttribute
                        ("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.sso.user.name");

            // With a cookie cache present, authentication is still run when no SSO user is stored
            // or the stored user differs. It is skipped only for the same user.
            if (lastAuthSSOUser != null)
            {
                if (!userName.equals(lastAuthSSOUser))
                {
                   LOG.trace ("Last Authenticated SSO user " + lastAuthSSOUser +
                              " is different from present SSO user " + userName +
                              ", Authentication is required");
                   RemoteDataHandler.getInstance().getAuthenticatedUserData(req,res, userName);
                }
            }
            else
            {
              RemoteDataHandler.getInstance().getAuthenticatedUserData(req,res, userName);
            }
        }
        if (LOG.isTraceEnabled())
        {
            LOG.trace("Exit method doNonProxyActivity() with request url : " + 
                        req.getRequestURL());
        }
    }

    /* (non-Javadoc)
     * @see com.garderen.tas.util.UserNameCallback#getUserName(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    public String getUserName(HttpServletRequest req, HttpServletResponse res) 
                              throws RemoteDataException
    {
        // The name comes only from the "vgn_proxy_user" request attribute and is null when that
        // attribute is absent.
        return (String)req.getAttribute("vgn_proxy_user");
    }

    /* (non-Javadoc)
     * @see com.garderen.tas.util.UserNameCallback#getLocale(javax.servlet.http.HttpServletRequest)
     */
    @Override
    public Locale getLocale(HttpServletRequest req)
    {
        String userLocale = (String)req.getAttribute("com.garderen.portal.attribute.portlet.VgnCPSPortlet.vgn.tas.session.user.locale");
        if (userLocale == null)
        {
         // Falls back to the request's own locale when no user locale was stored.
         return req.getLocale();
        }
        // The whole stored string is used as the language with an empty country, so "fr" gives
        // Locale("fr", "").
        return new Locale(userLocale, "");    
        
    }

}
