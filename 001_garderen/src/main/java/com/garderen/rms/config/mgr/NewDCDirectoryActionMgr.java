/*
 * Collects, checks and applies the settings for a new directory instance that sits under an
 * existing directories component. It also fills pick lists for log file types, topology sites and
 * the servers of the chosen site. validateProperties checks the name, then the data directory,
 * then the encoding, and stops at the first failure. getActionStepMgr then runs two
 * template-processing steps, and each step's undo reverts the config space. The agent component is
 * created on first use and cached, and the data directory is normalized and written back before
 * the basic template runs.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.Category;
import com.garderen.rms.config.component.DCDirectorysComponent;
import com.garderen.rms.config.component.LogFileTypeComponent;
import com.garderen.rms.config.component.TopologyServerComponent;
import com.garderen.rms.config.component.TopologySiteComponent;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.propdesc.DCDirectoryCfgPropMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.stepdesc.DCDirectoryCfgStepMsg;
import com.garderen.rms.config.util.FileHelper;
import com.garderen.rms.config.util.VerifyHelper;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class NewDCDirectoryActionMgr extends ActionMgrBase 
{
	/**
	 * Logger that the inner step classes also use for their debug traces.
	 */
	static Category cat = Category.getInstance(NewDCDirectoryActionMgr.class.getName());

	public static final String NAME = "InstanceName";
	public static final String DATA_DIR = "DataDirectory";
	public static final String INCLUDE_SUBDIRS = "IncludeSubDirectories";
	public static final String FILE_SELECTOR = "FileSelector";
	public static final String FILE_COMPRESSION = "FileCompression";
	public static final String FILE_ENCODING = "FileEncoding";
	public static final String TYPECFGID = "LogFileTypeId";
	public static final String SITECFGID = "LogicalSiteId";
	public static final String SERVERCFGID = "LogicalServerId";
	public static final String DEFAULT_INCLUDE_SUBDIRS = "True";
	public static final String DEFAULT_FILE_COMPRESSION = "True";
	public static final String DEFAULT_FILE_ENCODING = "UTF-8";
	
	/**
	 * Cached on the first getAgentComponent call; it is built from getAgentId, which walks up from
	 * the parent component.
	 */
	private CSAgentComponent mAgentComponent = null;

	public NewDCDirectoryActionMgr()
	{
		super();
	}

	/**
	 * If getAgentId throws, the field stays null, so the next call tries the lookup again.
	 */
	public CSAgentComponent getAgentComponent() throws ConfigException
	{
		if (mAgentComponent == null)
		{
			mAgentComponent = new CSAgentComponent(getAgentId(), getIConfigSpace());
		}

		return mAgentComponent;
	}	

	/**
	 * Walks from the parent directories component up to its server's log file type list and makes
	 * one item per type, labelled with its name and valued with its config id. An empty list gives
	 * an empty array.
	 */
	public ListItem[] getLogFileTypes() throws ConfigException
	{
		DCDirectorysComponent dirsComp = (DCDirectorysComponent) this.getConfigComponent();
		LogFileTypeComponent[] fileTypeComps = dirsComp.getDCAgentComponent().getDCAgentsComponent().getDCServerComponent().getLogFileTypesComponent().getLogFileTypeComponents();
		ListItem[] items = new ListItem[fileTypeComps.length];
		for(int i=0; i<fileTypeComps.length; i++)
		{
			items[i] = new ListItem();
			items[i].setLabel(fileTypeComps[i].getName());
			items[i].setValue(fileTypeComps[i].getConfigId());
		}
		return items;
	}

	public ListItem[] getTopologySites() throws ConfigException
	{
		DCDirectorysComponent dirsComp = (DCDirectorysComponent) this.getConfigComponent();
		// Same walk as the file type list, but it goes through the AE component to reach the
		// topology sites.
		TopologySiteComponent[] siteComps = dirsComp.getDCAgentComponent().getDCAgentsComponent().getDCServerComponent().getAEComponent().getTopologySitesComponent().getTopologySiteComponents();
		ListItem[] items = new ListItem[siteComps.length];
		for(int i=0; i<siteComps.length; i++)
		{
			items[i] = new ListItem();
			items[i].setLabel(siteComps[i].getName());
			items[i].setValue(siteComps[i].getConfigId());
		}
		return items;
	}
	
	public ListItem[] getTopologyServers() throws ConfigException
	{
		// The site comes from the SITECFGID property, so that property must already be set before
		// this list is requested.
		TopologySiteComponent siteComp = new TopologySiteComponent(getPropertyValue(SITECFGID),getIConfigSpace());
		TopologyServerComponent[] serverComps = siteComp.getTopologyServerComponents();
		ListItem[] items = new ListItem[serverComps.length];
		for(int i=0; i<serverComps.length; i++)
		{
			items[i] = new ListItem();
			items[i].setLabel(serverComps[i].getName());
			items[i].setValue(serverComps[i].getConfigId());
		}
		return items;
	}

	public String getParentId() throws ConfigException
	{
		return this.getConfigComponent().getConfigId();
	}

	public String getAgentId() throws ConfigException
	{
		// Builds a new directories component from the parent id, rather than using the cast config
		// component, and returns the config id of its agent.
		DCDirectorysComponent dirsComp = new DCDirectorysComponent(getParentId(), getIConfigSpace());
		return dirsComp.getDCAgentComponent().getConfigAgent().getConfigId();
	}

	/**
	 * Turns any failure into null, for callers that cannot handle a checked exception.
	 */
	public String getActiveConfigAgentId()
	{
		try
		{
			return getAgentId();
		}
		catch(Exception ex)
		{
			return null;
		}
	}

	public String getName() throws ConfigException
	{
		return getPropertyValue(NAME);
	}

	public String getConfigId() throws ConfigException
	{
		// For example, parent "a/dirs" with name "Logs1" gives "a/dirs/logs1". Because the name is
		// lowercased, names that differ only in case map to the same node. A null name throws a
		// NullPointerException here.
		return getParentId() + "/" + getName().toLowerCase();
	}

	public String getDataDirectory() throws ConfigException
	{
		String dataDir = getPropertyValue(DATA_DIR);
		// A null or empty value is returned as it is and is not written back. Any other value is
		// replaced by the agent OS's normalized form and stored.
		if( (dataDir != null) && (dataDir.length() > 0) )
		{
			dataDir = getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(dataDir); 
			setPropertyValue(DATA_DIR, dataDir);
		}	
		
		return dataDir;
	}

	public ConfigStatus verifyName()
	{
		try
		{
			// The name must pass the format check and must not already have a non-null node at its
			// derived config id. Any exception becomes an error status instead of propagating.
			VerifyHelper.verifyInstanceName(getName());
			ConfigNode node = getIConfigSpace().getNode(getConfigId());
			if ((node != null) && !node.isNull())
				throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "7","Instance Name"));
			return ConfigStatus.getOK();
		}
		catch(Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
	}

	public ConfigStatus verifyDirectories()
	{
		try 
		{
			// The existence check runs on the raw property value, through the agent's context.
			if( !FileHelper.verifyIfExists(getAgentComponent().getAgentContext(), getPropertyValue(DATA_DIR)))
					throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "4", getPropertyValue(DATA_DIR)));
			return ConfigStatus.getOK();
		}
		catch(Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
	}

	public ConfigStatus verifyEncoding()
	{
		try
		{
			// The sample text does not matter; only whether getBytes accepts the charset name. A
			// null name throws a NullPointerException, which the outer catch turns into an error
			// status.
			String encodeMe = "ABC123";
			String encoding = getPropertyValue(FILE_ENCODING);
			try
			{
				encodeMe.getBytes(encoding);
			}
			catch (UnsupportedEncodingException uee)
			{
				throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "26", encoding), uee);
			}
			return ConfigStatus.getOK();
		}
		catch(Exception ex)
		{
			return ConfigStatus.createError(ex);
		}	
	}
	
	/**
	 * The properties are returned in the order they are added. The two boolean properties default
	 * to "True", and the encoding defaults to UTF-8.
	 */
	public ConfigProperty[] getProperties()
	{
		ArrayList list = new ArrayList();

		ConfigProperty prop = null;

		String[] booleanOptions = {"True", "False"};

		prop = new ConfigProperty(NAME);
		prop.setDescription(DCDirectoryCfgPropMsg.getMsgObject(getClass().getClassLoader(), "1"));
		list.add(prop);
		
		prop = new ConfigProperty(DATA_DIR);
		prop.setDescription(DCDirectoryCfgPropMsg.getMsgObject(getClass().getClassLoader(), "2"));
		list.add(prop);

		prop = new ConfigProperty(INCLUDE_SUBDIRS);
		prop.setDescription(DCDirectoryCfgPropMsg.getMsgObject(getClass().getClassLoader(), "3"));
		prop.setOptions(booleanOptions);
		prop.setValue(DEFAULT_INCLUDE_SUBDIRS);
		list.add(prop);

		prop = new ConfigProperty(FILE_SELECTOR);
		prop.setDescription(DCDirectoryCfgPropMsg.getMsgObject(getClass().getClassLoader(), "4"));
		list.add(prop);
							 
		prop = new ConfigProperty(FILE_COMPRESSION);
		prop.setDescription(DCDirectoryCfgPropMsg.getMsgObject(getClass().getClassLoader(), "5"));
		prop.setOptions(booleanOptions);
		prop.setValue(DEFAULT_FILE_COMPRESSION);
		list.add(prop);

		prop = new ConfigProperty(FILE_ENCODING);
		prop.setDescription(DCDirectoryCfgPropMsg.getMsgObject(getClass().getClassLoader(), "9"));
		// The options are the sorted canonical names of every charset the running JVM supports.
		prop.setOptions(Charset.availableCharsets().keySet().toArray(new String[0]));
		prop.setValue(DEFAULT_FILE_ENCODING);
		list.add(prop);

		prop = new ConfigProperty(TYPECFGID);
		prop.setDescription(DCDirectoryCfgPropMsg.getMsgObject(getClass().getClassLoader(), "8"));
		list.add(prop);

		prop = new ConfigProperty(SITECFGID);
		prop.setDescription(DCDirectoryCfgPropMsg.getMsgObject(getClass().getClassLoader(), "6"));
		list.add(prop);

		prop = new ConfigProperty(SERVERCFGID);
		prop.setDescription(DCDirectoryCfgPropMsg.getMsgObject(getClass().getClassLoader(), "7"));
		list.add(prop);

		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);
		return propArray;
	}

	public String getWizardName()
	{
		return "/com/garderen/rms/config/wizard/newcadcdir.xml";
	}
	
	/**
	 * These are the same two template paths the action steps process.
	 */
	public String[] getTemplateNames()
	{
		ArrayList list = new ArrayList();
		list.add("/com/garderen/rms/config/template/cadcdir_cfg.xml");
		list.add("/com/garderen/rms/config/template/cadcdir_assoc.xml");
		String[] templates = new String[list.size()];
		templates = (String[])list.toArray(templates);
		return templates;
	}

	public ConfigStatus validateProperties()
	{
		try
		{
			ConfigStatus status = ConfigStatus.getOK();

			// Checks run in sequence and return the first status that is not OK. A bad name, for
			// example, skips the directory and encoding checks.
			status = verifyName();
			if (status.getConfigStatusCode() == ConfigStatusCode.OK)
			{
				status = verifyDirectories();
				if (status.getConfigStatusCode() == ConfigStatusCode.OK)
				{
					status = verifyEncoding();
				}
			}

			return status;
		}
		catch(Exception ex)
		{
			return ConfigStatus.createError(ex);
		}	
	}

	public ActionStepMgr getActionStepMgr()
	{
		// Steps are added basic template first, then association template.
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

		mgr.addStep(new StepProcessMyBasicTemplate());
		mgr.addStep(new StepProcessMyAssociationTemplate());
		
		return mgr;
	}

	public ComponentUpdate[] getComponentUpdates()
	{
		try
		{
			// Reports the new instance as created and the product as changed and needing a commit.
			// If any id lookup fails, the method returns null instead of a partly filled array.
			ComponentUpdate[] updates = new ComponentUpdate[3];
			updates[0] = new ComponentUpdate(getConfigId(), ComponentUpdate.CREATED);
			updates[1] = new ComponentUpdate(getProductId(), ComponentUpdate.CHANGED);
			updates[2] = new ComponentUpdate(getProductId(), ComponentUpdate.COMMIT_REQUIRED);
			return updates;
		}
		catch(Exception ex)
		{
			return null;
		}
	}

	private ConfigStatus processBasicTemplate()
	{
		try
		{
			// normalizes and stores the data directory before the template uses it
			getDataDirectory();

 			// Returns the status of processing the template against this manager's current
 			// property values.
 			return getTemplateOps().processTemplate("/com/garderen/rms/config/template/cadcdir_cfg.xml", this).getConfigStatus();
		}
		catch(Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
	}

	private ConfigStatus processAssociationTemplate()
	{
		try
		{
			return getTemplateOps().processTemplate("/com/garderen/rms/config/template/cadcdir_assoc.xml", this).getConfigStatus();
		}
		catch(Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
	}

	/**
	 * Inner (non-static) class, so it can reach the outer manager's config id and its private
	 * template method.
	 */
	class StepProcessMyBasicTemplate extends CSActionStep
	{
		public StepProcessMyBasicTemplate()
		{
			super();

			setDescription(DCDirectoryCfgStepMsg.getMsgObject(getClass().getClassLoader(), "1"));
		}

		public ConfigStatus doStep()
		{
			try
			{
				if (NewDCDirectoryActionMgr.cat.isDebugEnabled())
					NewDCDirectoryActionMgr.cat.debug("Processing My Basic Template: " + NewDCDirectoryActionMgr.this.getConfigId());
				return processBasicTemplate();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}

		public ConfigStatus undoStep()
		{
			try
			{
				// Reverts the whole config space, not only the changes this template made.
				NewDCDirectoryActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
	}

	/**
	 * Inner step for the association template; its description comes from the common step
	 * messages.
	 */
	class StepProcessMyAssociationTemplate extends CSActionStep
	{
		public StepProcessMyAssociationTemplate()
		{
			super();

			setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "9"));
		}

		public ConfigStatus doStep()
		{
			try
			{
				if (NewDCDirectoryActionMgr.cat.isDebugEnabled())
					NewDCDirectoryActionMgr.cat.debug("Processing My Association Template: " + NewDCDirectoryActionMgr.this.getConfigId());
				return processAssociationTemplate();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}

		public ConfigStatus undoStep()
		{
			try
			{
				// Same whole-space revert as the basic step's undo.
				NewDCDirectoryActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
	}
}
