/*
 * Struts command that rebuilds the group relation of the site clone defaults, making one row per
 * group that maps a source group to a target group. Groups found for the site start out mapped to
 * themselves, configured settings then replace those targets, and groups present only in the
 * settings are added as rows too. The edited instance goes into the selected editor sheet, which
 * is marked dirty before the refresh handled by RefreshCommand.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.cm.descriptor.DescriptorAttributeObjectEditor;
import com.garderen.as.ui.cm.descriptor.DescriptorUtils;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.SiteCloneUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddAllGroupsCommand extends RefreshCommand {
	
    @Override
    public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {
		PropertyPage page = (PropertyPage)form;
		Site site = (Site)page.getAttribute("VgnSite");
		
		ContentType ctSiteCloneOptions = ContentType.findByName("VgnSiteCloneDefaults");
		// The defaults instance is loaded for the site with the "templateSpec" key, as in
		// AddAllContentTypesCommand.
		SiteCloneOptions ci = (SiteCloneOptions)DescriptorUtils.loadContentInstance(site,"templateSpec",true,ctSiteCloneOptions);
		Map groupMap = SiteCloneUtils.getGroupMap(site);
		
		List criList = new ArrayList();
		// Existing settings overwrite the name-to-itself entries, so configured target groups are
		// kept.
		groupMap.putAll(ci.getDefaultGroupSettings());
		
		// Every key of the merged map, found or configured, becomes one relation row.
		Set keySet = groupMap.keySet();
		Iterator iter = keySet.iterator();
		String sourceGroup;
		ContentRelationInstance cri;
		while(iter.hasNext()) {
			sourceGroup = (String)iter.next();
			cri = new ContentRelationInstance(ci.getObjectTypeRef());
			cri.setAttributeValue("sourcegroup",sourceGroup);
			cri.setAttributeValue("targetgroup",groupMap.get(sourceGroup));
			criList.add(cri);
		}
		// The existing group relation is replaced as a whole by the rebuilt rows.
		ci.setRelations("vgnAsSiteCloneDefaultsGroups",(ContentRelationInstance[])criList.toArray(new ContentRelationInstance[0]));
		
		DescriptorAttributeObjectEditor sheet = (DescriptorAttributeObjectEditor)page.getSelectedSheet();
		sheet.setContentInstance(ci);
		sheet.setDirty(true);

		return super.handle(command, mapping, form, request, response, errors);
	}
	
}
