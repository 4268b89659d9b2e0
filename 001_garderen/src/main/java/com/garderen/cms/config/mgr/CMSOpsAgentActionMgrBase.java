/*
 * Fetches content-type, deployment-type, file-source and data-source lists and default
 * deployment-type mappings from an ICMSOpsAgent, then caches them in fields for subclasses and
 * wizards. Each load method fills one field, and the matching getter returns it. Three of the
 * array getters throw NOT_FOUND when their load method has not run or produced an empty list. The
 * agent is either passed to the constructor or created lazily on first use, and every load method
 * goes through that same instance. The template, property, validation, update and wizard hooks
 * return empty, OK or null defaults for subclasses to override.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

public abstract class CMSOpsAgentActionMgrBase extends ActionMgrBase {
	private ContextLogger mCat;
	private ICMSOpsAgent mCmsClient;
	/**
	 * Keys are type codes and values are type names: loadObjectTypes reads the values as names,
	 * and getObjectTypeCode returns the matching key.
	 */
	private Hashtable mObjectTypeInfo;
	private String[] mObjectTypeNames;
	private String mStaticFileTypeName;
	private String mRecordTypeName;
	private String[] mFileSourceNames;
	private String[] mDeploymentTypelist;
	private String[] mDataSourceNames;
	private Hashtable mDDTMappings;

	/**
	 * Leaves mCmsClient null, so the first getCMSOpsAgent call creates a CMSOpsAgent.
	 */
	public CMSOpsAgentActionMgrBase() {
		this.mCat = LoggingManager.getContextLogger(CMSOpsAgentActionMgrBase.class.getName());

		this.mObjectTypeInfo = null;

		this.mObjectTypeNames = null;

		this.mStaticFileTypeName = null;

		this.mRecordTypeName = null;

		this.mFileSourceNames = null;

		this.mDeploymentTypelist = null;

		this.mDataSourceNames = null;

		this.mDDTMappings = null;
	}

	public CMSOpsAgentActionMgrBase(IActionMgrEnv env, ICMSOpsAgent cmsClient) {
		super(env);
		this.mCat = LoggingManager.getContextLogger(CMSOpsAgentActionMgrBase.class.getName());

		this.mObjectTypeInfo = null;

		this.mObjectTypeNames = null;

		this.mStaticFileTypeName = null;

		this.mRecordTypeName = null;

		this.mFileSourceNames = null;

		this.mDeploymentTypelist = null;

		this.mDataSourceNames = null;

		this.mDDTMappings = null;

		this.mCmsClient = cmsClient;
	}

	/**
	 * Later log calls write to the named category instead of this class's category.
	 */
	public void setLogCategory(String catName) {
		this.mCat = LoggingManager.getContextLogger(catName);
	}

	public void log(String message) {
		if (this.mCat.isDebugEnabled())
			this.mCat.debug(message);
	}

	public String[] getTemplateNames() {
		return new String[0];
	}

	public ConfigStatus validateProperties() {
		return ConfigStatus.getOK();
	}

	public ConfigProperty[] getProperties() {
		return new ConfigProperty[0];
	}

	public ComponentUpdate[] getComponentUpdates() {
		return null;
	}

	public String getWizardName() {
		return null;
	}

	/**
	 * Created at most once and then reused, so every load method talks to the same agent instance.
	 */
	public ICMSOpsAgent getCMSOpsAgent() throws ConfigException {
		if (this.mCmsClient == null) {
			this.mCmsClient = new CMSOpsAgent();
		}

		return this.mCmsClient;
	}

	/**
	 * With withDefaultDTSupportOnly false every type name is kept. With it true, only names equal
	 * to the static file or record type name survive. For example, values
	 * {"Article","StaticFile","Record"} with those two special names give ["Record","StaticFile"].
	 */
	public void loadObjectTypes(boolean deployableOnly, boolean withDefaultDTSupportOnly)
			throws ConfigException {
		log("Going to obtain the deployable content type list");

		ICMSOpsAgent cmsClient = getCMSOpsAgent();
		this.mObjectTypeInfo = cmsClient.getObjectTypes(new Boolean(deployableOnly));
		this.mStaticFileTypeName = cmsClient.getStaticFileTypeName();
		this.mRecordTypeName = cmsClient.getRecordTypeName();

		// Each value is cast to String, so a non-String value in the agent's table throws
		// ClassCastException.
		Object[] objectTypeNames = this.mObjectTypeInfo.values().toArray();
		ArrayList list = new ArrayList();
		for (int i = 0; i < objectTypeNames.length; ++i) {
			String typeName = (String) objectTypeNames[i];

			if (!withDefaultDTSupportOnly || typeName.equals(this.mStaticFileTypeName)
					|| typeName.equals(this.mRecordTypeName)) {
				list.add(typeName);
			}
		}

		this.mObjectTypeNames = new String[list.size()];

		this.mObjectTypeNames = ((String[]) list.toArray(this.mObjectTypeNames));

		// Sorting makes the order alphabetical rather than Hashtable iteration order.
		Arrays.sort(this.mObjectTypeNames);
	}

	/**
	 * Also throws when the filter in loadObjectTypes left no names.
	 */
	public String[] getObjectTypeNames() throws ConfigException {
		if ((this.mObjectTypeNames == null) || (this.mObjectTypeNames.length == 0)) {
			throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this,
					ConfigMgrMsg.getMsgObject("113"));
		}

		return this.mObjectTypeNames;
	}

	public String getStaticFileTypeName() {
		return this.mStaticFileTypeName;
	}

	public String getRecordTypeName() {
		return this.mRecordTypeName;
	}

	/**
	 * Reverse lookup by linear scan over mObjectTypeInfo, so loadObjectTypes must run first.
	 * Returns an empty string when no value matches. If two codes share a name, whichever key the
	 * Hashtable yields first wins.
	 */
	public String getObjectTypeCode(String objectTypeName) {
		String objectTypeCode = new String();

		Object[] objectTypeCodes = this.mObjectTypeInfo.keySet().toArray();
		for (int i = 0; i < objectTypeCodes.length; ++i) {
			if (objectTypeName.equals(this.mObjectTypeInfo.get(objectTypeCodes[i]))) {
				objectTypeCode = (String) objectTypeCodes[i];
				break;
			}
		}

		return objectTypeCode;
	}

	public void loadDeploymentTypes(String objectTypeCode) throws ConfigException {
		log("Going to obtain deployment type list for content type " + objectTypeCode);

		ICMSOpsAgent cmsClient = getCMSOpsAgent();
		this.mDeploymentTypelist = cmsClient.getDeploymentTypes(objectTypeCode,
				new Boolean(true));

		// Sorts the agent's returned array in place and keeps that same array.
		Arrays.sort(this.mDeploymentTypelist);
	}

	public String[] getDeploymentTypes() throws ConfigException {
		if ((this.mDeploymentTypelist == null) || (this.mDeploymentTypelist.length == 0)) {
			throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this,
					ConfigMgrMsg.getMsgObject("114"));
		}

		return this.mDeploymentTypelist;
	}

	public void loadFileSources() throws ConfigException {
		log("Going to obtain file source list");

		ICMSOpsAgent cmsClient = getCMSOpsAgent();
		this.mFileSourceNames = cmsClient.getFileSourceNames();

		Arrays.sort(this.mFileSourceNames);
	}

	public String[] getFileSourceNames() throws ConfigException {
		if ((this.mFileSourceNames == null) || (this.mFileSourceNames.length == 0)) {
			throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this,
					ConfigMgrMsg.getMsgObject("115"));
		}

		return this.mFileSourceNames;
	}

	public void loadDataSources() throws ConfigException {
		log("Going to obtain data source list");

		ICMSOpsAgent cmsClient = getCMSOpsAgent();
		this.mDataSourceNames = cmsClient.getDataSourceNames();

		Arrays.sort(this.mDataSourceNames);
	}

	public String[] getDataSources() throws ConfigException {
		if ((this.mDataSourceNames == null) || (this.mDataSourceNames.length == 0)) {
			throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this,
					ConfigMgrMsg.getMsgObject("116"));
		}

		return this.mDataSourceNames;
	}

	/**
	 * The table is stored as returned and not sorted. Its getter returns null before loading
	 * rather than throwing like the array getters.
	 */
	public void loadDefaultDeploymentTypeMappings(String objectTypeCode) throws ConfigException {
		log("Going to obtain file source list");

		ICMSOpsAgent cmsClient = getCMSOpsAgent();
		this.mDDTMappings = cmsClient.getDefaultDeploymentTypeMappings(objectTypeCode);
	}

	public Hashtable getDefaultDeploymentTypeMappings() {
		return this.mDDTMappings;
	}
}
