/*
 * Produces the option list for a group selection widget in the site clone defaults as a selection
 * XML string. When the relation row being edited already has a source group, that group is the
 * only option; otherwise the options are the site's groups from SiteCloneUtils.getGroupMap, in its
 * sorted order, minus every group already keyed in the clone options' default group settings.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.SiteCloneUtils;
import com.garderen.util.XmlUtil;
import com.garderen.wcm.widgets.base.referencedata.IReferenceData;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class ACLReferenceData implements IReferenceData {

    /**
     *
     * Returns the selectable groups as a selection XML string.
     */
    public Object getReferenceData(Map context) throws ApplicationException {

		// Every group name is XML escaped and used as both the option value and its displayed
		// name.
		StringBuffer sb = new StringBuffer();
		sb.append("<selection>");
		try {
			HttpServletRequest request = (HttpServletRequest)context.get("CONTEXT_REQUEST"); 
			AttributedObject ao = (AttributedObject)request.getAttribute("parentRelationAttr");
            // An existing row keeps its source group fixed, so the list offers just that one
            // value.
            if (ao != null && ao.getAttributeValue("sourcegroup") != null) {	
				String sourceGroup = (String)ao.getAttributeValue("sourcegroup");
				sb.append("<option>");
				sb.append("<value>").append(XmlUtil.xmlEscape(sourceGroup)).append("</value>");
				sb.append("<name>").append(XmlUtil.xmlEscape(sourceGroup)).append("</name>");
				sb.append("</option>");
			} else {		
				PropertyPage page = PropertyUtils.getPropertyPage((HttpServletRequest)context.get("CONTEXT_REQUEST"));
				if(page!=null) {
					Site site = (Site)page.getAttribute("VgnSite");
					// When the page holds no site, the site is looked up by the page's object id.
					if(site==null) {
						site = (Site)Site.findByContentManagementId(new ManagedObjectVCMRef(page.getObjectId()),new RequestParameters(false));
					}
					if(site!=null) {
						Map groupMap = SiteCloneUtils.getGroupMap(site,page);
						Set groupNames = groupMap.keySet();
						Iterator iter = groupNames.iterator();
						
						
						//remove groups that are being copied.
						ContentType ctSiteCloneOptions = (ContentType)ContentType.findByName("VgnSiteCloneDefaults");
						
						// The content instance kept on the page supplies the groups already
						// configured; skipping them stops a group from being chosen twice.
						SiteCloneOptions ci = (SiteCloneOptions)page.getAttribute("vignette.coe.ContentInstance");
						Map groupSettings = ci.getDefaultGroupSettings();
						Set selectedGroupNames = groupSettings.keySet();
						while(iter.hasNext()) {
							String groupName = (String)iter.next();
							if (!selectedGroupNames.contains(groupName)) {
								sb.append("<option>");
								sb.append("<value>").append(XmlUtil.xmlEscape(groupName)).append("</value>");
								sb.append("<name>").append(XmlUtil.xmlEscape(groupName)).append("</name>");
								sb.append("</option>");
							}
						}
					}
				}
			}
			// The closing tag is added only on the success path; validation and authorization
			// failures are rethrown as ApplicationException.
			sb.append("</selection>");
		} catch(ValidationException e) {
			throw ApplicationException.getOne(this,e);
		} catch (AuthorizationException e) {
			throw ApplicationException.getOne(this,e);
		}

		return sb.toString();
    }
}
