/*
 * Obtains profile data by having the portal fill request attributes. Setting the request context
 * performs a cross-context include of the portal's /binary/profile resource, which is expected to
 * store the user name, attribute map, groups and segments under four fixed request attribute keys.
 * The getters only read those attributes back, so setRequestContext must run first on each
 * request. When the include fails, the getters find nothing; segments then come only from the
 * page. The catalogue and attribute-type queries are not served here and return null.
 */
package com.garderen.ext.templating.profile;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SegmentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

/*
 * This class is used with VAP 7.0. The user profile data is filled into
 * request attributes by a cross-context include to the portal.
 */  
public class VAP70RuntimeProfile implements IProfile {
	/**
	 * Keys under which the included portal resource stores its data; they must match exactly what
	 * that resource writes.
	 */
	private static final String USER_NAME_ATTRIBUTE = "com.garderen.ext.templating.profile.user_name";
	private static final String USER_ATTRIBUTES_ATTRIBUTE = "com.garderen.ext.templating.profile.user_attributes";
	private static final String USER_GROUPS_ATTRIBUTE = "com.garderen.ext.templating.profile.user_groups";
	private static final String USER_SEGMENTS_ATTRIBUTE = "com.garderen.ext.templating.profile.user_segments";
	
	private static ContextLogger LOG = LoggingManager.getContextLogger(VAP70RuntimeProfile.class);
	
    boolean foundSegments = false;
    String[] segmentNames = new String[0];
    boolean foundGroups = false;
    String[] groupNames = new String[0];

    private RequestContext requestContext = null;

    /*
     * (non-Javadoc)
     * @see com.garderen.ext.templating.profile.IProfile#setRequestContext(com.garderen.ext.templating.util.RequestContext)
     */
    public void setRequestContext(RequestContext requestContext) {
        this.requestContext = requestContext;
        // The include needs the page's own request and response, so it is driven from the
        // PageContext rather than the bare request.
        PageContext pageContext = requestContext.getPageContext();
        String portalContext = "";
        try {
			portalContext = SysUtil.getVAPPortalContext();
			ServletContext thisContext = pageContext.getServletContext();
        	// getContext returns null when the container does not expose the portal context to
        	// this one. That case is only logged and leaves the request attributes unset.
        	ServletContext otherContext = thisContext.getContext(portalContext);
        	if (otherContext != null) {
        		RequestDispatcher otherDispatcher = otherContext.getRequestDispatcher("/binary/profile");
        		// RequestDispatcher.include runs synchronously, so the profile attributes are
        		// readable as soon as it returns.
        		otherDispatcher.include(pageContext.getRequest(), pageContext.getResponse());
                if (LOG.isDebugEnabled()) {
                	LOG.debug("Request attributes should be filled with user profile data");
                	LOG.debug("User name " + (String) requestContext.getRequestAttribute(USER_NAME_ATTRIBUTE));
                }
        	}
        	else 
        		LOG.error("Error in doing a cross-context include to " + portalContext + "/binary/profile");
		} catch (ServletException e) {
			// For a ServletException only its root cause is logged, not the wrapping exception.
			LOG.error("Error in doing a cross-context include to " + portalContext + "/binary/profile", e.getRootCause());
		} catch (Exception e) {
			LOG.error("Error in doing a cross-context include to " + portalContext + "/binary/profile", e);
		}
    }

    /*
     * (non-Javadoc)
     * @see com.garderen.ext.templating.profile.IProfile#getCurrentUserName()
     */
    public String getCurrentUserName() throws ApplicationException {
		return (String) requestContext.getRequestAttribute(USER_NAME_ATTRIBUTE);
    }

    /*
     * (non-Javadoc)
     * @see com.garderen.ext.templating.profile.IProfile#getAttribute(java.lang.String)
     */
    public Object getAttribute(String profileAttr) {
    	if (profileAttr == null)
    		return null;
		// The attribute map is stored as a raw Map; a missing map and a missing key both give
		// null.
		Map attrs = (Map) requestContext.getRequestAttribute(USER_ATTRIBUTES_ATTRIBUTE);
		if (attrs != null)
			return attrs.get(profileAttr);
		return null;
    }

    /*
     * (non-Javadoc)
     * @see com.garderen.ext.templating.profile.IProfile#getSegments()
     */
    public String[] getSegments() throws ApplicationException {
		String[] segments = (String[]) requestContext.getRequestAttribute(USER_SEGMENTS_ATTRIBUTE);
		// Page segments are added before the portal's, and the two sources are concatenated
		// without removing duplicates. With two page segments and one portal segment the result
		// has three entries, page ones first.
		List<String> segmentsList = new ArrayList<String>();
		
        // We can mix together segments that are published as part of the display
    	// tokens plus the segments retrieved here.
    	String[] segmentsfromPage;
		try {
			segmentsfromPage = SegmentUtil.getSegments(requestContext);
    	    
    	} catch (Exception e) {
    		// A failure reading page segments is rethrown as an ApplicationException instead of
    		// returning only the portal's segments.
    		throw SysUtil.getApplicationException(VAP70RuntimeProfile.class, e);
    	}
		if (segmentsfromPage != null)
			segmentsList.addAll(Arrays.asList(segmentsfromPage));
		if (segments != null)
			segmentsList.addAll(Arrays.asList(segments));
		
		// Returns an empty array, not null, when neither source supplied segments.
		return segmentsList.toArray(new String[0]);
    }

    /*
     * (non-Javadoc)
     * @see com.garderen.ext.templating.profile.IProfile#getGroups()
     */
    public String[] getGroups() throws ApplicationException {
		// Null when the include did not run or stored no groups.
		return (String[]) requestContext.getRequestAttribute(USER_GROUPS_ATTRIBUTE);
    }

    /*
     * (non-Javadoc)
     * @see com.garderen.ext.templating.profile.IProfile#getAllSegmentNames()
     */
    public String[] getAllSegmentNames() {
    	return null;
    }


    /*
     * (non-Javadoc)
     * @see com.garderen.ext.templating.profile.IProfile#getAllGroupNames()
     */
    public String[] getAllGroupNames() {
		return null;
    }

    /*
     * (non-Javadoc)
     * @see com.garderen.ext.templating.profile.IProfile#getAllProfileAttributeNames()
     */
    public String[] getAllProfileAttributeNames() {
		return null;
    }

	/*
     * (non-Javadoc)
     * @see com.garderen.ext.templating.profile.IProfile#getAttributeType(java.lang.String)
     */
    public String getAttributeType(String profileAttr) {
		return null;
    }

}
