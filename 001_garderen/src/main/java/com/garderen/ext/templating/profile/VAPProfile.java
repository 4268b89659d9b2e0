/*
 * Serves portal profile data by delegating to a runtime profile chosen at run time from the portal
 * version. Registered user profile providers still get the first chance at attribute lookups. Each
 * setRequestContext call stores the context, refreshes the application instance name from the
 * current site, creates the delegate once by reflection and hands it the context. Per-user data
 * (name, segments, groups, attributes) comes from the delegate. The catalogues of segments, groups
 * and attribute names, and attribute types, are fetched through web service calls keyed by the
 * application instance name.
 */
package com.garderen.ext.templating.profile;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.portal.webservice.WSClient;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.List;

/**
 * Provides an implementation of the IProfile interface that operates within the
 * Vignette Application Portal (VAP) environment. User runtime component.
 * @see com.garderen.ext.templating.profile.IProfile
 */
public class VAPProfile extends AbstractProfile {

    /**
     * Created on the first context set and reused afterwards. It stays null when instantiation
     * fails, and every delegating getter then returns null.
     */
    IProfile vapRuntimeProxy = null;

	private final static String VAP45_RUNTIME_PROFILE = "com.garderen.ext.templating.profile.VAPRuntimeProfile";
	private final static String VAP70_RUNTIME_PROFILE = "com.garderen.ext.templating.profile.VAP70RuntimeProfile";

    private final static String VAP70_PROPERTY = "com.garderen.ext.templating.portal.version";
    private final static String IS_VAP70 = "7.0";

    /**
     * Refreshed from the current site on each context set and passed to every web service call;
     * null until a site has been resolved.
     */
    private String appInstanceName;	// Used with WebServices

    /** Static reference to the logger.  */

	private static ContextLogger LOG = LoggingManager.getContextLogger(VAPProfile.class);
    /**
     * Set once instantiation throws; from then on loadRuntimeProxy returns immediately on every
     * call for this instance, so nothing is retried.
     */
    private boolean badProxy = false;

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.profile.IProfile#setRequestContext(com.garderen.ext.templating.util.RequestContext)
	 */
	public void setRequestContext(RequestContext requestContext) {
	    // Kept in the superclass so the provider-based lookups in getAttribute and
	    // getAttributeType can reach it.
	    super.setRequestContext(requestContext);
        loadRuntimeProxy(requestContext);
	}

	/*
	 * Load the runtime profile given the Portal version.
	 */
	private void loadRuntimeProxy(RequestContext requestContext) {
        if(badProxy) {
            return;	// We know at this page it won't work...
        }

    	// Resolve the application instance name from the current site.
    	try {
			if(requestContext != null && requestContext.getRequest() != null) {
					Site site = requestContext.getCurrentSite();
					if(site != null)
					   appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);
				}
	}
	catch (ApplicationException ae) {
		LOG.error("AppInstance could not be obtained from request context " + ae.getMessage());
	}



		if(vapRuntimeProxy == null) {

			// The 4.5/6.x runtime is the default and is kept when there is no request.
			// SysUtil.isVAP70 switches to the 7.0 runtime. Otherwise, for a non-portal request
			// where the portal's SessionUtils class cannot be loaded, DefaultProfile is used
			// instead.
			String runtimeClass = VAP45_RUNTIME_PROFILE;
			if(requestContext != null && requestContext.getRequest() != null) {
			    boolean isVAP70 = SysUtil.isVAP70(appInstanceName);
			    if(isVAP70)
			        runtimeClass = VAP70_RUNTIME_PROFILE;
				else
				if(!requestContext.isPortalRequest()) {
					// The probe only checks that the class can be found; the exception is the sole
					// signal that the portal libraries are absent.
					try {
						// Is there portal stuff out there?
						Class.forName("com.epicentric.common.website.SessionUtils");
					} catch (ClassNotFoundException cnfe) {
						// this could just be the case where the redirector is included in the server configuration
						LOG.error("VAP profile is configured, but not within portal so instatiate DefaultProfile.class.  This could just be for the redirector.");
						runtimeClass = "com.garderen.ext.templating.profile.DefaultProfile";
					}
				}
			}

			try {
		        if (LOG.isDebugEnabled())
			    	LOG.debug("Instantiating '"  + runtimeClass + "'");
				// Instantiation by name means this class holds no compile-time reference to the
				// runtime implementations; which one is loaded is decided only here.
				Class c = Class.forName(runtimeClass);
				if (c != null)
					vapRuntimeProxy
						= (IProfile) c.newInstance();
				else
					LOG.error("The class could not be instantiated, Class returned null");

			} catch (Throwable e) {
				LOG.error("Error in instantiating " + runtimeClass + " " +
					e.getMessage(), e);
				// Catching Throwable covers errors as well as exceptions, such as a class that
				// cannot be linked; either way the proxy is marked bad.
				badProxy = true;
			}
		}
		// The delegate, whether new or reused, receives the context on every call, because the 7.0
		// runtime performs its include at this point.
		if (vapRuntimeProxy != null)
			vapRuntimeProxy.setRequestContext(requestContext);
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.profile.IProfile#getCurrentUserName()
	 */
	public String getCurrentUserName() throws ApplicationException {
		return vapRuntimeProxy != null ? vapRuntimeProxy.getCurrentUserName() : null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.profile.IProfile#getAttribute(java.lang.String)
	 */
	public Object getAttribute(String profileAttr) {
        // A provider selector such as '<providerName>.<property>' is tried first; only a null
        // result falls through to the delegate.
        Object data = getUserProfileAttribute(profileAttr);
        if (null!=data)
            return data;

		return vapRuntimeProxy != null ? vapRuntimeProxy.getAttribute(profileAttr) : null;
    }

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.profile.IProfile#getSegments()
	 */
	public String[] getSegments() throws ApplicationException {
		return vapRuntimeProxy != null ? vapRuntimeProxy.getSegments() : null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.profile.IProfile#getGroups()
	 */
	public String[] getGroups() throws ApplicationException {
		return vapRuntimeProxy != null ? vapRuntimeProxy.getGroups() : null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.profile.IProfile#getAllSegmentNames()
	 */
	public String[] getAllSegmentNames() {
		String[] allSegmentNames = null;
		try {
			// Service errors are logged and yield null rather than propagating.
			allSegmentNames = WSClient.getMultipleItems("getAllSegmentNames", appInstanceName);
		}
		catch(Exception e) {
			LOG.error("Error in getting all of the segment names " + e.getMessage());
		}
		return allSegmentNames;
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.profile.IProfile#getAllGroupNames()
	 */
	public String[] getAllGroupNames() {
		String[] allGroupNames = null;
		try {
			allGroupNames = WSClient.getMultipleItems("getAllGroupNames", appInstanceName);
		}
		catch(Exception e) {
			LOG.error("Error in getting all of the group names " + e.getMessage());
		}
		return allGroupNames;

	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.profile.IProfile#getAllProfileAttributeNames()
	 */
	public String[] getAllProfileAttributeNames() {
		List<String> attrNameList = getAllUserProfileAttributeNames();
        int listSize = attrNameList.size();

		String[] attNames = null;
		try {
			attNames = WSClient.getMultipleItems("getUserAttributeNames", appInstanceName);
		}
		catch(Exception e) {
			LOG.error("Error in getting the user attributes " + e.getMessage());
		}

        // With no provider names the service result is returned as is, which may be null.
        if(0 == listSize)
            return attNames;

        // Join the names
        int joinedSize = listSize + (null!=attNames? attNames.length:0);
        String[] joinedNames = new String[joinedSize];

        attrNameList.toArray(joinedNames);
        if(null!=attNames)
            System.arraycopy(attNames, 0, joinedNames, listSize, attNames.length);

        return joinedNames;
	}

	/*
	 * (non-Javadoc)
	 * @see com.garderen.ext.templating.profile.IProfile#getAttributeType(java.lang.String)
	 */
	public String getAttributeType(String profileAttr) {
        Object attr = getUserProfileAttribute(profileAttr);
        if(null!=attr)
            return attr.getClass().getName();

		String attType = null;
		try {
			String[] params = {profileAttr};
			// The attribute name is the single parameter of the service call, and its result is
			// cast to String.
			attType = (String)WSClient.getSingleItem("getAttributeType", params, appInstanceName);
		}
		catch(Exception e) {
			LOG.error("Error in getting the attribute type " + e.getMessage());
		}
		return attType;
	}
}
