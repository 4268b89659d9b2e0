/*
 * Action that resumes a deployment agent endpoint in one local step. resumeEP first probes the
 * endpoint with ifDANotAlive. That method finds the agent's HTTP component, gives a CMSAgent the
 * host, port and protocol, and pings the endpoint. When the probe does not return true, resumeEP
 * asks the remote process ops to start the agent and then waits five seconds. It then has a fresh
 * CMSAgent resume the endpoint's content subscriptions, returning any agent error as a status. The
 * config component is cast to DAServicesComponent and cached, and so is the DA component derived
 * from it.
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
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <code>ResumeDAActionMgr</code> Resumes the Deployment Agent.
 */
public class ResumeDAActionMgr extends ActionMgrBase {
    static ContextLogger cat = LoggingManager.getContextLogger(ResumeDAActionMgr.class.getName());
    public static final String NAME = "";
    /**
     * Filled and cached by getDAAgletComponent from the services component.
     */
    private DAComponent mDAComponent = null;
    private DAServicesComponent mDAServicesComponent = null;
    
    
	public HTTPComponent getHTTPComponent(DAComponent daComp) throws ConfigException
	{
		// Aglets are scanned in order. The first one that includes a common.http component decides
		// the result, and null is returned when none does.
		VgnAgletComponent[] vgnAglets = daComp.getVgnAgentComponent().getVgnAgletComponents();
		
		for (int i = 0;i < vgnAglets.length;i++)
		{
			String cfgId = null;
			cfgId = vgnAglets[i].getIncludedComponentConfigID("common.http");
			if(cfgId !=null && cfgId.length() > 0)
			{
				cat.debug("ConfigId for HTTPComponent "+cfgId);
				HTTPComponent httpComp= new HTTPComponent(cfgId,getIConfigSpace());
				return  httpComp;
			}
		
		}
		
		return null;
	}

	/**
	 * Pings the DA endpoint; returns true if it answers, false otherwise.
	 */
	public  boolean ifDANotAlive() {
		// Returns true only when the init parameters are accepted and the ping answers. Any
		// exception gives false, including one raised when no HTTP component was found.
		try {
			 
             DAServicesComponent daService = getDAServicesComponent();
             EPInfoBundle epInfo = new EPInfoBundle();
             CMSAgent cmsAgent = new CMSAgent();
             epInfo.setEPName(daService.getName()); 
             epInfo.setEPCfgId(daService.getVgnAgentConfigId()); 
             HTTPComponent httpComp = getHTTPComponent(daService.getDAComponent());
             Integer port = new Integer(httpComp.getPort());
             boolean enableSSL = httpComp.getEnableSSL();
    		boolean available = true;
    		// The protocol is "http" unless the HTTP component has SSL enabled, in which case it
    		// becomes "https".
    		String protocol = "http";
    		
    		if (enableSSL)
    			protocol = "https";
    		
    		//Initialize agent with specific EP
    		Map params = new HashMap();
    		// The host comes from the config agent, while the port and protocol come from the HTTP
    		// component. EPCLASSNAME passes the proxy class name to the agent along with them.
    		params.put("HOST",daService.getConfigAgent().getHost());
    		params.put("PORT",port.toString());
    		params.put("PROTOCOL",protocol);
    		params.put("EPCLASSNAME", "com.garderen.cms.deployment.epproxy.daproxy.DAProxy");
    		epInfo.setParams(params);
    		ConfigStatus status = cmsAgent.setEPInitParams(epInfo);
    		// A rejected parameter set is thrown, and the catch below turns it into false.
    		if(status.isError())
    		    throw new ConfigException (status.getMessageObject());
    		else
    		available = cmsAgent.pingEP(epInfo);
		
	        return available;
			}
			catch (Exception ex) {
			return false;
			}
		
	}
	
    /**
     * Gets the properties for this config manager.
     */
    public ConfigProperty[] getProperties() {
        ArrayList list = new ArrayList();

        // The list holds one property built from NAME, so the returned array has length one.
        ConfigProperty prop = new ConfigProperty(NAME);
        list.add(prop);

        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray(propArray);
        return propArray;
    }

    /**
     * {@inheritDoc}
     */
    public String getWizardName() {
        return "/com/garderen/cms/config/wizard/resumevctd.xml";
    }

    /**
     * {@inheritDoc}
     */
    public String[] getTemplateNames() {
        // No templates are used, so an empty array is returned rather than null.
        String[] templates = new String[0];
        return templates;
    }

    /**
     * {@inheritDoc}
     */
    public ConfigStatus validateProperties() {
        return ConfigStatus.getOK();
    }

    /**
     * {@inheritDoc}
     */
    public ComponentUpdate[] getComponentUpdates() {
        ComponentUpdate[] updates = null;
        try {
            updates = new ComponentUpdate[1];
            // Code 3 is logged as a CHANGED_ACTIONS update. If the config id lookup throws, the
            // exception is dropped and the array is returned with its one slot still null.
            updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 3);

            log("Will send CHANGED_ACTIONS component update");

        } catch (Exception ex) {
        }
        return updates;
    }

    /**
     * {@inheritDoc}
     */
    public ActionStepMgr getActionStepMgr() {
        // A single step, which resumes the endpoint.
        ActionStepMgr mgr = new ActionStepMgr(1);
        mgr.addStep(new StepResumeVCTD());
        return mgr;
    }

    /**
     * Resumes the endpoint.
     */
    class StepResumeVCTD extends LocalActionStep {
        public StepResumeVCTD() {
            // The step description is message 290, loaded through this class's class loader.
            setDescription(ConfigMgrMsg.getMsgObject(getClass().getClassLoader(), "290"));
        }

        public ConfigStatus doStep() {
            return resumeEP();
        }

        public ConfigStatus undoStep() {
            // Undo does nothing, so a resumed endpoint stays resumed.
            return ConfigStatus.getOK();
        }
    }
    private DAServicesComponent getDAServicesComponent() {
        // Casts the config component on first use; later calls reuse the cached value.
        if (this.mDAServicesComponent == null) {
            this.mDAServicesComponent = (DAServicesComponent) getConfigComponent();
        }
        return this.mDAServicesComponent;
    }

    private DAComponent getDAAgletComponent() throws ConfigException {
        if (this.mDAComponent == null) {
            DAServicesComponent dasvcs = getDAServicesComponent();
            this.mDAComponent = dasvcs.getDAComponent();
        }
        return this.mDAComponent;
    }
    private EPInfoBundle initEPInfo() throws ConfigException {
        EPInfoBundle epInfo = new EPInfoBundle();
        try {
            log("Initializing EPInfoBundle for EndPoint");
           // The name and config id come from the DA component and its agent component. The probe
           // in ifDANotAlive reads them from the services component instead.
           DAComponent daComp = getDAServicesComponent().getDAComponent();
           epInfo.setEPName(daComp.getName());
            
            epInfo.setEPCfgId(daComp.getVgnAgentComponent().getConfigId());
            log("Done Initializing EPInfoBundle for Endpoint");
            return epInfo;
        } catch (Exception ex) {
            throw new ConfigException(ex);
        }
    }

    /**
     * Starts the DA if it does not answer, then resumes content subscriptions
     * for the endpoint.
     */
    public ConfigStatus resumeEP() {
        try {
        	// A false probe, whether from a failed ping or from any exception, starts the agent
        	// process by its config id.
        	if (this.ifDANotAlive()==false)
        	{
				 String vgnAgentId = getDAServicesComponent().getVgnAgentConfigId();
				 log("Starting DA: "+vgnAgentId);
				 getDAAgletComponent().getConfigAgent().getAgentContext().getRemoteVMPOps().startProcess(vgnAgentId);
				 // Pauses five seconds after the start request, before the resume is sent.
				 Thread.sleep(5000L);
        	}
            CMSAgent cmsAgent = new CMSAgent();
            EPInfoBundle epInfo = this.initEPInfo();
            log("resume content subscriptions for endpoint");

            // The resume is sent whether or not a start was needed. An error status is rewrapped
            // from its message object.
            ConfigStatus status = cmsAgent.resumeEP(epInfo);
            if (status.isError())
                return ConfigStatus.createError(status.getMessageObject());

        } catch (Exception ex) {
            // Exceptions become an error status, including an interrupted sleep.
            return ConfigStatus.createError(ex);
        }
        return ConfigStatus.getOK();
    }

    /**
     * Logs the given message.
     */
    public static void log(String message) {
        // Messages are written only when debug logging is enabled.
        if (cat.isDebugEnabled()) {
            cat.debug(message);

        }
    }
}
