package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner;

import com.garderen.as.client.common.be.sitecloner.ContentTypeCopyOption;
import com.garderen.as.client.common.be.sitecloner.SiteCloneConstants;
import com.garderen.as.client.common.be.util.ILogicalPathAssigner;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUIMsg;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils;
import com.garderen.as.ui.serviceprovider.managedobject.be.common.BEForm;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * This class provides an instance of the BEForm, and methods getter and setter.
 */
public class SiteCloneForm extends BEForm implements SiteCloneConstants {

    private static ContextLogger logger = LoggingManager
            .getContextLogger(SiteCloneForm.class);

    /**
     * Returns the title for the browser window.
     * @return MsgObject the window title
     */
    @Override
    public MsgObject getWindowTitle() {
        return BEUIMsg.getMsgObject("114");
    }

    /**
     * Returns the title for the flash window.
     * @return MsgObject the Title
     */
    @Override
    public MsgObject getFormTitle() {
        // The title is built with the source site name, not the target.
        return BEUIMsg.getMsgObject("154",
                getProperty("sourceSiteName"));
    }

    /**
     * Returns the confirmation message.
     * @return confirmation message
     */
    @Override
    public MsgObject getConfirmMsg() {
        return super.getConfirmMsg();
    }

    /**
     * instantiate all other needed properties
     */
    public SiteCloneForm() {
        // The indexed setters put into these maps without a null check, so both maps must exist
        // before any call to setCopyOptions, setPathIds, setPathNames, setPathOptions or
        // setNavItems.
        setCopyOptionsFormMap(new HashMap());
        setNavItemsFormMap(new HashMap());
    }

    /**
     * Returns the Site Cloner Command Executor.
     * @return the executer
     */
    public SiteCloneExecutor getSiteCloneExecutor() {
        // The cast fails with ClassCastException if the form's executor is not a
        // SiteCloneExecutor.
        return (SiteCloneExecutor) super.getExecutor();
    }

    /**
     * Returns the cps bean for this site clone
     * @return the cps bean
     */
    public CPSBean getCPSBean() {
        return getSiteCloneExecutor().getCpsBean();
    }

    /**
     * Whether to show the association settings
     * @return true if show association, false otherwise
     */
    public Boolean isShowAssociationSettings() {
        Boolean ret = getSiteCloneExecutor().isShowAssociationSettings();
        // The section is hidden when none of its class, project or item subsections is shown, even
        // if the executor allows it.
        if (ret)
            if (!isShowClassSettings()
                    && !isShowProject()
                    && !isShowItemSettings()) {
                ret = false;
            }
        return ret;
    }

    /**
     * Whether to change association settings
     * @return true if change association, false otherwise
     */
    public Boolean isChangeAssociationSettings() {
        return getSiteCloneExecutor().isChangeAssociationSettings();
    }

    /**
     * Whether to show class settings
     * @return true if show class, false otherwise
     */
    public Boolean isShowClassSettings() {
        return getSiteCloneExecutor().isShowClassSettings();
    }

    /**
     * Whether to change class settings
     * @return true if change, false otherwise
     */
    public Boolean isChangeClassSettings() {
        return getSiteCloneExecutor().isChangeClassSettings();
    }

    /**
     * Whether to show project
     * @return true if show project, false otherwise
     */
    public Boolean isShowProject() {
        return getSiteCloneExecutor().isShowProject();
    }

    /**
     * Whether to change project
     * @return true if change project, false otherwise
     */
    public Boolean isChangeProject() {
        return getSiteCloneExecutor().isChangeProject();
    }

    /**
     * Whether to show item settings
     * @return true if show item settings, false otherwise
     */
    public Boolean isShowItemSettings() {
        return getSiteCloneExecutor().isShowItemSettings();
    }

    /**
     * Whether to change item settings
     * @return true if change item settings, false otherwise
     */
    public Boolean isChangeItemSettings() {
        return getSiteCloneExecutor().isChangeItemSettings();
    }

    /**
     * Whether to show CPS settings
     * @return true if show cps settings, false otherwise
     */
    public Boolean isShowCPS() {
        Boolean ret = getSiteCloneExecutor().isShowCPS();
        // The section is hidden when none of its clone CPS, app instance, template project or
        // templates subsections is shown, even if the executor allows it.
        if (ret)
            if (!isShowCloneCPS()
                    && !isShowAppInstance()
                    && !isShowTemplateProject()
                    && !isShowTemplates()) {
                ret = false;
            }
        return ret;
    }

    /**
     * Whether to change CPS settings
     * @return true if change cps setting, false otherwise
     */
    public Boolean isChangeCPS() {
        return getSiteCloneExecutor().isChangeCPS();
    }

    /**
     * Whether to clone CPS
     * @return true if clone cps, false other wise
     */
    public Boolean isShowCloneCPS() {
        return getSiteCloneExecutor().isShowCloneCPS();
    }

    /**
     * Whether to change clone cps settings
     * @return true if change clone cps, false otherwise
     */
    public Boolean isChangeCloneCPS() {
        return getSiteCloneExecutor().isChangeCloneCPS();
    }

    /**
     * Whether to show app instance
     * @return true if show app instance, false otherwise
     */
    public Boolean isShowAppInstance() {
        return getSiteCloneExecutor().isShowAppInstance();
    }

    /**
     * Whether to show change Application Instance.
     * @return true if change, false otherwise
     */
    public Boolean isChangeAppInstance() {
        return getSiteCloneExecutor().isChangeAppInstance();
    }

    /**
     * Whether to show template project
     * @return true if show template project, false otherwise
     */
    public Boolean isShowTemplateProject() {
        return getSiteCloneExecutor().isShowTemplateProject();
    }

    /**
     * Whether to change template projects
     * @return true if change template project, false otherwise
     */
    public Boolean isChangeTemplateProject() {
        return getSiteCloneExecutor().isChangeTemplateProject();
    }

    /**
     * Whether to show templates
     * @return true if show templates, false otherwise
     */
    public Boolean isShowTemplates() {
        return getSiteCloneExecutor().isShowTemplates();
    }

    /**
     * Whether to change templates settings
     * @return true if change templates, false otherwise
     */
    public Boolean isChangeTemplates() {
        return getSiteCloneExecutor().isChangeTemplates();
    }

    /**
     * Whether to show acl setting
     * @return true if show acl settings
     */
    public Boolean isShowAclSettings() {
        return getSiteCloneExecutor().isShowACLSettings();
    }

    /**
     * whether to aclChange
     * @return true if changes occur
     */
    public Boolean isChangeAclSettings() {
        return getSiteCloneExecutor().isChangeACLSettings();
    }

    /**
     * ************************** Association Settings
     * ****************************
     */

    /**
     * get sourceSite ID
     * @return sourceSiteId
     */
    public String getSourceSiteId() {
        return (String) getProperty("sourceSiteId");
    }

    /**
     * get source site name
     * @return source site name
     */
    public String getSourceSiteName() {
        return (String) getProperty("sourceSiteName");
    }

    /**
     * get site id
     * @return site id
     */
    public String getSiteId() {
        return (String) getProperty("targetSiteId");
    }

    /**
     * get target site name
     * @return site name
     */
    public String getSiteName() {
        return (String) getProperty("targetSiteName");
    }

    /**
     * set the dpm site name
     * @param siteName
     */
    public void setDpmSiteName(String siteName) {
        setProperty("dpmSiteName", siteName);
    }

    /**
     * set the dsm site name
     * @param siteName
     */
    public void setDsmSiteName(String siteName) {
        setProperty("dsmSiteName", siteName);
    }

    /**
     * get site description
     * @return site descriptoin
     */
    public String getSiteDescription() {
        return (String) getProperty("targetSiteDescription");
    }

    /**
     * set site description
     * @param siteDescription
     */
    public void setSiteDescription(String siteDescription) {
        setProperty("targetSiteDescription", siteDescription);
    }

    /**
     * get site url
     * @return site url
     */
    public String getSiteURL() {
        return (String) getProperty("targetSiteUrl");
    }

    /**
     * set site url
     * @param url site url
     */
    public void setSiteURL(String url) {
        setProperty("targetSiteUrl", url);
    }

    /**
     * get group Map
     * @return group map
     */
    public Map getGroupMap() {
        return (Map) getProperty("groupMap");
    }

    /**
     * get groups array
     * @return groups
     */
    public String[] getGroups() {
        // Keys and values come from the same map, so position i here pairs with position i of
        // getSelectedGroups as long as the map does not change between the calls. An unset
        // groupMap throws NullPointerException.
        return (String[]) getGroupMap().keySet().toArray(new String[0]);
    }

    /**
     * get user selected groups
     * @return selected groups array
     */
    public String[] getSelectedGroups() {
        // This reads the values of groupMap, not the array stored by setSelectedGroups.
        return (String[]) getGroupMap().values().toArray(new String[0]);
    }

    /**
     * set the user selected groups
     * @param selectedGroups
     */
    public void setSelectedGroups(String[] selectedGroups) {
        setProperty("selectedGroups", selectedGroups);
    }

    /*************************************************************************
     * Getter for the sorted content types (map)
     */
    public Map getSortedContentTypeMap() {
        return (Map) getProperty("sortedContentTypeMap");
    }

    /**
     * @return string[] of content type definitions.
     */
    public String[] getContentTypes() {
        List ctList = new ArrayList();
        ctList.addAll(getSortedContentTypeMap().values());
        return (String[]) ctList.toArray(new String[ctList.size()]);
    }

    /**
     * @return string[] of content type names.
     */
    public String[] getContentTypeNames() {
        List ctList = new ArrayList();

        Collection keySet = getSortedContentTypeMap().keySet();
        for (Object key : keySet) {
            // Keys that are not Strings are skipped, so this array can be shorter than
            // getContentTypes(), and positions in the two arrays then no longer match.
            if (String.class.isInstance(key)) {
                String ctName = (String) key;
                String name = ctName;
                // Only keys longer than 40 characters are cut; a key of 40 characters or fewer is
                // shown whole. A 45-character key yields its first 5 characters.
                if (ctName.length() > 40) {
                    // strip the trailing 40 characters from the key
                    name = ctName.substring(0, ctName.length() - 40);
                }
                ctList.add(name);
            }
        }
        return (String[]) ctList.toArray(new String[ctList.size()]);
    }

    /**
     * Property for the property the user selected content types.
     * @return list of ctNames
     */
    public List getSelectedContentTypeList() {
        // When the property is unset, a fresh empty list is returned and not stored, so additions
        // to it are lost.
        return (getProperty("selectedContentTypeList") == null) ? new ArrayList() : (List) getProperty("selectedContentTypeList");
    }

    public void setSelectedContentTypeList(List selectedContentTypeList) {
        setProperty("selectedContentTypeList",
                selectedContentTypeList);
    }

    /**
     * Getter for the selected content types (String[])
     * @return array of content type names.
     */
    public String[] getSelectedContentTypes() {
        String[] ret = null;
        List list = getSelectedContentTypeList();
        if (list != null)
            ret = (String[]) getSelectedContentTypeList().toArray(new String[0]);
        return ret;
    }

    /**
     * Setter for the selected content types
     * @param contentTypes
     */
    public void setSelectedContentTypes(String[] contentTypes) {
        List ctList = new ArrayList();
        // A null array stores an empty list, not null. Elements are copied, so later changes to
        // the array do not reach the stored list.
        if (contentTypes != null)
            for (int i = 0; i < contentTypes.length; i++) {
                ctList.add(contentTypes[i]);
            }
        setSelectedContentTypeList(ctList);
    }

    /**
     * Returns the default project ID.
     * @return sidpDefaultProjectId
     */
    public String getDefaultProjectId() {
        return (String) getProperty("defaultProjectId");
    }

    /**
     * set default project id
     * @param defaultProjectId
     */
    public void setDefaultProjectId(String defaultProjectId) {
        setProperty("defaultProjectId", defaultProjectId);
    }

    /**
     * Returns the default project path.
     * @return defaultProjectPath
     */
    public String getDefaultProjectPath() {
        return (String) getProperty("defaultProjectPath");
    }

    /**
     * set default project path. It replaces // with / in the string.
     * @param defaultProjectPath
     */
    public void setDefaultProjectPath(String defaultProjectPath) {
        if (defaultProjectPath != null) {
            // replaceAll makes one pass without overlap: "/a//b" becomes "/a/b", but "///" becomes
            // "//". A null path is stored as is.
            defaultProjectPath = defaultProjectPath.replaceAll("//", "/");
        }
        setProperty("defaultProjectPath", defaultProjectPath);
    }

    /**
     * set the project initializer class name If clazz undefined, set it to the
     * default If clazz defined, and If clazz does not implement
     * ILogicalPathAssigner, set it to its default. If clazz implements
     * ILogicalPathAssigner, then set to the clazz If no clazz defined, then set
     * to the default.
     * @param initializerClassName
     * @throws ApplicationException
     */
    public void setProjectInitializerClassName(String initializerClassName)
            throws ApplicationException {
        Class defaultClonerClass = null;
        // The default is stored first, so every path that rejects or fails to load the given class
        // leaves the default in place.
        setProperty("prjInitClass",
                "com.garderen.as.client.common.be.util.LogicalPathAssigner");
        try {
            // This loads the interface itself. If it cannot be found, the given name is never
            // checked and the default stays.
            defaultClonerClass = Class.forName(ILogicalPathAssigner.class.getName());
        } catch (ClassNotFoundException e) {
            logger.error(
                    CustomerMsg.getMsgObject(e.getMessage()),
                    e);
        }

        if (defaultClonerClass != null) {
            try {
                // A null name makes Class.forName throw NullPointerException, which is not caught
                // here, although the default is already stored. Class.forName also loads and
                // initializes the named class.
                Class clonerClass = Class.forName(initializerClassName);
                // isAssignableFrom accepts ILogicalPathAssigner itself, any sub-interface of it,
                // and any class that implements it.
                if (defaultClonerClass.isAssignableFrom(clonerClass)) {
                    setProperty("prjInitClass",
                            initializerClassName);
                } else {
                    logger.warn(CustomerMsg.getMsgObject("Ignoring the initializer class specified '" //$NON-NLS-1$
                            + initializerClassName
                            + "' because it doesn't implement " //$NON-NLS-1$
                            + ILogicalPathAssigner.class.getName()));
                }
            } catch (ClassNotFoundException e) {
                logger.warn(CustomerMsg.getMsgObject(e.getMessage()), e);
            }
        }
    }

    /**
     * gets the project initializer class name.
     * @return initializer class name
     */
    public String getProjectInitializerClassName() {
        return (String) getProperty("prjInitClass");
    }

    /**
     * Returns the copy options map.
     * @return copyOptionsMap
     */
    public Map getCopyOptionsMap() {
        // When the property is unset, a fresh empty map is returned and not stored, so entries put
        // into it are lost.
        return (getProperty("copyOptionsMap") == null) ? new HashMap() : (Map) getProperty("copyOptionsMap");
    }

    private Map getCopyOptionsFormMap() {
        return (Map) getLocalProperty("copyOptionsFormMap");
    }

    /**
     * Set the copy options form map, map(index, ContentTypeCopyOption)
     * @param copyOptionsFormMap
     */
    public void setCopyOptionsFormMap(HashMap copyOptionsFormMap) {
        setProperty("copyOptionsFormMap", copyOptionsFormMap);
    }

    /**
     * Returns the copy option for the given index
     * @param index
     * @return copy option
     */
    public String getCopyOptions(int index) {
        String ret = "none";
        // Getters read copyOptionsMap, keyed by the content type value at this position of
        // getContentTypes(). The indexed setters write copyOptionsFormMap, keyed by the index as a
        // string, so a value set through setCopyOptions is not what this getter returns. An index
        // past the end of getContentTypes() throws ArrayIndexOutOfBoundsException.
        ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsMap().get(
                getContentTypes()[index]);
        if ((copyOption != null) && (copyOption.getCopyOption() != null)) {
            ret = copyOption.getCopyOption();
        }
        return ret;
    }

    /**
     * Sets the copy option for the given index in the copyOptionsFormMap.
     * @param index
     * @param value copy option
     */
    public void setCopyOptions(int index, String value) {
        ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsFormMap().get(
                Integer.toString(index));
        if (copyOption == null) {
            // The value goes to the constructor and is set again below, so a new entry and an
            // existing one end up the same.
            copyOption = new ContentTypeCopyOption(value);
        }
        copyOption.setCopyOption(value);
        getCopyOptionsFormMap().put(Integer.toString(index), copyOption);
    }

    /**
     * Returns the path IDs ContentTypeCopyOption for the given index. Returns
     * a 40-character placeholder id if there is no copy option for this index.
     * @param index for the CT
     * @return the path ids
     */
    public String getPathIds(int index) {
        ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsMap().get(
                getContentTypes()[index]);
        // The fallback is a fixed 40-character string, the same length as the suffix cut from
        // content type keys in getContentTypeNames.
        return (copyOption != null && copyOption.getPathId() != null) ? copyOption.getPathId()
                : "0123456789012345678901234567890123456789";
    }

    /**
     * Sets the Path Ids for the given index.
     * @param index for the CT
     * @param value the String value of the Path IDs
     */
    public void setPathIds(int index, String value) {
        ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsFormMap().get(
                Integer.toString(index));
        // An entry first created by a path setter starts with copy option "ref". setCopyOptions
        // for the same index reuses that object and overwrites its option, so the final copy
        // option does not depend on the order of the setter calls.
        if (copyOption == null) {
            copyOption = new ContentTypeCopyOption(
                    "ref");
        }
        copyOption.setPathId(value);
        getCopyOptionsFormMap().put(Integer.toString(index), copyOption);
    }

    /**
     * Returns the Path Names for the given index. Returns the empty string if
     * there is no copy option for the given index.
     * @param index for the CT
     * @return String the Path Names for this index
     */
    public String getPathNames(int index) {
        ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsMap().get(
                getContentTypes()[index]);
        return (copyOption != null && copyOption.getPathName() != null) ? copyOption.getPathName()
                : "";
    }

    /**
     * Sets the Path Names for the given index.
     * @param index
     * @param value String
     */
    public void setPathNames(int index, String value) {
        ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsFormMap().get(
                Integer.toString(index));
        if (copyOption == null) {
            copyOption = new ContentTypeCopyOption(
                    "ref");
        }
        copyOption.setPathName(value);
        getCopyOptionsFormMap().put(Integer.toString(index), copyOption);
    }

    /**
     * Returns the Path Options for the given index. Default is "ci" -
     * case-insensitive
     * @param index for the CT
     * @return The Path Option.
     */
    public String getPathOptions(int index) {
        ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsMap().get(
                getContentTypes()[index]);
        return (copyOption != null && copyOption.getPathOption() != null) ? copyOption.getPathOption()
                : "ci"; //$NON-NLS-1$
    }

    /**
     * Sets the Path Option for the given index.
     * @param index for the CT
     * @param value the Path Option
     */
    public void setPathOptions(int index, String value) {
        ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsFormMap().get(
                Integer.toString(index));
        if (copyOption == null) {
            copyOption = new ContentTypeCopyOption(
                    "ref");
        }
        copyOption.setPathOption(value);
        getCopyOptionsFormMap().put(Integer.toString(index), copyOption);
    }

    /**
     * Is Clone Templating Assets property set.
     * @return true if Templating is installed and the property is set.
     */
    public boolean isCloneTemplatingAssets() {
        boolean ret = false;
        // The result is false whenever templating is not installed, whatever the stored property
        // says; an unset property also gives false.
        if (BEUtils.isTemplatingInstalled()) {
            Boolean propValue = (Boolean) getProperty("cloneTemplatingAssets");
            if (propValue != null)
                ret = propValue.booleanValue();
        }
        return ret;
    }

    /**
     * Set the Clone Templating Assets property.
     * @param cloneTemplatingAssets shouldClone assets
     */
    public void setCloneTemplatingAssets(boolean cloneTemplatingAssets) {
        setProperty("cloneTemplatingAssets",
                cloneTemplatingAssets);
    }

    /**
     * ************************** CPS Settings ****************************
     * 
     */
    /**
     * Returns whether the source application instance delivery type is vap70.
     * @return true if the source delivery type is vap70, false otherwise
     */
    public boolean isVap70() {
        // Calling equals on the literal gives false, not an exception, when the property is unset.
        return "vap70".equals(getProperty("sourceAppInstanceDeliveryType"));
    }

    /**
     * get the Target App Instance Name.
     * @return targetAppInstanceName
     */
    public String getTargetAppInstanceName() {
        return (String) getProperty("targetAppInstanceName");
    }

    /**
     * set the target appInstanceName
     * @param targetAppInstanceName
     */
    public void setTargetAppInstanceName(String targetAppInstanceName) {
        setProperty("targetAppInstanceName", targetAppInstanceName);
    }

    /**
     * Returns the App Instance Internal Names
     * @return the array of application instance names
     */
    public String[] getAppInstanceNames() {
        return getCPSBean().getAppInstances().values().toArray(new String[0]);
    }

    /**
     * Returns the App Instance Friendly Names
     * @return the array of application instance names.
     */
    public String[] getAppInstanceDisplayNames() {
        return getCPSBean().getAppInstances(true).keySet().toArray(new String[0]);
    }

    /**
     * Returns the template project ID
     * @return template project id(set from config panel)
     */
    public String getTemplateProjectId() {
        return (String) getProperty("targetTemplateProjectId");
    }

    /**
     * Set the template ID from the config panel before query for template
     * names/ids
     * @param templateProjectId
     */
    public void setTemplateProjectId(String templateProjectId) {
        setProperty("targetTemplateProjectId",
                templateProjectId);
    }

    /**
     * Returns the template project path.
     * @return template project paht(set from config panel)
     */
    public String getTemplateProjectPath() {
        return (String) getProperty("targetTemplateProjectPath");
    }

    /**
     * Set the template path from the config panel before query for template
     * names/ids
     * @param templateProjectPath
     */
    public void setTemplateProjectPath(String templateProjectPath) {
        if (templateProjectPath != null) {
            // This is the same single-pass collapse as in setDefaultProjectPath. A null path is
            // stored as is.
            templateProjectPath = templateProjectPath.replaceAll("//", "/");
        }
        setProperty("targetTemplateProjectPath",
                templateProjectPath);
    }

    /**
     * Gets the Template Map (<name>, <id>)
     * @return templateMap
     */
    public Map getTemplateMap() {
        // When the property is unset, a fresh empty map is returned and not stored.
        return (getProperty("templateMap") == null) ? new HashMap() : (Map) getProperty("templateMap");
    }

    /**
     * Gets the sorted Template Map (keys: template names, values: template ids)
     * @return Sorted Template Map
     */
    public Map getSortedTemplateMap() {
        return (getProperty("sortedTemplateMap") == null) ? new TreeMap() : (Map) getProperty("sortedTemplateMap");
    }

    /**
     * Returns the List of template IDs that are cloning candidates.
     * @return list of template id's that are cloning candidates.
     */
    public List getCloneCandidatesTemplateList() {
        // When the property is unset, a fresh empty list is returned and not stored.
        return (getProperty("cloneCandidateTemplateIdList") == null) ? new ArrayList() : (List) getProperty("cloneCandidateTemplateIdList");
    }

    /**
     * Returns the list of templates selected for cloning
     * @return the list of templates checked
     */
    public List getCloneTemplateList() {
        // When the property is unset, a fresh empty list is returned and not stored, so additions
        // to it are lost; use setCloneTemplateList instead.
        return (getProperty("cloneTemplateList") == null) ? new ArrayList() : (List) getProperty("cloneTemplateList");
    }

    /**
     * Set the Selected clone template IDs
     * @param cloneTemplateList
     */
    public void setCloneTemplateList(List cloneTemplateList) {
        setProperty("cloneTemplateList", cloneTemplateList);
    }

    /**
     * Returns the sorted array of template ids
     * @return the sorted array of template ids
     */
    public String[] getTemplates() {
        String[] ret = new String[0];
        Map map = getSortedTemplateMap();
        if (map != null) {
            Collection values = map.values();
            if (values != null) {
                // TreeMap values follow key order, so position i here matches position i of
                // getTemplateNames, and getNavItems uses this position. When sortedTemplateMap is
                // unset, an empty TreeMap is used and the result is empty.
                ret = (String[]) values.toArray(new String[0]);
            }
        }
        return ret;
    }

    /**
     * @return the sorted array of template names
     */
    public String[] getTemplateNames() {
        String[] ret = new String[0];
        Map sortedTemplateMap = getSortedTemplateMap();
        if (sortedTemplateMap != null) {
            Set keySet = sortedTemplateMap.keySet();
            if (keySet != null) {
                ret = (String[]) sortedTemplateMap.keySet().toArray(new String[0]);
            }
        }
        return ret;
    }

    /**
     * Gets the templates selected by the user.
     * @return array of selected templates
     */
    public String[] getSelectedTemplates() {
        String[] ret = new String[0];
        List cloneTemplateList = getCloneTemplateList();
        if (cloneTemplateList != null) {
            ret = (String[]) getCloneTemplateList().toArray(new String[0]);
        }
        return ret;
    }

    /**
     * @param templates the String[] array of templates.
     */
    public void setSelectedTemplates(String[] templates) {
        List selectedTemplates = new ArrayList();
        // A null array stores an empty list, not null. Elements are copied into a new list.
        if (templates != null)
            for (int i = 0; i < templates.length; i++) {
                selectedTemplates.add(templates[i]);
            }
        setCloneTemplateList(selectedTemplates);
    }

    /**
     * Returns the navItems form map(index, navItems)
     * @return getNavItemsFormMap
     */
    public Map getNavItemsFormMap() {
        return (Map) getLocalProperty("navItemsFormMap");
    }

    /**
     * Set the navItems form map
     * @param navItemsFormMap
     */
    public void setNavItemsFormMap(HashMap navItemsFormMap) {
        setProperty("navItemsFormMap", navItemsFormMap);
    }

    /**
     * Returns the registry of map(template id, nav items string)
     * @return navItemsRegistry
     */
    public Map getNavItemsRegistry() {
        return (Map) getProperty("navItemRegistry");
    }

    /**
     * get the navigation items as a string. This is for display purpose.
     * @param index
     * @return string of nav items
     */
    public String getNavItems(int index) {
        // The index is a position in the sorted template ids. The result is null when the registry
        // has no entry for that id, and an index past the end throws
        // ArrayIndexOutOfBoundsException.
        String templateId = getTemplates()[index];
        return (String) getNavItemsRegistry().get(templateId);
    }

    /**
     * This is a setter method.
     * @param index
     * @param value
     */
    public void setNavItems(int index, String value) {
        // The edited value is stored by index in the form map; the registry read by getNavItems is
        // not changed.
        getNavItemsFormMap().put(Integer.toString(index), value);
    }

    /**
     * Returns a string containing all of the options for portal sites in the
     * source application instance.
     * @return String combining navItems
     * @throws ApplicationException
     * @throws ValidationException
     */
    public String getPortalSites(Locale locale) throws ApplicationException,
            ValidationException {
        // The result is an empty string when there is no CPS bean or no current app instance bean.
        // The options are built for the target site name.
        String ret = "";

        if (getCPSBean() != null) {
            AppInstanceBean thisAppInstanceBean = getCPSBean().getThisAppInstanceBean();
            if (thisAppInstanceBean != null) {
                ret = thisAppInstanceBean.getPortalSiteOptions(getSiteName(),
                        locale);
            }
        }
        return ret;
    }

    /**
     * Returns the source nav item name for the given sourceNavItem ID
     * @return sourceNavItemName
     */
    public String getSourceNavItemName(String navItem) {
        // The given id is returned unchanged when no app instance, portal site or matching
        // navigation item is found.
        String ret = navItem;
        AppInstanceBean thisAppInstanceBean = getCPSBean().getThisAppInstanceBean();
        if (thisAppInstanceBean != null) {
            PortalSiteBean thisPortalSiteBean = thisAppInstanceBean.getThisPortalSiteBean();
            if (thisPortalSiteBean != null) {
                NavigationItemBean bean = thisPortalSiteBean.getNavigationItemMap().get(
                        navItem);
                if (bean != null) {
                    ret = bean.getName();
                }
            }
        }
        return ret;
    }

    /**
     * Returns a properly formatted string of Navigation Items for the Portal
     * Site of the target application instance.
     * @param targetNavItem
     * @return the navigation item options
     */
    public String getTargetNavItems(String targetNavItem, Locale locale) {
        // The target app instance is looked up by its name, and its portal site by the target site
        // name; the result is an empty string if either is missing.
        String ret = "";
        AppInstanceBean appInstanceBean = getCPSBean().getAppInstanceBean(getTargetAppInstanceName());
        if (appInstanceBean != null) {
            PortalSiteBean portalSiteBean = appInstanceBean.getPortalSiteBean(getSiteName());
            if (portalSiteBean != null) {
                ret = portalSiteBean.getNavigationItemOptions(targetNavItem,
                        locale);
            }
        }
        return ret;
    }

}
