/*
 * Updates the Deployment Agent's HTTP host, port and SSL flag as a wizard-driven action manager.
 * populateHostPort fills the three properties from the HTTP component that one of the agent's
 * aglets includes, and validateProperties checks that the chosen port is free. getActionStepMgr
 * then runs the change as ordered steps: stop the agent process, write the values into config
 * space variables, push endpoint parameters to the CMS agent, commit the config space and restart
 * the agent. Components are looked up lazily and cached in fields, and the inner step classes call
 * back into the outer instance so that they share those caches.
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

/**
 * This class is used to update the HttpDaemon parameters of the Deployment
 * Agent. Its wizard file is synchttpparams.xml.
 */
public class SyncDAHttpParams
    extends ActionMgrBase
{
    static ContextLogger cat = LoggingManager.getContextLogger(SyncDAHttpParams.class.getName());

    /**
     * Wizard property names used by getProperties, populateHostPort and the readers; initEPInfo
     * uses its own upper-case keys ("HOST", "PORT") for the endpoint parameter map.
     */
    public static final String HOST = "Host";
    public static final String PORT = "Port";
    public static final String ENABLE_SSL = "EnableSSL";

    /**
     * Written only by StopDA and StartDA, just before each logs its message at info level.
     */
    private MsgObject mMsgObject;
    private HTTPComponent mHttpComponent;
    /**
     * Both caches start null and are filled on first use by getDAAgletComponent and
     * getDAServicesComponent.
     */
    private DAComponent mDAComponent = null;
    private DAServicesComponent mDAServicesComponent = null;

    /**
     * Scans every aglet of the agent for an included "common.http" component id and caches the
     * component built from it. The loop does not break, so if several aglets include one, the last
     * wins. If none does, null is returned, the cache stays empty and the next call scans again.
     */
    public HTTPComponent getHTTPComponent()
        throws ConfigException
    {
        if (mHttpComponent == null)
        {
            DAComponent daComp = getDAServicesComponent().getDAComponent();
            VgnAgletComponent[] vgnAglets = daComp.getVgnAgentComponent().getVgnAgletComponents();
            for (int i = 0; i < vgnAglets.length; i++)
            {
                String cfgId = vgnAglets[i].getIncludedComponentConfigID("common.http");
                // A null or empty id means this aglet has no HTTP component and is skipped.
                if (cfgId != null && cfgId.length() > 0)
                {
                    log("ConfigId for HTTPComponent " + cfgId);
                    mHttpComponent = new HTTPComponent(cfgId, getIConfigSpace());
                }
            }
        }
        return mHttpComponent;
    }

    /**
     * Reads the live HTTP settings into the wizard properties. The port int becomes text (8080
     * becomes "8080"), and the SSL flag becomes "True" or "False" to match the options declared in
     * getProperties.
     */
    public ConfigStatus populateHostPort()
        throws ConfigException
    {
        try
        {
            log("Populate host, port and enable_ssl fields");
            HTTPComponent hComp = getHTTPComponent();
            Integer port = new Integer(hComp.getPort());
            setPropertyValue(SyncDAHttpParams.PORT, port.toString());
            setPropertyValue(SyncDAHttpParams.HOST, hComp.getHost());
            if (hComp.getEnableSSL())
            {
                setPropertyValue(SyncDAHttpParams.ENABLE_SSL, "True");
            }
            else
            {
                setPropertyValue(SyncDAHttpParams.ENABLE_SSL, "False");
            }
        }
        catch (ConfigException ex)
        {
            // Rethrows with only the original message object, so the caller sees the same message
            // in a fresh exception.
            throw new ConfigException(ex.getMsgObject());
        }
        return ConfigStatus.getOK();
    }

    /**
     * Checks that the entered port parses as an integer and is free on the agent host. For
     * example, "80a" fails parsing and gives message 229 with the text. "8080" parses, and if
     * verifyFreePort reports it taken, message 230 is raised with host and port.
     */
    public ConfigStatus verifyPort()
        throws ConfigException
    {
        String strPort = getPropertyValue(SyncDAHttpParams.PORT);
        Integer port = null;

        log("Going to verify if port : " + strPort + " is unoccupied");

        try
        {

            // A null property also lands in the NumberFormatException branch, because the Integer
            // constructor rejects null text that way.
            port = new Integer(strPort);
        }
        catch (NumberFormatException ex)
        {
            throw new ConfigException(ConfigMgrMsg.getMsgObject("229", strPort));
        }

        // The check runs through the file operations of the Deployment Agent's own agent context,
        // not on the local machine.
        if (!getDAAgletComponent().getConfigAgent().getAgentContext().getFileOps().verifyFreePort(port))
        {
            throw new ConfigException(ConfigMgrMsg.getMsgObject("230", getPropertyValue(SyncDAHttpParams.HOST), strPort));
        }
        return ConfigStatus.getOK();
    }

    /**
     * Declares the three wizard inputs. Only ENABLE_SSL is restricted to a choice list, while host
     * and port are free text checked later by verifyPort.
     */
    @Override
    public ConfigProperty[] getProperties()
    {
        ArrayList list = new ArrayList();
        String[] booleanOptions = {"True", "False"};

        ConfigProperty prop =
            new ConfigProperty(SyncDAHttpParams.HOST, "Http Host for the Deployment Agent.");
        list.add(prop);

        prop = new ConfigProperty(SyncDAHttpParams.PORT, "Http Port for the Deployment Agent.");
        list.add(prop);

        prop = new ConfigProperty(SyncDAHttpParams.ENABLE_SSL, "Enable SSL for the Deployment Agent.");
        prop.setOptions(booleanOptions);
        list.add(prop);

        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) (ConfigProperty[]) list.toArray(propArray);
        return propArray;
    }

    @Override
    public String getWizardName()
    {
        return "/com/garderen/cms/config/wizard/synchttpparams.xml";
    }

    @Override
    public String[] getTemplateNames()
    {
        // An empty array rather than null, so callers can iterate without a null check.
        String[] templates = new String[0];
        return templates;
    }

    /**
     * Turns a thrown ConfigException from verifyPort into an error status, so validation never
     * throws.
     */
    @Override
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

    @Override
    public ComponentUpdate[] getComponentUpdates()
    {
        // If getConfigComponent or getConfigId throws, the exception is swallowed and the returned
        // one-element array holds a null entry.
        ComponentUpdate[] updates = null;
        try
        {
            /*Will send CHANGED component update for the component
            on which the HTTP parameters have been configured*/
            updates = new ComponentUpdate[1];
            updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 3);
            log("Will send CHANGED component update");
        }
        catch (Exception ex)
        {
        }

        return updates;
    }

    /**
     * The order matters. The agent is stopped before its config variables change, the CMS agent
     * gets the new endpoint parameters before the commit, and the agent starts last, so it comes
     * up with the committed values. Only ConfigSpaceOperations has an undo that changes anything;
     * the others report OK.
     */
    @Override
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
     * Commits the pending config space changes made by ConfigSpaceOperations; any failure is
     * returned as an error status instead of being thrown.
     */
    class CommitStep
        extends LocalActionStep
    {
        public CommitStep()
        {
            super("Committing the Config space");
        }

        @Override
        public ConfigStatus doStep()
        {
            try
            {
                SyncDAHttpParams.this.getIConfigSpace().commit(true);
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }

    }

    /**
     * Wraps the outer variable writes. Its undo reverts the whole config space, not just the three
     * variables.
     */
    class ConfigSpaceOperations
        extends LocalActionStep
    {
        public ConfigSpaceOperations()
        {
            setDescription(ConfigMgrMsg.getMsgObject("223"));
        }

        @Override
        public ConfigStatus doStep()
        {
            return SyncDAHttpParams.this.doConfigSpaceOperations();
        }

        @Override
        public ConfigStatus undoStep()
        {
            return SyncDAHttpParams.this.undoConfigSpaceOperations();
        }
    }

    /**
     * Stops the agent process, identified by the config id of the VgnAgent component, through the
     * remote process operations of the agent context. Message 179 serves both as the step
     * description and as the info log text.
     */
    class StopDA
        extends LocalActionStep
    {
        public StopDA()
        {
            setDescription(ConfigMgrMsg.getMsgObject("179"));
        }

        @Override
        public ConfigStatus doStep()
        {
            try
            {
                DAServicesComponent daService = SyncDAHttpParams.this.getDAServicesComponent();
                String vgnAgentId = daService.getVgnAgentComponent().getConfigId();
                if (SyncDAHttpParams.cat.isInfoEnabled())
                {
                    SyncDAHttpParams.this.mMsgObject = ConfigMgrMsg.getMsgObject("179");
                    SyncDAHttpParams.cat.info(SyncDAHttpParams.this.mMsgObject);
                }
                SyncDAHttpParams.this.getDAAgletComponent().getConfigAgent().getAgentContext().getRemoteVMPOps().stopProcess(vgnAgentId);
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }

        /**
         * Undo does not restart the stopped agent.
         */
        @Override
        public ConfigStatus undoStep()
        {
            return ConfigStatus.getOK();
        }
    }

    /**
     * Mirrors StopDA, but calls startProcess with message 178 for the same VgnAgent config id.
     */
    class StartDA
        extends LocalActionStep
    {
        public StartDA()
        {
            setDescription(ConfigMgrMsg.getMsgObject("178"));
        }

        @Override
        public ConfigStatus doStep()
        {
            try
            {
                DAServicesComponent daService = SyncDAHttpParams.this.getDAServicesComponent();
                String vgnAgentId = daService.getVgnAgentComponent().getConfigId();
                if (SyncDAHttpParams.cat.isInfoEnabled())
                {
                    SyncDAHttpParams.this.mMsgObject = ConfigMgrMsg.getMsgObject("178");
                    SyncDAHttpParams.cat.info(SyncDAHttpParams.this.mMsgObject);
                }
                SyncDAHttpParams.this.getDAAgletComponent().getConfigAgent().getAgentContext().getRemoteVMPOps().startProcess(vgnAgentId);
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }

        @Override
        public ConfigStatus undoStep()
        {
            return ConfigStatus.getOK();
        }
    }

    /**
     * Delegates to syncVCM. Undo does nothing, so endpoint parameters already sent to the CMS
     * agent stay in place.
     */
    class SyncVCM
        extends LocalActionStep
    {
        public SyncVCM()
        {
            setDescription(ConfigMgrMsg.getMsgObject("224"));
        }

        @Override
        public ConfigStatus doStep()
        {
            return SyncDAHttpParams.this.syncVCM();
        }

        @Override
        public ConfigStatus undoStep()
        {
            return ConfigStatus.getOK();
        }
    }

    /**
     * Treats the manager's config component as the DA services component. Any other component type
     * fails this cast with a ClassCastException.
     */
    private DAServicesComponent getDAServicesComponent()
    {
        if (mDAServicesComponent == null)
        {
            mDAServicesComponent = (DAServicesComponent) getConfigComponent();
        }
        return mDAServicesComponent;
    }

    /**
     * Cached access to the DA component. getHTTPComponent and initEPInfo fetch it again through
     * getDAServicesComponent instead of using this cache.
     */
    private DAComponent getDAAgletComponent()
        throws ConfigException
    {
        if (mDAComponent == null)
        {
            DAServicesComponent dasvcs = getDAServicesComponent();
            mDAComponent = dasvcs.getDAComponent();
        }
        return mDAComponent;
    }

    /**
     * Builds the endpoint description sent to the CMS agent: the DA component's name, the VgnAgent
     * config id, and a parameter map holding host and port as entered, the protocol, and the proxy
     * class name. Host and port are copied as raw strings with no emptiness check, unlike
     * doConfigSpaceOperations.
     */
    private EPInfoBundle initEPInfo()
            throws ConfigException
    {
        EPInfoBundle epInfo = new EPInfoBundle();

        try
        {
            //Init EPInfoBundle for Deployment Agent EndPoint
            log("Initializing EPInfoBundle for EndPoint");
            DAComponent daComp = getDAServicesComponent().getDAComponent();
            epInfo.setEPName(daComp.getName());
            epInfo.setEPCfgId(daComp.getVgnAgentComponent().getConfigId());

            Map params = new HashMap();
            params.put("HOST", getPropertyValue(SyncDAHttpParams.HOST));
            params.put("PORT", getPropertyValue(SyncDAHttpParams.PORT));
            boolean enableSSL = false;
            String propVal = getPropertyValue(SyncDAHttpParams.ENABLE_SSL);
            // Matching ignores case and accepts "yes" or "true", so "TRUE" gives "https". "False",
            // null or any other text gives "http".
            if (propVal != null && (propVal.compareToIgnoreCase("YES") == 0 || propVal.compareToIgnoreCase("TRUE") == 0))
            {
                enableSSL = true;
            }
            String protocol = "http";
            if (enableSSL)
            {
                protocol = "https";
            }
            params.put("PROTOCOL", protocol);
            params.put("EPCLASSNAME", "com.garderen.cms.deployment.epproxy.daproxy.DAProxy");
            epInfo.setParams(params);
            log("Done Initializing EPInfoBundle for Endpoint");
            return epInfo;
        }
        catch (ConfigException e)
        {
            // Rethrows with the original message object only.
            throw new ConfigException(e.getMsgObject());
        }
    }

    /**
     * Passes the endpoint init parameters of the Deployment Agent to the CMS agent.
     */
    public ConfigStatus syncVCM()
    {
        //CMSAgent API to set the endpoint init parameters
        try
        {
            // A new CMSAgent is created on every call rather than kept in a field.
            CMSAgent cmsAgent = new CMSAgent();
            EPInfoBundle epInfo = initEPInfo(); //Init Endpoint Specific Attrs

            log("Calling setEPInitParams for endpoint");
            ConfigStatus status = cmsAgent.setEPInitParams(epInfo);

            // An error status from the CMS agent is rebuilt from its message object, so the step
            // reports the agent's own message.
            if (status.isError())
            {
                return ConfigStatus.createError(status.getMessageObject());
            }
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
        return ConfigStatus.getOK();
    }

    /**
     * Writes the host, port and SSL setting into the HTTP component's config space variables.
     */
    public ConfigStatus doConfigSpaceOperations()
    {
        //get the config space for the deployment agent component
        try
        {
            log("Performing config space changes");

            //set the HOST
            HTTPComponent hComp = getHTTPComponent();
            // Variable paths are the HTTP component's config id, a slash and the variable name,
            // such as "<configId>/PORT".
            String id = hComp.getConfigId() + "/";
            log("current` value of httpcomp in cspace : " + id);

            ConfigVariable var = getIConfigSpace().getVariable(id + "HOST", true);
            log("current value of host in cspace : " + var.getRunValue());

            String host = getPropertyValue(SyncDAHttpParams.HOST);
            // A null or empty input leaves the existing variable untouched and is only logged. The
            // same rule applies to PORT and ENABLE_SSL below.
            if (host != null && host.length() > 0)
            {
                // All four values (run, config, default and revert) are set to the same input,
                // then the variable is written back to the config space.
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

            var = getIConfigSpace().getVariable(id + "PORT", true);
            log("current value of port in cspace : " + var.getRunValue());
            String port = getPropertyValue(SyncDAHttpParams.PORT);
            if (port != null && port.length() > 0)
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

            var = getIConfigSpace().getVariable(id + "ENABLE_SSL", true);
            log("current value of enable_ssl in cspace : " + var.getRunValue());
            String enableSsl = getPropertyValue(SyncDAHttpParams.ENABLE_SSL);

            // The SSL text is stored exactly as entered, such as "True", not converted to a
            // boolean as initEPInfo does.
            if (enableSsl != null && enableSsl.length() > 0)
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

            log("Done performing config space changes");
        }
        catch (Exception ex)
        {
            // Any failure, including a null HTTP component when no aglet includes one, ends the
            // remaining writes and is returned as an error status.
            return ConfigStatus.createError(ex);
        }
        return ConfigStatus.getOK();
    }

    /**
     * Undo for ConfigSpaceOperations; it reverts the config space and returns any failure as an
     * error status.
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
     * Debug-level only; the info messages in StopDA and StartDA go through cat directly.
     */
    public static void log(String message)
    {
        if (cat.isDebugEnabled())
        {
            cat.debug(message);
        }
    }

}
