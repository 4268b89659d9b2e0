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
 * Form behind the site clone screens. Values are kept as named properties on the form. Each
 * section's show and change flags come from the site clone executor. Per-row copy options and
 * navigation items go through index-keyed form maps.
 */
public class SiteCloneForm extends BEForm implements SiteCloneConstants
{
	private static ContextLogger logger = LoggingManager
			.getContextLogger(SiteCloneForm.class);

	/**
	 * Window title.
	 * 
	 * @return the window title.
	 */
	@Override
	public MsgObject getWindowTitle()
	{
		return BEUIMsg.getMsgObject("114");
	}

	/**
	 * Display form title.
	 * 
	 * @return the form title.
	 */
	@Override
	public MsgObject getFormTitle()
	{
		return BEUIMsg.getMsgObject("154", getProperty("sourceSiteName"));
	}

	@Override
	public MsgObject getConfirmMsg()
	{
		return super.getConfirmMsg();
	}

	/**
	 * Create form.
	 */
	public SiteCloneForm()
	{
		// Every form starts with its own empty form maps, so the index-based setters can put into
		// them without null checks.
		setCopyOptionsFormMap(new HashMap());
		setNavItemsFormMap(new HashMap());
	}

	/**
	 * Get site clone executor.
	 * 
	 * @return the site cloner.
	 */
	public SiteCloneExecutor getSiteCloneExecutor()
	{
		// The executor set on this form must be a SiteCloneExecutor, or this cast throws
		// ClassCastException.
		return (SiteCloneExecutor) super.getExecutor();
	}

	/**
	 * Get cps bean.
	 * 
	 * @return cps bean.
	 */
	public CPSBean getCPSBean()
	{
		return getSiteCloneExecutor().getCpsBean();
	}

	/**
	 * Show association settings?.
	 * 
	 * @return true if show, otherwise false.
	 */
	public Boolean isShowAssociationSettings()
	{
		Boolean ret = getSiteCloneExecutor().isShowAssociationSettings();
		// Executor flags are unboxed here, so they must not be null. The section is hidden when
		// none of its class, project or item subsections would show, even if the executor allows
		// it.
		if (ret
				&& (!isShowClassSettings() && !isShowProject() && !isShowItemSettings()))
			ret = false;
		return ret;
	}

	/**
	 * Change association settings?.
	 * 
	 * @return true if change, otherwise false.
	 */
	public Boolean isChangeAssociationSettings()
	{
		return getSiteCloneExecutor().isChangeAssociationSettings();
	}

	/**
	 * Show content classes group.
	 * 
	 * @return true if show, otherwise false.
	 */
	public Boolean isShowClassSettings()
	{
		return getSiteCloneExecutor().isShowClassSettings();
	}

	/**
	 * Change content classes group?.
	 * 
	 * @return true if change, otherwise false.
	 */
	public Boolean isChangeClassSettings()
	{
		return getSiteCloneExecutor().isChangeClassSettings();
	}

	/**
	 * Show project settings?.
	 * 
	 * @return true if show, otherwise false.
	 */
	public Boolean isShowProject()
	{
		return getSiteCloneExecutor().isShowProject();
	}

	/**
	 * Change project settings?.
	 * 
	 * @return true if change, otherwise false.
	 */
	public Boolean isChangeProject()
	{
		return getSiteCloneExecutor().isChangeProject();
	}

	/**
	 * Show item settings?.
	 * 
	 * @return true if show, otherwise false.
	 */
	public Boolean isShowItemSettings()
	{
		return getSiteCloneExecutor().isShowItemSettings();
	}

	/**
	 * Change item settings?.
	 * 
	 * @return true if change, otherwise false.
	 */
	public Boolean isChangeItemSettings()
	{
		return getSiteCloneExecutor().isChangeItemSettings();
	}

	/**
	 * Show CPS settings?.
	 * 
	 * @return true if show, otherwise false.
	 */
	public Boolean isShowCPS()
	{
		Boolean ret = getSiteCloneExecutor().isShowCPS();
		// Same rule as the association settings: the CPS section is hidden when none of its clone,
		// publishing destination, template project or templates subsections would show.
		if (ret
				&& (!isShowCloneCPS() && !isShowAppInstance()
						&& !isShowTemplateProject() && !isShowTemplates()))
			ret = false;
		return ret;
	}

	/**
	 * Change CPS settings?
	 * 
	 * @return true if change, otherwise false.
	 */
	public Boolean isChangeCPS()
	{
		return getSiteCloneExecutor().isChangeCPS();
	}

	/**
	 * Show clone CPS settings?.
	 * 
	 * @return true if show, otherwise false.
	 */
	public Boolean isShowCloneCPS()
	{
		return getSiteCloneExecutor().isShowCloneCPS();
	}

	/**
	 * Change clone CPS settings?
	 * 
	 * @return true if change, otherwise false.
	 */
	public Boolean isChangeCloneCPS()
	{
		return getSiteCloneExecutor().isChangeCloneCPS();
	}

	/**
	 * Show Publishing destination settings?.
	 * 
	 * @return true if show, otherwise false.
	 */
	public Boolean isShowAppInstance()
	{
		return getSiteCloneExecutor().isShowAppInstance();
	}

	/**
	 * Change Publishing destination settings?
	 * 
	 * @return true if change, otherwise false.
	 */
	public Boolean isChangeAppInstance()
	{
		return getSiteCloneExecutor().isChangeAppInstance();
	}

	/**
	 * Show Template Project settings?.
	 * 
	 * @return true if show, otherwise false.
	 */
	public Boolean isShowTemplateProject()
	{
		return getSiteCloneExecutor().isShowTemplateProject();
	}

	/**
	 * Change Template Project settings?
	 * 
	 * @return true if change, otherwise false.
	 */
	public Boolean isChangeTemplateProject()
	{
		return getSiteCloneExecutor().isChangeTemplateProject();
	}

	/**
	 * Show Templates settings?.
	 * 
	 * @return true if show, otherwise false.
	 */
	public Boolean isShowTemplates()
	{
		return getSiteCloneExecutor().isShowTemplates();
	}

	/**
	 * Change Templates settings?
	 * 
	 * @return true if change, otherwise false.
	 */
	public Boolean isChangeTemplates()
	{
		return getSiteCloneExecutor().isChangeTemplates();
	}

	/**
	 * Show ACL settings?
	 * 
	 * @return true if show, otherwise false
	 */
	public Boolean isShowAclSettings()
	{
		return getSiteCloneExecutor().isShowACLSettings();
	}

	/**
	 * Change ACL settings?
	 * 
	 * @return true if change, otherwise false
	 */
	public Boolean isChangeAclSettings()
	{
		return getSiteCloneExecutor().isChangeACLSettings();
	}

	/**
	 * Get source site id.
	 * 
	 * @return the source site id.
	 */
	public String getSourceSiteId()
	{
		return (String) getProperty("sourceSiteId");
	}

	/**
	 * Get source site name.
	 * 
	 * @return the source site name.
	 */
	public String getSourceSiteName()
	{
		return (String) getProperty("sourceSiteName");
	}

	/**
	 * Get target site id.
	 * 
	 * @return the target site id.
	 */
	public String getSiteId()
	{
		return (String) getProperty("targetSiteId");
	}

	/**
	 * Get target site name.
	 * 
	 * @return the target site name.
	 */
	public String getSiteName()
	{
		return (String) getProperty("targetSiteName");
	}

	/**
	 * Set dpm site name.
	 * 
	 * @param siteName
	 *            dpm site name.
	 */
	public void setDpmSiteName(String siteName)
	{
		setProperty("dpmSiteName", siteName);
	}

	/**
	 * Set dsm site name.
	 * 
	 * @param siteName
	 *            dsm site name.
	 */
	public void setDsmSiteName(String siteName)
	{
		setProperty("dsmSiteName", siteName);
	}

	/**
	 * Get site description.
	 * 
	 * @return the site description.
	 */
	public String getSiteDescription()
	{
		return (String) getProperty("targetSiteDescription");
	}

	/**
	 * Set site description.
	 * 
	 * @param siteDescription
	 *            site description.
	 */
	public void setSiteDescription(String siteDescription)
	{
		setProperty("targetSiteDescription", siteDescription);
	}

	/**
	 * Get site url.
	 * 
	 * @return the site url.
	 */
	public String getSiteURL()
	{
		return (String) getProperty("targetSiteUrl");
	}

	/**
	 * Set site url.
	 * 
	 * @param siteURL
	 *            site url.
	 */
	public void setSiteURL(String siteURL)
	{
		setProperty("targetSiteUrl", siteURL);
	}

	/**
	 * Get map of group name/id.
	 * 
	 * @return the map of group name/id.
	 */
	public Map getGroupMap()
	{
		return (Map) getProperty("groupMap");
	}

	/**
	 * Get the list of group that contains the content type.
	 * 
	 * @return array of groups
	 */
	public String[] getGroups()
	{
		// Group names are the keys of the group map.
		return (String[]) getGroupMap().keySet().toArray(new String[0]);
	}

	/**
	 * Get selected groups.
	 * 
	 * @return array of selected groups.
	 */
	public String[] getSelectedGroups()
	{
		// Returns the values of the group map, not the selectedGroups property written by
		// setSelectedGroups.
		return (String[]) getGroupMap().values().toArray(new String[0]);
	}

	/**
	 * Set selected groups.
	 * 
	 * @param selectedGroups
	 *            array of selected groups.
	 */
	public void setSelectedGroups(String[] selectedGroups)
	{
		setProperty("selectedGroups", selectedGroups);
	}

	/**
	 * Get ContentInstanceInitializer className.
	 * 
	 * @return the fully qualified ContentInstanceInitializer classname
	 */
	public String getContentInstanceInitializerClassName()
	{
		return (String) getProperty("ciInitClass");
	}

	/**
	 * Set content Instance Initializer class name.
	 * 
	 * @param initializerClassName
	 *            the fully qualified className of ContentInstanceInitializer
	 */
	public void setContentInstanceInitializerClassName(
			String initializerClassName)
	{
		Class defaultClonerClass = null;
		// The default is stored first, so a missing, unloadable or incompatible class leaves the
		// default name in place. initializerClassName must not be null, because
		// Class.forName(null) throws NullPointerException, which is not caught here.
		setProperty("ciInitClass",
				"com.garderen.as.client.common.be.util.ContentInstanceInitializer");
		try
		{
			defaultClonerClass = Class
					.forName("com.garderen.as.client.common.be.util.ContentInstanceInitializer");
		}
		catch (ClassNotFoundException e)
		{
			logger.error(CustomerMsg.getMsgObject(e.getMessage()), e);
		}
		if (defaultClonerClass != null)
		{
			try
			{
				// Class.forName loads through this class's loader, so the named class must be
				// visible to it.
				Class clonerClass = Class.forName(initializerClassName);
				// isAssignableFrom accepts the default class itself as well as any subclass of it.
				if (defaultClonerClass.isAssignableFrom(clonerClass))
					setProperty("ciInitClass", initializerClassName);
				else
				{
					logger
							.warn(CustomerMsg
									.getMsgObject("Ignoring the initializer class specified '"
											+ initializerClassName
											+ "' because it doesn't extend "
											+ "com.garderen.as.client.common.be.util.ContentInstanceInitializer"));
				}
			}
			catch (ClassNotFoundException e)
			{
				logger.warn(CustomerMsg.getMsgObject(e.getMessage()), e);
			}
		}
	}

	/**
	 * Get map of content type name/id.
	 * 
	 * @return the map of content type name/id.
	 */
	public Map getSortedContentTypeMap()
	{
		return (Map) getProperty("sortedContentTypeMap");
	}

	/**
	 * Get array of composite and standard content ids.
	 * 
	 * @return array of composite and standard content ids.
	 */
	public String[] getContentTypes()
	{
		List ctList = new ArrayList();
		// Index 0 is always this static file entry, so content types from the sorted map start at
		// index 1. getContentTypeNames adds one entry in the same place, and both arrays read the
		// same map, so ids and names pair up by position. For example, a map {"Article"="a1",
		// "News"="n1"} gives ids ["StaticFile", "a1", "n1"] and names ["Static File", "Article",
		// "News"].
		ctList.add("StaticFile");
		ctList.addAll(getSortedContentTypeMap().values());
		return (String[]) ctList.toArray(new String[0]);
	}

	/**
	 * Get array of composite and standard content names.
	 * 
	 * @return array of composite and standard content names.
	 */
	public String[] getContentTypeNames()
	{
		List ctList = new ArrayList();
		ctList.add("Static File");
		ctList.addAll(getSortedContentTypeMap().keySet());
		return (String[]) ctList.toArray(new String[0]);
	}

	/**
	 * Get list of ids of the selected content types.
	 * 
	 * @return list of ids of the selected content types.
	 */
	public List getSelectedContentTypeList()
	{
		// When the property is unset, a new empty list is returned but not stored, so adding to it
		// changes nothing on the form.
		return getProperty("selectedContentTypeList") == null ? new ArrayList()
				: (List) getProperty("selectedContentTypeList");
	}

	/**
	 * Set list of ids of the selected content types.
	 * 
	 * @param selectedContentTypeList
	 *            preserve content type list.
	 */
	public void setSelectedContentTypeList(List selectedContentTypeList)
	{
		setProperty("selectedContentTypeList", selectedContentTypeList);
	}

	/**
	 * Get selected content ids.
	 * 
	 * @return selected content ids.
	 */
	public String[] getSelectedContentTypes()
	{
		String[] ret = null;
		List list = getSelectedContentTypeList();
		if (list != null)
			ret = (String[]) getSelectedContentTypeList().toArray(new String[0]);
		return ret;
	}

	/**
	 * Set selected content types.
	 * 
	 * @param contentTypes
	 *            array of selected composite and standard content ids.
	 */
	public void setSelectedContentTypes(String[] contentTypes)
	{
		// A null array stores an empty list, not null.
		List ctList = new ArrayList();
		if (contentTypes != null)
		{
			for (int i = 0; i < contentTypes.length; i++)
				ctList.add(contentTypes[i]);
		}
		setSelectedContentTypeList(ctList);
	}

	/**
	 * Get default project id
	 * 
	 * @return id of default project
	 */
	public String getDefaultProjectId()
	{
		return (String) getProperty("defaultProjectId");
	}

	/**
	 * Set default project id.
	 * 
	 * @param projectId
	 *            id of default project.
	 */
	public void setDefaultProjectId(String projectId)
	{
		setProperty("defaultProjectId", projectId);
	}

	/**
	 * Get default project path.
	 * 
	 * @return path of default project.
	 */
	public String getDefaultProjectPath()
	{
		return (String) getProperty("defaultProjectPath");
	}

	/**
	 * Set default project path.
	 * 
	 * @param path
	 *            path of default project.
	 */
	public void setDefaultProjectPath(String path)
	{
		if (path != null)
			path = path.replaceAll("//", "/");
		setProperty("defaultProjectPath", path);
	}

	/**
	 * Set project initializer class name.
	 * 
	 * @param initializerClassName
	 *            name of initializer class.
	 * @throws ApplicationException
	 *             error with internal application.
	 */
	public void setProjectInitializerClassName(String initializerClassName)
			throws ApplicationException
	{
		Class defaultClonerClass = null;
		// The stored default is the LogicalPathAssigner class, but a custom class is checked only
		// against the ILogicalPathAssigner interface.
		setProperty("prjInitClass",
				"com.garderen.as.client.common.be.util.LogicalPathAssigner");
		try
		{
			defaultClonerClass = Class
					.forName(ILogicalPathAssigner.class.getName());
		}
		catch (ClassNotFoundException e)
		{
			logger.error(CustomerMsg.getMsgObject(e.getMessage()), e);
		}
		if (defaultClonerClass != null)
		{
			try
			{
				Class clonerClass = Class.forName(initializerClassName);
				if (defaultClonerClass.isAssignableFrom(clonerClass))
					setProperty("prjInitClass", initializerClassName);
				else
				{
					logger
							.warn(CustomerMsg
									.getMsgObject("Ignoring the initializer class specified '"
											+ initializerClassName
											+ "' because it doesn't implement "
											+ ILogicalPathAssigner.class
													.getName()));
				}
			}
			catch (ClassNotFoundException e)
			{
				logger.warn(CustomerMsg.getMsgObject(e.getMessage()), e);
			}
		}
	}

	/**
	 * Get project initializer class name.
	 * 
	 * @return name of project initializer class.
	 */
	public String getProjectInitializerClassName()
	{
		return (String) getProperty("prjInitClass");
	}

	/**
	 * Return map of content types and selected options for project association
	 *(i.e. by reference or to default project or by path), path id's path names
	 * and path options if a directory is selected for the content in this
	 * content type. Returns an empty map if no copy options are set.
	 * 
	 * @return Map of content types, selected options and path info (if any).
	 */
	public Map getCopyOptionsMap()
	{
		// The empty map returned when the property is unset is not stored, so changes to it are
		// lost.
		return getProperty("copyOptionsMap") == null ? new HashMap()
				: (Map) getProperty("copyOptionsMap");
	}

	/**
	 * Get copy options of content type from the form. This is used to preserve
	 * the association action settings set by the user before continue.
	 * 
	 * @return copy options.
	 */
	private Map getCopyOptionsFormMap()
	{
		// Read with getLocalProperty, while setCopyOptionsFormMap writes it with setProperty.
		return (Map) getLocalProperty("copyOptionsFormMap");
	}

	/**
	 * Set copy options.
	 * 
	 * @param copyOptionsFormMap
	 *            form map to set.
	 */
	public void setCopyOptionsFormMap(HashMap copyOptionsFormMap)
	{
		setProperty("copyOptionsFormMap", copyOptionsFormMap);
	}

	/**
	 * Return selected option for the specified content type. Returns by ref for
	 * the first position and none if no entries for this content type were
	 * found in the copy options map.
	 * 
	 * @param index
	 *            position.
	 * @return copy options.
	 */
	public String getCopyOptions(int index)
	{
		String ret = "none";
		// Index 0 is the static file entry. It always reports "ref", whatever the copy options map
		// holds.
		if (index == 0)
			ret = "ref";
		else
		{
			// Reads the copyOptionsMap property, keyed by content type id, and not the form map
			// that setCopyOptions fills, which is keyed by index. An index at or past the end of
			// getContentTypes() throws ArrayIndexOutOfBoundsException.
			ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsMap()
					.get(getContentTypes()[index]);
			if ((copyOption != null) && (copyOption.getCopyOption() != null))
				ret = copyOption.getCopyOption();
		}
		return ret;
	}

	/**
	 * Set selected option for the specified content type.
	 * 
	 * @param index
	 *            position.
	 * @param value
	 *            value to set.
	 */
	public void setCopyOptions(int index, String value)
	{
		// The form map is keyed by the decimal index string, for example "3", not by content type
		// id. Whichever of the copy option or path setters runs first for an index creates the
		// entry, and later calls update that same object, so they may run in any order.
		ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsFormMap()
				.get(Integer.toString(index));
		if (copyOption == null)
			copyOption = new ContentTypeCopyOption(value);
		copyOption.setCopyOption(value);
		getCopyOptionsFormMap().put(Integer.toString(index), copyOption);
	}

	/**
	 * Return path id for the specified content type. Returns the default id if
	 * no entries for this content type were found in the copy options map.
	 * 
	 * @param index
	 *            position.
	 * @return path id.
	 */
	public String getPathIds(int index)
	{
		// Index 0, and any content type without a stored path id, get this fixed 40-character id.
		String ret = "0123456789012345678901234567890123456789";
		if (index == 0)
			ret = "0123456789012345678901234567890123456789";
		else
		{
			ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsMap()
					.get(getContentTypes()[index]);
			if ((copyOption != null) && (copyOption.getPathId() != null))
				ret = copyOption.getPathId();
		}
		return ret;
	}

	/**
	 * Set path id for the content type.
	 * 
	 * @param index
	 *            position.
	 * @param value
	 *            value of path id to set.
	 */
	public void setPathIds(int index, String value)
	{
		ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsFormMap()
				.get(Integer.toString(index));
		// A missing entry starts with the "ref" option. A later setCopyOptions call for the same
		// index overwrites it.
		if (copyOption == null)
			copyOption = new ContentTypeCopyOption("ref");
		copyOption.setPathId(value);
		getCopyOptionsFormMap().put(Integer.toString(index), copyOption);
	}

	/**
	 * Return path names for the specified content type. Returns empty string if
	 * no entries for this content type were found in the copy options map.
	 * 
	 * @param index
	 *            position.
	 * @return path name.
	 */
	public String getPathNames(int index)
	{
		String ret = "";
		if (index == 0)
			ret = "";
		else
		{
			ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsMap()
					.get(getContentTypes()[index]);
			if ((copyOption != null) && (copyOption.getPathName() != null))
				ret = copyOption.getPathName();
		}
		return ret;
	}

	/**
	 * Set path name for the content type.
	 * 
	 * @param index
	 *            position.
	 * @param value
	 *            value of path name to set.
	 */
	public void setPathNames(int index, String value)
	{
		ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsFormMap()
				.get(Integer.toString(index));
		if (copyOption == null)
			copyOption = new ContentTypeCopyOption("ref");
		copyOption.setPathName(value);
		getCopyOptionsFormMap().put(Integer.toString(index), copyOption);
	}

	/**
	 * Return path options for the specified content type. Returns ci if no
	 * entries for this content type were found in the copy options map.
	 * 
	 * @param index
	 *            position.
	 * @return path options.
	 */
	public String getPathOptions(int index)
	{
		String ret = "ci";
		if (index == 0)
			ret = "ci";
		else
		{
			ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsMap()
					.get(getContentTypes()[index]);
			if ((copyOption != null) && (copyOption.getPathOption() != null))
				ret = copyOption.getPathOption();
		}
		return ret;
	}

	/**
	 * Set path option for the content type.
	 * 
	 * @param index
	 *            position.
	 * @param value
	 *            value of path option to set.
	 */
	public void setPathOptions(int index, String value)
	{
		ContentTypeCopyOption copyOption = (ContentTypeCopyOption) getCopyOptionsFormMap()
				.get(Integer.toString(index));
		if (copyOption == null)
			copyOption = new ContentTypeCopyOption("ref");
		copyOption.setPathOption(value);
		getCopyOptionsFormMap().put(Integer.toString(index), copyOption);
	}

	/**
	 * Is clone templating assets?.
	 * 
	 * @return true if clone templating assets, otherwise false
	 */
	public boolean isCloneTemplatingAssets()
	{
		boolean ret = false;
		// When templating is not installed this is always false, whatever flag is stored. An unset
		// flag also counts as false.
		if (BEUtils.isTemplatingInstalled())
		{
			Boolean propValue = (Boolean) getProperty("cloneTemplatingAssets");
			if (propValue != null)
				ret = propValue.booleanValue();
		}
		return ret;
	}

	/**
	 * Set clone templating assets.
	 * 
	 * @param cloneTemplatingAssets
	 *            clone templating assets flag
	 */
	public void setCloneTemplatingAssets(boolean cloneTemplatingAssets)
	{
		setProperty("cloneTemplatingAssets",
				cloneTemplatingAssets ? true : false);
	}

	/**
	 * is vap 7.0 mode?.
	 * 
	 * @return true if vap 7.0 mode.
	 */
	public boolean isVap70()
	{
		// Comparing from the literal keeps this false, not an exception, when the property is
		// unset.
		return "vap70".equals(getProperty("sourceAppInstanceDeliveryType"));
	}

	/**
	 * Get target app instance name.
	 * 
	 * @return target app instance name.
	 */
	public String getTargetAppInstanceName()
	{
		return (String) getProperty("targetAppInstanceName");
	}

	/**
	 * Set target app instance name.
	 * 
	 * @param targetAppInstanceName
	 *            to set.
	 */
	public void setTargetAppInstanceName(String targetAppInstanceName)
	{
		setProperty("targetAppInstanceName", targetAppInstanceName);
	}

	/**
	 * Get application instance names.
	 * 
	 * @return application instance names.
	 */
	public String[] getAppInstanceNames()
	{
		// Names come from the values of getAppInstances() and display names from the keys of
		// getAppInstances(true). The two arrays pair up by position only if both maps iterate in
		// the same order.
		return (String[]) getCPSBean().getAppInstances().values().toArray(
				new String[0]);
	}

	/**
	 * Get application instance's display names.
	 * 
	 * @return application instance's display names.
	 */
	public String[] getAppInstanceDisplayNames()
	{
		return (String[]) getCPSBean().getAppInstances(true).keySet().toArray(
				new String[0]);
	}

	/**
	 * Get template project id.
	 * 
	 * @return template project id.
	 */
	public String getTemplateProjectId()
	{
		return (String) getProperty("targetTemplateProjectId");
	}

	/**
	 * Set template project id.
	 * 
	 * @param templateProjectId
	 *            template project id to set.
	 */
	public void setTemplateProjectId(String templateProjectId)
	{
		setProperty("targetTemplateProjectId", templateProjectId);
	}

	/**
	 * Get template project path.
	 * 
	 * @return template project path.
	 */
	public String getTemplateProjectPath()
	{
		return (String) getProperty("targetTemplateProjectPath");
	}

	/**
	 * Set template project path.
	 * 
	 * @param templateProjectPath
	 *            template project path.
	 */
	public void setTemplateProjectPath(String templateProjectPath)
	{
		// Same single-pass collapse of "//" as setDefaultProjectPath.
		if (templateProjectPath != null)
			templateProjectPath = templateProjectPath.replaceAll("//", "/");
		setProperty("targetTemplateProjectPath", templateProjectPath);
	}

	/**
	 * Get template map.
	 * 
	 * @return templates map.
	 */
	public Map getTemplateMap()
	{
		return getProperty("templateMap") == null ? new HashMap()
				: (Map) getProperty("templateMap");
	}

	/**
	 * Get sorted template map.
	 * 
	 * @return the sorted list of templates.
	 */
	public Map getSortedTemplateMap()
	{
		// A TreeMap keeps keys sorted. getTemplates and getTemplateNames read values and keys of
		// this same map, so template ids and names pair up by position.
		return getProperty("sortedTemplateMap") == null ? new TreeMap()
				: (Map) getProperty("sortedTemplateMap");
	}

	/**
	 * Get list of template used by ascontentcandidate
	 * 
	 * @return the list of templates
	 */
	public List getCloneCandidatesTemplateList()
	{
		return getProperty("cloneCandidateTemplateIdList") == null ? new ArrayList()
				: (List) getProperty("cloneCandidateTemplateIdList");
	}

	/**
	 * Get the list of selected templates by user.
	 * 
	 * @return the list of selected templates.
	 */
	public List getCloneTemplateList()
	{
		return getProperty("cloneTemplateList") == null ? new ArrayList()
				: (List) getProperty("cloneTemplateList");
	}

	/**
	 * Set the list of selected templates.
	 * 
	 * @param cloneTemplateList
	 *            the list of templates to set.
	 */
	public void setCloneTemplateList(List cloneTemplateList)
	{
		setProperty("cloneTemplateList", cloneTemplateList);
	}

	/**
	 * Get templates.
	 * 
	 * @return array of templates.
	 */
	public String[] getTemplates()
	{
		String ret[] = new String[0];
		Map map = getSortedTemplateMap();
		if (map != null)
		{
			Collection values = map.values();
			if (values != null)
				ret = (String[]) values.toArray(new String[0]);
		}
		return ret;
	}

	/**
	 * Get the list of template names.
	 * 
	 * @return the list of names.
	 */
	public String[] getTemplateNames()
	{
		String ret[] = new String[0];
		Map sortedTemplateMap = getSortedTemplateMap();
		if (sortedTemplateMap != null)
		{
			Set keySet = sortedTemplateMap.keySet();
			if (keySet != null)
				ret = (String[]) sortedTemplateMap.keySet().toArray(
						new String[0]);
		}
		return ret;
	}

	/**
	 * Get Selected templates.
	 * 
	 * @return selected templates.
	 */
	public String[] getSelectedTemplates()
	{
		String[] ret = new String[0];
		List cloneTemplateList = getCloneTemplateList();
		if (cloneTemplateList != null)
			ret = (String[]) getCloneTemplateList().toArray(new String[0]);
		return ret;
	}

	/**
	 * Set selected templates.
	 * 
	 * @param templates
	 *            the list of selected template map.
	 */
	public void setSelectedTemplates(String[] templates)
	{
		List selectedTemplates = new ArrayList();
		if (templates != null)
		{
			for (int i = 0; i < templates.length; i++)
				selectedTemplates.add(templates[i]);
		}
		setCloneTemplateList(selectedTemplates);
	}

	/**
	 * Get selected navigation items.
	 * 
	 * @return map of selected navigation items.
	 */
	public Map getNavItemsFormMap()
	{
		return (Map) getLocalProperty("navItemsFormMap");
	}

	/**
	 * Set navigation items.
	 * 
	 * @param navItemsFormMap
	 *            the list of navigation items map.
	 */
	public void setNavItemsFormMap(HashMap navItemsFormMap)
	{
		setProperty("navItemsFormMap", navItemsFormMap);
	}

	/**
	 * Get navigation items registry.
	 * 
	 * @return the list of navigation items map.
	 */
	public Map getNavItemsRegistry()
	{
		return (Map) getProperty("navItemRegistry");
	}

	/**
	 * Get source navigation items.
	 * 
	 * @param index
	 *            position.
	 * @return navigation item.
	 */
	public String getNavItems(int index)
	{
		// Index positions refer to getTemplates(), so the registry is looked up by template id.
		// The result is null when the registry has no entry for that template.
		String templateId = getTemplates()[index];
		return (String) getNavItemsRegistry().get(templateId);
	}

	/**
	 * Set source navigation items.
	 * 
	 * @param index
	 *            position.
	 * @param value
	 *            navigation item to set.
	 */
	public void setNavItems(int index, String value)
	{
		// Stored by the decimal index string, not by template id.
		getNavItemsFormMap().put(Integer.toString(index), value);
	}

	/**
	 * Get HTML select options of the portal sites of the current appinstance,
	 * using the current value of the <pre>targetSiteName</pre> property
	 * returned by {@link #getSiteName()}.
	 * 
	 * @param locale
	 *            the locale that is used to decide which page view to use.
	 * @return The valid portal options. If there are no options, the return
	 *         string is empty, but not <pre>null</pre>.
	 * @throws ApplicationException
	 *             when exception occured.
	 * @throws ValidationException
	 *             when validation exception occured.
	 * @see AppInstanceBean#getPortalSiteOptions(String, Locale)
	 */
	public String getPortalSites(Locale locale) throws ApplicationException,
			ValidationException
	{
		String ret = "";
		// Returns an empty string, never null, when there is no CPS bean or no current application
		// instance.
		if (getCPSBean() != null)
		{
			AppInstanceBean thisAppInstanceBean = getCPSBean()
					.getThisAppInstanceBean();
			if (thisAppInstanceBean != null)
			{
				ret = thisAppInstanceBean.getPortalSiteOptions(getSiteName(),
						locale);
			}
		}
		return ret;
	}

	/**
	 * Get source navigation item name.
	 * 
	 * @param navItem
	 *            navitem id.
	 * @return navitem name.
	 */
	public String getSourceNavItemName(String navItem)
	{
		// Falls back to the id itself when no current portal site or navigation item matches it.
		String ret = navItem;
		AppInstanceBean thisAppInstanceBean = getCPSBean()
				.getThisAppInstanceBean();
		if (thisAppInstanceBean != null)
		{
			PortalSiteBean thisPortalSiteBean = thisAppInstanceBean
					.getThisPortalSiteBean();
			if (thisPortalSiteBean != null)
			{
				NavigationItemBean bean = (NavigationItemBean) thisPortalSiteBean
						.getNavigationItemMap().get(navItem);
				if (bean != null)
				{
					ret = bean.getName();
				}
			}
		}
		return ret;
	}

	/**
	 * Get HTML select options of the navigation nodes in the portal site
	 * targetSiteName that the user may use to associate with the source
	 * navigation node, using the current value of the
	 * <pre>targetAppInstanceName</pre> property.
	 * 
	 * @param targetNavItem
	 *            the value of the source navigation item.
	 * @param locale
	 *            the locale that is used to decide which page view to use.
	 * @return The valid portal options. If there are no options, the return
	 *         string is empty, but not <pre>null</pre>.
	 * @see PortalSiteBean#getNavigationItemOptions(String, java.util.Locale)
	 */
	public String getTargetNavItems(String targetNavItem, Locale locale)
	{
		String ret = "";
		// The lookup uses the target application instance name and the target site name. It
		// returns an empty string when either cannot be found.
		AppInstanceBean appInstanceBean = getCPSBean().getAppInstanceBean(
				getTargetAppInstanceName());
		if (appInstanceBean != null)
		{
			PortalSiteBean portalSiteBean = appInstanceBean
					.getPortalSiteBean(getSiteName());
			if (portalSiteBean != null)
			{
				ret = portalSiteBean.getNavigationItemOptions(targetNavItem,
						locale);
			}
		}
		return ret;
	}

}
