/*
 * Gives a template layer the signed-in user's display name, properties, segments and groups. It
 * looks the user up from the HTTP session held by the request context, so setRequestContext must
 * be called before any getter. The segment and group title arrays are worked out on the first call
 * and kept in fields guarded by the found flags, so later calls return the same arrays. When no
 * user is signed in, both arrays stay empty and are still marked as found.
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

public class


	VAPRuntimeProfile implements IProfile {

	private static ContextLogger LOG = LoggingManager.getContextLogger(VAPRuntimeProfile.class);

	/**
	 * Set once the segment titles have been worked out, or once no user was found; until then
	 * getSegments queries the segment manager again.
	 */
	boolean foundSegments;

	String[] segmentNames;

	boolean foundGroups;

	String[] groupNames;

	private RequestContext requestContext;

	public VAPRuntimeProfile() {
		foundSegments = false;
		segmentNames = new String[0];
		foundGroups = false;
		groupNames = new String[0];
		requestContext = null;
	}

	public void setRequestContext(RequestContext value) {
		requestContext = value;
	}

	public String getCurrentUserName() throws ApplicationException
	{
		// Returns null rather than failing when the session has no current user.
		User usr = SessionUtils.getCurrentUser(requestContext.getRequest().getSession());
		if (usr == null)
		{
			return null;
		}
		return usr.getDisplayName();
	}

	public Object getAttribute(String attrName) {
		if (attrName == null)
		{
			return null;
		}
		User usr = SessionUtils.getCurrentUser(requestContext.getRequest().getSession());
		if (usr == null)
		{
			return null;
		}
		return usr.getProperty(attrName);
	}

	public String[] getSegments() throws ApplicationException {
		if (!foundSegments) {

			List listSegments = new ArrayList();

			User currentUser = SessionUtils.getCurrentUser(
					requestContext.getRequest().getSession());

			if (currentUser != null) {
				PagedIterator itr = null;

				try {
					// Segments are fetched in pages of up to 1000, and every page is scanned. The
					// titles therefore come out in the order the segment manager lists them.
					itr = SegmentManager.getInstance().getList(
							"sort_by_title", true, null, 1000);

					Segment segment = null;
					List segmentList = null;

					while (itr.hasNextPage()) {
						segmentList = itr.nextPage();

						for (Iterator k = segmentList.iterator(); k.hasNext();) {

							segment = (Segment) k.next();

							// Keeps only the segments whose membership includes the current user.
							if (segment.contains(currentUser)) {
								listSegments.add(segment);
							}
						}
					}
				}

				catch (Exception ex) {
					LOG.error("Error in getting segments", ex);
					// Returns null without setting foundSegments, so the next call runs the whole
					// lookup again.
					return null;
				}

				// Collect the titles of the segments containing the user
				segmentNames = new String[listSegments.size()];
				int index = 0;
				for (Iterator i = listSegments.iterator(); i.hasNext(); ) {
					Segment segment = (Segment) i.next();
					segmentNames[index++] = segment.getTitle();
				}
			}
			// Also reached when there is no user, which fixes the empty array from the constructor
			// as the cached answer.
			foundSegments = true;
		}
		return segmentNames;
	}

	public String[] getGroups() throws ApplicationException
	{
		String[] dummy;
		if (!foundGroups)
		{
			ArrayList ordered = new ArrayList();
			User currentUser = SessionUtils.getCurrentUser(requestContext.getRequest().getSession());
			if (currentUser != null) {
				UserGroupManager manager = UserGroupManager.getInstance();
				EntityType entityType = manager.getUserGroupEntityType();
				try {
					// The titles follow the iteration order of the returned Set. A group without a
					// title property adds a null entry.
					Set parents = currentUser.getParents(entityType, true);
					if (parents != null) {
						for (Iterator i = parents.iterator(); i.hasNext(); ) {
							UserGroup group = ((UserGroup)i.next());
							String sTitle = (String)group.getProperty("title");
							ordered.add(sTitle);
						}
					}
				} catch (Exception e) {
					// Unlike getSegments, a failure here is rethrown as an ApplicationException
					// and foundGroups stays false.
					throw SysUtil.getApplicationException(this, e);
				}
				dummy = new String[0];
				groupNames = (String[]) ordered.toArray(dummy);
			}
			foundGroups = true;
		}

		return groupNames;
	}

	/**
	 * Each of these four lookups returns null, whatever the input.
	 */
	public String[] getAllSegmentNames() {
		return null;
	}

	public String[] getAllGroupNames() {
		return null;
	}

	public String[] getAllProfileAttributeNames() {
		return null;
	}

	public String getAttributeType(String attrName) {
		return null;
	}
}
