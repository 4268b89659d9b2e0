/*
 * Struts command that fills the content type relation of the site clone defaults with one row per
 * content type available for in-context creation in the site, ordered by display name. A type that
 * already has a copy option keeps it; others get a default, clone with path option "ci" for
 * descriptor types and reference with an empty path for the rest. The edited instance is then
 * placed in the selected editor sheet, marked dirty, and the refresh handled by RefreshCommand
 * follows.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.be.sitecloner.ContentTypeCopyOption;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.cm.descriptor.DescriptorAttributeObjectEditor;
import com.garderen.as.ui.cm.descriptor.DescriptorUtils;
import com.garderen.as.ui.cm.descriptor.IDescriptorContentInstance;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.common.util.ContentTypeCatalog;
import com.garderen.util.CustomerMsg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddAllContentTypesCommand extends RefreshCommand {
	
    @Override
    public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {
		PropertyPage page = (PropertyPage)form;
		Site site = (Site)page.getAttribute("VgnSite");
		
		// Without the VgnSiteCloneDefaults content type the command stops with a
		// ValidationException.
		ContentType ctSiteCloneOptions = ContentType.findByName("VgnSiteCloneDefaults");
		if(ctSiteCloneOptions!=null) {
		
			SiteCloneOptions ci = (SiteCloneOptions)DescriptorUtils.loadContentInstance(site,"templateSpec",true,ctSiteCloneOptions);
		
			ContentType[] ctArray = ContentTypeCatalog.getContentTypeListForInContextCreation(site);
			// ctMap orders ids by display name, and ctIdMap maps each id back to its type; two
			// types with the same display name keep only the later one in ctMap, so just one row
			// is made for them.
			TreeMap ctMap = new TreeMap();
			HashMap ctIdMap = new HashMap();
			
			for(int i=0;i<ctArray.length;i++) {
				ctMap.put(ctArray[i].getData().getDisplayName(),ctArray[i].getContentManagementId().getId());
				ctIdMap.put(ctArray[i].getContentManagementId().getId(),ctArray[i]);
			}
			Collection ctIdCollection = ctMap.values();
			// walk the collection and add a new relation object for every content type.
			
			String ctId;
			ContentRelationInstance cri;
			Iterator iter = ctIdCollection.iterator();
			// Existing settings are keyed by content type id, matching the values taken from
			// ctMap.
			Map itemSettingsMap = ci.getDefaultItemSettings();
			
			List criList = new ArrayList();
			while(iter.hasNext()) {
				ctId = (String)iter.next();
				cri = new ContentRelationInstance(ci.getObjectTypeRef());
				ContentTypeCopyOption copyOption = (ContentTypeCopyOption)itemSettingsMap.get(ctId);
				if (copyOption==null) {
					// clone descriptor CT's by default, reference all others
					ContentType ct = (ContentType)ctIdMap.get(ctId);
					String javaClassName = ct.getData().getJavaClassName();
					boolean isDescriptor = false;
					try {
						// A null or empty class name, or a class that cannot be loaded, counts as
						// not a descriptor; only the imported IDescriptorContentInstance interface
						// is tested.
						if (javaClassName!=null && javaClassName.length() > 0) {
							Class javaClass = Class.forName(javaClassName);
							if ( IDescriptorContentInstance.class.isAssignableFrom( javaClass )) {
								isDescriptor = true;
							}
						}
					}	
					catch (ClassNotFoundException e) {
						isDescriptor = false;
					}
					if (isDescriptor) {
						copyOption = new ContentTypeCopyOption("clone");
						copyOption.setPathOption("ci");
						
					} else {
						copyOption = new ContentTypeCopyOption("ref");
						copyOption.setPathOption("");
					}
				}
				// Each row stores the content type id with the copy option, path option and path
				// id of its copy option.
				cri.setAttributeValue("ctid",ctId);
				cri.setAttributeValue("copyoption",copyOption.getCopyOption());
				cri.setAttributeValue("cloneoption",copyOption.getPathOption());
				cri.setAttributeValue("targetprjid",copyOption.getPathId());
				criList.add(cri);
			
			}
			// The whole relation set is replaced, so rows for types no longer in the catalog list
			// are dropped.
			ci.setRelations("vgnAsSiteCloneDefaultsCTs",(ContentRelationInstance[])criList.toArray(new ContentRelationInstance[0]));
		
			// The selected sheet is expected to be a DescriptorAttributeObjectEditor; marking it
			// dirty records the edited instance as unsaved.
			DescriptorAttributeObjectEditor sheet = (DescriptorAttributeObjectEditor)page.getSelectedSheet();
			sheet.setContentInstance(ci);
			sheet.setDirty(true);
		} else {
			throw ValidationException.getOne(this,CustomerMsg.getMsgObject("Unable to find the VgnSiteCloneDefaults content type"),new Exception());
		}
		
		return super.handle(command, mapping, form, request, response, errors);
   }
	
}
