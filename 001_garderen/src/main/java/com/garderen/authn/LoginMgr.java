package com.garderen.authn;

import com.garderen.authz.client.ejb.Authz;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.VgnLoggedException;
import com.garderen.logging.context.ContextLogger;

import javax.naming.Context;

/**
 * Holds the authentication bundle and JNDI context of one login and binds them to the current thread.
 * The instance most recently logged in or ensured on a thread is reachable through the static accessors.
 */
public final class LoginMgr 
{
	private final static ContextLogger logger = LoggingManager.getContextLogger(LoginMgr.class);
	
	/**
	 * Holds the LoginMgr last logged in or ensured on this thread; null if none, or after a login
	 * was rejected in patch mode.
	 */
	private static ThreadLocal curLogin = new ThreadLocal();

	public static Context getCurrentContext() {
		LoginMgr mgr = (LoginMgr)curLogin.get();

		return mgr == null ? null : mgr.getContext();
	}
	public static long getCurrentLoginTime() {
		LoginMgr mgr = (LoginMgr)curLogin.get();
		
		return mgr == null ? -1 : mgr.getLoginTime();
	}

	public static AuthnBundle getCurrentAuthnBundle() {
		LoginMgr mgr = (LoginMgr)curLogin.get();

		return mgr == null ? null : mgr.authBundle;
	}

	private Context myContext;


	private AuthnBundle authBundle;

	// system time of the last successful login, -1 if none
	private long loginTimeMillis = -1;
	
	public void login(AuthnBundle bundle) throws AuthnException {
		if (logger.isDebugEnabled()) logger.debug("login(bundle="+bundle+")");

		// Keeps its own bundle filled from the caller's, so later equality checks in ensureLogin
		// use this instance's values.
		authBundle = new AuthnBundle();
		bundle.copyValuesTo(authBundle);
		
		updateLogin();
	}

	private void updateLogin() throws AuthnException {
		if (logger.isDebugEnabled()) logger.debug("   logging in: "+(authBundle.hasUsername() ? authBundle.getUsername() : "null"));

		IAuthentication authHandler = AuthnUtil.getAuthenticationHandler(authBundle);
		// With no handler, nothing changes: context, thread binding and login time keep their
		// earlier values and no exception is thrown.
		if(authHandler != null)
		{
			myContext = authHandler.login(authBundle);
			// The thread is bound before the patch-mode check, so a rejected login has to clear
			// the binding again, which both rejection paths do.
			curLogin.set(this);
			boolean isSystemInPatchMode = false;
			// A failing patch-mode check is only logged; the login then stands as if the system
			// were not in patch mode.
			try {
				final Authz authz = new Authz();
				isSystemInPatchMode = authz.isInPatchMode();
			} catch (Throwable t) {
				logger.warn(t.getMessage(), t);
			}
			finally {
				if (isSystemInPatchMode) {
					// undo the login and reject it while the system is in patch mode
					final String msgForSystemInPatchMode = "Authentication request is blocked because system is in patch mode";
					try
					{
						// The rejection is thrown whether logoff succeeds or not; on failure the
						// state is cleared the same way and logoff's own exception is dropped.
						authHandler.logoff();
					}
					catch(Throwable t)
					{
						myContext = null;
						authBundle = null;
						curLogin.set(null);
						throw AuthnException.getOne(AuthnErrorCode.PERMISSION_DENIED, this, 
										VgnLoggedException.simpleMsgObject(msgForSystemInPatchMode));
					}
					myContext = null;
					authBundle = null;
					curLogin.set(null);
					throw AuthnException.getOne(AuthnErrorCode.PERMISSION_DENIED, this, 
									VgnLoggedException.simpleMsgObject(msgForSystemInPatchMode));
				}
			}
			// Set only after the patch-mode check let the login stand.
			loginTimeMillis = System.currentTimeMillis();
		}
	}

	public Context getContext() {
		return myContext;
	}
	public long getLoginTime() {
		return loginTimeMillis;
	}

	public void ensureLogin() throws AuthnException{
		LoginMgr that = (LoginMgr)curLogin.get();

		// Already this thread's login, so nothing to do.
		if (this == that) return;

		AuthnBundle thatBundle = that == null ? null : that.authBundle; 
		if(authBundle == null) { // not logged in, so clear the thread's login
			if (logger.isDebugEnabled() && thatBundle != null ) logger.debug("   "+(thatBundle.hasUsername() ? thatBundle.getUsername() : "null")+" should not be logged in.");

			curLogin.set(null);
		} else if(authBundle.equals(thatBundle))  { // the thread's current login matches this one, so reuse it
			if (logger.isDebugEnabled()) {
				logger.debug("   Existing creds are usable for user "+(authBundle.hasUsername() ? authBundle.getUsername() : "null"));
			}
			
			curLogin.set(this);
		} else { // a different login is current, so log this one in again
			if (logger.isDebugEnabled()) if (thatBundle != null ) logger.debug("   logging out: "+(authBundle.hasUsername() ? authBundle.getUsername() : "null"));

			updateLogin();
		}
	}
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(!(obj instanceof LoginMgr)) return false;

		LoginMgr that = (LoginMgr) obj;
		return this.authBundle.equals(that.authBundle);
	}

}
