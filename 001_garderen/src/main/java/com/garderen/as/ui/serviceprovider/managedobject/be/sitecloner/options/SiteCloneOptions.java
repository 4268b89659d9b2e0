/*
 * Reads a site's clone defaults, stored as a descriptor content instance attached to the site, and
 * copies them into a site clone executor. The static load methods resolve a site by id or by
 * object and fetch its instance of the named content type. merge then pushes, in a fixed order,
 * the group mappings, the project initializer and default project, the per content type copy
 * options, the template settings and the visibility flags into the executor's properties.
 * Attribute reads go through getValue, which logs an ApplicationException and returns null, so an
 * unreadable attribute behaves like an unset one. Section flags follow one rule: "Y" shows the
 * section and allows changes, "N" shows it read-only, and any other value hides it.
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
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.SiteCloneUtils;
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
 * Each instance is one site's set of defaults. Its attributes are read directly, and its two
 * relations hold one row per group mapping and one row per content type.
 */
public class SiteCloneOptions extends BaseDescriptorContentInstance implements
        SiteCloneConstants {

    /**
     * Content type name that load(Site) looks up to find the descriptor instance attached to the
     * site.
     */
    public static final String CT_NAME = "VgnSiteCloneDefaults";

    // properties
    public static final String PROPERTY_NAME = "templateSpec";

    /**
     * Passed with PROPERTY_NAME to DescriptorUtils.loadContentInstance in load(Site).
     */
    public static final boolean IS_PROPERTY = true;

    // attributes
    public static final String attr_siteid = "siteid";

    /**
     * Holds the project initializer class name. merge copies it unchanged into the executor
     * property "prjInitClass", even when it is null.
     */
    public static final String attr_prjsolverclass = "prjinitclassname";

    /**
     * Read by getDefaultProjectId. merge uses the value only when it resolves to an existing
     * project.
     */
    public static final String attr_defaultcipath = "defaultprjid";

    /**
     * Consulted only by the static file fallback in getDefaultItemSettings. Only "Y" turns that
     * fallback into "ref".
     */
    public static final String attr_copystaticfiles = "copystaticfiles";

    public static final String attr_clonecpsassets = "clonecpsassets";

    /**
     * Template project id. It is used only when templating is installed and the id resolves to a
     * project.
     */
    public static final String attr_templatePath = "templateprjid";

    public static final String attr_clonealltemplates = "clonealltemplates";

    public static final String attr_templateid = "templateId";

    // visibility
    public static final String attr_targetjsp = "targetJsp";

    public static final String attr_targetnavitem = "targetNavItem";

    public static final String attr_allowcontentchanges = "allowcontentchanges";

    /**
     * Like every allow attribute below, it is read by an isShow and isChange pair. A value of "Y"
     * or "N" shows the section, and only "Y" makes it changeable.
     */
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
     * Relation whose rows each map a source group to a target group, read by
     * getDefaultGroupSettings.
     */
    public static final String REL_VGNEXTCLONEGROUPS = "vgnAsSiteCloneDefaultsGroups";

    public static final String attr_sourcegroup = "sourcegroup";

    public static final String attr_relgroups = "groupparentid";

    public static final String attr_targetgroup = "targetgroup";

    /**
     * Relation with one row per content type, carrying ctid, copyoption, cloneoption and
     * targetprjid. getDefaultItemSettings reads it.
     */
    public static final String REL_VGNEXTCLONECTS = "vgnAsSiteCloneDefaultsCTs";

    public static final String attr_ctname = "ctid";

    public static final String attr_relcts = "parentid";

    public static final String attr_copyoption = "copyoption";

    public static final String attr_cloneoption = "cloneoption";

    public static final String attr_targetpath = "targetprjid";

    /**
     * Swallows ApplicationException after logging it and returns null. Callers therefore cannot
     * tell a missing attribute from a failed read, and a failure counts as "not Y".
     */
    public Object getValue(IAttributedObject iao, String attrName) {
        Object ret = null;
        try {
            ret = iao.getAttributeValue(attrName);
        } catch (ApplicationException e) {
            logger.error(e.getMsgObject(), e);
        }
        return ret;
    }

    /**
     * Never returns null. A missing relation gives an empty array, so callers can
     * loop without checks.
     */
    public AttributedObject[] getValues(String relName) {
        // Starts from an empty array so that a null result from getRelations still gives zero
        // iterations in the loops.
        AttributedObject[] ret = new AttributedObject[0];
        AttributedObject[] aoArray = getRelations(relName);
        if (aoArray != null) {
            ret = aoArray;
        }
        return ret;
    }

    public String getId() {
        return (String)getValue(this, attr_siteid);
    }

    /**
     * Builds a map from source group to target group. Rows with no source group are dropped, and a
     * null target is stored as "" so the source still appears as a key. If two rows share a source
     * group, the later row overwrites the earlier one. For example, rows (A, B), (A, null) and
     * (null, C) give the map {A: ""}.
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

    public String getProjectInitializer() {
        return (String)getValue(this, attr_prjsolverclass);
    }

    public String getDefaultProjectId() {
        return (String)getValue(this, attr_defaultcipath);
    }

    /**
     * Returns a map from content type id to ContentTypeCopyOption for every relation row with a
     * non-empty copy option. The map always contains the static file object type, either from its
     * own row or from the fallback after the loop.
     */
    public Map getDefaultItemSettings() throws ApplicationException {
        try {

            Map ret = new HashMap();
            AttributedObject[] aoArray = getValues(REL_VGNEXTCLONECTS);
            boolean staticFileObjectTypeFound = false;
            // Resolved once before the loop, then compared with each row's ctid to record whether
            // the static file type was configured.
            String staticFileObjectTypeId = SiteCloneUtils.getStaticFileObjectType().getContentManagementId().getId();
            for (int i = 0; i < aoArray.length; i++) {
                Object ctId = getValue(aoArray[i], attr_ctname);
                if (ctId != null) {

                    String copyOption = (String)getValue(aoArray[i], attr_copyoption);
                    // A row with a null or empty copy option is skipped entirely. Such a row also
                    // does not count as configuring the static file type, so the fallback still
                    // applies to it.
                    if (copyOption != null && copyOption.length() > 0) {

                        if (staticFileObjectTypeId.equals(ctId)) {
                            staticFileObjectTypeFound = true;
                        }

                        String pathOption = (String)getValue(aoArray[i], attr_cloneoption);
                        String pathId = (String)getValue(aoArray[i], attr_targetpath);
                        String pathName = "";

                        // Only a path id of exactly 40 characters is resolved. Any other value,
                        // including null, is passed on unchanged with an empty path name.
                        if (pathId != null && pathId.length() == 40) {
                            Project p = null;
                            try {
                                // A failed lookup is treated the same as "not found", so one bad
                                // row cannot abort the whole map.
                                p = Project.findById(new ObjectId(pathId));
                            } catch (ApplicationException e) {
                                // project not found.
                                // continue.
                            }
                            if (p != null) {
                                pathName = p.getProjectData().getProjectPath();
                            } else {
                                // if path is not found, we reset it to root.
                                pathId = "";
                            }
                        }

                        // Keyed by the row's ctid. A later row with the same ctid replaces the
                        // earlier option.
                        ContentTypeCopyOption ctco =
                                new ContentTypeCopyOption(copyOption, pathOption, pathId, pathName);
                        ret.put(ctId, ctco);
                    }
                }
            }

            // Fallback used only when no relation row gives the static file type a copy option. It is
            // "ref" when copystaticfiles is "Y", otherwise "none".
            if (!staticFileObjectTypeFound) {
                ContentTypeCopyOption ctco;
                if ("Y".equals(getAttributeValue(attr_copystaticfiles))) {
                    ctco = new ContentTypeCopyOption("ref");
                } else {
                    ctco = new ContentTypeCopyOption("none");
                }
                // Keyed by the same id the loop compares against. As a result, merge's
                // selectedContentTypeList always includes the static file type.
                ret.put(staticFileObjectTypeId, ctco);
            }

            return ret;
        } catch (ValidationException e) {
            // Wraps ValidationException so that callers only have to handle the declared
            // ApplicationException.
            throw ApplicationException.getOne(SiteCloneUtils.class, e);
        }
    }

    /**
     * Only an exact "Y" counts. Null, "N" or any other value gives false.
     */
    public boolean isCloneTemplatingAssets() {
        return "Y".equals(getValue(this, attr_clonecpsassets));
    }

    public String getTemplateProject() {
        return (String)getValue(this, attr_templatePath);
    }

    public boolean isCloneAllTemplates() {
        String cloneTemplates = (String)getValue(this, attr_clonealltemplates);
        return "Y".equals(cloneTemplates);
    }

    /**
     * Returns null when the id is not exactly 40 characters, when no managed object is found, or
     * when the object is not a Site. Otherwise it delegates to load(Site).
     */
    public static SiteCloneOptions load(String siteId) throws ValidationException, ApplicationException,
            AuthorizationException {
        SiteCloneOptions ret = null;
        if (siteId != null && siteId.length() == 40) {
            ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(siteId),
                    new RequestParameters(false));
            if (mo != null && mo instanceof Site) {
                ret = load((Site)mo);
            }
        }
        return ret;
    }

    /**
     * Returns null for a null site, or when the loaded content instance is absent or is not a
     * SiteCloneOptions. Exceptions from the content type and instance lookups propagate to the
     * caller.
     */
    public static SiteCloneOptions load(Site site) throws ValidationException, ApplicationException,
            AuthorizationException {
        SiteCloneOptions ret = null;
        if (site != null) {
            ContentType ctSiteCloneOptions = ContentType.findByName(CT_NAME);
            ContentInstance ci =
                    DescriptorUtils.loadContentInstance(site, PROPERTY_NAME, IS_PROPERTY, ctSiteCloneOptions);
            if (ci != null && ci instanceof SiteCloneOptions) {
                ret = (SiteCloneOptions)ci;
            }
        }

        return ret;
    }

    /**
     * Merges the default settings into the executor.
     * 
     * @param executor SiteCloneExecutor
     * @throws ApplicationException
     */
    public void merge(SiteCloneExecutor executor) throws ApplicationException {

        /*
         * This method merges the selected pieces in the following order:
         * 1. default group mappings (default) 2. default project initializer class 2.1. default project 2.2. project location
         * 3. default approved content types (default) 3.1. copy, reference, insert options 3.2. copy root project location 4. template
         * merge 4.1. default template project 4.2. default template list
         */

        // <group porcess>
        executor.getMapProperty("groupMap").putAll(getDefaultGroupSettings());
        // </groupProcess>

        // <site config>
        executor.setProperty("prjInitClass", getProjectInitializer());
        // The default project properties are set only when the id is exactly 40 characters and the
        // project exists; otherwise the executor keeps its previous values. Unlike
        // getDefaultItemSettings, an ApplicationException from findById is not caught here and
        // aborts the merge.
        String projectId = getDefaultProjectId();
        if (projectId != null && projectId.length() == 40) {
            Project project = Project.findById(new ObjectId(projectId));
            if (project != null) {
                String projectPath = project.getProjectData().getProjectPath();
                executor.setProperty("defaultProjectId", projectId);
                executor.setProperty("defaultProjectPath", projectPath);
            }
        }
        // </site config>

        // <item process>
        Map copyOptionsMap = executor.getMapProperty("copyOptionsMap");
        // Only content types already present in the executor's copyOptionsMap get updated.
        // Defaults for other types are not added to that map, although they do appear in
        // selectedContentTypeList below.
        Map defaultItemSettingsMap = getDefaultItemSettings();

        Set keySet = copyOptionsMap.keySet();
        for (Iterator iter = keySet.iterator(); iter.hasNext();) {
            // Keys are cast to String. The default map is keyed by the ctid attribute value, so a
            // lookup matches only when both sides hold equal strings.
            String ctId = (String)iter.next();
            ContentTypeCopyOption copyOption = (ContentTypeCopyOption)copyOptionsMap.get(ctId);
            ContentTypeCopyOption defaultCopyOption = (ContentTypeCopyOption)defaultItemSettingsMap.get(ctId);

            // if found a default copy option record
            if (defaultCopyOption != null) {
                // if not cloned, apply default settings
                // if cloned, there is no need override copy option
                if (!"clone".equals(copyOption.getCopyOption())) {
                    // For example, if the executor has "none" and the default is "ref", the option
                    // becomes "ref". If the executor has "clone", it stays "clone", but the path
                    // fields below are still replaced.
                    copyOption.setCopyOption(defaultCopyOption.getCopyOption());
                }

                // The path fields are overwritten whenever a default exists. This includes the
                // case where getDefaultItemSettings reset an unresolvable path id to "" with an
                // empty name.
                copyOption.setPathOption(defaultCopyOption.getPathOption());
                copyOption.setPathId(defaultCopyOption.getPathId());
                copyOption.setPathName(defaultCopyOption.getPathName());
            }
        }
        // Replaces any earlier selection rather than adding to it. The list holds the map's keys
        // in HashMap iteration order.
        List selectedContentTypes = new ArrayList();
        selectedContentTypes.addAll(defaultItemSettingsMap.keySet());
        executor.setProperty("selectedContentTypeList", selectedContentTypes);
        // </item process>

        // <template process>
        if (BEUtils.isTemplatingInstalled()) {
            // All template properties are touched only when templating is installed; otherwise the
            // executor's template settings stay as they were.
            executor.setProperty("cloneTemplatingAssets", isCloneTemplatingAssets());

            // The target template project id and path are set together and only when the project
            // resolves, so they never disagree with each other.
            String templateProjectId = getTemplateProject();
            if (templateProjectId != null && templateProjectId.length() == 40) {
                Project p = Project.findById(new ObjectId(templateProjectId));
                if (p != null) {
                    executor.setProperty("targetTemplateProjectId", getTemplateProject());
                    executor.setProperty("targetTemplateProjectPath", p.getProjectData().getProjectPath());
                }
            }

            // With clonealltemplates set to "Y", the list is rebuilt from every value of
            // sortedTemplateMap. Otherwise, an existing cloneTemplateList is kept, and only a
            // missing one becomes an empty list. cloneAllTemplates is never set to false here.
            List cloneTemplateList = new ArrayList();
            if (isCloneAllTemplates()) {
                executor.setProperty("cloneAllTemplates", true);
                // re-evaluate the cloneTemplateList to iterate all instances
                cloneTemplateList.addAll(executor.getMapProperty("sortedTemplateMap").values());
                executor.setProperty("cloneTemplateList", cloneTemplateList);
            } else if (executor.getProperty("cloneTemplateList") == null) {
                // if cloneTemplateList was not previously defined, it will
                // be defined as new empty ArrayList;
                executor.setProperty("cloneTemplateList", cloneTemplateList);
            }
        }

        // visibility settings should be implemented at the end of this.
        mergeVisibilitySettings(executor);
    }

    /**
     * Copies one show flag and one change flag per section into the executor. Association and CPS
     * settings are always shown and changeable, while every other section depends on its allow
     * attribute.
     */
    protected void mergeVisibilitySettings(SiteCloneExecutorBase executor) {

        // "Association Settings", please.
        executor.setShowAssociationSettings(isShowAssociationSettings());
        // Always true, so association settings can always be changed regardless of the stored
        // attributes.
        executor.setChangeAssociationSettings(isChangeAssociationSettings());

        // "Class Settings", please.
        executor.setShowClassSettings(isShowClassSettings());
        // True only for "Y". Combined with the show flag, "N" gives a visible but read-only
        // section.
        executor.setChangeClassSettings(isChangeClassSettings());

        // "Project Settings", please.
        executor.setShowProject(isShowProject());
        // Project section governed by allowprjchanges.
        executor.setChangeProject(isChangeProject());

        // "Item Process", please.
        executor.setShowItemSettings(isShowItemSettings());
        // Item process section governed by allowctchanges.
        executor.setChangeItemSettings(isChangeItemSettings());

        // "CPS site", please.
        executor.setShowCPS(isShowCPS());
        // Always true, matching isChangeCPS.
        executor.setChangeCPS(isChangeCPS());

        // "Clone CPS Assets", please.
        executor.setShowCloneCPS(isShowCloneCPS());
        // Clone CPS assets section governed by allowclonecpschanges.
        executor.setChangeCloneCPS(isChangeCloneCPS());

        // "AppInstance Settings", please.
        executor.setShowAppInstance(isShowAppInstance());
        // AppInstance section governed by allowappinstchanges.
        executor.setChangeAppInstance(isChangeAppInstance());

        // "Template Project", please.
        executor.setShowTemplateProject(isShowTemplateProject());
        // Template project section governed by allowtemplateprjchanges.
        executor.setChangeTemplateProject(isChangeTemplateProject());

        // "Templates", please.
        executor.setShowTemplates(isShowTemplates());
        // Templates section governed by allowtemplatechanges.
        executor.setChangeTemplates(isChangeTemplates());

        // "ACL Settings", please.
        executor.setShowACLSettings(isShowACLSettings());
        // ACL section governed by allowgroupchanges.
        executor.setChangeACLSettings(isChangeACLSettings());

        // "Process Settings", please.
        executor.setShowProcessOptions(isShowProcessOptions());
        // Process section governed by allowprocesschanges.
        executor.setChangeProcessOptions(isChangeProcessOptions());
    }

    //**************************************************************************
    // get visibility settings
    //**************************************************************************
    /** just display "Association Settings" */
    public boolean isShowAssociationSettings() {
        // Constant, independent of any stored attribute.
        return true;
    }

    /** weather or not "Association Settings" are changeable */
    public boolean isChangeAssociationSettings() {
        return true;
    }

    /** just display "Class Settings" */
    public boolean isShowClassSettings() {
        // Reads the attribute twice through getValue. "Y" gives show and change, "N" gives show
        // only, and null or any other value gives neither.
        return "Y".equals(getValue(this, attr_allowinitclasschanges))
                || "N".equals(getValue(this, attr_allowinitclasschanges));
    }

    /** weather or not "Class Settings" are changeable */
    public boolean isChangeClassSettings() {
        // A failed read returns null through getValue, so this falls back to false.
        return "Y".equals(getValue(this, attr_allowinitclasschanges));
    }

    /** just display "Project Settings" */
    public boolean isShowProject() {
        // Same Y/N rule, applied to allowprjchanges.
        return "Y".equals(getValue(this, attr_allowprjchanges)) || "N".equals(getValue(this, attr_allowprjchanges));
    }

    /** weather or not "Project Settings" are changeable */
    public boolean isChangeProject() {
        return "Y".equals(getValue(this, attr_allowprjchanges));
    }

    /** just display "Item Process" */
    public boolean isShowItemSettings() {
        // Same Y/N rule, applied to allowctchanges.
        return "Y".equals(getValue(this, attr_allowctchanges)) || "N".equals(getValue(this, attr_allowctchanges));
    }

    /** weather or not "Item Process" are changeable */
    public boolean isChangeItemSettings() {
        return "Y".equals(getValue(this, attr_allowctchanges));
    }

    /** just display "CPS site" */
    public boolean isShowCPS() {
        // Constant true, so the CPS section is never hidden by attributes.
        return true;
    }

    /** weather or not "CPS site" are changeable */
    public boolean isChangeCPS() {
        return true;
    }

    /** just display "Clone CPS Assets" */
    public boolean isShowCloneCPS() {
        // Same Y/N rule, applied to allowclonecpschanges.
        return "Y".equals(getValue(this, attr_allowclonecpschanges))
                || "N".equals(getValue(this, attr_allowclonecpschanges));
    }

    /** weather or not "Clone CPS Assets" are changeable */
    public boolean isChangeCloneCPS() {
        return "Y".equals(getValue(this, attr_allowclonecpschanges));
    }

    /** just display "AppInstance Settings" */
    public boolean isShowAppInstance() {
        // Same Y/N rule, applied to allowappinstchanges.
        return "Y".equals(getValue(this, attr_allowappinstchanges))
                || "N".equals(getValue(this, attr_allowappinstchanges));
    }

    /** weather or not "AppInstance Settings" are changeable */
    public boolean isChangeAppInstance() {
        return "Y".equals(getValue(this, attr_allowappinstchanges));
    }

    /** just display "Template Project" */
    public boolean isShowTemplateProject() {
        // Same Y/N rule, applied to allowtemplateprjchanges.
        return "Y".equals(getValue(this, attr_allowtemplateprjchanges))
                || "N".equals(getValue(this, attr_allowtemplateprjchanges));
    }

    /** weather or not "Template Project" are changeable */
    public boolean isChangeTemplateProject() {
        return "Y".equals(getValue(this, attr_allowtemplateprjchanges));
    }

    /** just display "Templates" */
    public boolean isShowTemplates() {
        // Same Y/N rule, applied to allowtemplatechanges.
        return "Y".equals(getValue(this, attr_allowtemplatechanges))
                || "N".equals(getValue(this, attr_allowtemplatechanges));
    }

    /** weather or not "Templates" are changeable */
    public boolean isChangeTemplates() {
        return "Y".equals(getValue(this, attr_allowtemplatechanges));
    }

    /** weather or not "ACL Settings" are displayable */
    public boolean isShowACLSettings() {
        // ACL visibility is driven by the group changes attribute.
        return "Y".equals(getValue(this, attr_allowgroupchanges)) || "N".equals(getValue(this, attr_allowgroupchanges));
    }

    /** weather or not "ACL Settings" are changeable */
    public boolean isChangeACLSettings() {
        return "Y".equals(getValue(this, attr_allowgroupchanges));
    }

    /** weather or not "Process Settings" are displayable */
    public boolean isShowProcessOptions() {
        // Same Y/N rule, applied to allowprocesschanges.
        return "Y".equals(getValue(this, attr_allowprocesschanges))
                || "N".equals(getValue(this, attr_allowprocesschanges));
    }

    /** weather or not "Process Settings" are changeable */
    public boolean isChangeProcessOptions() {
        return "Y".equals(getValue(this, attr_allowprocesschanges));
    }

    /**
     * Static logger used by getValue. It is initialized when the class loads, so its position at
     * the end of the file does not matter.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(SiteCloneOptions.class);
}
