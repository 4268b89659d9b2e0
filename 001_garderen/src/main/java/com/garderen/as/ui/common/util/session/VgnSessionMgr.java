package com.garderen.as.ui.common.util.session;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The VgnSessionMgr is a static utility class which manages VgnSession instances. This class provides
 * two main types of methods. The first type of method is to facilitate the use of multiple active
 * sessions per user. A reserved request parameter is used to maintain a per request reference to the
 * active session. All session data is maintained on the HTTP Session.
 *
 * The second type of method is to facilitate session transfer between different HTTP Sessions.
 * Request attributes are used to maintain a reference to the session while ensuring it remains
 * active.
 */
public final class VgnSessionMgr
{

	// static class data-members
	private final static ContextLogger log = LoggingManager.getContextLogger(VgnSessionMgr.class);

	/** Reserved parameter for storing the session key */
	public final static String VGN_SESSION_KEY = "VgnSessionKey";

	/** The typecode to use when creating session keys */
	private final static String VGN_SESSION_TYPECODE = "SESN";

	/** The default session. See getDefaultSession() */
	private final static String VGN_DEFAULT_SESSION = "VgnDefaultSession";

	/** Reserved request parameter for transfering a session to a new session context. */
	private final static String VGN_SESSION_TRANSFER = "VgnSessionTransfer";

	/** Reserved request parameter for cleaning up a session at the end of a session transfer. */
	private final static String VGN_SESSION_CLEANUP = "VgnSessionCleanup";

	/** Reserved request parameter for ignoring the session parameter */
	private final static String VGN_IGNORE_SESSION_PARAMETER = "VgnIgnoreSessionParameter";

	/** Reserved master session parameter for storing a list of sessions */
	private final static String VGN_SESSION_LIST = "VgnSessionList";

	/**
	 * Sentinel meaning the timeout has not been read yet; initTTL() replaces it on first use and
	 * it is never seen again afterwards.
	 */
	private final static long SESSION_TIMEOUT_UNINITIALIZED = -2L;
	/**
	 * A configured timeout of -1 means sessions never expire; validSession() and cullSessions()
	 * both short-circuit on it.
	 */
	private final static long SESSION_TIMEOUT_DISABLE = -1L;
	/**
	 * Holds minutes only while initTTL() runs, then milliseconds, or -1 when timeouts are
	 * disabled.
	 */
	private static long sessionTTL = SESSION_TIMEOUT_UNINITIALIZED;


	/**
	 * Attempt to get the default session with write access. If one does not exist, then it is created.
	 *
	 * @param request
	 * @return Default VgnSession object
	 */
	public static VgnSession getDefaultSession(HttpServletRequest request)
	{
		return getDefaultSession(request, false);
	}


	/**
	 * Attempt to get the active session with write access.
	 *
	 * @param request
	 * @return VgnSession object or null if a session cannot be found
	 */
	public static VgnSession getSession(HttpServletRequest request)
	{
		return getSession(request, false);
	}


	/**
	 * Attempt to get the session referenced by the key with write access.
	 *
	 * @param request
	 * @param String key
	 * @return VgnSession object or null if a session for the given key cannot be found
	 */
	public static VgnSession getSession(HttpServletRequest request, String key)
	{
		return getSession(request, key, false);
	}


	/**
	 * Attempt to get the default session with optional write access. If one does not exist, then it is created.
	 *
	 * @param request
	 * @param readOnly Is read only access sufficient
	 * @return Default VgnSession object
	 */
	public static VgnSession getDefaultSession(HttpServletRequest request, boolean readOnly)
	{
		return getSession(request, VGN_DEFAULT_SESSION, readOnly);
	}


	/**
	 * Attempt to get the session referenced by the session key parameter with optional write access. Write access is
	 * not attempted if readOnly is true.
	 *
	 * @param request
	 * @param readOnly Is read only access sufficient
	 * @return VgnSession object or null if a session cannot be found
	 */
	public static VgnSession getSession(HttpServletRequest request, boolean readOnly)
	{
		String key = getSessionKey(request);

		if(key == null || key.length() == 0)
		{
			if(log.isDebugEnabled())
			{
				log.debug("The getSession(request, readOnly) method could not find a session key in the request.");
			}

			return null;
		}

		return getSession(request, key, readOnly);
	}


	/**
	 * Attempt to get the session referenced by the given key with optional write access. Write access is
	 * not attempted if readOnly is true.
	 *
	 * @param request
	 * @param String key
	 * @param boolean readOnly
	 * @return VgnSession object or null if a session for the given key cannot be found
	 */
	public static VgnSession getSession(HttpServletRequest request, String key, boolean readOnly)
	{
		// Creates the HttpSession, the default session and the session list if they do not exist
		// yet, so the lookup below never runs against an empty master.
		HttpSession httpSession = getMasterSession(request);
		Object attribute = httpSession.getAttribute(key);
		VgnSession session = (attribute instanceof VgnSession) ? (VgnSession)attribute : null;

		if(!validSession(session))
		{
			if(log.isDebugEnabled())
			{
				log.debug("The getSession(request, key, readOnly) method could not find a valid session for the key: " + key);
			}
			
			return null;
		}

		// Binds the session to the HttpSession it was read from before it is returned.
		session.setMaster(httpSession);

		// Only write access calls update(); read-only lookups, as used for key validation, leave
		// the session untouched.
		if(!readOnly)
		{
			session.update();
		}

		return session;
	}


	/**
	 * Get the current key for the active session in the request. The key value should be used to set a reserved
	 * request parameter for maintaining the session when an anchor or form references a different or new session.
	 *
	 * @param request
	 * @return String session key referencing the active session
	 */
	public static String getSessionKey(HttpServletRequest request)
	{
		// A key set as a request attribute takes precedence over the request parameter.
		String key = (String) request.getAttribute(VGN_SESSION_KEY);

		// Fall back to the request parameter, which is only accepted if it references a valid session.
		if(key == null)
		{
			key = request.getParameter(VGN_SESSION_KEY);

			if(key == null)
			{
				// Returns "" rather than null when there is no usable key, so callers test the
				// length.
				key = "";
			}
			else if (getSession(request, key, true) == null)
			{
				key = "";
			}
		}

		return key;
	}


	/**
	 * Create a session which is uniquely identified by the GUID. If makeActive is true, then set the request parameters
	 * so that getSession(request) will return this session. If makeActive is false, then delay setting any request
	 * parameters until some point in the future.
	 *
	 * @param request HttpServlet Request
	 * @param makeActive Should the created session be set as the active session
	 * @return VgnSession
	 */
	public static VgnSession createSession(HttpServletRequest request, boolean makeActive)
	{
		HttpSession httpSession = getMasterSession(request);
		String key = "------------------------------------NULL";

		try
		{
			// Generate a GUID key for the new session
			key = GUID.generateString(VGN_SESSION_TYPECODE);
		}
		catch(VgnException ve)
		{
			if(log.isDebugEnabled())
			{
				log.debug("The createSession(request, makeActive) method failed while creating a GUID.");
			}
		}

		VgnSession session = new VgnSession(key, ContextUtils.getContextPathForIncluded(request));

		// Registers the session under its key on the HttpSession and in the session list, so
		// getSession() and cullSessions() can find it.
		updateMaster(httpSession, session);

		if(makeActive)
		{
			// Once set, setupActiveSession() ignores any key parameter for the rest of the
			// request, so the new session cannot be overridden by a stale key in the URL.
			request.setAttribute(VGN_IGNORE_SESSION_PARAMETER, "true");
			request.setAttribute(VGN_SESSION_KEY, key);
		}

		return session;
	}


	/**
	 * Prepare the active session and the default session for transfer to the next session context by storing them as
	 * request attributes. The transfer is completed by getSessionTransfer().
	 *
	 * @param request HttpServlet Request
	 * @param String context URL of the new session context to forward to
	 */
	public static void setupSessionTransfer(HttpServletRequest request, String context)
	{
		// The active session is fetched with write access, while the default session below is only
		// read.
		VgnSession session = getSession(request, false);

		if(session != null)
		{
			if(context != null)
			{
				session.addContext(context);
			}

			// Request attributes go with the request when it is forwarded to the new context,
			// which has its own HttpSession, and getSessionTransfer() picks them up there.
			request.setAttribute(VGN_SESSION_TRANSFER, session);
		}

		VgnSession defaultSession = getSession(request, VGN_DEFAULT_SESSION, true);

		if(defaultSession != null)
		{
			request.setAttribute(VGN_DEFAULT_SESSION, defaultSession);
		}
	}


	/**
	 * Process a session that has been transfered. If there is a session transfer, then add the session and the
	 * transfered default session to the master session and remove the reserved request attributes. The transfered
	 * session becomes the active session only if makeActive is true.
	 *
	 * @param request HttpServlet Request
	 * @param makeActive Should the transfered session be set as the active session
	 */
	public static void getSessionTransfer(HttpServletRequest request, boolean makeActive)
	{
		VgnSession vgnSession = (VgnSession) request.getAttribute(VGN_SESSION_TRANSFER);
		VgnSession defaultSession = (VgnSession) request.getAttribute(VGN_DEFAULT_SESSION);

		// Removed before processing, so a second call in the same request finds nothing and does
		// nothing.
		request.removeAttribute(VGN_SESSION_TRANSFER);
		request.removeAttribute(VGN_DEFAULT_SESSION);

		HttpSession httpSession = getMasterSession(request);

		if(vgnSession != null)
		{
			String key = vgnSession.getSessionKey();

			// A session with no key is neither registered nor made active.
			if(key != null)
			{
				updateMaster(httpSession, vgnSession);

				if(makeActive)
				{
					request.setAttribute(VGN_SESSION_KEY, key);
				}
			}
		}

		if(defaultSession != null)
		{
			updateMaster(httpSession, defaultSession);
		}
	}


	/**
	 * Setup the session cleanup by adding the reserved request parameter. The cleanup is performed by
	 * cleanupSession().
	 *
	 * @param request HttpServlet Request
	 * @param key Session key to cleanup
	 */
	public static void setupSessionCleanup(HttpServletRequest request, String key)
	{
		request.setAttribute(VGN_SESSION_CLEANUP, key);
	}


	/**
	 * Cleanup a session by removing the session from the HttpSession and by removing the reserved request parameter. Use
	 * the reserved session cleanup parameter to find the key for the session to remove. The default session is never
	 * deleted.
	 *
	 * @param request HttpServlet Request
	 */
	public static void cleanupSession(HttpServletRequest request)
	{
		String key = (String) request.getAttribute(VGN_SESSION_CLEANUP);
		// Removed first, so each setupSessionCleanup() results in at most one removal.
		request.removeAttribute(VGN_SESSION_CLEANUP);

		if(key != null && !key.equals(VGN_DEFAULT_SESSION))
		{
			HttpSession httpSession = getMasterSession(request);
			// Only the attribute is removed; the stale key in the session list is dropped later by
			// cullSessions() once the attribute is missing.
			httpSession.removeAttribute(key);
		}
	}


	/**
	 * If a valid session exists in the reserved session request parameter, then make the session active by adding it as
	 * a request attribute. The request parameter is treated with greater precedence than a request attribute. In
	 * addition, ignore any reserved request parameter for the duration of the request by adding a reserved request
	 * attribute.
	 *
	 * @param request HttpServlet Request
	 */
	public static void setupActiveSession(HttpServletRequest request)
	{
		// Set by createSession(), by getSessionTransfer() callers through the key attribute, or by
		// an earlier call here; after that the parameter is not consulted again in this request.
		if(request.getAttribute(VGN_IGNORE_SESSION_PARAMETER) != null)
		{
			return; // Ignore the request parameter
		}

		String key = request.getParameter(VGN_SESSION_KEY);

		if(key != null && key.length() != 0)
		{
			// If the session exists and is valid, then make it active. If it does not
			// exist, then keep the current session and do not ignore subsequent
			// session keys.
			if (getSession(request, key, true) != null)
			{
				request.setAttribute(VGN_IGNORE_SESSION_PARAMETER, "true");
				request.setAttribute(VGN_SESSION_KEY, key);
			}
			
			// Expired sessions are only culled on requests that carry a session key parameter,
			// whether or not that key was valid.
			cullSessions(request);
		}
	}


	/**
	 * Remove the active session from the HttpSession and the request parameter.
	 *
	 * @param request HttpServlet Request
	 */
	public static void removeActiveSession(HttpServletRequest request)
	{
		HttpSession httpSession = getMasterSession(request);

		// Remove the active session, if any.
		VgnSession session = getSession(request, true);

		if(session == null)
		{
			return;		// Return if there is no active session.
		}

		String key = session.getSessionKey();

		// The default session is never removed, even when it is the active one.
		if(key.equals(VGN_DEFAULT_SESSION))
		{
			if(log.isDebugEnabled())
			{
				log.debug("The removeActiveSession(request) method tried to remove the default session.");
			}
			return;
		}
		// Without the attribute, getSessionKey() falls back to the parameter, which no longer
		// references a session once the attribute below is removed, so it yields "".
		request.removeAttribute(VGN_SESSION_KEY);

		httpSession.removeAttribute(key);
	}


	/** Remove the session referenced by key from the HttpSession */
	public static void removeSession(HttpServletRequest request, String key)
	{
		if(key == null)
		{
			if(log.isDebugEnabled())
			{
				log.debug("The removeSession(request, key) method did not have a valid key.");
			}

			return;
		}

		String activeKey = getSessionKey(request);

		// Is the session being removed the active session?
		if(activeKey != null && activeKey.equals(key))
		{
			removeActiveSession(request);
			return;
		}

		if(key.equals(VGN_DEFAULT_SESSION))
		{
			if(log.isDebugEnabled())
			{
				log.debug("The removeSession(request, key) method tried to remove the default session.");
			}
			return;
		}
		HttpSession httpSession = getMasterSession(request);
		httpSession.removeAttribute(key);
	}


	/**
	 * Add the active session token to the url. Any existing session token is removed from the url first. If there is no
	 * active session, then the url is returned without a session token.
	 *
	 * @param request HttpServlet Request
	 * @param String url
	 * @return String url with the added session information
	 */
	public static String addKeyToURL(HttpServletRequest request, String url)
	{
		// Remove any existing reference to the session key.
		url = UrlUtils.removeParameterFromURL(url, VGN_SESSION_KEY);

		String key = getSessionKey(request);

		// Only add a key if there is an active session
		if(key != null && key.length() > 0)
		{
			// Skip if the key is already contained in the url
			int index = url.indexOf(key);
			if(index == -1)
			{
				StringBuffer urlBuffer = new StringBuffer(url.length() + 128);
				urlBuffer.append(url);

				// For example "/x/a.do?y=1" becomes "/x/a.do?y=1&VgnSessionKey=<key>", and
				// "/x/a.do" becomes "/x/a.do?VgnSessionKey=<key>".
				index = url.lastIndexOf('?');

				if(index == -1)
				{
					urlBuffer.append('?');
				}
				else
				{
					urlBuffer.append('&');
				}

				urlBuffer.append(VGN_SESSION_KEY);
				urlBuffer.append('=');
				urlBuffer.append(key);

				url = urlBuffer.toString();
			}
		}

		return url;
	}


	//******************************************************************************************************
	/** Get the HttpSession, creating the default session and the session list if they do not exist. */
	private static HttpSession getMasterSession(HttpServletRequest request)
	{
		HttpSession httpSession = request.getSession();

		// Serializes concurrent requests on the same HttpSession so that only one creates the
		// default session and the list; otherwise a second request could replace a list that
		// already holds keys.
		synchronized(httpSession)
		{
			VgnSession defaultSession = (VgnSession)httpSession.getAttribute(VGN_DEFAULT_SESSION);

			if(defaultSession == null)
			{
				// Only done when the HttpSession has no default session yet
				defaultSession = new VgnSession(VGN_DEFAULT_SESSION, VGN_DEFAULT_SESSION);
				defaultSession.setMaster(httpSession);
				httpSession.setAttribute(VGN_DEFAULT_SESSION, defaultSession);					

				// Create a list of other sessions
				httpSession.setAttribute(VGN_SESSION_LIST, new ArrayList());
			}

		}
		return httpSession;
	}


	//******************************************************************************************************
	/** Update the HttpSession with the specified VgnSession. */
	private static void updateMaster(HttpSession httpSession, VgnSession session)
	{
		session.setMaster(httpSession);

		// Update the session contained in the httpSession
		String key = session.getSessionKey();
		httpSession.setAttribute(key, session);

		// If we have a list of sessions, then add this session
		ArrayList list = (ArrayList)httpSession.getAttribute(VGN_SESSION_LIST);
		if (list != null)
		{
			// Locks the list itself because cullSessions() iterates and removes entries under the
			// same lock.
			synchronized (list)
			{
				if (!list.contains(key))
				{
					list.add(key);
					// The list is set on the HttpSession again after it changes, so the changed
					// value is stored back on the session.
					httpSession.setAttribute(VGN_SESSION_LIST, list);
				}
			}
		}		
	}

	
	//******************************************************************************************************
	/** Validate the session (time to live). */
	private static boolean validSession(VgnSession session)
	{
		if(null == session)
		{
			return false;
		}

		// The default session never expires.
		if(session.getSessionKey().equals(VGN_DEFAULT_SESSION))
		{
			return true;
		}

		initTTL();
		
		if (sessionTTL == SESSION_TIMEOUT_DISABLE)
		{
			return true;
		}
		
		// For example, with a 20 minute timeout (1,200,000 ms) a session last used 1,200,001 ms
		// ago is invalid, and one last used exactly 1,200,000 ms ago is still valid.
		if(System.currentTimeMillis() - session.getLastUsed() > sessionTTL)
		{
			return false;
		}

		return true;
	}
	
	
	//******************************************************************************************************
	/** Delete sessions which have expired. */
	private static void cullSessions(HttpServletRequest request)
	{
		initTTL();
		
		// Sessions never expire when the timeout is disabled
		if (sessionTTL == SESSION_TIMEOUT_DISABLE)
		{
			return;
		}
		
		HttpSession httpSession = getMasterSession(request);		
		ArrayList sessionList = (ArrayList)httpSession.getAttribute(VGN_SESSION_LIST);
		if (sessionList == null)
		{
			if (log.isDebugEnabled())
			{
				log.debug("The cullSessions(request) method could not find the session list.");				
			}
			
			return;
		}
		
		// Taken once, so every session in this pass is measured against the same time.
		long now = System.currentTimeMillis();
		
		synchronized (sessionList)
		{
			WindowControlBean wcb = null;
			
			for (Iterator it=sessionList.iterator(); it.hasNext(); /*empty*/)
			{
				String key = (String)it.next();
				
				// The default session is never culled.
				if (key.equals(VGN_DEFAULT_SESSION))
				{
					continue;
				}
					
				VgnSession session = (VgnSession)httpSession.getAttribute(key);
				if(session != null)
				{					
					if(now - session.getLastUsed() > sessionTTL)
					{					
						// Expired session, cleanup should be queued up
						if (wcb == null)
						{
							// Looked up lazily, only when at least one expired session is found.
							wcb = WindowControlBean.getBean(request);
						}
						// Expired sessions stay on the HttpSession here; only their keys are
						// queued for cleanup and dropped from the list.
						wcb.addCleanupSessionKey(key);
	
						it.remove();	
					}					
				}
				else
				{
					// Keys whose session is already gone from the HttpSession, for example after
					// cleanupSession(), are dropped from the list.
					it.remove ();
				}				
			}
			httpSession.setAttribute(VGN_SESSION_LIST, sessionList);
		}
	}
	
	
	//******************************************************************************************************
	/* Load the session TTL. */
	private static synchronized void initTTL()
	{
		// Get the sessionTTL from the configuration
		if (sessionTTL == SESSION_TIMEOUT_UNINITIALIZED)
		{
			try
			{
				VMCComponent comp = ConfigUtil.getVMCComponent();				
				sessionTTL = comp.getSessionTimeout();
			}
			catch (ConfigException ce)
			{
				if (log.isDebugEnabled())
				{
					log.debug ("The cullSession(request) method could not load the session timeout value from the config space.", ce);
				}
			}	

			// Allow a value of -1 for no timeout.
			if (sessionTTL < -1)
			{
				if (log.isDebugEnabled())
				{
					log.debug ("The cullSession(request) method found an invalid value for session timeouts: " + sessionTTL);
				}
				sessionTTL = 20;	// Default of 20 minutes
			}
			if (sessionTTL != SESSION_TIMEOUT_DISABLE)
			{
				// For example 30 minutes becomes 1,800,000 ms, and the default of 20 becomes
				// 1,200,000 ms; a value of 0 expires any session as soon as any time passes after
				// its last use.
				sessionTTL = 60000 * sessionTTL;	// Convert minutes to milliseconds
			}
		}
	}

}
