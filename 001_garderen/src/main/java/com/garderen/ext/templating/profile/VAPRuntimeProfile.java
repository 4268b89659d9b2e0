/*
 * Reads profile data directly from the portal's session user. Each lookup fetches the current user
 * from the HTTP session through SessionUtils and asks it for its display name, a property, its
 * containing segments or its parent groups. Segment and group names are computed on first request
 * and cached in fields for the life of the instance, guarded by the found flags. setRequestContext
 * must be called before any getter. The catalogue and attribute-type queries are not served here
 * and return null.
 */
package com.garderen.ext.templating.profile;

import com.epicentric.common.listgenerator.PagedIterator;
import com.epicentric.common.website.SessionUtils;
import com.epicentric.entity.EntityType;
import com.epicentric.segment.Segment;
import com.epicentric.segment.internal.SegmentManager;
import com.epicentric.user.User;
import com.epicentric.user.UserGroup;
import com.epicentric.user.UserGroupManager;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implementation of the IProfile interface used to access user profile and
 * segment data when operating within VAP 4.5.x & 6.x.
 * 
 * @see com.garderen.ext.templating.profile.IProfile
 */
public class VAPRuntimeProfile implements IProfile {

    private static ContextLogger LOG = LoggingManager.getContextLogger(VAPRuntimeProfile.class);
    /**
     * Flag and cache pair: once foundSegments is true, segmentNames is returned without consulting
     * the session again. The groups pair works the same way.
     */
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
    }

    /*
     * (non-Javadoc)
     * @see com.garderen.ext.templating.profile.IProfile#getCurrentUserName()
     */
    public String getCurrentUserName() throws ApplicationException {
    	User user = SessionUtils.getCurrentUser(requestContext
				.getRequest().getSession());
    	if (user == null)
    		return null;
    	// Returns the display name, not a login identifier.
    	return user.getDisplayName();
    }

    /*
     * (non-Javadoc)
     * @see com.garderen.ext.templating.profile.IProfile#getAttribute(java.lang.String)
     */
    public Object getAttribute(String profileAttr) {
    	if (profileAttr == null)
    		return null;
		User user = SessionUtils.getCurrentUser(requestContext.getRequest()
				.getSession());
		if (user == null)
			return null;
		// A null key or no session user both give null.
		return user.getProperty(profileAttr);
    }

    /*
     * (non-Javadoc)
     * @see com.garderen.ext.templating.profile.IProfile#getSegments()
     */
    public String[] getSegments() throws ApplicationException {
        // With no session user the flag is still set. The empty array is then cached, and later
        // calls on this instance return it even if a user appears.
        if (!foundSegments) {
            List segmentList = new ArrayList();
                    
     		User user = SessionUtils.getCurrentUser(requestContext.getRequest().getSession());
    	            
    		if (user != null) {
                try {
                	// Walks every segment, sorted by title, in pages of up to 1000, testing
                	// membership of each one. Cost therefore grows with the total number of
                	// segments, not with the user's memberships.
                	PagedIterator  iterator = SegmentManager.getInstance().getList("sort_by_title", true, null, 1000);
        			while (iterator.hasNextPage()) {
        				List list = iterator.nextPage();
	        			Iterator i = list.iterator();
	        			while (i.hasNext()) {
	        				Segment s = (Segment) i.next();
	        				if (s.contains(user))
	        					segmentList.add(s);
	        			}
        			}
        		} catch (Exception e) {
         			LOG.error("Error in getting segments", e);
           			// Returning null here leaves foundSegments false, so the next call repeats the
           			// full scan.
           			return null;
        		}
                // Names keep the order in which the scan met the matching segments.
                segmentNames = new String[segmentList.size()];
        		Iterator i = segmentList.iterator();
        		for (int j = 0; i.hasNext(); j++) {
        			Segment segment = (Segment) i.next();
        			segmentNames[j] = segment.getTitle();
        		}
            } 
        	foundSegments = true;
        }
        
        return segmentNames;
    }

    /*
     * (non-Javadoc)
     * @see com.garderen.ext.templating.profile.IProfile#getGroups()
     */
    public String[] getGroups() throws ApplicationException
    {
        if (!foundGroups) 
        {
            ArrayList groupNameList = new ArrayList();

            // Get the groups to which the user belongs
            User user = SessionUtils.getCurrentUser(requestContext.getRequest().getSession());        
            if (user != null) 
            {
                UserGroupManager groupManager = UserGroupManager.getInstance();
                EntityType type = groupManager.getUserGroupEntityType();

                try 
                {
                    // Each parent of the group entity type contributes its "title" property as a
                    // group name.
                    Set parents = user.getParents(type, true);

                    if (parents != null) 
                    {
                        Iterator iterator = parents.iterator();
                        while (iterator.hasNext()) 
                        {
                            UserGroup userGroup = (UserGroup) iterator.next();
                            String groupName = (String) userGroup.getProperty("title");
                            groupNameList.add(groupName);
                        }
                    }
                } catch (Exception e) 
                {
                    // The failure is rethrown as an ApplicationException before foundGroups is
                    // set, so a later call retries.
                    throw SysUtil.getApplicationException(this, e);
                }
                
                // Toss the groups the user belongs to in the groupNames
                String[] dummy = new String[0];
                groupNames = (String[]) groupNameList.toArray(dummy);
            }        
            foundGroups = true;
        }
        // An empty array when there is no session user, since groupNames starts empty and is only
        // replaced when a user is found.
        return groupNames;
    }

	/**
	  * {@inheritDoc}
	*/
	public String[] getAllGroupNames() {
		return null;
	}

	/**
	  * {@inheritDoc}
	*/
	public String[] getAllSegmentNames() {
		return null;
	}

	/**
	  * {@inheritDoc}
	*/
	public String[] getAllProfileAttributeNames() {
		return null;
	}

	/**
	  * {@inheritDoc}
	*/
	public String getAttributeType(String profileAttr) {
		return null;
	}

}
