/*
 * Lets a configuration wizard edit the host, port and SSL flag of the deployment agent's HTTP
 * component and then apply them. populateHostPort copies the current values from the HTTP
 * component into the wizard properties, and validateProperties checks the chosen port through
 * verifyPort. getActionStepMgr then applies the change as an ordered run: stop the agent process,
 * write the values into the config space, push endpoint parameters to a CMSAgent, commit, and
 * restart. The HTTP, DA and DA services components are looked up lazily and cached in fields, so
 * the first successful lookup is reused for the life of this object.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.VgnAgletComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SyncDAHttpParams extends ActionMgrBase
{
	// local reference of logger
	static ContextLogger cat = LoggingManager.getContextLogger(SyncDAHttpParams.class.getName());

	/**
	 * Shared by the StopDA and StartDA steps; each overwrites it just before logging, so it holds
	 * only the message of the step that logged last.
	 */
	private MsgObject mMsgObject;

	// private members
	private HTTPComponent mHttpComponent;
	
	/**
	 * Cached by getDAAgletComponent on first use; null means it has not been looked up yet.
	 */
	private DAComponent mDAComponent = null;

	/**
	 * Cached by getDAServicesComponent on first use; null means it has not been looked up yet.
	 */
	private DAServicesComponent mDAServicesComponent = null;

	/**
	 * Scans every aglet of the DA's agent for an included "common.http" config id. The loop does
	 * not stop at a match, so if several aglets include one, the last one wins. Returns null when
	 * none does, and because caching only happens once a component is found, a null result is
	 * searched for again on the next call.
	 */
	public HTTPComponent getHTTPComponent() throws ConfigException
	{
		if(mHttpComponent == null)
		{
			DAComponent daComp = getDAServicesComponent().getDAComponent();
			VgnAgletComponent[] vgnAglets = daComp.getVgnAgentComponent().getVgnAgletComponents();
			for(int i=0; i < vgnAglets.length; i++)
			{
				String cfgId = vgnAglets[i].getIncludedComponentConfigID("common.http");
				if(cfgId != null && cfgId.length() > 0)
				{
					log("ConfigId for HTTPComponent " + cfgId);
					mHttpComponent = new HTTPComponent(cfgId, getIConfigSpace());
				}
			}			
		}
		return mHttpComponent;		
	}

	public static final String  HOST = "Host";
	public static final String  PORT = "Port";
	public static final String ENABLE_SSL = "EnableSSL";

	/**
	 * Prefills the wizard properties from the live HTTP component, turning the int port into a
	 * string and the SSL boolean into the literal "True" or "False" offered as options in
	 * getProperties.
	 */
	public ConfigStatus populateHostPort() throws ConfigException
	{
		try
		{
			log("Populate host, port and enable_ssl fields");
			HTTPComponent hComp = getHTTPComponent();
			Integer port = new Integer(hComp.getPort());
			setPropertyValue(PORT , port.toString());
			setPropertyValue(HOST , hComp.getHost());
			if(hComp.getEnableSSL())
			{
				setPropertyValue(ENABLE_SSL , "True");
			}
			else
			{
				setPropertyValue(ENABLE_SSL , "False");
			}			
		}
		catch(ConfigException ex)
		{
			// Rethrows with only the message object, so the caught exception itself is not
			// chained.
			throw new ConfigException(ex.getMsgObject());
		}
		return ConfigStatus.getOK();		
	}
	/**
	 * Accepts the HTTP component's current port without probing, e.g. current 8080 and entered
	 * "8080" returns OK at once. Any other port must be reported free by the agent's file
	 * operations. A non-numeric value such as "80a" fails before any component lookup.
	 */
	public ConfigStatus verifyPort() throws ConfigException 
	{
		String strPort = getPropertyValue(PORT);
		Integer port = null;
		log("Going to verify if port : " + strPort + " is unoccupied");
		try {
			port = new Integer(strPort);			
		} catch (NumberFormatException ex) {
			throw new ConfigException(ConfigMgrMsg.getMsgObject("229",strPort));
		}
		HTTPComponent hComp = getHTTPComponent();
		// The null check lets validation still run when no aglet includes an HTTP component; in
		// that case every port goes through the free-port probe.
		if (hComp != null && new Integer(hComp.getPort()).equals(port))
		{
			return ConfigStatus.getOK();
		}
		if (!getDAAgletComponent().getConfigAgent().getAgentContext().getFileOps().verifyFreePort(port)) 
		{
			throw new ConfigException(ConfigMgrMsg.getMsgObject("230", getPropertyValue(HOST), strPort));
		}
		
		return ConfigStatus.getOK();
	}
	
	
	/////////////////////////////////////////////////////////////
	// From ActionMgrBase
	/////////////////////////////////////////////////////////////

	public ConfigProperty[] getProperties()
	{
		// Properties come out in the order Host, Port, EnableSSL.
		ArrayList list = new ArrayList();
	    String[] booleanOptions = { "True", "False" };
		ConfigProperty prop = new ConfigProperty( HOST ,
				"Http Host for the Deployment Agent.");
		list.add(prop);
		prop = new ConfigProperty( PORT ,
		"Http Port for the Deployment Agent.");
		list.add(prop);
		prop = new ConfigProperty( ENABLE_SSL ,
		"Enable SSL for the Deployment Agent.");		  
		// Only EnableSSL is limited to fixed choices; host and port are free text, and only the
		// port is checked later by verifyPort.
		prop.setOptions(booleanOptions);
		list.add(prop);				
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = ((ConfigProperty[])list.toArray(propArray));
		return propArray;
	}
	public String getWizardName() {
	return "/com/garderen/cms/config/wizard/synchttpparams.xml";
  }
  
  public String[] getTemplateNames()
  {
    // No templates; an empty array rather than null.
    String[] templates = new String[0];
    return templates;
  }
  /**
   * Wraps verifyPort so its ConfigException becomes an error status instead of propagating to the
   * caller.
   */
  public ConfigStatus validateProperties()
  {
    try
    {
      return verifyPort();
    }
    catch (ConfigException ex)
    {
      return ConfigStatus.createError(ex);
    }
  }

  /**
   * Reports one update for this manager's config component. The array is created before the
   * lookup, so if the lookup throws, the exception is swallowed and the array comes back holding a
   * null entry.
   */
  public ComponentUpdate[] getComponentUpdates() 
  {
    ComponentUpdate[] updates = null;
    try
    {
      updates = new ComponentUpdate[1];
      updates[0] =  new ComponentUpdate(getConfigComponent().getConfigId(),3);
      log("Will send CHANGED component update");
    }
    catch (Exception ex)
    {
      //do nothing
    }
    return updates;
  }

  /**
   * Steps run in the order added. Only ConfigSpaceOperations has a real undo, a config space
   * revert. StopDA, StartDA and SyncVCM undo to OK, and CommitStep defines no undoStep of its own.
   */
  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(1);
    mgr.addStep(new StopDA());
    mgr.addStep(new ConfigSpaceOperations());
    mgr.addStep(new SyncVCM());
    mgr.addStep(new CommitStep());
    mgr.addStep(new StartDA());
    return mgr;
  }

  /**
   * Commits the config space changes written by ConfigSpaceOperations; it runs after SyncVCM and
   * before StartDA.
   */
  class CommitStep extends LocalActionStep
  {
    public CommitStep()
    {
      super("Committing the Config space");
    }
    public ConfigStatus doStep()
    {
      try
      {
        getIConfigSpace().commit(true);
      }
      catch (Exception ex)
      {
        return ConfigStatus.createError(ex);
      }
      return ConfigStatus.getOK();
    }
  }	

  class ConfigSpaceOperations extends LocalActionStep
  {
    public ConfigSpaceOperations()
    {
      setDescription(ConfigMgrMsg.getMsgObject("223"));
    }
    public ConfigStatus doStep()
    {
      return doConfigSpaceOperations();
    }
    public ConfigStatus undoStep()
    {
      return undoConfigSpaceOperations();
    }
  }

	/**
	 * Stops the agent process named by the agent component's config id through the remote VM
	 * process operations; any exception becomes an error status.
	 */
	class StopDA extends LocalActionStep
	{
		public StopDA()
		{
			setDescription(ConfigMgrMsg.getMsgObject("179"));
		}
		public ConfigStatus doStep()
		{
			try
			{
				DAServicesComponent daService = getDAServicesComponent();
				String vgnAgentId = daService.getVgnAgentComponent().getConfigId();
				if (cat.isInfoEnabled())
				{
					mMsgObject = ConfigMgrMsg.getMsgObject("179");
					cat.info(mMsgObject);
				}
	
				getDAAgletComponent().getConfigAgent().getAgentContext().getRemoteVMPOps().stopProcess(vgnAgentId);
			}
			catch (Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}
		public ConfigStatus undoStep()
		{
			return ConfigStatus.getOK();
		}
	}

	/**
	 * Mirrors StopDA but starts the same agent process, as the last step of the run.
	 */
	class StartDA extends LocalActionStep
	{
		public StartDA()
		{
			setDescription(ConfigMgrMsg.getMsgObject("178"));
		}
		public ConfigStatus doStep()
		{
			try
			{
				DAServicesComponent daService = getDAServicesComponent();
				String vgnAgentId = daService.getVgnAgentComponent().getConfigId();
				if (cat.isInfoEnabled())
				{
					mMsgObject = ConfigMgrMsg.getMsgObject("178");
					cat.info(mMsgObject);
				}
	
				getDAAgletComponent().getConfigAgent().getAgentContext().getRemoteVMPOps().startProcess(vgnAgentId);
			}
			catch (Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}
		public ConfigStatus undoStep()
		{
			return ConfigStatus.getOK();
		}
	}

	/**
	 * Delegates to syncVCM; its undo does nothing, so endpoint parameters already sent are not
	 * withdrawn.
	 */
	class SyncVCM extends LocalActionStep
	{
		public SyncVCM()
		{
			setDescription(ConfigMgrMsg.getMsgObject("224"));
		}
		public ConfigStatus doStep()
		{
			return syncVCM();
		}
		public ConfigStatus undoStep()
		{
			return ConfigStatus.getOK();
		}
	}

	/**
	 * Casts the manager's config component, so this manager must be attached to a
	 * DAServicesComponent or the cast throws ClassCastException.
	 */
	private DAServicesComponent getDAServicesComponent()
	{
		if (mDAServicesComponent == null)
		{
			mDAServicesComponent = (DAServicesComponent) getConfigComponent();
		}
		return mDAServicesComponent;
	}
	
	private DAComponent getDAAgletComponent() throws ConfigException 
	{
		if(mDAComponent == null)
		{
			DAServicesComponent dasvcs = getDAServicesComponent();
			mDAComponent = dasvcs.getDAComponent();
		}				
		return mDAComponent;
	}

	/**
	 * Builds endpoint info from the DA component's name and its agent component's config id. The
	 * params map takes HOST and PORT from the wizard properties rather than from the config space,
	 * and adds PROTOCOL and a fixed EPCLASSNAME.
	 */
	private EPInfoBundle initEPInfo() throws ConfigException
	{
		EPInfoBundle epInfo = new EPInfoBundle();;
		try
		{
			log("Initializing EPInfoBundle for EndPoint");
			DAComponent daComp = getDAServicesComponent().getDAComponent();
			epInfo.setEPName (daComp.getName());
			epInfo.setEPCfgId (daComp.getVgnAgentComponent().getConfigId());
			Map params = new HashMap();
			params.put("HOST",getPropertyValue("Host"));
			params.put("PORT",getPropertyValue("Port"));
			boolean enableSSL = false;
			String propVal = getPropertyValue("EnableSSL"); 
			// SSL is on only for "YES" or "TRUE" in any case; e.g. "True" gives protocol "https",
			// while "False", "on" or null give "http".
			if(propVal != null 
				&& (propVal.compareToIgnoreCase("YES") == 0 || propVal.compareToIgnoreCase("TRUE") == 0))
			{
				enableSSL = true;
			}
			String protocol = "http";
			if(enableSSL)
			{
				protocol = "https";
			}
			params.put("PROTOCOL",protocol);
			params.put("EPCLASSNAME", "com.garderen.cms.deployment.epproxy.daproxy.DAProxy") ;					
			epInfo.setParams(params);
			log("Done Initializing EPInfoBundle for Endpoint");
		}
		catch(ConfigException e)
		{
			throw new ConfigException(e.getMsgObject());
		}		
		return epInfo;
	}
	/**
	 * Uses a new CMSAgent on each call. An error status from setEPInitParams is rebuilt as a new
	 * error with the same message object, and any exception, including one from initEPInfo,
	 * becomes an error status.
	 */
	public ConfigStatus syncVCM()
	{
		try
		{
			CMSAgent cmsAgent = new CMSAgent();			
			EPInfoBundle epInfo = initEPInfo();
			log("Calling setEPInitParams for endpoint");
			ConfigStatus status = cmsAgent.setEPInitParams(epInfo);
			if(status.isError())
			{
				return ConfigStatus.createError(status.getMessageObject());
			}			
		}
		catch(Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();		
	}

	/**
	 * For each of HOST, PORT and ENABLE_SSL, fetches the config space variable under the HTTP
	 * component's id and, when the property is non-empty, sets its run, config, default and revert
	 * values all to that same string. A null or empty property leaves that variable unchanged and
	 * is only logged. Any exception, including one from a missing HTTP component, becomes an error
	 * status.
	 */
	public ConfigStatus doConfigSpaceOperations()
	{
		try
		{
			log("Performing config space changes");
			// Change host, port and enable_ssl in cspace Begins ... 

			// for http comp
			HTTPComponent hComp = getHTTPComponent();			
			// The trailing slash joins the component id to the variable names, e.g. id "abc" gives
			// "abc/HOST".
			String id = hComp.getConfigId()+"/";
			log("current` value of httpcomp in cspace : " + id);

			// set host
			ConfigVariable var = getIConfigSpace().getVariable(id + "HOST", true);
			log("current value of host in cspace : " + var.getRunValue());
			String host = getPropertyValue(HOST);
			if(host != null && host.length() > 0)
			{
				var.setRunValue(host);
				var.setConfigValue(host);
				var.setDefaultValue(host);
				var.setRevertValue(host);
				getIConfigSpace().setVariable(var);
			}
			else
			{
				log("input property value for host is - " + host);
			}
			// set port
			var = getIConfigSpace().getVariable(id + "PORT", true);
			log("current value of port in cspace : " + var.getRunValue());
			String port = getPropertyValue(PORT);
			if(port != null && port.length() > 0)
			{
				var.setRunValue(port);
				var.setConfigValue(port);
				var.setDefaultValue(port);
				var.setRevertValue(port);
				getIConfigSpace().setVariable(var);
			}
			else
			{
				log("input property value for port is - " + port);
			}
			// set enable_ssl
			var = getIConfigSpace().getVariable(id + "ENABLE_SSL", true);
			log("current value of enable_ssl in cspace : " + var.getRunValue());
			String enableSsl = getPropertyValue(ENABLE_SSL);
			if(enableSsl != null && enableSsl.length() > 0)
			{
				var.setRunValue(enableSsl);
				var.setConfigValue(enableSsl);
				var.setDefaultValue(enableSsl);
				var.setRevertValue(enableSsl);
				getIConfigSpace().setVariable(var);
			}
			else
			{
				log("input property value for enableSsl is - " + enableSsl);
			}

			// Change host, port and enable_ssl in cspace Ends ...

			log("Done performing config space changes");
	    }
	    catch (Exception ex)
	    {
	      return ConfigStatus.createError(ex);
	    }
	    return ConfigStatus.getOK();		
	}
	/**
	 * Reverts the whole config space, not just the three variables written above.
	 */
	public ConfigStatus undoConfigSpaceOperations()
	{
		try
		{
			getIConfigSpace().revert();
		}
		catch (Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();				
	}
	/**
	 * Logs at debug level only, but callers build the message string before this check runs.
	 */
	public static void log(String message)
	{
		if(cat.isDebugEnabled())
		{
			cat.debug(message);
		}
	}
}
