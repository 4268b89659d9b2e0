package com.garderen.authn;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.naming.Context;

/**
 * Handles a Vignette SDK context
 */
public final class LoginMgr
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(LoginMgr.class);
    /**
     * Holds the current LoginMgr per thread. Each thread has to call login() or ensureLogin()
     * itself; until then the static getters return null or -1.
     */
    private static ThreadLocal curLogin = new ThreadLocal();     // keeps track of active LoginMgr

    /**
     * Get the context associated with the current thread
     */
    public static Context getCurrentContext()
    {
        LoginMgr mgr = (LoginMgr)curLogin.get();
        return (mgr == null) ? null : mgr.getContext();
    }

    /**
     * Gets last login time from the context associated with the current thread
     */
    public static long getCurrentLoginTime()
    {
        LoginMgr mgr = (LoginMgr)curLogin.get();
        return (mgr == null) ? -1 : mgr.getLoginTime();
    }

    /**
     * Gets the authentication bundle associated with the current thread
     */
    public static AuthnBundle getCurrentAuthnBundle()
    {
        LoginMgr mgr = (LoginMgr)curLogin.get();
        return (mgr == null) ? null : mgr.authBundle;
    }

    private Context myContext;
    private AuthnBundle authBundle;
    private long loginTimeMillis = -1;

    /**
     * Object instances are unusable until after login() is called successfully.
     */
    public LoginMgr()
    {
        // clients must call login() before the LoginMgr will be usable
    }

    /**
     * Attempt to create and configure a context -- updates the context associated
     * with the current thread upon success
     */
    public void login(AuthnBundle bundle) throws AuthnException
    {
        if (logger.isDebugEnabled())
            logger.debug("login(bundle="+bundle+")");

        // Make a copy of the bundle so that the caller can't change
        // this behind our back and screw up clients that don't check the global
        // LoginMgr for creds change
        authBundle = new AuthnBundle();
        // A null bundle throws NullPointerException here. authBundle is replaced before the login
        // is tried, so a failed login leaves the new bundle with the old context and time.
        bundle.copyValuesTo(authBundle);
        updateLogin();
    }

    /**
     * Create context and update the current thread
     */
    private void updateLogin() throws AuthnException
    {
        if (logger.isDebugEnabled())
            logger.debug("   logging in: "+(authBundle.hasUsername()?authBundle.getUsername():"null"));

        IAuthentication authHandler = AuthnUtil.getAuthenticationHandler(authBundle);

        // With no handler nothing else changes: the context, the time and the thread's current
        // manager stay as they were.
        if (authHandler != null)
        {
            myContext = authHandler.login(authBundle);
            loginTimeMillis = System.currentTimeMillis();
            // The thread switches to this manager only after login() returns without an exception.
            curLogin.set(this);
        }
    }

    /**
     * Get the context associated with this LoginMgr object
     *
     * @return Context contained within this LoginMgr object.
     */
    public Context getContext()
    {
        return myContext;
    }

    /**
     * Get the time of the last successful login, or -1 if none
     */
    public long getLoginTime()
    {
        return loginTimeMillis;
    }

    /**
     * If creds for the current thread match this LoginMgr, do nothing.
     * Otherwise, switch the current thread's creds over to this LoginMgr or clear
     * the current thread's LoginMgr if this is null.
     */
    public void ensureLogin() throws AuthnException
    {
        LoginMgr that = (LoginMgr)curLogin.get();

        if (this == that)
            return;

        AuthnBundle thatBundle = (that == null) ? null : that.authBundle;

        if (authBundle == null)
        {
            if (logger.isDebugEnabled() && thatBundle != null)
                logger.debug("   "+(thatBundle.hasUsername()?thatBundle.getUsername():"null")+" should not be logged in.");
            curLogin.set(null);
        }
        else if (authBundle.equals(thatBundle))
        {
            if (logger.isDebugEnabled())
                logger.debug("   Existing creds are usable for user "+(authBundle.hasUsername()?authBundle.getUsername():"null"));
            curLogin.set(this);
        }
        else
        {
            if (logger.isDebugEnabled() && thatBundle != null)
                logger.debug("   logging out: "+(thatBundle.hasUsername()?thatBundle.getUsername():"null"));
            updateLogin();
        }
    }

    /**
     * Overrides Object.equals()
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof LoginMgr))
            return false;
        LoginMgr that = (LoginMgr)obj;
        // Compares bundles only, so login() must have run on this object first.
        return authBundle.equals(that.authBundle);
    }
}
