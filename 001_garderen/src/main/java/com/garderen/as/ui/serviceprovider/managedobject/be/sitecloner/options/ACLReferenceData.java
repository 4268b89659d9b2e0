package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.SiteCloneUtils;
import com.garderen.util.GUID;
import com.garderen.util.XmlUtil;
import com.garderen.wcm.widgets.base.referencedata.IReferenceData;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * The <code>ACLReferenceData</code> class. Gives the user a list of group names
 * to choose from to be substituted for the given source group in an ACL (if
 * there is one).
 */
public class ACLReferenceData implements IReferenceData {

	/**
	 * Builds a selection whose option values and names are the XML-escaped group names. A stored
	 * source group is offered alone; otherwise every group found in the source site's ACLs is
	 * offered.
	 */
	public Object getReferenceData(Map context) throws ApplicationException {
		StringBuilder sb = new StringBuilder();
		sb.append("<selection>");
		try {
			HttpServletRequest request = (HttpServletRequest) context
					.get("CONTEXT_REQUEST");
		// the parent relation attributes we could possibly modify
		AttributedObject ao = (AttributedObject) request
				.getAttribute("parentRelationAttr");
		// The source group comes from the parent relation attributes that were set on the request.
		if (ao != null && ao.getAttributeValue("sourcegroup") != null) {
			// we have a source group on the attributed object,
			// so restrict the group map options to just the source group
			String sourceGroup = (String) ao.getAttributeValue("sourcegroup");
			sb.append("<option>");
			sb.append("<value>").append(XmlUtil.xmlEscape(sourceGroup)).append("</value>");
			sb.append("<name>").append(XmlUtil.xmlEscape(sourceGroup)).append("</name>");
			sb.append("</option>");
		} else {
				// The site is taken from the request's root id. An invalid id, or an id of a
				// non-site object, leaves the selection empty.
				String siteId = request.getParameter(".vui.context.rootId");
			        if (GUID.isValid(siteId)) {
					ManagedObject mo = ManagedObject
							.findByContentManagementId(new ManagedObjectVCMRef(
									siteId));
				Site site = null;
				if (Site.class.isInstance(mo)) {
					site = (Site) mo;
					if (site != null) {
							Map groupMap = SiteCloneUtils.getGroupMap(site);
						Set groupNames = groupMap.keySet();
						Iterator iter = groupNames.iterator();
						while (iter.hasNext()) {
							Object groupName = iter.next();
							sb.append("<option>");
							sb.append("<value>").append(XmlUtil.xmlEscape(String.valueOf(groupName))).append(
									"</value>");
							sb.append("<name>").append(XmlUtil.xmlEscape(String.valueOf(groupName))).append(
									"</name>");
							sb.append("</option>");
						}
					}
				}
			}
			}
			// The closing tag is written only on success. Validation and authorization errors are
			// wrapped as ApplicationException.
			sb.append("</selection>");
		} catch (ValidationException e) {
			throw ApplicationException.getOne(this, e);
		} catch (AuthorizationException e) {
			throw ApplicationException.getOne(this, e);
		}
		return sb.toString();
	} // getReferenceData
}
