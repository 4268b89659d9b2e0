/*
 * Reads the clone defaults stored for a site as a content instance and applies them to a
 * site-clone executor. The static load methods turn a 40-character site id or a Site into this
 * object. The getters read single attributes, or the rows of two relations: group mappings and
 * per-content-type copy settings. Lookup errors are logged and become null or empty results. merge
 * pushes group mappings, initializer class names, project ids and paths, copy options, selected
 * content types and template choices into the executor, then calls mergeVisibilitySettings to set
 * its show and change flags from the allow* codes.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.sitecloner.ContentTypeCopyOption;
import com.garderen.as.client.common.be.sitecloner.SiteCloneConstants;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.cm.descriptor.BaseDescriptorContentInstance;
import com.garderen.as.ui.cm.descriptor.DescriptorUtils;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils;
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.SiteCloneExecutor;
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.SiteCloneExecutorBase;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gets its attribute and relation storage from BaseDescriptorContentInstance; every getter reads
 * live values through getValue or getValues rather than from cached fields.
 */
public class SiteCloneOptions extends BaseDescriptorContentInstance implements SiteCloneConstants {
	
	/**
	 * Content type name looked up by load(Site); PROPERTY_NAME and IS_PROPERTY go with it to
	 * DescriptorUtils.loadContentInstance to find the instance on the site.
	 */
	public static final String CT_NAME = "VgnSiteCloneDefaults";
    public static final String PROPERTY_NAME = "templateSpec";
    public static final boolean IS_PROPERTY = true;

	/**
	 * Attribute names read from this instance; the allow* attributes hold codes that the flag
	 * methods compare with "Y", "N" and "H".
	 */
	public static final String attr_siteid = "siteid";
	public static final String attr_ciinitclass = "ciinitclassname";
	public static final String attr_prjsolverclass = "prjinitclassname";
	public static final String attr_defprjinitclassname = "defprjinitclassname";
	public static final String attr_defaultcipath = "defaultprjid";
	public static final String attr_copystaticfiles = "copystaticfiles";
	public static final String attr_clonecpsassets = "clonecpsassets";
	public static final String attr_templatePath = "templateprjid";
	public static final String attr_clonealltemplates = "clonealltemplates";
	public static final String attr_allowcontentchanges = "allowcontentchanges";
	public static final String attr_allowinitclasschanges = "allowinitclasschanges";
	public static final String attr_allowprjchanges = "allowprjchanges";
	public static final String attr_allowctchanges = "allowctchanges";
	public static final String attr_allowcpschanges = "allowcpschanges";
	public static final String attr_allowappinstchanges = "allowappinstchanges";
	public static final String attr_allowclonecpschanges = "allowclonecpschanges";
	public static final String attr_allowtemplateprjchanges = "allowtemplateprjchanges";
	public static final String attr_allowtemplatechanges = "allowtemplatechanges";
	public static final String attr_allowgroupchanges = "allowgroupchanges";
	public static final String attr_allowprocesschanges = "allowprocesschanges";
	
	/**
	 * Relation whose rows pair a source group with a target group, read by
	 * getDefaultGroupSettings.
	 */
	public static final String REL_VGNEXTCLONEGROUPS = "vgnAsSiteCloneDefaultsGroups";
	public static final String attr_sourcegroup = "sourcegroup";
	public static final String attr_relgroups = "groupparentid";
	public static final String attr_targetgroup = "targetgroup";
	
	/**
	 * Relation with one row per content type id carrying its copy option, path option and target
	 * project id, read by getDefaultItemSettings.
	 */
	public static final String REL_VGNEXTCLONECTS = "vgnAsSiteCloneDefaultsCTs";
	public static final String attr_ctname = "ctid";
	public static final String attr_relcts = "parentid";	
	public static final String attr_copyoption = "copyoption";
	public static final String attr_cloneoption = "cloneoption";
	public static final String attr_targetpath = "targetprjid";		

	private static final ContextLogger logger = LoggingManager.getContextLogger(SiteCloneOptions.class);
	
	/**
	 * A failed read is logged and returns null, so callers cannot tell a lookup error from an
	 * absent attribute.
	 */
	public Object getValue(IAttributedObject iao, final String attrName) {
		Object ret = null;
		
		try {
			ret = iao.getAttributeValue(attrName);
		} catch (ApplicationException e) {
			logger.error(e.getMsgObject(),e);
		}
		return ret;
	}
	
	/**
	 * Returns an empty array when the relation is null or its lookup throws, so callers can loop
	 * without a null check.
	 */
	public AttributedObject[] getValues(String relName) { 
		AttributedObject[] ret = new AttributedObject[0];
		try {
			AttributedObject[] aoArray = this.getRelations(relName);
			if (aoArray != null) {
				ret = aoArray;
			}
		} catch (ApplicationException e) {
			logger.error(e.getMsgObject(),e);
		}
		return ret;
	}
	
	public String getId() { 
		return (String) getValue(this,attr_siteid);
	}
	
	/**
	 * Rows with no source group are skipped, and a missing target group becomes "". A source group
	 * that repeats keeps the target of its last row.
	 */
	public Map getDefaultGroupSettings() {
		Map ret = new HashMap();
		AttributedObject[] aoArray = getValues(REL_VGNEXTCLONEGROUPS);
		for (int i = 0; i < aoArray.length; i++) {
			Object sourceGroup = getValue(aoArray[i], attr_sourcegroup);
			if (sourceGroup != null) {
				Object targetGroup = getValue(aoArray[i], attr_targetgroup);
				if (targetGroup == null) {
					targetGroup = "";
				}
				ret.put(sourceGroup, targetGroup);
			}
		}
		
		return ret;
	}	
	
	public String getContentInstanceInitializer() { 
		return (String) getValue(this,attr_ciinitclass);
	}
	
	public String getProjectInitializer() { 
		return (String) getValue(this,attr_prjsolverclass);
	}	
	
	public String getDefProjectInitializer() { 
		return (String) getValue(this,attr_defprjinitclassname);
	}	
	
	public String getDefaultProjectId() { 
		return (String) getValue(this,attr_defaultcipath);
	}

	/**
	 * Rows with no content type id, or with a null or empty copy option, are skipped. Only a
	 * 40-character target id is resolved to a project path.
	 */
	public Map getDefaultItemSettings() {
		Map ret = new HashMap();
		AttributedObject[] aoArray = getValues(REL_VGNEXTCLONECTS);
		for (int i = 0; i < aoArray.length; i++) {
			Object ctId = getValue(aoArray[i], attr_ctname);
			if (ctId != null) {
				String copyOption = (String) getValue(aoArray[i], attr_copyoption);
				if (copyOption != null && copyOption.length() > 0) {
					String pathOption = (String) getValue(aoArray[i], attr_cloneoption);
					String pathId = (String) getValue(aoArray[i], attr_targetpath);
					String pathName = "";
					// For example, a 40-character id whose project is not found, or whose lookup
					// throws, ends with pathId "" and pathName "". An id of any other length is
					// kept as it is, with pathName "".
					if (pathId != null && pathId.length() == 40) {
						Project p = null;
						try {
							p = Project.findById(new ObjectId(pathId));
						} catch (ApplicationException e) { }
						// an unresolvable project clears the target path id
						if (p != null) {
							pathName = p.getProjectData().getProjectPath();
						} else {
							pathId = "";
						}
					}
					
					ContentTypeCopyOption ctco = new ContentTypeCopyOption(copyOption, pathOption, pathId, pathName);
					ret.put(ctId, ctco);
				}
			}
		}
		return ret;
	}
	
    /**
     * True only for exactly "Y"; null or any other code gives false, and the same holds for the
     * other "Y" checks below.
     */
    public boolean isCopyFileAssociations() {
       	return "Y".equals(getValue(this, attr_copystaticfiles));
    }

    public boolean isCloneTemplatingAssets() {
       	return "Y".equals(getValue(this, attr_clonecpsassets));
    }
    
    public String getTemplateProject() {
    	return (String) getValue(this, attr_templatePath);
    }
    
    public boolean isCloneAllTemplates() {
    	String cloneTemplates = (String) getValue(this, attr_clonealltemplates);
    	return "Y".equals(cloneTemplates);
    }
    
	/**
	 * Any id that is not 40 characters, and any managed object that is not a Site, returns null
	 * instead of throwing.
	 */
	public static SiteCloneOptions load(String siteId) throws ValidationException, ApplicationException, AuthorizationException {
		SiteCloneOptions ret = null;
		
		if (siteId != null && siteId.length() == 40) {
			ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(siteId), new RequestParameters(false));
			if (mo != null && mo instanceof Site) {
				ret = load((Site) mo);
			}
		}
		
		return ret;
	}

	/**
	 * Returns null for a null site, or when the loaded instance is missing or is not a
	 * SiteCloneOptions.
	 */
	public static SiteCloneOptions load(Site site) throws ValidationException, ApplicationException, AuthorizationException {
		SiteCloneOptions ret = null;
		
		if (site != null) {
			ContentType ctSiteCloneOptions = (ContentType) ContentType.findByName(CT_NAME);
			ContentInstance ci = DescriptorUtils.loadContentInstance(site, PROPERTY_NAME, IS_PROPERTY, ctSiteCloneOptions);
			if (ci != null && ci instanceof SiteCloneOptions) {
				ret = (SiteCloneOptions) ci;
			}
		}
		
		return ret;
	}
	
	/**
	 * putAll replaces the executor's entries for the same source groups. The initializer class
	 * properties are set even when their attributes are null.
	 */
	public void merge(SiteCloneExecutor executor) throws ApplicationException {
		executor.getMapProperty("groupMap").putAll(getDefaultGroupSettings());
		executor.setProperty("ciInitClass", getContentInstanceInitializer());
		executor.setProperty("prjInitClass", getProjectInitializer());
		
		String projectId = getDefaultProjectId();
		// The default project properties are set only when the id is 40 characters and resolves to
		// a project; otherwise the executor keeps its earlier values.
		if (projectId != null && projectId.length() == 40) {
			Project project = Project.findById(new ObjectId(projectId));
			if (project != null) {
				String projectPath = project.getProjectData().getProjectPath();
				executor.setProperty("defaultProjectId", projectId);
				executor.setProperty("defaultProjectPath", projectPath);
			}
		}
		
		// Only content types already in the executor's copyOptionsMap are updated; defaults for
		// other types are not added to the map.
		Map copyOptionsMap = executor.getMapProperty("copyOptionsMap");
		Map defaultItemSettingsMap = getDefaultItemSettings();
		Set keySet = copyOptionsMap.keySet();
		for (Iterator iter = keySet.iterator(); iter.hasNext();) {
			String ctId = (String) iter.next();
			ContentTypeCopyOption copyOption = (ContentTypeCopyOption) copyOptionsMap.get(ctId);
			ContentTypeCopyOption defaultCopyOption = (ContentTypeCopyOption) defaultItemSettingsMap.get(ctId);
			if (defaultCopyOption != null) {
				// A type whose current copy option is "clone" keeps it, but it still takes the
				// default path option, id and name. Any other current copy option is replaced by
				// the default one.
				if (!"clone".equals(copyOption.getCopyOption())) {
					copyOption.setCopyOption(defaultCopyOption.getCopyOption());
				}
				copyOption.setPathOption(defaultCopyOption.getPathOption());
				copyOption.setPathId(defaultCopyOption.getPathId());
				copyOption.setPathName(defaultCopyOption.getPathName());
			}
		}
		
		// "StaticFile" comes first when copystaticfiles is "Y", followed by every content type id
		// from the defaults in HashMap key order.
		List selectedContentTypes = new ArrayList();
		if (isCopyFileAssociations()) {
			selectedContentTypes.add("StaticFile");
		}
		selectedContentTypes.addAll(defaultItemSettingsMap.keySet());
		executor.setProperty("selectedContentTypeList", selectedContentTypes);

		// The templating properties are left unset when templating is not installed.
		if (BEUtils.isTemplatingInstalled()) {
			executor.setProperty("cloneTemplatingAssets", isCloneTemplatingAssets());
			String templateProjectId = getTemplateProject();
			if (templateProjectId != null && templateProjectId.length() == 40) {
				Project p = Project.findById(new ObjectId(templateProjectId));
				if (p != null) {
					executor.setProperty("targetTemplateProjectId", getTemplateProject());
					executor.setProperty("targetTemplateProjectPath", p.getProjectData().getProjectPath());
				}
			}

			// Unless all templates are cloned, an existing template list is kept
			// and an empty one is set only when none is present yet
			List cloneTemplateList = new ArrayList();
			// Cloning all templates builds the list from every value of sortedTemplateMap and
			// replaces any list already on the executor.
			if (isCloneAllTemplates()) {
				executor.setProperty("cloneAllTemplates", true);
				cloneTemplateList.addAll(executor.getMapProperty("sortedTemplateMap").values());
				executor.setProperty("cloneTemplateList", cloneTemplateList);
			} else if (executor.getProperty("cloneTemplateList") == null) {
				executor.setProperty("cloneTemplateList",cloneTemplateList);
			}
		}
		
		// Visibility flags are applied last, after all the value properties.
		mergeVisibilitySettings(executor);
	}
	
	/**
	 * Sets a show/change pair for each option group. Change is true only for "Y". Show rules
	 * differ by group, as the methods below define.
	 */
	protected void mergeVisibilitySettings(SiteCloneExecutorBase executor) {
		executor.setShowAssociationSettings(isShowAssociationSettings());

		executor.setChangeAssociationSettings(isChangeAssociationSettings());

		executor.setShowClassSettings(isShowClassSettings());

		executor.setChangeClassSettings(isChangeClassSettings());

		executor.setShowProject(isShowProject());
		executor.setChangeProject(isChangeProject());

		executor.setShowItemSettings(isShowItemSettings());
		executor.setChangeItemSettings(isChangeItemSettings());

		executor.setShowCPS(isShowCPS());
		executor.setChangeCPS(isChangeCPS());
		
		executor.setShowCloneCPS(isShowCloneCPS());
		executor.setChangeCloneCPS(isChangeCloneCPS());

		executor.setShowAppInstance(isShowAppInstance());
		executor.setChangeAppInstance(isChangeAppInstance());

		executor.setShowTemplateProject(isShowTemplateProject());
		executor.setChangeTemplateProject(isChangeTemplateProject());

		executor.setShowTemplates(isShowTemplates());
		executor.setChangeTemplates(isChangeTemplates());

		executor.setShowACLSettings(isShowACLSettings());
		executor.setChangeACLSettings(isChangeACLSettings());

		executor.setShowProcessOptions(isShowProcessOptions());
		executor.setChangeProcessOptions(isChangeProcessOptions());		
		
	}
	
	/**
	 * Shown unless the code is "H", so a null or unknown code still shows. For example, null for
	 * allowcpschanges gives shown but not changeable.
	 */
	public boolean isShowAssociationSettings() {
		return !"H".equals(getValue(this, attr_allowcontentchanges));
	}
	
	public boolean isChangeAssociationSettings() {
		return "Y".equals(getValue(this, attr_allowcontentchanges));
	}	
	
	/**
	 * Shown only for "Y" or "N", so a null code hides the section. For example, null for
	 * allowprjchanges gives hidden and not changeable.
	 */
	public boolean isShowClassSettings() {
		return "Y".equals(getValue(this, attr_allowinitclasschanges)) || "N".equals(getValue(this, attr_allowinitclasschanges));
	}
	
	public boolean isChangeClassSettings() {
		return "Y".equals(getValue(this, attr_allowinitclasschanges));
	}	
	
	public boolean isShowProject() {
		return "Y".equals(getValue(this, attr_allowprjchanges)) || "N".equals(getValue(this, attr_allowprjchanges));
	}
	
	public boolean isChangeProject() {
		return "Y".equals(getValue(this, attr_allowprjchanges));
	}
	
	public boolean isShowItemSettings() {
		return "Y".equals(getValue(this, attr_allowctchanges)) || "N".equals(getValue(this, attr_allowctchanges));
	}
	
	public boolean isChangeItemSettings() {
		return "Y".equals(getValue(this, attr_allowctchanges));
	}
	
	public boolean isShowCPS() {
		return !"H".equals(getValue(this, attr_allowcpschanges));
	}
	
	public boolean isChangeCPS() {
		return "Y".equals(getValue(this, attr_allowcpschanges));
	}	
	
	public boolean isShowCloneCPS() {
		return "Y".equals(getValue(this, attr_allowclonecpschanges)) || "N".equals(getValue(this, attr_allowclonecpschanges));
	}
	
	public boolean isChangeCloneCPS() {
		return "Y".equals(getValue(this, attr_allowclonecpschanges));
	}
	
	public boolean isShowAppInstance() {
		return "Y".equals(getValue(this, attr_allowappinstchanges)) || "N".equals(getValue(this, attr_allowappinstchanges));
	}
	
	public boolean isChangeAppInstance() {
		return "Y".equals(getValue(this, attr_allowappinstchanges));
	}
	
	public boolean isShowTemplateProject() {
		return "Y".equals(getValue(this, attr_allowtemplateprjchanges)) || "N".equals(getValue(this, attr_allowtemplateprjchanges));
	}
	
	public boolean isChangeTemplateProject() {
		return "Y".equals(getValue(this, attr_allowtemplateprjchanges));
	}
	
	public boolean isShowTemplates() {
		return "Y".equals(getValue(this, attr_allowtemplatechanges)) || "N".equals(getValue(this, attr_allowtemplatechanges));
	}
	
	public boolean isChangeTemplates() {
		return "Y".equals(getValue(this, attr_allowtemplatechanges));
	}	
	
	public boolean isShowACLSettings() {
		return "Y".equals(getValue(this, attr_allowgroupchanges)) || "N".equals(getValue(this, attr_allowgroupchanges));
	}
	
	public boolean isChangeACLSettings() {
		return "Y".equals(getValue(this, attr_allowgroupchanges));
	}
	
	public boolean isShowProcessOptions() {
		return "Y".equals(getValue(this, attr_allowprocesschanges)) || "N".equals(getValue(this, attr_allowprocesschanges));
	}
	
	/**
	 * The last pair follows the same rule: shown for "Y" or "N", changeable only for "Y".
	 */
	public boolean isChangeProcessOptions() {
		return "Y".equals(getValue(this, attr_allowprocesschanges));
	}		
}
