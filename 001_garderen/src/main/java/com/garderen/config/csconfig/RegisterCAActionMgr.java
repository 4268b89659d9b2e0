package com.garderen.config.csconfig;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.RemoteAgentContext;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.NodeIdGenerator;
import com.garderen.config.util.ConfigUtil;
import com.garderen.http.config.NewHTTPActionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Action manager class for registering a Configuration agent.
 * The properties for this action manager must be set before doing
 * config operations. 
 */
public class RegisterCAActionMgr extends AgentActionMgr	
{
static ContextLogger cat = LoggingManager.getContextLogger(RegisterCAActionMgr.class.getName());
	
	// property names
	public static final String AGENT_HOST 		= "AgentHost";
	
	// name of agent
	private String mAgentName;
	
	// the install directory
	private String mInstallDir;
	
	// the agent configuration id
	private String mAgentCfgId;
	
	// the agent working directory
	private String mAgentDirectory;
	
	/**
	 * Cached remote agent context.
	 */
	private IAgentContext context = null;

	/**
	 * Gets the agent name.
	 * 
	 * @return The agent name.
	 */
	public String getAgentName() { return mAgentName; }

	/**
	 * Gets the installation directory.
	 * 
	 * @return The installation directory.
	 */
	public String getInstallationDirectory() { return mInstallDir; }

	/**
	 * Gets the agent host name.
	 * 
	 * @return The agent host name.
	 * @throws ConfigException
	 */
	public String getAgentHost() throws ConfigException { return getPropertyValue(AGENT_HOST); }

	/**
	 * Gets the agent working directory.
	 * 
	 * @return The agent working directory.
	 */
	public String getAgentDirectory() { return mAgentDirectory; }

	/**
	 * Gets the agent config id.
	 * 
	 * @return The agent config id.
	 */
	public String getAgentConfigId() { return mAgentCfgId; }
	
	/**
	 * @see ActionMgrBase#getActionStepMgr()
	 */
	public ActionStepMgr getActionStepMgr()
	{
		// Validation runs first because it opens the remote context and sets mAgentCfgId, both of
		// which the register step depends on.
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		mgr.addStep(new ValidateStep());
		mgr.addStep(new AgentRegisterStep());
		return mgr;
	}

	/**
	 * @see ActionMgrBase#getProperties()
	 */
	public ConfigProperty[] getProperties()
	{
		ArrayList list = new ArrayList();
		ConfigProperty prop;
			
		prop = new ConfigProperty(AGENT_HOST, "Host of the agent.");
		list.add(prop);
		
		prop = new ConfigProperty("HttpPort", "Port of the agent.");
		list.add(prop);
		
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[])list.toArray(propArray);
		return propArray;
	}

	/**
	 * @see ActionMgrBase#getComponentUpdates()
	 */
	public ComponentUpdate[] getComponentUpdates() { return null; }

	/**
	 * @see ActionMgrBase#validateProperties()
	 */
	public ConfigStatus validateProperties()
	{
		ConfigStatus status = ConfigStatus.getOK();
		try
		{
			try
			{
				// This id is built from the host only to open the connection. The stored id is
				// built from the remote JVM id below.
				String dummyAgentId = NodeIdGenerator.generateNodeId(
						CSComponent.PRODUCT_NODE,
						"config.cfa", 
						getAgentHost());
				
				// HttpPort must parse as an int. A NumberFormatException is not a ConfigException,
				// so it skips message 91 and reaches the outer catch.
				context = new RemoteAgentContext(
						dummyAgentId, 
						true,
						getAgentHost(), 
						Integer.parseInt(getPropertyValue("HttpPort")));

				// the remote agent's JVM id serves as the agent name
				mAgentName = context.getSystemProperty("com.garderen.jvmid");
			}
			catch (ConfigException ce) 
			{
				status = ConfigStatus.createError(CSConfigMsg.getMsgObject("91"));
				status.setMessage("Error Validating Config agent connection");
				return status;
			}

			// Registering the same JVM id twice is rejected with message 124 once its node exists
			// in the local config space.
			mAgentCfgId = NodeIdGenerator.generateNodeId(
								CSComponent.PRODUCT_NODE,
								"config.cfa", 
								mAgentName);
			
			// Before creating node first check if the node is not present locally
			ConfigNode node = this.getIConfigSpace().getNode(mAgentCfgId);

			// A node that is present but reports isNull() counts as absent.
			if(node!=null && !node.isNull())
			{
				status = ConfigStatus.createError(CSConfigMsg.getMsgObject("124"));
				return status;
			}			
		}
		catch(Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();
	}
	
	/**
	 * @see ActionMgrBase#getContainedActionMgrs()
	 */
	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException 
	{
		return new ActionMgrBase[0];
	}
	
	/**
	 * @see ActionMgrBase#getTemplateNames()
	 */
	public String[] getTemplateNames() 
	{
		String[] templates = new String[1];
		templates[0] = "/com/garderen/config/csconfig/template/csagent_cfg.xml";
		return templates;
	}


	/**
	 * @see com.garderen.config.client.mgr.ActionMgrBase#getWizardName()
	 */
	public String getWizardName() 
	{
		return "/com/garderen/config/csconfig/wizard/disconnectedagent.xml";
	}

	private ConfigStatus processTemplate(String template) throws ConfigException 
	{
		return getTemplateOps().processTemplate(template, this).getConfigStatus();
	}
	
	/**
	 * 
	 *@see CSActionStep
	 */
	class ValidateStep extends CSActionStep
	{
		public ValidateStep() { super("Validating Configuration Agent"); }
		/**
		 * Reconnects each time it runs, replacing the cached context and mAgentName.
		 */
		public ConfigStatus doStep() { return validateProperties(); }
	}
		

	/**
	 * Register Remote Agent to Offline store 
	 * 
	 *@see CSActionStep
	 */
	class AgentRegisterStep extends CSActionStep
	{
		public AgentRegisterStep() { super("Registering Configuration Agent"); }
	
		// Create new Agent node for this agent , using template we have.
		
		public ConfigStatus doStep()
		{
			ConfigStatus status = ConfigStatus.getOK();
			// The remote file is copied under the local process's working directory so
			// ConfigSpaceLocal can open it as a local file.
			String tempCfgFile = System.getProperty("user.dir") + File.separatorChar + "tempcfa.cfg";
			
			try
			{
				// get the remote config file path
				String cfaPath = StringUtil.replace( context.getSystemProperty("VgnClassPathFile"), "cfa.classpath", "cfa.cfg");
				
				if (cat.isDebugEnabled())
				{
					cat.debug("Reading CfgFile from "+cfaPath+
						" for Agent "+mAgentCfgId);
				}	
				
				// read from remote agent
				if (cat.isDebugEnabled())
				{
					cat.debug("Issuing readConfigFile request to client proxy");
				}
			
				ConfigFileBundle cfb = context.getConfigFileOps().readConfigFile(cfaPath);
				
				if (cat.isDebugEnabled())
				{
					cat.debug("Writing temporary config file:"+tempCfgFile);
				}
				
				// write local temp agent config file		
				getLocalAgentContext().getConfigFileOps().writeConfigFile(cfb, tempCfgFile, Boolean.TRUE);		
			
				// Initialize config space with temp file 
				if (cat.isDebugEnabled())
				{
					cat.debug("Initializing config space with the TempCfgfile"); 
				}
				
				ConfigSpaceLocal csLocal = new ConfigSpaceLocal(tempCfgFile);
				
				// get 'Name' property  
				String nodeId = mAgentCfgId + "/" + "NAME";
				// Variable ids are read under mAgentCfgId, so they resolve only if the remote file
				// uses the id generated during validation. The remote NAME value replaces the JVM
				// id as mAgentName.
				ConfigVariable var = csLocal.getVariable(nodeId, true);
				mAgentName = var.getRunValue(); 
				
				
				// get agentWorkingDir 
				nodeId = mAgentCfgId + "/" + "CFG_AGENT_WORKING_DIR";
				var = csLocal.getVariable(nodeId, true);
				mAgentDirectory = var.getRunValue(); 
				
				// get installdir 
				nodeId = mAgentCfgId + "/" + "INSTALL_DIR";
				var = csLocal.getVariable(nodeId, true);
				mInstallDir = var.getRunValue(); 
				
				// get Host Name
				nodeId = mAgentCfgId + "/" + 
				"http" + "/";
				
				var = csLocal.getVariable(nodeId + "HOST", true);
				setPropertyValue(AGENT_HOST, var.getRunValue()); 
				
				// get Http Port
				var = csLocal.getVariable(nodeId + "PORT", true);
				String port = var.getRunValue();
				
				// get JSSE configuration
				String jsseNodeId = nodeId + "/" + "jsse" + "/";
				var = csLocal.getVariable(jsseNodeId + "KEY_MGR_ALGORITHM", true);
				String kmAlg = var.getRunValue();
				var = csLocal.getVariable(jsseNodeId + "KEY_STORE_FILE", true);
				String ksFile = var.getRunValue();
				var = csLocal.getVariable(jsseNodeId + "KEY_STORE_PASSWORD", true);
				// Stored password values are passed through ConfigUtil.decrypt before being handed
				// to the JSSE manager.
				String ksPass = ConfigUtil.decrypt(var.getRunValue());
				var = csLocal.getVariable(jsseNodeId + "KEY_STORE_TYPE", true);
				String ksType = var.getRunValue();
				var = csLocal.getVariable(jsseNodeId + "KEY_PASSWORD", true);
				String kPass = ConfigUtil.decrypt(var.getRunValue());
				var = csLocal.getVariable(jsseNodeId + "TRUST_MGR_ALGORITHM", true);
				String tmAlg = var.getRunValue();
				var = csLocal.getVariable(jsseNodeId + "TRUST_STORE_FILE", true);
				String tsFile = var.getRunValue();
				var = csLocal.getVariable(jsseNodeId + "TRUST_STORE_PASSWORD", true);
				String tsPass = ConfigUtil.decrypt(var.getRunValue());
				var = csLocal.getVariable(jsseNodeId + "TRUST_STORE_TYPE", true);
				String tsType = var.getRunValue();
				
				// get logging configuration
				nodeId = mAgentCfgId + "/" + "common.logging" + "/";
				var = csLocal.getVariable(nodeId + "LOG_LEVEL", true);
				String logLevel = var.getRunValue();

				if (cat.isDebugEnabled())
				{
					cat.debug("Done initializing properties from Remote Agent CfgFile");
				}
				
				// delete the temporary cfa.cfg file
				File agentCfgFile = new File(tempCfgFile);
				// Deleted only after every needed value has been read from it.
				agentCfgFile.delete();
				
				// Reset mAgentCfgId, since mAgentName may be different 
				mAgentCfgId = 						
					NodeIdGenerator.generateNodeId(getIConfigSpace(), 
							CSComponent.PRODUCT_NODE,
							"config.cfa", 
							getAgentName());					
				
				// Process template for primary agent node
				status = processTemplate("/com/garderen/config/csconfig/template/csagent_cfg.xml");
				if (status.isError())
				{
					return status;
				}		

				// logging action manager
				NewLoggingActionMgr loggingActionMgr = new NewLoggingActionMgr(context, getActionMgrEnv(), mAgentCfgId);
				loggingActionMgr.setPropertyValue("LOG_LEVEL", logLevel);
				status.mergeStatus(loggingActionMgr.doConfigSpaceOperations());
				if (status.isError())
				{
					return status;
				}
				
				// http action manager using the remote agent context
				NewHTTPActionMgr httpActionMgr = new NewHTTPActionMgr(getActionMgrEnv(), context, mAgentCfgId, true, true, true);
				httpActionMgr.setPropertyValue("HttpHost", getPropertyValue(AGENT_HOST));
				httpActionMgr.setPropertyValue("HttpPort", port);
				// SSL is always enabled for the registered agent.
				httpActionMgr.setPropertyValue("HttpEnableSSL", "True");

				// JSSE action manager
				httpActionMgr.getNewJSSEActionMgr().setPropertyValue("JSSEKeyManagerAlgorithm", kmAlg);
				httpActionMgr.getNewJSSEActionMgr().setPropertyValue("JSSEKeyStoreFile", ksFile);
				httpActionMgr.getNewJSSEActionMgr().setPropertyValue("JSSEKeyStorePassword", ksPass);
				httpActionMgr.getNewJSSEActionMgr().setPropertyValue("JSSEKeyStoreType", ksType);
				httpActionMgr.getNewJSSEActionMgr().setPropertyValue("JSSEKeyPassword", kPass);
				httpActionMgr.getNewJSSEActionMgr().setPropertyValue("JSSETrustManagerAlgorithm", tmAlg);
				httpActionMgr.getNewJSSEActionMgr().setPropertyValue("JSSETrustStoreFile", tsFile);
				httpActionMgr.getNewJSSEActionMgr().setPropertyValue("JSSETrustStorePassword", tsPass);
				httpActionMgr.getNewJSSEActionMgr().setPropertyValue("JSSETrustStoreType", tsType);
				
				status.mergeStatus(httpActionMgr.doConfigSpaceOperations());
				if (status.isError())
				{
					return status;
				}

				// Commits only after all three node sets succeed. Any earlier return leaves the
				// changes uncommitted for undoStep to revert.
				getIConfigSpace().commit(false);
			}
			catch (Exception ex)
			{
				new File(tempCfgFile).delete();
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}
		
		/**
		 * Un-does the registration
		 */
		public ConfigStatus undoStep()
		{
			try
			{
				return getIConfigSpace().revert();
			} 
			catch (ConfigException e)
			{
				// A ConfigException from revert is reported as an error.
				return ConfigStatus.createError(e);
			}
		}
	}

}
